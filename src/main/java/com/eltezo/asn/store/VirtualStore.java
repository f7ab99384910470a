/*
 * Holds one store record as a SEQUENCE of six fields in fixed order: header, type, keeper, name
 * bytes, image and creation time. encode and decode visit the fields in the same order, with no
 * tags and no optional parts, so every field must be present and that order is the wire format.
 * The nested types encode and decode themselves. print writes one "name = value" line per field,
 * indented two spaces deeper than the caller's indent, and toString renders print into a string.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class VirtualStore implements ASN1Type {
	
	
	public VirtualStoreHdr header;
	public VirtualStoreType iType;
	public BigInteger iKeeper;
	public byte strName[];
	public XInt64 iImage;
	public XDate iCTime;
	
	
	/**
	 * iKeeper and strName are left null here, and decode or the caller fills them. print calls
	 * iKeeper.toString(), so iKeeper must be set before printing.
	 */
	public VirtualStore() {
		header = new VirtualStoreHdr();
		iType = new VirtualStoreType();
		iImage = new XInt64();
		iCTime = new XDate();
	} /* end of const */
	
	
	public VirtualStore( VirtualStore arg ) {
		
		header = new VirtualStoreHdr( arg.header );
		iType = new VirtualStoreType( arg.iType );
		iKeeper = arg.iKeeper;
		// The name bytes go into a new array, so the copy and arg do not share them; iKeeper is
		// shared, which is harmless for an immutable BigInteger.
		strName = new byte[ arg.strName.length ];
		System.arraycopy( arg.strName, 0, strName, 0, arg.strName.length );
		iImage = new XInt64( arg.iImage );
		iCTime = new XDate( arg.iCTime );
	}
	
	
	public void encode( ASN1Encoder enc ) throws ASN1Exception {
			
		int seq_nr = enc.encodeSequence();
		header.encode( enc );
		iType.encode( enc );
		enc.encodeInteger( iKeeper );
		enc.encodeOctetString( strName );
		iImage.encode( enc );
		iCTime.encode( enc );
		enc.endOf( seq_nr );
	}
	
	public void decode( ASN1Decoder dec ) throws ASN1Exception {
			
		int seq_nr = dec.decodeSequence();
		header.decode( dec );
		iType.decode( dec );
		iKeeper = dec.decodeInteger();
		strName = dec.decodeOctetString();
		iImage.decode( dec );
		iCTime.decode( dec );
		dec.endOf( seq_nr );
	}
	
	public void print( PrintStream os, int indent ) {

		os.println("{ -- SEQUENCE --");
		for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
		os.print("header = ");
		header.print( os, indent+2);
		os.println(',');
		for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
		os.print("iType = ");
		iType.print( os, indent+2);
		os.println(',');
		for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
		os.print("iKeeper = ");
		os.print( iKeeper.toString() );
		os.println(',');
		for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
		os.print("strName = ");
		// The name bytes are printed as hex through Hex.toString, not as text.
		os.print( Hex.toString(strName) );
		os.println(',');
		for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
		os.print("iImage = ");
		iImage.print( os, indent+2);
		os.println(',');
		for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
		os.print("iCTime = ");
		iCTime.print( os, indent+2);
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
