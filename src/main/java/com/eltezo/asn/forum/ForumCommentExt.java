/*
 * Bundles a ForumComment, a ForumTopic, a required User held in repiler and an optional User held
 * in pPublisher into one ASN.1 SEQUENCE. Each part encodes, decodes and prints itself, and this
 * class only fixes their order. pPublisher is both the only optional part and the last, so it
 * carries an implicit tag that the decoder probes for before the sequence ends.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.User;

public class ForumCommentExt implements ASN1Type {

	public ForumComment comment = new ForumComment();
	public ForumTopic topic = new ForumTopic();
    public User repiler = new User();
    /**
     * Null means absent, and then encode writes only the first three parts.
     */
    public User pPublisher = null;

    public ForumCommentExt() {
    }
    
    /**
     * Every part is copied through its own copy constructor, so the new object shares no part with
     * arg.
     */
    public ForumCommentExt(ForumCommentExt arg) { // clone ctor
		comment = new ForumComment(arg.comment);
		topic = new ForumTopic(arg.topic);
        repiler = new User(arg.repiler);
    	if(arg.pPublisher != null) {
            pPublisher = new User(arg.pPublisher);
        }
    }
        
    public void encode(ASN1Encoder enc) throws ASN1Exception {
	    int seqNr = enc.encodeSequence();
 		comment.encode(enc);
 		topic.encode(enc);
 		repiler.encode(enc);
 		if (pPublisher != null) { // optional
    	  	enc.nextIsImplicit(ASN1Encoder.makeTag(2,0));
    		pPublisher.encode(enc);
    	}   
         
    	enc.endOf(seqNr);   	
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
	int seqNr = dec.decodeSequence();
	// comment, topic and repiler already exist from the field initializers and are filled in
	// place, while pPublisher is created only when its tag is present.
	comment.decode(dec);
	topic.decode(dec);
	repiler.decode(dec);
    	if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,0))){ // optional
    		pPublisher = new User();
        	dec.nextIsImplicit(ASN1Decoder.makeTag(2,0));
       		pPublisher.decode(dec);
    	}     	 
    	dec.endOf(seqNr);
    }
        
    /**
     * Each part prints at indent+2 after its name; repiler's line ends with a comma even when
     * pPublisher is absent.
     */
    public void print(java.io.PrintStream os, int indent) {
	    os.println("{ -- SEQUENCE --");
	    int ii;
            
	    for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
	    os.print("comment = ");
	    comment.print(os, indent+2);
	    os.println(',');
	    
	    for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
	    os.print("topic = ");
	    topic.print(os, indent+2);
	    os.println(',');
	    
	    for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
	    os.print("repiler = ");
	    repiler.print(os, indent+2);
	    os.println(',');
	    
	    if(pPublisher != null) { //optional
		    for(ii = 0; ii < indent + 2; ++ii) os.print(' ');
		    os.print("pPublisher = ");
		    pPublisher.print(os, indent+2);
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
