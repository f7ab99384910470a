package com.ibm.util;

import java.io.IOException;
import java.io.InputStream;

class CopyInStreamData extends CopyInData {
    InputStream stream;
    IOException ex;

    CopyInStreamData() { super(); }
    long getNextUnit() {
        if (ex == null) try {
            return stream.read();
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
