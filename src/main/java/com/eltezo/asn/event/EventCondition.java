/*
 * Describes an event search condition as an ASN.1 SEQUENCE in which every field is optional and
 * null means absent. encode emits each non-null field under its own context tag, [0] through [8],
 * in declaration order. decode probes the same tags in the same order and fills only the fields it
 * finds. The copy constructor deep-copies each non-null field and leaves the rest null. print
 * lists only the present fields.
 */
package com.eltezo.asn.event;

import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalDateEx;

public class EventCondition implements com.ibm.asn1.ASN1Type
{
  /**
   * Fields left null are skipped by encode, the copy constructor and print alike.
   */
  public XInt64          piEvent   = null;
  public XInt32List      plstType  = null;
  public XInt32List      plstLevel = null;
  public XIntervalDate   piTime    = null;
  public XIntervalDateEx piRTime   = null;
  public byte[]          pstrBind  = null;
  public byte[]          pstrInfo  = null;
  public XDBRowLimit     pLimit    = null;
  public XDBOrderList    plstOrder = null;

  public EventCondition()
  {
  }

  /**
   * Each present field gets a new object or a new byte array, so changing the copy does not affect
   * value's field objects.
   */
  public EventCondition(EventCondition value)
  {
    if (null != value.piEvent )
    {
      this.piEvent = new XInt64( value.piEvent );
    }
    if (null != value.plstType)
    {
      this.plstType = new XInt32List(value.plstType);
    }
    if (null != value.plstLevel)
    {
      this.plstLevel = new XInt32List(value.plstLevel);
    }
    if (null != value.piTime   )
    {
      this.piTime = new XIntervalDate(value.piTime);
    }
    if (null != value.piRTime  )
    {
      this.piRTime = new XIntervalDateEx(value.piRTime);
    }
    
    if (null != value.pstrBind )
    {
      pstrBind = new byte[value.pstrBind .length];
      System.arraycopy(value.pstrBind, 0, pstrBind, 0, value.pstrBind.length);    
    }
    if (null != value.pstrInfo )
    {
      pstrInfo = new byte[value.pstrInfo .length];
      System.arraycopy(value.pstrInfo, 0, pstrInfo, 0, value.pstrInfo.length);    
    }
    if (null != value.pLimit   )
    {
      this.pLimit = new XDBRowLimit(value.pLimit);
    }
    if (null != value.plstOrder)
    {
      this.plstOrder = new XDBOrderList(value.plstOrder);
    }
  }

  /**
   * The tags must stay in ascending order, matching decode. For example, a condition with only
   * plstLevel and pLimit set encodes as [2] followed by [7]. On decode, [0] and [1] test absent,
   * [2] is read, [3] through [6] test absent, [7] is read and [8] tests absent. Reordering these
   * blocks would make decode miss fields or fail.
   */
  public void encode(com.ibm.asn1.ASN1Encoder enc)
    throws com.ibm.asn1.ASN1Exception
  {
    int seq_nr = enc.encodeSequence();
    if (piEvent   != null)
    {
      enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 0));
      piEvent.encode(enc);
    }
    
    if( plstType != null )
    {
      enc.nextIsImplicit( com.ibm.asn1.ASN1Encoder.makeTag( 2, 1 ) );
      plstType.encode( enc );
    }
    
    if (plstLevel != null)
    {
      enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 2));
      plstLevel.encode(enc);
    }
    if (piTime    != null)
    {
      enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 3));
      piTime.encode(enc);
    }
    if (piRTime   != null)
    {
      // Unlike the others, piRTime is wrapped in an explicit tag [4], which keeps its own tag
      // inside. endOf closes that wrapper. decode must mirror this with decodeExplicit and endOf.
      int ex_id_piRTime = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 4));
      piRTime.encode(enc);
      enc.endOf(ex_id_piRTime);      
    }
    if (pstrBind  != null)
    {
      // The octet strings are tagged like the other fields, so the decoder can tell them apart
      // even though both have the same underlying type.
      enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 5));
      enc.encodeOctetString(pstrBind);
    }
    if (pstrInfo  != null)
    {
      enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 6));
      enc.encodeOctetString(pstrInfo);
    }
    if (pLimit    != null)
    {
      enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 7));
      pLimit.encode(enc);
    }    
    if (plstOrder != null)
    {
      enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 8));
      plstOrder.encode(enc);
    }
    enc.endOf(seq_nr);
  }

  /**
   * Fields are only assigned when their tag is found. Decoding into an object that already holds
   * values leaves the absent fields as they were.
   */
  public void decode(com.ibm.asn1.ASN1Decoder dec)
    throws com.ibm.asn1.ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 0)))
    {
      piEvent = new XInt64();
      dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 0));
      piEvent.decode(dec);
    }
    
    if( !dec.nextIsOptional( com.ibm.asn1.ASN1Decoder.makeTag( 2, 1 ) ) )
    {
      plstType = new XInt32List();
      dec.nextIsImplicit( com.ibm.asn1.ASN1Decoder.makeTag( 2, 1 ) );
      plstType.decode( dec );
    }
    
    if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 2)))
    {
      plstLevel = new XInt32List();
      dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 2));
      plstLevel.decode(dec);
    }
    
    if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 3)))
    {
      piTime = new XIntervalDate();
      dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 3));
      piTime.decode(dec);
    }
    
    if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 4)))
    {
      piRTime = new XIntervalDateEx();
      // The explicit wrapper has to be opened before piRTime decodes its inner value and closed
      // afterwards. A plain nextIsImplicit would not match what encode writes.
      int ex_id_piRTime1 = dec.decodeExplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 4));
      piRTime.decode(dec);
      dec.endOf(ex_id_piRTime1);
    }

    // No object is created for the byte fields. The decoded array replaces the field directly.
    if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 5)))
    {
      dec.nextIsImplicit( com.ibm.asn1.ASN1Decoder.makeTag( 2, 5 ) );
      pstrBind = dec.decodeOctetString();
    }
    
    if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 6)))
    {
      dec.nextIsImplicit( com.ibm.asn1.ASN1Decoder.makeTag( 2, 6 ) );
      pstrInfo = dec.decodeOctetString();
    }
    
    if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 7)))
    {
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 7));
      pLimit.decode(dec);
    }
    
    if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 8)))
    {
      plstOrder = new XDBOrderList();
      dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 8));
      plstOrder.decode(dec);
    }
    
    // Closes the sequence opened above.
    dec.endOf(seq_nr);
  }

  /**
   * Each present field prints on its own line, indented two spaces past indent, and followed by a
   * comma. Only plstOrder ends its line without one. If no field is set, the output is just the
   * header line and the closing brace.
   */
  public void print(java.io.PrintStream os, int indent)
  {
    os.println( "{ -- SEQUENCE --" );
    int ii;
    
    if (piEvent != null)
    {
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("piEvent = ");
      piEvent.print(os, indent + 2);
      os.println(',');
    }
    
    if (plstType != null)
    {
      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("plstType = ");
      plstType.print(os, indent + 2);
      os.println(',');
    }
    
    if (plstLevel != null)
    {
      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("plstLevel = ");
      plstLevel.print(os, indent + 2);
      os.println(',');
    }
    
    if (piTime    != null)
    {
      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piTime = ");
      piTime.print(os, indent + 2);
      os.println(',');      
    }
    
    if( piRTime   != null )
    {
      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piRTime = ");
      piRTime.print(os, indent + 2);
      os.println(',');      
    }
    
    if( pstrBind  != null )
    {
      for (ii = 0; ii < indent + 2; ii++)os.print( ' ' );
      os.print( "pstrBind = ");
      os.print(com.ibm.util.Hex.toString(pstrBind));
      os.println( ',' );
    }

    if( pstrInfo  != null )
    {
      for (ii = 0; ii < indent + 2; ii++)os.print( ' ' );
      os.print( "pstrInfo = ");
      os.print(com.ibm.util.Hex.toString(pstrInfo));
      os.println( ',' );
    }
    
    if( pLimit    != null )
    {
      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("pLimit = ");
      pLimit.print(os, indent + 2);
      os.println(',');
    }    

    if( plstOrder != null )
    {
      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("plstOrder = ");
      plstOrder.print(os, indent + 2);
      os.println();
    }
    for (ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(java.io.PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
