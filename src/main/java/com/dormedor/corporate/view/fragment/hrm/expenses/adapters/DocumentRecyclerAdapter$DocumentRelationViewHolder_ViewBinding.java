/*
 * Connects a document row holder to its layout. The constructor looks up the title and status text
 * views in the row view and stores them in the holder's fields, and unbind clears them again. Each
 * lookup requires the id to be present in source as a TextView, or construction fails with the
 * quoted field name in the error.
 */
package com.dormedor.corporate.view.fragment.hrm.expenses.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class DocumentRecyclerAdapter$DocumentRelationViewHolder_ViewBinding implements Unbinder {

    private DocumentRecyclerAdapter.DocumentRelationViewHolder target;

    @UiThread
    public DocumentRecyclerAdapter$DocumentRelationViewHolder_ViewBinding(
            DocumentRecyclerAdapter.DocumentRelationViewHolder target, View
            source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.item_document_relation_title, "field 'title'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.item_document_relation_status, "field 'status'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DocumentRecyclerAdapter.DocumentRelationViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.status = null;
    }
}
