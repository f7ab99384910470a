/*
 * One inventory report row made of a vendee number, a Merchandise record and four counters,
 * encoded as an ASN.1 SEQUENCE whose field order is fixed by encode and decode. The integer fields
 * start null, so they must be set before encoding or printing. merchandise starts as a default
 * instance that decode fills in place.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.Merchandise;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class DeputizeMdseInventoryReport
    implements ASN1Type
{
    //variable declaration and default instance
    public Merchandise merchandise = new Merchandise();
    public BigInteger iVendee;
    public BigInteger iInventory;
    public BigInteger iDeposit;
    public BigInteger iInvDeliver;
    public BigInteger iDptDeliver;

    //no-argument constructor provided for convenience
    public DeputizeMdseInventoryReport()
    {
    }

    //not required, but we provide as a convenience
    public DeputizeMdseInventoryReport(DeputizeMdseInventoryReport arg)
    {
            // BigInteger values are immutable, so sharing them is enough, while merchandise gets
            // its own instance through Merchandise's copy constructor so that changes to it are
            // made on a separate object.
            iVendee = arg.iVendee;
            merchandise = new Merchandise(arg.merchandise);
            iInventory = arg.iInventory;
            iDeposit = arg.iDeposit;
            iInvDeliver = arg.iInvDeliver;
            iDptDeliver = arg.iDptDeliver;
    }

    //encode and decode required by ASN1Type interface
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        // Wire order is iVendee, merchandise, then the four counters; decode reads in exactly this
        // order, so any reordering or added field must change both methods together.
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(iVendee);
        merchandise.encode(enc);
        enc.encodeInteger(iInventory);
        enc.encodeInteger(iDeposit);
        enc.encodeInteger(iInvDeliver);
        enc.encodeInteger(iDptDeliver);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        iVendee = dec.decodeInteger();
        // merchandise is decoded into the existing instance rather than a new one, so it holds
        // whatever state Merchandise.decode leaves.
        merchandise.decode(dec);
        iInventory = dec.decodeInteger();
        iDeposit = dec.decodeInteger();
        iInvDeliver = dec.decodeInteger();
        iDptDeliver = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        // Each field goes on its own line, indented by indent + 2 and followed by a comma except
        // the last; a null integer field makes print, and so toString, throw NullPointerException.
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iVendee = ");
        os.print(iVendee.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("merchandise = ");
        // The nested record prints at the deeper indent so its own closing brace lines up under
        // this field.
        merchandise.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iInventory = ");
        os.print(iInventory.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iDeposit = ");
        os.print(iDeposit.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iInvDeliver = ");
        os.print(iInvDeliver.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iDptDeliver = ");
        os.print(iDptDeliver.toString());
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
