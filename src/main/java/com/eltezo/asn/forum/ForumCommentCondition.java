/*
 * Holds a set of criteria as an ASN.1 SEQUENCE in which every field may be absent: four integers,
 * an XInt32Ex, an XIntervalDate, an XDBRowLimit and an XDBOrderList. Each field has its own tag
 * number, 0 to 7 in declaration order, and encode and decode must keep that numbering and order in
 * step because the decoder checks for each tag in turn. Null stands for a criterion not given:
 * encode skips it and a fresh object keeps it null after decode.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32Ex;
import com.eltezo.asn.common.XIntervalDate;

import java.math.BigInteger;

public class ForumCommentCondition implements ASN1Type {

    /**
     * All eight fields start null, so a condition with nothing set encodes as an empty SEQUENCE.
     */
    public BigInteger piTopic = null;
    public BigInteger piComment = null;
    public BigInteger piBrand = null;
    public BigInteger piReplier = null;
    public XInt32Ex piPublisher = null;
    public XIntervalDate piCTime = null;
    public XDBRowLimit pLimit = null;
    public XDBOrderList plstOrder = null;

    public ForumCommentCondition() {
    }

    /**
     * The BigInteger values are shared, being immutable, while the four structured fields are
     * copied through their own copy constructors so the new condition shares none of them.
     */
    public ForumCommentCondition(ForumCommentCondition arg) { // clone ctor
        if(arg.piTopic != null) piTopic = arg.piTopic;
        if(arg.piComment!= null) piComment = arg.piComment;       
        if(arg.piBrand != null) piBrand = arg.piBrand;
        if(arg.piReplier != null) piReplier = arg.piReplier;
        if(arg.piPublisher != null) piPublisher = new XInt32Ex(arg.piPublisher);
        if(arg.piCTime != null) piCTime = new XIntervalDate(arg.piCTime);
        if(arg.pLimit != null) pLimit = new XDBRowLimit(arg.pLimit);
        if(arg.plstOrder != null) plstOrder = new XDBOrderList(arg.plstOrder);
    }
        
    /**
     * Example: with only piBrand = 5 and pLimit set, the output is a SEQUENCE holding 5 under tag
     * number 2 and then the limit under tag number 6, with nothing written for the other six
     * fields.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception {
	    int seqNr = enc.encodeSequence();
	    if(piTopic != null) { // optional
		    enc.nextIsImplicit(ASN1Encoder.makeTag(2,0));
		    enc.encodeInteger(piTopic);
	    }
	    if(piComment != null) { // optional
		    enc.nextIsImplicit(ASN1Encoder.makeTag(2,1));
		    enc.encodeInteger(piComment);
	    }
	    if(piBrand != null) { // optional
		    enc.nextIsImplicit(ASN1Encoder.makeTag(2,2));
		    enc.encodeInteger(piBrand);
	    }	
	    if(piReplier != null) { // optional
		    enc.nextIsImplicit(ASN1Encoder.makeTag(2,3));
		    enc.encodeInteger(piReplier);
	    }
        if(piPublisher != null) { // optional
            // Unlike the other fields, piPublisher uses explicit tagging: encodeExplicit opens an
            // outer tag around XInt32Ex's own encoding and endOf closes it, so the inner tag stays
            // on the wire.
            int exIdPiPublisher1 = enc.encodeExplicit(ASN1Encoder.makeTag(2,4));
            piPublisher.encode(enc);
            enc.endOf(exIdPiPublisher1);
        }
	    if (piCTime != null) {//optional
		    // Implicit tagging overrides the outer tag of XIntervalDate's own encoding, so the
		    // decoder must call the matching nextIsImplicit before decoding it.
		    enc.nextIsImplicit(ASN1Encoder.makeTag(2,5));	
		    piCTime.encode(enc);		
	    }
	    if(pLimit != null) { // optional
		    enc.nextIsImplicit(ASN1Encoder.makeTag(2,6));
		    pLimit.encode(enc);
	    }
	    if(plstOrder != null) { // optional
		    enc.nextIsImplicit(ASN1Encoder.makeTag(2,7));
		    plstOrder.encode(enc);
	    }
	    enc.endOf(seqNr);
    }
   
    /**
     * For each tag 0 to 7 in turn, nextIsOptional tells whether that element is missing; a present
     * element is read, while an absent one leaves the field as it was.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
	    int seqNr = dec.decodeSequence();
	    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,0))) { // optional
		    dec.nextIsImplicit(ASN1Decoder.makeTag(2,0));
		    piTopic = dec.decodeInteger();
	    }
	    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,1))) { // optional
		    dec.nextIsImplicit(ASN1Decoder.makeTag(2,1));
		    piComment = dec.decodeInteger();
	    }
	    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,2))) { // optional
		    dec.nextIsImplicit(ASN1Decoder.makeTag(2,2));
		    piBrand = dec.decodeInteger();
	    }
	    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,3))) { // optional
		    dec.nextIsImplicit(ASN1Decoder.makeTag(2,3));
		    piReplier = dec.decodeInteger();
	    }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,4))) { // optional
            // The holder must exist before decodeExplicit consumes the outer tag, and endOf must
            // follow the inner decode to close the explicit wrapper.
            piPublisher = new XInt32Ex();
            int exIdPiPublisher1 = dec.decodeExplicit(ASN1Decoder.makeTag(2,4));
            piPublisher.decode(dec);
            dec.endOf(exIdPiPublisher1);
        }
	    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,5))) { // optional
		    // Allocated only when present, so an absent piCTime stays null instead of becoming an
		    // empty interval.
		    piCTime = new XIntervalDate();
		    dec.nextIsImplicit(ASN1Decoder.makeTag(2,5));
		    piCTime.decode(dec);
	    }
	    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,6))) { // optional
		    pLimit = new XDBRowLimit();
		    dec.nextIsImplicit(ASN1Decoder.makeTag(2,6));
		    pLimit.decode(dec);
	    }	
	    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,7))) { // optional
		    plstOrder = new XDBOrderList();
		    dec.nextIsImplicit(ASN1Decoder.makeTag(2,7));
		    plstOrder.decode(dec);
	    }	
	    dec.endOf(seqNr);
    }
        
    /**
     * Absent fields print no line at all; every printed line ends with a comma except plstOrder's,
     * and the closing brace sits at indent spaces with no trailing newline.
     */
    public void print(java.io.PrintStream os, int indent) {
	    os.println("{ -- SEQUENCE --");
	    int ii;
	    if(piTopic != null) { //optional
		    for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
                    os.print("piTopic = ");
                    os.print(piTopic.toString());
                    os.println(',');
	    }
	    if(piComment!= null) { //optional
		    for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
                    os.print("piComment = ");
                    os.print(piComment.toString());
                    os.println(',');
	    }
	    if(piBrand != null) { //optional
		    for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
                    os.print("piBrand = ");
                    os.print(piBrand.toString());
                    os.println(',');
	    }
	    if(piReplier != null) { //optional
		    for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
                    os.print("piReplier = ");
                    os.print(piReplier.toString());
                    os.println(',');
	    }
            if(piPublisher != null) { // optional
                    for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
                    os.print("piPublisher = ");
                    piPublisher.print(os, indent+2);
                    os.println(',');
	    }
	    if(piCTime != null) { // optional
		    for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
		    os.print("piCTime = ");
		    piCTime.print(os, indent+2);
		    os.println(',');		
	    }
	    if(pLimit != null) { //optional
		    for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
		    os.print("pLimit = ");
		    pLimit.print(os, indent+2);
		    os.println(',');
	    }
	    if(plstOrder != null) { //optional
		    for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
		    os.print("plstOrder = ");
		    plstOrder.print(os, indent+2);
		    os.println();
	    }	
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
