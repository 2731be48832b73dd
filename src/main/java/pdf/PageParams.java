/*
 * Holds the size, scale, cache radius and pixel format that PdfPagerAdapter works out and
 * BitmapCache reads to size its bitmaps. The pixel format starts as ARGB_8888.
 */
package pdf;

import android.graphics.Bitmap;

public class PageParams {
	private static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;

	float scale;
	int cacheRadius;
	int width;
	int height;
	Bitmap.Config config = DEFAULT_CONFIG;

	public Bitmap.Config getConfig() {
		return this.config;
	}

	public int getHeight() {
		return this.height;
	}

	public int getCacheRadius() {
		return this.cacheRadius;
	}

	public int getWidth() {
		return this.width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setCacheRadius(int radius) {
		this.cacheRadius = radius;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
