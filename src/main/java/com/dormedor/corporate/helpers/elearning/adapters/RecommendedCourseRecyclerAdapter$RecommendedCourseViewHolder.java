/*
 * Declares a view holder subtype whose only constructor hands null to RecyclerView.ViewHolder as
 * its item view.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import androidx.recyclerview.widget.RecyclerView;

class RecommendedCourseRecyclerAdapter$RecommendedCourseViewHolder
    extends RecyclerView.ViewHolder {
  protected RecommendedCourseRecyclerAdapter$RecommendedCourseViewHolder() {
    super(null);
  }
}
