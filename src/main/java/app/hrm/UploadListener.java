/*
 * Receives an uploaded file's download URL string, or a failure message.
 */
package app.hrm;

public interface UploadListener {
    public void onSuccess(String downloadUri);
    public void onFailure(String message);
}
