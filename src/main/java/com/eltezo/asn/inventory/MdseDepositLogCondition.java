/*
 * Carries an optional set of filters for querying deposit log records, plus an optional row limit
 * and sort order, and converts it to and from ASN.1 through the encoder and decoder passed in.
 * Every field is optional: encode writes only non-null fields, each under its own context tag, and
 * decode reads them back in the same tag order. Both methods must therefore keep the tags 0, 1, 2,
 * 4, 5, 6, 7 and 8 in step. print renders a readable nested dump that toString captures into a
 * string.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64Ex;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseDepositLogCondition implements ASN1Type {
    /**
     * Null means the filter is not set; a null field is neither encoded nor printed.
     */
    public XInt64      piLog   = null;
    public BigInteger  piUser  = null;
    public XInt64Ex    piDoc   = null;

    /** the following fields can have range values **/
    public XIntervalDate  piCTime = null;
    public XIntervalInt32 piQuantity = null;
    public XIntervalInt32 piDeposit  = null;
    
    /**
     * Optional row limit and sort order, written after all the filters under tags 7 and 8.
     */
    public XDBRowLimit   pLimit    = null;
    public XDBOrderList  plstOrder = null;

    public MdseDepositLogCondition() {}

    /**
     * Copies field by field: the wrapper types get new instances built from the source's values,
     * while piUser shares the same BigInteger, which is immutable. Null fields in arg stay null
     * here.
     */
    public MdseDepositLogCondition(MdseDepositLogCondition arg) {
        if (arg.piLog != null) piLog = new XInt64(arg.piLog);
        if (arg.piUser != null) piUser = arg.piUser;
        if (arg.piDoc != null) piDoc = new XInt64Ex(arg.piDoc);
        if (arg.piCTime != null) piCTime = new XIntervalDate(arg.piCTime);
        if (arg.piQuantity != null) piQuantity = new XIntervalInt32(arg.piQuantity);
        if (arg.piDeposit != null) piDeposit = new XIntervalInt32(arg.piDeposit);
        
        if (arg.pLimit != null) {
        	pLimit = new XDBRowLimit(arg.pLimit);
        }
        
        if (arg.plstOrder != null) {
            plstOrder = new XDBOrderList(arg.plstOrder);
        }
    }

    /**
     * Opens a SEQUENCE, writes each non-null field in fixed order, then closes it with endOf on
     * the handle from encodeSequence. Most fields use implicit tags, so the tag set by
     * nextIsImplicit replaces the field type's own tag for the next value written. Since any field
     * may be missing, these tags are the only way a decoder can tell the fields apart.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr=enc.encodeSequence();
        if (piLog!=null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,0));
            piLog.encode(enc);
        }
        if (piUser!=null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,1));
            enc.encodeInteger(piUser);
        }
        // piDoc is tagged explicitly instead: tag 2 wraps the value's own encoding, and the
        // wrapper must be closed with endOf on its handle before the next field is written.
        if (piDoc!=null) {
            int ex_id_piDoc1=enc.encodeExplicit(ASN1Encoder.makeTag(2,2));
            piDoc.encode(enc);
            enc.endOf(ex_id_piDoc1);
        }
        if (piCTime!=null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,4));
            piCTime.encode(enc);
        }
        if (piQuantity!=null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,5));
            piQuantity.encode(enc);
        }
        if (piDeposit!=null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,6));
            piDeposit.encode(enc);
        }
        
        if (pLimit!=null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
            pLimit.encode(enc);
        }
        
        if (plstOrder != null) {
        	enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
        	plstOrder.encode(enc);
        }
        
        enc.endOf(seq_nr);
    }

    /**
     * Reads fields in the same order encode writes them. For each tag, nextIsOptional returning
     * false means the next element carries that tag, so the field is created and decoded.
     * Otherwise the field is left as it was, which is null only on a fresh instance. Swapping two
     * blocks here or in encode would misread any message containing both fields.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr=dec.decodeSequence();
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,0))) {
            piLog=new XInt64();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,0));
            piLog.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,1))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,1));
            piUser=dec.decodeInteger();
        }
        // The explicit wrapper opened by decodeExplicit must be closed with endOf so the decoder
        // continues after piDoc's wrapped value.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,2))) {
            piDoc=new XInt64Ex();
            int ex_id_piDoc1=dec.decodeExplicit(ASN1Decoder.makeTag(2,2));
            piDoc.decode(dec);
            dec.endOf(ex_id_piDoc1);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,4))) {
            piCTime=new XIntervalDate();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,4));
            piCTime.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,5))) {
            piQuantity=new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,5));
            piQuantity.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,6))) {
            piDeposit=new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,6));
            piDeposit.decode(dec);
        }
        
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7))) {
        	pLimit = new XDBRowLimit();
        	dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
        	pLimit.decode(dec);
        }
        
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8))) {
        	plstOrder = new XDBOrderList();
        	dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
        	plstOrder.decode(dec);
        }
        dec.endOf(seq_nr);
    }

    /**
     * Writes one line per non-null field, indented by indent+2 spaces, and passes nested values
     * that same indent; the closing brace gets indent spaces. For example, with indent 2 and only
     * piUser set to 5, the output is the header line, then '    piUser = 5,' and then '  }' with
     * no newline after the brace.
     */
    public void print(PrintStream os,int indent) {
        os.println("{ -- SEQUENCE --");
        if (piLog!=null) {
            for(int ii=0;ii<indent+2;ii++) os.print(' ');
            os.print("piLog = ");
            piLog.print(os,indent+2);
            os.println(',');
        }
        if (piUser!=null) {
            for(int ii=0;ii<indent+2;ii++) os.print(' ');
            os.print("piUser = ");
            os.print(piUser.toString());
            os.println(',');
        }
        if (piDoc!=null) {
            for(int ii=0;ii<indent+2;ii++) os.print(' ');
            os.print("piDoc = ");
            piDoc.print(os,indent+2);
            os.println(',');
        }
        if (piCTime!=null) {
            for(int ii=0;ii<indent+2;ii++) os.print(' ');
            os.print("piCTime = ");
            piCTime.print(os,indent+2);
            os.println(',');
        }
        if (piQuantity!=null) {
            for(int ii=0;ii<indent+2;ii++) os.print(' ');
            os.print("piQuantity = ");
            piQuantity.print(os,indent+2);
            os.println(',');
        }
        if (piDeposit!=null) {
            for(int ii=0;ii<indent+2;ii++) os.print(' ');
            os.print("piDeposit = ");
            piDeposit.print(os,indent+2);
            os.println(',');
        }
        if (pLimit != null) {
        	for(int ii=0;ii<indent+2;ii++) os.print(' ');
        	os.print("pLimit = ");
        	pLimit.print(os, indent+2);
        	os.println(',');
        }
        // plstOrder, the last field, ends with a plain newline instead of a comma; when it is
        // null, the previous field's trailing comma remains.
        if (plstOrder != null) {
            for(int ii=0;ii<indent+2;ii++) os.print(' ');
            os.print("plstOrder = ");
            plstOrder.print(os,indent+2);
            os.println();        	
        }
        for(int ii=0;ii<indent;ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os,0);
    }

    /**
     * Prints at indent 0 into an in-memory buffer; closing the PrintStream flushes it, and the
     * bytes become a string in the platform default charset.
     */
    public String toString() {
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        PrintStream ps=new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
