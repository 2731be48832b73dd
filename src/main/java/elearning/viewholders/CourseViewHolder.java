/*
 * Fills one course row of the search results with a title whose query match is highlighted, a
 * days-left label, a cover image and a count line. The constructor looks up the views and creates
 * the image loader and preference access once, and each bind reuses them. A click on the row
 * reports the course to the search adapter's listener under the "course_view" tag.
 */
package elearning.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;

import app.elearning.CourseSearchAdapter;
import app.elearning2.Course;
import app.prefs2.AppPreferences;
import image.ImageLoader;

import java.util.Locale;

public class CourseViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private ImageLoader imageLoader;
    private AppPreferences userPreferences;

    private ImageView image;
    private TextView validity;
    private TextView title;
    private TextView lessons;
    private TextView duration;
    private TextView newLabel;
    private TextView completePercent;

    public CourseViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // One loader and one preferences handle per holder, reused for every bind.
        imageLoader = new ImageLoader(context);
        userPreferences = AppPreferences.getInstance(context);

        image = itemView.findViewById(R.id.item_course_image);
        validity = itemView.findViewById(R.id.item_course_validity);
        title = itemView.findViewById(R.id.item_course_title);
        lessons = itemView.findViewById(R.id.item_course_lessons);
        duration = itemView.findViewById(R.id.item_course_duration);
        newLabel = itemView.findViewById(R.id.item_course_new);
        completePercent = itemView.findViewById(R.id.item_course_complete_percent);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bind(final Object object, int position, String query, final CourseSearchAdapter.ItemClickListener listener) {
        Course course = (Course) object;
        // Name and query are both lower-cased with the device locale, so the match ignores case.
        String courseName = course.getCourseName().toLowerCase(Locale.getDefault());
        String newQuery = query.toLowerCase(Locale.getDefault());

        // The match is found on lower-cased copies, but the span is set on the original name, so
        // the highlight is skipped when lower-casing changes the length. For example, "Intro
        // to Java" with query "java" gives start 9 and end 13. An empty query matches at 0 and
        // gives an empty span.
        if(courseName.length() == course.getCourseName().length() && courseName.contains(newQuery)) {
            int startPos = courseName.indexOf(newQuery);
            int endPos = startPos + newQuery.length();

            Spannable spanString = new SpannableString(course.getCourseName());
            spanString.setSpan(new BackgroundColorSpan(Color.YELLOW), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(spanString, TextView.BufferType.SPANNABLE);
        }
        else {
            title.setText(course.getCourseName());
        }
        title.setEllipsize(TextUtils.TruncateAt.END);

        // The sequence value drives the days-left label. Zero or negative hides it, and 3 shows
        // the days-left text followed by 3.
        if(course.getSequence() <= 0) {
            newLabel.setVisibility(View.GONE);
        }
        else {
            String text = context.getString(R.string.days_left) + " " + course.getSequence();
            newLabel.setText(text);
            newLabel.setVisibility(View.VISIBLE);
        }

        // An empty image string falls back to the bundled default cover. Any other string is
        // handed to the loader as a URL.
        if(course.getCourseImage().length() == 0) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.default_course);
            imageLoader.loadDrawable(drawable, image);
        }
        else {
            imageLoader.loadUrl(course.getCourseImage(), image);
        }

        // A positive rank takes precedence over the lesson count, so a course with rank 2 and 5
        // lessons shows the rank line.
        if(course.getRank() > 0) {
            // accounts of type 11 count sub-courses as collections
            if(userPreferences.getSelectedAccountId() == 11) {
                String text = course.getRank() + " " + context.getString(R.string.collections_count_suffix);
                // This branch picks a singular suffix for a count of 1. The sub-course branch
                // below uses one suffix for every count.
                if(course.getRank() == 1)
                    text = course.getRank() + " " + context.getString(R.string.collection_count_suffix);

                lessons.setText(text);
                lessons.setVisibility(View.VISIBLE);
            }
            else {
                String text = course.getRank() + " " + context.getString(R.string.sub_course_count_suffix);
                lessons.setText(text);
                lessons.setVisibility(View.VISIBLE);
            }
        }
        else if(course.getTotalLessons() > 0) {
            String text = course.getTotalLessons() + " " + context.getString(R.string.lessons_count_suffix);
            if(course.getTotalLessons() == 1)
                text = course.getTotalLessons() + " " + context.getString(R.string.lesson_count_suffix);

            lessons.setText(text);
            lessons.setVisibility(View.VISIBLE);
        }
        else {
            String text = context.getString(R.string.lesson_list_alert);
            lessons.setText(text);
            lessons.setVisibility(View.VISIBLE);
        }
        // Duration is hidden for every course row, whatever the course holds.
        duration.setVisibility(View.GONE);

        // the completion percent is read but never shown
        course.getCompletionPercent();
        completePercent.setVisibility(View.GONE);

        itemView.setOnClickListener(view -> notifyCourseClick(listener, course, view));
    }

    /**
     * Sends a two-slot payload: the "course_view" tag, then the course captured at bind time.
     */
    private static void notifyCourseClick(CourseSearchAdapter.ItemClickListener listener, Course course, View view) {
        listener.onItemClick(new Object[]{"course_view", course});
    }
}
