/*
 * Declares the view holder type for stock order item info rows; its only constructor takes no row
 * view.
 */
package com.dormedor.corporate.helpers.wms.adapter.physicalstock;

import androidx.recyclerview.widget.RecyclerView;

class StockInfoItemRecyclerAdapter$StockOrderItemInfoViewHolder extends RecyclerView.ViewHolder {

    protected StockInfoItemRecyclerAdapter$StockOrderItemInfoViewHolder() {
        super(null);
    }
}
