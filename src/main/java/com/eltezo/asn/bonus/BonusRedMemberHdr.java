/*
 * Holds an XInt64 and a BigInteger and converts them to and from a two-field ASN.1 SEQUENCE with
 * no tags, so only their order tells them apart. encode and decode must keep iRedEnvp before
 * iMember.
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

public class BonusRedMemberHdr implements ASN1Type
{
  public XInt64 iRedEnvp = new XInt64();
  /**
   * Starts null; it must be set before print, which calls toString on it and would throw
   * NullPointerException.
   */
  public BigInteger iMember;
  
  public BonusRedMemberHdr()
  {
  }
  /**
   * iRedEnvp gets a new object through its copy constructor; iMember is shared by reference, as
   * BigInteger is immutable.
   */
  public BonusRedMemberHdr( BonusRedMemberHdr arg )
  {
    this.iRedEnvp = new XInt64( arg.iRedEnvp );
    this.iMember = arg.iMember;
  }
  public void encode( ASN1Encoder enc )
                    throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence();
    this.iRedEnvp.encode( enc );
    enc.encodeInteger( this.iMember );
    enc.endOf( seq_nr );
  }
  public void decode( ASN1Decoder dec )
                    throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    // Fills the existing iRedEnvp object in place, while iMember is replaced with the newly read
    // value.
    this.iRedEnvp.decode( dec );
    this.iMember = dec.decodeInteger();
    dec.endOf( seq_nr );
  }
  public void print( PrintStream os, int indent )
  {
    os.println( "{ -- SEQUENCE --" );
    for( int ii = 0; ii < indent + 2; ii++ )
    {
      os.print( ' ' );
    }
    os.print( "iRedEnvp = " );
    iRedEnvp.print( os, indent + 2 );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii++ )
    {
      os.print( ' ' );
    }
    os.print( "iMember = " );
    os.print( this.iMember.toString() );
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
