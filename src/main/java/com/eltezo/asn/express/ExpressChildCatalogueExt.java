/*
 * Bundles a catalogue record with its merchandise and marque records and an optional inventory
 * record, and carries them as one ASN.1 SEQUENCE. The three mandatory parts are written and read
 * in the fixed order catalogue, merchandise, marque with no tags of their own, and pInventory
 * follows only when non-null, under tag 0 of tag class 2. encode, decode, the copy constructor and
 * print all walk the parts in that order.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.inventory.MdseInventory;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.Merchandise;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ExpressChildCatalogueExt
    implements ASN1Type
{

    public ExpressChildCatalogue catalogue;
    public Merchandise merchandise;
    public MdseMarque marque;
    public MdseInventory pInventory;

    /**
     * The mandatory parts get empty objects up front because decode fills them in place rather
     * than creating them; pInventory stays null until an inventory element is present.
     */
    public ExpressChildCatalogueExt()
    {
        catalogue = new ExpressChildCatalogue();
        merchandise = new Merchandise();
        marque = new MdseMarque();
        pInventory = null;
    }

    /**
     * Each part is rebuilt through its own copy constructor, and pInventory is only copied when
     * arg has one, so absence is kept as null.
     */
    public ExpressChildCatalogueExt(ExpressChildCatalogueExt arg)
    {
        pInventory = null;
        catalogue = new ExpressChildCatalogue(arg.catalogue);
        merchandise = new Merchandise(arg.merchandise);
        marque = new MdseMarque(arg.marque);
        if(arg.pInventory != null)
            pInventory = new MdseInventory(arg.pInventory);
    }

    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        catalogue.encode(enc);
        merchandise.encode(enc);
        marque.encode(enc);
        if(pInventory != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            pInventory.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        catalogue.decode(dec);
        merchandise.decode(dec);
        marque.decode(dec);
        // When the tag-0 element is absent, pInventory keeps whatever it held before, which is
        // null on a fresh instance.
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
        {
            pInventory = new MdseInventory();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            pInventory.decode(dec);
        }
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        int ii;
        for(ii = 0; ii < indent + 2; ii++)
            os.print(' ');

        os.print("catalogue = ");
        catalogue.print(os, indent + 2);
        os.println(',');
        for(ii = 0; ii < indent + 2; ii++)
            os.print(' ');

        os.print("merchandise = ");
        merchandise.print(os, indent + 2);
        os.println(',');
        for(ii = 0; ii < indent + 2; ii++)
            os.print(' ');

        os.print("marque = ");
        marque.print(os, indent + 2);
        os.println(',');
        // Without pInventory the marque line keeps its trailing comma and the closing brace
        // follows directly.
        if(pInventory != null)
        {
            for(ii = 0; ii < indent + 2; ii++)
                os.print(' ');

            os.print("pInventory = ");
            pInventory.print(os, indent + 2);
            os.println();
        }
        for(ii = 0; ii < indent; ii++)
            os.print(' ');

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
