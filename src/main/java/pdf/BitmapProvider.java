/*
 * Supplies the bitmap that the page at a given position is drawn into.
 */
package pdf;

import android.graphics.Bitmap;

public interface BitmapProvider {
	Bitmap get(int position);
}
