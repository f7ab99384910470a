/*
 * Monthly report record made of a header and seven 64-bit amounts, encoded as an ASN.1 SEQUENCE
 * with the header first and the amounts in declared order. Every field starts as a default
 * instance, and decode fills those instances in place rather than replacing them. The copy
 * constructor rebuilds each field through its type's own copy constructor.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class DeputizeMonthReport
    implements ASN1Type
{
    //variable declaration and default instance
    public com.eltezo.asn.report.DeputizeMonthReportHdr header = new com.eltezo.asn.report.DeputizeMonthReportHdr();
    public XInt64 iRIMoney = new XInt64();
    public XInt64 iTIMoney = new XInt64();
    public XInt64 iRPMoney = new XInt64();
    public XInt64 iTPMoney = new XInt64();
    public XInt64 iTRMoney = new XInt64();
    public XInt64 iPRebate = new XInt64();
    public XInt64 iIRebate = new XInt64();

    //no-argument constructor provided for convenience
    public DeputizeMonthReport()
    {
    }

    //not required, but we provide as a convenience
    public DeputizeMonthReport(DeputizeMonthReport arg)
    {
        // Each field gets a new object from its copy constructor instead of the shared reference,
        // so later changes to this copy's header or amounts act on separate objects.
        header = new com.eltezo.asn.report.DeputizeMonthReportHdr(arg.header);
            iRIMoney = new XInt64(arg.iRIMoney);
            iTIMoney = new XInt64(arg.iTIMoney);
            iRPMoney = new XInt64(arg.iRPMoney);
            iTPMoney = new XInt64(arg.iTPMoney);
            iTRMoney = new XInt64(arg.iTRMoney);
            iPRebate = new XInt64(arg.iPRebate);
            iIRebate = new XInt64(arg.iIRebate);
    }

    //encode and decode required by ASN1Type interface
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        // Wire order is header, then iRIMoney through iIRebate as declared; decode must read in
        // the same order because the elements are matched by position.
        int seq_nr = enc.encodeSequence();
        header.encode(enc);
        iRIMoney.encode(enc);
        iTIMoney.encode(enc);
        iRPMoney.encode(enc);
        iTPMoney.encode(enc);
        iTRMoney.encode(enc);
        iPRebate.encode(enc);
        iIRebate.encode(enc);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        // Each decode call fills the existing object, so a failure partway leaves earlier fields
        // updated and later ones as they were.
        header.decode(dec);
        iRIMoney.decode(dec);
        iTIMoney.decode(dec);
        iRPMoney.decode(dec);
        iTPMoney.decode(dec);
        iTRMoney.decode(dec);
        iPRebate.decode(dec);
        iIRebate.decode(dec);
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        // Each field starts on a line indented by indent + 2 and is printed by its own type at
        // that depth; all but the last are followed by a comma.
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("header = ");
        header.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iRIMoney = ");
        iRIMoney.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iTIMoney = ");
        iTIMoney.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iRPMoney = ");
        iRPMoney.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iTPMoney = ");
        iTPMoney.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iTRMoney = ");
        iTRMoney.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iPRebate = ");
        iPRebate.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iIRebate = ");
        iIRebate.print(os, indent + 2);
        os.println();
        // With indent 0 the closing brace sits at the start of its own line, after the line break
        // that ends iIRebate.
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
