/*
 * Wraps one ASN.1 ENUMERATED value that names a bundle catalogue column, with IBUNDLE to IQUANTITY
 * as codes 1 to 5. encode and decode pass the int through unchanged, and print shows it as a bare
 * number.
 */
package com.eltezo.asn.express;

public class ExpressBundleCatalogueColumns implements com.ibm.asn1.ASN1Type{
  public static final int IBUNDLE=1;
  public static final int ITYPE=2;
  public static final int IMDSE=3;
  public static final int IMARQUE=4;
  public static final int IQUANTITY=5;
  /**
   * Is 0 after the no-arg constructor, which matches no column code; nothing checks that the value
   * lies between 1 and 5.
   */
  public int value;

  public ExpressBundleCatalogueColumns(){}
  public ExpressBundleCatalogueColumns(int arg){value=arg;}
  public ExpressBundleCatalogueColumns(ExpressBundleCatalogueColumns arg){value=arg.value;}

  public void encode(com.ibm.asn1.ASN1Encoder enc)throws com.ibm.asn1.ASN1Exception{
    enc.encodeEnumeration(value);
  }

  public void decode(com.ibm.asn1.ASN1Decoder dec)throws com.ibm.asn1.ASN1Exception{
    value=dec.decodeEnumeration();
  }

  public void print(java.io.PrintStream os,int indent){
    // indent is unused because the value prints on a single line.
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
