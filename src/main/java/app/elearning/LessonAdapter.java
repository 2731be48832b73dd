/*
 * Shows lessons in a RecyclerView with a search on their descriptions. The filter keeps lessons
 * whose description contains the query, ignoring case, and publishResults installs that subset as
 * filteredItems. For each row, LessonViewHolder.bind highlights the query in the title and shows
 * days left, a score or participation percentage, a thumbnail or rotating placeholder and a badge
 * icon. It also wires clicks to the listener with a tag string and the lesson. The query field is
 * shared between the filter and bind.
 */
package app.elearning;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.elearning2.Lesson;
import app.prefs2.AppPreferences;
import app.utils.CommonUtils;

import image.ImageLoader;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.LessonViewHolder> implements Filterable {

    /**
     * Full list that every filter run searches.
     */
    private List<Lesson> items;
    /**
     * Displayed list; it is the same object as items until a filter result is published.
     */
    private List<Lesson> filteredItems;
    private Context context;
    private LessonClickListener listener;
    private ImageLoader imageLoader;
    private AppPreferences settings;
    /**
     * Current query, set when filtering starts and read by every bind for highlighting; it stays
     * empty until the first filter run.
     */
    private String query;

    public interface LessonClickListener {
        void onItemClick(Object[] param);
    }

    public LessonAdapter(Context context, List<Lesson> items, LessonClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.filteredItems = items;

        // One image loader and one preferences instance shared by every holder of this adapter.
        imageLoader = new ImageLoader(context);
        settings = AppPreferences.getInstance(context);

        this.query = "";

    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_grid, parent, false);
        return new LessonViewHolder(view);

    }

    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Stored on the adapter field, so rows bound after this point highlight the new
                // query.
                query = charSequence.toString();

                List<Lesson> resultItems;

                // An empty query returns the full list object itself, not a copy.
                if (query.isEmpty()) {
                    resultItems = items;
                } else {

                    List<Lesson> finalItems = new ArrayList<>();

                    for (Lesson item : items) {
                        // Keeps a lesson when its description contains the query, ignoring case;
                        // for example, "intro" keeps "Intro to Safety".
                        if (item.getDescription().toLowerCase().contains(query.toLowerCase()))
                            finalItems.add(item);
                    }

                    resultItems = finalItems;

                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultItems;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filteredItems = (ArrayList) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public void onBindViewHolder(LessonViewHolder holder, int position) {
        holder.bind(filteredItems.get(position), position, listener);
    }

    /**
     * Inner, non-static class, so it can read the adapter's context, imageLoader and query.
     */
    class LessonViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnail, badgeIcon;

        private TextView percent, title, lessons, duration, validity, newLabel;

        public LessonViewHolder(View itemView) {

            super(itemView);

            thumbnail = itemView.findViewById(R.id.item_lesson_image);
            badgeIcon = itemView.findViewById(R.id.item_badge_icon);
            validity = itemView.findViewById(R.id.item_lesson_validity);

            title = itemView.findViewById(R.id.item_lesson_title);
            lessons = itemView.findViewById(R.id.item_lesson_lessons);
            duration = itemView.findViewById(R.id.item_lesson_duration);
            newLabel = itemView.findViewById(R.id.item_lesson_new);

            percent = itemView.findViewById(R.id.item_lesson_complete_percent);

        }

        /**
         * Parses an end date in year-month-day form and returns CommonUtils' day count from now to
         * that date, as a string. If parsing fails, the input string comes back unchanged, so the
         * malformed date text is shown as it is.
         */
        private String daysUntil(String dateValue) {

            String result = dateValue;
            // Locale.UK fixes the parsing rules no matter what the device locale is.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
            try {
                Date endDate = format.parse(dateValue);
                Date currentDate = Calendar.getInstance().getTime();
                result = CommonUtils.getDaysBetweenString(currentDate, endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return result;

        }

        @SuppressLint("ClickableViewAccessibility")
        public void bind(Lesson item, int index, LessonClickListener listener) {

            // Offsets from the lowercased text apply to the original, so the highlight is skipped
            // when lowercasing changes the length. Only the first occurrence is highlighted. For
            // query "art" in "Smart Art", the highlight spans offsets 2–5. An empty query matches
            // at 0 with length 0.
            String str = item.getDescription().toLowerCase(Locale.getDefault());
            String lowerQuery = query.toLowerCase(Locale.getDefault());
            if (str.length() == item.getDescription().length() && str.contains(lowerQuery)) {
                int startPos = str.indexOf(lowerQuery);
                int endPos = startPos + lowerQuery.length();
                Spannable spanText = new SpannableString(item.getDescription());
                spanText.setSpan(new BackgroundColorSpan(Color.YELLOW), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title.setText(spanText, TextView.BufferType.SPANNABLE);
            } else {
                title.setText(item.getDescription());
            }
            title.setEllipsize(TextUtils.TruncateAt.END);

            // Days-left text appears only when progress is under 100, the end date is non-empty
            // and the day count is not "0". For example, progress 40 with 5 days left shows the
            // days_left string followed by " 5".
            if (item.getProgressPercentage() < 100) {
                if (item.getEndDate().length() == 0) {
                    duration.setVisibility(View.GONE);
                } else {
                    String daysLeftStr = daysUntil(item.getEndDate());
                    // A count of "0" hides the label rather than showing zero days.
                    if ("0".equalsIgnoreCase(daysLeftStr)) {
                        duration.setVisibility(View.GONE);
                    } else {
                        String s = context.getString(R.string.days_left) + " " + daysLeftStr;
                        duration.setText(s);
                        duration.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                duration.setVisibility(View.GONE);
            }

            // This layout's lesson-count field is always hidden in this adapter.
            lessons.setVisibility(View.GONE);

            if (item.getProgressPercentage() > 0) {
                String progress;
                // Shows the score instead of participation only when progress is at least 100, the
                // question flag is 1 and the score is not -1. For example, progress 100 with score
                // 85 shows the score title and "85%" in green, while progress 60 shows the
                // participation title and "60%" in the primary color.
                if (item.getProgressPercentage() >= 100 && item.getHavingQuestion() == 1 && item.getProgressScore() != -1) {
                    progress = context.getString(R.string.score_title) + " " + item.getProgressScore() + "%";
                    percent.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
                } else {
                    progress = context.getString(R.string.participation_title) + " " + item.getProgressPercentage() + "%";
                    percent.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }
                percent.setText(progress);
                percent.setVisibility(View.VISIBLE);
            } else {
                percent.setVisibility(View.GONE);
            }

            if (item.getLessonImage().length() == 0) {
                // Without an image URL, the placeholder rotates through four drawables by
                // position. For example, index 6 gives 6 % 4 = 2, which is the third placeholder.
                // Positions are non-negative, so the cases 0–3 cover every result.
                int placeholderIndex = index % 4;
                switch (placeholderIndex) {
                    case 0:
                        imageLoader.loadDrawable(ContextCompat.getDrawable(context, R.drawable.default_lesson_1), thumbnail);
                        break;

                    case 1:
                        imageLoader.loadDrawable(ContextCompat.getDrawable(context, R.drawable.default_lesson_2), thumbnail);
                        break;

                    case 2:
                        imageLoader.loadDrawable(ContextCompat.getDrawable(context, R.drawable.default_lesson_3), thumbnail);
                        break;

                    case 3:
                        imageLoader.loadDrawable(ContextCompat.getDrawable(context, R.drawable.default_lesson_4), thumbnail);
                        break;
                }
            } else
                imageLoader.loadUrlWithPlaceholder(item.getLessonImage(), thumbnail);

            // Reset before the check because holders are recycled; without it, a row reused from a
            // badged lesson would keep showing the icon.
            badgeIcon.setVisibility(View.GONE);

            if (item.getBadgeId() > 0) {
                badgeIcon.setVisibility(View.VISIBLE);
                // A badge click sends "badge_view" with the lesson, while a row click sends
                // "lesson_view", so the listener tells the two apart by the array's first element.
                badgeIcon.setOnClickListener(view -> {
                    onBadgeClick(listener, item, view);
                });
            }

            itemView.setOnClickListener(view -> {
                onLessonClick(listener, item, view);
            });

        }

        private static void onBadgeClick(LessonClickListener listener, Lesson item, View view) {
            listener.onItemClick(new Object[]{"badge_view", item});
        }

        private static void onLessonClick(LessonClickListener listener, Lesson item, View view) {
            listener.onItemClick(new Object[]{"lesson_view", item});
        }

    }

}
