/*
 * Pairs a bundle catalogue header with a quantity and moves them as a two-field ASN.1 SEQUENCE,
 * header first, with no optional parts. decode fills the existing header in place and then reads
 * the quantity.
 */
package com.eltezo.asn.express;

public class ExpressBundleCatalogue implements com.ibm.asn1.ASN1Type{
  public ExpressBundleCatalogueHdr header=new ExpressBundleCatalogueHdr();//头部信息
  /**
   * Null after the no-arg constructor; print calls toString on it, so it throws
   * NullPointerException until the field is set or decoded.
   */
  public java.math.BigInteger iQuantity;//报废数量

  public ExpressBundleCatalogue(){}

  /**
   * The header is copied through its own copy constructor; the immutable BigInteger is shared.
   */
  public ExpressBundleCatalogue(ExpressBundleCatalogue arg){
    super();
    header=new ExpressBundleCatalogueHdr(arg.header);
    iQuantity=arg.iQuantity;
  }

  public void encode(com.ibm.asn1.ASN1Encoder enc)throws com.ibm.asn1.ASN1Exception{
    int seq_nr=enc.encodeSequence();
    header.encode(enc);
    enc.encodeInteger(iQuantity);
    enc.endOf(seq_nr);
  }

  public void decode(com.ibm.asn1.ASN1Decoder dec)throws com.ibm.asn1.ASN1Exception{
    int seq_nr=dec.decodeSequence();
    header.decode(dec);
    iQuantity=dec.decodeInteger();
    dec.endOf(seq_nr);
  }

  public void print(java.io.PrintStream os,int indent){
    // The opening line takes no indent because the caller has already placed it; at indent 2 the
    // fields get four spaces and the closing brace two.
    os.println("{ -- SEQUENCE --");
    {
      for(int ii=0;ii<indent+2;ii++)os.print(' ');
      os.print("header = ");
      header.print(os,indent+2);
      os.println(',');
    }
    {
      for(int ii=0;ii<indent+2;ii++)os.print(' ');
      os.print("iQuantity = ");
      os.print(iQuantity.toString());
      os.println();
    }
    for(int ii=0;ii<indent;ii++)os.print(' ');
    os.print('}');
  }

  public void print(java.io.PrintStream os){
    print(os,0);
  }

  public String toString(){
    java.io.ByteArrayOutputStream baos=new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps=new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
