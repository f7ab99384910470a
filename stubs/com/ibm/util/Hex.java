// Stand-in for the outside runtime's com.ibm.util.Hex: bytes as hexadecimal text, as the model types print them.
package com.ibm.util;

public class Hex {
    public static String toString(byte[] data) {
        StringBuilder s = new StringBuilder(2 * data.length);
        for (byte b : data) {
            s.append(Character.forDigit(b >>> 4 & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return s.toString();
    }
}
