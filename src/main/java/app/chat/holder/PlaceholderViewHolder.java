/*
 * Holds a list row that takes up no space: binding hides the view and sets its height to zero, so
 * the RecyclerView lays it out as empty.
 */
package app.chat.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row for an entry the list keeps but does not show (a hidden channel, a leave or attendance
 * request still waiting for its response): item_chat_hide, collapsed to nothing.
 */
public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }

    /** The row stays collapsed; a recycled row is collapsed again. */
    public void bind() {
        itemView.setVisibility(View.GONE);
        // The height is only zeroed when the view already has layout params; otherwise the GONE
        // visibility alone applies.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (params != null) {
            params.height = 0;
            itemView.setLayoutParams(params);
        }
    }
}
