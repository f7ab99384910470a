/*
 * Bundles a catalogue entry alongside a brand, two users, a merchandise item and two marques into
 * one ASN.1 SEQUENCE of seven untagged parts. encode and decode walk catalogue, brand, vender,
 * vendee, merchandise, marque and refMarque in that order, so the order is the wire layout. Since
 * vender and vendee share the User type, as do marque and refMarque, only position tells each pair
 * apart. print nests each part's own text form two spaces deeper, and toString returns that text.
 */
package com.eltezo.asn.trolley;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.user.User;

public class TrolleyCatalogueExt
    implements ASN1Type
{
	/**
	 * Every part starts as a non-null empty instance, which decode fills in place and print
	 * expects.
	 */
	public TrolleyCatalogue				catalogue = new TrolleyCatalogue();
	public MdseBrand					brand = new MdseBrand();
	public User 						vender = new User();
	public User 						vendee = new User();
	public Merchandise 					merchandise = new Merchandise();
	public MdseMarque 					marque = new MdseMarque();
	public MdseMarque 					refMarque = new MdseMarque();
    
    public TrolleyCatalogueExt() {}
    /**
     * Each part is rebuilt through its own copy constructor, so the copy holds new top-level
     * instances rather than the ones in arg.
     */
    public TrolleyCatalogueExt(TrolleyCatalogueExt arg)
    {
    	catalogue = new TrolleyCatalogue(arg.catalogue);
		brand = new MdseBrand(arg.brand);
		vender = new User(arg.vender);
		vendee = new User(arg.vendee);
		merchandise = new Merchandise(arg.merchandise);
		marque = new MdseMarque(arg.marque);
		refMarque = new MdseMarque(arg.refMarque);
    }
    
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
		catalogue.encode(enc);
		brand.encode(enc);
		vender.encode(enc);
		vendee.encode(enc);
		merchandise.encode(enc);
		marque.encode(enc);
		refMarque.encode(enc);
		enc.endOf(seq_nr);
    }

    /**
     * Must read the parts in exactly the encode order, because nothing but position identifies
     * them.
     */
    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
		catalogue.decode(dec);
		brand.decode(dec);
		vender.decode(dec);
		vendee.decode(dec);
		merchandise.decode(dec);
		marque.decode(dec);
		refMarque.decode(dec);
		dec.endOf(seq_nr);
    }

    /**
     * For print(os, 0), output opens with '{ -- SEQUENCE --' and gives each part a line starting
     * two spaces in, with its nested text indented from there. It ends with '}' in column zero and
     * no newline.
     */
    public void print(java.io.PrintStream os, int indent)
    {
        int ii = 0;
        os.println("{ -- SEQUENCE --");
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("catalogue = ");
		catalogue.print(os, indent + 2);
        os.println(',');
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("brand = ");
		brand.print(os, indent + 2);
        os.println(',');
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("vender = ");
		vender.print(os, indent + 2);
        os.println(',');
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("vendee = ");
		vendee.print(os, indent + 2);
        os.println(',');
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("merchandise = ");
		merchandise.print(os, indent + 2);
        os.println(',');
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("marque = ");
		marque.print(os, indent + 2);
        os.println(',');
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("refMarque = ");
		refMarque.print(os, indent + 2);
        os.println();
		for(ii=0; ii < indent; ii++) os.print(' ');
		os.print('}');
    }

    public void print(java.io.PrintStream os)
    {
        print(os, 0);
    }
    
    public String toString()
    {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
	
}
