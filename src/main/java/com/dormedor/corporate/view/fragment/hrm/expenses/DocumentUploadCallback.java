/*
 * Receives the result of a document upload and moves it onto the UI thread. On success the URL
 * goes to the fragment's postExpenseDocument along with the stored DocumentPost; on failure only
 * the upload progress dialog is closed. Neither happens if the fragment no longer has an activity
 * when the callback fires.
 */
package com.dormedor.corporate.view.fragment.hrm.expenses;

import android.app.Activity;

import app.hrm.UploadListener;

import com.dormedor.corporate.helpers.hrm.models.ResponseModels;

class DocumentUploadCallback implements UploadListener {
    final ExpenseDetailFragment fragment;
    final ResponseModels.DocumentPost post;

    DocumentUploadCallback(ExpenseDetailFragment fragment, ResponseModels.DocumentPost post) {
        this.fragment = fragment;
        this.post = post;
    }

    @Override
    public void onSuccess(String url) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new AttachUrlRunnable(this, url));
        }
    }

    @Override
    public void onFailure(String error) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ProgressDismissRunnable(this));
        }
    }
}
