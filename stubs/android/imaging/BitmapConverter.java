// Stand-in for the ESC/POS printer library's bitmap converter (not served): turns a bitmap into an
// ESC/POS "GS v 0" raster image, dark pixels printed.
package imaging;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class BitmapConverter {
    private BitmapConverter() { }

    public static byte[] toBytes(Bitmap bitmap) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        byte[] out = new byte[8 + bytesPerRow * height];
        out[0] = 0x1D; out[1] = 0x76; out[2] = 0x30; out[3] = 0;
        out[4] = (byte) (bytesPerRow & 0xFF); out[5] = (byte) (bytesPerRow >> 8);
        out[6] = (byte) (height & 0xFF); out[7] = (byte) (height >> 8);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                int c = bitmap.getPixel(x, y);
                int luminance = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                if (Color.alpha(c) > 127 && luminance < 128)
                    out[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        return out;
    }
}
