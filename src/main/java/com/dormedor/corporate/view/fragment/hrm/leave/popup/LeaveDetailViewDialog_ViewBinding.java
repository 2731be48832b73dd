package com.dormedor.corporate.view.fragment.hrm.leave.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dormedor.corporate.acc_13.app_1.R;

import n1.a_2;

/**
 * Binds each view field of a LeaveDetailViewDialog to its view in the inflated layout, and clears
 * those fields again on unbind.
 */
public class LeaveDetailViewDialog_ViewBinding implements Unbinder {
    private LeaveDetailViewDialog target;

    /**
     * Every lookup goes through a_2.d with the field name as text, so a missing or wrongly typed
     * view shows up here by name. Field order does not matter because each lookup is independent.
     */
    public LeaveDetailViewDialog_ViewBinding(LeaveDetailViewDialog target, View source) {
        this.target = target;

        target.viewGroup = a_2.d(source, R.id.leave_detail_view_group, "field 'viewGroup'", ConstraintLayout.class);
        // The toolbar ids are shared with other toolbar layouts, so they must also exist in this
        // dialog's layout or binding fails.
        target.toolbarLayout = a_2.d(source, R.id.toolbar_elearning_toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
        target.searchLayout = a_2.d(source, R.id.toolbar_elearning_search_layout, "field 'searchLayout'", ConstraintLayout.class);
        target.back = a_2.d(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
        target.topRightIcon = a_2.d(source, R.id.toolbar_elearning_notification, "field 'topRightIcon'", ImageView.class);
        target.title = a_2.d(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
        target.dateFrom = a_2.d(source, R.id.leave_detail_from, "field 'dateFrom'", TextView.class);
        target.dateTo = a_2.d(source, R.id.leave_detail_to, "field 'dateTo'", TextView.class);
        target.dateCountTitle = a_2.d(source, R.id.leave_detail_total_title, "field 'dateCountTitle'", TextView.class);
        target.dateCount = a_2.d(source, R.id.leave_detail_total_count, "field 'dateCount'", TextView.class);
        target.leaveDetailDocumentLayout = a_2.d(source,
                R.id.leave_detail_document_layout,
                "field 'leaveDetailDocumentLayout'",
                ConstraintLayout.class);
        target.attachDocument = a_2.d(source, R.id.leave_detail_document_title, "field 'attachDocument'", TextView.class);
        target.selectedDocument = a_2.d(source,
                R.id.leave_detail_document_selected,
                "field 'selectedDocument'",
                AutoLabelUI.class);
        target.leaveStatusLayout = a_2.d(source,
                R.id.leave_detail_status_layout,
                "field 'leaveStatusLayout'",
                ConstraintLayout.class);
        target.leaveStatus = a_2.d(source, R.id.leave_detail_status, "field 'leaveStatus'", AutoLabelUI.class);
        target.leaveNote = a_2.d(source, R.id.leave_detail_note, "field 'leaveNote'", EditText.class);
        target.leaveApply = a_2.d(source, R.id.leave_detail_apply, "field 'leaveApply'", TextView.class);
        target.cancelLeave = a_2.d(source, R.id.leave_cancel, "field 'cancelLeave'", TextView.class);
    }

    @Override
    public void unbind() {
        LeaveDetailViewDialog target = this.target;
        // A second unbind throws rather than passing silently, so callers must unbind exactly once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so this binding no longer holds the dialog
        // even if a later assignment fails.
        this.target = null;

        // Nulling every bound view lets the view tree be collected while the dialog object lives
        // on. Any field added to the constructor needs a matching line here.
        target.viewGroup = null;
        target.toolbarLayout = null;
        target.searchLayout = null;
        target.back = null;
        target.topRightIcon = null;
        target.title = null;
        target.dateFrom = null;
        target.dateTo = null;
        target.dateCountTitle = null;
        target.dateCount = null;
        target.leaveDetailDocumentLayout = null;
        target.attachDocument = null;
        target.selectedDocument = null;
        target.leaveStatusLayout = null;
        target.leaveStatus = null;
        target.leaveNote = null;
        target.leaveApply = null;
        target.cancelLeave = null;
    }
}
