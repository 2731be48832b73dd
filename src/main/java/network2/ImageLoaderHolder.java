/*
 * Builds one process-wide Volley request queue and an image loader backed by a small in-memory
 * bitmap cache, and returns the same holder on every later call. Only the first call to
 * getInstance fixes the context and HTTP stack. Arguments passed on later calls are ignored.
 */
package network2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Helper class that is responsible for creating and managing image loader and image cache instance.
 */
public class ImageLoaderHolder {

    private static ImageLoaderHolder instance;
    private Context context;
    private static ImageLoader imageLoader;
    private RequestQueue requestQueue;

    private ImageLoaderHolder(Context context, HurlStack customHttpStack) {
        this.context = context;
        // A null stack means Volley's default network stack is used. Otherwise every request from
        // this queue, image loads included, goes through the given stack.
        if (customHttpStack == null)
            requestQueue = Volley.newRequestQueue(context);
        else
            requestQueue = Volley.newRequestQueue(context, customHttpStack);
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // LruCache's default sizeOf counts entries, so at most 20 bitmaps are kept, keyed by
            // URL. Adding a 21st evicts the least recently used one.
            private final LruCache<String, Bitmap> cache = new
                    LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static ImageLoaderHolder getInstance(Context context, HurlStack customHttpStack) {
        if (instance == null) {
            instance = new ImageLoaderHolder(context, customHttpStack);
        }
        return instance;
    }

    /**
     * A function which returns the request queue that image loader uses internally.
     *
     * @return The request queue.
     */
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
