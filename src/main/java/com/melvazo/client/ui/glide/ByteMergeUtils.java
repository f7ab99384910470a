package com.melvazo.client.ui.glide;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * An accumulator: bytes appended to an instance stay in its buffer until mergeByteStream hands
 * them back. getInstence() returns one instance shared by the whole process; the image loaders
 * keep their own instance, so their bytes do not mix.
 */
public class ByteMergeUtils {

    public static ByteMergeUtils sByteMergeUtils;
    private ByteArrayOutputStream bos;
    private boolean isFirst = true;

    public static ByteMergeUtils getInstence() {
        if (sByteMergeUtils == null) {
            sByteMergeUtils = new ByteMergeUtils();
        }
        return sByteMergeUtils;
    }

    /**
     * 数组合并
     *
     * @param bytes
     */
    public void addByteStream(byte[] bytes) {
        // The first append after a merge starts a fresh buffer, so the bytes of the previous image
        // are dropped.
        if (isFirst) {
            if (bos != null) {
                bos.reset();
                try {
                    bos.flush();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            bos = new ByteArrayOutputStream();
            isFirst = false;
        }
        try {
            bos.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    // Closing a ByteArrayOutputStream has no effect, so later calls still append
                    // to the same buffer.
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * byteList 合并
     *
     * @return
     */
    public byte[] mergeByteStream() {
        byte[] bytes = null;
        // Returns null when nothing was appended. Only a non-empty merge re-arms isFirst, so the
        // next append starts over.
        if (bos != null && bos.size() != 0) {
            isFirst = true;
            bytes = bos.toByteArray();
        }
        return bytes;
    }
}
