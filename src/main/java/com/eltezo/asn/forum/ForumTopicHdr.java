/*
 * Wraps a single integer, iTopic, in a one-element untagged ASN.1 SEQUENCE. encode and decode
 * write or read just that integer inside the SEQUENCE, and print renders it as "iTopic = n"
 * between braces.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ForumTopicHdr implements ASN1Type
{
/**
 * null until assigned or decoded; print calls toString on it, so it must be set before printing.
 */
public BigInteger iTopic;

public ForumTopicHdr()
	{
	}

public ForumTopicHdr(ForumTopicHdr arg)
	{
	iTopic = arg.iTopic;
	}

public void encode(ASN1Encoder enc) throws ASN1Exception
	{
	int seq_nr = enc.encodeSequence();


	enc.encodeInteger(iTopic);

	enc.endOf(seq_nr);
	}

public void decode(ASN1Decoder dec) throws ASN1Exception
	{
	int seq_nr = dec.decodeSequence();


	iTopic = dec.decodeInteger();

	dec.endOf(seq_nr);
	}

public void print(PrintStream os,
	int indent)
	{
	int ii;
	os.println("{ -- SEQUENCE --");


	for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
	os.print("iTopic = ");
	os.print(iTopic.toString());
	os.println();

	for (ii=0 ; ii<indent ; ii++) os.print(' ');
	os.print('}');
	}

public void print(PrintStream os)
	{
	print(os,0);
	}

/**
 * Builds the text by sending print(os,0) to a byte buffer and reading it back with the platform
 * default charset.
 */
public String toString()
	{
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	PrintStream ps = new PrintStream(baos);
	print(ps);
	ps.close();
	return baos.toString();
	}
}
