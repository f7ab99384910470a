// Small replacement for GlideBitmapPool's BitmapPool, which the registry doesn't serve: a store of reusable bitmaps up to a byte limit.
package com.glidebitmappool.internal;

public interface BitmapPool {
    int getMaxSize();
}
