/*
 * ButterKnife.bind in ContactFilterView builds this binder. The constructor fills the four
 * @BindView fields from the inflated view, which is why those fields are not private. unbind sets
 * them to null, so the fragment no longer holds the old views.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class ContactFilterView_ViewBinding implements Unbinder {
    private ContactFilterView target;

    public ContactFilterView_ViewBinding(ContactFilterView target, View source) {
        this.target = target;

        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.contact_filter_view_group, "field 'viewGroup'", ConstraintLayout.class);
        // toolbar is bound here even though ContactFilterView only ever hides it.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.contact_filter_toolbar, "field 'toolbar'", ConstraintLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contact_filter_recycler, "field 'recyclerView'", RecyclerView.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.contact_filter_empty_title, "field 'emptyTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ContactFilterView target = this.target;
        // A second unbind finds target already cleared and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewGroup = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.emptyTitle = null;
    }
}
