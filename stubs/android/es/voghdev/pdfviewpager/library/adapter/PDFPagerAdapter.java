// Stand-in for es.voghdev.pdfviewpager (not served): pages a local PDF file, rendering each page
// with android.graphics.pdf.PdfRenderer into an ImageView.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;

public class PDFPagerAdapter extends PagerAdapter {
    private final Context context;
    private final float renderQuality;
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;

    /**
     * Only the Builder reaches this constructor here, while the library's adapter also has a
     * public constructor taking a context and a PDF path.
     */
    PDFPagerAdapter(Context context, String path, float renderQuality, PdfErrorHandler errorHandler) {
        this.context = context;
        this.renderQuality = renderQuality > 0 ? renderQuality : 1f;
        try {
            descriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (Exception | Error e) {
            renderer = null;
            if (errorHandler != null) errorHandler.onPdfError(e);
        }
    }

    @Override
    public int getCount() {
        return renderer != null ? renderer.getPageCount() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setAdjustViewBounds(true);
        page.setBackgroundColor(Color.WHITE);
        PdfRenderer.Page pdfPage = renderer.openPage(position);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (pdfPage.getWidth() * renderQuality)),
                Math.max(1, (int) (pdfPage.getHeight() * renderQuality)), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        pdfPage.close();
        page.setImageBitmap(bitmap);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void close() {
        try {
            if (renderer != null) renderer.close();
            if (descriptor != null) descriptor.close();
        } catch (Exception ignored) {
        }
    }

    public static class Builder {
        private final Context context;
        private String pdfPath = "";
        private float renderQuality = 2f;
        private PdfErrorHandler errorHandler;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPdfPath(String path) {
            this.pdfPath = path;
            return this;
        }

        /** Pages are rendered on demand, so the off-screen count changes nothing here. */
        public Builder setOffScreenSize(int size) {
            return this;
        }

        public Builder setRenderQuality(float quality) {
            this.renderQuality = quality;
            return this;
        }

        public Builder setErrorHandler(PdfErrorHandler handler) {
            this.errorHandler = handler;
            return this;
        }

        public PDFPagerAdapter create() {
            return new PDFPagerAdapter(context, pdfPath, renderQuality, errorHandler);
        }
    }
}
