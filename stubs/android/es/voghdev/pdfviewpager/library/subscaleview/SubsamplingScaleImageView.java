// Stand-in for es.voghdev.pdfviewpager's bundled subsampling-scale-image-view (not served): a plain
// ImageView showing the given image, without zoom.
package es.voghdev.pdfviewpager.library.subscaleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SubsamplingScaleImageView extends AppCompatImageView {

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The bitmap is shown whole, without the library's tiled decoding, panning or zooming.
     */
    public final void setImage(ImageSource imageSource) {
        setImageBitmap(imageSource.getBitmap());
    }
}
