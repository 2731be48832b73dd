/*
 * Turns each page of a PDF file into a pager page by drawing it with the platform PdfRenderer into
 * a bitmap and showing it in an ImageView. The constructor does all the file work: it opens the
 * file, reads the first page's size and builds a BitmapCache from it. On an IOException the error
 * goes to the handler, the renderer stays null and the adapter reports zero pages. Subclasses can
 * replace how page views are built while reusing openPage, the renderer and the bitmap provider.
 */
package pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;

public class PdfPagerAdapter extends PagerAdapter {
	protected float scale;
	protected int sampleSize;
	protected ErrorHandler errorHandler = new SilentErrorHandler();

	protected Context context;
	protected String path;

	protected LayoutInflater inflater;
	protected BitmapProvider bitmapProvider;
	protected PdfRenderer renderer;

	public PdfPagerAdapter(Context context, String file, ErrorHandler errorHandler) {
		this.path = file;
		this.context = context;
		this.scale = 2.0f;
		this.sampleSize = 1;
		// A null handler keeps the silent default, so errors are dropped rather than thrown.
		if (errorHandler != null) this.errorHandler = errorHandler;

		// Runs after the fields above are set, so the renderer and cache use a scale of 2.0 and a
		// sample size of 1.
		initRenderer();
	}

	protected PageParams buildPageParams(PdfRenderer renderer, float scale) {
		PdfRenderer.Page page = openPage(renderer, 0);

		PageParams params = new PageParams();
		params.setScale(scale);
		// The sample size is used as the cache radius, so the default of 1 gives a ring of 3
		// bitmaps.
		params.setCacheRadius(this.sampleSize);
		// Every page is drawn at the first page's size; for example, a 612 by 792 point page at
		// scale 2.0 gives 1224 by 1584 pixels, with fractions cut off by the cast.
		params.setWidth((int) (page.getWidth() * scale));
		params.setHeight((int) (page.getHeight() * scale));
		page.close();

		return params;
	}

	protected ParcelFileDescriptor openDescriptor(String filePath) throws FileNotFoundException {
		ParcelFileDescriptor descriptor;
		File file = new File(filePath);

		// An existing file is opened read-only; otherwise a path without a leading slash, such as
		// "docs/a.pdf", is looked up under the app's cache directory; any other path goes through
		// the content resolver as a file URI. A FileNotFoundException from any branch reaches
		// initRenderer's IOException handler.
		if (file.exists()) {
			descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		} else if(isRelativePath(filePath)) {
			File cacheDir = context.getCacheDir();
			descriptor = ParcelFileDescriptor.open(new File(cacheDir, filePath), ParcelFileDescriptor.MODE_READ_ONLY);
		} else {
			URI uri = URI.create(String.format("file://%s", filePath));
			descriptor = context.getContentResolver().openFileDescriptor(Uri.parse(uri.toString()), "rw");
		}

		return descriptor;
	}

	protected void initRenderer() {
		try {
			this.renderer = new PdfRenderer(openDescriptor(this.path));
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			PageParams params = buildPageParams(this.renderer, this.scale);
			bitmapProvider = new BitmapCache(params);
		} catch (IOException e) {
			errorHandler.onError(e);
		}
	}

	@Override
	public int getCount() {
		// Zero when the file could not be opened, so the pager shows no pages.
		return this.renderer != null ? this.renderer.getPageCount() : 0;
	}

	/**
	 * Renders the page into the provider's bitmap and shows it in a plain ImageView.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = new ImageView(context);
		// PdfRenderer allows one open page at a time, so the page is closed before another opens.
		PdfRenderer.Page currentPage = openPage(this.renderer, position);
		Bitmap bitmap = this.bitmapProvider.get(position);
		currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
		currentPage.close();
		view.setImageBitmap(bitmap);

		container.addView(view, 0);

		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so identity comparison is
		// enough.
		return view == (View) object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	protected PdfRenderer.Page openPage(PdfRenderer renderer, int pageIndex) {
		return renderer.openPage(pageIndex);
	}

	protected boolean isRelativePath(String path) {
		// Any path without a leading slash counts as relative, including an empty one.
		return !path.startsWith("/");
	}
}
