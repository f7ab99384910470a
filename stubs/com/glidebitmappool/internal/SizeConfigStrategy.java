// Small replacement for GlideBitmapPool's SizeConfigStrategy, which the registry doesn't serve: holds bitmaps oldest first, sized by their allocated bytes and logged by size and pixel format.
package com.glidebitmappool.internal;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

public class SizeConfigStrategy implements LruPoolStrategy {
    private final ArrayDeque<Bitmap> bitmaps = new ArrayDeque<>();

    @Override
    public void put(Bitmap bitmap) {
        bitmaps.addFirst(bitmap);
    }

    @Override
    public Bitmap removeLast() {
        return bitmaps.pollLast();
    }

    @Override
    public int getSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }

    @Override
    public String logBitmap(Bitmap bitmap) {
        return "[" + getSize(bitmap) + "](" + bitmap.getConfig() + ")";
    }
}
