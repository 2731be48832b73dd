/*
 * Binds one group of courses into a nested horizontal list inside a row of the outer training
 * list. It works like the category holder, but it forwards the course adapter's click payload
 * itself after writing the outer row position into it.
 */
package elearning.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.elearning.adapters.CourseRecyclerAdapter;

import java.util.ArrayList;

import app.elearning.TrainingAdapter;
import app.elearning2.Course;
import app.elearning2.CourseGroup;

public class CourseListViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private RecyclerView recyclerView;

    public CourseListViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        recyclerView = itemView.findViewById(R.id.view_holder_training_course_recycler);
    }

    /**
     * Overwrites slot 1 of the array the adapter passed in with the outer row position, then
     * forwards that same array. If the adapter keeps the array, it sees the change. The payload
     * needs at least two entries.
     */
    private static void forwardCourseClick(int position, TrainingAdapter.TrainingItemListener listener, Object[] cData) {
        cData[1] = position;
        listener.onItemClick(cData);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bind(final Object object, int position, final TrainingAdapter.TrainingItemListener listener) {
        CourseGroup courseGroup = (CourseGroup) object;
        final ArrayList<Course> courses = new ArrayList<Course>(courseGroup.getCourses());

        // The lambda captures the position given to this bind, so the row must be bound again to
        // report a new position.
        CourseRecyclerAdapter courseRecyclerAdapter = new CourseRecyclerAdapter(context, courses, cData -> forwardCourseClick(position, listener, cData));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(courseRecyclerAdapter);
    }
}
