/*
 * Header of the monthly report, holding a user number and a month date and encoded as an ASN.1
 * SEQUENCE. Encode, decode and print all put iUser before iMonth, though the fields are declared
 * in the reverse order.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class DeputizeMonthReportHdr
    implements ASN1Type
{
    //variable declaration and default instance
    public XDate iMonth = new XDate();
    /**
     * Starts null, so it must be set before encode or print; print throws NullPointerException
     * while it is null.
     */
    public BigInteger iUser;

    //no-argument constructor provided for convenience
    public DeputizeMonthReportHdr()
    {
    }

    //not required, but we provide as a convenience
    public DeputizeMonthReportHdr(DeputizeMonthReportHdr arg)
    {
            // The immutable BigInteger is shared, and the date is rebuilt through XDate's copy
            // constructor.
            iUser = arg.iUser;
            iMonth = new XDate(arg.iMonth);
    }

    //encode and decode required by ASN1Type interface
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        // iUser goes on the wire first and decode reads it back first; changing the order in only
        // one method would misread both fields.
        enc.encodeInteger(iUser);
        iMonth.encode(enc);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        iUser = dec.decodeInteger();
        iMonth.decode(dec);
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iUser = ");
        os.print(iUser.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iMonth = ");
        // The nested date prints at the deeper indent so its closing brace aligns under this
        // field.
        iMonth.print(os, indent + 2);
        os.println();
        for (ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    //provided for convenience
    public void print(PrintStream os)
    {
        print(os, 0);
    }

    //provided for convenience
    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
