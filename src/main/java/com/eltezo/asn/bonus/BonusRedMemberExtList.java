/*
 * Keeps BonusRedMemberExt records in a raw Vector and encodes them as an ASN.1 SEQUENCE OF,
 * printing them as a braced, comma-separated block. Elements are expected to be BonusRedMemberExt;
 * any other element type causes a ClassCastException in the copy constructor, encode or print.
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

public class BonusRedMemberExtList extends Vector implements ASN1Type
{
  public BonusRedMemberExtList()
  {
  }
  /**
   * This is a shallow copy: the new list holds the same element references as arg, not copies of
   * them.
   */
  public BonusRedMemberExtList( BonusRedMemberExtList arg )
  {
    super();
    Enumeration e = arg.elements();
    while( e.hasMoreElements() )
    {
      addElement( (BonusRedMemberExt)e.nextElement() );
    }
  }
  public void encode( ASN1Encoder enc )
                    throws ASN1Exception
  {
    int seq_of_nr = enc.encodeSequenceOf();
    Enumeration e = elements();
    while( e.hasMoreElements() )
    {
      ((BonusRedMemberExt)e.nextElement()).encode( enc );
    }
    enc.endOf( seq_of_nr );
  }
  /**
   * Reads elements until endOf reports the sequence is exhausted and appends them after any
   * elements already in the list; an empty encoded sequence adds nothing.
   */
  public void decode( ASN1Decoder dec )
                    throws ASN1Exception
  {
    int seq_of_nr = dec.decodeSequenceOf();
    while( !dec.endOf( seq_of_nr ) )
    {
      BonusRedMemberExt tmp = new BonusRedMemberExt();
      tmp.decode( dec );
      addElement( tmp );
    }
  }
  /**
   * An empty list prints the header line followed directly by the closing brace.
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
      ((BonusRedMemberExt)e.nextElement()).print( os, indent + 2 );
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
