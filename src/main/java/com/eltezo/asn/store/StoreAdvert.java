/*
 * Models one record as a twelve-field ASN.1 SEQUENCE: a StoreAdvertHdr, three integers, three
 * octet strings, an XInt64, a StoreAdvertAction, a required XDate and two optional XDates, with
 * the last integer optional. encode and decode walk the fields in the same fixed order, which must
 * stay identical on both sides, and each optional field carries its own implicit tag so it can be
 * left out on its own. Nested objects made by the constructor are decoded in place, while byte
 * arrays and integers are replaced by what the decoder returns.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class StoreAdvert implements ASN1Type
{
    public StoreAdvertHdr header;
    public BigInteger iAdvertiser;
    public byte strTitle[];
    public XInt64 iImage;
    public StoreAdvertAction iAction;
    public byte strAttach[];
    public BigInteger iInterval;
    public XDate iCTime;
    public XDate piSTime;
    public XDate piETime;
    public byte strRemark[];
    public BigInteger piPriority;
    /**
     * Creates the nested objects that decode fills in place; the byte arrays, iAdvertiser and
     * iInterval stay null until decode or assignment sets them, and the three optional fields
     * start null, meaning absent.
     */
    public StoreAdvert ()
    {
        super ();
        header = new StoreAdvertHdr ();
        iImage = new XInt64 ();
        iAction = new StoreAdvertAction ();
        iCTime = new XDate ();
        piSTime = null;
        piETime = null;
        piPriority = null;
    }
    /**
     * Copies the nested objects and byte arrays into new ones, so the copy's arrays can change
     * without touching arg's, while the immutable BigInteger fields are shared. arg's strTitle,
     * strAttach and strRemark must all be non-null, since their lengths are read unconditionally.
     */
    public StoreAdvert (StoreAdvert arg)
    {
        super ();
        header = new StoreAdvertHdr (arg.header);
        iAdvertiser = arg.iAdvertiser;
        strTitle = new byte[arg.strTitle.length];
        System.arraycopy (arg.strTitle, 0, strTitle, 0, arg.strTitle.length);
        iImage = new XInt64 (arg.iImage);
        iAction = new StoreAdvertAction (arg.iAction);
        strAttach = new byte[arg.strAttach.length];
        System.arraycopy (arg.strAttach, 0, strAttach, 0, arg.strAttach.length);
        iInterval = arg.iInterval;
        iCTime = new XDate (arg.iCTime);
        // Optional dates are copied only when present, so an absent one stays null in the copy
        // too.
        if (arg.piSTime != null)
        {
            piSTime = new XDate (arg.piSTime);
        }
        if (arg.piETime != null)
        {
            piETime = new XDate (arg.piETime);
        }
        strRemark = new byte[arg.strRemark.length];
        System.arraycopy (arg.strRemark, 0, strRemark, 0, arg.strRemark.length);
        if (arg.piPriority != null) piPriority = arg.piPriority;
    }
    public void encode (ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence ();
        header.encode (enc);
        enc.encodeInteger (iAdvertiser);
        enc.encodeOctetString (strTitle);
        iImage.encode (enc);
        iAction.encode (enc);
        enc.encodeOctetString (strAttach);
        enc.encodeInteger (iInterval);
        iCTime.encode (enc);
        // Each optional field gets a distinct implicit tag (0 for piSTime, 1 for piETime, 2 for
        // piPriority) so the decoder can tell which ones are present; with only piETime set, the
        // stream runs iCTime, the tag-1 date, then strRemark.
        if (piSTime != null)
        {
            enc.nextIsImplicit (ASN1Encoder.makeTag (2, 0));
            piSTime.encode (enc);
        }
        if (piETime != null)
        {
            enc.nextIsImplicit (ASN1Encoder.makeTag (2, 1));
            piETime.encode (enc);
        }
        // strRemark is required and sits between the optional dates and the optional priority, so
        // its position here must match decode exactly.
        enc.encodeOctetString (strRemark);
        if (piPriority != null)
        {
            enc.nextIsImplicit (ASN1Encoder.makeTag (2, 2));
            enc.encodeInteger (piPriority);
        }
        enc.endOf (seq_nr);
    }
    public void decode (ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence ();
        header.decode (dec);
        iAdvertiser = dec.decodeInteger ();
        strTitle = dec.decodeOctetString ();
        iImage.decode (dec);
        iAction.decode (dec);
        strAttach = dec.decodeOctetString ();
        iInterval = dec.decodeInteger ();
        iCTime.decode (dec);
        // If the next element doesn't carry the expected tag, nextIsOptional returns true and the
        // field keeps its current value; otherwise a new XDate is made here, because an absent
        // date must stay null, and it is decoded under the same implicit tag encode used.
        if (! dec.nextIsOptional (ASN1Decoder.makeTag (2, 0)))
        {
            piSTime = new XDate ();
            dec.nextIsImplicit (ASN1Decoder.makeTag (2, 0));
            piSTime.decode (dec);
        }
        if (! dec.nextIsOptional (ASN1Decoder.makeTag (2, 1)))
        {
            piETime = new XDate ();
            dec.nextIsImplicit (ASN1Decoder.makeTag (2, 1));
            piETime.decode (dec);
        }
        strRemark = dec.decodeOctetString ();
        // No new object is needed here: decodeInteger's result replaces piPriority outright.
        if (! dec.nextIsOptional (ASN1Decoder.makeTag (2, 2)))
        {
            dec.nextIsImplicit (ASN1Decoder.makeTag (2, 2));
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
        for (ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("iAdvertiser = ");
        // iAdvertiser and iInterval must be non-null when printing, since toString is called on
        // each.
        os.print (iAdvertiser.toString ());
        os.println (',');
        for (ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("strTitle = ");
        os.print (Hex.toString (strTitle));
        os.println (',');
        for (ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("iImage = ");
        iImage.print (os, indent + 2);
        os.println (',');
        for (ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("iAction = ");
        iAction.print (os, indent + 2);
        os.println (',');
        for (ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("strAttach = ");
        os.print (Hex.toString (strAttach));
        os.println (',');
        for (ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("iInterval = ");
        os.print (iInterval.toString ());
        os.println (',');
        for (ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("iCTime = ");
        iCTime.print (os, indent + 2);
        os.println (',');
        // Optional fields get a line only when non-null, so a record with neither date prints
        // iCTime followed directly by strRemark.
        if (piSTime != null)
        {
            for (ii = 0; ii < indent + 2; ii++) os.print (' ');
            os.print ("piSTime = ");
            piSTime.print (os, indent + 2);
            os.println (',');
        }
        if (piETime != null)
        {
            for (ii = 0; ii < indent + 2; ii++) os.print (' ');
            os.print ("piETime = ");
            piETime.print (os, indent + 2);
            os.println (',');
        }
        for (ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("strRemark = ");
        os.print (Hex.toString (strRemark));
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
