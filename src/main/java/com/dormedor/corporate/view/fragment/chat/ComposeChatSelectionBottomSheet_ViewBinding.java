/*
 * Connects ComposeChatSelectionBottomSheet to its layout. The constructor writes the close view
 * and the recycler into the sheet's fields, and unbind clears them once and throws if called
 * again.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

public class ComposeChatSelectionBottomSheet_ViewBinding implements Unbinder {

    private ComposeChatSelectionBottomSheet target;

    public ComposeChatSelectionBottomSheet_ViewBinding(ComposeChatSelectionBottomSheet target, View source) {
        this.target = target;

        // The close view is taken as a plain View, so its type is not checked, while the recycler
        // must be a RecyclerView.
        target.close = Utils.findRequiredView(source, R.id.compose_selection_bottomsheet_close_helper_view, "field 'close'");
        target.recycler = Utils.findRequiredViewAsType(source, R.id.compose_selection_bottomsheet_recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ComposeChatSelectionBottomSheet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close = null;
        target.recycler = null;
    }
}
