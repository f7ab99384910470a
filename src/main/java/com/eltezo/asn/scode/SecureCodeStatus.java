/*
 * Wraps one int status code that is carried on the wire as an ASN.1 ENUMERATED. The constants name
 * codes 1 to 6, but value is never checked against them. encode sends whatever int it holds and
 * decode stores whatever the stream contains, so callers must handle unknown codes themselves.
 */
package com.eltezo.asn.scode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class SecureCodeStatus implements ASN1Type
{
    public static final int INOTBIND       = 0x01;  //该物理介质没有用于绑定任何账户
    public static final int ISTOCKING      = 0x02;  //该物理介质合法绑定账户，重新发行的QRCode已经就绪
    public static final int IPREPARED      = 0x03;  //重新发行的QRCode被截获，可以进行发行或作废
    public static final int IDELIVERED     = 0x04;  //重新发行的QRCode已经发出，等待首次激活或作废
    public static final int ISOLD          = 0x05;  //当前的QRCode已经被使用过
    public static final int IDISCARD       = 0x06;  //物理介质已经挂失，重新发行的QRCode失效
    /**
     * The no-arg constructor leaves this at 0, which matches none of the constants.
     */
    public int value;

    public SecureCodeStatus()
    {
    } /* End Of Constructor */

    public SecureCodeStatus(final int arg)
    {
        value = arg;
    } /* End Of Constructor */

    public SecureCodeStatus(final SecureCodeStatus arg)
    {
        value = arg.value;
    } /* End Of Constructor */

    public void encode(final ASN1Encoder enc) throws ASN1Exception
    {
        enc.encodeEnumeration(value);
    } /* End Of encode */

    public void decode(final ASN1Decoder dec) throws ASN1Exception
    {
        value = dec.decodeEnumeration();
    } /* End Of decode */

    /**
     * Prints only the bare number and ignores indent, so when nested, the number follows the field
     * label on the same line (for example 4 for IDELIVERED).
     */
    public void print(final java.io.PrintStream os, final int indent)
    {
        os.print(value);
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
