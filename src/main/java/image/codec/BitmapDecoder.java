/*
 * Declares a decoder that reads the content behind a Uri into a Bitmap, using a Context.
 */
package image.codec;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

public interface BitmapDecoder {

    Bitmap decode(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException;
}
