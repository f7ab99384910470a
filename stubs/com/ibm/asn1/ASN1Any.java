// Stand-in for the outside ASN.1 runtime: an encoded element held as bytes (data[valueBegin, valueBegin + length)).
package com.ibm.asn1;

public class ASN1Any {
    public byte[] data;
    public int valueBegin;
    public int length;
}
