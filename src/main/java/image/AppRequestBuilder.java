/*
 * Narrows the return type of Glide's RequestBuilder so chained calls keep returning
 * AppRequestBuilder. Every override passes its arguments unchanged to the superclass method of the
 * same name and casts what comes back. None of them adds state or behavior of its own. Instances
 * come from the package-private constructor, which in these files only AppRequestManager.as()
 * calls, so builders from that manager carry this type through a whole chain.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import e4.f_2;

import m3.g_2;

import o3.j_2;

import v3.m_2;

/**
 * Request builder whose chained calls keep returning this type.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so code outside package image gets builders through AppRequestManager
     * rather than constructing them; all arguments go to the superclass unchanged.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager,
                      Class<TranscodeType> transcodeClass,
                      Context context)  {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> s0(f_2<TranscodeType> listener) {
        // The cast succeeds only when the superclass returns an AppRequestBuilder; any other
        // RequestBuilder makes it throw ClassCastException, and the same holds for every cast
        // below.
        return (AppRequestBuilder<TranscodeType>) super.s0(listener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> b(e4.a_2<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.b(options);
    }

    @Override
    public AppRequestBuilder<TranscodeType> d() {
        return (AppRequestBuilder<TranscodeType>) super.d();
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // Narrowed like the other overrides so a clone can be chained without a cast at the call
        // site; the copy itself is produced by the superclass.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> i(Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.i(resourceClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> j(j_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.j(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> l(m_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.l(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> G0(f_2<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.G0(listener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> H0(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.H0(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Uri uri) {
        // The Uri and String load overloads are narrowed separately because Java picks the
        // overload by argument type, so each one needs its own override to keep the narrowed
        // return.
        return (AppRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public AppRequestBuilder<TranscodeType> J0(Object model) {
        return (AppRequestBuilder<TranscodeType>) super.J0(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public AppRequestBuilder<TranscodeType> S() {
        return (AppRequestBuilder<TranscodeType>) super.S();
    }

    @Override
    public AppRequestBuilder<TranscodeType> T() {
        return (AppRequestBuilder<TranscodeType>) super.T();
    }

    @Override
    public AppRequestBuilder<TranscodeType> U() {
        return (AppRequestBuilder<TranscodeType>) super.U();
    }

    @Override
    public AppRequestBuilder<TranscodeType> Y(int width, int height) {
        // Width and height go to the superclass unchecked; this override does no range or sign
        // validation.
        return (AppRequestBuilder<TranscodeType>) super.Y(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> Z(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.Z(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a0(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.a0(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> b0(Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.b0(priority);
    }

    /**
     * The generic parameter Y ties value to the option's declared type, so a mismatched pair is
     * rejected at compile time before it reaches the superclass.
     */
    @Override
    public <Y> AppRequestBuilder<TranscodeType> h0(g_2<Y> option, Y value) {
        return (AppRequestBuilder<TranscodeType>) super.h0(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> i0(m3.f_2 key) {
        return (AppRequestBuilder<TranscodeType>) super.i0(key);
    }

    @Override
    public AppRequestBuilder<TranscodeType> j0(float value) {
        return (AppRequestBuilder<TranscodeType>) super.j0(value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> k0(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.k0(flag);
    }

    /**
     * Accepts only a transformation over Bitmap, matching the parameter type of the superclass
     * method it overrides.
     */
    @Override
    public AppRequestBuilder<TranscodeType> n0(m3.l_2<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.n0(transformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> r0(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.r0(flag);
    }

}
