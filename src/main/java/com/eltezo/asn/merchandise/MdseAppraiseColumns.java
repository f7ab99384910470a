/*
 * Wraps a single int encoded as an ASN.1 ENUMERATED, with constants 1 to 5 naming the choices a
 * caller can put in value. print writes only the bare number, so toString of an instance holding
 * ICTIME returns "4".
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

//
// This class contains encoder, decoder and print methods for the type MdseAppraiseColumns.
//
public class MdseAppraiseColumns implements ASN1Type
{
  public static final int IMDSE = 1;
  public static final int IAPPR = 2;
  public static final int IUSER = 3;
  public static final int ICTIME = 4;
  public static final int ITEXT = 5;

  /**
   * Neither the constructors nor decode check that value is one of the constants; the no-argument
   * constructor leaves it at 0.
   */
  public int value;

  public MdseAppraiseColumns()
  {
  }

  public MdseAppraiseColumns(int arg)
  {
    value = arg;
  }

  public MdseAppraiseColumns(MdseAppraiseColumns arg)
  {
    value = arg.value;
  }

  /**
   * Encodes value as is, so any int, matching a constant or not, is written.
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    enc.encodeEnumeration(value);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    value = dec.decodeEnumeration();
  }

  public void print(PrintStream os, int indent)
  {
    os.print(value);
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
