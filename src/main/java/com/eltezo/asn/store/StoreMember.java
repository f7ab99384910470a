/*
 * Encodes, decodes and prints a store member as an ASN.1 SEQUENCE of a header, a creation date and
 * an optional priority INTEGER. The priority is written only when non-null, under the implicit tag
 * makeTag(2, 0). After reading the date, decode checks for that tag to decide whether a priority
 * follows. print and toString give an indented text form.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class StoreMember
  implements ASN1Type
{
  public StoreMemberHdr header = new StoreMemberHdr();

  public XDate iCTime = new XDate();

  public BigInteger piPriority = null;

  public StoreMember()
  {
  }

  /**
   * The header and date are rebuilt through their copy constructors. The BigInteger priority is
   * immutable, so it is shared.
   */
  public StoreMember(StoreMember x)
  {
    this.header = new StoreMemberHdr(x.header);
    this.iCTime = new XDate(x.iCTime);
    if (x.piPriority != null) this.piPriority = x.piPriority;
  }

  public void encode(ASN1Encoder enc)
    throws ASN1Exception
  {
    int seq_nr; /* for SEQUENCE */

    seq_nr = enc.encodeSequence();
      this.header.encode( enc );
      this.iCTime.encode( enc );
      // The implicit tag replaces INTEGER's own tag, so decode can detect the optional field by
      // this tag.
      if ( this.piPriority != null ) {
        enc.nextIsImplicit( ASN1Encoder.makeTag( 
          2, 0 ) );
        enc.encodeInteger( this.piPriority );
      }
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec)
    throws ASN1Exception
  {
    int seq_nr; /* for SEQUENCE */

    seq_nr = dec.decodeSequence();
      this.header.decode( dec );
      this.iCTime.decode( dec );
      // When the tag is absent, piPriority keeps its value from before decode, which is null for a
      // new object.
      if ( ! dec.nextIsOptional( 
        ASN1Decoder.makeTag(2, 0) ) ) {
        dec.nextIsImplicit( ASN1Decoder.makeTag( 
          2, 0 ) );
        this.piPriority = dec.decodeInteger();
      }
    dec.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent)
  {
    int ii; /* counter */

    os.println("{ -- SEQUENCE --");
    for ( ii = 0; ii < indent + 2; ii++ ) os.print(' ');
    os.print("header" + " = ");
    this.header.print(os, indent + 2);
    os.println(',');
    for ( ii = 0; ii < indent + 2; ii++ ) os.print(' ');
    os.print("iCTime" + " = ");
    this.iCTime.print(os, indent + 2);
    // This comma is printed even when there is no priority, so such a member ends with "iCTime =
    // ...," followed by the closing brace.
    os.println(',');
    if ( this.piPriority != null ) {
      for ( ii = 0; ii < indent + 2; ii++ ) os.print(' ');
      os.print("piPriority" + " = ");
      os.print(this.piPriority.toString());
      os.println();
    }
    for ( ii = 0; ii < indent; ii++ ) os.print(' ');
    os.print('}');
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
