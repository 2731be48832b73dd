/*
 * Shows courses as grid cards in a RecyclerView and narrows them by a case-insensitive name
 * search. The constructor keeps the full list and points filteredCourses at the same list. The
 * Filter from getFilter builds the match list, and publishResults stores the query in filterText,
 * swaps the list and rebinds. onBindViewHolder hands each holder the course at a filtered
 * position. bind highlights the query in the title, fills the days-left badge, image and count
 * line from the Course and AppPreferences, hides the duration and percent views, and sends clicks
 * to the listener.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import app.elearning2.Course;
import app.prefs2.AppPreferences;
import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CourseGridRecyclerAdapter extends RecyclerView.Adapter<CourseGridRecyclerAdapter.CourseGridViewHolder> implements Filterable {

    private Context context;
    /**
     * filteredCourses starts as the same object as courses and then holds whatever the last
     * published filter produced; getItemCount and onBindViewHolder read only it.
     */
    private List<Course> courses, filteredCourses;
    private GridCourseClickListener listener;
    private ImageLoader imageLoader; //loading of images
    /**
     * Read in bind, where app type 11 switches the rank count to collection wording.
     */
    private AppPreferences settings;
    /**
     * Empty until the first publishResults; bind lowercases it to find where to highlight the
     * title.
     */
    private String filterText;


    //helper for on item click
    public interface GridCourseClickListener
    {
        /**
         * dispatchClick passes a two-element array, the tag "view" and the Course, with no
         * position.
         */
        void onClick(Object[] objects);
    }



    public CourseGridRecyclerAdapter(Context context, List<Course> courses, GridCourseClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.courses = courses;
        filteredCourses = courses;
        imageLoader = new ImageLoader(context);
        // Fetched once, so every bind reads this same stored preferences object.
        settings = AppPreferences.getInstance(context);
        filterText = "";
    }

    @NonNull
    @Override
    public CourseGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every item uses the one grid layout, so viewType is not read.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_grid, parent, false);
        return new CourseGridViewHolder(itemView);
    }

    @Override
    public Filter getFilter() {
        // Each call makes a new Filter that reads courses and writes filterText and
        // filteredCourses through the adapter.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The filter text is stored when the results are published and then read by bind
                // when it highlights the title.
                String text = constraint.toString();
                List<Course> result;
                // An empty query brings back the full list object itself rather than a copy.
                if (text.isEmpty()) {
                    result = courses;
                } else {
                    List<Course> filteredList = new ArrayList<>();
                    // Example: the query "intro" keeps "Introduction" and "Sales Intro" and drops
                    // "Safety", in their original order.
                    for (Course row : courses) {
                        // search for Name matches
                        if (row.getCourseName().toLowerCase().contains(text.toLowerCase())) {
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
                // Stored before notifyDataSetChanged so the rebinds that follow highlight the new
                // text.
                filterText = constraint.toString();
                filteredCourses = (ArrayList<Course>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredCourses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CourseGridViewHolder holder, int position) {
        // position indexes filteredCourses, the same list getItemCount counts.
        holder.bind(filteredCourses.get(position), position, listener);
    }






    /*
    *
    * Helper classes
    *
    * */

    //**view holder
    class CourseGridViewHolder extends RecyclerView.ViewHolder
    {

        //bind view elements
        @BindView(R.id.item_course_image) ImageView courseImage;
        @BindView(R.id.item_course_validity) TextView courseValidity;
        @BindView(R.id.item_course_title) TextView courseTitle;
        @BindView(R.id.item_course_lessons) TextView courseLessons;
        @BindView(R.id.item_course_duration) TextView courseDuration;
        @BindView(R.id.item_course_new) TextView courseNew;
        @BindView(R.id.item_course_complete_percent) TextView courseCompletePercent;

        //private constructor
        private CourseGridViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }

        //binding data to view
        void bind(final Course course, final int position, final GridCourseClickListener listener)
        {
            //bind values

            String courseTitleName = course.getCourseName().toLowerCase(Locale.getDefault());
            String filter = filterText.toLowerCase(Locale.getDefault());
            // When the filter is empty this still sets a zero-length highlight; the highlight is
            // skipped when lowercasing changes the length, as the index would not match the name.
            if (courseTitleName.length() == course.getCourseName().length() && courseTitleName.contains(filter)){
                // Example: name "Sales Intro" with filter "intro" gives startPos 6 and endPos 11,
                // so only "Intro" turns yellow; indexOf finds the first match only.
                int startPos = courseTitleName.indexOf(filter);
                int endPos = startPos + filter.length();
                Spannable spannableText = new SpannableString(course.getCourseName());
                spannableText.setSpan(new BackgroundColorSpan(Color.YELLOW), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // BufferType.SPANNABLE keeps the text as a Spannable inside the TextView.
                courseTitle.setText(spannableText, TextView.BufferType.SPANNABLE);
            }
            else {
                // Setting plain text resets a recycled holder so a previous highlight is not
                // carried over.
                courseTitle.setText(course.getCourseName());
            }
            // Puts the ellipsis at the end when the title is cut off by its line limit.
            courseTitle.setEllipsize(TextUtils.TruncateAt.END);

            String timeRemain;
            // 0 or less hides the badge; each positive branch builds days_left, a space and the
            // number, e.g. 25 gives the days_left text followed by " 25".
            if (course.getTimeInHrs() <= 0){
                // GONE drops the badge from layout; a recycled holder shows it again only through
                // the VISIBLE set in the other branches.
                courseNew.setVisibility(View.GONE);
            }
            else if (course.getTimeInHrs() > 20) {
                timeRemain = context.getString(R.string.days_left) + (" ") + course.getTimeInHrs();
                courseNew.setText(timeRemain);
                courseNew.setVisibility(View.VISIBLE);
            }
            else if(course.getTimeInHrs() < 5){
                timeRemain = context.getString(R.string.days_left) + (" ") + course.getTimeInHrs();
                courseNew.setText(timeRemain);
                courseNew.setVisibility(View.VISIBLE);
            }
            else{
                timeRemain = context.getString(R.string.days_left) + (" ") + course.getTimeInHrs();
                courseNew.setText(timeRemain);
                courseNew.setVisibility(View.VISIBLE);
            }


            //load image
            if(course.getCourseImage().length()==0) {
                // An empty image string loads the bundled default_course drawable instead of a
                // URL.
                imageLoader.loadDrawable(ContextCompat.getDrawable(context, R.drawable.default_course), courseImage); //use default
            }
            else
                imageLoader.loadUrlWithPlaceholder(course.getCourseImage(), courseImage); //use course image


            String totalLessons;

            // The count line prefers rank to lessons: a positive getRank shows rank, otherwise a
            // positive lesson total, otherwise the lesson_list_alert text; every branch leaves the
            // view visible.
            if (course.getRank() > 0){

                // App type 11 uses collection wording with the singular for 1, e.g. rank 3 gives
                // "3 " plus collections_count_suffix; other app types use sub_course_count_suffix
                // for any rank.
                if (settings.getAppType() == 11) {
                    totalLessons = course.getRank() + " " + context.getString(R.string.collections_count_suffix);
                    if(course.getRank() == 1)
                        totalLessons = course.getRank() + " " + context.getString(R.string.collection_count_suffix);

                    courseLessons.setText(totalLessons);
                    courseLessons.setVisibility(View.VISIBLE);
                }
                else{
                    //has sub courses
                    totalLessons = course.getRank() + " " + context.getString(R.string.sub_course_count_suffix);
                    courseLessons.setText(totalLessons);
                    courseLessons.setVisibility(View.VISIBLE);
                }
            }
            else if (course.getTotalLessons() > 0) {
                //has lessons
                totalLessons = course.getTotalLessons() + " " + context.getString(R.string.lessons_count_suffix);
                // Exactly 1 lesson takes the singular suffix; 12 gives "12 " plus
                // lessons_count_suffix.
                if (course.getTotalLessons() == 1)
                    totalLessons = course.getTotalLessons() + " " + context.getString(R.string.lesson_count_suffix);

                courseLessons.setText(totalLessons);
                courseLessons.setVisibility(View.VISIBLE);
            }
            else{
                //no lessons attached
                    courseLessons.setText(context.getString(R.string.lesson_list_alert));
                    courseLessons.setVisibility(View.VISIBLE);
            }

            // Duration and completion percent are hidden on every card, whatever the course holds.
            courseDuration.setVisibility(View.GONE);

            //completion percent is read but not shown
            course.getCompletionPercent();
            courseCompletePercent.setVisibility(View.GONE);




            //attach on click listener
            itemView.setOnClickListener(view -> dispatchClick(listener, course, view));
        }

        /*
        deliver the click event to container
        */
        private void dispatchClick(GridCourseClickListener listener, Course course, View view){
            // The listener gets the tag "view" at element 0 and the Course at element 1.
            Object[] data = {"view", course};
            listener.onClick(data);
        }

    }
}
