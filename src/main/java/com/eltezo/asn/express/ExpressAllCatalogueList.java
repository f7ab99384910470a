/*
 * Holds an ordered list of ExpressAllCatalogue records and turns it into, and back from, an ASN.1
 * SEQUENCE OF through the com.ibm.asn1 encoder and decoder. Each element handles its own encode,
 * decode and print. The Vector order is the order on the wire.
 */
package com.eltezo.asn.express;

public class ExpressAllCatalogueList extends java.util.Vector implements com.ibm.asn1.ASN1Type{
	
	public ExpressAllCatalogueList(){
		super();
	}

	/**
	 * Adds arg's element references, so both lists share the same ExpressAllCatalogue objects; an
	 * element of any other type makes the cast throw ClassCastException.
	 */
	public ExpressAllCatalogueList(ExpressAllCatalogueList arg){
		super();
		java.util.Enumeration e=arg.elements();
		while(e.hasMoreElements())
			addElement((ExpressAllCatalogue)(e.nextElement()));

	}

	public void encode(com.ibm.asn1.ASN1Encoder enc)throws com.ibm.asn1.ASN1Exception{
		int seq_of_nr=enc.encodeSequenceOf();
		java.util.Enumeration e=elements();
		while(e.hasMoreElements())
			((ExpressAllCatalogue)(e.nextElement())).encode(enc);
		enc.endOf(seq_of_nr);
	}

	public void decode(com.ibm.asn1.ASN1Decoder dec)throws com.ibm.asn1.ASN1Exception{
		int seq_of_nr=dec.decodeSequenceOf();
		// Decoded items are appended after any elements already present, so decode into a new list
		// to get exactly what was sent.
		while(!dec.endOf(seq_of_nr)){
			ExpressAllCatalogue tmp=new ExpressAllCatalogue();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(java.io.PrintStream os,int indent){
		boolean nonePrinted=true;
		os.println("{ -- SEQUENCE OF --");
		java.util.Enumeration e=elements();
		while(e.hasMoreElements()){
			// A comma goes before every element except the first, and a newline follows the last;
			// two elements at indent 0 print "{ -- SEQUENCE OF --", "  a,", "  b", "}".
			if(!nonePrinted)
				os.println(',');
			nonePrinted=false;
			for(int ii=0;ii<indent+2;ii++)
				os.print(' ');
			((ExpressAllCatalogue)(e.nextElement())).print(os,indent+2);
			if(!e.hasMoreElements())os.println();
		}
		for(int ii=0;ii<indent;ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(java.io.PrintStream os){
		print(os,0);
	}

	public String toString(){
		java.io.ByteArrayOutputStream baos=new java.io.ByteArrayOutputStream();
	    java.io.PrintStream ps=new java.io.PrintStream(baos);
		print(ps);
	    ps.close();
		return baos.toString();
	}

}
