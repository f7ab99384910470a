/*
 * Holds two integer identifiers and a list of byte-array codes, and converts them to and from an
 * ASN.1 SEQUENCE, with an indented text dump for display. encode and decode walk the fields in the
 * same fixed order: iTransfer, iReceiver, then the list. That order is the wire layout, so a
 * change must be made in both methods together. Each constructor creates the list, and decode
 * fills that existing list instead of replacing it.
 */
package com.eltezo.asn.scode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.math.BigInteger;

public class SecureCodeReactiver implements ASN1Type
{
    /* Tag Definition */
    public BigInteger		iTransfer;  //注册物理介质的ID，物理介质的种子
    public BigInteger		iReceiver;  //第一次激活个人信息的ID，物理介质的保管人
    public SecureQRCodeList	lstQRCode;  //该交易中设置的用于重新发行的QRCode数组

    public SecureCodeReactiver()
    {
        lstQRCode = new SecureQRCodeList();
    } /* End Of Constructor */

    /**
     * The BigInteger references are shared, which is harmless because BigInteger is immutable. The
     * list is rebuilt, so adding or removing codes in the copy leaves arg unchanged, but both
     * lists still hold the same byte arrays.
     */
    public SecureCodeReactiver(final SecureCodeReactiver arg)
    {
        iTransfer = arg.iTransfer;
        iReceiver = arg.iReceiver;
        lstQRCode = new SecureQRCodeList(arg.lstQRCode);
    } /* End Of Constructor */

    public void encode(final ASN1Encoder enc) throws ASN1Exception
    {
        final int seq_nr = enc.encodeSequence();
        enc.encodeInteger(iTransfer);
        enc.encodeInteger(iReceiver);
        lstQRCode.encode(enc);
        enc.endOf(seq_nr);
    } /* End Of encode */

    public void decode(final ASN1Decoder dec) throws ASN1Exception
    {
        final int seq_nr = dec.decodeSequence();
        iTransfer = dec.decodeInteger();
        iReceiver = dec.decodeInteger();
        // Decoded codes are appended, so decoding into an object that already holds codes keeps
        // the old ones ahead of the new.
        lstQRCode.decode(dec);
        dec.endOf(seq_nr);
    } /* End Of decode */

    /**
     * iTransfer and iReceiver must be non-null here, because toString is called on both. The
     * output is a header line, one line per field at indent+2, and a closing brace at indent with
     * no trailing newline.
     */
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

    /**
     * Renders print at indent 0 into an in-memory buffer and returns it decoded with the platform
     * default charset.
     */
    public String toString()
    {
        final java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        final java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    } /* End Of toString */
}
