/*
 * Models a SEQUENCE holding a StoreWareHdr header and an optional integer priority, read and
 * written through the com.ibm.asn1 encoder and decoder. encode and decode visit the fields in the
 * same order and under the same implicit tag, so the two must be changed together. print writes an
 * indented text dump, and toString captures that dump as a string.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class StoreWarePriority implements ASN1Type {
	
	
	public StoreWareHdr header;
	/**
	 * Optional: null means absent, and encode then writes nothing for it.
	 */
	public BigInteger piPriority;
	
	
	public StoreWarePriority() {
		header = new StoreWareHdr();
		piPriority = null;
	} /* end of const */
	
	
	public StoreWarePriority( StoreWarePriority arg ) {
			
		header = new StoreWareHdr( arg.header );
      piPriority = null;
      // BigInteger is immutable, so sharing the reference with arg is enough.
      if( arg.piPriority != null ) piPriority = arg.piPriority;
   }
	
	
	public void encode( ASN1Encoder enc ) throws ASN1Exception {
			
		int seq_nr = enc.encodeSequence();
		header.encode( enc );
		if( piPriority != null ) {
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ) );
			enc.encodeInteger( piPriority );
		}
		enc.endOf( seq_nr );
	}
	
	public void decode( ASN1Decoder dec ) throws ASN1Exception {
			
		int seq_nr = dec.decodeSequence();
		header.decode( dec );
		// The priority is read only when the decoder does not report this tag as absent; otherwise
		// piPriority keeps its old value, which is null on a fresh object.
		if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ) ) ) {
			dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ) );
			piPriority = dec.decodeInteger();
		}
		dec.endOf( seq_nr );
	}
	
	public void print( PrintStream os, int indent ) {

		os.println("{ -- SEQUENCE --");
		for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
		os.print("header = ");
		header.print( os, indent+2);
		os.println(',');
		if( piPriority != null ) {
			for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
			os.print("piPriority = ");
			os.print( piPriority.toString() );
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
