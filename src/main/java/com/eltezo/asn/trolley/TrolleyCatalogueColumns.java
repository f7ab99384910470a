/*
 * Wraps one int that names a catalogue column, using the constants IVENDER through ICTIME,
 * numbered 1 to 10, and carries it as an ASN.1 enumeration.
 */
package com.eltezo.asn.trolley;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class TrolleyCatalogueColumns
    implements ASN1Type
{
	public static final int IVENDER = 1; 
	public static final int IVENDEE = 2; 
	public static final int ITYPE = 3; 
	public static final int IMDSE = 4; 
	public static final int IMARQUE = 5; 
	public static final int IREFMARQUE = 6; 
	public static final int IBRAND = 7; 
	public static final int IQUANTITY = 8; 
	public static final int IMONEY = 9; 
	public static final int ICTIME = 10; 
	
	/**
	 * Not checked against the constants; the default constructor leaves it 0, which matches none
	 * of them.
	 */
	public int value;

	public TrolleyCatalogueColumns() {}
    public TrolleyCatalogueColumns(int arg)
    {
		value = arg;
    }
    public TrolleyCatalogueColumns(TrolleyCatalogueColumns arg)
    {
		value = arg.value;
    }
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        enc.encodeEnumeration(value);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        // Keeps whatever enumeration value arrives, so a value outside 1 to 10 passes through
        // unchanged.
        value = dec.decodeEnumeration();
    }
    
    public void print(java.io.PrintStream os, int indent)
    {
        // Prints the bare number and ignores indent, since the value fits on one line.
        os.print(value);
    }
    
    public void print(java.io.PrintStream os)
    {
        print(os, 0);
    }
    
    public String toString()
    {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
