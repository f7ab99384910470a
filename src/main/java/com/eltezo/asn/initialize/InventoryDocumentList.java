/*
 * Stores InitializeDocument records in the inherited Vector and converts them to and from an ASN.1
 * SEQUENCE OF. Elements are encoded in Vector order. decode appends the records it reads to any
 * existing contents. print lists the elements one level deeper than the enclosing braces, in the
 * same layout as the other lists in this package.
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class InventoryDocumentList extends Vector implements ASN1Type
	{
	public InventoryDocumentList() {}
	
	/**
	 * The copy is shallow: it shares the element objects with arg, so only the Vector itself is
	 * new. Any element that is not an InitializeDocument makes the cast throw ClassCastException.
	 */
	public InventoryDocumentList(InventoryDocumentList arg)
		{
		Enumeration e = arg.elements();
		while ( e.hasMoreElements())
			addElement( (InitializeDocument)e.nextElement() );
		}
	
	public void encode(ASN1Encoder enc)
	throws ASN1Exception
		{
		int seq_of_nr = enc.encodeSequenceOf();
		
		Enumeration e = elements();
		while ( e.hasMoreElements())
			( (InitializeDocument) e.nextElement() ).encode(enc);
		
		enc.endOf(seq_of_nr);
		}
	
	public void decode(ASN1Decoder dec)
	throws ASN1Exception
		{
		int seq_of_nr = dec.decodeSequenceOf();
		
		// endOf both tests and closes the SEQUENCE OF, so no separate endOf call follows the loop.
		// An empty SEQUENCE OF leaves the list unchanged.
		while ( ! dec.endOf(seq_of_nr))
			{
			InitializeDocument tmp = new InitializeDocument();
			tmp.decode(dec);
			addElement( tmp );
			}
		}
	
	public void print(PrintStream os, int indent)
		{
		boolean nonePrinted = true;
		int ii;
		
		os.println("{ -- SEQUENCE OF --");
		
		Enumeration e = elements();
		while ( e.hasMoreElements())
			{
			// Elements are separated by a comma and newline, and the last one is followed by a
			// newline. With three elements, the output has the header, then "e1,", "e2," and "e3"
			// lines indented by indent+2, then "}".
			if ( ! nonePrinted)
				os.println(',');
			
			nonePrinted = false;
			
			for (ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			
			( (InitializeDocument)e.nextElement() ).print(os, indent + 2);
			
			if ( ! e.hasMoreElements())
					os.println();
			}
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
