/*
 * Declares a field-less ViewHolder type whose protected constructor passes null as the item view.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import androidx.recyclerview.widget.RecyclerView;

class GlossaryAssociationsRecyclerAdapter$RecommendedCourseViewHolder extends RecyclerView.ViewHolder {

    protected GlossaryAssociationsRecyclerAdapter$RecommendedCourseViewHolder() {
        super(null);
    }
}
