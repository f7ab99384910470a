// Stand-in for the outside ASN.1 runtime: thrown on values or bytes that don't fit the type.
package com.ibm.asn1;

public class ASN1Exception extends Exception {
    public ASN1Exception(String message) {
        super(message);
    }
}
