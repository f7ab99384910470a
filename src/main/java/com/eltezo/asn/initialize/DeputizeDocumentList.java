/*
 * Holds an ordered list of DeputizeDocument records and carries it over ASN.1 as a SEQUENCE OF,
 * with each element encoded and decoded by DeputizeDocument itself. It extends the raw Vector, so
 * elements are added and read through the Vector API and cast back to DeputizeDocument.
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

//---------------------------------------
//	class DeputizeDocumentList
//
//	入库单据，过户单据信息（多个值）; 
//---------------------------------------
public class DeputizeDocumentList extends Vector implements ASN1Type
{
    public DeputizeDocumentList(){}

    //克隆传入串
    public DeputizeDocumentList(DeputizeDocumentList arg)
    {
        // Copies only the list: the new list holds the same DeputizeDocument objects as arg, and
        // an element of another type fails the cast with ClassCastException.
        for(Enumeration e = arg.elements() ; e.hasMoreElements() ;)
        {
            addElement((DeputizeDocument)e.nextElement());
        }
    }
    
    //编码结构体
    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_of_nr = enc.encodeSequenceOf();
        for(Enumeration e = elements(); e.hasMoreElements();)
        {
            ((DeputizeDocument)e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);
    }

    //解码结构体
	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
        int seq_of_nr = dec.decodeSequenceOf();
        // Loops until endOf reports the SEQUENCE OF is used up, decoding each element into a new
        // DeputizeDocument; entries are appended after any already in the list, and an empty
        // SEQUENCE OF adds nothing.
        while(!dec.endOf(seq_of_nr))
        {
            DeputizeDocument tmp = new DeputizeDocument();
            tmp.decode(dec);
            addElement(tmp);
        }		
	}

	/**
	 * Separates elements with a comma and newline and ends the last with a newline; an empty list
	 * prints the header line and then the closing brace.
	 */
	public void print(PrintStream os, int indent)
    {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        for(Enumeration e = elements(); e.hasMoreElements();)
        {
            if(! nonePrinted)
                os.println(',');
            nonePrinted = false;

            int ii;           
            for(ii=0; ii< indent + 2; ii++)
                os.print(' ');
            ((DeputizeDocument)e.nextElement()).print(os, indent+2);
            if(! e.hasMoreElements())
                os.println();
        }
        for(int ii=0; ii< indent; ii++)
            os.print(' ');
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
