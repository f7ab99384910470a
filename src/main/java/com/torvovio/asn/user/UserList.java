package com.torvovio.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class UserList
**/
public class UserList extends Vector implements ASN1Type {

  public UserList() {
  }

  /**
   * Constructs a copy of a given UserList.
   * @param aUserList List to be copied.
   */
  public UserList (UserList aUserList) {
    // The new list shares its User objects with the source, so editing a User through one list
    // shows in the other.
    Enumeration e = aUserList.elements();
    while (e.hasMoreElements()) 
       addElement((User) e.nextElement());
  }


  /**
   * Encode this element.
   * @param p_enc ASN.1 encoder
   * @exception ASN1Exception
   */
  @Override
  public void encode(ASN1Encoder p_enc) throws ASN1Exception {
    // Each User is written as its own SEQUENCE inside the SEQUENCE OF, in Vector order. A non-User
    // element throws ClassCastException.
    int seq_of_nr = p_enc.encodeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      ((User) e.nextElement()).encode(p_enc);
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
    User tmp;
    int seq_of_nr = p_dec.decodeSequenceOf();
    // A fresh User per element keeps decoded entries from sharing state. Entries are appended to
    // any existing contents.
    while (!p_dec.endOf(seq_of_nr)) {
      // complex type
      tmp = new User();
      tmp.decode(p_dec);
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
      // With two users at indent 0, each User's brace starts at column 2 and its fields at column
      // 4. A comma line follows the first, and a plain line break follows the last.
      if (!nonePrinted)
        os.println(',');
      nonePrinted = false;
      for (ii=0; ii<indent+2; ii++)
        os.print(' ');
      ((User) e.nextElement()).print(os, indent+2);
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
    ps.close();
    return baos.toString();
  }

}
