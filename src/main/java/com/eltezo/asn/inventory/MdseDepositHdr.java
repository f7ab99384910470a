package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * Key of a deposit: user and merchandise numbers, encoded as a SEQUENCE of two INTEGERs in that
 * order.
 */
public class MdseDepositHdr implements ASN1Type
{
    public BigInteger iUser;
    public BigInteger iMdse;

    /**
     * Class constructor.
     */
    public MdseDepositHdr()
    {
    }

    /**
     * Class constructor.
     * @param arg Object to copy.
     */
    public MdseDepositHdr(MdseDepositHdr arg)
    {
        // Shares the BigInteger references, since BigInteger is immutable.
        iUser = arg.iUser;
        iMdse = arg.iMdse;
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
        enc.encodeInteger(iUser);
        enc.encodeInteger(iMdse);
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
        // Read in the order encode writes them. Both values are INTEGERs, so swapping the two
        // lines would silently exchange user and merchandise.
        iUser = dec.decodeInteger();
        iMdse = dec.decodeInteger();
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
        os.print("iUser = ");
        // Throws NullPointerException when iUser or iMdse is null, as they are after the default
        // constructor.
        os.print(iUser.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("iMdse = ");
        os.print(iMdse.toString());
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
        ps.close();
        return baos.toString();
    }
}
