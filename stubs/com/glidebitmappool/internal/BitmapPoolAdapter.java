// Small replacement for GlideBitmapPool's BitmapPoolAdapter, which the registry doesn't serve: the pool that keeps nothing.
package com.glidebitmappool.internal;

public class BitmapPoolAdapter implements BitmapPool {
    @Override
    public int getMaxSize() {
        return 0;
    }
}
