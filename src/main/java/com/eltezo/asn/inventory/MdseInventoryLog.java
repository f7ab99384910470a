/*
 * Holds a log entry made of an MdseInventoryLogHdr header, a user integer, an optional XInt64, an
 * XDate and two further integers. It is encoded as an ASN.1 SEQUENCE in that order, with a text
 * dump. Only piExprChild is optional, and it carries the implicit tag (2, 0), which lets decode
 * tell it apart from the untagged XDate that follows. The other fields must be non-null for encode
 * and print.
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

public class MdseInventoryLog implements ASN1Type {
    /**
     * header and iCTime start as empty instances that decode fills in place. The integers have no
     * default and stay null until they are set or decoded.
     */
    public MdseInventoryLogHdr header = new MdseInventoryLogHdr();
    public XInt64 piExprChild = null;
    public XDate iCTime = new XDate();
    public BigInteger iUser;
    public BigInteger iQuantity;
    public BigInteger iInventory;

    public MdseInventoryLog(){}

    /**
     * Fields are assigned in a different order from the wire layout, which has no effect here.
     * header, piExprChild and iCTime get new objects from their copy constructors, and the
     * BigIntegers are shared as immutable values.
     */
    public MdseInventoryLog(MdseInventoryLog arg) {
        this.header = new MdseInventoryLogHdr(arg.header);
        this.iUser = arg.iUser;
        if (arg.piExprChild != null) {
            this.piExprChild = new XInt64(arg.piExprChild);
        }
        this.iCTime = new XDate(arg.iCTime);
        this.iQuantity = arg.iQuantity;
        this.iInventory = arg.iInventory;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        this.header.encode(enc);
        enc.encodeInteger(this.iUser);
        // Written between iUser and iCTime only when set. Its position here must match the check
        // in decode.
        if (this.piExprChild != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            this.piExprChild.encode(enc);
        }
        this.iCTime.encode(enc);
        enc.encodeInteger(this.iQuantity);
        enc.encodeInteger(this.iInventory);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        this.header.decode(dec);
        this.iUser = dec.decodeInteger();
        // If an earlier decode set piExprChild and the new input omits it, the old value is kept,
        // because nothing resets it to null.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            this.piExprChild = new XInt64();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            this.piExprChild.decode(dec);
        }
        this.iCTime.decode(dec);
        this.iQuantity = dec.decodeInteger();
        this.iInventory = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("header = ");
        this.header.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iUser = ");
        os.print(this.iUser.toString());
        os.println(',');
        // Skipped entirely when absent, so no 'piExprChild' line appears in the dump.
        if (this.piExprChild != null) {
            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("piExprChild = ");
            this.piExprChild.print(os, indent + 2);
            os.println(',');
        }
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iCTime = ");
        this.iCTime.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iQuantity = ");
        os.print(this.iQuantity.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iInventory = ");
        os.print(this.iInventory.toString());
        os.println();
        for (ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Captures print at indent 0 in a memory buffer. Closing the stream flushes it before the
     * conversion to a String.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
