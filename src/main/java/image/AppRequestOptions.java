/*
 * Glide request options subtype whose overrides forward every argument to the superclass method of
 * the same name and cast the returned object back to AppRequestOptions, so chains started here
 * keep this type. The class is final and declares no constructor. AppRequestManager.B() uses the
 * implicit public no-argument constructor to wrap options of other types.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import e4.g_2;

import m3.f_2;
import m3.l_2;

import o3.j_2;

import v3.m_2;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class AppRequestOptions extends g_2 {

    @Override
    public AppRequestOptions b(e4.a_2<?> options) {
        // Each cast in this class succeeds only when the superclass returns an AppRequestOptions;
        // a plain g_2 coming back would throw ClassCastException in the caller's chain.
        return (AppRequestOptions) super.b(options);
    }

    @Override
    public AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    @Override
    public AppRequestOptions d() {
        return (AppRequestOptions) super.d();
    }

    @Override
    public AppRequestOptions e() {
        return (AppRequestOptions) super.e();
    }

    @Override
    public AppRequestOptions clone() {
        // Narrowed so a cloned options object keeps chaining as AppRequestOptions; the copying
        // itself happens in the superclass.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions i(Class<?> resourceClass) {
        return (AppRequestOptions) super.i(resourceClass);
    }

    @Override
    public AppRequestOptions j(j_2 strategy) {
        return (AppRequestOptions) super.j(strategy);
    }

    @Override
    public AppRequestOptions l(m_2 strategy) {
        return (AppRequestOptions) super.l(strategy);
    }

    @Override
    public AppRequestOptions R() {
        return (AppRequestOptions) super.R();
    }

    @Override
    public AppRequestOptions S() {
        return (AppRequestOptions) super.S();
    }

    @Override
    public AppRequestOptions T() {
        return (AppRequestOptions) super.T();
    }

    @Override
    public AppRequestOptions U() {
        return (AppRequestOptions) super.U();
    }

    @Override
    public AppRequestOptions Y(int width, int height) {
        // The sizes are forwarded unchecked; this override does no range or sign validation.
        return (AppRequestOptions) super.Y(width, height);
    }

    @Override
    public AppRequestOptions Z(int resourceId) {
        return (AppRequestOptions) super.Z(resourceId);
    }

    @Override
    public AppRequestOptions a0(Drawable drawable) {
        return (AppRequestOptions) super.a0(drawable);
    }

    @Override
    public AppRequestOptions b0(Priority priority) {
        return (AppRequestOptions) super.b0(priority);
    }

    @Override
    public <Y> AppRequestOptions h0(m3.g_2<Y> option, Y value) {
        // Y binds value to the option's declared type, so a mismatched option and value fail to
        // compile instead of reaching the superclass.
        return (AppRequestOptions) super.h0(option, value);
    }

    @Override
    public AppRequestOptions i0(f_2 key) {
        return (AppRequestOptions) super.i0(key);
    }

    @Override
    public AppRequestOptions j0(float value) {
        return (AppRequestOptions) super.j0(value);
    }

    @Override
    public AppRequestOptions k0(boolean flag) {
        return (AppRequestOptions) super.k0(flag);
    }

    @Override
    public AppRequestOptions l0(int value) {
        // Takes a plain int and forwards it unchanged; any meaning or bounds for it are left to
        // the superclass.
        return (AppRequestOptions) super.l0(value);
    }

    @Override
    public AppRequestOptions n0(l_2<Bitmap> transformation) {
        return (AppRequestOptions) super.n0(transformation);
    }

    @Override
    public AppRequestOptions r0(boolean flag) {
        return (AppRequestOptions) super.r0(flag);
    }

}
