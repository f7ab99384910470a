/*
 * Writes a BigInt to an output stream, one byte per unit, and returns the unit count reported
 * through allocate.
 */
package com.ibm.util;

import java.io.IOException;
import java.io.OutputStream;

class CopyOutStreamData extends CopyOutData {
    OutputStream stream;
    int n;
    IOException ex;

    CopyOutStreamData() { super(); }

    void allocate(int unitCount) {
        n = unitCount;
    }

    void putNextUnit(long b, long invertMask) {
        // After the first write failure later units are skipped; copyOut rethrows it once the loop
        // ends.
        if (ex == null) try {
            stream.write((int)(((b ^ invertMask) & 0xFF)));
        } catch (IOException e) {
            ex = e;
        }
    }

    int copyOut(OutputStream targ, boolean MSBF, boolean unsigned, BigInt bi)
        throws IOException {
        final int bpu = 8;

        stream = targ;
        copyOut(MSBF, unsigned, bpu, bi);
        if (ex != null) throw ex;
        return n;
    }
}
