/*
 * Wraps one int that travels as an ASN.1 ENUMERATED, with named constants ITOPIC = 1 through
 * ICTIME = 7 for the values it is meant to hold.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class ForumCommentColumns implements ASN1Type {

	public static final int ITOPIC = 1;
	public static final int ICOMMENT = 2;
	public static final int IBRAND = 3;
	public static final int IREPLIER = 4;
	public static final int IPUBLISHER = 5;
	public static final int ICONTENT = 6;
	public static final int ICTIME = 7;

    /**
     * Never checked against the constants: the constructor, decode and print all accept any int,
     * so a decoded 9 is kept as 9.
     */
    public int value;
        
    public ForumCommentColumns() {
    }
    public ForumCommentColumns(int arg) {
		value = arg;
    }
    public ForumCommentColumns(ForumCommentColumns arg) { // clone ctor
        value = arg.value;
    }
        
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        enc.encodeEnumeration(value);
    }
   
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        value = dec.decodeEnumeration();
    }
        
    /**
     * Prints only the bare number and ignores indent, so ICOMMENT prints as 2.
     */
    public void print(java.io.PrintStream os, int indent) {
        os.print(value);
    }
        
    public void print(java.io.PrintStream os) {
        this.print(os, 0);
    }
        
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }
}
