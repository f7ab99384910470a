// Small replacement for GlideBitmapPool's LruPoolStrategy, which the registry doesn't serve: how a pool holds its bitmaps, sizes them and names them in logs.
package com.glidebitmappool.internal;

import android.graphics.Bitmap;

public interface LruPoolStrategy {
    void put(Bitmap bitmap);

    // The least recently put bitmap, taken out of the pool, or null when it is empty.
    Bitmap removeLast();

    int getSize(Bitmap bitmap);

    String logBitmap(Bitmap bitmap);
}
