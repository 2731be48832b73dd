/*
 * Replaces the plain image page with an inflated layout holding a zoomable
 * SubsamplingScaleImageView, filled from the same renderer and bitmap cache as PdfPagerAdapter.
 * Taps on a page go to a click listener that can be swapped after construction. The Builder
 * gathers path, error handler, sample size, render scale and zoom values: build passes the path
 * and error handler to the constructor, which opens the file at once, and copies the other values
 * onto the finished adapter.
 */
package pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.view.View;
import android.view.ViewGroup;

import es.voghdev.pdfviewpager.library.subscaleview.ImageSource;
import es.voghdev.pdfviewpager.library.subscaleview.SubsamplingScaleImageView;
import es.voghdev.pdfviewpager.library.util.EmptyClickListener;

import resources.ResourceIdsB;
import resources.ResourceIds;

public class SubsamplingPdfAdapter extends PdfPagerAdapter {
	ZoomState zoomState = new ZoomState();
	View.OnClickListener clickListener = new EmptyClickListener();

	public SubsamplingPdfAdapter(Context context, String path, ErrorHandler errorHandler) {
		super(context, path, errorHandler);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(ResourceIdsB.resourceId, container, false);
		SubsamplingScaleImageView subsamplingScaleImageView = view.findViewById(ResourceIds.resourceId);
		// With no renderer, the inflated view is returned with no image and is not added to the
		// container.
		if (this.renderer == null || this.getCount() < position) return view;

		PdfRenderer.Page currentPage = openPage(this.renderer, position);
		Bitmap bitmap = this.bitmapProvider.get(position);
		// The view gets the bitmap before the page is drawn into it further down.
		subsamplingScaleImageView.setImage(ImageSource.bitmap(bitmap));
		subsamplingScaleImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Looks up the field when the tap happens, so a listener assigned after this page
				// was built, as build does, is the one called.
				clickListener.onClick(view);
			}
		});

		currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
		currentPage.close();

		container.addView(view, 0);

		return view;
	}

	public static class Builder {
		float scale;
		float renderScale;
		float offsetX;
		float offsetY;
		String path;
		ErrorHandler errorHandler;
		View.OnClickListener clickListener;
		int sampleSize;
		Context context;


		/**
		 * Defaults: empty path, zoom 1.0 with no offset, sample size 1, render scale 2.0, and
		 * handlers that ignore errors and clicks.
		 */
		public Builder(Context context) {
			this.path = "";
			this.scale = 1.0f;
			this.offsetX = 0;
			this.offsetY = 0;
			this.sampleSize = 1;
			this.renderScale = 2.0f;
			this.errorHandler = new SilentErrorHandler();
			this.clickListener = new EmptyClickListener();
			this.context = context;
		}

		public SubsamplingPdfAdapter build() {
			SubsamplingPdfAdapter adapter = new SubsamplingPdfAdapter(this.context, this.path, this.errorHandler);
			adapter.zoomState.setScale(this.scale);
			adapter.zoomState.setOffsetX(this.offsetX);
			adapter.zoomState.setOffsetY(this.offsetY);
			adapter.sampleSize = this.sampleSize;
			adapter.scale = this.renderScale;
			adapter.clickListener = this.clickListener;

			return adapter;
		}

		public Builder setErrorHandler(ErrorHandler errorHandler) {
			// A null handler is rejected here, so the adapter always gets a non-null one from the
			// builder.
			if (errorHandler == null) throw new IllegalStateException("You can't provide a null PdfErrorHandler");
			this.errorHandler = errorHandler;
			return this;
		}

		public Builder setSampleSize(int size) {
			this.sampleSize = size;
			return this;
		}

		public Builder setPath(String path) {
			this.path = path;
			return this;
		}

		public Builder setRenderScale(float scale) {
			this.renderScale = scale;
			return this;
		}
	}
}
