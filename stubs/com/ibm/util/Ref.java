// Stand-in for the outside runtime's com.ibm.util.Ref: the byte array that several Buffers share.
package com.ibm.util;

final class Ref {
    byte[] buffer;

    Ref(int size) {
        buffer = new byte[size];
    }

    Ref(byte[] data) {
        buffer = data;
    }
}
