package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * TAddressColumns    -- INTEGER --
 *
 * struct XAddressColumns {
 *   	EAddressColumn        iValue;       -- Union
 * };
 *
 * 	static const int IUSER;
 * 	static const int IADDRESS;
 *  	static const int INAME;
 * 	static const int IMOBILE;
 * 	static const int IREALNAME;
 * 	static const int IIDCODE;
 * 	static const int IALIAS;
 * 	static const int IPROVINCE;
 * 	static const int ICITY;
 * 	static const int ICOUNTY;
 * 	static const int ILOCATION;
 *  	static const int IDEFAULT;
 */

public class AddressColumns implements ASN1Type
{
	/**
	 * Holds one of the column codes below, 1 to 12. Nothing checks the range, and the no-arg
	 * constructor leaves it 0, which matches no code.
	 */
	public int	value;

	public static final int IUSER = 1;
	public static final int IADDRESS = 2;
	public static final int INAME = 3;
	public static final int IMOBILE = 4;
	public static final int IREALNAME = 5;
	public static final int IIDCODE = 6;
	public static final int IALIAS = 7;
	public static final int IPROVINCE = 8;
	public static final int ICITY = 9;
	public static final int ICOUNTY = 10;
	public static final int ILOCATION = 11;
	public static final int IDEFAULT = 12;

	public AddressColumns()
	{
	}

	public AddressColumns(int arg)
	{
		value = arg;
	}

	public AddressColumns(AddressColumns arg)
	{
		value = arg.value;
	}


	/**
	 * Written as an ASN.1 ENUMERATED, not INTEGER, so the peer must decode an enumeration. decode
	 * reads it back the same way.
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		enc.encodeEnumeration(value);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		value = dec.decodeEnumeration();
	}

	/**
	 * indent is ignored, since the value prints on one line.
	 */
	public void print(PrintStream os, int indent)
	{
		os.print(value);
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
