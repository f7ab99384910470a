/*
 * Carries ten optional members, each null when absent, and maps them to one ASN.1 SEQUENCE. encode
 * writes the present ones in tag order 0 to 9, and decode reads them back in that same order.
 * print renders them as indented text, which toString captures. The copy constructor and decode
 * both create fresh nested objects rather than reusing those of a source.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalInt32Ex;
import com.eltezo.asn.common.XIntervalInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * A null member is absent: encode skips it, decode leaves it as it was when its tag is not next,
 * and print omits its line.
 */
public class MonthBonusCondition implements ASN1Type
{
//SEQUENCE members

 public BigInteger			piUser = null;
 public XIntervalDate			piMonth = null;
 public XIntervalInt64			piMoney = null;
 /**
  * The three rank intervals are the only members wrapped in an explicit tag; the rest use implicit
  * tags, and encode and decode must agree on this choice for each member.
  */
 public XIntervalInt32Ex		piRankMoney = null;
 public XIntervalInt64			piBonusAll = null;
 public XIntervalInt32Ex		piRankBonusAll = null;
 public XIntervalInt64			piBonusNet = null;
 public XIntervalInt32Ex		piRankBonusNet = null;
 public XDBRowLimit			pLimit = null;
 public XDBOrderList			plstOrder = null;

//Constructors

 public MonthBonusCondition()
 {
 }

 /**
  * piUser is shared, which BigInteger's immutability allows; each other present member is rebuilt
  * through its type's copy constructor, and members null in arg stay null here.
  */
 public MonthBonusCondition(MonthBonusCondition arg)
 {
  if (arg.piUser != null) {piUser = arg.piUser;}
  if (arg.piMonth != null) {piMonth = new XIntervalDate(arg.piMonth);}
  if (arg.piMoney != null) {piMoney = new XIntervalInt64(arg.piMoney);}
  if (arg.piRankMoney != null) {piRankMoney = new XIntervalInt32Ex(arg.piRankMoney);}
  if (arg.piBonusAll != null) {piBonusAll = new XIntervalInt64(arg.piBonusAll);}
  if (arg.piRankBonusAll != null) {piRankBonusAll = new XIntervalInt32Ex(arg.piRankBonusAll);}
  if (arg.piBonusNet != null) {piBonusNet = new XIntervalInt64(arg.piBonusNet);}
  if (arg.piRankBonusNet != null) {piRankBonusNet = new XIntervalInt32Ex(arg.piRankBonusNet);}
  if (arg.pLimit != null) {pLimit = new XDBRowLimit(arg.pLimit);}
  if (arg.plstOrder != null) {plstOrder = new XDBOrderList(arg.plstOrder);}
 }

//Encode methods

 public void encode(ASN1Encoder enc) throws ASN1Exception
 {
  // The id from encodeSequence must reach endOf at the end so the encoder can close the SEQUENCE.
  int seq_nr = enc.encodeSequence();
  if (piUser != null)
  {
   enc.nextIsImplicit(ASN1Encoder.makeTag(2, (short)0));
   enc.encodeInteger(piUser);
  }
  if (piMonth != null)
  {
   enc.nextIsImplicit(ASN1Encoder.makeTag(2, (short)1));
   piMonth.encode(enc);
  }
  if (piMoney != null)
  {
   enc.nextIsImplicit(ASN1Encoder.makeTag(2, (short)2));
   piMoney.encode(enc);
  }
  if (piRankMoney != null)
  {
   // encodeExplicit opens an outer element with tag number 3 around the interval; its id must be
   // closed by endOf before the next member starts.
   int ex_id_piRankMoney = enc.encodeExplicit(ASN1Encoder.makeTag(2, (short)3));
   piRankMoney.encode(enc);
   enc.endOf(ex_id_piRankMoney);
  }
  if (piBonusAll != null)
  {
   enc.nextIsImplicit(ASN1Encoder.makeTag(2, (short)4));
   piBonusAll.encode(enc);
  }
  if (piRankBonusAll != null)
  {
   int ex_id_piRankBonusAll = enc.encodeExplicit(ASN1Encoder.makeTag(2, (short)5));
   piRankBonusAll.encode(enc);
   enc.endOf(ex_id_piRankBonusAll);
  }
  if (piBonusNet != null)
  {
   enc.nextIsImplicit(ASN1Encoder.makeTag(2, (short)6));
   piBonusNet.encode(enc);
  }
  if (piRankBonusNet != null)
  {
   int ex_id_piRankBonusNet = enc.encodeExplicit(ASN1Encoder.makeTag(2, (short)7));
   piRankBonusNet.encode(enc);
   enc.endOf(ex_id_piRankBonusNet);
  }
  if (pLimit != null)
  {
   enc.nextIsImplicit(ASN1Encoder.makeTag(2, (short)8));
   pLimit.encode(enc);
  }
  if (plstOrder != null)
  {
   enc.nextIsImplicit(ASN1Encoder.makeTag(2, (short)9));
   plstOrder.encode(enc);
  }
  enc.endOf(seq_nr);
 }

//Decode methods

 public void decode(ASN1Decoder dec) throws ASN1Exception
 {
  // Each block decodes its member only when nextIsOptional returns false for that tag, and the
  // blocks keep encode's tag order because the decoder reads forward.
  int seq_nr = dec.decodeSequence();if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, (short)0)))
  {
   dec.nextIsImplicit(ASN1Decoder.makeTag(2, (short)0));
   piUser = dec.decodeInteger();
  }
  if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, (short)1)))
  {
   // A new object is created before reading, so a decoded member never shares state with what the
   // field held before.
   piMonth = new XIntervalDate();
   dec.nextIsImplicit(ASN1Decoder.makeTag(2, (short)1));
   piMonth.decode(dec);
  }
  if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, (short)2)))
  {
   piMoney = new XIntervalInt64();
   dec.nextIsImplicit(ASN1Decoder.makeTag(2, (short)2));
   piMoney.decode(dec);
  }
  if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, (short)3)))
  {
   piRankMoney = new XIntervalInt32Ex();
   // Mirrors encode's explicit wrapper: decodeExplicit enters the outer tag-3 element and endOf
   // leaves it after the inner interval.
   int ex_id_piRankMoney = dec.decodeExplicit(ASN1Decoder.makeTag(2, (short)3));
   piRankMoney.decode(dec);
   dec.endOf(ex_id_piRankMoney);
  }
  if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, (short)4)))
  {
   piBonusAll = new XIntervalInt64();
   dec.nextIsImplicit(ASN1Decoder.makeTag(2, (short)4));
   piBonusAll.decode(dec);
  }
  if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, (short)5)))
  {
   piRankBonusAll = new XIntervalInt32Ex();
   int ex_id_piRankBonusAll = dec.decodeExplicit(ASN1Decoder.makeTag(2, (short)5));
   piRankBonusAll.decode(dec);
   dec.endOf(ex_id_piRankBonusAll);
  }
  if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, (short)6)))
  {
   piBonusNet = new XIntervalInt64();
   dec.nextIsImplicit(ASN1Decoder.makeTag(2, (short)6));
   piBonusNet.decode(dec);
  }
  if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, (short)7)))
  {
   piRankBonusNet = new XIntervalInt32Ex();
   int ex_id_piRankBonusNet = dec.decodeExplicit(ASN1Decoder.makeTag(2, (short)7));
   piRankBonusNet.decode(dec);
   dec.endOf(ex_id_piRankBonusNet);
  }
  if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, (short)8)))
  {
   pLimit = new XDBRowLimit();
   dec.nextIsImplicit(ASN1Decoder.makeTag(2, (short)8));
   pLimit.decode(dec);
  }
  if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, (short)9)))
  {
   plstOrder = new XDBOrderList();
   dec.nextIsImplicit(ASN1Decoder.makeTag(2, (short)9));
   plstOrder.decode(dec);
  }
  dec.endOf(seq_nr);
 }

//Print methods

 public void print(PrintStream os, int indent)
 {
  // Present members print one per line, indented two spaces past indent and followed by a comma;
  // nested values get indent + 2 so their closing braces line up under the member name.
  os.println("{ -- SEQUENCE --");
  if (piUser != null)
  {
   for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
   os.print("piUser = ");
   os.print(piUser.toString());
   os.println(',');
  }
  if (piMonth != null)
  {
   for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
   os.print("piMonth = ");
   piMonth.print(os, indent + 2);
   os.println(',');
  }
  if (piMoney != null)
  {
   for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
   os.print("piMoney = ");
   piMoney.print(os, indent + 2);
   os.println(',');
  }
  if (piRankMoney != null)
  {
   for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
   os.print("piRankMoney = ");
   piRankMoney.print(os, indent + 2);
   os.println(',');
  }
  if (piBonusAll != null)
  {
   for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
   os.print("piBonusAll = ");
   piBonusAll.print(os, indent + 2);
   os.println(',');
  }
  if (piRankBonusAll != null)
  {
   for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
   os.print("piRankBonusAll = ");
   piRankBonusAll.print(os, indent + 2);
   os.println(',');
  }
  if (piBonusNet != null)
  {
   for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
   os.print("piBonusNet = ");
   piBonusNet.print(os, indent + 2);
   os.println(',');
  }
  if (piRankBonusNet != null)
  {
   for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
   os.print("piRankBonusNet = ");
   piRankBonusNet.print(os, indent + 2);
   os.println(',');
  }
  if (pLimit != null)
  {
   for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
   os.print("pLimit = ");
   pLimit.print(os, indent + 2);
   os.println(',');
  }
  if (plstOrder != null)
  {
   for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
   os.print("plstOrder = ");
   plstOrder.print(os, indent + 2);
   // plstOrder, the last member, ends with a plain newline instead of a comma.
   os.println();
  }
  // The closing brace gets no newline, leaving that to the caller; with indent 0 and only piUser =
  // 5 set, the output is the header line, "  piUser = 5,", then "}".
  for (int ii = 0; ii < indent; ii++) {os.print(' ');}
  os.print('}');
 }

 public void print(PrintStream os)
 {
  print(os, 0);
 }

 /**
  * Closing the PrintStream flushes it into the buffer, which is then turned into a String with the
  * platform default charset.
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
