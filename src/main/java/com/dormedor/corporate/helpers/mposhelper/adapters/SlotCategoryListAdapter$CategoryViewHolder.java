/*
 * Declares a package-private view holder whose only constructor hands the base class a null item
 * view.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import androidx.recyclerview.widget.RecyclerView;

class SlotCategoryListAdapter$CategoryViewHolder extends RecyclerView.ViewHolder {
    protected SlotCategoryListAdapter$CategoryViewHolder() {
        super(null);
    }
}
