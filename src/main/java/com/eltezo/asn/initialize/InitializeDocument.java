/*
 * Holds one document record, made of header, iBrand, iVendee, iVender, status, creation date and
 * an optional end date, and converts it to and from an ASN.1 SEQUENCE. Its layout matches
 * DeputizeDocument without iQuantity, so the two encodings differ by that integer between status
 * and creation date. encode and decode must keep the same field order; print writes indented text
 * and toString captures it.
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

//---------------------------------------
//	class InitializeDocument
//
//	入库单据，商家分拣结构（单个）；	
//---------------------------------------
public class InitializeDocument implements ASN1Type
{
    public InitializeDocumentHdr header = new InitializeDocumentHdr();                  //过户单据头信息
    public BigInteger iBrand;                                                           //品牌ID
    public BigInteger iVendee;                                                          //国招ID
    public BigInteger iVender;                                                          //商家ID-供货商
    public InitializeDocumentStatus iStatus = new InitializeDocumentStatus();
    public XDate iCTime = new XDate();                                                  //单据生成日期
    /**
     * Optional, with null meaning absent; it is the only member encode can omit.
     */
    public XDate piETime = null;                                                        //单据终结日期
    
    public InitializeDocument()                                                         //空结构构造起
    {
    }
    //克隆传入串
    public InitializeDocument(InitializeDocument arg)
    {
    	// Shares the immutable BigInteger ids and copies header, status and creation date through
    	// their copy constructors; piETime is copied only when present.
    	header = new InitializeDocumentHdr (arg.header);  	 
        iBrand = arg.iBrand;                                   
        iVendee = arg.iVendee;                               
        iVender = arg.iVender;                               
        iStatus = new InitializeDocumentStatus(arg.iStatus);                     
        iCTime = new XDate(arg.iCTime);                      
        if(arg.piETime != null)
        	piETime = new XDate(arg.piETime);
    }
    
    //编码结构体  
    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence(); 

        header.encode(enc);
        enc.encodeInteger(iBrand);
        enc.encodeInteger(iVendee);
        enc.encodeInteger(iVender);
        iStatus.encode(enc);
        iCTime.encode(enc);
        if(piETime != null)
        {
            // The implicit class 2, number 0 tag takes the place of XDate's own tag, marking the
            // optional end date for the decoder.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            piETime.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    //解码结构体
	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
        int seq_nr = dec.decodeSequence(); 
        header.decode( dec);
        iBrand  = dec.decodeInteger ();
        iVendee = dec.decodeInteger ();
        iVender = dec.decodeInteger ();
        iStatus.decode(dec);
        iCTime.decode(dec);
        // Reads the end date only when nextIsOptional returns false for that tag; otherwise
        // piETime keeps its previous value and is not reset to null.
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
        {
        	piETime = new XDate();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piETime.decode(dec);
        }
        dec.endOf(seq_nr);	
	}

	/**
	 * Each field goes on its own line at indent+2 with a trailing comma, nested printers receive
	 * indent+2, and the closing brace returns to indent with no newline; a null id throws
	 * NullPointerException.
	 */
	public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        int ii; 
        for(ii =0; ii < indent + 2 ; ii++)os.print(' ');
        os.print("header = ");
        header.print(os,indent +2);
        os.println(',');
        for(ii =0; ii < indent + 2 ; ii++)os.print(' ');
        os.print("iBrand = ");
        os.print(iBrand.toString());
        os.println(',');
        for(ii =0; ii < indent + 2 ; ii++)os.print(' ');
        os.print("iVendee = ");
        os.print(iVendee.toString());
        os.println(',');
        for(ii =0; ii < indent + 2 ; ii++)os.print(' ');
        os.print("iVender = ");
        os.print(iVender.toString());
        os.println(',');
        for(ii =0; ii < indent + 2 ; ii++)os.print(' ');
        os.print("iStatus = ");
        iStatus.print(os,indent +2);
        os.println(',');
        for(ii =0; ii < indent + 2 ; ii++)os.print(' ');
        os.print("iCTime = ");
        iCTime.print(os,indent +2);
        os.println(',');
        if(piETime != null)
        {
            for(ii =0; ii < indent + 2 ; ii++)os.print(' ');
            os.print("piETime = ");
            piETime.print(os,indent +2);
            os.println();
        }
        for(ii =0; ii < indent; ii++)os.print(' ');
        os.print('}');
    }
    public void print(PrintStream os)
    {
        print(os,0);
    }
    public String toString()
    {
        // Buffers print output in memory and decodes it with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
