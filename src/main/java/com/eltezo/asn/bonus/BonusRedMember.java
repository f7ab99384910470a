/*
 * Represents one member entry as an ASN.1 SEQUENCE made of a mandatory header followed by three
 * optional fields. encode writes the header untagged, then each non-null optional field under
 * implicit tags (2,0), (2,1) and (2,2). decode reads them in the same order, so field order and
 * tag numbers must match in both methods. print lays the entry out as indented text, which
 * toString captures.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BonusRedMember
    implements ASN1Type
{
    public BonusRedMemberHdr header; // mandatory
    public XInt64 piBonus;
    public XDate piTime;
    public BigInteger piLucky;

    public BonusRedMember() {
        // header is always created so that decode can fill it in place and encode and print can
        // use it without a null check. The optional fields start null, meaning absent.
        header = new BonusRedMemberHdr();
        piBonus = null;
        piTime = null;
        piLucky = null;
    }
    public BonusRedMember(BonusRedMember val) {
        // header and the XInt64 and XDate fields get new objects from their copy constructors,
        // while piLucky reuses the immutable BigInteger.
        header = new BonusRedMemberHdr(val.header);
        if(val.piBonus != null)
            piBonus = new XInt64(val.piBonus);
        if(val.piTime != null)
            piTime = new XDate(val.piTime);
        if(val.piLucky != null)
            piLucky = val.piLucky;
    }

    public void encode(ASN1Encoder enc)
    throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
        header.encode(enc); // mandatory
        if(piBonus != null) {
                enc.nextIsImplicit(ASN1Encoder.makeTag(2,0)); {
                piBonus.encode(enc);
            }
        }

        if(piTime != null) {
                enc.nextIsImplicit(ASN1Encoder.makeTag(2,1)); {
                piTime.encode(enc);
            }
        }

        if(piLucky != null) {
                enc.nextIsImplicit(ASN1Encoder.makeTag(2,2)); {

                enc.encodeInteger(piLucky);
            }
        }

    enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
    throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
        // The header has no optional tag, so it is read first and unconditionally into the
        // existing header object.
        header.decode(dec); // mandatory
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,0))) {
            piBonus = new XInt64();
            {
                dec.nextIsImplicit(ASN1Decoder.makeTag(2,0));
                piBonus.decode(dec);
            }
        }

        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,1))) {
            piTime = new XDate();
            {
                dec.nextIsImplicit(ASN1Decoder.makeTag(2,1));
                piTime.decode(dec);
            }
        }

        // Unlike the other two optional fields, piLucky needs no pre-built object because
        // decodeInteger returns a new BigInteger. Absent fields keep their earlier value.
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,2))) {
                {
                dec.nextIsImplicit(ASN1Decoder.makeTag(2,2));
                piLucky = dec.decodeInteger();
            }
        }

    dec.endOf(seq_nr);
    }

    public void print(PrintStream output,int ind)   {
        int ii;
        // The header line always ends with a comma, while piLucky, the last field, does not. With
        // only the header set and ind 0, the output is the opening line, then "  header = " with
        // the header's own text and a comma, then "}".
        output.println("{ -- SEQUENCE --");
            for(ii = 0; ii < ind + 2; ii++)
                output.print(' ');
        output.print("header = ");
        header.print(output,ind + 2);
        output.println(',');
        if(piBonus != null) {
            for(ii = 0; ii < ind + 2; ii++)
                output.print(' ');
            output.print("piBonus = ");
            piBonus.print(output,ind + 2);
            output.println(',');
        }

        if(piTime != null) {
            for(ii = 0; ii < ind + 2; ii++)
                output.print(' ');
            output.print("piTime = ");
            piTime.print(output,ind + 2);
            output.println(',');
        }

        if(piLucky != null) {
            for(ii = 0; ii < ind + 2; ii++)
                output.print(' ');
            output.print("piLucky = ");
            output.print(piLucky.toString());
            output.println();
        }
        for(ii = 0; ii < ind; ii++)
            output.print(' ');
        output.print('}');
    }
    public void print(PrintStream output) {
        print(output,0);
    }
    public String toString() {
       ByteArrayOutputStream baos = new ByteArrayOutputStream();
       PrintStream ps = new PrintStream(baos);
       print(ps);
       ps.close();
       return (baos.toString());
    }
}
