/*
 * Bundles a StoreWare with user, brand and merchandise data and an optional fashion record into
 * one ASN.1 SEQUENCE. encode and decode delegate to each component in the same fixed order; only
 * pFashion carries a tag, which lets decode tell whether it is present. print lays the components
 * out with n+2 indentation, and toString captures that output as text.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.fashion.FashionMdse;
import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class StoreWareExt implements ASN1Type {

    /**
     * The four mandatory components start as empty objects, so encode, decode and print can call
     * them without null checks.
     */
    public StoreWare    basic = new StoreWare();
    public User         user  = new User();
    public MdseBrand    brand = new MdseBrand();
    public Merchandise  merchandise = new Merchandise();
    
    // may contain further fashion data
    public FashionMdse  pFashion = null;

    /**
     * declare a new type and initialize it - default constructor
     */
        public StoreWareExt()
        {
            // no actions needed
        }
    
        /** initializing constructor */
        public StoreWareExt( StoreWareExt arg )
        {
            // we have to copy all components manually
            basic = new StoreWare( arg.basic );
            // Each component is rebuilt through its own copy constructor, so the new object does
            // not share these component objects with arg.
            user  = new User( arg.user );
            brand = new MdseBrand( arg.brand );
            merchandise = new Merchandise( arg.merchandise );
    
            // A null pFashion in arg stays null here, so the copy also omits it from encoding.
            if ( arg.pFashion != null )
                pFashion = new FashionMdse( arg.pFashion );
        }
    /**
     * encode function for the type StoreWareExt
     */
        public void encode(ASN1Encoder ed)
                   throws ASN1Exception
        {
            int                          seq_nr;
            // The components are written by position without tags, so this order has to match
            // decode exactly.
            seq_nr = ed.encodeSequence();
            // basic
            basic.encode( ed );
            // user
            user.encode( ed );
            // brand
            brand.encode( ed );
            // merchandise
            merchandise.encode( ed );
            // pFashion
            if ( pFashion != null )
            {
                // Tag 0 on the only optional component marks its presence; the mandatory
                // components before it need no tag because they always appear.
                ed.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ) );
                pFashion.encode( ed );
            }
            ed.endOf(seq_nr);
        }
    /**
     * decode function for the type StoreWareExt
     */
        public void decode(ASN1Decoder dd)
                   throws ASN1Exception
        {
            int                          seq_nr;
            // Mandatory components are decoded into the objects already held, overwriting their
            // contents instead of replacing them.
            seq_nr = dd.decodeSequence();
            // basic
            basic.decode( dd );
            // user
            user.decode( dd );
            // brand
            brand.decode( dd );
            // merchandise
            merchandise.decode( dd );
            // pFashion
            if ( ! dd.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ) ) )
            {
                // A fresh FashionMdse is created only when tag 0 is next; otherwise pFashion keeps
                // its previous value, null for a new object.
                pFashion = new FashionMdse();
                dd.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ) );
                pFashion.decode( dd );
            }
            // Closes the SEQUENCE; the fashion record is read before this point because it can
            // only be the last component.
            dd.endOf(seq_nr);
        }
    /**
     * print this StoreWareExt.
     */
        public void print(PrintStream ps, int n)
        {
            int ii;
            // The mandatory lines always end with a comma, and the line for pFashion, when
            // present, ends without one.
            ps.println("{ -- SEQUENCE --");
            // basic
            for (ii=0; ii<n+2; ii++) ps.print(' ');
            ps.print("basic = ");
            basic.print(ps, n+2);
            ps.println(',');
            // user
            for (ii=0; ii<n+2; ii++) ps.print(' ');
            ps.print("user = ");
            user.print(ps, n+2);
            ps.println(',');
            // brand
            for (ii=0; ii<n+2; ii++) ps.print(' ');
            ps.print("brand = ");
            brand.print(ps, n+2);
            ps.println(',');
            // merchandise
            for (ii=0; ii<n+2; ii++) ps.print(' ');
            ps.print("merchandise = ");
            merchandise.print(ps, n+2);
            ps.println(',');
            // pFashion
            if ( pFashion != null )
            {
                for (ii=0; ii<n+2; ii++) ps.print(' ');
                ps.print("pFashion = ");
                pFashion.print(ps, n+2);
                ps.println();
            }
            // The closing brace is indented to the caller's level n and has no newline, so an
            // enclosing printer can follow it with a comma.
            for (ii=0; ii<n; ii++) ps.print(' ');
            ps.print('}');
        }
    /**
     * print this 'StoreWareExt' to the given printstream
     */
        public void print( PrintStream ps )
        {
    	// Indentation 0 is the top level, as used by toString.
    	this.print( ps, 0 );
        }
    /**
     * return this StoreWareExt as String.
     */
        public String toString()
        {
    	// Redirect the output
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	// print writes into this in-memory stream, and close flushes it so that baos.toString
    	// holds the complete text.
    	PrintStream ps = new PrintStream(baos);
    
    	this.print( ps );
    
    	ps.close();
    	return baos.toString();
        }
    
} // end class StoreWareExt
