package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * SEQUENCE OF MdseDeposit kept in a raw Vector. Every element must be a MdseDeposit, or encode and
 * print throw ClassCastException.
 */
public class MdseDepositList
    extends Vector
    implements ASN1Type
{
    /**
     * Class constructor.
     */
    public MdseDepositList()
    {
    }

    /**
     * Class constructor.
     * @param arg Object to copy.
     */
    public MdseDepositList(MdseDepositList arg)
    {
        Enumeration e;

        // Shallow copy: the new list holds the same deposit objects as arg, so a change to one
        // shows in both lists.
        e = arg.elements();
        while (e.hasMoreElements())
            this.addElement((MdseDeposit) e.nextElement());
    }

    /**
     * Encode this data structure into ASN.1/DER format.
     * @param enc ASN.1/DER encoder interface.
     */
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_of_nr;
        Enumeration e;

        // An empty list encodes as an empty SEQUENCE OF.
        seq_of_nr = enc.encodeSequenceOf();
        e = this.elements();
        while (e.hasMoreElements())
            ((MdseDeposit) e.nextElement()).encode(enc);
        enc.endOf(seq_of_nr);
    }

    /**
     * Decode this data structure from ASN.1/DER format.
     * @param dec ASN.1/DER decoder interface.
     */
    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_of_nr;
        MdseDeposit tmp;

        seq_of_nr = dec.decodeSequenceOf();
        // Loops until endOf reports the SEQUENCE OF content used up. Decoded deposits are
        // appended, so a non-empty list keeps its earlier contents.
        while (!dec.endOf(seq_of_nr))
        {
            tmp = new MdseDeposit();
            tmp.decode(dec);
            this.addElement(tmp);
        }
    }

    /**
     * Print this data structure.
     * @param os Destination output stream.
     * @param indent Indentation level.
     */
    public void print(PrintStream os, int indent)
    {
        Enumeration e;
        boolean none_printed = true;
        int ii;

        os.println("{ -- SEQUENCE OF --");
        e = this.elements();
        while (e.hasMoreElements())
        {
            // A comma ends every element but the last, and a newline follows the last. Two
            // elements at indent 0 print as "{ -- SEQUENCE OF --", "  a,", "  b", "}". An empty
            // list prints only the opening line and "}".
            if (!none_printed)
                os.println(',');
            none_printed = false;

            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');

            ((MdseDeposit) e.nextElement()).print(os, indent + 2);

            if (!e.hasMoreElements())
                os.println();
        }
        for (ii = 0; ii < indent; ++ii)
            os.print(' ');
        os.print('}');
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
