package app.hrm;

import android.net.Uri;
import android.util.Log;

import com.google.firebase.storage.StorageReference;
import com.dormedor.corporate.view.fragment.chat.MessageView;

public class DocumentUploader {

    public static void upload(final StorageReference firebaseStorageRef, final Uri imageUri, final UploadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The download URL is requested only after putFile succeeds; an upload failure is
                // rethrown so the failure listener runs.
                firebaseStorageRef.putFile(imageUri)
                        .n(task -> {
                            if (task.t()) {
                                return firebaseStorageRef.i();
                            }
                            throw task.o();
                        })
                        .e(task -> {
                            Uri downloadUri = task.p();
                            // A null URL is reported as a failure, so the listener always receives
                            // one of the two calls.
                            if (downloadUri != null) {
                                listener.onSuccess(downloadUri.toString());
                            } else {
                                listener.onFailure("Something went wrong");
                            }
                        })      .j(uri -> {
                            Log.d(MessageView.class.getName(), "Document Upload Success");
                        }).g(e -> {
                            listener.onFailure("Something went wrong");
                        });
            }
        }).start();

    }
}
