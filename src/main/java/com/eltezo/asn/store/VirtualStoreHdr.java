/*
 * Wraps the store number iStore in a one-element SEQUENCE that VirtualStore uses as its header.
 * encode and decode handle only that integer, and print and toString show it.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class VirtualStoreHdr implements ASN1Type {
	
	
	public BigInteger iStore;
	
	
	public VirtualStoreHdr() {
		 // iStore starts null, and print calls its toString, so decode or the caller has to set it
		 // before printing.
		 iStore = null;
	} /* end of const */
	
	
	public VirtualStoreHdr( VirtualStoreHdr arg ) {
			
		// Sharing the reference is enough because BigInteger is immutable.
		iStore = arg.iStore;
	}
	
	
	public void encode( ASN1Encoder enc ) throws ASN1Exception {
			
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger( iStore );
		enc.endOf( seq_nr );
	}
	
	public void decode( ASN1Decoder dec ) throws ASN1Exception {
			
		int seq_nr = dec.decodeSequence();
		iStore = dec.decodeInteger();
		dec.endOf( seq_nr );
	}
	
	public void print( PrintStream os, int indent ) {

		os.println("{ -- SEQUENCE --");
		for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
		os.print("iStore = ");
		os.print( iStore.toString() );
		os.println();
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
