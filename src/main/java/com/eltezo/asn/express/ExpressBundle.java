/*
 * Describes one express bundle as an ASN.1 SEQUENCE: a header, brand, transfer and receiver ids, a
 * location, a quantity, a create time and two optional times. encode writes the fields in
 * declaration order and tags only the two optional times, so decode must read them in exactly that
 * order. The header, location and create time objects exist from construction and decode fills
 * them in place. The BigInteger fields stay null until they are set or decoded.
 */
package com.eltezo.asn.express;

import com.eltezo.asn.common.XDate;

public class ExpressBundle implements com.ibm.asn1.ASN1Type{
  public ExpressBundleHdr header=new ExpressBundleHdr();//header
  /**
   * Null until assigned or decoded; print calls toString on this field and on iTransfer, iReceiver
   * and iQuantity, so printing a new object throws NullPointerException.
   */
  public java.math.BigInteger iBrand;//品牌id
  public java.math.BigInteger iTransfer;//经办人id
  public java.math.BigInteger iReceiver;//领用人id
  public ExpressLocation location=new ExpressLocation();//定位坐标
  public java.math.BigInteger iQuantity;//报废数量
  public XDate iCTime=new XDate();//Create Time
  /**
   * Optional: null leaves it out of both the encoding and the printed output.
   */
  public XDate piSTime=null;//Scrap Time
  public XDate piETime=null;

  public ExpressBundle(){}

  /**
   * Nested objects go through their copy constructors, while the BigInteger fields are shared,
   * which is harmless because BigInteger is immutable.
   */
  public ExpressBundle(ExpressBundle arg){
    super();
    header=new ExpressBundleHdr(arg.header);
    iBrand=arg.iBrand;
    iTransfer=arg.iTransfer;
    iReceiver=arg.iReceiver;
    location=new ExpressLocation(arg.location);
    iQuantity=arg.iQuantity;
    iCTime=new XDate(arg.iCTime);
    if(arg.piSTime!=null)piSTime=new XDate(arg.piSTime);
    if(arg.piETime!=null)piETime=new XDate(arg.piETime);
  }

  public void encode(com.ibm.asn1.ASN1Encoder enc)throws com.ibm.asn1.ASN1Exception{
    int seq_nr=enc.encodeSequence();
    header.encode(enc);
    enc.encodeInteger(iBrand);
    enc.encodeInteger(iTransfer);
    enc.encodeInteger(iReceiver);
    location.encode(enc);
    enc.encodeInteger(iQuantity);
    iCTime.encode(enc);
    if(piSTime!=null){
      // Both optional fields are XDate, so only the implicit tags 0 and 1 let decode tell them
      // apart; if the numbers here and in decode differ, a time lands in the wrong field.
      enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2,0));
      piSTime.encode(enc);
    }
    if(piETime!=null){
      enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2,1));
      piETime.encode(enc);
    }
    enc.endOf(seq_nr);
  }

  public void decode(com.ibm.asn1.ASN1Decoder dec)throws com.ibm.asn1.ASN1Exception{
    int seq_nr=dec.decodeSequence();
    // Decodes into the objects made by the field initialisers, so a reused instance has its
    // header, location and iCTime overwritten.
    header.decode(dec);
    iBrand=dec.decodeInteger();
    iTransfer=dec.decodeInteger();
    iReceiver=dec.decodeInteger();
    location.decode(dec);
    iQuantity=dec.decodeInteger();
    iCTime.decode(dec);
    // A true result means tag 0 is not next and piSTime is left as it is; decode never clears it,
    // so a reused instance can keep an old time.
    if(dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2,0))){
    }
    else{
      piSTime=new XDate();
      dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2,0));
      piSTime.decode(dec);
    }
    if(dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2,1))){
    }
    else{
      piETime=new XDate();
      dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2,1));
      piETime.decode(dec);
    }
    dec.endOf(seq_nr);
  }

  public void print(java.io.PrintStream os,int indent){
    os.println("{ -- SEQUENCE --");
    {
      for(int ii=0;ii<indent+2;ii++)os.print(' ');
      os.print("header = ");
      header.print(os,indent+2);
      os.println(',');
    }
    {
      for(int ii=0;ii<indent+2;ii++)os.print(' ');
      os.print("iBrand = ");
      os.print(iBrand.toString());
      os.println(',');
    }
    {
      for(int ii=0;ii<indent+2;ii++)os.print(' ');
      os.print("iTransfer = ");
      os.print(iTransfer.toString());
      os.println(',');
    }
    {
      for(int ii=0;ii<indent+2;ii++)os.print(' ');
      os.print("iReceiver = ");
      os.print(iReceiver.toString());
      os.println(',');
    }
    {
      for(int ii=0;ii<indent+2;ii++)os.print(' ');
      os.print("location = ");
      location.print(os,indent+2);
      os.println(',');
    }
    {
      for(int ii=0;ii<indent+2;ii++)os.print(' ');
      os.print("iQuantity = ");
      os.print(iQuantity.toString());
      os.println(',');
    }
    {
      for(int ii=0;ii<indent+2;ii++)os.print(' ');
      os.print("iCTime = ");
      iCTime.print(os,indent+2);
      os.println(',');
    }
    if(piSTime!=null){
      for(int ii=0;ii<indent+2;ii++)os.print(' ');
      os.print("piSTime = ");
      piSTime.print(os,indent+2);
      os.println(',');
    }
    if(piETime!=null){
      for(int ii=0;ii<indent+2;ii++)os.print(' ');
      os.print("piETime = ");
      piETime.print(os,indent+2);
      // Only piETime ends without a comma, so when it is absent the output's last field line still
      // ends with a comma.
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
