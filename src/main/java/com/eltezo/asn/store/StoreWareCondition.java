/*
 * Describes an optional filter of seven fields, each of which takes part in encoding and printing
 * only when it is non-null. encode writes a SEQUENCE in which each present field carries its own
 * class 2 tag, numbered 0 to 6 in declaration order, and decode reads the same tags back in the
 * same order, so the two methods must be changed together. All tags are implicit except
 * piPriority, which is wrapped in an explicit tag. print(ps, n) indents nested values by n+2
 * spaces, and print(ps) and toString build on it.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalInt32Ex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * selection condition for StoreWare rows
 */
public class StoreWareCondition implements ASN1Type {

    /**
     * A null value means the field is absent and is skipped by encode and print.
     */
    public BigInteger  piUser     = null;
    public BigInteger  piBrand    = null;
    public BigInteger  piMdse     = null;
    public XIntervalDate  piCTime  = null;
    public XIntervalInt32Ex piPriority = null;
    
    // modifiers for result
    public XDBRowLimit  pLimit    = null;
    /**
     * The two modifiers pLimit and plstOrder are tagged 5 and 6 and follow the five filter fields
     * in the encoding.
     */
    public XDBOrderList plstOrder = null;
    
/**
 * declare a new type and initialize it - default constructor
 */
    public StoreWareCondition ()
    {
        // no actions needed
    }

    /** initializing constructor */
    public StoreWareCondition( StoreWareCondition arg )
    {
        // BigInteger values are immutable, so sharing the reference is enough, while the four
        // nested objects below are rebuilt through their copy constructors.
        piUser      = arg.piUser;
        piBrand     = arg.piBrand;
        piMdse      = arg.piMdse;
    
        if ( arg.piCTime != null )
            piCTime = new XIntervalDate( arg.piCTime );
            
        if ( arg.piPriority != null )
            piPriority = new XIntervalInt32Ex( arg.piPriority );
            
        if ( arg.pLimit != null )
            pLimit = new XDBRowLimit( arg.pLimit );
            
        if ( arg.plstOrder != null )
            plstOrder = new XDBOrderList( arg.plstOrder );
    }

/**
 * encode function for the type StoreWareCondition
 */
    public void encode(ASN1Encoder ed)
               throws ASN1Exception
    {
        // Receives the handle from encodeExplicit so that endOf can close the explicit wrapper
        // around piPriority.
        int                          ex_id;    // temporary explicit id
        int                          seq_nr;
        seq_nr = ed.encodeSequence();
        // piUser
        if ( piUser != null )
        {
            // Tag number 0 replaces the INTEGER tag; the decoder needs this tag to tell which
            // optional fields are present.
            ed.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ) );
            ed.encodeInteger( piUser );
        }
        // piBrand
        if ( piBrand != null )
        {
            ed.nextIsImplicit( ASN1Encoder.makeTag( 2, 1 ) );
            ed.encodeInteger( piBrand );
        }
        // piMdse
        if ( piMdse != null )
        {
            ed.nextIsImplicit( ASN1Encoder.makeTag( 2, 2 ) );
            ed.encodeInteger( piMdse );
        }
        // piCTime
        if ( piCTime != null )
        {
            ed.nextIsImplicit( ASN1Encoder.makeTag( 2, 3 ) );
            piCTime.encode( ed );
        }
        // piPriority (explicitly tagged)
        if ( piPriority != null )
        {
            // Unlike the other fields, piPriority is placed inside an extra explicit tag 4, which
            // must be closed with endOf before the next field is written.
            ex_id = ed.encodeExplicit( ASN1Encoder.makeTag( 2, 4 ) );
            piPriority.encode( ed );
            ed.endOf( ex_id );
        }
        // pLimit
        if ( pLimit != null )
        {
            ed.nextIsImplicit( ASN1Encoder.makeTag( 2, 5 ) );
            pLimit.encode( ed );
        }
        // plstOrder
        if ( plstOrder != null )
        {
            ed.nextIsImplicit( ASN1Encoder.makeTag( 2, 6 ) );
            plstOrder.encode( ed );
        }
        // Closes the SEQUENCE opened at the start; when all seven fields are null the result is an
        // empty SEQUENCE.
        ed.endOf(seq_nr);
    }
/**
 * decode function for the type StoreWareCondition
 */
    public void decode(ASN1Decoder dd)
               throws ASN1Exception
    {
        int                          ex_id;    // temporary explicit id
        int                          seq_nr;
        // Each field is read only when nextIsOptional returns false for its tag; a field missing
        // from the input keeps whatever value the object already held, so decoding into a fresh
        // instance is what makes null mean absent.
        seq_nr = dd.decodeSequence();
        // piUser
        if ( ! dd.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ) ) )
        {
            dd.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ) );
            piUser = dd.decodeInteger();
        }
        // piBrand
        if ( ! dd.nextIsOptional( ASN1Decoder.makeTag( 2, 1 ) ) )
        {
            dd.nextIsImplicit( ASN1Decoder.makeTag( 2, 1 ) );
            piBrand = dd.decodeInteger();
        }
        // piMdse
        if ( ! dd.nextIsOptional( ASN1Decoder.makeTag( 2, 2 ) ) )
        {
            dd.nextIsImplicit( ASN1Decoder.makeTag( 2, 2 ) );
            piMdse = dd.decodeInteger();
        }
        // piCTime
        if ( ! dd.nextIsOptional( ASN1Decoder.makeTag( 2, 3 ) ) )
        {
            // A new instance is created before decoding, so an interval held earlier, which may
            // still be referenced elsewhere, is not changed.
            piCTime = new XIntervalDate(); // we always need a new object to decode
            dd.nextIsImplicit( ASN1Decoder.makeTag( 2, 3 ) );
            piCTime.decode( dd );
        }
        // piPriority (explicitly tagged)
        if ( ! dd.nextIsOptional( ASN1Decoder.makeTag( 2, 4 ) ) )
        {
            piPriority = new XIntervalInt32Ex(); // we always need a new object to decode
            // decodeExplicit consumes the outer tag 4, and the endOf call after decoding must
            // match it, mirroring encode.
            ex_id = dd.decodeExplicit( ASN1Decoder.makeTag( 2, 4 ) );
            piPriority.decode( dd );
            dd.endOf( ex_id );
        }
        // pLimit
        if ( ! dd.nextIsOptional( ASN1Decoder.makeTag( 2, 5 ) ) )
        {
            pLimit = new XDBRowLimit(); // we always need a new object to decode
            dd.nextIsImplicit( ASN1Decoder.makeTag( 2, 5 ) );
            pLimit.decode( dd );
        }
        // plstOrder
        if ( ! dd.nextIsOptional( ASN1Decoder.makeTag( 2, 6 ) ) )
        {
            plstOrder = new XDBOrderList(); // we always need a new object to decode
            dd.nextIsImplicit( ASN1Decoder.makeTag( 2, 6 ) );
            plstOrder.decode( dd );
        }
        dd.endOf(seq_nr);
    }
/**
 * print this StoreWareCondition.
 */
    public void print(PrintStream ps, int n)
    {
        int ii;
        // Each present field goes on its own line ending with a comma, except plstOrder, which
        // ends without one; with only piUser = 5 and n = 0 the output is "{ -- SEQUENCE --", then
        // "  piUser = 5,", then "}".
        ps.println("{ -- SEQUENCE --");
        // piUser
        if ( piUser != null )
        {
            for (ii=0; ii<n+2; ii++) ps.print(' ');
            ps.print("piUser = ");
            ps.print(piUser.toString());
            ps.println(',');
        }
        // piBrand
        if ( piBrand != null )
        {
            for (ii=0; ii<n+2; ii++) ps.print(' ');
            ps.print("piBrand = ");
            ps.print(piBrand.toString());
            ps.println(',');
        }
        // piMdse
        if ( piMdse != null )
        {
            for (ii=0; ii<n+2; ii++) ps.print(' ');
            ps.print("piMdse = ");
            ps.print(piMdse.toString());
            ps.println(',');
        }
        // piCTime
        if ( piCTime != null )
        {
            for (ii=0; ii<n+2; ii++) ps.print(' ');
            ps.print("piCTime = ");
            // Nested values receive n+2, so their own fields are indented two more spaces and
            // their closing brace lines up with this field's name.
            piCTime.print(ps, n+2);
            ps.println(',');
        }
        // piPriority
        if ( piPriority != null )
        {
            for (ii=0; ii<n+2; ii++) ps.print(' ');
            ps.print("piPriority = ");
            piPriority.print(ps, n+2);
            ps.println(',');
        }
        // pLimit
        if ( pLimit != null )
        {
            for (ii=0; ii<n+2; ii++) ps.print(' ');
            ps.print("pLimit = ");
            pLimit.print(ps, n+2);
            ps.println(',');
        }
        // plstOrder
        if ( plstOrder != null )
        {
            for (ii=0; ii<n+2; ii++) ps.print(' ');
            ps.print("plstOrder = ");
            plstOrder.print(ps, n+2);
            ps.println();
        }
        for (ii=0; ii<n; ii++) ps.print(' ');
        // No newline follows the closing brace, so the caller decides what comes after it, as the
        // enclosing print methods do with a comma or a line break.
        ps.print('}');
    }
/**
 * print this 'StoreWareCondition' to the given printstream
 */
    public void print( PrintStream ps )
    {
	// Starts at indentation 0, so top-level fields are indented by two spaces.
	this.print( ps, 0 );
    }
/**
 * return this StoreWareCondition as String.
 */
    public String toString()
    {
	// Redirect the output
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	// Printing into a ByteArrayOutputStream turns the print layout into the returned string; the
	// stream is closed so that buffered output is flushed before it is read.
	PrintStream ps = new PrintStream(baos);

	this.print( ps );

	ps.close();
	return baos.toString();
    }

} // end class StoreWareCondition
