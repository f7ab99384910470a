package com.torvovio.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class AsnOctList
**/
public class AsnOctList extends Vector implements ASN1Type {

  public AsnOctList() {
  }

  /**
   * Constructs a copy of a given AsnOctList.
   * @param aOctList List to be copied.
   */
  public AsnOctList (AsnOctList aOctList) {
    // The new list holds the same byte arrays as the source, so changing an array's contents shows
    // in both lists.
    Enumeration e = aOctList.elements();
    while (e.hasMoreElements())
       addElement((byte[]) e.nextElement());
  }


  /**
   * Encode this element.
   * @param p_enc ASN.1 encoder
   * @exception ASN1Exception
   */
  @Override
  public void encode(ASN1Encoder p_enc) throws ASN1Exception {
    // Elements are written in Vector order. Any element that is not a byte[] throws
    // ClassCastException here.
    int seq_of_nr = p_enc.encodeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      p_enc.encodeOctetString((byte[]) e.nextElement());
    }
    p_enc.endOf(seq_of_nr);
  }


  /**
    * Decode this element.
    * @param p_dec decoder
    * @exception ASN1Exception
    */
  @Override
  public void decode(ASN1Decoder p_dec) throws ASN1Exception {
    byte[] tmp;
    int seq_of_nr = p_dec.decodeSequenceOf();
    // Decoded strings are appended to whatever the list already holds, so a reused list keeps its
    // earlier entries.
    while (!p_dec.endOf(seq_of_nr)) {
      tmp = p_dec.decodeOctetString();
      addElement(tmp);
    }
  }


  /**
    * Print this element on given stream starting at given indentation.
    * @param os print stream
    * @param indent number of spaces ahead
    */
  public void print(PrintStream os, int indent) {
    int ii;
    boolean nonePrinted = true;

    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      // A comma and line break follow every element but the last, which gets only a line break. An
      // empty list prints the header line and then the indented closing brace.
      if (!nonePrinted)
        os.println(',');
      nonePrinted = false;
      for (ii=0; ii<indent+2; ii++)
        os.print(' ');
      os.print(Hex.toString((byte[]) e.nextElement()));
      if (!e.hasMoreElements())
        os.println();
    }
    for (ii=0; ii<indent; ii++)
      os.print(' ');
    os.print('}');
  }


  /**
    * Print this element on given stream.
    * @param os print stream
    */
  public void print(PrintStream os) {
    print(os, 0);
  }


  /**
    * @return a string representation of this element.
    */
  @Override
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    // Closing flushes the PrintStream so baos holds all output before it is converted with the
    // platform default charset.
    ps.close();
    return baos.toString();
  }

}
