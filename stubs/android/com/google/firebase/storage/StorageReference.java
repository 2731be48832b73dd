// Stand-in for Firebase Storage (com.google.firebase:firebase-storage, not served): a path under the storage dir.
package com.google.firebase.storage;

import android.app.Application;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StorageReference {
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) continue;
            if (joined.length() > 0) joined.append('/');
            joined.append(part);
        }
        return new StorageReference(root, joined.toString());
    }

    public String getPath() {
        return "/" + path;
    }

    private File file() {
        return new File(root, path);
    }

    /** Copies the content at uri to this path (in the background); the task ends with its file uri. */
    public Task<Uri> putFile(Uri uri) {
        // Firebase's putFile returns an UploadTask whose result is a task snapshot, but here the
        // task's result is the copied file's uri.
        return Tasks.call(IO, () -> {
            File target = file();
            target.getParentFile().mkdirs();
            Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            try (InputStream in = app.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                if (in == null) throw new FileNotFoundException(uri.toString());
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return Uri.fromFile(target);
        });
    }

    /** The uri of the stored file; fails when nothing was stored at this path. */
    public Task<Uri> getDownloadUrl() {
        File target = file();
        if (!target.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location " + getPath()));
        }
        // Gives a local file uri, where Firebase gives an https download URL obtained from its
        // servers.
        return Tasks.forResult(Uri.fromFile(target));
    }
}
