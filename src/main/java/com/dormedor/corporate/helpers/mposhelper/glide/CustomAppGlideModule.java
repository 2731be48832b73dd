/*
 * Makes Glide keep its disk cache in the app's internal cache directory.
 */
package com.dormedor.corporate.helpers.mposhelper.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

public class CustomAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder b) {

        // 524288000 bytes is 500 × 1024 × 1024, the size cap on that cache.
        int size_500MB = 524288000;
        b.setDiskCache(new InternalCacheDiskCacheFactory(context, size_500MB));

    }
}
