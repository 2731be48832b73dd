/*
 * Downloads the content at a URL into the app's internal files directory and reports the outcome
 * through a callback. The constructor only stores the context, URL and type tag. download()
 * connects, picks a file extension from the tag, copies the response into a file named by the
 * current millisecond time, and then calls onDownloadFinished. All of this runs synchronously on
 * the calling thread, including the callback.
 */
package app.statements;

import android.content.Context;
import android.os.StrictMode;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

public class FileDownloader {
    Context context;

    String url;
    String fileType;

    public FileDownloader(Context context, String url, String fileType) {
        this.url = url;
        this.fileType = fileType;
        this.context = context;
    }


    public void download(DownloadCallback eventListener) {
        String extName;
        try {
            URL url = new URL(this.url);
            // Open a connection to that URL.
            URLConnection ucon = app.http.ApiHost.open(url);
            ucon.connect();

            // Maps the tag to an extension: PDF, IMAGE and WORD get fixed ones, and any other tag
            // is used as the extension itself, so "csv" yields ".csv"; fileType must be non-null,
            // since a switch on null throws NullPointerException, which neither catch handles.
            switch (fileType) {
                case "PDF":
                    extName = ".pdf";
                    break;
                case "IMAGE":
                    extName = ".jpg";
                    break;
                case "WORD":
                    extName = ".docx";
                    break;
                default:
                    extName = "." + fileType;
            }

            ucon.getContentLength();

            // Define input stream to read from the URL connection.
            InputStream is = new BufferedInputStream(ucon.getInputStream(), 8192);


            // Two downloads of the same type in the same millisecond would get the same name and
            // write to the same file.
            String fileName = Calendar.getInstance().getTimeInMillis() + extName;

            // Create an output stream to buffer data read from the file.
            OutputStream os = new FileOutputStream(context.getFilesDir() + "/" + fileName);
            // Only count bytes are written on each pass because the last read can fill part of the
            // 1024-byte buffer; a read result of -1 means end of stream.
            byte data[] = new byte[1024];
            int count;
            while ((count = is.read(data)) != -1) {
                os.write(data, 0, count);
            }

            // Flushing and closing come before the callback so the file it receives is complete.
            os.flush();
            os.close();
            is.close();

            // The builder has no detections enabled, so this replaces any VM policy set earlier in
            // the process with an empty one.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            eventListener.onDownloadFinished(new File(context.getFilesDir(), fileName), fileType, true);
        } catch (FileNotFoundException e) {
            // On failure the file and type are null and ok is false, so callers must check ok
            // before touching the file.
            eventListener.onDownloadFinished(null, null, false);
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            eventListener.onDownloadFinished(null,null, false);
        }
    }

    public interface DownloadCallback {
        void onDownloadFinished(File downloadFile, String fileType, boolean ok);
    }
}
