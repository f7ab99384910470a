package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Joins a deposit with its user and merchandise. All three are required and are encoded in this
 * order inside one SEQUENCE.
 */
public class MdseDepositExt implements ASN1Type
{
    public MdseDeposit deposit;
    public User user;
    public Merchandise mdse;

    /**
     * Class constructor.
     */
    public MdseDepositExt()
    {
        // All parts are allocated up front because decode fills them in place instead of creating
        // them.
        deposit = new MdseDeposit();
        user = new User();
        mdse = new Merchandise();
    }

    /**
     * Class constructor.
     * @param arg Object to copy.
     */
    public MdseDepositExt(MdseDepositExt arg)
    {
        // Each part is rebuilt through its own copy constructor rather than sharing the source
        // objects.
        deposit = new MdseDeposit(arg.deposit);
        user = new User(arg.user);
        mdse = new Merchandise(arg.mdse);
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
        deposit.encode(enc);
        user.encode(enc);
        mdse.encode(enc);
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
        // Read in the order encode writes them, since the sequence is positional.
        deposit.decode(dec);
        user.decode(dec);
        mdse.decode(dec);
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
        os.print("deposit = ");
        // Nested values get indent + 2, so their closing brace lines up under the field name. At
        // indent 0, the fields of deposit start at column 4 and its brace at column 2.
        deposit.print(os, indent + 2);
        os.println(',');

        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("user = ");
        user.print(os, indent + 2);
        os.println(',');

        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("mdse = ");
        mdse.print(os, indent + 2);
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
