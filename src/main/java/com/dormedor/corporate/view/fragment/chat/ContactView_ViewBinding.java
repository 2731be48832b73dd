/*
 * Binds ContactView's eleven @BindView fields to views in the layout its onCreateView inflates,
 * when ButterKnife.bind runs in onViewCreated. unbind later sets each of them back to null. Eight
 * of the ids are toolbar_elearning toolbar ids, some of which ContactFilterParentView_ViewBinding
 * also uses.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class ContactView_ViewBinding implements Unbinder {
    private ContactView target;

    public ContactView_ViewBinding(ContactView target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is absent from source or the view
        // has another class. A layout without, for example, the search close icon therefore fails
        // here rather than at first use.
        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.contact_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search, "field 'search'", ImageView.class);
        // filter takes the toolbar's notification slot, and ContactView swaps its image to the
        // filter icon.
        target.filter = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_notification, "field 'filter'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contact_recycler, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.contact_progress, "field 'progressBar'", ProgressBar.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_layout, "field 'searchLayout'", ConstraintLayout.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_et, "field 'searchEt'", EditText.class);
        target.searchClose = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_close, "field 'searchClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        ContactView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind hits the check above and
        // throws.
        this.target = null;

        target.viewGroup = null;
        target.back = null;
        target.title = null;
        target.search = null;
        target.filter = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.toolbarLayout = null;
        target.searchLayout = null;
        target.searchEt = null;
        target.searchClose = null;
    }
}
