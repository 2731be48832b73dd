/*
 * Glide RequestManager that swaps in the app's own option and builder types. as() constructs
 * AppRequestBuilder directly, and B() makes sure the options it stores are AppRequestOptions. The
 * remaining overrides only cast superclass results to those types.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b4.l_2;
import b4.q_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import e4.g_2;

/**
 * Request manager that hands out {@link AppRequestBuilder} and {@link AppRequestOptions}.
 */
public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, l_2 lifecycle,
                             q_2 tn,
                             Context context) {
        super(glide, lifecycle, tn, context);
    }
    
    @Override
    protected void B(g_2 toSet) {
        // Options already of the app type are kept as they are; any other g_2 is passed to b() on
        // a new AppRequestOptions, whose cast means the superclass receives AppRequestOptions or
        // the call throws.
        if (toSet instanceof AppRequestOptions) {
            super.B(toSet);
        } else {
            super.B(new AppRequestOptions().b(toSet));
        }
    }

    @Override
    public synchronized AppRequestManager l(g_2 toSet) {
        return (AppRequestManager) super.l(toSet);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(
            Class<ResourceType> resourceClass) {
        // The only builder construction here; glide and context are the superclass fields set
        // through the constructor above, and this manager is passed as the owner.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public AppRequestBuilder<Bitmap> n() {
        return (AppRequestBuilder<Bitmap>) super.n();
    }

    @Override
    public AppRequestBuilder<Drawable> o() {
        return (AppRequestBuilder<Drawable>) super.o();
    }

    @Override
    public AppRequestBuilder<Drawable> load(Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public AppRequestBuilder<Drawable> load(Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public AppRequestBuilder<Drawable> load(String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

}
