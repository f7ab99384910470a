/*
 * A growable list of ExpressChildCatalogueExt records, inheriting its storage from Vector, carried
 * as an ASN.1 SEQUENCE OF. encode writes each element in list order inside one SEQUENCE OF, and
 * decode appends decoded elements until that sequence ends; print lays the elements out one
 * indented block each.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class ExpressChildCatalogueExtList extends Vector
    implements ASN1Type
{

    public ExpressChildCatalogueExtList()
    {
    }

    /**
     * Adds arg's element references, not copies, so both lists share the same record objects and a
     * change to a record through one list shows in the other.
     */
    public ExpressChildCatalogueExtList(ExpressChildCatalogueExtList arg)
    {
        Enumeration e = arg.elements();
        do
        {
            if(!e.hasMoreElements())
                break;
            addElement((ExpressChildCatalogueExt)e.nextElement());
        } while(true);
    }

    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_of_nr = enc.encodeSequenceOf();
        ExpressChildCatalogueExt tmp;
        // The update clause runs after the body assigns tmp, so each element is encoded right
        // after it is fetched, in list order.
        for(Enumeration e = elements(); e.hasMoreElements(); tmp.encode(enc))
            tmp = (ExpressChildCatalogueExt)e.nextElement();

        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf();
        do
        {
            // endOf returns true once the SEQUENCE OF content is used up, so an empty sequence
            // adds nothing; decoded elements are appended after any already in the list.
            if(dec.endOf(seq_of_nr))
                break;
            ExpressChildCatalogueExt tmp = new ExpressChildCatalogueExt();
            tmp.decode(dec);
            addElement(tmp);
        } while(true);
    }

    public void print(PrintStream os, int indent)
    {
        boolean none_printed = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        do
        {
            if(!e.hasMoreElements())
                break;
            if(!none_printed)
                os.println(',');
            none_printed = false;
            for(int ii = 0; ii < indent + 2; ii++)
                os.print(' ');

            ((ExpressChildCatalogueExt)e.nextElement()).print(os, indent + 2);
            if(!e.hasMoreElements())
                os.println();
        } while(true);
        for(int ii = 0; ii < indent; ii++)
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
