/*
 * Uploads a local file URI to a Firebase Storage reference on a new thread, then chains a request
 * for its download URL and reports it through UploadListener.onSuccess. Upload or URL failures
 * reach onFailure through the failure listener, while a successful task with a null URI reaches it
 * through the completion listener.
 */
package app.hrm;

import android.net.Uri;
import android.util.Log;

import com.google.firebase.storage.StorageReference;
import com.dormedor.corporate.view.fragment.chat.MessageView;

public class DocumentUploader {

    public static void upload(final StorageReference firebaseStorageRef, final Uri imageUri, final UploadListener listener) {
        // Task listeners added without an executor run on the main thread, so the UploadListener
        // is called there rather than on this worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                firebaseStorageRef.putFile(imageUri)
                        .continueWithTask(task -> {
                            if (task.isSuccessful()) {
                                return firebaseStorageRef.getDownloadUrl();
                            }
                            // Rethrowing makes the chained task fail, so no download URL is
                            // requested after a failed upload and the failure listener fires
                            // instead.
                            throw task.getException();
                        })
                        .addOnCompleteListener(task -> {
                            // Failed tasks are left to the failure listener below, so onFailure is
                            // not reported a second time from here.
                            if (!task.isSuccessful()) {
                                return;
                            }
                            Uri downloadUri = task.getResult();
                            if (downloadUri != null) {
                                listener.onSuccess(downloadUri.toString());
                            } else {
                                listener.onFailure("Something went wrong");
                            }
                        })      .addOnSuccessListener(uri -> {
                            Log.d(MessageView.class.getName(), "Document Upload Success");
                        }).addOnFailureListener(e -> {
                            listener.onFailure("Something went wrong");
                        });
            }
        }).start();

    }
}
