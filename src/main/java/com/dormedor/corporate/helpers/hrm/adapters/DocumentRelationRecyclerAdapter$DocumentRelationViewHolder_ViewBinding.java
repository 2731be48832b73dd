/*
 * Connects the title and status texts of a document row to
 * DocumentRelationRecyclerAdapter.DocumentRelationViewHolder, and clears them again. The
 * constructor finds each view by id under the row root and casts it, failing with the quoted field
 * name if the id is absent. unbind nulls both fields once and throws on a second call.
 */
package com.dormedor.corporate.helpers.hrm.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class DocumentRelationRecyclerAdapter$DocumentRelationViewHolder_ViewBinding
        implements Unbinder {
    private DocumentRelationRecyclerAdapter.DocumentRelationViewHolder target;

    public DocumentRelationRecyclerAdapter$DocumentRelationViewHolder_ViewBinding(
            DocumentRelationRecyclerAdapter.DocumentRelationViewHolder target, View source) {
        this.target = target;

        target.title =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.item_document_relation_title,
                        "field 'title'",
                        TextView.class);
        target.status =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.item_document_relation_status,
                        "field 'status'",
                        TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DocumentRelationRecyclerAdapter.DocumentRelationViewHolder target =
                this.target;
        // A null target means bindings were already cleared, so the call is refused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later unbind reaches the check above.
        this.target = null;

        target.title = null;
        target.status = null;
    }
}
