/*
 * Carries two required integer identifiers, an optional XInt64 and a list of byte-array codes as
 * one ASN.1 SEQUENCE in that order. piChild is the only optional part and is marked by an implicit
 * tag built from (2, 0). encode writes it only when it is non-null. decode checks the next element
 * for that tag before creating it, so null stands for "absent" throughout. Any change to the field
 * order or the tag must be made in encode, decode and print alike.
 */
package com.eltezo.asn.scode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.math.BigInteger;

public class SecureCodeTransaction implements ASN1Type
{
    /* Tag Definition */
    public BigInteger iTransfer; //重新发行时，注册（物理）介质的ID
    public BigInteger iReceiver; //激活个人信息时的ID
    /**
     * A null value means the element is not sent, and both constructors keep it null unless the
     * source has one.
     */
    public XInt64         piChild; //当前的交易号，若有
    public SecureQRCodeList lstQRCode;   //该交易中设置的用于重新发行的QRCode数组
    public SecureCodeTransaction()
    {
        piChild = null;
        lstQRCode = new SecureQRCodeList();
    } /* End Of Constructor */

    public SecureCodeTransaction(final SecureCodeTransaction arg)
    {
        iTransfer = arg.iTransfer;
        iReceiver = arg.iReceiver;
        if (arg.piChild != null) { piChild = new XInt64(arg.piChild); }
        lstQRCode = new SecureQRCodeList(arg.lstQRCode);
    } /* End Of Constructor */

    public void encode(final ASN1Encoder enc) throws ASN1Exception
    {
        final int seq_nr = enc.encodeSequence();
        enc.encodeInteger(iTransfer);
        enc.encodeInteger(iReceiver);
        if (piChild != null)
        {
            // The implicit tag must be set directly before piChild.encode so that it replaces the
            // tag XInt64 would write. It has to equal the tag that decode probes for.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            piChild.encode(enc);
        }
        lstQRCode.encode(enc);
        enc.endOf(seq_nr);
    } /* End Of encode */

    public void decode(final ASN1Decoder dec) throws ASN1Exception
    {
        final int seq_nr = dec.decodeSequence();
        iTransfer = dec.decodeInteger();
        iReceiver = dec.decodeInteger();
        // When the next element does not carry this tag, the field counts as absent and piChild is
        // left as it was: null on a fresh object, but a stale value on a reused one.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
        {
            piChild = new XInt64();
            // The same implicit tag is announced again so that XInt64 reads the element under the
            // replaced tag, mirroring encode.
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piChild.decode(dec);
        }
        lstQRCode.decode(dec);
        dec.endOf(seq_nr);
    } /* End Of decode */

    public void print(final java.io.PrintStream os, final int indent)
    {
        os.println("{ -- SEQUENCE --");

        int ii;
        for (ii = 0; ii < indent + 2; ++ii) { os.print(' '); }
        os.print("iTransfer = ");
        os.print(iTransfer.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ++ii) { os.print(' '); }
        os.print("iReceiver = ");
        os.print(iReceiver.toString());
        os.println(',');

        // The piChild line is printed only when the field is present, so the output has either two
        // or three field lines before the list.
        if (piChild != null)
        {
            for (ii = 0; ii < indent + 2; ++ii) { os.print(' '); }
            os.print("piChild = ");
            piChild.print(os, indent + 2);
            os.println(',');
        }

        for (ii = 0; ii < indent + 2; ++ii) { os.print(' '); }
        os.print("lstQRCode = ");
        lstQRCode.print(os, indent + 2);
        os.println();

        for (ii = 0; ii < indent; ++ii) { os.print(' '); }
        os.print('}');
    } /* End Of print */

    public void print(final java.io.PrintStream os)
    {
        print(os, 0);
    } /* End Of print */

    public String toString()
    {
        final java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        final java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    } /* End Of toString */
}
