package image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.RequestManager;
import com.dormedor.corporate.acc_13.app_1.R;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * All of the Bitmap loading capabilities are in one place
 */

public class ImageLoader {

    private RequestManager requestManager;
    private RequestOptions requestOptions;
    private Context context;

    /**
     * Creates a new instance of the ImageLoader Class.
     * Requires a context to create an instance of RequestManager
     *
     * @param context of the Application
     */
    public ImageLoader(Context context) {
        // Every request below comes from this manager, which was built with
        // RequestOptions.timeoutOf(300000) passed to applyDefaultRequestOptions.
        requestManager = com.bumptech.glide.Glide.with(context).applyDefaultRequestOptions(RequestOptions.timeoutOf(300000));
        // Shared options are built once and added last in every load method, after any per-call
        // options.
        requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
        this.context = context;
    }

    /**
     * Loads a Drawable into an ImageView
     * This can be used to load a drawable from local resources
     *
     * @param drawable  Drawable Instance of the View
     * @param imageView The Image view into where the Drawable has to be loaded
     */

    public void loadDrawable(Drawable drawable, ImageView imageView) {
        requestManager
                .load(drawable)
                .apply(RequestOptions.centerCropTransform())
                .apply(requestOptions)
                .into(imageView);

    }

    /**
     * Loads the image at the given URL into an ImageView
     *
     * @param url       The Url of the Image to be loaded.
     * @param imageView The Image view into where the URL has to be loaded
     */
    public void loadUrlWithPlaceholder(String url, ImageView imageView) {
        // Shows the broken-image drawable through placeholder(). loadUrlWithAppIcon differs only in passing
        // app_icon instead.
        requestManager
                .load(url)
                .placeholder(R.drawable.ic_broken_image_white_24dp)
                .apply(RequestOptions.centerCropTransform())
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Loads a Drawable into an ImageView using only the shared request options
     *
     * @param drawable  The Drawable to be loaded.
     * @param imageView The Image view into where the Drawable has to be loaded
     */
    public void loadDrawableNoPlaceholder(Drawable drawable, ImageView imageView) {
        // Same as loadDrawable except that RequestOptions.centerCropTransform() is not added.
        requestManager
                .load(drawable)
                .apply(requestOptions)
                .into(imageView);

    }

    /**
     * No placeholder is set; only the shared options are added.
     */
    public void loadUrl(String url, ImageView imageView) {
        requestManager
                .load(url)
                .apply(requestOptions)
                .into(imageView);

    }

    /**
     * The bar is made visible before the request starts, and both callbacks hide it. It goes away
     * whichever callback fires, on the same view passed in.
     */
    public void loadUrlWithProgress(String url, ImageView imageView, final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        requestManager
                .load(url)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // everything worked out, hide the progressbar
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * The caller's drawable is passed to placeholder() as given. This method neither starts nor stops it.
     */
    public void loadUrlWithIndicator(String url, ImageView imageView, CircularProgressDrawable ci) {
        requestManager
                .load(url)
                .apply(requestOptions)
                .placeholder(ci)
                .into(imageView);

    }

    // Loads the image at a URL and reports the result to the given listener.
    @SuppressLint("CheckResult")
    public void loadUrlWithListener(String url, ImageView imageView, RequestListener<Drawable> listener) {
        // The listener is passed to listener() unchanged; any progress display is left to the caller.
        requestManager
                .load(url)
                .apply(requestOptions)
                .listener(listener)
                .into(imageView);
    }

    public void loadUrlWithAppIcon(String url, ImageView imageView) {
        requestManager
                .load(url)
                .placeholder(R.drawable.app_icon)
                .apply(RequestOptions.centerCropTransform())
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * The radius is handed to RoundedCorners without checks; zero or negative values are not rejected
     * here.
     */
    public void loadUrlRounded(String url, ImageView imageView, int radius) {
        requestManager
                .load(url)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius))))
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * override(width, height) comes before centerCrop() and the RoundedCorners options. The sizes
     * are passed unchecked.
     */
    public void loadUrlResized(String url, ImageView imageView, int radius, int width, int height) {
        requestManager
                .load(url)
                .override(width, height)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius))))
                .apply(requestOptions)
                .into(imageView);
    }

    /* The names the screens call these loads by. */

    public void load(String url, ImageView imageView) {
        loadUrl(url, imageView);
    }

    public void load(String url, ImageView imageView, RequestListener<Drawable> listener) {
        loadUrlWithListener(url, imageView, listener);
    }

    public void loadImage(String url, ImageView imageView) {
        loadUrlWithPlaceholder(url, imageView);
    }

    public void display(String url, ImageView imageView) {
        loadUrlWithAppIcon(url, imageView);
    }

    public void displayImage(String url, ImageView imageView) {
        loadUrlWithAppIcon(url, imageView);
    }

    public void clear(ImageView imageView) {
        // Clearing goes through the same manager that started the request.
        requestManager.clear(imageView);
    }

}
