/*
 * Encodes through BitmapConverter, throwing NullPointerException when the converter returns null.
 */
package printer

import android.graphics.Bitmap
import imaging.BitmapConverter

class ImageEncoder : BitmapEncoder {

    override fun encode(bitmap: Bitmap): ByteArray {
        return BitmapConverter.toBytes(bitmap)!!
    }
}
