/*
 * Reads a BigInt from a byte stream, one 8-bit unit per byte, and holds back any read failure
 * until the whole copy ends.
 */
package com.ibm.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

class CopyInStreamData extends CopyInData {
    InputStream stream;
    IOException ex;

    CopyInStreamData() { super(); }
    long getNextUnit() {
        // Once ex is set, later units come back as zero, so the digit loop still finishes.
        if (ex == null) try {
            int b = stream.read();
            if (b >= 0) return b;
            ex = new EOFException();
        } catch (IOException e) {
            ex = e;
        }
        return 0;
    }

    void copyIn(boolean MSBF, boolean unsigned, InputStream src, int unitCount, BigInt bi)
        throws IOException {
        int bpu = 8;

        stream = src;
        copyIn(MSBF, unsigned, bpu, unitCount, bi);
        if (ex != null) throw ex;
    }
}
