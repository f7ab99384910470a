/*
 * Holds a log id plus merchandise and marque ids and maps them to and from an ASN.1 SEQUENCE in
 * that order. The enclosing catalogue row encodes, decodes, copies and prints its header through
 * these methods.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseInventoryLogCatalogueHdr implements ASN1Type {
  public XInt64 iLog;
  public BigInteger iMdse;
  public BigInteger iMarque;

  /**
   * iLog is allocated because decode reads into it in place; the two ids stay null until set or
   * decoded, and print calls toString on them.
   */
  public MdseInventoryLogCatalogueHdr() {
    iLog = new XInt64();
  }

  /**
   * A new XInt64 is built from the argument's log id, while the BigInteger ids are shared as
   * references to immutable values.
   */
  public MdseInventoryLogCatalogueHdr(final MdseInventoryLogCatalogueHdr arg) {
    iLog = new XInt64(arg.iLog);
    iMdse = arg.iMdse;
    iMarque = arg.iMarque;
  }

  public void encode(ASN1Encoder $ASN1encoder)
      throws ASN1Exception {
    int seq_nr = $ASN1encoder.encodeSequence();
    iLog.encode($ASN1encoder);
    $ASN1encoder.encodeInteger(iMdse);
    $ASN1encoder.encodeInteger(iMarque);
    $ASN1encoder.endOf(seq_nr);
  }

  public void decode(ASN1Decoder $ASN1decoder)
      throws ASN1Exception {
    // Reads in exactly the order encode writes: log id, merchandise id, marque id.
    int seq_nr = $ASN1decoder.decodeSequence();
    iLog.decode($ASN1decoder);
    iMdse = $ASN1decoder.decodeInteger();
    iMarque = $ASN1decoder.decodeInteger();
    $ASN1decoder.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    int ii;

    os.println("{ -- SEQUENCE --");
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iLog = ");
    iLog.print(os, indent + 2);
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iMdse = ");
    os.print(iMdse.toString());
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iMarque = ");
    os.print(iMarque.toString());
    os.println();
    for (ii = 0; ii < indent; ii++)
      os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
