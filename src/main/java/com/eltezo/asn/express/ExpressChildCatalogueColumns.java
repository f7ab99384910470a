/*
 * Wraps a single int that is written and read as an ASN.1 ENUMERATED value, with five named
 * constants 0 to 4 whose names match the fields iChild, iMdse, iMarque, iQuantity and iSQuantity.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ExpressChildCatalogueColumns
    implements ASN1Type
{

    public static final int ICHILD = 0;
    public static final int IMDSE = 1;
    public static final int IMARQUE = 2;
    public static final int IQUANTITY = 3;
    public static final int ISQUANTITY = 4;
    /**
     * Neither the constructors nor decode check that value falls in 0 to 4; whatever integer the
     * stream holds is kept as is.
     */
    public int value;

    public ExpressChildCatalogueColumns()
    {
    }

    public ExpressChildCatalogueColumns(int arg)
    {
        value = arg;
    }

    public ExpressChildCatalogueColumns(ExpressChildCatalogueColumns arg)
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
        value = dec.decodeEnumeration();
    }

    /**
     * Prints only the bare number and ignores indent, so IQUANTITY prints as 3.
     */
    public void print(PrintStream os, int indent)
    {
        os.print(value);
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
