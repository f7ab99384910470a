/*
 * Keeps ForumCommentHdr objects in a raw Vector and maps them to an ASN.1 SEQUENCE OF, with each
 * element encoding, decoding and printing itself in list order. An element of any other type makes
 * encode and print throw ClassCastException.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.util.Enumeration;
import java.util.Vector;

public class ForumCommentHdrList extends Vector implements ASN1Type {
       
    public ForumCommentHdrList() {
    }
    /**
     * Copies references only, so both lists hold the same ForumCommentHdr objects and a change
     * made through one shows in the other.
     */
    public ForumCommentHdrList(ForumCommentHdrList arg) { // clone ctor
        Enumeration e = arg.elements();
	    while(e.hasMoreElements()) {
	        addElement( (ForumCommentHdr) e.nextElement());
	    }
    }
        
    public void encode(ASN1Encoder enc) throws ASN1Exception {
	    int seqOfNr = enc.encodeSequenceOf();
	    Enumeration e = elements();
	    while(e.hasMoreElements()) ((ForumCommentHdr)e.nextElement()).encode(enc);
	    enc.endOf(seqOfNr);
    }
   
    /**
     * Decoded headers are appended to the current content rather than replacing it; endOf turns
     * true once the SEQUENCE OF is used up, so an empty one adds nothing.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
	    ForumCommentHdr tmp;
	    int seqOfNr = dec.decodeSequenceOf();
	    while(!dec.endOf(seqOfNr)){
		    tmp = new ForumCommentHdr();
		    tmp.decode(dec);
		    addElement(tmp);
	    }
    }
        
    /**
     * Headers are separated by a comma and a newline, with a newline after the last; an empty list
     * prints the header line and then the closing brace.
     */
    public void print(java.io.PrintStream os, int indent) {
	    boolean nonePrinted = true;
	    os.println("{ -- SEQUENCE OF --");
	    Enumeration e = elements();
	    while(e.hasMoreElements()) {
	        if(!nonePrinted) os.println(',');
	        nonePrinted = false;
	        for(int ii = 0; ii < indent + 2; ++ii){os.print(' ');}
	        ((ForumCommentHdr) e.nextElement()).print(os, indent + 2);
	        if(!e.hasMoreElements()) os.println();
	    }
	    for(int ii = 0; ii < indent; ++ii) os.print(' ');
	    os.print('}');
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
