/*
 * Wires LeaveTypeBottomSheet's close view and recycler to its layout by id and clears both on
 * unbind, which throws if called a second time.
 */
package com.dormedor.corporate.view.fragment.hrm.leave;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class LeaveTypeBottomSheet_ViewBinding implements Unbinder {

    private LeaveTypeBottomSheet target;

    @UiThread
    public LeaveTypeBottomSheet_ViewBinding(LeaveTypeBottomSheet target, View source) {
        this.target = target;

        // close is looked up as a plain View, so any view type works for that id, while the
        // recycler must be a RecyclerView.
        target.close = Utils.findRequiredView(source, R.id.leave_type_bottomsheet_close_helper_view, "field 'close'");
        target.recycler = Utils.findRequiredViewAsType(source, R.id.leave_type_bottomsheet_recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveTypeBottomSheet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close = null;
        target.recycler = null;
    }
}
