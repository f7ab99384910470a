package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * A deposit record: a header followed by a quantity, encoded as one SEQUENCE in that order.
 */
public class MdseDeposit implements ASN1Type
{
    public MdseDepositHdr header;
    public BigInteger iQuantity;

    /**
     * Class constructor.
     */
    public MdseDeposit()
    {
        // Only the header is allocated, so decode can fill it in place. iQuantity stays null until
        // it is set or decoded.
        header = new MdseDepositHdr();
    }

    /**
     * Class constructor.
     * @param arg Object to copy.
     */
    public MdseDeposit(MdseDeposit arg)
    {
        header = new MdseDepositHdr(arg.header);
        // The header gets a new object, while iQuantity shares the reference because BigInteger is
        // immutable.
        iQuantity = arg.iQuantity;
    }

    /**
     * Encode this data structure into ASN.1/DER format.
     * @param enc ASN.1/DER encoder interface.
     */
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_nr;

        seq_nr = enc.encodeSequence();
        header.encode(enc);
        enc.encodeInteger(iQuantity);
        enc.endOf(seq_nr);
    }

    /**
     * Decode this data structure from ASN.1/DER format.
     * @param dec ASN.1/DER decoder interface.
     */
    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr;

        seq_nr = dec.decodeSequence();
        // Fields are read in the order encode writes them. The sequence is positional, so both
        // methods must change together.
        header.decode(dec);
        iQuantity = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * Print this data structure.
     * @param os Destination output stream.
     * @param indent Indentation level.
     */
    public void print(PrintStream os, int indent)
    {
        int ii;

        os.println("{ -- SEQUENCE --");

        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("header = ");
        header.print(os, indent + 2);
        os.println(',');

        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("iQuantity = ");
        // Throws NullPointerException when iQuantity is null.
        os.print(iQuantity.toString());
        os.println();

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
        // Closing flushes the print stream before the buffer is read.
        ps.close();
        return baos.toString();
    }
}
