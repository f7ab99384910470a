/*
 * Converts one log record to and from an ASN.1 SEQUENCE with the fields in a fixed order: header,
 * iUser, an optional piDoc, iCTime, iQuantity and iDeposit. Only piDoc may be absent; it is
 * written under the implicit tag makeTag(2, 0), and decode detects it by that tag. All other
 * fields are always written and read. print calls toString on the BigInteger fields, so they must
 * be set before printing.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseDepositLog implements ASN1Type
{
    public MdseDepositLogHdr header;
    public BigInteger iUser;
    /**
     * Null means no piDoc element is written or printed.
     */
    public XInt64 piDoc = null;
    public XDate iCTime;
    public BigInteger iQuantity;
    public BigInteger iDeposit;

    /**
     * Class constructor.
     */
    public MdseDepositLog()
    {
        // Only header and iCTime are created here. iUser, iQuantity and iDeposit remain null until
        // they are set or decoded.
        header = new MdseDepositLogHdr();
        iCTime = new XDate();
    }

    /**
     * Class constructor.
     * @param arg Object to copy.
     */
    public MdseDepositLog(MdseDepositLog arg)
    {
        // The nested header and time are copied through their own constructors. The BigIntegers
        // are shared, which holds because BigInteger is immutable.
        header = new MdseDepositLogHdr(arg.header);
        iUser = arg.iUser;
        if (arg.piDoc != null)
        {
            piDoc = new XInt64(arg.piDoc);
        }
        iCTime = new XDate(arg.iCTime);
        iQuantity = arg.iQuantity;
        iDeposit = arg.iDeposit;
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
        enc.encodeInteger(iUser);
        if (piDoc != null)
        {
            // The tag replaces piDoc's own tag so that decode can tell its presence apart from the
            // iCTime that follows.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0x00));
            piDoc.encode(enc);
        }
        iCTime.encode(enc);
        enc.encodeInteger(iQuantity);
        enc.encodeInteger(iDeposit);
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
        header.decode(dec);
        iUser = dec.decodeInteger();
        // When the next element does not carry tag 0, piDoc is skipped and keeps its current
        // value, which is null on a fresh instance. Decoding then continues directly with iCTime.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0x00)))
        {
            piDoc = new XInt64();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0x00));
            piDoc.decode(dec);
        }
        // iCTime is decoded into the XDate created by the constructor, so decode expects this
        // field to be non-null.
        iCTime.decode(dec);
        iQuantity = dec.decodeInteger();
        iDeposit = dec.decodeInteger();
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
        os.print("iUser = ");
        // Throws NullPointerException if iUser was never set. The same holds for iQuantity and
        // iDeposit below.
        os.print(iUser.toString());
        os.println(',');

        // piDoc gets a line only when present, so the printed field count varies with it.
        if (piDoc != null)
        {
            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("piDoc = ");
            piDoc.print(os, indent + 2);
            os.println(',');
        }

        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("iCTime = ");
        iCTime.print(os, indent + 2);
        os.println(',');

        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("iQuantity = ");
        os.print(iQuantity.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("iDeposit = ");
        os.print(iDeposit.toString());
        // iDeposit is the last field, so its line ends without a comma.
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
        // Printing at indent 0 puts the outer braces at column zero. The buffer is then flushed by
        // close and returned using the default charset.
        this.print(ps);
        ps.close();
        return baos.toString();
    }
}
