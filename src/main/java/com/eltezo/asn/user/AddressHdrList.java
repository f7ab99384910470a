/*
 * Keeps an ordered list of AddressHdr values on top of Vector and turns it into an ASN.1 SEQUENCE
 * OF and back, or into indented text. encode writes each element in list order between the
 * sequence-of start and its end marker. decode reads elements until the decoder reports that same
 * marker, and appends each one. print asks each element to print itself two spaces deeper, and
 * toString reuses print through an in-memory stream.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class AddressHdrList extends Vector implements ASN1Type {

    public AddressHdrList() {
        // default constructor
    }

    /**
     * Copies the other list's element references, not the AddressHdr objects, so both lists share
     * the same elements. An element of any other type fails the cast with a ClassCastException.
     */
    public AddressHdrList( AddressHdrList arg ) {
        Enumeration e = arg.elements();
        while( e.hasMoreElements() ) {
            addElement( (AddressHdr) e.nextElement() );
        }
    }

    public void encode( ASN1Encoder enc ) throws ASN1Exception {
        int seq_of_nr = enc.encodeSequenceOf();
        Enumeration e = elements();
        while( e.hasMoreElements() ) {
            ( (AddressHdr) e.nextElement() ).encode( enc );
        }
        enc.endOf( seq_of_nr );
    }

    /**
     * Appends to what the list already holds, so decode into an empty list to get only the decoded
     * elements. An empty encoded sequence leaves the list unchanged.
     */
    public void decode( ASN1Decoder dec ) throws ASN1Exception {
        int seq_of_nr = dec.decodeSequenceOf();
        while( !dec.endOf( seq_of_nr ) ) {
            AddressHdr tmp = new AddressHdr();
            tmp.decode( dec );
            addElement( tmp );
        }
    }

    /**
     * With two elements at indent 0, the output is the header line, then two spaces, the first
     * element and a comma line. Then come two spaces, the second element, a newline and the
     * closing brace. An empty list prints only the header line and the brace.
     */
    public void print( PrintStream os, int indent ) {
        boolean      nonePrinted = true;
        int          ii;

        os.println( "{ -- SEQUENCE OF --" );
        Enumeration e = elements();
        while( e.hasMoreElements() ) {
            if( !nonePrinted )
                os.println( ',' );
            nonePrinted = false;

            for( ii = 0; ii < indent + 2; ii++ )
                os.print( ' ' );
            ( (AddressHdr) e.nextElement() ).print( os, indent + 2 );
            if( !e.hasMoreElements() )
                os.println();
        }
        for( ii = 0; ii < indent; ii++ )
            os.print( ' ' );
        os.print( '}' );

    }

    public void print( PrintStream os ) {
        print( os, 0 );
    }

    public String toString() {
        // The captured bytes become a String with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream( baos );
        print( ps );
        ps.close();
        return baos.toString();
    }
}
