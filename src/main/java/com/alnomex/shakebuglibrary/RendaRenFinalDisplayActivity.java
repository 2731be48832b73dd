/*
 * Shows the last step of a bug report: a screenshot decoded from preferences or a compressed
 * video, a required description and an optional email, then sends everything through a
 * BugReportClient that calls back into this activity. In onCreate, intent extras decide between
 * the image and the video path, and the video path runs prepareVideo, which keeps isCompressing
 * set until compression succeeds. Each gallery button first asks for the storage permission. A
 * picked image replaces the stored screenshot, while a picked video goes to the trim activity and
 * comes back through onActivityResult into prepareVideo. A response with code 200 clears the
 * active-report flag and finishes with the issue id as the result.
 */
package com.alnomex.shakebuglibrary;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toolbar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.rendaren.BugReportClient;
import app.rendaren.BugReportListener;
import com.alnomex.shakebuglibrary.rendaRenCirculaProgressBar.RendaRenCircleProgressView;
import com.alnomex.shakebuglibrary.rendaRenTrimVideo.RendaRenTrimRendaRenVideoActivity;
import com.alnomex.shakebuglibrary.rendaRenVideoOperations.VideoCompressor;
import config.AppConfig;
import com.android.volley.VolleyError;
import mediapicker.MediaPicker;
import ui.spinner.ProgressTextMode;
import app.api.response.ApiResponse;
import app.api.response.ApiStatus;
import app.api.response.EndSessionResponse;
import app.api.response.EventResponse;
import app.api.response.ResponseHolder;
import util.ShakeBugFileHelper;
import util.ShakeBugLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as the BugReportListener for the client built in onCreate; only addIssueResponse does
 * anything, and the other callbacks have empty bodies.
 */
public class RendaRenFinalDisplayActivity extends AppCompatActivity implements
        BugReportListener {


    ImageView imagePreview;
    /**
     * Chosen once in onCreate by API level; the image button and the video button both check and
     * request this same permission.
     */
    private String storagePermission;
    EditText descriptionInput, emailInput;
    /**
     * The bitmap passed to every send, video reports included; when only the video extra is
     * present, onCreate leaves it unset.
     */
    Bitmap capturedBitmap;
    ui.RendaRenAppPreference preferences;
    TextView imageGalleryButton, videoGalleryButton;
    RendaRenCircleProgressView progressView;
    LinearLayout progressContainer;
    VideoView videoView;
    /**
     * A FileProvider content Uri under the authority packageName + ".provider"; it starts as the
     * raw recording and onSuccess replaces it with the compressed output.
     */
    Uri videoUri;
    private TextView errorView;
    private TextView progressTextView;
    /**
     * These codes tell onRequestPermissionsResult which gallery button to click again once the
     * permission is granted.
     */
    int imagePermissionRequestCode = 1999, videoPermissionRequestCode = 1997;
    ImageView sendButton, backButton;
    BugReportClient reportSender;
    TextView titleText;
    Toolbar toolbar;

    /**
     * Matched in onActivityResult so that only results from the trim activity start a new
     * compression.
     */
    int trimRequestCode = 101;
    /**
     * True while a compression is running; validateInput refuses to send while it is set.
     * onSuccess clears it, and so does picking an image.
     */
    boolean isCompressing = false;
    boolean isVideoReport = false;
    ui.RendaRenSessionManager sessionManager;


    @Override
    public void rendaRenInitializeResponse(ApiStatus response) {
    }

    @Override

    public void addIssueResponse(ApiResponse response, String auth) {
        // Code 10 shows a limit message and leaves the screen open. Any code other than 10 or 200
        // has no visible effect here.
        if(response.getCode()==10){
            // No video upload slot
            ui.RendaRenSessionManager.showMessage("You have reached your max video limitation.\n\nUsed Videos:",RendaRenFinalDisplayActivity.this,false);
        }else if (response.getCode() == 200) {
            // success
            preferences.setReportActive(false);
            // The caller gets RESULT_OK with the issue id under "rendaRenMsg". This setResult runs
            // last, so it overrides the one made when an image is picked.
            setResult(RESULT_OK, new Intent().putExtra("rendaRenMsg", response.getData().getIssueId()));
            finish();
        }
    }

    @Override
    public void eventResponse(EventResponse response) {
    }

    @Override
    public void endSessionAppResponse(EndSessionResponse response) {
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RendaRenLayoutResources.activityLayout);

        // The layout brings its own toolbar, which is colored with the accent color further down.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        preferences = new ui.RendaRenAppPreference(this);

        imagePreview = findViewById(RendaRenViewResources.previewImage);
        progressContainer = findViewById(RendaRenViewResources.progressContainer);
        videoView = findViewById(RendaRenViewResources.videoView);


        imageGalleryButton = findViewById(RendaRenViewResources.imageGalleryButton);
        videoGalleryButton = findViewById(RendaRenViewResources.videoGalleryButton);
        errorView=findViewById(RendaRenViewResources.errorView);
        progressTextView = findViewById(RendaRenViewResources.progressTextView);
        toolbar = findViewById(RendaRenViewResources.toolbar);

        imageGalleryButton.setTextColor(AppConfig.getInstance().getAccentColor());
        videoGalleryButton.setTextColor(AppConfig.getInstance().getAccentColor());

        sessionManager = new ui.RendaRenSessionManager();
        progressView = progressContainer.findViewById(RendaRenViewResources.progressView);
        progressView.setTextMode(ProgressTextMode.PERCENT);
        progressView.setMaxValue(100);

        // The screenshot is stored in preferences as Base64 text with Base64.DEFAULT, the same
        // flag the image picker uses when it writes the string.
        if (getIntent().hasExtra("isReplaceImage")) {
            videoView.setVisibility(View.GONE);
            // The Base64 string is decoded twice, once for the bytes and once for their length.
            capturedBitmap = BitmapFactory.decodeByteArray(Base64.decode(preferences.getScreenshotBase64(), Base64.DEFAULT), 0, Base64.decode(preferences.getScreenshotBase64(), Base64.DEFAULT).length);
            imagePreview.setImageBitmap(capturedBitmap);

        }
        // The Uri is built from the raw file right away so a send is always possible.
        // isCompressing blocks that send until prepareVideo has finished.
        if (getIntent().hasExtra("shake_bug_video")) {
            videoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider",
                    new File(getIntent().getExtras().getString("shake_bug_video")));
            isCompressing = true;
            isVideoReport = true;
            prepareVideo(getIntent().getExtras().getString("shake_bug_video"));
        } else {
            videoView.setVisibility(View.GONE);
            capturedBitmap = BitmapFactory.decodeByteArray(Base64.decode(preferences.getScreenshotBase64(), Base64.DEFAULT), 0, Base64.decode(preferences.getScreenshotBase64(), Base64.DEFAULT).length);
            imagePreview.setImageBitmap(capturedBitmap);
        }
        descriptionInput = findViewById(RendaRenViewResources.descriptionInput);
        encodeUrl(descriptionInput.getText().toString());
        emailInput = findViewById(RendaRenViewResources.emailInput);
        toolbar.setBackgroundColor(AppConfig.getInstance().getAccentColor());
        sendButton = findViewById(RendaRenViewResources.sendButton);
        titleText = findViewById(RendaRenViewResources.titleText);
        titleText.setText(AppConfig.getInstance().getTitleText());

        backButton = findViewById(RendaRenViewResources.backButton);
        backButton.setOnClickListener(this::onBackClicked);

        // READ_MEDIA_IMAGES exists from API 33 (TIRAMISU); older versions use
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }


        imageGalleryButton.setOnClickListener(this::onImageGalleryClicked);
        videoGalleryButton.setOnClickListener(this::onVideoGalleryClicked);

        // Passing this activity as the listener routes addIssueResponse and the other callbacks
        // back to this class.
        reportSender = new BugReportClient(RendaRenFinalDisplayActivity.this, RendaRenFinalDisplayActivity.this);

        sendButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    // Image or video is chosen by the preview's visibility. A successful
                    // compression hides imagePreview, and picking an image shows it again, so the
                    // latest choice wins.
                    if (imagePreview.getVisibility() == View.VISIBLE) {
                        // The description is sent exactly as typed.
                        reportSender.sendBugReport(capturedBitmap, descriptionInput.getText().toString(), emailInput.getText().toString(), "bug",
                                RendaRenFinalDisplayActivity.this, false, null);
                    } else {
                        reportSender.sendBugReport(capturedBitmap, descriptionInput.getText().toString(), emailInput.getText().toString(), "bug", RendaRenFinalDisplayActivity.this,
                                true, videoUri);
                    }

                }
            }
        });
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onImageGalleryClicked(View v) {
        System.out.println("We have data " + ContextCompat.checkSelfPermission(this, storagePermission));
        // Without the permission, the request is made and nothing else happens;
        // onRequestPermissionsResult clicks the button again on a grant.
        if (ContextCompat.checkSelfPermission(this,
                storagePermission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{storagePermission}, imagePermissionRequestCode);
        } else {
            // limit(1) guarantees that only images.get(0) is used.
            MediaPicker.MediaPickerProvider.create(RendaRenFinalDisplayActivity.this)
                    .type(MediaPicker.MediaType.ImageGallery)
                    .limit(1)
                    .onResult(images -> {
                                Bitmap imageBitmap = BitmapFactory.decodeFile(images.get(0).getPath());
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                // PNG is lossless, so the quality value of 100 has no effect.
                                imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                // Overwrites the stored screenshot, so onCreate on a later run
                                // with isReplaceImage decodes the picked image instead of the
                                // original capture.
                                preferences.setScreenshotBase64(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                                videoView.setVisibility(View.GONE);
                                isCompressing = false;
                                imagePreview.setVisibility(View.VISIBLE);
                                // The bitmap that will be sent is decoded again from the stored
                                // PNG, while the preview shows the bitmap decoded straight from
                                // the file.
                                capturedBitmap = BitmapFactory.decodeByteArray(Base64.decode(preferences.getScreenshotBase64(), Base64.DEFAULT), 0, Base64.decode(preferences.getScreenshotBase64(), Base64.DEFAULT).length);
                                imagePreview.setImageBitmap(imageBitmap);
                                // The caller is told the image was replaced even if the user
                                // leaves with back. A later successful send replaces this result
                                // with the issue id.
                                Intent intent = new Intent(getApplicationContext(), RendaRenDisplayScreenActivity.class);
                                intent.putExtra("isReplaceImage", "true");
                                setResult(RESULT_OK, intent);

                                return null;
                            }
                    );
        }
    }

    private void onVideoGalleryClicked(View v) {

        if (ContextCompat.checkSelfPermission(this, storagePermission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{storagePermission}, videoPermissionRequestCode);
        } else {
            MediaPicker.MediaPickerProvider.create(RendaRenFinalDisplayActivity.this)
                    .limit(1)
                    .type(MediaPicker.MediaType.VideoGallery)
                    .onResult(video -> {
                                // The trim activity reads the path under trimVideoKey and returns
                                // the trimmed path under the same key to onActivityResult.
                                Intent intent = new Intent(RendaRenFinalDisplayActivity.this, RendaRenTrimRendaRenVideoActivity.class);
                                intent.putExtra(getString(R.string.trimVideoKey), video.get(0).getPath());
                                RendaRenFinalDisplayActivity.this.startActivityForResult(intent, trimRequestCode);
                                return null;
                            }
                    );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One permission was requested, so a grant yields exactly one entry. An empty array, as on
        // a cancelled request, does nothing.
        if (requestCode == imagePermissionRequestCode) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                imageGalleryButton.callOnClick();
            }
        } else if (requestCode == videoPermissionRequestCode) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                videoGalleryButton.callOnClick();
            }
        }
    }

    private boolean validateInput() {
        // This check comes first and fails silently, with no error shown, while a video is still
        // compressing.
        if (isCompressing) {
            return false;
        } else if (descriptionInput.getText().toString().trim().equals("")) {
            descriptionInput.setError(getResources().getString(R.string.descriptionRequired));
            descriptionInput.requestFocus();
            return false;
        } else if (!emailInput.getText().toString().trim().equals("")) {
            if (!isValidEmail(emailInput.getText().toString().trim())) {
                emailInput.setError(getResources().getString(R.string.invalidEmail));
                emailInput.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Decodes form-URL text as UTF-8, for example "a+b%21" becomes "a b!". Every JVM supports
     * UTF-8, so the catch branch only returns the input unchanged.
     */
    public static String decodeUrl(String url) {

        String decodeString;
        try {
            decodeString = java.net.URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            decodeString = url;
        }
        return decodeString;
    }

    /**
     * Encodes as form-URL text in UTF-8, for example "a b!" becomes "a+b%21". The catch branch
     * falls back to the input unchanged.
     */
    public static String encodeUrl(String url) {

        String encodeString;
        try {
            encodeString = java.net.URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodeString = url;
        }
        return encodeString;
    }

    /**
     * Null or empty input returns false before the pattern is tried.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Compresses a video into a new output path and then plays the result. The first frame serves
     * as a probe: if getFrameAtTime returns null, only the error text is shown and no compression
     * starts.
     */
    private void prepareVideo(String videoPath) {

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoPath);
        Bitmap bitmap = mmr.getFrameAtTime();
        if (bitmap != null) {
            String destPath = ShakeBugFileHelper.Companion.createOutputPath(RendaRenFinalDisplayActivity.this, "VIDEO");
            // The progress dialog is shown before compress is called and again in onStart, so it
            // is visible from the moment compression is requested.
            sessionManager.showProgress(RendaRenFinalDisplayActivity.this);

            VideoCompressor.compress(videoPath, destPath, new VideoCompressor.CompressionCallback() {

                @Override
                public void onStart() {
                    sessionManager.showProgress(RendaRenFinalDisplayActivity.this);
                    ShakeBugLogger.log(RendaRenFinalDisplayActivity.this, "Start at: " + new SimpleDateFormat("HH:mm:ss", getCurrentLocale()).format(new Date()) + "\n");
                }

                @Override
                public void onSuccess() {
                    // Hides the image preview, points videoUri at the compressed file and starts
                    // playback with media controls. Only after that is isCompressing cleared so
                    // sending is allowed.
                    sessionManager.hideProgress();
                    imagePreview.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    MediaController controller = new MediaController(RendaRenFinalDisplayActivity.this);
                    videoUri = FileProvider.getUriForFile(RendaRenFinalDisplayActivity.this, getApplicationContext().getPackageName() + ".provider",
                            new File(destPath));
                    controller.setAnchorView(videoView);
                    videoView.setMediaController(controller);
                    videoView.setVideoURI(videoUri);
                    videoView.requestFocus();
                    videoView.start();
                    isCompressing = false;
                }

                @Override
                public void onError() {
                    // Shows the failure text and hides progress; isCompressing keeps the value it
                    // had.
                    errorView.setText(getString(R.string.compressFailed));
                    sessionManager.hideProgress();
                    ShakeBugLogger.log(RendaRenFinalDisplayActivity.this, "Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", getCurrentLocale()).format(new Date()));
                }

                @Override
                public void onProgress(float percent) {
                    // progressView's maximum was set to 100 in onCreate, so the percent maps
                    // directly; for example 42.5 shows "42.5%" and fills the ring almost halfway.
                    progressTextView.setText(String.valueOf(percent) + "%");
                    progressView.setValue(percent);
                }
            });
        } else {
            errorView.setText(getString(R.string.compressFailed));
        }

    }


    @Override
    public void startSessionAppResponse(ResponseHolder response) {

    }

    @Override
    public void onFailure(VolleyError error) {
    }


    @Override
    protected void onDestroy() {
        // Stops playback before the activity is torn down.
        if (videoView != null)
            videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Clears the active-report flag, just as a successful send does, before leaving the
        // screen.
        preferences.setReportActive(false);
        super.onBackPressed();
    }

    @Override

    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled trim or one with no data keeps the current video and state.
        if (resultCode == RESULT_OK && requestCode == trimRequestCode && data != null) {
            if (data.hasExtra(getResources().getString(R.string.trimVideoKey))) {
                // Stops the current video before its Uri is replaced and the trimmed file is
                // compressed.
                videoView.stopPlayback();
                videoUri = FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".provider",
                        new File(data.getExtras().getString(getString(R.string.trimVideoKey))));
                isCompressing = true;
                prepareVideo(data.getExtras().getString(getString(R.string.trimVideoKey)));
            }
        }
    }


    /**
     * On API 24+ (N), returns the first locale of the configuration's list.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getLocaleFromList(Configuration config) {
        return config.getLocales().get(0);
    }

    /**
     * Reads the single locale field that configurations used before API 24.
     */
    public static Locale getLocaleLegacy(Configuration config) {
        return config.locale;
    }

    /**
     * Picks between the two helpers by SDK level; the result formats the "HH:mm:ss" timestamps in
     * the compression log lines.
     */
    private Locale getCurrentLocale() {
        Locale currentLocale;
        Configuration config = getResources().getConfiguration();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            currentLocale = getLocaleFromList(config);
        } else {
            currentLocale = getLocaleLegacy(config);
        }
        return currentLocale;
    }

}
