/*
 * Keeps a fixed ring of page-sized bitmaps and hands them out by page index, creating each slot's
 * bitmap on first use and erasing it to transparent before each reuse. The ring size, page size
 * and pixel format all come from PageParams at construction.
 */
package pdf;

import android.graphics.Bitmap;

public class BitmapCache implements BitmapProvider {
	Bitmap[] bitmaps;
	private int cacheSize;
	private int pageWidth;
	private int pageHeight;
	private Bitmap.Config config;

	public BitmapCache(PageParams params) {
		this.cacheSize = cacheSizeFor(params.getCacheRadius());
		this.pageWidth = params.getWidth();
		this.pageHeight = params.getHeight();
		this.config = params.getConfig();

		this.bitmaps = new Bitmap[cacheSize];
	}

	protected void createBitmapAt(int index) {
		Bitmap bitmap = Bitmap.createBitmap(this.pageWidth, this.pageHeight, this.config);
		this.bitmaps[index] = bitmap;
	}

	public Bitmap obtainBitmap(int pageIndex) {
		int index = indexOf(pageIndex);

		if (this.bitmaps[index] == null) {
			createBitmapAt(index);
		}

		this.bitmaps[index].eraseColor(0);
		return this.bitmaps[index];
	}

	private int cacheSizeFor(int cacheRadius) {
		// Example: a radius of 1 gives 3 slots, one each for the current page and its two
		// neighbours.
		return cacheRadius * 2 + 1;
	}

	protected int indexOf(int pageIndex) {
		// Example: with 3 slots, page 7 maps to slot 1, so pages 1, 4 and 7 all receive the same
		// bitmap.
		return pageIndex % this.cacheSize;
	}

	@Override
	public Bitmap get(int position) {
		return obtainBitmap(position);
	}
}
