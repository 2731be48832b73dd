/*
 * Finishes as soon as it is created. It copies whichever video path extras it received into the
 * result, shows a toast and returns OK, or CANCELED if no path came in.
 */
package com.alnomex.shakebuglibrary.rendaRenTrimVideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alnomex.shakebuglibrary.R;

/**
 * Stand-in for the video trimmer, which cuts a clip on the device's media stack (not present
 * here). It trims nothing: it says so and hands the picked video back whole, under the same extra
 * it came in with (R.string.trimVideoKey or R.string.RendaRen_key_videoUri).
 */
public class RendaRenTrimRendaRenVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        // Both keys are checked, so a caller using either one gets its path back under that key.
        for (int key : new int[]{R.string.trimVideoKey, R.string.RendaRen_key_videoUri}) {
            String path = getIntent().getStringExtra(getString(key));
            if (path != null) {
                result.putExtra(getString(key), path);
            }
        }
        Toast.makeText(this, "Video trimming is not available here; the whole video is kept.", Toast.LENGTH_LONG).show();
        // getExtras is null when nothing was put, which is how a missing input becomes
        // RESULT_CANCELED.
        setResult(result.getExtras() == null ? RESULT_CANCELED : RESULT_OK, result);
        finish();
    }
}
