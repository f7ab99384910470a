// Small replacement for GlideBitmapPool's AttributeStrategy, which the registry doesn't serve: holds bitmaps oldest first, sized by their pixel bytes and logged by width, height and pixel format.
package com.glidebitmappool.internal;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

public class AttributeStrategy implements LruPoolStrategy {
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
        return bitmap.getByteCount();
    }

    @Override
    public String logBitmap(Bitmap bitmap) {
        return "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "], " + bitmap.getConfig();
    }
}
