/*
 * Fills one lesson row of the search results with a highlighted title, a days-left label from the
 * lesson end date, a fixed lesson label, a progress or score line, and an image. When the lesson
 * has no image, the fallback picture cycles through four defaults by row position. The constructor
 * looks up the views and creates the image loader once, and bind reuses them. A click reports the
 * lesson under the "lesson_view" tag.
 */
package elearning.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import app.elearning2.Lesson;
import app.prefs2.AppPreferences;
import app.utils.CommonUtils;
import image.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LessonViewHolder extends RecyclerView.ViewHolder {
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

    public LessonViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        imageLoader = new ImageLoader(context);
        userPreferences = AppPreferences.getInstance(context);

        image = itemView.findViewById(R.id.item_lesson_image);
        validity = itemView.findViewById(R.id.item_lesson_validity);
        title = itemView.findViewById(R.id.item_lesson_title);
        lessons = itemView.findViewById(R.id.item_lesson_lessons);
        duration = itemView.findViewById(R.id.item_lesson_duration);
        newLabel = itemView.findViewById(R.id.item_lesson_new);
        completePercent = itemView.findViewById(R.id.item_lesson_complete_percent);
    }

    /**
     * Parses an end date in yyyy-MM-dd form and asks CommonUtils for the day difference from now
     * as a string. If parsing fails, the stack trace is printed and the input text itself is
     * returned, so bind then shows the raw date after the days-left label.
     */
    private String daysUntil(String dateStr) {
        String daysStr = dateStr;
        try {
            // A fixed locale keeps parsing independent of the device locale.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
            Date endDate = formatter.parse(dateStr);

            daysStr = CommonUtils.getDaysBetweenString(Calendar.getInstance().getTime(), endDate);
        }
        catch (ParseException pe) {
            pe.printStackTrace();
        }

        return daysStr;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bind(final Object object, int position, String query, final CourseSearchAdapter.ItemClickListener listener) {
        Lesson lesson = (Lesson) object;
        // Both strings are lower-cased with the device locale, so the match ignores case.
        String lessonName = lesson.getLessonName().toLowerCase(Locale.getDefault());
        String newQuery = query.toLowerCase(Locale.getDefault());

        // Highlighting follows the same rule as course rows: positions come from the lower-cased
        // text and are applied to the original text, so it is skipped when the length changes.
        if(lessonName.length() == lesson.getLessonName().length() && lessonName.contains(newQuery)) {
            int startPos = lessonName.indexOf(newQuery);
            int endPos = startPos + newQuery.length();

            Spannable spanString = new SpannableString(lesson.getLessonName());
            spanString.setSpan(new BackgroundColorSpan(Color.YELLOW), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(spanString, TextView.BufferType.SPANNABLE);
        }
        else {
            title.setText(lesson.getLessonName());
        }
        title.setEllipsize(TextUtils.TruncateAt.END);

        // A missing end date hides the label, and so does a result of "0" from daysUntil. Any
        // other string is shown, including an unparsed date.
        if(lesson.getEndDate().length() == 0) {
            duration.setVisibility(View.GONE);
        }
        else {
            String days = daysUntil(lesson.getEndDate());
            if("0".equalsIgnoreCase(days))
                duration.setVisibility(View.GONE);
            else {
                String text = context.getString(R.string.days_left) + " " + days;
                duration.setText(text);
                duration.setVisibility(View.VISIBLE);
            }
        }

        // The count line is reused here as a fixed lesson label in the primary color.
        String text = context.getString(R.string.lesson_label);
        lessons.setText(text);
        lessons.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        lessons.setVisibility(View.VISIBLE);

        // The score replaces participation only when the lesson is finished, has questions and has
        // a score. Progress 100 with havingQuestion 1 and score 80 shows the score title and 80%
        // in green. Progress 60 shows the participation title and 60% in the primary color. Zero
        // or negative progress hides the line.
        if(lesson.getProgressPercentage() > 0) {
            if(lesson.getProgressPercentage() >= 100 && lesson.getHavingQuestion() == 1 && lesson.getProgressScore() != -1) {
                text = context.getString(R.string.score_title) + " " + lesson.getProgressScore() + "%";
                completePercent.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
            }
            else {
                text = context.getString(R.string.participation_title) + " " + lesson.getProgressPercentage() + "%";
                completePercent.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }

            completePercent.setText(text);
            completePercent.setVisibility(View.VISIBLE);
        }
        else {
            completePercent.setVisibility(View.GONE);
        }

        if(lesson.getLessonImage().length() == 0) {
            // The fallback rotates by row position, so position 5 gives 5 % 4 = 1 and the second
            // default image. A negative position matches no case and loads nothing.
            switch (position % 4) {
                case 0:
                    imageLoader.loadDrawable(ContextCompat.getDrawable(context, R.drawable.default_lesson_1), image);
                    break;
                case 1:
                    imageLoader.loadDrawable(ContextCompat.getDrawable(context, R.drawable.default_lesson_2), image);
                    break;
                case 2:
                    imageLoader.loadDrawable(ContextCompat.getDrawable(context, R.drawable.default_lesson_3), image);
                    break;
                case 3:
                    imageLoader.loadDrawable(ContextCompat.getDrawable(context, R.drawable.default_lesson_4), image);
                    break;
            }
        }
        else {
            imageLoader.loadUrl(lesson.getLessonImage(), image);
        }


        // The click lambda captures the lesson bound here, so a recycled holder reports the lesson
        // from its latest bind.
        itemView.setOnClickListener(view -> notifyLessonClick(listener, lesson, view));
    }

    private static void notifyLessonClick(CourseSearchAdapter.ItemClickListener listener, Lesson lesson, View view) {
        listener.onItemClick(new Object[]{"lesson_view", lesson});
    }
}
