/*
 * Represents an ASN.1 SEQUENCE OF curtain records, built on Vector so elements are added and read
 * with Vector calls. encode writes each element in Vector order. decode reads records until the
 * decoder reports the end and appends them. print lists the records inside braces.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class StoreCurtainList
  extends Vector implements ASN1Type
{
  public StoreCurtainList()
  {
  }

  /**
   * Copies element references only, so the copy and x share the same StoreCurtain objects. An
   * element that is not a StoreCurtain throws ClassCastException.
   */
  public StoreCurtainList(StoreCurtainList x)
  {
    /* appends the elements of the arg */
    Enumeration e = x.elements();

    while ( e.hasMoreElements() ) {
      this.addElement( (StoreCurtain) e.nextElement() );
    }
  }

  public void encode(ASN1Encoder enc)
    throws ASN1Exception
  {
    int seq_of_nr; /* for SEQUENCE OF */

    seq_of_nr = enc.encodeSequenceOf();
      Enumeration e = this.elements();

      while ( e.hasMoreElements() ) {
        StoreCurtain tmp = 
          ((StoreCurtain) e.nextElement());
        tmp.encode( enc );
      }
    enc.endOf(seq_of_nr);
  }

  public void decode(ASN1Decoder dec)
    throws ASN1Exception
  {
    int seq_of_nr; /* for SEQUENCE OF */

    seq_of_nr = dec.decodeSequenceOf();
      // endOf is the loop test here and is true once the SEQUENCE OF is used up, so an empty
      // sequence adds nothing. Decoded records are appended after any existing elements rather
      // than replacing them.
      while ( ! dec.endOf( seq_of_nr ) ) {
        StoreCurtain tmp = 
          new StoreCurtain();
        tmp.decode( dec );
        this.addElement( tmp );
      }
  }

  public void print(PrintStream os, int indent)
  {
    int ii; /* counter */
    StoreCurtain tmp; /* tmp */
    boolean nonePrinted; /* no element printed yet */

      nonePrinted = true;
      os.println("{ -- SEQUENCE OF --");
      Enumeration e = this.elements();

      while ( e.hasMoreElements() ) {
        // Commas go only between elements, and the last element gets a newline instead. For
        // example, two records print as first record, comma and newline, second record, newline.
        // An empty list prints the opening line followed directly by the closing brace.
        if ( ! nonePrinted) os.println(',');
        nonePrinted = false;
        for ( ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        tmp = ((StoreCurtain) e.nextElement());
        tmp.print( os, indent + 2 );
        if ( ! e.hasMoreElements() ) os.println();
      }
    for ( ii = 0; ii < indent; ii++ ) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
