/*
 * Keeps BonusRedMember records in a raw Vector and maps them to an ASN.1 SEQUENCE OF, one encoded
 * element per entry in list order. Every element must be a BonusRedMember, because the copy
 * constructor, encode and print cast each one.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class BonusRedMemberList extends Vector implements ASN1Type
{
  public BonusRedMemberList()
  {
  }
  /**
   * Copies only the references, so both lists share the same BonusRedMember objects.
   */
  public BonusRedMemberList( BonusRedMemberList arg )
  {
    super();
    Enumeration e = arg.elements();
    while( e.hasMoreElements() )
    {
      addElement( (BonusRedMember)e.nextElement() );
    }
  }
  public void encode( ASN1Encoder enc )
                    throws ASN1Exception
  {
    int seq_of_nr = enc.encodeSequenceOf();
    Enumeration e = elements();
    while( e.hasMoreElements() )
    {
      ((BonusRedMember)e.nextElement()).encode( enc );
    }
    enc.endOf( seq_of_nr );
  }
  public void decode( ASN1Decoder dec )
                    throws ASN1Exception
  {
    // New elements are appended, so decoding into a non-empty list keeps the old entries ahead of
    // the decoded ones.
    int seq_of_nr = dec.decodeSequenceOf();
    while( !dec.endOf( seq_of_nr ) )
    {
      BonusRedMember tmp = new BonusRedMember();
      tmp.decode( dec );
      addElement( tmp );
    }
  }
  /**
   * nonePrinted puts a comma before every element except the first, and the last element is
   * followed by a newline; for two elements the body is 'A,' then 'B' on separate lines, then the
   * closing brace.
   */
  public void print( PrintStream os, int indent )
  {
    boolean nonePrinted = true;
    os.println( "{ -- SEQUENCE OF --" );
    Enumeration e = elements();
    while( e.hasMoreElements() )
    {
      if( !nonePrinted )
      {
        os.println( ',' );
      }
      nonePrinted = false;
      for( int ii = 0; ii < indent + 2; ii++ )
      {
        os.print( ' ' );
      }
      ((BonusRedMember)e.nextElement()).print( os, indent + 2 );
      if( !e.hasMoreElements() )
      {
        os.println();
      }
    }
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
