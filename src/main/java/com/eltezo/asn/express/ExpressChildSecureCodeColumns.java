/*
 * Wraps a single int that is encoded and decoded as an ASN.1 ENUMERATED, with named constants 1 to
 * 6 for its expected values.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ExpressChildSecureCodeColumns
  implements ASN1Type
{

  public static final int ICHILD = 1;
  public static final int IBRAND = 2;
  public static final int ISID = 3;
  public static final int IQRCODE = 4;
  public static final int IMDSE = 5;
  public static final int IMARQUE = 6;
  /**
   * Nothing checks it against the constants; the no-argument constructor leaves it 0, which
   * matches none of them, and decode overwrites it with whatever the decoder returns.
   */
  public int value;

  public ExpressChildSecureCodeColumns(int arg)
  {
    this.value=arg;
  }

  public ExpressChildSecureCodeColumns(ExpressChildSecureCodeColumns arg)
  {
    this.value=arg.value;
  }

  public ExpressChildSecureCodeColumns()
  {
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  { 
    enc.encodeEnumeration(value);

  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  { 
    this.value = dec.decodeEnumeration();

  }

   /**
    * Prints the bare number, so IMDSE shows as 5; indent is not used.
    */
   public void print(PrintStream os,int indent)
   {
     os.print(value);
   }

   public void print(PrintStream os)
   {
    print(os,0);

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
