/*
 * Declares a decoder that reports an image's size from a Uri and then decodes rectangular regions
 * of it, with a readiness check and a release step.
 */
package image.codec;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;

public interface RegionDecoder {

    Point getSize(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException;

    Bitmap decodeRegion(Rect rect, int option);

    boolean isReady();

    void release();
}
