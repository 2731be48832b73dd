/*
 * Connects a contact filter row's view holder to its layout. The constructor finds the row
 * container, the title text and the radio button by id in the given view and stores them in the
 * holder's fields, and unbind sets those fields back to null. Each lookup is required and typed,
 * so a missing id or a view of another class fails during binding.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class ContactFilterRecyclerAdapter$ContactFilterViewHolder_ViewBinding implements Unbinder {
    private ContactFilterRecyclerAdapter.ContactFilterViewHolder target;

    public ContactFilterRecyclerAdapter$ContactFilterViewHolder_ViewBinding(ContactFilterRecyclerAdapter.ContactFilterViewHolder target, View source) {
        this.target = target;

        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.item_contact_filter_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_contact_filter_title, "field 'title'", TextView.class);
        target.radio = Utils.findRequiredViewAsType(source, R.id.item_contact_filter_radio, "field 'radio'", MaterialRadioButton.class);
    }

    @Override
    public void unbind() {
        ContactFilterRecyclerAdapter.ContactFilterViewHolder target = this.target;
        // Clearing target marks this binding as spent, so any later unbind throws at the check
        // above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewGroup = null;
        target.title = null;
        target.radio = null;
    }
}
