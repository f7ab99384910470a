/*
 * Pairs a ForumTopic with a User as an untagged two-element ASN.1 SEQUENCE. Encoding writes topic
 * first and user second, and decoding reads them back in that order into the instances already
 * held in the fields. print nests each value's own output one indent level deeper.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ForumTopicExt implements ASN1Type
{
/**
 * Both fields start as new objects so decode can fill them without allocating, and print never
 * sees null unless a caller assigns it.
 */
public ForumTopic topic            = new ForumTopic();
public User user                   = new User();

public ForumTopicExt()
	{
	}

/**
 * Copies are made through ForumTopic's and User's copy constructors, so replacing a field of the
 * copy leaves arg unchanged.
 */
public ForumTopicExt(ForumTopicExt arg)
	{
	topic = new ForumTopic(arg.topic);
	user = new User(arg.user);
	}

public void encode(ASN1Encoder enc) throws ASN1Exception
	{
	int seq_nr = enc.encodeSequence();


	topic.encode(enc);
	user.encode(enc);

	enc.endOf(seq_nr);
	}

public void decode(ASN1Decoder dec) throws ASN1Exception
	{
	int seq_nr = dec.decodeSequence();


	topic.decode(dec);
	user.decode(dec);

	dec.endOf(seq_nr);
	}

public void print(PrintStream os,
	int indent)
	{
	int ii;
	os.println("{ -- SEQUENCE --");


	for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
	os.print("topic = ");
	topic.print(os,indent+2);
	os.println(',');
	for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
	os.print("user = ");
	user.print(os,indent+2);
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
