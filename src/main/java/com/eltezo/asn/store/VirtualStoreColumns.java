/*
 * Wraps a single int that is encoded as an ASN.1 ENUMERATED, with named constants 1 to 6 for its
 * values.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class VirtualStoreColumns implements ASN1Type {
	
	
	public final static int ISTORE   = 1;
	public final static int ITYPE    = 2;
	public final static int IKEEPER  = 3;
	public final static int INAME    = 4;
	public final static int IIMAGE   = 5;
	public final static int ICTIME   = 6;
	
	
	/**
	 * Neither the constructors nor decode check value against the constants, and the default 0
	 * matches none of them.
	 */
	public int value;
	
	
	public VirtualStoreColumns() {
		value = 0;
	} /* end of const */
	
	
	public VirtualStoreColumns( int arg ) {
			value = arg;
	}
	
	
	public VirtualStoreColumns( VirtualStoreColumns arg ) {
		value = arg.value;
	}
	
	
	public void encode( ASN1Encoder enc ) throws ASN1Exception {
			
		enc.encodeEnumeration( value );
	}
	
	public void decode( ASN1Decoder dec ) throws ASN1Exception {
			
		value = dec.decodeEnumeration();
	}
	
	/**
	 * indent is ignored because the value prints as a bare number on the current line; for
	 * example, INAME prints "4".
	 */
	public void print( PrintStream os, int indent ) {

		os.print( value );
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
