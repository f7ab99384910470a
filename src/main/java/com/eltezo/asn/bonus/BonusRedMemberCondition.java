/*
 * Holds seven optional values and converts them to and from an ASN.1 SEQUENCE in which each field
 * carries its own tag number, 0 to 6 in declaration order. encode and decode walk the fields in
 * that same order, so changing one without the other breaks round trips. A null field means
 * absent: encode skips it, print omits it, and decode leaves it unchanged when its tag is not
 * next.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32Ex;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.common.XIntervalInt64Ex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BonusRedMemberCondition implements ASN1Type
{
  /**
   * Every field starts null and stays null until it is assigned or decoded; null means the field
   * is left out of the encoding and the printout.
   */
  public XInt64 piRedEnvp = null;
  public BigInteger piMember = null;
  public XIntervalInt64Ex piBonus = null;
  public XIntervalDateEx piTime = null;
  public XInt32Ex piLucky = null;
  public XDBRowLimit pLimit = null;
  public XDBOrderList plstOrder = null;
  
  public BonusRedMemberCondition()
  {
  }
  /**
   * Non-null fields of arg are rebuilt through each type's copy constructor; piMember is shared by
   * reference, as BigInteger is immutable.
   */
  public BonusRedMemberCondition( BonusRedMemberCondition arg )
  {
    if( arg.piRedEnvp != null )
    {
      this.piRedEnvp = new XInt64( arg.piRedEnvp );
    }
    if( arg.piMember != null )
    {
      this.piMember = arg.piMember;
    }
    if( arg.piBonus != null )
    {
      this.piBonus = new XIntervalInt64Ex( arg.piBonus );
    }
    if( arg.piTime != null )
    {
      this.piTime = new XIntervalDateEx( arg.piTime );
    }
    if( arg.piLucky != null )
    {
      this.piLucky = new XInt32Ex( arg.piLucky );
    }
    if( arg.pLimit != null )
    {
      this.pLimit = new XDBRowLimit( arg.pLimit );
    }
    if( arg.plstOrder != null )
    {
      this.plstOrder = new XDBOrderList( arg.plstOrder );
    }
  }
  /**
   * Only non-null fields are written, in tag order, so an instance with every field null encodes
   * as an empty SEQUENCE.
   */
  public void encode( ASN1Encoder enc )
                    throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence();
    if( piRedEnvp != null )
    {
      // Implicit tagging replaces the field's own tag with tag 0, so decode must name the same tag
      // before reading it.
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ) );
      this.piRedEnvp.encode( enc );
    }
    if( piMember != null )
    {
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 1 ) );
      enc.encodeInteger( this.piMember );
    }
    if( piBonus != null )
    {
      // Explicit tagging wraps the interval in an extra tagged element; endOf must close that
      // wrapper before the next field, or the next field would be written inside it.
      int ex_id_piBonus1 = enc.encodeExplicit( ASN1Encoder.makeTag( 2, 2 ) );
      this.piBonus.encode( enc );
      enc.endOf( ex_id_piBonus1 );
    }
    if( piTime != null )
    {
      int ex_id_piTime1 = enc.encodeExplicit( ASN1Encoder.makeTag( 2, 3 ) );
      this.piTime.encode( enc );
      enc.endOf( ex_id_piTime1 );
    }
    if( piLucky != null )
    {
      int ex_id_piLucky1 = enc.encodeExplicit( ASN1Encoder.makeTag( 2, 4 ) );
      this.piLucky.encode( enc );
      enc.endOf( ex_id_piLucky1 );
    }
    if( pLimit != null )
    {
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 5 ) );
      this.pLimit.encode( enc );
    }
    if( plstOrder != null )
    {
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 6 ) );
      this.plstOrder.encode( enc );
    }
    enc.endOf( seq_nr );
  }
  /**
   * A field is read only when nextIsOptional reports its tag as present; absent fields keep this
   * instance's current value, which is null on a freshly constructed object.
   */
  public void decode( ASN1Decoder dec )
                    throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ) ) )
    {
      this.piRedEnvp = new XInt64();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ) );
      this.piRedEnvp.decode( dec );
    }
    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 1 ) ) )
    {
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 1 ) );
      this.piMember = dec.decodeInteger();
    }
    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 2 ) ) )
    {
      this.piBonus = new XIntervalInt64Ex();
      // Mirrors the explicit wrapper that encode writes: open the tag-2 wrapper, decode the inner
      // interval, then close the wrapper.
      int ex_id_piBonus1 = dec.decodeExplicit( ASN1Decoder.makeTag( 2, 2 ) );
      this.piBonus.decode( dec );
      dec.endOf( ex_id_piBonus1 );
    }
    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 3 ) ) )
    {
      this.piTime = new XIntervalDateEx();
      int ex_id_piTime1 = dec.decodeExplicit( ASN1Decoder.makeTag( 2, 3 ) );
      this.piTime.decode( dec );
      dec.endOf( ex_id_piTime1 );
    }
    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 4 ) ) )
    {
      this.piLucky = new XInt32Ex();
      int ex_id_piLucky1 = dec.decodeExplicit( ASN1Decoder.makeTag( 2, 4 ) );
      this.piLucky.decode( dec );
      dec.endOf( ex_id_piLucky1 );
    }
    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 5 ) ) )
    {
      this.pLimit = new XDBRowLimit();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 5 ) );
      this.pLimit.decode( dec );
    }
    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 6 ) ) )
    {
      this.plstOrder = new XDBOrderList();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 6 ) );
      this.plstOrder.decode( dec );
    }
    dec.endOf( seq_nr );
  }
  /**
   * Writes the opening brace on the current line, each present field at indent + 2 spaces, and the
   * closing brace at indent spaces with no trailing newline; with indent 0 a line reads '
   * piMember = 5,'.
   */
  public void print( PrintStream os, int indent )
  {
    os.println( "{ -- SEQUENCE --" );
    if( piRedEnvp != null )
    {
      for( int ii = 0; ii < indent + 2; ii++ )
      {
        os.print( ' ' );
      }
      os.print( "piRedEnvp = " );
      piRedEnvp.print( os, indent + 2 );
      os.println( ',' );
    }
    if( piMember != null )
    {
      for( int ii = 0; ii < indent + 2; ii++ )
      {
        os.print( ' ' );
      }
      os.print( "piMember = " );
      os.print( this.piMember.toString() );
      os.println( ',' );
    }
    if( piBonus != null )
    {
      for( int ii = 0; ii < indent + 2; ii++ )
      {
        os.print( ' ' );
      }
      os.print( "piBonus = " );
      piBonus.print( os, indent + 2 );
      os.println( ',' );
    }
    if( piTime != null )
    {
      for( int ii = 0; ii < indent + 2; ii++ )
      {
        os.print( ' ' );
      }
      os.print( "piTime = " );
      piTime.print( os, indent + 2 );
      os.println( ',' );
    }
    if( piLucky != null )
    {
      for( int ii = 0; ii < indent + 2; ii++ )
      {
        os.print( ' ' );
      }
      os.print( "piLucky = " );
      piLucky.print( os, indent + 2 );
      os.println( ',' );
    }
    if( pLimit != null )
    {
      for( int ii = 0; ii < indent + 2; ii++ )
      {
        os.print( ' ' );
      }
      os.print( "pLimit = " );
      pLimit.print( os, indent + 2 );
      os.println( ',' );
    }
    if( plstOrder != null )
    {
      for( int ii = 0; ii < indent + 2; ii++ )
      {
        os.print( ' ' );
      }
      os.print( "plstOrder = " );
      plstOrder.print( os, indent + 2 );
      // plstOrder, the last declared field, ends with a newline instead of a comma.
      os.println();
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
  /**
   * Renders print into an in-memory buffer and returns the text decoded with the platform default
   * charset.
   */
  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream( baos );
    print( ps );
    ps.close();
    return baos.toString();
  }
}
