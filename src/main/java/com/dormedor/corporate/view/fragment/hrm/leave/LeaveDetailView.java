/*
 * Adds only a factory. The data array goes in through setData, and when this is not shown as a
 * dialog the inherited close() uses the host's back press.
 */
package com.dormedor.corporate.view.fragment.hrm.leave;

import com.dormedor.corporate.view.fragment.hrm.leave.popup.LeaveDetailViewDialog;

/**
 * The leave detail as a full screen of the HRM drawer (LeaveView posts it through MainView):
 * the same leave view, cancel and application as the popup, bound by LeaveDetailView_ViewBinding.
 */
public class LeaveDetailView extends LeaveDetailViewDialog {

    public static LeaveDetailView newInstance(Object[] data) {
        LeaveDetailView view = new LeaveDetailView();
        view.setData(data);
        return view;
    }
}
