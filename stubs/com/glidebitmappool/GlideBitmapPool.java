// Small replacement for GlideBitmapPool, which the registry doesn't serve: the app's bitmap pool, made with its byte limit at start and emptied at shutdown.
package com.glidebitmappool;

import com.glidebitmappool.internal.LruBitmapPool;

public class GlideBitmapPool {
    private static LruBitmapPool pool;

    public static void initialize(int maxSize) {
        pool = new LruBitmapPool(maxSize);
    }

    public static void shutDown() {
        if (pool != null) {
            pool.clearMemory();
            pool = null;
        }
    }
}
