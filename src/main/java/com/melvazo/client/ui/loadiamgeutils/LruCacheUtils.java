/*
 * A lazily created, synchronized singleton wraps one LruCache whose budget and entry sizes are
 * both counted in kilobytes, so the least recently used bitmaps are evicted once the total passes
 * the budget.
 */
package com.melvazo.client.ui.loadiamgeutils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存，占用上限为可用内存的八分之一
 */
public class LruCacheUtils {
    private static LruCacheUtils instance;
    private final LruCache<String, Bitmap> cache;

    private LruCacheUtils() {
        // With a 256 MB max heap, 262144 KB / 8 gives 32768 KB; a 1000x1000 ARGB_8888 bitmap
        // counts as 3906 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static synchronized LruCacheUtils getInstance() {
        if (instance == null) {
            instance = new LruCacheUtils();
        }
        return instance;
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return cache.get(key);
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // An existing entry for the key is never replaced, and a null key or bitmap is ignored.
        if (key != null && bitmap != null && getBitmapFromMemCache(key) == null) {
            cache.put(key, bitmap);
        }
    }
}
