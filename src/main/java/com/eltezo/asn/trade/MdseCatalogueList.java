package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * ASN.1 SEQUENCE OF data type
<PRE>
MdseCatalogueList ::= SEQUENCE OF MdseCatalogue
</PRE>
 */
public class MdseCatalogueList extends Vector implements ASN1Type {
  /**
   * creates a new instance
   */
  public MdseCatalogueList() {
    super();
  }
  /**
   * creates a new instances and initializes it with the elements of the given list
   */
  public MdseCatalogueList( MdseCatalogueList arg ) {
    super();
    // Shallow copy: the new list holds the same MdseCatalogue objects as arg, not clones. The cast
    // throws ClassCastException if arg holds any other type.
    for( Enumeration e = arg.elements(); e.hasMoreElements(); )
      addElement( (MdseCatalogue)(e.nextElement()) );
  }
  /**
   * constructs the ASN.1 encoded data represented by this instance
   */
  public void encode( ASN1Encoder enc ) throws ASN1Exception {
    // The number returned here must be passed back to endOf to close this SEQUENCE OF. Elements
    // are written in list order.
    int seq_of_nr = enc.encodeSequenceOf();
    for( Enumeration e = elements(); e.hasMoreElements(); )
      ((MdseCatalogue)(e.nextElement())).encode( enc );
    enc.endOf( seq_of_nr );
  }
  /**
   * reads the an ASN.1 encoded data and initialize this instance
   */
  public void decode( ASN1Decoder dec ) throws ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf();
    // Decoded elements are appended after any existing ones, because the list is not cleared
    // first.
    while( !dec.endOf( seq_of_nr ) ) {
      MdseCatalogue tmp = new MdseCatalogue();
      tmp.decode( dec );
      addElement( tmp );
    }
  }
  /**
   * print data this instance
   * @param os the stream to print data to
   * @param indent indention level
   */
  public void print( PrintStream os, int indent ) {
    boolean nonePrinted = true;
    os.println( "{ -- SEQUENCE OF --" );
    for( Enumeration e = elements(); e.hasMoreElements(); ) {
      // A comma goes before every element except the first. The newline after the last element
      // puts the closing brace on its own line, and an empty list prints only the header line and
      // the brace.
      if( !nonePrinted ) os.println( ',' );
      else nonePrinted = false;
      for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
      ((MdseCatalogue)(e.nextElement())).print( os, indent + 2 );
      if( !e.hasMoreElements() ) os.println();
    };
    for( int ii = 0; ii < indent; ii++ ) os.print( ' ' );
    // No trailing newline, so the caller can follow the brace with a comma or newline.
    os.print( '}' );
  }
  /**
   * print data this instance
   * @param os the stream to print data to
   */
  public void print( PrintStream os ) {
    print( os, 0 );
  }
  /**
   * print data this instance
   * @return the print data in form of a String
   */
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream( baos );
    print( ps );
    ps.close();
    return baos.toString();
  }
}
