/*
 * Bundles a deposit log record with its user and, optionally, a related document, and encodes them
 * as one ASN.1 SEQUENCE. log and user are required and are written in position without tags. pDoc
 * is optional and marked with context tag 0 so decode can detect whether it is present. print and
 * toString produce a readable nested dump.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseDepositLogExt implements ASN1Type {
    /**
     * Both start as empty objects and are written unconditionally; setting either to null makes
     * encode and print throw NullPointerException.
     */
    public MdseDepositLog    log  = new MdseDepositLog();
    public User              user = new User();
    public MdseDocumentExt   pDoc = null;

    public MdseDepositLogExt() {}

    /**
     * log and user get new objects built from the source; pDoc is copied only when the source has
     * one.
     */
    public MdseDepositLogExt(MdseDepositLogExt arg) {
    	log = new MdseDepositLog(arg.log);
    	user = new User(arg.user);
    	if (arg.pDoc != null) {
    		pDoc = new MdseDocumentExt(arg.pDoc);
    	}
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr=enc.encodeSequence();
        log.encode(enc);
        user.encode(enc);
        if (pDoc != null) {
        	enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
        	pDoc.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    /**
     * Fields come in the order encode writes them. Because log and user are untagged, reading them
     * first is what lets the tag check afterwards land on the optional document.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr=dec.decodeSequence();
        log.decode(dec);
        user.decode(dec);
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
        	pDoc = new MdseDocumentExt();
        	dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
        	pDoc.decode(dec);
        }
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os,int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;
        for(ii=0;ii<indent+2;ii++) os.print(' ');
        os.print("log = ");
        log.print(os,indent+2);
        os.println(',');
        for(ii=0;ii<indent+2;ii++) os.print(' ');
        os.print("user = ");
        user.print(os,indent+2);
        os.println(',');
        
        // pDoc is the last element and ends its line with a newline rather than a comma; without
        // it, the user line keeps its trailing comma.
        if (pDoc != null) {
            for(ii=0;ii<indent+2;ii++) os.print(' ');
            os.print("pDoc = ");
            pDoc.print(os,indent+2);
            os.println();        	
        }
        
        for(ii=0;ii<indent;ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os,0);
    }

    public String toString() {
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        PrintStream ps=new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
