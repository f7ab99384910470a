/*
 * Holds one category-level report row: a merchandise record plus four integer counts, converted to
 * and from an ASN.1 SEQUENCE through the com.ibm.asn1 encoder and decoder. encode and decode
 * handle the fields in the same fixed order with no optional members, so any change to one must be
 * mirrored in the other. print renders a readable nested form, and toString returns that text.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.Merchandise;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 *
 * 单个品类的进销报表
 * 
 */

public class MgmtMdseReport
  implements ASN1Type {


  // 商品总类信息
  public Merchandise merchandise;
  // 本期库存量
  public BigInteger iInventory;
  // 本期出货量
  public BigInteger iInvDeliver;
  // 本期收货量
  public BigInteger iInvFlowReceipt;
  // 本期出货总量
  public BigInteger iDptDeliver;


  /**
   * Only the merchandise object is created, so that decode can fill it in place; the counts remain
   * null until they are set or decoded.
   */
  public MgmtMdseReport() {
    merchandise = new Merchandise();
  }

  /**
   * Merchandise is duplicated through its copy constructor, while the immutable BigInteger counts
   * are shared by reference.
   */
  public MgmtMdseReport(MgmtMdseReport arg) {
    merchandise = new Merchandise(arg.merchandise);
    iInventory = arg.iInventory;;
    iInvDeliver = arg.iInvDeliver;
    iInvFlowReceipt = arg.iInvFlowReceipt;
    iDptDeliver = arg.iDptDeliver;;
  }

  public void encode(ASN1Encoder enc)
    throws ASN1Exception {

    // Field order here defines the wire layout: the merchandise first, then iInventory,
    // iInvDeliver, iInvFlowReceipt and iDptDeliver, all enclosed between encodeSequence and endOf.
    int seq_nr = enc.encodeSequence();

    merchandise.encode(enc);
    enc.encodeInteger(iInventory);
    enc.encodeInteger(iInvDeliver);
    enc.encodeInteger(iInvFlowReceipt);
    enc.encodeInteger(iDptDeliver);

    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec)
    throws ASN1Exception {

    // Must read in the same order encode writes, because fields are matched by position rather
    // than by name.
    int seq_nr = dec.decodeSequence();

    merchandise.decode(dec);
    iInventory = dec.decodeInteger();
    iInvDeliver = dec.decodeInteger();
    iInvFlowReceipt = dec.decodeInteger();
    iDptDeliver = dec.decodeInteger();

    dec.endOf(seq_nr);
  }

  /**
   * All four counts must be non-null because each is printed through toString; every line except
   * the last ends with a comma, and the closing brace has no newline so that a list printer can
   * follow it.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");;
    int ii;
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("merchandise = ");
    merchandise.print(os, indent+2);
    os.println(',');;
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iInventory = ");
    os.print(iInventory.toString());
    os.println(',');;
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iInvDeliver = ");
    os.print(iInvDeliver.toString());
    os.println(',');;
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iInvFlowReceipt = ");
    os.print(iInvFlowReceipt.toString());
    os.println(',');;
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iDptDeliver = ");
    os.print(iDptDeliver.toString());
    os.println();;
    for (ii = 0; ii < indent; ii++)
      os.print(' ');
    os.print('}');;
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  /**
   * Buffers the output of print(os, 0) in memory and converts it with the platform default
   * charset.
   */
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
