/*
 * Attaches 18 views of the leave-detail layout to LeaveDetailViewDialog's fields and detaches them
 * again. The constructor runs once per inflated view and sets every field from a required, typed
 * lookup on source. unbind reverses it by nulling the same fields. The binding's own reference to
 * the dialog doubles as its state: set while bound, null once unbound.
 */
package com.dormedor.corporate.view.fragment.hrm.leave.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class LeaveDetailViewDialog_ViewBinding implements Unbinder {
    /**
     * Set only by the constructor and nulled by unbind; a null value here marks the binding as
     * already spent.
     */
    private LeaveDetailViewDialog target;

    /**
     * Every lookup goes through Utils.findRequiredViewAsType with the field name as text, so a missing or wrongly typed
     * view shows up here by name. Field order does not matter because each lookup is independent.
     */
    public LeaveDetailViewDialog_ViewBinding(LeaveDetailViewDialog target, View source) {
        this.target = target;

        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.leave_detail_view_group, "field 'viewGroup'", ConstraintLayout.class);
        // These toolbar IDs are the same ones LeaveViewDialog_ViewBinding looks up, so this layout
        // must include that shared toolbar; topRightIcon here is the ID the list dialog binds as
        // iconCalender.
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_layout, "field 'searchLayout'", ConstraintLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
        target.topRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_notification, "field 'topRightIcon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
        target.dateFrom = Utils.findRequiredViewAsType(source, R.id.leave_detail_from, "field 'dateFrom'", TextView.class);
        target.dateTo = Utils.findRequiredViewAsType(source, R.id.leave_detail_to, "field 'dateTo'", TextView.class);
        target.dateCountTitle = Utils.findRequiredViewAsType(source, R.id.leave_detail_total_title, "field 'dateCountTitle'", TextView.class);
        target.dateCount = Utils.findRequiredViewAsType(source, R.id.leave_detail_total_count, "field 'dateCount'", TextView.class);
        // The document and status sections each have a wrapping layout plus content views, so the
        // layout must contain both levels for every lookup to succeed.
        target.leaveDetailDocumentLayout = Utils.findRequiredViewAsType(source,
                R.id.leave_detail_document_layout,
                "field 'leaveDetailDocumentLayout'",
                ConstraintLayout.class);
        target.attachDocument = Utils.findRequiredViewAsType(source, R.id.leave_detail_document_title, "field 'attachDocument'", TextView.class);
        // selectedDocument and leaveStatus are AutoLabelUI widgets from the autolabel library; a
        // plain view under these IDs fails the typed lookup.
        target.selectedDocument = Utils.findRequiredViewAsType(source,
                R.id.leave_detail_document_selected,
                "field 'selectedDocument'",
                AutoLabelUI.class);
        target.leaveStatusLayout = Utils.findRequiredViewAsType(source,
                R.id.leave_detail_status_layout,
                "field 'leaveStatusLayout'",
                ConstraintLayout.class);
        target.leaveStatus = Utils.findRequiredViewAsType(source, R.id.leave_detail_status, "field 'leaveStatus'", AutoLabelUI.class);
        // leaveNote is the only EditText bound here; the rest are TextView, ImageView, AutoLabelUI
        // or layouts.
        target.leaveNote = Utils.findRequiredViewAsType(source, R.id.leave_detail_note, "field 'leaveNote'", EditText.class);
        target.leaveApply = Utils.findRequiredViewAsType(source, R.id.leave_detail_apply, "field 'leaveApply'", TextView.class);
        // cancelLeave is found by leave_cancel, an ID outside the leave_detail_ naming that the
        // other content views share.
        target.cancelLeave = Utils.findRequiredViewAsType(source, R.id.leave_cancel, "field 'cancelLeave'", TextView.class);
    }

    @Override
    public void unbind() {
        LeaveDetailViewDialog target = this.target;
        // The target is first read into a local so that the check and the clearing act on one
        // value; a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the dialog keeps no views after
        // unbinding; a field added above needs a matching line here.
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
