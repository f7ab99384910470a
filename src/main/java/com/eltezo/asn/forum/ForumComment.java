/*
 * Carries one forum comment as an ASN.1 SEQUENCE made of a nested ForumCommentHdr, two required
 * integers, an optional tagged integer, an octet string and an XDate. encode and decode walk the
 * fields in the same fixed order, so a field added or moved must change both together or earlier
 * encoded data no longer decodes. print builds an indented text form, and toString captures that
 * text as a String.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDate;

import java.math.BigInteger;

public class ForumComment implements ASN1Type {

    public ForumCommentHdr header = new ForumCommentHdr();
	public BigInteger iBrand;
	public BigInteger iReplier;  
	/**
	 * Null means absent: encode writes nothing for it, and a fresh object keeps it null after
	 * decode.
	 */
	public BigInteger piPublisher = null;
	public byte[] strContent;
	public XDate iCTime = new XDate();   
        
    public ForumComment() {
    }
    /**
     * header, iCTime and strContent get fresh copies, while the BigInteger fields are shared
     * because BigInteger is immutable; a null arg.strContent throws NullPointerException here.
     */
    public ForumComment(ForumComment arg) { // clone ctor
	header = new ForumCommentHdr(arg.header);
	iBrand = arg.iBrand;
	iReplier = arg.iReplier;
	if(arg.piPublisher != null){
		piPublisher = arg.piPublisher;
	}
	strContent = new byte[arg.strContent.length];
	System.arraycopy(arg.strContent,0,strContent,0,arg.strContent.length);
	iCTime = new XDate(arg.iCTime);	
    }
        
    public void encode(ASN1Encoder enc) throws ASN1Exception {
	    int seqNr = enc.encodeSequence();
	    header.encode(enc);	
	    enc.encodeInteger(iBrand);
	    enc.encodeInteger(iReplier);
	    if (piPublisher != null){ //optional
		    // The implicit tag replaces the INTEGER tag so the decoder can tell this optional
		    // value apart from the octet string that follows.
		    enc.nextIsImplicit(ASN1Encoder.makeTag(2,0));	
		    enc.encodeInteger(piPublisher);		
	    }
	    enc.encodeOctetString(strContent);
	    iCTime.encode(enc);						
	    enc.endOf(seqNr); 
    }
   
    public void decode(ASN1Decoder dec) throws ASN1Exception {
	    int seqNr = dec.decodeSequence();
	    header.decode(dec);
	    iBrand = dec.decodeInteger();
	    iReplier = dec.decodeInteger();	
	    // nextIsOptional reports the tagged element as missing, so only a present one has its tag
	    // consumed and its integer read.
	    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,0))) { //optional
		    dec.nextIsImplicit(ASN1Decoder.makeTag(2,0));
		    piPublisher = dec.decodeInteger();
	    }
	    strContent = dec.decodeOctetString();
	    iCTime.decode(dec);
	    dec.endOf(seqNr);
    }
        
    /**
     * For indent 0 each field sits on its own line two spaces in, nested values print at indent+2,
     * and the closing brace has no trailing newline; a null iBrand or iReplier throws
     * NullPointerException.
     */
    public void print(java.io.PrintStream os, int indent) {
	    os.println("{ -- SEQUENCE --");
	    int ii;
            
	    for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
	    os.print("header = ");
	    header.print(os, indent+2);
	    os.println(',');
            
            for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
	    os.print("iBrand = ");
	    os.print(iBrand.toString());
	    os.println(',');
            
            for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
	    os.print("iReplier = ");
	    os.print(iReplier.toString());
	    os.println(',');
	    if(piPublisher != null) { //optional
		    for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
		    os.print("piPublisher = ");
		    os.print(piPublisher.toString());
		    os.println(',');
	    }
            
            for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
	    os.print("strContent = ");
	    os.print(Hex.toString(strContent));
	    os.println(',');

	    for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
	    os.print("iCTime = ");
	    iCTime.print(os, indent+2);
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
