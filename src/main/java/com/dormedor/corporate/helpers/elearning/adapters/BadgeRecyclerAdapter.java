/*
 * Shows BadgeItem entries with the item_badge layout. Each holder checks whether its item carries
 * a badge; if it does, it fills the row from the badge the same way the category adapter does.
 * Otherwise it shows the item's title, uses its description as the image source and hides the lock
 * and progress views. Taps on either kind of row report {"view", position} to
 * BadgeItemClickListener.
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
import app.elearning2.BadgeItem;

public class BadgeRecyclerAdapter extends RecyclerView.Adapter<BadgeRecyclerAdapter.BadgeViewHolder> {

    private Context context;
    private image.ImageLoader imageLoader;

    private BadgeItemClickListener listener;
    private List<BadgeItem> items;

    public BadgeRecyclerAdapter(Context context, List<BadgeItem> items, BadgeItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;

        imageLoader = new image.ImageLoader(context);
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_badge, parent, false);
        return new BadgeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BadgeViewHolder holder, final int position) {
        holder.bind(items.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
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
            ButterKnife.bind(this, itemView);
        }

        void bind(final BadgeItem item, final int position, final BadgeItemClickListener listener) {
            // A null item also lands in the no-badge branch, which reads the item's title, so the
            // item itself must not be null.
            Badge badge = (item != null) ? item.badge : null;

            if(badge != null) {
                name.setText(badge.getBadgeName());

                // The match ignores case; for example, type "Specific score" with 50 required
                // shows "Specific score: 50".
                if (badge.getBadgeType().equalsIgnoreCase("Specific score")) {
                    String s = badge.getBadgeType() + ": " + badge.getBadgeScoreRequired();
                    criteria.setText(s);
                } else {
                    criteria.setText(badge.getBadgeType());
                }

                status.setText(badge.getBadgeNature());

                // An empty image string loads the default badge drawable; any other value is
                // loaded as a URL.
                if (badge.getBadgeImage().length() == 0) {
                    imageLoader.loadDrawable(ContextCompat.getDrawable(context, R.drawable.default_badge_1), image);
                } else {
                    imageLoader.loadUrl(badge.getBadgeImage(), image);
                }

                // Each branch sets both visibilities because a recycled holder may carry the
                // previous row's state.
                if (badge.isAchieved()) {
                    badgeLock.setVisibility(View.GONE);
                    progress.setVisibility(View.VISIBLE);
                    progress.setText(R.string.achieved_title);
                } else {
                    badgeLock.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                }

                itemView.setOnClickListener(view -> {
                    listener.onItemClick(new Object[]{"view", position});
                });
            }
            else {
                name.setText(item.getTitle());
                // Criteria and status are cleared so a reused holder does not keep text from an
                // earlier badge row.
                criteria.setText("");
                status.setText("");

                // The description is passed to the loader as an image URL, and an empty
                // description falls back to the default badge drawable.
                if(item.getDescription().length() == 0) {
                    imageLoader.loadDrawable(ContextCompat.getDrawable(context, R.drawable.default_badge_1), image);
                }
                else {
                    imageLoader.loadUrl(item.getDescription(), image);
                }

                // Item rows have no achieved state, so the lock and the progress text are both
                // hidden.
                badgeLock.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);

                itemView.setOnClickListener(view -> {
                    listener.onItemClick(new Object[]{"view", position});
                });
            }
        }
    }

    public interface BadgeItemClickListener {
        void onItemClick(Object[] objects);
    }
}
