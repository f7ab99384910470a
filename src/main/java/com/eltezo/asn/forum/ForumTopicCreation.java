/*
 * Holds two integers and one XInt64 value as an untagged three-element ASN.1 SEQUENCE. Because no
 * field carries a tag, encode and decode must agree on the fixed order iTopic, iUser, iContent.
 * print and toString render the same three fields as indented text.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ForumTopicCreation implements ASN1Type
{
public BigInteger iTopic;
public BigInteger iUser;
/**
 * iContent starts as a new instance so decode can fill it in place, whereas iTopic and iUser stay
 * null until they are assigned or decoded.
 */
public XInt64 iContent             = new XInt64();

public ForumTopicCreation()
	{
	}

/**
 * The BigIntegers are immutable and are shared with arg; iContent gets its own object through
 * XInt64's copy constructor.
 */
public ForumTopicCreation(ForumTopicCreation arg)
	{
	iTopic = arg.iTopic;
	iUser = arg.iUser;
	iContent = new XInt64(arg.iContent);
	}

public void encode(ASN1Encoder enc) throws ASN1Exception
	{
	int seq_nr = enc.encodeSequence();


	enc.encodeInteger(iTopic);
	enc.encodeInteger(iUser);
	iContent.encode(enc);

	enc.endOf(seq_nr);
	}

public void decode(ASN1Decoder dec) throws ASN1Exception
	{
	int seq_nr = dec.decodeSequence();


	iTopic = dec.decodeInteger();
	iUser = dec.decodeInteger();
	iContent.decode(dec);

	dec.endOf(seq_nr);
	}

public void print(PrintStream os,
	int indent)
	{
	int ii;
	os.println("{ -- SEQUENCE --");


	for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
	os.print("iTopic = ");
	// print calls toString on iTopic and iUser, so both must be set first or a
	// NullPointerException is thrown.
	os.print(iTopic.toString());
	os.println(',');
	for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
	os.print("iUser = ");
	os.print(iUser.toString());
	os.println(',');
	for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
	os.print("iContent = ");
	iContent.print(os,indent+2);
	// iContent is the last field, so it ends with a bare newline and no comma.
	os.println();

	for (ii=0 ; ii<indent ; ii++) os.print(' ');
	os.print('}');
	}

public void print(PrintStream os)
	{
	print(os,0);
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
