/*
 * Identifies one comment by two required integers, iTopic and iComment, written in that order as
 * an ASN.1 SEQUENCE; ForumComment embeds it as its first field.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.math.BigInteger;

public class ForumCommentHdr implements ASN1Type {

	public BigInteger iTopic;
	public BigInteger iComment;
		
	public ForumCommentHdr() {
    }
	/**
	 * Sharing the two BigInteger values is enough for a copy because BigInteger is immutable.
	 */
	public ForumCommentHdr(ForumCommentHdr arg) { // clone ctor
		iTopic = arg.iTopic;
		iComment = arg.iComment;
	}
        
    /**
     * Both integers are always written with no optional tag, so the decoder reads exactly two
     * values in this order.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception {
	    int seqNr = enc.encodeSequence();
	    enc.encodeInteger(iTopic);	
	    enc.encodeInteger(iComment);
	    enc.endOf(seqNr); 
    }
   
    public void decode(ASN1Decoder dec) throws ASN1Exception {
	    int seqNr = dec.decodeSequence();
	    iTopic = dec.decodeInteger();
	    iComment = dec.decodeInteger();
	    dec.endOf(seqNr);
    }
        
    /**
     * iTopic's line ends with a comma and iComment's with a plain newline; a null field throws
     * NullPointerException from toString.
     */
    public void print(java.io.PrintStream os, int indent) {
	    os.println("{ -- SEQUENCE --");
	    int ii;
            
	    for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
	    os.print("iTopic = ");
	    os.print(iTopic.toString());
	    os.println(',');
            
            for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
	    os.print("iComment = ");
	    os.print(iComment.toString());
	    os.println();
            
	    for(ii = 0; ii < indent; ++ii) os.print(' ');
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
