/*
 * Pairs a FavouriteStoreHdr with an optional priority integer in one ASN.1 SEQUENCE. A null
 * piPriority means absent: encode omits it, decode leaves it null when the next element doesn't
 * carry its tag, and print skips its line. The header is always present and is decoded in place
 * into the object the constructors create.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class FavouriteStorePriority implements ASN1Type
{
    public FavouriteStoreHdr header;
    public BigInteger piPriority;
    public FavouriteStorePriority ()
    {
        super ();
        header = new FavouriteStoreHdr ();
        piPriority = null;
    }
    public FavouriteStorePriority (FavouriteStorePriority arg)
    {
        super ();
        header = new FavouriteStoreHdr (arg.header);
        // piPriority stays null when arg has none; otherwise the immutable BigInteger is shared
        // rather than copied.
        if (arg.piPriority != null) piPriority = arg.piPriority;
    }
    public void encode (ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence ();
        header.encode (enc);
        if (piPriority != null)
        {
            // The integer is written under the implicit tag makeTag(2, 0) in place of its usual
            // INTEGER tag, so decode can tell from that tag alone that it is present.
            enc.nextIsImplicit (ASN1Encoder.makeTag (2, 0));
            enc.encodeInteger (piPriority);
        }
        enc.endOf (seq_nr);
    }
    public void decode (ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence ();
        header.decode (dec);
        // When the next element doesn't carry this tag, nextIsOptional returns true and the field
        // is skipped; otherwise the same implicit tag must be set before decodeInteger so the read
        // matches what encode wrote.
        if (! dec.nextIsOptional (ASN1Decoder.makeTag (2, 0)))
        {
            dec.nextIsImplicit (ASN1Decoder.makeTag (2, 0));
            piPriority = dec.decodeInteger ();
        }
        dec.endOf (seq_nr);
    }
    public void print (PrintStream os, int indent)
    {
        os.println ("{ -- SEQUENCE --");
        int ii;
        for (ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("header = ");
        header.print (os, indent + 2);
        os.println (',');
        if (piPriority != null)
        {
            for (ii = 0; ii < indent + 2; ii++) os.print (' ');
            os.print ("piPriority = ");
            os.print (piPriority.toString ());
            os.println ();
        }
        for (ii = 0; ii < indent; ii++) os.print (' ');
        os.print ('}');
    }
    public void print (PrintStream os)
    {
        print (os, 0);
    }
    public String toString ()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream ();
        PrintStream ps = new PrintStream (baos);
        print (ps);
        ps.close ();
        return baos.toString ();
    }
}
