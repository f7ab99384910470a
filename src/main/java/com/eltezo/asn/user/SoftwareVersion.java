/*
 * Holds a four-part version number (major, minor, revision, build) and an optional XDate. It
 * converts the version to and from an ASN.1 SEQUENCE and prints it as text. piExpired is the only
 * optional field. It is written only when non-null, under an implicit tag built by makeTag(2, 0),
 * and decode fills it only when that tag is found, so a null field round-trips as absent.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class SoftwareVersion implements ASN1Type
{
    public BigInteger iMajor;
    public BigInteger iMinor;
    public BigInteger iRevision;
    public BigInteger iBuild;
    public XDate piExpired = null;

    public SoftwareVersion()
    {
    }

    /**
     * The BigInteger parts are shared, which is safe because BigInteger is immutable; piExpired
     * gets its own XDate copy when present and stays null otherwise.
     */
    public SoftwareVersion(SoftwareVersion pSrc)
    {
        this.iMajor = pSrc.iMajor;
        this.iMinor = pSrc.iMinor;
        this.iRevision = pSrc.iRevision;
        this.iBuild = pSrc.iBuild;
        if (pSrc.piExpired != null)
        {
            this.piExpired = new XDate(pSrc.piExpired);
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(iMajor);
        enc.encodeInteger(iMinor);
        enc.encodeInteger(iRevision);
        enc.encodeInteger(iBuild);
        if (piExpired != null)
        {
            // nextIsImplicit must come right before piExpired.encode so the replacement tag
            // applies to that value and lets decode tell it apart from the end of the sequence.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            piExpired.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        iMajor = dec.decodeInteger();
        iMinor = dec.decodeInteger();
        iRevision = dec.decodeInteger();
        iBuild = dec.decodeInteger();
        // nextIsOptional returning false is treated as "piExpired is present": a new XDate is
        // created and decoded under the same implicit tag; otherwise piExpired keeps its current
        // value.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
        {
            piExpired = new XDate();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piExpired.decode(dec);
        }
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iMajor = ");
        os.print(iMajor.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iMinor = ");
        os.print(iMinor.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iRevision = ");
        os.print(iRevision.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iBuild = ");
        os.print(iBuild.toString());
        os.println(',');
        // The iBuild line ends with a comma in both cases, so without piExpired the dump ends
        // "iBuild = 7," followed by the closing brace.
        if (piExpired != null)
        {
            for (ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("piExpired = ");
            piExpired.print(os, indent + 2);
            os.println();
        }
        for (ii = 0; ii < indent; ii++)
        {
            os.print(' ');
        }
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
