/*
 * Describes a creation request made of four required integers and a merchandise quantity list.
 * encode and decode handle the five members in a fixed order inside one SEQUENCE, with no tags, so
 * the order of the statements is the only link between encoding and decoding. print writes every
 * member, and toString returns that text.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.trade.MdseQuantityList;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class VirtualChildCreation
	implements ASN1Type
{
	/**
	 * Every one of these must be non-null before encode or print, because each is written or
	 * printed on every call.
	 */
	public BigInteger iBrand;
	public BigInteger iTransfer;
	public BigInteger iReceiver;
	public BigInteger iEmployee;
	/**
	 * Created non-null so that decode can fill it in place.
	 */
	public MdseQuantityList lstMerchandise = new MdseQuantityList();

	public VirtualChildCreation()
		{
		}

	public VirtualChildCreation(VirtualChildCreation arg)
		{
		iBrand = arg.iBrand;
		iTransfer = arg.iTransfer;
		iReceiver = arg.iReceiver;
		iEmployee = arg.iEmployee;
		// The integers are shared, since BigInteger values are immutable, while the merchandise
		// list is rebuilt through its own copy constructor.
		lstMerchandise = new MdseQuantityList(arg.lstMerchandise);

		}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
		{
		int seq_nr = enc.encodeSequence();
		// No member carries a tag, so swapping any two of these writes would put the values in the
		// wrong members on the decoding side.
		enc.encodeInteger(iBrand);
		enc.encodeInteger(iTransfer);
		enc.encodeInteger(iReceiver);
		enc.encodeInteger(iEmployee);
		lstMerchandise.encode(enc);
		enc.endOf(seq_nr);

		}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
		{
		int seq_nr = dec.decodeSequence();
		iBrand = dec.decodeInteger();
		iTransfer = dec.decodeInteger();
		iReceiver = dec.decodeInteger();
		iEmployee = dec.decodeInteger();
		// The list decodes into the instance this object already holds rather than into a new one.
		lstMerchandise.decode(dec);
		dec.endOf(seq_nr);

		}

	public void print(PrintStream os, int indent)
		{
		// At indent 0 with values 1, 2, 3 and 4, the output is the header line, the lines "
		// iBrand = 1," through "  iEmployee = 4,", then the merchandise list and a closing brace.
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent+2; ii++) {
			os.print(' ');
		}
		os.print("iBrand = ");
		os.print(iBrand.toString());
		os.println(',');
		for (ii = 0; ii < indent+2; ii++) {
			os.print(' ');
		}
		os.print("iTransfer = ");
		os.print(iTransfer.toString());
		os.println(',');
		for (ii = 0; ii < indent+2; ii++) {
			os.print(' ');
		}
		os.print("iReceiver = ");
		os.print(iReceiver.toString());
		os.println(',');
		for (ii = 0; ii < indent+2; ii++) {
			os.print(' ');
		}
		os.print("iEmployee = ");
		os.print(iEmployee.toString());
		os.println(',');
		for (ii = 0; ii < indent+2; ii++) {
			os.print(' ');
		}
		os.print("lstMerchandise = ");
		lstMerchandise.print(os, indent+2);
		os.println();
		for (ii = 0; ii < indent; ii++) {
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
