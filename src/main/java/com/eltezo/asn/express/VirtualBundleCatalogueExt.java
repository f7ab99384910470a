/*
 * Combines a VirtualBundleCatalogue with brand, transfer, receiver, merchandise and marque
 * objects, plus an optional inventory and an optional child catalogue, and converts the whole to
 * and from an ASN.1 SEQUENCE. The six leading members are created at construction and are always
 * written untagged in a fixed order. decode reads them back by position, so encode and decode must
 * list them identically. The two trailing members stay null unless set and are marked with
 * implicit tags 0 and 1. print and toString give an indented text form.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.inventory.MdseInventory;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class VirtualBundleCatalogueExt implements ASN1Type
{
	/**
	 * These six members must stay non-null, because encode, decode and print call them without
	 * checking.
	 */
	public VirtualBundleCatalogue basic = new VirtualBundleCatalogue();
	public MdseBrand brand = new MdseBrand();
	public User transfer = new User();
	public User receiver = new User();
	public Merchandise merchandise = new Merchandise();
	public MdseMarque marque = new MdseMarque();
	public MdseInventory pInventory = null;
	public ExpressChildCatalogue pStocking = null;
	
	public VirtualBundleCatalogueExt()
	{
	}
	
	/**
	 * Copies every member through its own copy constructor. The two optional members are copied
	 * only when set, so a null optional in arg stays null here.
	 */
	public VirtualBundleCatalogueExt(VirtualBundleCatalogueExt arg)
	{
		basic = new VirtualBundleCatalogue(arg.basic);
		brand = new MdseBrand(arg.brand);
		transfer = new User(arg.transfer);
		receiver = new User(arg.receiver);
		merchandise = new Merchandise(arg.merchandise);
		marque = new MdseMarque(arg.marque);
		if (arg.pInventory != null)
		{
			pInventory = new MdseInventory(arg.pInventory);
		}
		if (arg.pStocking != null)
		{
			pStocking = new ExpressChildCatalogue(arg.pStocking);
		}
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		basic.encode(enc);
		brand.encode(enc);
		transfer.encode(enc);
		receiver.encode(enc);
		merchandise.encode(enc);
		marque.encode(enc);
		if (pInventory != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			pInventory.encode(enc);
		}
		if (pStocking != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			pStocking.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		// Mandatory members carry no tag of their own here, so they are matched purely by
		// position.
		basic.decode(dec);
		brand.decode(dec);
		transfer.decode(dec);
		receiver.decode(dec);
		merchandise.decode(dec);
		marque.decode(dec);
		// An optional member is decoded only when nextIsOptional reports false for its tag. A
		// reused object is not cleared first, so an absent element leaves any earlier value in
		// place.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			pInventory = new MdseInventory();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			pInventory.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
		{
			pStocking = new ExpressChildCatalogue();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			pStocking.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("basic = ");
		basic.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("brand = ");
		brand.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("transfer = ");
		transfer.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("receiver = ");
		receiver.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("merchandise = ");
		merchandise.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("marque = ");
		marque.print(os, indent + 2);
		os.println(',');
		if (pInventory != null)
		{
			for (ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("pInventory = ");
			pInventory.print(os, indent + 2);
			os.println(',');
		}
		if (pStocking != null)
		{
			for (ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("pStocking = ");
			pStocking.print(os, indent + 2);
			// pStocking ends the sequence, so it closes with a newline rather than a comma.
			os.println();
		}
		for (ii = 0; ii < indent; ii++)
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
