/*
 * Shows a mixed list of Course and Lesson objects in a RecyclerView and narrows it with a
 * case-insensitive name search. getItemViewType picks a view type from each item's class, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then passes that
 * holder the item, its position, the current query and the click listener. The filter builds a
 * subset of the full list, and publishResults installs it as filteredItems together with its
 * query, so later binds see both at once. Items of any other class get an empty holder.
 */
package app.elearning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;

import java.util.ArrayList;
import java.util.List;

import app.elearning2.Course;
import app.elearning2.Lesson;

import elearning.viewholders.CourseViewHolder;
import elearning.viewholders.EmptyViewHolder;
import elearning.viewholders.LessonViewHolder;

public class CourseSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable  {

    /**
     * View type codes shared by getItemViewType and both switch statements. An item of any other
     * class yields -1, which reaches the default branches and gets the empty holder.
     */
    private final int courseViewType = 1;
    private final int lessonViewType = 2;

    private Context context;
    /**
     * Full, unfiltered list as passed in. The filter always searches this list rather than
     * filteredItems, so each new query starts again from every item.
     */
    private List<Object> items;
    /**
     * The list actually displayed, read by getItemCount and by every bind. It starts as the same
     * list object as items, so the full list shows until a filter result is published.
     */
    private List<Object> filteredItems;
    private ItemClickListener listener;
    /**
     * Last published query, handed to the holders on each bind; it stays an empty string until the
     * first filter result is published.
     */
    private String query;

    public interface ItemClickListener {
        /**
         * Receives the click payload array that the view holders build.
         */
        void onItemClick(Object[] param);
    }

    public CourseSearchAdapter(Context context, List<Object> items, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.filteredItems = items;
        this.query = "";
    }

    @Override
    public int getItemViewType(int position) {

        if (filteredItems.get(position) instanceof Course) {
            return courseViewType;
        } else if (filteredItems.get(position) instanceof Lesson) {
            return lessonViewType;
        }

        return -1;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Switches on the holder's own type, which onCreateViewHolder set from getItemViewType, so
        // each cast below matches the holder class created for that type.
        switch (holder.getItemViewType()) {
            case courseViewType:
                CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
                courseViewHolder.bind(filteredItems.get(position), position, query, listener);

                break;

            case lessonViewType:
                LessonViewHolder lessonViewHolder = (LessonViewHolder) holder;
                lessonViewHolder.bind(filteredItems.get(position), position, query, listener);

                break;

            default:

                // Reached for view type -1, an item that is neither a Course nor a Lesson. The
                // cast holds because the default branch of onCreateViewHolder creates an
                // EmptyViewHolder.
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.clear();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        switch (viewType) {

            case courseViewType:
                view = inflater.inflate(R.layout.item_course_grid, parent, false);
                holder = new CourseViewHolder(view, context);

                break;

            case lessonViewType:
                view = inflater.inflate(R.layout.item_lesson_grid, parent, false);
                holder = new LessonViewHolder(view, context);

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
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is kept local here and saved for binds when results are published.
                // Note that performFiltering runs off the main thread.
                String query = charSequence.toString();
                List<Object> result;

                // An empty query returns the full list object itself rather than a copy.
                if (query.isEmpty()) {
                    result = items;
                } else {

                    List<Object> finalItems = new ArrayList<>();

                    // Keeps an item when its course or lesson name contains the query, ignoring
                    // case; for example, "ja" keeps a course named "Java Basics". Items of any
                    // other class are dropped from a non-empty search.
                    for (Object item : items) {
                        if (item instanceof Course) {
                            Course course = (Course) item;
                            if (course.getCourseName().toLowerCase().contains(query.toLowerCase()))
                                finalItems.add(item);
                        } else if (item instanceof Lesson) {
                            Lesson lesson = (Lesson) item;
                            if (lesson.getLessonName().toLowerCase().contains(query.toLowerCase()))
                                finalItems.add(item);
                        }
                    }

                    result = finalItems;

                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter delivers results on the main thread, where the query and the list are
                // replaced together before notifyDataSetChanged rebinds every row.
                query = charSequence.toString();
                filteredItems = (ArrayList) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }

}
