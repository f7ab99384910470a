/*
 * Keeps an ordered list of Address values on top of Vector and moves it to and from an ASN.1
 * SEQUENCE OF, or into indented text. encode emits each element in list order between the opening
 * call and endOf. decode keeps creating, decoding and appending Address objects until endOf
 * reports the end of that sequence. The two print overloads and toString render the same elements,
 * each nested two spaces deeper than the list.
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

public class AddressList extends Vector implements ASN1Type {

    public AddressList() {
        // default constructor
    }

    /**
     * Shares each Address reference with the source list instead of copying it, so a change to an
     * element shows through both lists.
     */
    public AddressList( AddressList arg ) {
        Enumeration e = arg.elements();
        while( e.hasMoreElements() ) {
            addElement( (Address) e.nextElement() );
        }
    }

    public void encode( ASN1Encoder enc ) throws ASN1Exception {
        // The number returned by encodeSequenceOf has to be handed back to endOf, so that the
        // encoder closes this sequence and not an enclosing one.
        int seq_of_nr = enc.encodeSequenceOf();
        Enumeration e = elements();
        while( e.hasMoreElements() ) {
            ( (Address) e.nextElement() ).encode( enc );
        }
        enc.endOf( seq_of_nr );
    }

    /**
     * Decoded elements are appended after any existing ones rather than replacing them.
     */
    public void decode( ASN1Decoder dec ) throws ASN1Exception {
        int seq_of_nr = dec.decodeSequenceOf();
        while( !dec.endOf( seq_of_nr ) ) {
            Address tmp = new Address();
            tmp.decode( dec );
            addElement( tmp );
        }
    }

    public void print( PrintStream os, int indent ) {
        boolean      nonePrinted = true;
        int          ii;

        os.println( "{ -- SEQUENCE OF --" );
        Enumeration e = elements();
        while( e.hasMoreElements() ) {
            // The comma goes before every element but the first, so no trailing comma follows the
            // last one. The last element gets a plain newline instead.
            if( !nonePrinted )
                os.println( ',' );
            nonePrinted = false;

            for( ii = 0; ii < indent + 2; ii++ )
                os.print( ' ' );
            ( (Address) e.nextElement() ).print( os, indent + 2 );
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
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream( baos );
        print( ps );
        ps.close();
        return baos.toString();
    }
}
