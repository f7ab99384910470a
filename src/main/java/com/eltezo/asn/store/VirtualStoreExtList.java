/*
 * Keeps a growable list of VirtualStoreExt elements, encoded as an ASN.1 SEQUENCE OF and built on
 * the raw Vector, so elements are added, removed and read through Vector's methods. encode writes
 * each element in list order inside one SEQUENCE OF. decode reads elements back until the
 * container ends, and print lists them separated by commas.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class VirtualStoreExtList extends Vector implements ASN1Type {
	
	
	public VirtualStoreExtList() {
		super();
	} /* end of const */
	
	
	public VirtualStoreExtList( VirtualStoreExtList arg ) {
		
		// The copy adds the same element objects as arg, so the two lists share their
		// VirtualStoreExt instances.
		Enumeration e = arg.elements();
		while(e.hasMoreElements()) this.addElement( (VirtualStoreExt)( (VirtualStoreExt)e.nextElement() ) );
	} /* end of copy const */
	
	
	public void encode( ASN1Encoder enc ) throws ASN1Exception {
			
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = elements();
		while(e.hasMoreElements()) ( (VirtualStoreExt)( (VirtualStoreExt)e.nextElement() ) ).encode( enc );
		enc.endOf( seq_of_nr );
	} /* end of encode() */
	
	
	public void decode( ASN1Decoder dec ) throws ASN1Exception {
			
		int seq_of_nr = dec.decodeSequenceOf();
		// endOf returns true once the SEQUENCE OF content is used up, so an empty encoding yields
		// no elements. Decoded elements are appended after any already in the list.
		while(!dec.endOf( seq_of_nr )) {
			
			VirtualStoreExt tmp = new VirtualStoreExt();
			tmp.decode( dec );
			addElement( tmp );
		}
	}
	
	
	public void print( PrintStream os, int indent ) {

		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = elements();
		while(e.hasMoreElements()) {
			
			if(!nonePrinted) os.println(',');
			nonePrinted = false;
			for (int ii = 0; ii < indent+2; ++ii) os.print(' ');
			( (VirtualStoreExt)e.nextElement() ).print( os, indent+2 );
			if(!e.hasMoreElements()) os.println();
		}
		for(int ii = 0; ii < indent; ++ii) os.print(' ');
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
