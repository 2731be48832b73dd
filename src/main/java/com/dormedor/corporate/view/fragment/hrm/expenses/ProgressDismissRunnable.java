/*
 * Closes the upload progress dialog on the UI thread after a failed document upload, reusing the
 * title and message strings that uploadDocument used when opening it.
 */
package com.dormedor.corporate.view.fragment.hrm.expenses;

import com.dormedor.corporate.acc_13.app_1.R;

class ProgressDismissRunnable implements Runnable {
    final DocumentUploadCallback callback;

    ProgressDismissRunnable(DocumentUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ExpenseDetailFragment frag = callback.fragment;
        frag.toggleProgressDialog(
                frag.getContext(),
                frag.getString(R.string.progress_update_document),
                frag.getString(R.string.progress_please_wait),
                false);
    }
}
