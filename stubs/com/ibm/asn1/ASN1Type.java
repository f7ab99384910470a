// Stand-in for the outside ASN.1 runtime: the interface every model type implements.
package com.ibm.asn1;

public interface ASN1Type {
    void encode(ASN1Encoder enc) throws ASN1Exception;

    void decode(ASN1Decoder dec) throws ASN1Exception;
}
