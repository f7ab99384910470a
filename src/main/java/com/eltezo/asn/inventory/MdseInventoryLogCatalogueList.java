/*
 * Keeps an ordered list of plain catalogue rows on a raw Vector and carries it as an ASN.1
 * SEQUENCE OF, in the same way as the extended-row list but with MdseInventoryLogCatalogue
 * elements. Every element is cast to that type when copying, encoding and printing, so other
 * objects stored in the Vector make those calls throw ClassCastException.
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

public class MdseInventoryLogCatalogueList extends Vector
    implements ASN1Type {
  public MdseInventoryLogCatalogueList() {
  }

  /**
   * Shallow copy: the new list holds the same row objects as the argument.
   */
  public MdseInventoryLogCatalogueList(final MdseInventoryLogCatalogueList arg) {
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement((MdseInventoryLogCatalogue) e.nextElement());
    }
  }

  public void encode(ASN1Encoder $ASN1encoder)
      throws ASN1Exception {
    int seq_of_nr = $ASN1encoder.encodeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      ((MdseInventoryLogCatalogue) e.nextElement()).encode($ASN1encoder);
    }
    $ASN1encoder.endOf(seq_of_nr);
  }

  public void decode(ASN1Decoder $ASN1decoder)
      throws ASN1Exception {
    int seq_of_nr = $ASN1decoder.decodeSequenceOf();
    // Reads rows until endOf reports the SEQUENCE OF as finished, appending each after whatever
    // the list already contains.
    while (!$ASN1decoder.endOf(seq_of_nr)) {
      MdseInventoryLogCatalogue tmp = new MdseInventoryLogCatalogue();
      tmp.decode($ASN1decoder);
      addElement(tmp);
    }
  }

  /**
   * Rows are separated by a comma and newline and the last ends with a bare newline; an empty list
   * prints only the header line and the closing brace.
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
      ((MdseInventoryLogCatalogue) e.nextElement()).print(os, indent + 2);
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
