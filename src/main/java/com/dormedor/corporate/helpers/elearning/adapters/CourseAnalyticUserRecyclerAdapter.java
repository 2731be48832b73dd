/*
 * Lists Span entries with the item_course_analytic_user layout. Each row shows either the span's
 * image, loaded rounded, or its initials on a coloured circle, followed by the name and a
 * percentage. Taps go to CourseAnalyticItemClickListener with an empty type string and the row
 * position.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import java.util.List;

import app.utils.CommonUtils;

import app.elearning2.Span;

public class CourseAnalyticUserRecyclerAdapter extends RecyclerView.Adapter<CourseAnalyticUserRecyclerAdapter.CourseAnalyticUserViewHolder> {

    private Context context;
    private image.ImageLoader imageLoader;

    private CourseAnalyticItemClickListener listener;
    private List<Span> items;

    public CourseAnalyticUserRecyclerAdapter(Context context, List<Span> items, CourseAnalyticItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;

        imageLoader = new image.ImageLoader(context);
    }

    @Override
    public CourseAnalyticUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_analytic_user, parent, false);
        return new CourseAnalyticUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseAnalyticUserViewHolder holder, final int position) {
        // The holder receives both the span and its position, and it keeps the position for the
        // click callback.
        holder.bind(items.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class CourseAnalyticUserViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_course_analytic_user_initial_bg)
        ImageView initialBg;
        @BindView(R.id.item_course_analytic_user_initial)
        TextView initial;
        @BindView(R.id.item_course_analytic_user_title)
        TextView title;
        @BindView(R.id.item_course_analytic_user_description)
        TextView description;

        private CourseAnalyticUserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * getImage must not be null, since its length is read before either branch is chosen.
         */
        void bind(final Span span, final int position, final CourseAnalyticItemClickListener listener) {
            // A non-empty image is loaded as a circular image; otherwise the view shows a tinted
            // circle with the name's initials.
            if(span.getImage().length() > 0) {
                // Clearing the tint first stops a tint left by an earlier initials row from
                // colouring the loaded image.
                ImageViewCompat.setImageTintList(initialBg, null);
                initial.setText("");
                imageLoader.loadUrlRounded(span.getImage(), initialBg, 360);
            }
            else {
                // The drawable is reset because a reused holder may still show a previously loaded
                // image.
                initialBg.setImageResource(R.drawable.white_cirlce_bg);
                // A new random colour is picked on every bind, so the same person's circle can
                // change colour each time the row is rebound.
                ImageViewCompat.setImageTintList(initialBg, ColorStateList.valueOf(CommonUtils.randomColor()));
                // The initial text is set here and cleared in the image branch.
                initial.setText(CommonUtils.getInitials(span.getName()));
            }
            title.setText(span.getName());

            // A negative percent means no data and shows "-%"; for example 75 shows "75%" and -1
            // shows "-%".
            String percent = span.getPercent() + "%";
            // Zero is not negative, so a percent of 0 shows "0%".
            if(span.getPercent() < 0) {
                percent = "-%";
            }
            description.setText(percent);

            itemView.setOnClickListener(view -> {
                // The position reaches the listener boxed as an Integer inside the Object
                // parameter.
                listener.onItemClick("", position);
            });
        }
    }

    /**
     * Implementers receive a type string and the clicked object; this adapter always sends "" and
     * the row position.
     */
    public interface CourseAnalyticItemClickListener {
        void onItemClick(String type, Object object);
    }
}
