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

import n1.a_2;

/**
 * Binds the contact view's fields to views found under the given source view.
 */
public class ContactView_ViewBinding implements Unbinder {
    private ContactView target;

    public ContactView_ViewBinding(ContactView target, View source) {
        this.target = target;

        target.viewGroup = a_2.d(source, R.id.contact_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.back = a_2.d(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
        target.title = a_2.d(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
        target.search = a_2.d(source, R.id.toolbar_elearning_search, "field 'search'", ImageView.class);
        // The toolbar notification slot is used here as the filter button.
        target.filter = a_2.d(source, R.id.toolbar_elearning_notification, "field 'filter'", ImageView.class);
        target.recyclerView = a_2.d(source, R.id.contact_recycler, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = a_2.d(source, R.id.contact_progress, "field 'progressBar'", ProgressBar.class);
        // The toolbar and search layouts take turns being visible; showSearch and hideSearch swap
        // them.
        target.toolbarLayout = a_2.d(source, R.id.toolbar_elearning_toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
        target.searchLayout = a_2.d(source, R.id.toolbar_elearning_search_layout, "field 'searchLayout'", ConstraintLayout.class);
        target.searchEt = a_2.d(source, R.id.toolbar_elearning_search_et, "field 'searchEt'", EditText.class);
        target.searchClose = a_2.d(source, R.id.toolbar_elearning_search_close, "field 'searchClose'", ImageView.class);
    }
}
