/*
 * Shows a list of Badge objects in a RecyclerView, inflating item_badge for each row. Each holder
 * fills the name, criteria, nature, image and lock state from its badge, and it reports taps
 * through BadgeCategoryItemClickListener with the row position. The adapter keeps the list it is
 * given, so getItemCount and binding both read that same list.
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

import java.util.List;

import app.elearning2.Badge;

public class BadgeCategoryRecyclerAdapter extends RecyclerView.Adapter<BadgeCategoryRecyclerAdapter.BadgeViewHolder> {

    private Context context;
    private image.ImageLoader imageLoader;

    private BadgeCategoryItemClickListener listener;
    private List<Badge> badges;

    public BadgeCategoryRecyclerAdapter(Context context, List<Badge> badges, BadgeCategoryItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.badges = badges;

        // One loader serves every holder this adapter creates.
        imageLoader = new image.ImageLoader(context);
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_badge, parent, false);
        return new BadgeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BadgeViewHolder holder, final int position) {
        holder.bind(badges.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }

    class BadgeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.badge_image)
        ImageView image;
        @BindView(R.id.item_badge_name)
        TextView name;
        @BindView(R.id.item_badge_duration)
        TextView duration;
        @BindView(R.id.item_badge_criteria)
        TextView criteria;
        @BindView(R.id.item_badge_status)
        TextView status;
        @BindView(R.id.item_badge_progress)
        TextView progress;
        @BindView(R.id.item_badge_lock)
        ImageView badgeLock;

        private BadgeViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields from itemView, using the same ids that
            // BadgeCategoryRecyclerAdapter$BadgeViewHolder_ViewBinding looks up.
            ButterKnife.bind(this, itemView);
        }

        void bind(final Badge badge, final int position, final BadgeCategoryItemClickListener listener) {
            name.setText(badge.getBadgeName());

            // Only the "Specific score" type, matched ignoring case, adds the required score: type
            // "Specific score" with score 80 shows "Specific score: 80", and any other type shows
            // the type alone. getBadgeType must not be null.
            if(badge.getBadgeType().equalsIgnoreCase("Specific score")) {
                String s = badge.getBadgeType() + ": " + badge.getBadgeScoreRequired();
                criteria.setText(s);
            }
            else {
                criteria.setText(badge.getBadgeType());
            }
            status.setText(badge.getBadgeNature());

            // An empty image string falls back to the bundled default badge drawable; otherwise
            // the string is loaded as a URL.
            if(badge.getBadgeImage().length() == 0) {
                imageLoader.loadDrawable(ContextCompat.getDrawable(context, R.drawable.default_badge_1), image);
            }
            else {
                imageLoader.loadUrl(badge.getBadgeImage(), image);
            }

            // Each branch sets both visibilities because holders are reused and may still show a
            // previous badge's state.
            if(badge.isAchieved()) {
                badgeLock.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                progress.setText(R.string.achieved_title);
            }
            else {
                badgeLock.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
            }

            // The payload is {"view", position}, with the position fixed when the row was bound.
            itemView.setOnClickListener(view -> {
                listener.onItemClick(new Object[]{"view", position});
            });
        }
    }

    public interface BadgeCategoryItemClickListener {
        void onItemClick(Object[] objects);
    }
}
