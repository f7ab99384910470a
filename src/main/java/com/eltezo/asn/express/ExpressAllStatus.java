/*
 * Wraps one ASN.1 ENUMERATED status code, with ISTOCKING, IDELIVERED and IRECEIPTED as codes 1 to
 * 3, and encodes, decodes and prints it as a raw int.
 */
package com.eltezo.asn.express;

public class ExpressAllStatus implements com.ibm.asn1.ASN1Type{
  public static final int ISTOCKING=1;
  public static final int IDELIVERED=2;
  public static final int IRECEIPTED=3;
  /**
   * Stays 0 unless set, which is outside the three codes; encode does not check the range.
   */
  public int value;

  public ExpressAllStatus(){}
  public ExpressAllStatus(int arg){value=arg;}
  public ExpressAllStatus(ExpressAllStatus arg){value=arg.value;}

  public void encode(com.ibm.asn1.ASN1Encoder enc)throws com.ibm.asn1.ASN1Exception{
    enc.encodeEnumeration(value);
  }

  public void decode(com.ibm.asn1.ASN1Decoder dec)throws com.ibm.asn1.ASN1Exception{
    value=dec.decodeEnumeration();
  }

  public void print(java.io.PrintStream os,int indent){
    os.print(value);
  }

  public void print(java.io.PrintStream os){print(os,0);}

  public String toString(){
    java.io.ByteArrayOutputStream baos=new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps=new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
