/*
 * Describes a delete request with a required iVirtual value and an optional piIgnore flag, both in
 * one SEQUENCE. iVirtual is written untagged first, and piIgnore follows under implicit tag 0 only
 * when it is non-null. decode reads the members back in the same order, and print shows iVirtual
 * always and piIgnore only when it is present.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class VirtualChildDelelator
	implements ASN1Type
{
	/**
	 * Created non-null because encode, decode and print all use it without checking.
	 */
	public XInt64 iVirtual = new XInt64();
	/**
	 * Null means absent, so the member is left out of the encoding.
	 */
	public XBooleanValue piIgnore = null;

	public VirtualChildDelelator()
		{
		}

	public VirtualChildDelelator(VirtualChildDelelator arg)
		{
		// The flag is copied only when present, so a null piIgnore stays null in the copy.
		iVirtual = new XInt64(arg.iVirtual);
		if(arg.piIgnore != null) {
			piIgnore = new XBooleanValue(arg.piIgnore);
		}

		}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
		{
		int seq_nr = enc.encodeSequence();
		iVirtual.encode(enc);
		if(piIgnore != null) {
			enc.nextIsImplicit(enc.makeTag(2, 0));
			piIgnore.encode(enc);
		}
		enc.endOf(seq_nr);

		}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
		{
		int seq_nr = dec.decodeSequence();
		iVirtual.decode(dec);
		// When no element with tag 0 follows, piIgnore keeps its earlier value, which is null on a
		// freshly built object.
		if(!dec.nextIsOptional(dec.makeTag(2, 0))) {
			piIgnore = new XBooleanValue();
			dec.nextIsImplicit(dec.makeTag(2, 0));
			piIgnore.decode(dec);
		}
		dec.endOf(seq_nr);

		}

	public void print(PrintStream os, int indent)
		{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent+2; ii++) {
			os.print(' ');
		}
		os.print("iVirtual = ");
		iVirtual.print(os, indent+2);
		os.println(',');
		// With piIgnore null, the iVirtual line keeps its trailing comma and the closing brace
		// comes next.
		if(piIgnore != null) {
			for (ii = 0; ii < indent+2; ii++) {
				os.print(' ');
			}
			os.print("piIgnore = ");
			piIgnore.print(os, indent+2);
			os.println();
		}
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
