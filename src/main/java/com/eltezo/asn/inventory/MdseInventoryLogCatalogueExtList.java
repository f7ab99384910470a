/*
 * Keeps an ordered, growable list of extended catalogue rows on a raw Vector and carries it as an
 * ASN.1 SEQUENCE OF. Elements are cast to MdseInventoryLogCatalogueExt when copying, encoding and
 * printing, so any other object stored in the Vector makes those calls throw ClassCastException.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class MdseInventoryLogCatalogueExtList extends Vector
    implements ASN1Type {
  public MdseInventoryLogCatalogueExtList() {
  }

  /**
   * Copies only the list: afterwards both lists refer to the same element objects.
   */
  public MdseInventoryLogCatalogueExtList(
      final MdseInventoryLogCatalogueExtList arg) {
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement((MdseInventoryLogCatalogueExt) e.nextElement());
    }
  }

  public void encode(ASN1Encoder $ASN1encoder)
      throws ASN1Exception {
    int seq_of_nr = $ASN1encoder.encodeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      ((MdseInventoryLogCatalogueExt) e.nextElement()).encode($ASN1encoder);
    }
    $ASN1encoder.endOf(seq_of_nr);
  }

  public void decode(ASN1Decoder $ASN1decoder)
      throws ASN1Exception {
    int seq_of_nr = $ASN1decoder.decodeSequenceOf();
    // endOf doubles as the loop test, ending the loop once it reports the SEQUENCE OF opened above
    // as finished; decoded elements are appended after any already present.
    while (!$ASN1decoder.endOf(seq_of_nr)) {
      MdseInventoryLogCatalogueExt tmp = new MdseInventoryLogCatalogueExt();
      tmp.decode($ASN1decoder);
      addElement(tmp);
    }
  }

  /**
   * Elements are separated by a comma and newline and the last is followed by a bare newline; an
   * empty list at indent 0 prints the header line and then just "}".
   */
  public void print(PrintStream os, int indent) {
    int ii;
    Enumeration e;
    boolean nonePrinted = true;

    os.println("{ -- SEQUENCE OF --");
    e = elements();
    while (e.hasMoreElements()) {
      if (!nonePrinted)
        os.println(',');
      nonePrinted = false;
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      ((MdseInventoryLogCatalogueExt) e.nextElement()).print(os, indent + 2);
      if (!e.hasMoreElements())
        os.println();
    }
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
