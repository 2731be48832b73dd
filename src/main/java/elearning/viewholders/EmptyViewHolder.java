/*
 * Holds a row with no data to bind; its clear method has an empty body.
 */
package elearning.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    public void clear() {

    }
}
