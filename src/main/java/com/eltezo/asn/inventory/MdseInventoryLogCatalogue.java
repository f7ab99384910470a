/*
 * Holds one catalogue row of an inventory log, a header plus a quantity and an inventory count,
 * and maps it to and from an ASN.1 SEQUENCE through the library encoder and decoder. encode and
 * decode walk the same three fields in the same order and hand the header to its own class. print
 * writes a nested text form that toString captures into a string.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseInventoryLogCatalogue implements ASN1Type {
  public MdseInventoryLogCatalogueHdr header;
  public BigInteger iQuantity;
  public BigInteger iInventory;

  /**
   * Only the header is allocated here because decode fills it in place; iQuantity and iInventory
   * stay null until set or decoded, and print calls toString on both.
   */
  public MdseInventoryLogCatalogue() {
    header = new MdseInventoryLogCatalogueHdr();
  }

  /**
   * The header gets a new instance through its copy constructor, while the two BigInteger counts
   * are shared references to values that cannot change.
   */
  public MdseInventoryLogCatalogue(final MdseInventoryLogCatalogue arg) {
    header = new MdseInventoryLogCatalogueHdr(arg.header);
    iQuantity = arg.iQuantity;
    iInventory = arg.iInventory;
  }

  public void encode(ASN1Encoder $ASN1encoder)
      throws ASN1Exception {
    int seq_nr = $ASN1encoder.encodeSequence();
    header.encode($ASN1encoder);
    $ASN1encoder.encodeInteger(iQuantity);
    $ASN1encoder.encodeInteger(iInventory);
    $ASN1encoder.endOf(seq_nr);
  }

  public void decode(ASN1Decoder $ASN1decoder)
      throws ASN1Exception {
    int seq_nr = $ASN1decoder.decodeSequence();
    header.decode($ASN1decoder);
    iQuantity = $ASN1decoder.decodeInteger();
    iInventory = $ASN1decoder.decodeInteger();
    $ASN1decoder.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    int ii;

    os.println("{ -- SEQUENCE --");
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("header = ");
    header.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iQuantity = ");
    os.print(iQuantity.toString());
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iInventory = ");
    os.print(iInventory.toString());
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
