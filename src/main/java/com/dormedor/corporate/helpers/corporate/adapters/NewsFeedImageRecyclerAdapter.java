/*
 * Shows news feed images in a list, loading each model's image URL into its row and sizing the
 * image box to the model's aspect ratio. A single ImageLoader is made per adapter from the given
 * context and shared by every row. Taps go to the listener as an array of an action tag, -1 and
 * the position.
 */
package com.dormedor.corporate.helpers.corporate.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.NewsFeedImageModel;

import java.util.ArrayList;

import image.ImageLoader;

public class NewsFeedImageRecyclerAdapter extends RecyclerView.Adapter<NewsFeedImageRecyclerAdapter.NewsFeedImageViewHolder> {

    private ArrayList<NewsFeedImageModel> images;
    private NewsFeedImageClickListener listener;
    /**
     * Built in the constructor and used by every bind, including binds of recycled holders, each
     * time with that row's URL and image view.
     */
    private ImageLoader imageLoader;

    public NewsFeedImageRecyclerAdapter(Context context, ArrayList<NewsFeedImageModel> images, NewsFeedImageClickListener listener) {
        this.listener = listener;
        this.images = images;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public NewsFeedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_feed_image, parent, false);
        return new NewsFeedImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NewsFeedImageViewHolder holder, int position) {
        NewsFeedImageModel imageModel = images.get(position);
        holder.bind(imageModel, position, listener);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class NewsFeedImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_news_feed_layout)
        ConstraintLayout layout;

        @BindView(R.id.item_news_feed_image)
        ImageView newsFeedImage;

        private NewsFeedImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(NewsFeedImageModel model, int position, NewsFeedImageClickListener listener) {
            imageLoader.loadImage(model.getImageUrl(), newsFeedImage);
            // Runs on every bind, because a recycled holder keeps the ratio of the image it showed
            // before.
            applyAspectRatio(model.getAspectRatio());
            itemView.setOnClickListener(v -> onItemClick(listener, position, v));
        }

        /**
         * The ratio string goes straight to ConstraintSet.setDimensionRatio, which accepts forms
         * such as "16:9" or "1.5". Cloning the layout first keeps its other constraints, and
         * applyTo writes the new ratio back onto the image view.
         */
        private void applyAspectRatio(String aspectRatio) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(layout);
            constraintSet.setDimensionRatio(newsFeedImage.getId(), aspectRatio);
            constraintSet.applyTo(layout);
        }

        private static void onItemClick(NewsFeedImageClickListener listener, int position, View v) {
            // The array holds, in order, the action "select_image", -1 and the clicked position.
            // Receivers read it by index, so that order must stay fixed.
            listener.onSelect(new Object[]{"select_image", -1, position});
        }
    }

    public interface NewsFeedImageClickListener {
        void onSelect(Object[] object);
    }
}
