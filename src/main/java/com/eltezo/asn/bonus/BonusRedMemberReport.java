/*
 * Combines a BonusRedMemberReportHdr, an XInt64 and two BigIntegers into one ASN.1 SEQUENCE
 * written without tags in declaration order, so encode and decode must list the fields
 * identically. header and iBonus exist from construction and are decoded in place, while iEnvelope
 * and iLucky are replaced on each decode.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BonusRedMemberReport implements ASN1Type
{
  public BonusRedMemberReportHdr header = new BonusRedMemberReportHdr();
  public XInt64 iBonus = new XInt64();
  /**
   * iEnvelope and iLucky start null and must be assigned before print, which calls toString on
   * both.
   */
  public BigInteger iEnvelope;
  public BigInteger iLucky;
  
  public BonusRedMemberReport()
  {
  }
  /**
   * Nested objects are rebuilt through their copy constructors; the BigInteger values are shared,
   * as they are immutable.
   */
  public BonusRedMemberReport( BonusRedMemberReport arg )
  {
    this.header = new BonusRedMemberReportHdr( arg.header );
    this.iBonus = new XInt64( arg.iBonus );
    this.iEnvelope = arg.iEnvelope;
    this.iLucky = arg.iLucky;
  }
  public void encode( ASN1Encoder enc )
                    throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence();
    this.header.encode( enc );
    this.iBonus.encode( enc );
    enc.encodeInteger( this.iEnvelope );
    enc.encodeInteger( this.iLucky );
    enc.endOf( seq_nr );
  }
  public void decode( ASN1Decoder dec )
                    throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    this.header.decode( dec );
    this.iBonus.decode( dec );
    this.iEnvelope = dec.decodeInteger();
    this.iLucky = dec.decodeInteger();
    dec.endOf( seq_nr );
  }
  /**
   * Each field goes on its own line at indent + 2 spaces; with indent 4 the iLucky line starts
   * with 6 spaces, and the closing brace follows at 4 spaces with no newline after it.
   */
  public void print( PrintStream os, int indent )
  {
    os.println( "{ -- SEQUENCE --" );
    for( int ii = 0; ii < indent + 2; ii++ )
    {
      os.print( ' ' );
    }
    os.print( "header = " );
    header.print( os, indent + 2 );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii++ )
    {
      os.print( ' ' );
    }
    os.print( "iBonus = " );
    iBonus.print( os, indent + 2 );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii++ )
    {
      os.print( ' ' );
    }
    os.print( "iEnvelope = " );
    os.print( this.iEnvelope.toString() );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii++ )
    {
      os.print( ' ' );
    }
    os.print( "iLucky = " );
    os.print( this.iLucky.toString() );
    os.println();
    for( int ii = 0; ii < indent; ii++ )
    {
      os.print( ' ' );
    }
    os.print( '}' );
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
