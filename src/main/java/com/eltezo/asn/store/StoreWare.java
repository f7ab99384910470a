package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * A header and iCTime, both mandatory, followed by an optional priority that is written only when
 * it is non-null.
 */
public class StoreWare implements ASN1Type {

    /**
     * Both mandatory parts start as empty objects, so decode has a target and encode and print
     * need no setup.
     */
    public StoreWareHdr header = new StoreWareHdr();
    public XDate        iCTime = new XDate();
    
    // optional priority
    public BigInteger piPriority = null;
    
/**
 * declare a new type and initialize it - default constructor
 */
    public StoreWare ()
    {
        // no actions needed
    }

    /** initializing constructor */
    public StoreWare( StoreWare arg )
    {
        // we have to copy all embedded components manually
        header = new StoreWareHdr( arg.header );
        iCTime = new XDate( arg.iCTime );
        // BigInteger is immutable, so the priority reference is shared rather than copied.
        if ( arg.piPriority != null )
            piPriority = arg.piPriority;
    }
/**
 * encode function for the type StoreWare
 */
    public void encode(ASN1Encoder ed)
               throws ASN1Exception
    {
        int                          seq_nr;
        seq_nr = ed.encodeSequence();
        // header
        header.encode( ed );
        // iCTime
        iCTime.encode( ed );
        // piPriority
        if ( piPriority != null )
        {
            // The tag lets the decoder tell a present priority from the end of the sequence;
            // decode must test for the same tag (2, 0).
            ed.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ) );
            ed.encodeInteger( piPriority );
        }
        ed.endOf(seq_nr);
    }
/**
 * decode function for the type StoreWare
 */
    public void decode(ASN1Decoder dd)
               throws ASN1Exception
    {
        int                          seq_nr;
        seq_nr = dd.decodeSequence();
        // header
        header.decode( dd );
        // iCTime
        iCTime.decode( dd );
        // piPriority
        if ( ! dd.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ) ) )
        {
            // Reached only when the next element carries tag (2, 0). When it is absent, piPriority
            // keeps its previous value and is not reset to null.
            dd.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ) );
            piPriority = dd.decodeInteger();
        }
        dd.endOf(seq_nr);
    }
/**
 * print this StoreWare.
 */
    public void print(PrintStream ps, int n)
    {
        int ii;
        ps.println("{ -- SEQUENCE --");
        // header
        for (ii=0; ii<n+2; ii++) ps.print(' ');
        ps.print("header = ");
        // Nested parts print with indent n+2 so their closing braces line up under their field
        // names.
        header.print(ps, n+2);
        ps.println(',');
        // iCTime
        for (ii=0; ii<n+2; ii++) ps.print(' ');
        ps.print("iCTime = ");
        iCTime.print(ps, n+2);
        ps.println(',');
        // piPriority
        if ( piPriority != null )
        {
            for (ii=0; ii<n+2; ii++) ps.print(' ');
            ps.print("piPriority = ");
            ps.print(piPriority.toString());
            ps.println();
        }
        for (ii=0; ii<n; ii++) ps.print(' ');
        ps.print('}');
    }
/**
 * print this 'StoreWare' to the given printstream
 */
    public void print( PrintStream ps )
    {
	this.print( ps, 0 );
    }
/**
 * return this StoreWare as String.
 */
    public String toString()
    {
	// Redirect the output
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	PrintStream ps = new PrintStream(baos);

	this.print( ps );

	ps.close();
	return baos.toString();
    }

} // end class StoreWare
