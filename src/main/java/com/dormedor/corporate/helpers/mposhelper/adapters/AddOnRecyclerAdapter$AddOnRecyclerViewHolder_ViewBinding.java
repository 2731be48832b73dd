/*
 * Wires an option row's name, price and radio views into the AddOnRecyclerViewHolder by id, and
 * the constructor fails if any of them is missing or has the wrong type. Calling unbind clears the
 * three fields and the target, and a second call throws IllegalStateException.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class AddOnRecyclerAdapter$AddOnRecyclerViewHolder_ViewBinding implements Unbinder {
    private AddOnRecyclerAdapter.AddOnRecyclerViewHolder target;

    public AddOnRecyclerAdapter$AddOnRecyclerViewHolder_ViewBinding(AddOnRecyclerAdapter.AddOnRecyclerViewHolder target, View source) {
        this.target = target;
        target.name = Utils.findRequiredViewAsType(source, R.id.addon_item_name, "field 'name'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.addon_item_price, "field 'price'", TextView.class);
        target.radio = Utils.findRequiredViewAsType(source, R.id.addon_item_radio, "field 'radio'", RadioButton.class);
    }

    public void unbind() {
        AddOnRecyclerAdapter.AddOnRecyclerViewHolder target = this.target;
        // Target becomes null after the first unbind; this check turns a repeated call into an
        // exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.name = null;
            target.price = null;
            target.radio = null;
        }
    }
}
