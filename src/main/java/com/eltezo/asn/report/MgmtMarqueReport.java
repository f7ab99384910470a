/*
 * Holds one report row that pairs a merchandise record and a brand record with three integer
 * counts, and converts it to and from ASN.1 through the com.ibm.asn1 encoder and decoder. encode
 * and decode walk the fields in the same fixed order inside one SEQUENCE, so the two must change
 * together or round-tripping breaks. print writes a readable nested form, and toString captures
 * that text in memory.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.Merchandise;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 *
 * 单个商品的进销报表..
 * 
 */

public class MgmtMarqueReport
  implements ASN1Type {


  // 商品信息
  public Merchandise merchandise;
  // 品牌信息
  public MdseMarque marque;
  // 本期库存量
  public BigInteger iInventory;
  // 本期出货量
  public BigInteger iInvDeliver;
  // 本期收货量
  public BigInteger iInvFlowReceipt;


  /**
   * Creates the two nested objects so that decode can fill them in place; the three counts stay
   * null until they are set or decoded.
   */
  public MgmtMarqueReport() {
    merchandise = new Merchandise();
    marque = new MdseMarque();
  }

  /**
   * Nested objects are duplicated through their own copy constructors, while the BigInteger counts
   * share references, which is harmless because BigInteger is immutable.
   */
  public MgmtMarqueReport(MgmtMarqueReport arg) {
    merchandise = new Merchandise(arg.merchandise);
    marque = new MdseMarque(arg.marque);
    iInventory = arg.iInventory;;
    iInvDeliver = arg.iInvDeliver;
    iInvFlowReceipt = arg.iInvFlowReceipt;;
  }

  public void encode(ASN1Encoder enc)
    throws ASN1Exception {

    // The marker from encodeSequence is passed to endOf to close this SEQUENCE; every field
    // written in between becomes its content, and none is optional.
    int seq_nr = enc.encodeSequence();

    merchandise.encode(enc);
    marque.encode(enc);
    enc.encodeInteger(iInventory);
    enc.encodeInteger(iInvDeliver);
    enc.encodeInteger(iInvFlowReceipt);

    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec)
    throws ASN1Exception {

    // Reads the fields back in exactly the order encode writes them, into the nested objects that
    // already exist.
    int seq_nr = dec.decodeSequence();

    merchandise.decode(dec);
    marque.decode(dec);
    iInventory = dec.decodeInteger();
    iInvDeliver = dec.decodeInteger();
    iInvFlowReceipt = dec.decodeInteger();

    dec.endOf(seq_nr);
  }

  /**
   * Each field goes on its own line at indent+2, and the closing brace is left at indent with no
   * newline so that an enclosing printer can add a comma; all three counts must be non-null
   * because each is printed through toString.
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
    os.print("marque = ");
    marque.print(os, indent+2);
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
    os.println();;
    for (ii = 0; ii < indent; ii++)
      os.print(' ');
    os.print('}');;
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  /**
   * Runs print(os, 0) into a byte buffer and returns the bytes decoded with the platform default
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
