/*
 * Lists lessons as rows showing a name, days remaining, progress and a picture, and reports taps
 * to a LessonItemListener. The adapter builds one ImageLoader in its constructor and every holder
 * uses it; onBindViewHolder hands each holder its lesson and position, and the holder decides what
 * each view shows. Each branch in bind sets visibility or loads an image explicitly, so a recycled
 * row does not carry over the state of the lesson it showed before.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.utils.CommonUtils;

import app.elearning2.Lesson;

import image.ImageLoader;

public class LessonRecyclerAdapter extends RecyclerView.Adapter<LessonRecyclerAdapter.LessonViewHolder> {

    private Context context;
    private List<Lesson> lessons;
    private LessonItemListener listener;
    private ImageLoader imageLoader;

    public interface LessonItemListener {
        /**
         * Gets an array whose first element is the action name and whose second is the boxed row
         * position; only "view" is sent here.
         */
        void onLessonAction(Object[] data);
    }

    public LessonRecyclerAdapter(Context context, List<Lesson> lessons, LessonItemListener listener) {
        this.context = context;
        this.listener = listener;
        this.lessons = lessons;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_lesson, viewGroup, false);
        return new LessonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LessonViewHolder viewHolder, int position) {
        viewHolder.bind(lessons.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    class LessonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_lesson_image)
        ImageView lessonImage;
        @BindView(R.id.item_lesson_title)
        TextView lessonTitle;
        @BindView(R.id.item_lesson_duration)
        TextView lessonDuration;
        @BindView(R.id.item_lesson_progress)
        TextView lessonProgress;

        // Returns the days left until the given date, or the input unchanged if it cannot be parsed
        private String formatDaysLeft(String dueDate) {
            Date date = null;
            try {
                // Only a year-month-day string parses; the current time and the parsed date go to
                // CommonUtils.getDaysBetweenString, and its text becomes the return value.
                date = new SimpleDateFormat("yyyy-MM-dd", Locale.UK).parse(dueDate);
                dueDate = CommonUtils.getDaysBetweenString(Calendar.getInstance().getTime(), date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return dueDate;
        }

        void bind(final Lesson lesson, final int position, final LessonItemListener listener) {
            lessonTitle.setText(lesson.getLessonName());

            // An empty end date hides the duration line entirely, so it takes no space in the
            // layout.
            if (lesson.getEndDate().length() == 0) {
                lessonDuration.setVisibility(View.GONE);
            } else {
                String daysLeft = formatDaysLeft(lesson.getEndDate());
                // A result of exactly "0" also hides the line; any other result, including
                // unparsed input returned as is, is shown after the days-left label.
                if ("0".equalsIgnoreCase(daysLeft)) {
                    lessonDuration.setVisibility(View.GONE);
                } else {
                    daysLeft = context.getString(R.string.days_left) + " " + daysLeft;
                    lessonDuration.setText(daysLeft);
                    lessonDuration.setVisibility(View.VISIBLE);
                }
            }

            // Progress is hidden for zero or below; INVISIBLE keeps the view's space, unlike the
            // GONE used for the duration.
            if (lesson.getProgressPercentage() > 0) {
                // The score replaces participation only when the lesson is fully done, has
                // questions and has a score other than -1; for example 100 percent, 1 and 80 show
                // the score label with 80% in green, while 40 percent shows the participation
                // label with 40% in the primary colour.
                if (lesson.getProgressPercentage() >= 100
                        && lesson.getHavingQuestion() == 1
                        && lesson.getProgressScore() != -1) {
                    String progress = context.getString(R.string.score_title) + " " + lesson.getProgressScore() + "%";
                    lessonProgress.setText(progress);
                    lessonProgress.setVisibility(View.VISIBLE);
                    lessonProgress.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
                } else {
                    String complete = context.getString(R.string.participation_title) + " " + lesson.getProgressPercentage() + "% ";
                    lessonProgress.setText(complete);
                    lessonProgress.setVisibility(View.VISIBLE);
                    lessonProgress.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }
            } else {
                lessonProgress.setVisibility(View.INVISIBLE);
            }

            // Without an image, cycle through four default images by position
            if (lesson.getLessonImage().length() == 0) {
                // The image is picked by position, not by lesson, so positions 0, 4 and 8 share
                // the first image and position 5 gets the second.
                switch (position % 4) {
                    case 0:
                        imageLoader.loadDrawable(ContextCompat.getDrawable(context, R.drawable.default_lesson_1), lessonImage);
                        break;
                    case 1:
                        imageLoader.loadDrawable(ContextCompat.getDrawable(context, R.drawable.default_lesson_2), lessonImage);
                        break;
                    case 2:
                        imageLoader.loadDrawable(ContextCompat.getDrawable(context, R.drawable.default_lesson_3), lessonImage);
                        break;
                    case 3:
                        imageLoader.loadDrawable(ContextCompat.getDrawable(context, R.drawable.default_lesson_4), lessonImage);
                        break;
                }
            } else {
                // A non-empty value is treated as a URL and loaded with a placeholder by the
                // shared ImageLoader.
                imageLoader.loadUrlWithPlaceholder(lesson.getLessonImage(), lessonImage);
            }

            // The lambda captures the position from this bind, and the listener gets it wrapped in
            // an array after "view".
            itemView.setOnClickListener(view -> notifyClicked(listener, position, view));
        }

        private LessonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private static void notifyClicked(final LessonItemListener listener, int position, View view) {
            listener.onLessonAction(new Object[]{"view", position});
        }
    }
}
