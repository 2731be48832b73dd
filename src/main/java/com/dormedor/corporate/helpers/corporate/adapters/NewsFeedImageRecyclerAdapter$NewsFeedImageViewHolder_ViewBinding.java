/*
 * Points the layout and image fields of a news feed image row holder at views found by id under a
 * source view, and clears them on unbind. unbind nulls its target reference before the fields, so
 * a second call throws.
 */
package com.dormedor.corporate.helpers.corporate.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class NewsFeedImageRecyclerAdapter$NewsFeedImageViewHolder_ViewBinding implements Unbinder {
  private NewsFeedImageRecyclerAdapter.NewsFeedImageViewHolder target;

  public NewsFeedImageRecyclerAdapter$NewsFeedImageViewHolder_ViewBinding(
      NewsFeedImageRecyclerAdapter.NewsFeedImageViewHolder target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a different view class throws with the field
    // named, so the row layout must hold both.
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_news_feed_layout, 
        "field 'layout'", ConstraintLayout.class);
    target.newsFeedImage = Utils.findRequiredViewAsType(source, R.id.item_news_feed_image, 
        "field 'newsFeedImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsFeedImageRecyclerAdapter.NewsFeedImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.newsFeedImage = null;
  }
}
