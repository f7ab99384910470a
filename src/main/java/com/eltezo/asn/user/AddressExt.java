/*
 * Pairs a full Address with a User and maps the pair to an ASN.1 SEQUENCE holding the address
 * first and the user second. Each part encodes and decodes itself, so this class only opens and
 * closes the sequence around them. Both constructors create the parts that decode then fills in
 * place.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * TDeliveryAddressExt	-- SEQUENCE --
 *
 * struct XDeliveryAddressExt {
 * 	XFullDeliveryAddress	  address;		-- Address
 *   	XUser			  user;			-- User
 * };
 *
 */

public class AddressExt implements ASN1Type
{
	public Address address;
	public User user;

	/**
	 * Delegates to the Address and User copy constructors, so arg and both of its parts must be
	 * non-null.
	 */
	public AddressExt(AddressExt arg)
	{
		address = new Address(arg.address);
		user = new User(arg.user);
	}

	public AddressExt()
	{
		address = new Address();
		user = new User();
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		address.encode(enc);
		user.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		address.decode(dec);
		user.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("address = ");
		address.print(os, indent+2);
		os.println(',');

		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("user = ");
		user.print(os, indent+2);
		os.println();
		for (ii=0; ii < indent; ++ii) os.print(' ');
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
