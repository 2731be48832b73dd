/*
 * Shows courses in a RecyclerView without filtering, binding each Course in courses to one
 * item_course card. bind sets the title and days-left badge and loads the image, then splits on
 * getIsEnrolled: enrolled cards get a two-line title and a 600-pixel container, other cards a
 * one-line title and a 400-pixel container, and each path picks its own count wording. Both paths
 * hide the duration and percent views. Clicks reach the listener as an Object array holding a tag,
 * -1, the position and the course.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import app.elearning2.Course;
import app.prefs2.AppPreferences;
import image.ImageLoader;

import java.util.List;

public class CourseRecyclerAdapter extends RecyclerView.Adapter<CourseRecyclerAdapter.CourseViewHolder> {
    private Context context;
    /**
     * Held by reference with no copy; this class never calls a notify method, so the caller must
     * do so after changing the list.
     */
    private List<Course> courses;
    private CourseClickListener listener;
    private ImageLoader imageLoader; //loading of images
    /**
     * Read in bind, where app type 11 shows rank with collection wording.
     */
    private AppPreferences settings;

    //helper for on item click
    public interface CourseClickListener
    {
        /**
         * Receives {"course_view", -1, position, course}; dispatchClick always puts -1 at element
         * 1.
         */
        void onClick(Object[] objects);
    }



    public CourseRecyclerAdapter(Context context, List<Course> courses, CourseClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.courses = courses;
        imageLoader = new ImageLoader(context);
        // Fetched once, so every bind reads this same stored preferences object.
        settings = AppPreferences.getInstance(context);
    }



    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every item, so viewType is not read.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false);
        return new CourseViewHolder(itemView);
    }




    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        // With no filter, position indexes courses directly, the same list getItemCount counts.
        holder.bind(courses.get(position), position, listener);
    }





    @Override
    public int getItemCount() {
        return courses.size();
    }




    /*
    * view holders
    * */
    class CourseViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * bind casts this view's layout params to ConstraintLayout.LayoutParams, so in item_course
         * its parent must be a ConstraintLayout.
         */
        @BindView(R.id.item_course_view_group) ConstraintLayout viewGroup;
        @BindView(R.id.item_course_image) ImageView courseImage;
        @BindView(R.id.item_course_validity) TextView courseValidity;
        @BindView(R.id.item_course_title) TextView courseTitle;
        @BindView(R.id.item_course_lessons) TextView courseLessons;
        @BindView(R.id.item_course_duration) TextView courseDuration;
        @BindView(R.id.item_course_new) TextView courseNew;
        @BindView(R.id.item_course_complete_percent) TextView courseCompletePercent;

        //private constructor
        private CourseViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they are null until this runs.
            ButterKnife.bind(this, itemView);
        }

        //binding data to view
        void bind(final Course course, final int position, final CourseClickListener listener)
        {
            //bind values
            courseTitle.setText(course.getCourseName());
            // Takes effect once the line limit set further down cuts the title short.
            courseTitle.setEllipsize(TextUtils.TruncateAt.END);
            String timeRemain;
            // 0 or less hides the badge; each positive branch builds days_left, a space and the
            // number, e.g. 3 gives the days_left text followed by " 3".
            if (course.getTimeInHrs() <= 0){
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
            // Enrolment decides the card's size and the validity view: enrolled cards keep
            // validity's space with INVISIBLE, other cards drop it with GONE.
            if (course.getIsEnrolled()) {
                courseTitle.setMinLines(2);
                courseTitle.setMaxLines(2);
                // The existing params object is changed and set back so the view lays out again
                // with the new size.
                ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) viewGroup.getLayoutParams();
                // Layout param widths are in pixels, so this is 600 px against 400 px in the other
                // branch; height wraps the content.
                lp.width = 600;
                lp.height = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
                viewGroup.setLayoutParams(lp);
                courseValidity.setVisibility(View.INVISIBLE);
                // The count line prefers rank to lessons: a positive getRank shows rank, otherwise
                // a positive lesson total, otherwise lesson_list_alert; each branch leaves the
                // view visible.
                if (course.getRank() > 0){

                    if (settings.getAppType() == 11) {
                        totalLessons = course.getRank() + " " + context.getString(R.string.collections_count_suffix);
                        // Exactly 1 takes the singular suffix, so rank 1 gives "1 " plus
                        // collection_count_suffix and rank 5 gives "5 " plus
                        // collections_count_suffix.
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
                    // Exactly 1 lesson takes the singular suffix; 8 gives "8 " plus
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
                // Duration is hidden for enrolled cards as well as the others.
                courseDuration.setVisibility(View.GONE);

            }
            else{
                // A recycled holder may have shown an enrolled course, so this branch sets every
                // line limit, width and visibility that the enrolled branch changes.
                courseTitle.setMinLines(1);
                courseTitle.setMaxLines(1);
                ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) viewGroup.getLayoutParams();
                lp.width = 400;
                lp.height = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
                viewGroup.setLayoutParams(lp);
                courseValidity.setVisibility(View.GONE);
                if (course.getRank() > 0){

                    // In this branch app type 11 pairs rank with collection_count_suffix for any
                    // count, e.g. rank 4 gives "4 " plus that suffix.
                    if (settings.getAppType() == 11) {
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
                    totalLessons = course.getTotalLessons() + " " + context.getString(R.string.lesson_count_suffix);
                    // Any positive lesson total uses lesson_count_suffix here, e.g. 5 gives "5 "
                    // plus that suffix.
                    courseLessons.setText(totalLessons);
                    courseLessons.setVisibility(View.VISIBLE);
                }else {
                    //no lessons attached
                    courseLessons.setText(context.getString(R.string.lesson_list_alert));
                    courseLessons.setVisibility(View.VISIBLE);
                }
                courseDuration.setVisibility(View.GONE);
            }

            //completion percent is read but not shown
            course.getCompletionPercent();
            // The percent view is hidden for every course, on both branches.
            courseCompletePercent.setVisibility(View.GONE);

            //attach on click listener
            itemView.setOnClickListener(view -> dispatchClick(listener, position, course, view));
        }

        /*
        deliver the click event to container
        */
        private void dispatchClick(CourseClickListener listener, int position, Course course, View view){
            // position is the adapter position at bind time, and element 1 is always -1.
            Object[] data = {"course_view", -1, position, course};
            listener.onClick(data);
        }

    }
}
