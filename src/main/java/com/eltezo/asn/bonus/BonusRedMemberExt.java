/*
 * Bundles a BonusRedMember, a BonusRedEnvelope and two User records, and converts the group to and
 * from an ASN.1 SEQUENCE with no tags or optional parts. All four fields start as new empty
 * objects, and decode fills those existing objects in place. encode and decode must visit the
 * fields in the same order: member, envelope, transfer, receiver.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class BonusRedMemberExt implements ASN1Type
{
  /**
   * All fields are mandatory and are created eagerly, so decode can fill them without null checks.
   */
  public BonusRedMember member = new BonusRedMember();
  public BonusRedEnvelope envelope = new BonusRedEnvelope();
  public User transfer = new User();
  public User receiver = new User();
  
  public BonusRedMemberExt()
  {
  }
  /**
   * Builds new field objects through each type's copy constructor rather than sharing the
   * instances held by arg.
   */
  public BonusRedMemberExt( BonusRedMemberExt arg )
  {
    this.member = new BonusRedMember( arg.member );
    this.envelope = new BonusRedEnvelope( arg.envelope );
    this.transfer = new User( arg.transfer );
    this.receiver = new User( arg.receiver );
  }
  public void encode( ASN1Encoder enc )
                    throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence();
    // Untagged fields are told apart only by position, so this order is the wire format.
    this.member.encode( enc );
    this.envelope.encode( enc );
    this.transfer.encode( enc );
    this.receiver.encode( enc );
    enc.endOf( seq_nr );
  }
  public void decode( ASN1Decoder dec )
                    throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    this.member.decode( dec );
    this.envelope.decode( dec );
    this.transfer.decode( dec );
    this.receiver.decode( dec );
    dec.endOf( seq_nr );
  }
  public void print( PrintStream os, int indent )
  {
    os.println( "{ -- SEQUENCE --" );
    for( int ii = 0; ii < indent + 2; ii++ )
    {
      os.print( ' ' );
    }
    os.print( "member = " );
    member.print( os, indent + 2 );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii++ )
    {
      os.print( ' ' );
    }
    os.print( "envelope = " );
    envelope.print( os, indent + 2 );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii++ )
    {
      os.print( ' ' );
    }
    os.print( "transfer = " );
    transfer.print( os, indent + 2 );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii++ )
    {
      os.print( ' ' );
    }
    os.print( "receiver = " );
    receiver.print( os, indent + 2 );
    // receiver is the last field, so it ends with a newline instead of a comma.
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
