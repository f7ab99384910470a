/*
 * Wraps a single ASN.1 ENUMERATED value whose named choices are the four constants below, numbered
 * 1 to 4; encode and decode pass the raw int through unchanged.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class BonusRedMemberReportColumns implements ASN1Type
{
  public static final int IMEMBER = 1;
  public static final int IBONUS = 2;
  public static final int IENVELOPE = 3;
  public static final int ILUCKY = 4;
  
  /**
   * Defaults to 0, which matches none of the constants; encode writes whatever value holds without
   * comparing it to them.
   */
  public int value;
  public BonusRedMemberReportColumns()
  {
  }
  public BonusRedMemberReportColumns( int arg )
  {
    this.value = arg;
  }
  public BonusRedMemberReportColumns( BonusRedMemberReportColumns arg )
  {
    this.value = arg.value;
  }
  public void encode( ASN1Encoder enc )
                    throws ASN1Exception
  {
    enc.encodeEnumeration( value );
  }
  public void decode( ASN1Decoder dec )
                    throws ASN1Exception
  {
    value = dec.decodeEnumeration();
  }
  /**
   * Prints the raw number rather than a constant name, and ignores indent.
   */
  public void print( PrintStream os, int indent )
  {
    os.print( value );
  }
  public void print( PrintStream os )
  {
    print( os, 0 );
  }
  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream( baos );
    print( ps );
    ps.close();
    return baos.toString();
  }
}
