package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Identifies a deposit column by number. The constants follow the field order iUser, iMdse,
 * iQuantity across MdseDepositHdr and MdseDeposit.
 */
public class MdseDepositColumns implements ASN1Type
{
    /** ColumnID for iUser. */
    public static final int IUSER = 1;
    /** ColumnID for iMdse. */
    public static final int IMDSE = 2;
    /** ColumnID for iQuantity. */
    public static final int IQUANTITY = 3;

    /**
     * Not checked against the constants. The default constructor leaves 0, which matches none of
     * them, and decode accepts any enumeration value.
     */
    public int value;

    /**
     * Class constructor.
     */
    public MdseDepositColumns()
    {
    }

    /**
     * Class constructor.
     * @param arg Enumeration value to use for initialization.
     */
    public MdseDepositColumns(int arg)
    {
        value = arg;
    }

    /**
     * Class constructor.
     * @param arg Object to copy.
     */
    public MdseDepositColumns(MdseDepositColumns arg)
    {
        value = arg.value;
    }

    /**
     * Encode this data structure into ASN.1/DER format.
     * @param enc ASN.1/DER encoder interface.
     */
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        enc.encodeEnumeration(value);
    }

    /**
     * Decode this data structure from ASN.1/DER format.
     * @param dec ASN.1/DER decoder interface.
     */
    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        value = dec.decodeEnumeration();
    }

    /**
     * Print this data structure.
     * @param os Destination output stream.
     * @param indent Indentation level.
     */
    public void print(PrintStream os, int indent)
    {
        // Prints the bare number, so indent is ignored.
        os.print(value);
    }

    /**
     * Print this data structure.
     * @param os Destination output stream.
     */
    public void print(PrintStream os)
    {
        print(os, 0);
    }

    /**
     * Return a textual representation of this object.
     * @return The string representation of this object.
     */
    public String toString()
    {
        ByteArrayOutputStream baos;
        PrintStream ps;

        baos = new ByteArrayOutputStream();
        ps = new PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }
}
