/*
 * Wraps a single int naming a column of the inventory log catalogue row, carried as an ASN.1
 * ENUMERATED through the library encoder and decoder and printed as the bare number.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseInventoryLogCatalogueColumns implements ASN1Type {
  public static final int ILOG = 1;
  public static final int IMDSE = 2;
  public static final int IMARQUE = 3;
  public static final int IQUANTITY = 4;
  public static final int IINVENTORY = 5;

  /**
   * Expected to hold one of the constants above; the no-arg constructor leaves it at 0, which
   * matches none, and decode stores whatever number arrives without checking it.
   */
  public int value;

  public MdseInventoryLogCatalogueColumns() {
  }

  public MdseInventoryLogCatalogueColumns(final int arg) {
    value = arg;
  }

  public MdseInventoryLogCatalogueColumns(
      final MdseInventoryLogCatalogueColumns arg) {
    value = arg.value;
  }

  public void encode(ASN1Encoder $ASN1encoder)
      throws ASN1Exception {
    $ASN1encoder.encodeEnumeration(value);
  }

  public void decode(ASN1Decoder $ASN1decoder)
      throws ASN1Exception {
    value = $ASN1decoder.decodeEnumeration();
  }

  public void print(PrintStream os, int indent) {
    os.print(value);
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
