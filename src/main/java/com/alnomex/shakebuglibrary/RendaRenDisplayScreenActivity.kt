/*
 * Runs the screen where a user marks up a saved screenshot, attaches a gallery video, or records
 * the screen for a report. The screenshot travels as Base64 in RendaRenAppPreference:
 * loadSavedImage decodes it into the ImageView, and the save button writes the annotated layout
 * back before opening RendaRenFinalDisplayActivity. Recording is a chain of callbacks: the record
 * button checks quota and overlay rights, the start dialog may ask for the microphone,
 * startScreenCapture builds the recorder and asks for the projection grant, and onActivityResult
 * shows the floating overlay and starts recording. The recorder's FileEventListener callbacks then
 * close this screen or open the final display with the recorded file, while picked videos pass
 * through the trim activity first.
 */
package com.alnomex.shakebuglibrary

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat

import com.alnomex.shakebuglibrary.rendaRenRecordVideoUtils.RendaRenScreenRecordService
import com.alnomex.shakebuglibrary.rendaRenTrimVideo.RendaRenTrimRendaRenVideoActivity
import com.alnomex.shakebuglibrary.rendarenWidgets.RendaRenDrawView
import config.AppConfig
import editor.ShakeBugEditorState
import editor.ShakeBugToolState
import mediapicker.MediaPicker
import recorder.ScreenRecorder.FileEventListener
import recorder.ScreenRecorder
import java.io.ByteArrayOutputStream
import java.io.File
import ui.RendaRenAppPreference
import ui.RendaRenDraggableController
import ui.RendaRenSessionManager

/**
 * Implements FileEventListener so the ScreenRecorder built in startScreenCapture reports start,
 * completion and file messages back to this instance.
 */
class RendaRenDisplayScreenActivity : AppCompatActivity(), FileEventListener {

    /**
     * Created anew on every startScreenCapture call; the screen-capture branch of onActivityResult
     * and onRecordingComplete both read it, so neither may run before a capture has been set up.
     */
    lateinit var hbRecorder: ScreenRecorder
    lateinit var rendaRenAppPreference: RendaRenAppPreference
    /**
     * Registered in onCreate and replaced in onRecordingComplete; launchFinalDisplay and the save
     * button unwrap it with !!, so they depend on onCreate having run.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set in onCreate only when the launching intent carries "classPackage";
     * checkOverlayPermission reads it, and reading an unset lateinit throws.
     */
    lateinit var classPackage: String
    private var permissionDenied: Boolean = false
    /**
     * Counts permission-denial dialogs so showPermissionDialog stops after two per activity
     * instance.
     */
    private var dialogShowCount = 0
    private val galleryPermissionRequestCode = 1999
    /**
     * The request codes 101, screenCaptureRequestCode and trimRequestCode share one
     * onActivityResult, so they must stay distinct; galleryPermissionRequestCode and 1012 are
     * routed through onRequestPermissionsResult instead.
     */
    private val screenCaptureRequestCode = 19908
    private var videoUri: Uri? = null
    private var videoPath: String? = null
    private var overlayDialogShown = false
    val trimRequestCode = 102

    /**
     * Returns true only when the microphone permission is already granted; every other path
     * returns false after starting some follow-up, so the caller starts an audio capture only on
     * true.
     */
    private fun requestAudioPermission(): Boolean {
        val permission = arrayOf(Manifest.permission.RECORD_AUDIO)
        for (i in permission.indices)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // When the system says a rationale should be shown, the user has refused before,
                // so recording goes ahead silently through startScreenCapture(false) instead of
                // asking again.
                if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO))
                {
                    startScreenCapture(false)
                    return false
                }
            }
            // A result of 0 is PackageManager.PERMISSION_GRANTED; any other value triggers a
            // request whose answer returns through onRequestPermissionsResult with code 1012.
            if (ContextCompat.checkSelfPermission(this@RendaRenDisplayScreenActivity, permission[i]) !=0)
            {
                ActivityCompat.requestPermissions(this@RendaRenDisplayScreenActivity, permission, 1012)
                return false
            }
        }
        return true
    }

    /**
     * Returns true on every path; when overlay rights are missing it only opens the system
     * settings page for classPackage, and the caller goes on to the start dialog at once.
     */
    private fun checkOverlayPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this@RendaRenDisplayScreenActivity)) {
            // 101: overlay permission request, handled in onActivityResult
            startActivityForResult(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$classPackage")),
                101
            )
        }
        return true
    }

    /**
     * Audio follows the status argument, HD is off and the bitrate is 750000 bits per second; the
     * recorder is only configured here, and recording starts after the projection grant returns to
     * onActivityResult.
     */
    @SuppressLint("SimpleDateFormat")
    private fun startScreenCapture(status: Boolean) {
        hbRecorder = ScreenRecorder(this, this)
        hbRecorder.setAudioEnabled(status)
        hbRecorder.setHdVideoEnabled(false)
        hbRecorder.setVideoBitrate(750000)
        val mediaProjectionManager =
            getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // The user's answer to the system capture prompt arrives in onActivityResult with
        // screenCaptureRequestCode, carrying the data Intent that startScreenRecording needs.
        startActivityForResult(
            mediaProjectionManager.createScreenCaptureIntent(),
            screenCaptureRequestCode
        )
    }

    // Recording limit as mm:ss, compared against the chronometer text
    private fun formatRecordingTime(): String {
        // Splits the limit into minutes and remaining seconds with integer division; for 90
        // seconds, 90 / 60 = 1 and 90 - 60 = 30, which padding turns into "01:30".
        val timer = (rendaRenAppPreference.getMaxRecordingSeconds() / 60).toString()
        val timerMin =
            (rendaRenAppPreference.getMaxRecordingSeconds() - rendaRenAppPreference.getMaxRecordingSeconds() / 60 * 60).toString()
        var mints: String
        var secs: String
        mints = timer
        secs = timerMin
        // Pads single digits to two so the string matches the chronometer's mm:ss text; 5 seconds
        // becomes "00:05".
        if (mints.length < 2) {
            mints = "0$mints"
        }
        if (secs.length < 2) {
            secs = "0$secs"
        }
        return "$mints:$secs"
    }

    /**
     * Adds two windows over other apps: a full-screen RendaRenDrawView for highlighting, and a
     * small bar with a timer, a highlight toggle and a stop button. Both are anchored at the
     * bottom right; the draw window starts invisible and ignores touches so the user can keep
     * using the device while recording.
     */
    @SuppressLint("ClickableViewAccessibility", "UseCompatLoadingForDrawables")
    fun showRecordingOverlay() {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Inflated without a parent because it is attached straight to the WindowManager below,
        // not to this activity's layout.
        val child = layoutInflater.inflate(R.layout.shake_bug_stop_recording_layout, null)
        lateinit var paramsChild: LayoutParams
        val recordingTimeTv = child.findViewById<Chronometer>(R.id.rendaRenTvRecording)
        recordingTimeTv.start()
        val stopRecordingBtn = child.findViewById<ImageView>(R.id.rendaRenEndRecording)
        val highlightBtn = child.findViewById<ImageView>(R.id.rendaRenBtnHighlight)


        val parent: RendaRenDrawView = RendaRenDrawView(this@RendaRenDisplayScreenActivity)
        lateinit var paramsParent: LayoutParams

        // Before API 26 overlays use TYPE_PHONE; from API 26 on, apps must use
        // TYPE_APPLICATION_OVERLAY for windows drawn over other apps.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            paramsParent = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                LayoutParams.TYPE_PHONE,
                LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                        LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                        LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        LayoutParams.FLAG_NOT_TOUCHABLE or
                        LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            )
            paramsParent.gravity = Gravity.BOTTOM or Gravity.RIGHT
            paramsParent.x = 0
            paramsParent.y = 0
            // Alpha 0 with FLAG_NOT_TOUCHABLE keeps the draw window hidden and lets every touch
            // pass through to whatever is underneath.
            paramsParent.alpha = 0.0f
            // Add the drawing overlay to the window
            windowManager.addView(parent, paramsParent)
        } else {
            paramsParent = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                LayoutParams.TYPE_APPLICATION_OVERLAY,
                LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                        LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                        LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        LayoutParams.FLAG_NOT_TOUCHABLE or
                        LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            )
            paramsParent.gravity = Gravity.BOTTOM or Gravity.RIGHT
            paramsParent.x = 0
            paramsParent.y = 0
            paramsParent.alpha = 0.0f
            // Add the drawing overlay to the window
            windowManager.addView(parent, paramsParent)
        }
        // Held in the closure, so the highlight state lives only as long as this overlay and
        // starts off each time the overlay is shown.
        var isHighlighting = false
        highlightBtn.setOnClickListener(object : View.OnClickListener {
            @SuppressLint("UseCompatLoadingForDrawables")
            override fun onClick(v: View?) {
                // Turning highlighting off rebuilds the parameters with FLAG_NOT_TOUCHABLE and
                // alpha 0, which hides the strokes and hands touches back to the screen below.
                if (isHighlighting) {
                    isHighlighting = false
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        paramsParent = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.TYPE_PHONE,
                            LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                                    LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                                    LayoutParams.FLAG_NOT_TOUCH_MODAL or
                                    LayoutParams.FLAG_NOT_TOUCHABLE or
                                    LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT
                        )
                        paramsParent.gravity = Gravity.BOTTOM or Gravity.RIGHT
                        paramsParent.x = 0
                        paramsParent.y = 0
                        paramsParent.alpha = 0.0f
                    } else {
                        paramsParent = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.TYPE_APPLICATION_OVERLAY,
                            LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                                    LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                                    LayoutParams.FLAG_NOT_TOUCH_MODAL or
                                    LayoutParams.FLAG_NOT_TOUCHABLE or
                                    LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT
                        )
                        paramsParent.gravity = Gravity.BOTTOM or Gravity.RIGHT
                        paramsParent.x = 0
                        paramsParent.y = 0
                        paramsParent.alpha = 0.0f
                    }
                    highlightBtn.setImageDrawable(resources.getDrawable(R.drawable.ic_forward))
                    windowManager.updateViewLayout(parent, paramsParent)
                } else {
                    // Turning highlighting on clears old strokes, then rebuilds the parameters
                    // without FLAG_NOT_TOUCHABLE and with alpha 1, so the draw window takes
                    // touches and its strokes are visible.
                    isHighlighting = true
                    highlightBtn.setImageDrawable(resources.getDrawable(R.drawable.ic_highlight_border))
                    parent.clearDrawing()
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        paramsParent = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.TYPE_PHONE,
                            LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                                    LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                                    LayoutParams.FLAG_NOT_TOUCH_MODAL or
                                    LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT
                        )
                        paramsParent.gravity = Gravity.BOTTOM or Gravity.RIGHT
                        paramsParent.x = 0
                        paramsParent.y = 0
                        paramsParent.alpha = 1.0f
                    } else {
                        paramsParent = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.TYPE_APPLICATION_OVERLAY,
                            LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                                    LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                                    LayoutParams.FLAG_NOT_TOUCH_MODAL or
                                    LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT
                        )
                        paramsParent.gravity = Gravity.BOTTOM or Gravity.RIGHT
                        paramsParent.x = 0
                        paramsParent.y = 0
                        paramsParent.alpha = 1.0f
                    }
                    windowManager.updateViewLayout(parent, paramsParent)
                }
            }
        })

        // Stopping removes both windows; the chronometer and the draw view are held only by this
        // closure, so once they are removed nothing else refers to them.
        stopRecordingBtn.setOnClickListener {
            stopService(Intent(this, RendaRenScreenRecordService::class.java))
            recordingTimeTv.stop()
            windowManager.removeView(child)
            windowManager.removeView(parent)
        }
        // Checks the timer text against the limit on every tick; with a limit of 120 seconds the
        // tick that shows "02:00" presses stop automatically.
        recordingTimeTv.onChronometerTickListener =
            Chronometer.OnChronometerTickListener { chronometer -> if (recordingTimeTv.text.toString() == formatRecordingTime()) stopRecordingBtn.callOnClick() }
        // The control bar keeps its touches, unlike the draw window, because its flags leave out
        // FLAG_NOT_TOUCHABLE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            paramsChild = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                LayoutParams.TYPE_PHONE,
                LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                        LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                        LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            )

            // With bottom-right gravity, x and y are offsets from that corner, so 0 and 0 place
            // the bar flush in the corner.
            paramsChild.gravity = Gravity.BOTTOM or Gravity.RIGHT
            paramsChild.x = 0
            paramsChild.y = 0

            //Add the view to the window.
            windowManager.addView(child, paramsChild)
        } else {
            paramsChild = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                LayoutParams.TYPE_APPLICATION_OVERLAY,
                LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                        LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                        LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            )

            paramsChild.gravity = Gravity.BOTTOM or Gravity.RIGHT
            paramsChild.x = 0
            paramsChild.y = 0

            //Add the view to the window.
            windowManager.addView(child, paramsChild)
        }

        // Dragging the timer moves the whole bar: the controller reads the current offsets from
        // paramsChild, and each new position is written back and applied with updateViewLayout.
        recordingTimeTv.attachDraggable(
            { Point(paramsChild.x, paramsChild.y) }
        ) { x, y ->
            paramsChild.x = x
            paramsChild.y = y
            windowManager.updateViewLayout(child, paramsChild)
        }
    }

    // Makes this view draggable, reporting each new position to positionListener.
    fun View.attachDraggable(
        initialPosition: () -> Point,
        positionListener: (x: Int, y: Int) -> Unit,
    ) {
        RendaRenDraggableController(
            context,
            this,
            initialPosition,
            positionListener
        )
    }

    /**
     * The overlay windows belong to the WindowManager, so this screen can finish as soon as
     * recording begins and the bar stays on screen.
     */
    override fun onRecordingStarted() {
        finish()
    }

    /**
     * Handles three requests: the overlay settings page (101), the system capture prompt and the
     * trim activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // On return from the settings page, overlay rights now granted lead to a programmatic
        // click on the record button, which repeats the quota check and opens the start dialog.
        if (requestCode == 101) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (resultCode == Activity.RESULT_OK) {
                    if (Settings.canDrawOverlays(this@RendaRenDisplayScreenActivity)) {
                        this.findViewById<TextView>(R.id.rendaRenRecordNow).callOnClick()
                    }
                }
            }
        } else if (requestCode == screenCaptureRequestCode) {
            // Both a refused capture prompt and missing overlay rights end in the same
            // overlay-permission dialog, and nothing is recorded.
            if (resultCode == RESULT_OK) {
                // The overlay windows are added before the recorder starts; this branch needs API
                // 23 or later for canDrawOverlays, so older devices take the dialog path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                    showRecordingOverlay()
                    hbRecorder.startScreenRecording(data, resultCode, this)
                } else {
                    showOverlayPermissionDialog()
                }
            } else
                showOverlayPermissionDialog()

        } else if (requestCode == trimRequestCode) {
            // The trim activity returns the trimmed file path under the RendaRen_key_videoUri
            // string key, the same key used to send the path in.
            if (data != null && resultCode == Activity.RESULT_OK) {
                if (data.hasExtra(resources.getString(R.string.RendaRen_key_videoUri))) {
                    // The authority is the package name plus ".provider", so it must match a
                    // FileProvider declared with that authority for getUriForFile to succeed.
                    val providerAuthority: String = applicationContext.packageName.toString() + ".provider"
                    val file = File(data.extras!!.getString(getString(R.string.RendaRen_key_videoUri)))
                    videoUri = FileProvider.getUriForFile(
                        this@RendaRenDisplayScreenActivity,
                        providerAuthority,
                        file
                    )
                    videoPath = data.extras!!.getString(getString(R.string.RendaRen_key_videoUri))
                    // The final display is launched first and then onBackPressed clears the
                    // screenshot flag and closes this screen.
                    launchFinalDisplay(videoPath.toString())
                    onBackPressed()
                }
            }
        }
    }

    /**
     * Relies on resultLauncher registered in onCreate; the video path goes in the
     * "shake_bug_video" extra, the same key onRecordingComplete uses.
     */
    private fun launchFinalDisplay(videoPath: String) {
        resultLauncher!!.launch(
            Intent(
                this@RendaRenDisplayScreenActivity,
                RendaRenFinalDisplayActivity::class.java
            ).putExtra("shake_bug_video", videoPath)
        )
    }

    /**
     * Uses the shared single-button dialog layout; it cannot be cancelled by tapping outside, so
     * the button is the only way to close it.
     */
    private fun showOverlayPermissionDialog() {
        val dialog = Dialog(this@RendaRenDisplayScreenActivity)
        dialog.setContentView(R.layout.shake_bug_too_many_click_dialog)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val dialogBtn = dialog.findViewById<TextView>(R.id.rendaRenDialogBtn)
        val dialogMsg = dialog.findViewById<TextView>(R.id.rendaRenDialogMessage)

        dialogMsg.text = "Please grant overlay permission to continue screen recording."
        dialogBtn.setTextColor(AppConfig.getInstance().getThemeColor())
        dialogBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Asks whether to record with sound: the start control tries the microphone path, and the
     * cancel control records without audio.
     */
    fun showStopRecordingDialog() {
        // overlayDialogShown is checked here but not set anywhere in this class, so the guard only
        // acts if other code changes it.
        if (overlayDialogShown) {
            return
        }

        val dialog = Dialog(this)
        dialog.setContentView(R.layout.shake_bug_dialog_start_recording_permission)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvTitle = dialog.findViewById<TextView>(R.id.rendaRenStartRecordingTitle)
        tvTitle.setTextColor(AppConfig.getInstance().getThemeColor())
        val btnCancel = dialog.findViewById<TextView>(R.id.rendaRenNoThankDialogBtn)
        // The title TextView doubles as the start button, so tapping the title starts recording.
        val btnStart = tvTitle

        // When requestAudioPermission returns false, capture is not started here; it either
        // started silently already or resumes through onRequestPermissionsResult.
        btnStart.setOnClickListener {
            if (requestAudioPermission()) {
                startScreenCapture(true)
            }
            dialog.dismiss()
        }

        btnCancel.setOnClickListener {
            startScreenCapture(false)
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Called by the recorder when the file is written; it opens the final display with the
     * recorder's file path in "shake_bug_video".
     */
    override fun onRecordingComplete() {

        // Registers a new launcher with the same result handling as onCreate and replaces the
        // stored one before launching.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    if (result.data!!.hasExtra("isReplaceImage")) {
                        loadSavedImage()
                        val drawingView =
                            findViewById<RendaRenDrawView>(R.id.rendaRenDrawingView)
                        drawingView.clearDrawing()
                    }
                    else if (result.data!!.hasExtra("rendaRenMsg"))
                        RendaRenSessionManager.showMessage(
                            getString(R.string.RendaRenInfo),
                            this,
                            true
                        )

                }

            }
        resultLauncher!!.launch(
            Intent(
                this@RendaRenDisplayScreenActivity,
                RendaRenFinalDisplayActivity::class.java
            ).putExtra(
                "shake_bug_video", hbRecorder.getFilePath()
            )
        )
    }

    /**
     * Builds the annotation screen: reads the target package, applies the theme color and title,
     * loads the saved screenshot and wires the gallery, save, back, clear, record and color
     * buttons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shake_bug_activity_shake_bug_display_screen)

        // Without this extra classPackage stays unset; with an extra whose value is null, toString
        // stores the text "null".
        if (intent != null && intent.hasExtra("classPackage")) {
            val extra = intent.extras
            classPackage = extra?.getString("classPackage").toString()
        }
        rendaRenAppPreference = RendaRenAppPreference(this)
        val mActionBar = supportActionBar
        mActionBar?.hide()
        // Must run after setContentView because it looks up the image view in this layout.
        loadSavedImage()
        val title = findViewById<TextView>(R.id.rendaRenTitle)
        val toolBar = findViewById<View>(R.id.rendaRenColorBar)
        val clearDrawing = findViewById<ImageView>(R.id.rendaRenClear)
        val recordDrawing = findViewById<TextView>(R.id.rendaRenRecordNow)
        val attachGallery = findViewById<TextView>(R.id.rendaRenAttach)
        val messageColor = AppConfig.getInstance().getThemeColor()
        toolBar.setBackgroundColor(messageColor)
        clearDrawing.setBackgroundColor(messageColor)
        recordDrawing.setBackgroundColor(messageColor)
        attachGallery.setBackgroundColor(messageColor)

        val expertString: String = AppConfig.getInstance().getTitle()
        title.text = expertString
        if (intent.hasExtra("rendaRenMsg"))
            RendaRenSessionManager.showMessage(
                getString(R.string.RendaRenInfo),
                this,
                true
            )

        // Results from the final display: "isReplaceImage" means a new screenshot was saved, so it
        // is reloaded and old strokes cleared; otherwise "rendaRenMsg" shows the info message;
        // anything other than RESULT_OK is ignored.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    if (result.data!!.hasExtra("isReplaceImage")) {
                        loadSavedImage()
                        val drawingView =
                            findViewById<RendaRenDrawView>(R.id.rendaRenDrawingView)
                        drawingView.clearDrawing()
                    }
                    else if (result.data!!.hasExtra("rendaRenMsg"))
                        RendaRenSessionManager.showMessage(
                            getString(R.string.RendaRenInfo),
                            this,
                            true
                        )

                }

            }
        // From API 33 video access uses READ_MEDIA_VIDEO; earlier versions use
        // READ_EXTERNAL_STORAGE.
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) android.Manifest.permission.READ_MEDIA_VIDEO else android.Manifest.permission.READ_EXTERNAL_STORAGE

        // With permission granted the picker opens; otherwise the request goes out and a grant in
        // onRequestPermissionsResult clicks this button again.
        attachGallery.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The picker is limited to one gallery video, and the first item's path is passed
                // to the trim activity, whose result comes back with trimRequestCode.
                MediaPicker.MediaPickerProvider.create(this@RendaRenDisplayScreenActivity)
                    .limit(1)
                    .type(MediaPicker.MediaType.VideoGallery)
                    .onResult(
                        {
                            val intent = Intent(
                                this,
                                RendaRenTrimRendaRenVideoActivity::class.java
                            )
                            intent.putExtra(
                                getString(R.string.RendaRen_key_videoUri),
                                it?.get(0)?.path
                            )
                            startActivityForResult(intent, trimRequestCode)
                        }
                    )
            } else {
                ActivityCompat.requestPermissions(
                    this@RendaRenDisplayScreenActivity,
                    arrayOf(permission),
                    galleryPermissionRequestCode
                )
            }
        }

        val saveButton = findViewById<ImageView>(R.id.rendaRenBtnSaveDrawing)
        saveButton.setOnClickListener {

            // Any failure during capture or encoding is printed and swallowed, and the final
            // display is not opened.
            try {
                val relativeLayout = findViewById<RelativeLayout>(R.id.shake_bug_draw_view_layout)
                // The drawing cache renders the layout, screenshot and strokes together into one
                // bitmap, which is read before the cache is destroyed.
                relativeLayout.isDrawingCacheEnabled = true
                relativeLayout.buildDrawingCache()
                val bitmap = relativeLayout.drawingCache
                val baos = ByteArrayOutputStream()
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                val byteArray = baos.toByteArray()
                // Overwrites the stored screenshot with the annotated version; the final display
                // is opened with no video extra.
                rendaRenAppPreference.setScreenshotBase64(Base64.encodeToString(byteArray, Base64.DEFAULT))
                relativeLayout.destroyDrawingCache()

                // Opened through resultLauncher so its result flows into the handler registered
                // above.
                resultLauncher!!.launch(
                    Intent(
                        this@RendaRenDisplayScreenActivity,
                        RendaRenFinalDisplayActivity::class.java
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // Goes through onBackPressed so the screenshot-in-progress flag is cleared.
        val backButton = findViewById<ImageView>(R.id.rendaRenCross)
        backButton.setOnClickListener {
            onBackPressed()
        }


        // Removes the strokes only; the screenshot underneath stays.
        clearDrawing.setOnClickListener {
            val drawingView = findViewById<RendaRenDrawView>(R.id.rendaRenDrawingView)
            drawingView.clearDrawing()
        }

        recordDrawing.setOnClickListener {
            // Remaining quota is allowed minus used; with 5 allowed and 5 used the result is 0 and
            // the limit message is shown instead.
            if ((rendaRenAppPreference.getAllowedVideos() - rendaRenAppPreference.getUsedVideos()) > 0) {
                // Always true, so the start dialog opens even while the overlay settings page is
                // being shown.
                if (checkOverlayPermission()) {
                    showStopRecordingDialog()
                }
            } else {
                RendaRenSessionManager.showMessage(
                    "You have reached your max video limitation.\n\nUsed Videos:" + rendaRenAppPreference.getUsedVideos()
                        .toString() + "\nAllowed Videos: " + rendaRenAppPreference.getAllowedVideos()
                        .toString() + "\n\nPlease visit https://www.bugreporter.example website and upgrade your plan.",
                    this,
                    false
                )
            }
        }
        // Wires the five color swatches; no swatch is marked selected until one is tapped.
        setupColorButtons()
    }

    /**
     * Explains a denied permission; after two showings further denials go silent for this activity
     * instance.
     */
    private fun showPermissionDialog(permission: Array<out String>) {
        if (dialogShowCount < 2) {
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.shake_bug_too_many_click_dialog)
            dialog.setCancelable(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val dialogBtn = dialog.findViewById<TextView>(R.id.rendaRenDialogBtn)
            val dialogMsg = dialog.findViewById<TextView>(R.id.rendaRenDialogMessage)
            dialogMsg.text = getString(R.string.shake_bug_give_permission)
            dialogBtn.setTextColor(AppConfig.getInstance().getThemeColor())
            dialogBtn.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
            dialogShowCount++
        }
    }

    /**
     * Routes microphone (1012) and gallery grants; each grant replays the original button click,
     * and each denial shows the permission dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1012) {
            // An empty result array means the request was interrupted, and it is handled as a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                findViewById<TextView>(R.id.rendaRenRecordNow).callOnClick()
            } else {
                // User denied the record audio permission
                showPermissionDialog(permissions)
                permissionDenied = true
            }
        } else if (requestCode == galleryPermissionRequestCode) {
            // A grant here reopens the gallery flow by clicking the attach button again.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                findViewById<TextView>(R.id.rendaRenAttach).callOnClick()
            } else {
                showPermissionDialog(permissions)
            }
        }
    }

    /**
     * Keeps one swatch highlighted: all five are first reset to their normal images, then only the
     * tapped one gets its selected image.
     */
    private fun selectColorButton(selectedButton: View) {
        findViewById<ImageView>(R.id.shake_bug_image_color_black).setImageResource(R.drawable.shake_bug_black_white)
        findViewById<ImageView>(R.id.shake_bug_image_color_blue).setImageResource(R.drawable.shake_bug_blue)
        findViewById<ImageView>(R.id.shake_bug_image_color_green).setImageResource(R.drawable.shake_bug_green)
        findViewById<ImageView>(R.id.shake_bug_image_color_red).setImageResource(R.drawable.shake_bug_red)
        findViewById<ImageView>(R.id.shake_bug_image_color_yellow).setImageResource(R.drawable.shake_bug_yellow)

        // The when compares the given view with each fresh lookup; findViewById returns the same
        // view instance, so exactly one branch matches.
        when (selectedButton) {
            findViewById<ImageView>(R.id.shake_bug_image_color_black) -> {
                findViewById<ImageView>(R.id.shake_bug_image_color_black).scaleX = 1.0f
                findViewById<ImageView>(R.id.shake_bug_image_color_black).scaleY = 1.0f
                findViewById<ImageView>(R.id.shake_bug_image_color_black).setImageResource(R.drawable.shake_bug_black_white_selected)
            }
            findViewById<ImageView>(R.id.shake_bug_image_color_red) -> {
                findViewById<ImageView>(R.id.shake_bug_image_color_red).scaleX = 1.0f
                findViewById<ImageView>(R.id.shake_bug_image_color_red).scaleY = 1.0f
                findViewById<ImageView>(R.id.shake_bug_image_color_red).setImageResource(R.drawable.shake_bug_red_selected)
            }
            findViewById<ImageView>(R.id.shake_bug_image_color_yellow) -> {
                findViewById<ImageView>(R.id.shake_bug_image_color_yellow).scaleX = 1.0f
                findViewById<ImageView>(R.id.shake_bug_image_color_yellow).scaleY = 1.0f
                findViewById<ImageView>(R.id.shake_bug_image_color_yellow).setImageResource(R.drawable.shake_bug_yellow_selected)
            }
            findViewById<ImageView>(R.id.shake_bug_image_color_green) -> {
                findViewById<ImageView>(R.id.shake_bug_image_color_green).scaleX = 1.0f
                findViewById<ImageView>(R.id.shake_bug_image_color_green).scaleY = 1.0f
                findViewById<ImageView>(R.id.shake_bug_image_color_green).setImageResource(R.drawable.shake_bug_green_selected)
            }
            findViewById<ImageView>(R.id.shake_bug_image_color_blue) -> {
                findViewById<ImageView>(R.id.shake_bug_image_color_blue).scaleX = 1.0f
                findViewById<ImageView>(R.id.shake_bug_image_color_blue).scaleY = 1.0f
                findViewById<ImageView>(R.id.shake_bug_image_color_blue).setImageResource(R.drawable.shake_bug_blue_selected)
            }
        }
    }

    /**
     * Each swatch sets the draw color from its color resource and then updates which swatch looks
     * selected.
     */
    private fun setupColorButtons() {
        findViewById<ImageView>(R.id.shake_bug_image_color_black).setOnClickListener { view: View ->
            setDrawColor(view, R.color.shake_bug_black)
            val btnSelected = findViewById<ImageView>(R.id.shake_bug_image_color_black)
            selectColorButton(btnSelected)
        }
        findViewById<ImageView>(R.id.shake_bug_image_color_red).setOnClickListener { view: View ->
            setDrawColor(view, R.color.shake_bug_red)
            val btnSelected = findViewById<ImageView>(R.id.shake_bug_image_color_red)
            selectColorButton(btnSelected)
        }
        findViewById<ImageView>(R.id.shake_bug_image_color_yellow).setOnClickListener { view: View ->
            setDrawColor(view, R.color.shake_bug_yellow)
            val btnSelected = findViewById<ImageView>(R.id.shake_bug_image_color_yellow)
            selectColorButton(btnSelected)
        }
        findViewById<ImageView>(R.id.shake_bug_image_color_green).setOnClickListener { view: View ->
            setDrawColor(view, R.color.shake_bug_green)
            val btnSelected = findViewById<ImageView>(R.id.shake_bug_image_color_green)
            selectColorButton(btnSelected)
        }
        findViewById<ImageView>(R.id.shake_bug_image_color_blue).setOnClickListener { view: View ->
            setDrawColor(view, R.color.shake_bug_blue)
            val btnSelected = findViewById<ImageView>(R.id.shake_bug_image_color_blue)
            selectColorButton(btnSelected)
        }
    }

    /**
     * The color resource is resolved without a theme and applied to the draw view in this layout;
     * the view argument is not read.
     */
    private fun setDrawColor(view: View, colorResource: Int) {
        val color = ResourcesCompat.getColor(resources, colorResource, null)
        findViewById<RendaRenDrawView>(R.id.rendaRenDrawingView).setColor(color)
    }

    /**
     * Reads the stored screenshot through a new preference instance on the application context and
     * shows it; invalid Base64 makes decode throw.
     */
    private fun loadSavedImage() {
        val image = findViewById<ImageView>(R.id.rendaRenImage)
        val mPreference = RendaRenAppPreference(applicationContext)
        val serializedImageBase64: String = mPreference.getScreenshotBase64()
        val data = Base64.decode(serializedImageBase64, Base64.DEFAULT)
        // When the bytes are not a decodable image, BitmapFactory returns null and the image view
        // is cleared.
        val imageBitmap: Bitmap? = data?.let { BitmapFactory.decodeByteArray(data, 0, it.size) }
        image.setImageBitmap(imageBitmap)
    }

    /**
     * Shows each recorder file message as a short toast; the code argument is ignored.
     */
    override fun onFileEvent(code: Int, message: String?) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Clears the screenshot-in-progress flag before the screen closes, on both button and system
     * back.
     */
    override fun onBackPressed() {
        rendaRenAppPreference.setScreenshotInProgress(false)
        super.onBackPressed()
    }

    companion object {
        /** The highlight button of the recording overlay: toggles drawing on the screen. */
        @JvmStatic
        fun forwardHighlightClick(editorState: ShakeBugEditorState, toolState: ShakeBugToolState, highlightBtn: ImageView, activity: RendaRenDisplayScreenActivity, windowManager: WindowManager, drawView: RendaRenDrawView, view: View) {
            // Works on the draw window parameters stored in the tool state and returns without
            // changes when none are set.
            val params = toolState.params ?: return
            editorState.highlighting = !editorState.highlighting
            if (editorState.highlighting) {
                drawView.clearDrawing()
                // Clearing FLAG_NOT_TOUCHABLE with and-inv leaves every other flag as it was, so
                // only touch handling and alpha change.
                params.flags = params.flags and LayoutParams.FLAG_NOT_TOUCHABLE.inv()
                params.alpha = 1.0f
                highlightBtn.setImageDrawable(ResourcesCompat.getDrawable(activity.resources, R.drawable.ic_highlight_border, null))
            } else {
                // Setting the bit again sends touches back through the window, and alpha 0 hides
                // the strokes.
                params.flags = params.flags or LayoutParams.FLAG_NOT_TOUCHABLE
                params.alpha = 0.0f
                highlightBtn.setImageDrawable(ResourcesCompat.getDrawable(activity.resources, R.drawable.ic_forward, null))
            }
            // The changes take effect only when passed back to the WindowManager for the same draw
            // view.
            windowManager.updateViewLayout(drawView, params)
        }
    }

}
