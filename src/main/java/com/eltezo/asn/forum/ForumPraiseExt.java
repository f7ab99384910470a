/*
 * Bundles a ForumPraise with the ForumTopic and User it refers to as one ASN.1 SEQUENCE of three
 * nested values, written and read in the order praise, topic, user. decode fills the existing
 * nested objects in place rather than replacing them.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ForumPraiseExt implements ASN1Type
{
	public ForumPraise praise;
	public ForumTopic topic = new ForumTopic();
	public User user = new User();

	public ForumPraiseExt()
	{
		praise = new ForumPraise();
	}

	/**
	 * Copies as deeply as each nested copy constructor goes; the topic and user made by the field
	 * initializers are replaced here.
	 */
	public ForumPraiseExt(ForumPraiseExt arg)
	{
		praise = new ForumPraise(arg.praise);
		topic = new ForumTopic(arg.topic);
		user = new User(arg.user);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		praise.encode(enc);
		topic.encode(enc);
		user.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		praise.decode(dec);
		topic.decode(dec);
		user.decode(dec);
		dec.endOf(seq_nr);
	}

	/**
	 * Each nested value prints at indent + 2 after its label, with commas after praise and topic
	 * and a plain newline after user.
	 */
	public void print(PrintStream os, int indent)
	{
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("praise = ");
		praise.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("topic = ");
		topic.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("user = ");
		user.print(os, indent + 2);
		os.println();
		for (ii = 0; ii < indent; ii++)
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
