/*
 * Runs on the UI thread after a successful upload and hands the returned URL and the callback's
 * pending document to the fragment for submission.
 */
package com.dormedor.corporate.view.fragment.hrm.expenses;

class AttachUrlRunnable implements Runnable {
    final DocumentUploadCallback callback;
    final String url;

    AttachUrlRunnable(DocumentUploadCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        callback.fragment.postExpenseDocument(url, callback.post);
    }
}
