package com.torvovio.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * Class UserRequest
**/
public class UserRequest implements ASN1Type {

  /**
   * Created up front so encode and decode can use it directly. Decode appends to it, and the copy
   * constructor builds a new list that shares the User objects.
   */
  public UserList lstUser = new UserList();
  public BigInteger iType;

  public UserRequest() {
  }


  /**
   * Constructs a copy of a given UserRequest.
   * @param aUserRequest SEQUENCE to be copied.
   */
  public UserRequest (UserRequest aUserRequest) {
    // complex type 
    lstUser = new UserList(aUserRequest.lstUser);
    // primitive type
    iType = aUserRequest.iType;
  }


  /**
   * Encode this element.
   * @param p_enc ASN.1 encoder
   * @exception ASN1Exception
   */
  @Override
  public void encode(ASN1Encoder p_enc) throws ASN1Exception {
    // The user list is written before iType, and decode must read them in this same order.
    int seq_nr = p_enc.encodeSequence();
    // complex type 
    lstUser.encode(p_enc);
    // primitive type
    p_enc.encodeInteger(iType);
    p_enc.endOf(seq_nr);
  }


  /**
    * Decode this element.
    * @param p_dec decoder
    * @exception ASN1Exception
    */
  @Override
  public void decode(ASN1Decoder p_dec) throws ASN1Exception {
    int seq_nr = p_dec.decodeSequence();
    // complex type
    lstUser.decode(p_dec);
    // primitive type
    iType = p_dec.decodeInteger();
    p_dec.endOf(seq_nr);
  }


  /**
    * Print this element on given stream starting at given indentation.
    * @param os print stream
    * @param indent number of spaces ahead
    */
  public void print(PrintStream os, int indent) {
    int ii;
    os.println("{ -- SEQUENCE --");
    for (ii=0; ii<indent+2; ii++)
      os.print(' ');
    os.print("lstUser = ");
    // The nested list is printed two spaces deeper. The comma after its closing brace comes from
    // the println below.
    lstUser.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ii++)
      os.print(' ');
    os.print("iType = ");
    // A null iType throws NullPointerException here.
    os.print(iType.toString());
    os.println();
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
