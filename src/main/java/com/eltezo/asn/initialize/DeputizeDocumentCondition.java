/*
 * Holds optional query filters, a row limit and an ordering for document searches, exchanged as an
 * ASN.1 SEQUENCE whose members carry class 2 tags numbered 0 to 9 in field order. A null field is
 * a filter that is not set: encode skips it, decode creates it only when its tag appears, and
 * print leaves it out. Every member except piETime is tagged implicitly; piETime is wrapped in an
 * explicit tag. The encode and decode branches must keep the same tag order, since the decoder
 * probes each tag in sequence.
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

//---------------------------------------
//	class DeputizeDocumentCondition
//
//	入库单据，查询条件 
//---------------------------------------
public class DeputizeDocumentCondition implements ASN1Type
{
    /**
     * All fields start null, so a fresh condition encodes as an empty SEQUENCE.
     */
    public XInt64 piDoc = null;
    public BigInteger piBrand = null;                                   
    public BigInteger piVendee = null;                                  
    public BigInteger piVender = null;                                  
    /**
     * Unlike in DeputizeDocument, where a status is always present, the status here is nullable
     * and only sent when set.
     */
    public InitializeDocumentStatus piStatus = null;                    //标志
    public XIntervalInt32 piQuantity = null;
    public XIntervalDate piCTime = null;
    public XIntervalDateEx piETime = null;
    public XDBRowLimit pLimit = null;
    public XDBOrderList plstOrder = null;                               //Order字段
    
    public DeputizeDocumentCondition(){}                                //空结构构造起
    //克隆传入串
    public DeputizeDocumentCondition(DeputizeDocumentCondition arg)
    {
    	// Each non-null member is copied through its own copy constructor, except the BigInteger
    	// ids, whose immutable instances are shared; null members stay null.
    	if(arg.piDoc != null)
    		piDoc = new XInt64(arg.piDoc);   
    	if(arg.piBrand != null)
    		piBrand = arg.piBrand;                         
    	if(arg.piVendee != null)
    		piVendee = arg.piVendee;                       
    	if(arg.piVender != null)
    		piVender = arg.piVender;    
    	if(arg.piStatus != null)
    		piStatus = new InitializeDocumentStatus(arg.piStatus);
    	if(arg.piQuantity != null)
    		piQuantity = new XIntervalInt32(arg.piQuantity);
    	if(arg.piCTime != null)
    		piCTime = new XIntervalDate(arg.piCTime);
    	if(arg.piETime != null)
    		piETime = new XIntervalDateEx(arg.piETime);
    	if(arg.pLimit != null)
    		pLimit = new XDBRowLimit(arg.pLimit);             
    	if(arg.plstOrder != null)
    		plstOrder = new XDBOrderList(arg.plstOrder);                                                                
    }
    
    //编码结构体  
    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        // Members are written in ascending tag number; a condition with only piBrand set, for
        // instance, yields a SEQUENCE holding just one integer tagged 1.
        int seq_nr = enc.encodeSequence(); 

        if(piDoc != null)
    	{
    		// Implicit tagging replaces XInt64's own tag with class 2, number 0, so the decoder
    		// identifies the field by this tag alone.
    		enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0 )); 		
    		piDoc.encode(enc); 
    	}
    	
    	if(piBrand != null)
    	{
    	    enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1 )); 
            enc.encodeInteger(piBrand);
    	}
        
        if(piVendee != null)
    	{
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2 ));
            enc.encodeInteger(piVendee);
    	}
        
        if(piVender != null)
    	{
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3 ));
            enc.encodeInteger(piVender);
    	}
        
        if(piStatus != null)                                      //单据状态
    	{
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4 ));
            piStatus.encode(enc);
    	}
    	
    	if(piQuantity != null)                                  //入库包数
    	{
    	    enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5 ));
            piQuantity.encode(enc);
    	}

    	if(piCTime != null)                                     //生成日期
    	{
    	    enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6 ));
            piCTime.encode(enc);
    	}
    	
    	if(piETime != null)                                     //失效日期
    	{
    		// encodeExplicit opens a wrapper tagged number 7 around the interval's own encoding,
    		// and its handle must be closed by endOf after the inner encode; unlike the implicit
    		// members, the inner value keeps its original tag.
    		int ex_id_piETime1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 7 ));
            piETime.encode(enc);
            enc.endOf(ex_id_piETime1);
    	}
    		
    	if(pLimit != null)
    	{
    		enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8 ));
            pLimit.encode(enc);
        }
            	
    	if(plstOrder != null)
    	{
    		enc.nextIsImplicit(ASN1Encoder.makeTag(2, 9 ));
            plstOrder.encode(enc);
        }
        
        enc.endOf(seq_nr);
    }

    //解码结构体
	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
        int seq_nr = dec.decodeSequence(); 

        // Each block asks nextIsOptional about one tag and decodes the member only when the answer
        // is false; a field whose block is skipped keeps whatever value it had before this call,
        // so a reused object is not reset to null.
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0 )))
        {
            piDoc = new XInt64();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0 ));
            piDoc.decode(dec);
        }

        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1 )))
        {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1 ));
            piBrand = dec.decodeInteger();
        }      

        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2 )))
        {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2 ));
            piVendee = dec.decodeInteger();
        }        

        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3 )))
        {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3 ));
            piVender = dec.decodeInteger();
        }
        
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4 )))
        {
        	piStatus = new InitializeDocumentStatus ();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4 ));
            piStatus.decode(dec);
        }

        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5 )))
        {
        	piQuantity = new XIntervalInt32 ();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5 ));
            piQuantity.decode(dec);
        }
        
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6 )))
        {
        	piCTime = new XIntervalDate ();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6 ));
            piCTime.decode(dec);
        }
        
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7 )))
        {
        	piETime = new XIntervalDateEx ();
        	// Mirrors the explicit wrapper from encode: decodeExplicit consumes tag number 7, the
        	// interval decodes with its own tag, and endOf closes the wrapper.
        	int ex_id_piETime1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 7 ));
            piETime.decode(dec);
            dec.endOf(ex_id_piETime1);
        }
        
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8 )))
        {
            // Objects are allocated only inside the branches, so absent members stay null on a
            // fresh instance.
            pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8 ));
            pLimit.decode(dec);
        }
        
        // The order list is the last member, tag number 9; after it endOf closes the outer
        // sequence.
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 9 )))
        {
            plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 9 ));
            plstOrder.decode(dec);
        }
        
        dec.endOf(seq_nr);	
	}

	/**
	 * Prints only the non-null members, each at indent+2 followed by a comma, except plstOrder,
	 * which ends with a bare newline; with every member null the output is the header line
	 * followed by the closing brace at indent.
	 */
	public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        int ii; 
        if(piDoc != null)
        {
            for(ii =0; ii < indent + 2 ; ii++)os.print(' ');
            os.print("piDoc = ");
            piDoc.print(os,indent +2);
            os.println(',');
        }
        if(piBrand != null)
        {
            for(ii =0; ii < indent + 2 ; ii++)os.print(' ');
            os.print("piBrand = ");
            os.print(piBrand.toString());
            os.println(',');
        }
        if(piVendee != null)
        {
            for(ii =0; ii < indent + 2 ; ii++)os.print(' ');
            os.print("piVendee = ");
            os.print(piVendee.toString());
            os.println(',');
        }
        if(piVender != null)
        {
            for(ii =0; ii < indent + 2 ; ii++)os.print(' ');
            os.print("piVender = ");
            os.print(piVender.toString());
            os.println(',');
        }
        if(piStatus != null)
        {
            for(ii =0; ii < indent + 2 ; ii++)os.print(' ');
            os.print("piStatus = ");
            piStatus.print(os,indent +2);
            os.println(',');
        }     
        if(piQuantity != null)
        {
            for(ii =0; ii < indent + 2 ; ii++)os.print(' ');
            os.print("piQuantity = ");
            piQuantity.print(os,indent +2);
            os.println(',');
        }
        if(piCTime != null)
        {
            for(ii =0; ii < indent + 2 ; ii++)os.print(' ');
            os.print("piCTime = ");
            piCTime.print(os,indent +2);
            os.println(',');
        }
        if(piETime != null)
        {
            for(ii =0; ii < indent + 2 ; ii++)os.print(' ');
            os.print("piETime = ");
            piETime.print(os,indent +2);
            os.println(',');
        }
        if(pLimit != null)
        {
            for(ii =0; ii < indent + 2 ; ii++)os.print(' ');
            os.print("pLimit = ");
            pLimit.print(os,indent +2);
            os.println(',');
        }
        if(plstOrder != null)
        {
            for(ii =0; ii < indent + 2 ; ii++)os.print(' ');
            os.print("plstOrder = ");
            plstOrder.print(os,indent +2);
            os.println();
        }
                          
        for(ii =0; ii < indent; ii++)os.print(' ');
        os.print('}');
    }
    public void print(PrintStream os)
    {
        print(os,0);
    }
    /**
     * Same in-memory capture as the other types, decoded with the platform default charset.
     */
    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
