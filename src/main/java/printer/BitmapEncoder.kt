/*
 * Defines how a Bitmap is turned into a byte array.
 */
package printer

import android.graphics.Bitmap

interface BitmapEncoder {
    fun encode(bitmap: Bitmap): ByteArray
}
