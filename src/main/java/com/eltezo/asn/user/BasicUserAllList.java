/*
 * Keeps an ordered list of BasicUserAll records on top of Vector and converts it to and from an
 * ASN.1 SEQUENCE OF, or into indented text. encode walks the elements in index order and has each
 * one encode itself inside the sequence. decode creates a fresh BasicUserAll for every entry until
 * endOf reports the end, then appends it. print and toString render the records one per block,
 * separated by commas.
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

public class BasicUserAllList extends Vector implements ASN1Type {

    public BasicUserAllList() {
        // default constructor
    }

    /**
     * Only references are copied. The new list holds the same BasicUserAll objects as arg, not
     * copies made with the BasicUserAll copy constructor.
     */
    public BasicUserAllList( BasicUserAllList arg ) {
        Enumeration e = arg.elements();
        while( e.hasMoreElements() ) {
            addElement( (BasicUserAll) e.nextElement() );
        }
    }

    public void encode( ASN1Encoder enc ) throws ASN1Exception {
        int seq_of_nr = enc.encodeSequenceOf();
        Enumeration e = elements();
        while( e.hasMoreElements() ) {
            ( (BasicUserAll) e.nextElement() ).encode( enc );
        }
        enc.endOf( seq_of_nr );
    }

    /**
     * A fresh BasicUserAll is needed for each entry, because decode fills the object it is called
     * on. New entries are added after any already in the list.
     */
    public void decode( ASN1Decoder dec ) throws ASN1Exception {
        int seq_of_nr = dec.decodeSequenceOf();
        while( !dec.endOf( seq_of_nr ) ) {
            BasicUserAll tmp = new BasicUserAll();
            tmp.decode( dec );
            addElement( tmp );
        }
    }

    /**
     * Elements are printed at indent + 2, so nested lists and records step two spaces further
     * right at each level.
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
            ( (BasicUserAll) e.nextElement() ).print( os, indent + 2 );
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
