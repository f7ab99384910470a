/*
 * Wraps an int naming a column of the inventory log itself, encoded as an ASN.1 ENUMERATED and
 * printed as the bare number; unlike the catalogue column set it defines six constants, 1 to 6.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseInventoryLogColumns implements ASN1Type {
  public static final int ILOG = 1;
  public static final int IUSER = 2;
  public static final int IEXPRCHILD = 3;
  public static final int ICTIME = 4;
  public static final int IQUANTITY = 5;
  public static final int IINVENTORY = 6;

  /**
   * The no-arg constructor leaves this at 0, which is none of the constants, and decode stores any
   * received number without checking it.
   */
  public int value;

  public MdseInventoryLogColumns() {
  }

  public MdseInventoryLogColumns(final int arg) {
    value = arg;
  }

  public MdseInventoryLogColumns(final MdseInventoryLogColumns arg) {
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
