package com.ibm.asn1;

/** 
 * Class DERPos provides position info within DER encoding
 * <BR>
 * <BR>
 */
class DERPos {
    /**
     * The constructor sets only pos; children is left null.
     */
    DERPos[] children;
    EncPos   pos;
    
    DERPos(EncPos pos) {
	this.pos = pos;
    }
}
