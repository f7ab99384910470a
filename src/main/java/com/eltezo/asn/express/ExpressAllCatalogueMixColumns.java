/*
 * Wraps one ASN.1 ENUMERATED value that names a column of the combined catalogue view. The IBUNDLE
 * to IEXPRETIME constants are its eighteen codes, 1 through 18. encode and decode pass value
 * through unchanged, and print and toString show the bare number.
 */
package com.eltezo.asn.express;

public class ExpressAllCatalogueMixColumns implements com.ibm.asn1.ASN1Type{
  public static final int IBUNDLE=1;
  public static final int ITYPE=2;
  public static final int IMDSE=3;
  public static final int IMARQUE=4;
  public static final int ISTATUS=5;
  public static final int IQUANTITY=6;
  public static final int IEXPRID=7;
  public static final int IEXPRTYPE=8;
  public static final int IEXPRBRAND=9;
  public static final int IEXPRTRANSFER=10;
  public static final int IEXPRRECEIVER=11;
  public static final int IEXPRCONTACT=12;
  public static final int IEXPRMOBILE=13;
  public static final int IEXPRLOCATION=14;
  public static final int IEXPRQUANTITY=15;
  public static final int IEXPRCTIME=16;
  public static final int IEXPRSTIME=17;
  public static final int IEXPRETIME=18;
  /**
   * Is 0 after the no-arg constructor, which matches none of the constants; encode writes whatever
   * int it holds with no range check.
   */
  public int value;

  public ExpressAllCatalogueMixColumns(){}
  public ExpressAllCatalogueMixColumns(int arg){value=arg;}
  public ExpressAllCatalogueMixColumns(ExpressAllCatalogueMixColumns arg){value=arg.value;}

  public void encode(com.ibm.asn1.ASN1Encoder enc)throws com.ibm.asn1.ASN1Exception{
    enc.encodeEnumeration(value);
  }

  public void decode(com.ibm.asn1.ASN1Decoder dec)throws com.ibm.asn1.ASN1Exception{
    value=dec.decodeEnumeration();
  }

  public void print(java.io.PrintStream os,int indent){
    // Prints only the number, so IEXPRCTIME shows as 16 and not as its name; indent is ignored
    // because the output is one token.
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
