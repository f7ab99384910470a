/*
 * Pairs a MdseFreeRuleHdr header with an integer iXQuantity as an ASN.1 SEQUENCE, encoded and
 * decoded in that fixed field order inside one enclosing sequence. print writes a labelled nested
 * form, and toString returns that text.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * <pre>
 * MdseFreeRule ::= SEQUENCE
 * 	{
 * 	header MdseFreeRuleHdr,
 * 	iXQuantity INTEGER
 * 	}
 * </pre>
 */
public class MdseFreeRule implements ASN1Type
{
    /**
     * Created up front so that decode fills the existing object in place.
     */
    public MdseFreeRuleHdr header = new MdseFreeRuleHdr();
    public BigInteger iXQuantity;

    public MdseFreeRule()
    {
    }

    public MdseFreeRule(MdseFreeRule source)
    {
        // The header is rebuilt through its copy constructor, while the immutable BigInteger is
        // shared.
        header = new MdseFreeRuleHdr(source.header);
        iXQuantity = source.iXQuantity;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        header.encode(enc);
        enc.encodeInteger(iXQuantity);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        // Fields must be read in the order encode writes them: header first, then iXQuantity.
        int seq_nr = dec.decodeSequence();
        header.decode(dec);
        iXQuantity = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("header = ");
        header.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iXQuantity = ");
        // iXQuantity must be non-null by now, because its toString is called directly.
        os.print(iXQuantity.toString());
        os.println();
        for (int ii = 0; ii < indent; ii++)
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
