/*
 * Wires a leave detail screen to its layout. The constructor finds seventeen views in source by id
 * and stores each in the matching LeaveDetailView field, and unbind sets all of them back to null.
 * Every lookup is required and typed, so a missing id or a view of another class stops the binding
 * with the quoted field name in the error.
 */
package com.dormedor.corporate.view.fragment.hrm.leave;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class LeaveDetailView_ViewBinding implements Unbinder {

    private LeaveDetailView target;

    @UiThread
    public LeaveDetailView_ViewBinding(LeaveDetailView target, View source) {
        this.target = target;

        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.leave_detail_view_group, "field 'viewGroup'", ConstraintLayout.class);
        // The toolbar views come from ids with the toolbar_elearning prefix, the same ids
        // LeaveView binds, so both screens need views with those ids in their layouts.
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_layout, "field 'searchLayout'", ConstraintLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
        target.dateFrom = Utils.findRequiredViewAsType(source, R.id.leave_detail_from, "field 'dateFrom'", TextView.class);
        target.dateTo = Utils.findRequiredViewAsType(source, R.id.leave_detail_to, "field 'dateTo'", TextView.class);
        target.dateCountTitle = Utils.findRequiredViewAsType(source, R.id.leave_detail_total_title, "field 'dateCountTitle'", TextView.class);
        target.dateCount = Utils.findRequiredViewAsType(source, R.id.leave_detail_total_count, "field 'dateCount'", TextView.class);
        target.leaveDetailDocumentLayout = Utils.findRequiredViewAsType(source, R.id.leave_detail_document_layout, "field 'leaveDetailDocumentLayout'", ConstraintLayout.class);
        target.attachDocument = Utils.findRequiredViewAsType(source, R.id.leave_detail_document_title, "field 'attachDocument'", TextView.class);
        // The document and status chips are AutoLabelUI views from the autolabel library rather
        // than plain text views.
        target.selectedDocument = Utils.findRequiredViewAsType(source, R.id.leave_detail_document_selected, "field 'selectedDocument'", AutoLabelUI.class);
        target.leaveStatusLayout = Utils.findRequiredViewAsType(source, R.id.leave_detail_status_layout, "field 'leaveStatusLayout'", ConstraintLayout.class);
        target.leaveStatus = Utils.findRequiredViewAsType(source, R.id.leave_detail_status, "field 'leaveStatus'", AutoLabelUI.class);
        // The note is the only editable view bound here, typed as EditText so the detail screen
        // can read or change its text.
        target.leaveNote = Utils.findRequiredViewAsType(source, R.id.leave_detail_note, "field 'leaveNote'", EditText.class);
        target.leaveApply = Utils.findRequiredViewAsType(source, R.id.leave_detail_apply, "field 'leaveApply'", TextView.class);
        target.cancelLeave = Utils.findRequiredViewAsType(source, R.id.leave_cancel, "field 'cancelLeave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveDetailView target = this.target;
        // Clearing target first makes a second unbind throw instead of resetting the fields twice;
        // the resets below drop the screen's references to its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewGroup = null;
        target.toolbarLayout = null;
        target.searchLayout = null;
        target.back = null;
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
