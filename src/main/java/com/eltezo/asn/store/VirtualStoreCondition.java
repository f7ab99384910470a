/*
 * Describes a query filter whose seven fields are all optional: four scalar criteria, a date
 * interval, a row limit and an order list. Each field is null when absent. encode writes only the
 * non-null fields, each under its own implicit tag numbered 0 to 6, and decode probes those tags
 * in the same ascending order. Because the decoder checks one tag at a time, fields must appear on
 * the wire in tag order, and a new field needs the same tag in encode and in decode.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class VirtualStoreCondition implements ASN1Type {
	
	
	public BigInteger piStore;
	public BigInteger piType;
	public BigInteger piKeeper;
	public byte       pstrName[];
	public XIntervalDate piCTime;
	public XDBRowLimit pLimit;
	public XDBOrderList plstOrder;
	
	
	public VirtualStoreCondition() {
		piStore = null;
		piType = null;
		piKeeper = null;
		pstrName = null;
		piCTime = null;
		pLimit = null;
		plstOrder = null;
	} /* end of const */
	
	
	/**
	 * The BigIntegers are immutable and shared, the name bytes go into a new array, and each
	 * nested object is passed to its own copy constructor.
	 */
	public VirtualStoreCondition( VirtualStoreCondition arg ) {
			
		piStore = null;
		piType = null;
		piKeeper = null;
		pstrName = null;
		piCTime = null;
		pLimit = null;
		plstOrder = null;
		if( arg.piStore != null ) piStore = arg.piStore;
		if( arg.piType != null ) piType = arg.piType;
		if( arg.piKeeper != null ) piKeeper = arg.piKeeper;
		if( arg.pstrName != null ) {
			pstrName =  new byte[ arg.pstrName.length ];
			System.arraycopy(  arg.pstrName, 0, pstrName, 0,  arg.pstrName.length );
		}
		if( arg.piCTime != null ) piCTime = new XIntervalDate( arg.piCTime );
		if( arg.pLimit != null ) pLimit = new XDBRowLimit( arg.pLimit );
		if( arg.plstOrder != null ) plstOrder = new XDBOrderList( arg.plstOrder );
   }
	
	
	public void encode( ASN1Encoder enc ) throws ASN1Exception {
			
		// Example: with only piStore = 7 and pstrName set, the SEQUENCE holds two elements: the
		// integer under tag number 0 and the octet string under tag number 3. Tags 1, 2, 4, 5 and
		// 6 are simply missing.
		int seq_nr = enc.encodeSequence();
		if( piStore != null ) {
			// nextIsImplicit replaces the default tag of the very next encoded value, so it must
			// stay directly before the matching encode call.
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ) );
			enc.encodeInteger( piStore );
		}
		if( piType != null ) {
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 1 ) );
			enc.encodeInteger( piType );
		}
		if( piKeeper != null ) {
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 2 ) );
			enc.encodeInteger( piKeeper );
		}
		if( pstrName != null ) {
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 3 ) );
			enc.encodeOctetString( pstrName );
		}
		if( piCTime != null ) {
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 4 ) );
			piCTime.encode( enc );
		}
		if( pLimit != null ) {
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 5 ) );
			pLimit.encode( enc );
		}
		if( plstOrder != null ) {
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 6 ) );
			plstOrder.encode( enc );
		}
		enc.endOf( seq_nr );
	}
	
	public void decode( ASN1Decoder dec ) throws ASN1Exception {
			
		int seq_nr = dec.decodeSequence();
		// A field is read only when nextIsOptional does not report its tag as absent; a skipped
		// field keeps its previous value, which is null on a fresh object.
		if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ) ) ) {
			dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ) );
			piStore = dec.decodeInteger();
		}
		if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 1 ) ) ) {
			dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 1 ) );
			piType = dec.decodeInteger();
		}
		if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 2 ) ) ) {
			dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 2 ) );
			piKeeper = dec.decodeInteger();
		}
		if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 3 ) ) ) {
			dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 3 ) );
			pstrName = dec.decodeOctetString();
		}
		if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 4 ) ) ) {
			// The nested object is created only when its tag is present, so an absent composite
			// field stays null, just like the scalar fields.
			piCTime = new XIntervalDate(); dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 4 ) );
			piCTime.decode( dec );
		}
		if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 5 ) ) ) {
			pLimit = new XDBRowLimit(); dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 5 ) );
			pLimit.decode( dec );
		}
		if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 6 ) ) ) {
			plstOrder = new XDBOrderList(); dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 6 ) );
			plstOrder.decode( dec );
		}
		dec.endOf( seq_nr );
	}
	
	public void print( PrintStream os, int indent ) {

		os.println("{ -- SEQUENCE --");
		// Each present field's line ends with a comma except plstOrder's. With indent 0 and only
		// piStore = 7, the output is "{ -- SEQUENCE --", "  piStore = 7,", "}".
		if( piStore != null ) {
			for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
			os.print("piStore = ");
			os.print( piStore.toString() );
			os.println(',');
		}
		if( piType != null ) {
			for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
			os.print("piType = ");
			os.print( piType.toString() );
			os.println(',');
		}
		if( piKeeper != null ) {
			for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
			os.print("piKeeper = ");
			os.print( piKeeper.toString() );
			os.println(',');
		}
		if( pstrName != null ) {
			for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
			os.print("pstrName = ");
			os.print( Hex.toString(pstrName) );
			os.println(',');
		}
		if( piCTime != null ) {
			for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
			os.print("piCTime = ");
			piCTime.print( os, indent+2);
			os.println(',');
		}
		if( pLimit != null ) {
			for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
			os.print("pLimit = ");
			pLimit.print( os, indent+2);
			os.println(',');
		}
		if( plstOrder != null ) {
			for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print( os, indent+2);
			os.println();
		}
		for( int ii = 0; ii < indent; ++ii ) os.print(' ');
		os.print('}');
	}
	
	public void print( PrintStream os ) {
		print( os, 0 );
	}
	
	public String toString() {
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream           ps   = new PrintStream( baos );
		print( ps  );
		ps.close();
		return baos.toString();
   }
}
