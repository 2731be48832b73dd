/*
 * Lays out a training screen from a mixed list. String arrays become title rows, CourseGroup
 * objects become course-list rows and CategoryGroup objects become category rows. getItemViewType
 * derives the type from each element's class, onCreateViewHolder inflates the layout and holder
 * for that type, and onBindViewHolder hands the element, its position and the shared listener to
 * that holder. An element of any other class gets an empty holder. This adapter reads the list as
 * given and never filters it.
 */
package app.elearning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;

import java.util.List;

import elearning.viewholders.CourseCategoryViewHolder;
import elearning.viewholders.CourseListViewHolder;
import elearning.viewholders.EmptyViewHolder;
import elearning.viewholders.TrainingTitleViewHolder;

import app.elearning2.CategoryGroup;
import app.elearning2.CourseGroup;

public class TrainingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type codes shared by getItemViewType and both switch statements. Any other element class
     * yields -1, which reaches the default branches.
     */
    private final int titleViewType = 1;
    private final int courseListViewType = 2;
    private final int categoryViewType = 3;

    private Context context;
    /**
     * Read at call time by every method; this adapter never copies or changes it.
     */
    private List<Object> items;
    private TrainingItemListener listener;

    public interface TrainingItemListener {
        void onItemClick(Object[] param);
    }

    public TrainingAdapter(Context context, List<Object> items, TrainingItemListener listener) {
        this.listener = listener;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {

        // A String[] element marks a title row.
        if (items.get(position) instanceof String[]) {
            return titleViewType;
        } else if (items.get(position) instanceof CourseGroup) {
            return courseListViewType;
        } else if (items.get(position) instanceof CategoryGroup) {
            return categoryViewType;
        }

        return -1;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's type was fixed when onCreateViewHolder created it, so each cast below
        // matches that holder's class.
        switch (holder.getItemViewType()) {

            case titleViewType:
                TrainingTitleViewHolder trainingTitleViewHolder = (TrainingTitleViewHolder) holder;
                trainingTitleViewHolder.bind(items.get(position), position, listener);

                break;

            case courseListViewType:
                CourseListViewHolder courseListViewHolder = (CourseListViewHolder) holder;
                courseListViewHolder.bind(items.get(position), position, listener);

                break;

            case categoryViewType:
                CourseCategoryViewHolder courseCategoryViewHolder = (CourseCategoryViewHolder) holder;
                courseCategoryViewHolder.bind(items.get(position), position, listener);

                break;

            default:

                // Reached for type -1, matching the EmptyViewHolder that the default branch of
                // onCreateViewHolder creates.
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.clear();

                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        switch(viewType) {

            case titleViewType:
                view = inflater.inflate(R.layout.view_holder_training_title, parent, false);
                holder = new TrainingTitleViewHolder(view);

                break;

            case courseListViewType:
                view = inflater.inflate(R.layout.view_holder_training_course, parent, false);
                holder = new CourseListViewHolder(view, context);

                break;

            case categoryViewType:
                // Category rows reuse the course-list layout but bind through a different holder
                // class.
                view = inflater.inflate(R.layout.view_holder_training_course, parent, false);
                holder = new CourseCategoryViewHolder(view, context);

                break;

            default:

                view = inflater.inflate(R.layout.view_holder_default, parent, false);
                holder = new EmptyViewHolder(view);

                break;
        }

        return holder;

    }

    @Override
    public int getItemCount() {
        // Counts every element, including those shown as empty rows.
        return items.size();
    }

}
