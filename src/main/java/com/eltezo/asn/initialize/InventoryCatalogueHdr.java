/*
 * Identifies one catalogue row by its inventory document, merchandise id and marque id, and
 * converts it to and from an ASN.1 SEQUENCE. All three parts are required and untagged. encode,
 * decode and print handle iDoc, then iMdse, then iMarque, and the decoder tells them apart only by
 * that order.
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/*
InventoryCatalogueHdr ::= SEQUENCE
{
	iDoc Document, -- Id of the InventoryDocument
	iMdse MdseId,
	iMarque MdseMarqueId
}
*/

public class InventoryCatalogueHdr implements ASN1Type
	{
	/**
	 * iDoc starts as an empty XInt64, so decode can fill it in place. iMdse and iMarque start as
	 * null and must be set before print, whose toString calls would otherwise throw
	 * NullPointerException.
	 */
	public XInt64 iDoc = new XInt64();
	public BigInteger iMdse;
	public BigInteger iMarque;
	
	public InventoryCatalogueHdr() {}
		
	/**
	 * iDoc is rebuilt through its copy constructor, while the two BigInteger ids share references,
	 * which is enough because BigInteger is immutable.
	 */
	public InventoryCatalogueHdr(InventoryCatalogueHdr arg)
		{
		iDoc = new XInt64( arg.iDoc );
		iMdse = arg.iMdse;
                iMarque = arg.iMarque;
		}
	
	public void encode(ASN1Encoder enc)
	throws ASN1Exception
		{
                int seq_nr = enc.encodeSequence();
                        
                iDoc.encode(enc);

                enc.encodeInteger(iMdse);
                enc.encodeInteger(iMarque);

                enc.endOf(seq_nr);
		}
	
	public void decode(ASN1Decoder dec)
	throws ASN1Exception
		{
                int seq_nr = dec.decodeSequence();
                        
                // iDoc reads its own elements first. After that, the two INTEGERs are read in the
                // same order encode wrote them, so swapping these lines would swap the ids.
                iDoc.decode(dec);

                iMdse = dec.decodeInteger();
                iMarque = dec.decodeInteger();

                dec.endOf(seq_nr);
		}
	
	/**
	 * The fields are indented two spaces deeper than indent, with commas after the first two and a
	 * bare newline after the last. The closing brace is placed at indent, with no trailing
	 * newline.
	 */
	public void print(PrintStream os, int indent)
		{
		int ii;
		
		os.println("{ -- SEQUENCE --");
		
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		
		os.print("iDoc = ");
		iDoc.print(os, indent + 2);
                os.println(',');
		
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
                
		os.print("iMdse = ");
                os.print( iMdse . toString() );
                os.println(',');

                for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
                
		os.print("iMarque = ");
                os.print( iMarque . toString() );
                os.println();

                for (ii = 0; ii < indent; ii++)
			os.print(' ');
		
		os.print('}');
		}
	
	public void print(PrintStream os)
		{
		print(os, 0);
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
