/*
 * Gathers the view ids of the report screen and the splash from the library's R class into public
 * constants. Other code can then look up the toolbar, preview, progress, gallery, input and close
 * views through one class.
 */
package com.alnomex.shakebuglibrary;

/**
 * View ids of the report screen and the splash.
 */
public final class RendaRenViewResources {

    public static final int toolbar = R.id.shake_bug_toolbar;
    public static final int backButton = R.id.shake_bug_back;
    public static final int titleText = R.id.shake_bug_title;
    public static final int sendButton = R.id.shake_bug_send;
    public static final int previewImage = R.id.shake_bug_preview_image;
    public static final int videoView = R.id.shake_bug_video_view;
    public static final int progressContainer = R.id.shake_bug_progress_container;
    public static final int progressView = R.id.shake_bug_progress_view;
    public static final int progressTextView = R.id.shake_bug_progress_text;
    public static final int errorView = R.id.shake_bug_error;
    public static final int imageGalleryButton = R.id.shake_bug_image_gallery;
    public static final int videoGalleryButton = R.id.shake_bug_video_gallery;
    public static final int descriptionInput = R.id.shake_bug_description;
    public static final int emailInput = R.id.shake_bug_email;
    public static final int closeButton = R.id.shake_bug_splash_close;
}
