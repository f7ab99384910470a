// Stand-in for the outside ASN.1 runtime: a position in an encoding, held by DERPos.
package com.ibm.asn1;

class EncPos {
}
