/*
 * Shows course categories as a list or a grid in a RecyclerView and narrows them by a
 * case-insensitive name search. The constructor keeps the full list and starts filteredCategories
 * on that same list object. The Filter from getFilter builds a new match list, and publishResults
 * stores the query in filterText, swaps the list and rebinds. getItemCount and onBindViewHolder
 * read only filteredCategories. Each holder's bind reads filterText to highlight the match in
 * yellow, shows a count taken from the Category and sends clicks to the listener as an Object
 * array.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import app.elearning2.Category;
import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CourseCategoryRecyclerAdapter extends RecyclerView.Adapter<CourseCategoryRecyclerAdapter.CourseCategoryViewHolder> implements Filterable {
    private List<Category> categories;
    /**
     * Backs every position the RecyclerView sees; it is categories itself until a filter result is
     * published, and an empty query sets it back to categories.
     */
    private List<Category> filteredCategories;
    private Context context;
    private CategoryClickListener listener;
    /**
     * 0 makes onCreateViewHolder inflate the grid item layout; any other value inflates the list
     * item layout.
     */
    private int layoutMode;
    private ImageLoader imageLoader;     // loading of images
    /**
     * Last published query, read by bind to place the highlight; starts empty so bind has a value
     * before any filtering.
     */
    private String filterText;

    //helper for on item click
    public interface CategoryClickListener
    {
        /**
         * Receives an array whose element 0 is the tag "category_view", element 1 the Category and
         * element 2 the position it was bound at.
         */
        void onClick(Object[] objects);
    }

    public CourseCategoryRecyclerAdapter(Context context, List<Category> categories, int layoutMode, CategoryClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.layoutMode = layoutMode;
        this.categories = categories;
        // Both fields share one list until the first filter result, so changes to the caller's
        // list show in getItemCount until then.
        filteredCategories = categories;
        // One loader per adapter, used by the bind of every holder.
        imageLoader = new ImageLoader(context);
        filterText = "";
    }



    /*
    Holders
    */
    class CourseCategoryViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.item_course_category_image) ImageView image;
        @BindView(R.id.item_course_category_title) TextView title;
        @BindView(R.id.item_course_category_description) TextView description;

        //constructor
        private CourseCategoryViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they are null until this runs.
            ButterKnife.bind(this, itemView);
        }

        //binding data to view
        void bind(final Category category, final int position, final CategoryClickListener listener)
        {
            // Example: filter "sa" and name "Safety" lowercase to "sa" and "safety", which match
            // at 0, so the span covers positions 0 to 2.
            String categoryName = category.getCategoryName().toLowerCase(Locale.getDefault());
            String filter = filterText.toLowerCase(Locale.getDefault());
            if (categoryName.length() == category.getCategoryName().length() && categoryName.contains(filter)){
                // The position is found in the lowercased name but the span goes on the original
                // text; the branch is skipped when lowercasing changes the length.
                int startPos = categoryName.indexOf(filter);
                // indexOf gives only the first occurrence, so a name holding the query twice gets
                // one highlight; the end adds the query length, e.g. start 3 plus length 2 gives
                // 5.
                int endPos = startPos + filter.length();
                Spannable spannableText = new SpannableString(category.getCategoryName());
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the highlight from growing when text is inserted
                // at its edges.
                spannableText.setSpan(new BackgroundColorSpan(Color.YELLOW), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                title.setText(spannableText, TextView.BufferType.SPANNABLE);
            }
            else {
                // Plain text also replaces any span left from the category this recycled holder
                // showed before.
                title.setText(category.getCategoryName());
            }
            String courseCount;
            // The value from getSortOrder is shown as the count; 1 takes the singular suffix, so 1
            // gives "1 " plus course_count_suffix and 4 gives "4 " plus courses_count_suffix.
            if (category.getSortOrder() > 0) {
                courseCount = category.getSortOrder() + " " + context.getString(R.string.courses_count_suffix);
                if (category.getSortOrder() == 1)
                    courseCount = category.getSortOrder() + " " + context.getString(R.string.course_count_suffix);
                description.setText(courseCount);
                description.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, keeps the view's space in the layout.
                description.setVisibility(View.INVISIBLE);
            }

            //load image
            if(category.getCategoryImage().length()==0)
                imageLoader.loadUrlWithPlaceholder(null, image); //use default
            else
                imageLoader.loadUrlWithPlaceholder(category.getCategoryImage(), image);        //use course image



            //attach on click listener
            itemView.setOnClickListener(view -> dispatchClick(listener, category, position, view));
        }

        /*
        deliver the click event to container
        */
        private void dispatchClick(CategoryClickListener listener, Category category, int position, View view){
            // The position is the one passed at bind time, so while a filter is active it indexes
            // filteredCategories, not categories.
            Object[] data = {"category_view", category, position};
            listener.onClick(data);
        }


    }




    //view holder
    @NonNull
    @Override
    public CourseCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false in both branches, so the RecyclerView adds the view itself while
        // parent still supplies layout params.
        if(layoutMode ==0){
            //grid
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_category_2_grid, parent, false);
            return new CourseCategoryViewHolder(itemView);
        }
        else{
            //list
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_category_2, parent, false);
            return new CourseCategoryViewHolder(itemView);
        }

    }



    //binding the view
    @Override
    public void onBindViewHolder(@NonNull CourseCategoryViewHolder holder, int position) {
        // position indexes the filtered list, the same list getItemCount counts, so the two stay
        // in step.
        holder.bind(filteredCategories.get(position), position, listener);
    }




    @Override
    public int getItemCount() {
        return filteredCategories.size();
    }



    //filter items
    @Override
    public Filter getFilter() {
        // Each call makes a new Filter with no state of its own; it reads categories and writes
        // filterText and filteredCategories through the adapter.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // This runs on the filter's worker thread, so it builds the result in locals and
                // leaves the shared fields to publishResults.
                String query = constraint.toString();
                List<Category> result;
                // An empty query restores the full list object itself rather than a copy.
                if (query.isEmpty()) {
                    result = categories;
                } else {
                    List<Category> filteredList = new ArrayList<>();
                    // A row is kept when its lowercased name contains the lowercased query, e.g.
                    // "ty" keeps "Safety"; the order of categories is kept.
                    for (Category row : categories) {
                        // search for Name matches
                        if (row.getCategoryName().toLowerCase().contains(query.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                // Stored before notifyDataSetChanged so the rebinds it triggers highlight the new
                // query.
                filterText = constraint.toString();
                filteredCategories = (ArrayList<Category>) filterResults.values;
                // Rebinds every visible row, with no per-item change animations.
                notifyDataSetChanged();
            }
        };
    }
}
