// Small replacement for GlideBitmapPool's LruBitmapPool, which the registry doesn't serve: keeps put bitmaps up to its byte limit, recycling the oldest beyond it.
package com.glidebitmappool.internal;

import android.graphics.Bitmap;

public class LruBitmapPool implements BitmapPool {
    private final int maxSize;
    private final LruPoolStrategy strategy = new SizeConfigStrategy();
    private int currentSize;

    public LruBitmapPool(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public int getMaxSize() {
        return maxSize;
    }

    public void put(Bitmap bitmap) {
        strategy.put(bitmap);
        currentSize += strategy.getSize(bitmap);
        trimToSize(maxSize);
    }

    public void clearMemory() {
        trimToSize(0);
    }

    private void trimToSize(int size) {
        while (currentSize > size) {
            Bitmap removed = strategy.removeLast();
            currentSize -= strategy.getSize(removed);
            removed.recycle();
        }
    }
}
