/*
 * Bundles a catalogue row with its merchandise and marque records into one SEQUENCE. encode and
 * decode pass the encoder or decoder to the three parts in the fixed order catalogue, merchandise,
 * marque, inside one sequence opened before and closed after them. print nests each part's own
 * text form two spaces deeper.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.Merchandise;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseInventoryLogCatalogueExt implements ASN1Type {
  public MdseInventoryLogCatalogue catalogue;
  public Merchandise merchandise;
  public MdseMarque marque;

  /**
   * All three parts are allocated up front because decode fills them in place rather than creating
   * them.
   */
  public MdseInventoryLogCatalogueExt() {
    catalogue = new MdseInventoryLogCatalogue();
    merchandise = new Merchandise();
    marque = new MdseMarque();
  }

  /**
   * Each part is copied through its own copy constructor, so the new object never holds the
   * argument's part instances.
   */
  public MdseInventoryLogCatalogueExt(
      final MdseInventoryLogCatalogueExt arg) {
    catalogue = new MdseInventoryLogCatalogue(arg.catalogue);
    merchandise = new Merchandise(arg.merchandise);
    marque = new MdseMarque(arg.marque);
  }

  public void encode(ASN1Encoder $ASN1encoder)
      throws ASN1Exception {
    int seq_nr = $ASN1encoder.encodeSequence();
    catalogue.encode($ASN1encoder);
    merchandise.encode($ASN1encoder);
    marque.encode($ASN1encoder);
    $ASN1encoder.endOf(seq_nr);
  }

  /**
   * Must read in the same order encode writes; decoding into an existing instance overwrites its
   * parts in place.
   */
  public void decode(ASN1Decoder $ASN1decoder)
      throws ASN1Exception {
    int seq_nr = $ASN1decoder.decodeSequence();
    catalogue.decode($ASN1decoder);
    merchandise.decode($ASN1decoder);
    marque.decode($ASN1decoder);
    $ASN1decoder.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    int ii;

    os.println("{ -- SEQUENCE --");
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("catalogue = ");
    catalogue.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("merchandise = ");
    merchandise.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("marque = ");
    marque.print(os, indent + 2);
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
