/*
 * Carries the data for changing a document's quantity: the document header plus iQuantity, encoded
 * as a two-member ASN.1 SEQUENCE in that order through the IBM ASN.1 encoder and decoder. print
 * and toString render the same pair as indented text.
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

//---------------------------------------
//	class DeputizeDocumentModifier
//
//	入库单据，修改单据结构；	
//---------------------------------------
public class DeputizeDocumentModifier implements ASN1Type
{
    /**
     * Allocated up front so decode can fill it in place, whereas iQuantity stays null until set or
     * decoded.
     */
    public InitializeDocumentHdr header = new InitializeDocumentHdr();                  //过户单据头信息
    public BigInteger iQuantity;                                                        //入库数量
    
    public DeputizeDocumentModifier()                                                   //空结构构造起
    {
    }
    //克隆传入串
    public DeputizeDocumentModifier(DeputizeDocumentModifier arg)
    {
    	// The header goes through its copy constructor, while the immutable BigInteger quantity is
    	// shared.
    	header = new InitializeDocumentHdr (arg.header);  	 
        iQuantity = arg.iQuantity;                           
    }
    
    //编码结构体  
    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence(); 

        header.encode(enc);
        enc.encodeInteger(iQuantity); 
       
        enc.endOf(seq_nr);
    }

    //解码结构体
	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
        int seq_nr = dec.decodeSequence(); 
        header.decode( dec);
        iQuantity  = dec.decodeInteger ();
        dec.endOf(seq_nr);	
	}

	public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        int ii; 
        for(ii =0; ii < indent + 2 ; ii++)os.print(' ');
        os.print("header = ");
        header.print(os,indent +2);
        os.println(',');
        
        for(ii =0; ii < indent + 2 ; ii++)os.print(' ');
        os.print("iQuantity = ");
        // Throws NullPointerException when iQuantity is null, as on a freshly constructed
        // modifier.
        os.print(iQuantity.toString());
        os.println();
        for(ii =0; ii < indent; ii++)os.print(' ');
        os.print('}');
    }
    public void print(PrintStream os)
    {
        print(os,0);
    }
    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
