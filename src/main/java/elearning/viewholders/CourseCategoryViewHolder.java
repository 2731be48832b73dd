/*
 * Binds one group of categories into a nested horizontal list inside a row of the outer training
 * list. Each bind builds a new adapter over a copy of the group's categories. Category clicks go
 * back to the outer listener, tagged with the row position of this holder.
 */
package elearning.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.elearning.adapters.CourseCategoryRecyclerAdapter;

import java.util.ArrayList;

import app.elearning.TrainingAdapter;
import app.elearning2.Category;
import app.elearning2.CategoryGroup;

public class CourseCategoryViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private RecyclerView recyclerView;

    public CourseCategoryViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        // The nested RecyclerView is looked up once here and reused across binds. Each bind
        // replaces its layout manager, animator and adapter.
        recyclerView = itemView.findViewById(R.id.view_holder_training_course_recycler);
    }

    /**
     * Reorders the adapter's click payload before forwarding it in a new four-slot array, so {a,
     * b, c} becomes {a, position, c, b}. The incoming payload must hold at least three entries.
     */
    private static void forwardCategoryClick(TrainingAdapter.TrainingItemListener listener, int position, Object[] cData) {
        listener.onItemClick(new Object[]{cData[0], position, cData[2], cData[1]});
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bind(final Object object, int position, final TrainingAdapter.TrainingItemListener listener) {
        CategoryGroup group = (CategoryGroup) object;
        // The new list holds the categories as they are at bind time, so later changes to the
        // group's own list do not reach this adapter.
        ArrayList<Category> categories = new ArrayList<Category>(group.getCategories());

        CourseCategoryRecyclerAdapter adapter = new CourseCategoryRecyclerAdapter(context, categories, 1,
                cData -> forwardCategoryClick(listener, position, cData));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }
}
