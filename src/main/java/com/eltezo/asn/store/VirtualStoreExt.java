/*
 * Bundles a VirtualStore with its keeper User and three XInt64 values into one SEQUENCE, so a
 * store and its related figures travel as a single value. encode and decode delegate to each part
 * in the fixed order basic, keeper, iBonusAll, iBonusNet, iMoney, with no tags or optional fields,
 * so that order is the wire format. print nests each part's own output two spaces deeper, and
 * toString captures print as a string.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class VirtualStoreExt implements ASN1Type {
	
	
	public VirtualStore basic;
	public User         keeper;
	public XInt64       iBonusAll;
	public XInt64       iBonusNet;
	public XInt64       iMoney;
	
	
	/**
	 * Every part is created up front because decode fills these existing objects in place instead
	 * of creating new ones.
	 */
	public VirtualStoreExt() {
		basic = new VirtualStore();
		keeper = new User();
		iBonusAll = new XInt64();
		iBonusNet = new XInt64();
		iMoney = new XInt64();
	} /* end of const */
	
	
	public VirtualStoreExt( VirtualStoreExt arg ) {
			
		// Each part is rebuilt through its own copy constructor, so the copy holds new top-level
		// objects rather than arg's.
		basic = new VirtualStore( arg.basic );
		keeper = new User( arg.keeper );
		iBonusAll = new XInt64( arg.iBonusAll );
		iBonusNet = new XInt64( arg.iBonusNet );
		iMoney = new XInt64( arg.iMoney );
	}
	
	
	public void encode( ASN1Encoder enc ) throws ASN1Exception {
			
		int seq_nr = enc.encodeSequence();
		basic.encode( enc );
		keeper.encode( enc );
		iBonusAll.encode( enc );
		iBonusNet.encode( enc );
		iMoney.encode( enc );
		enc.endOf( seq_nr );
	}
	
	public void decode( ASN1Decoder dec ) throws ASN1Exception {
			
		int seq_nr = dec.decodeSequence();
		// Decoding into basic also decodes its header, type and the other nested fields, since
		// VirtualStore.decode walks them itself.
		basic.decode( dec );
		keeper.decode( dec );
		iBonusAll.decode( dec );
		iBonusNet.decode( dec );
		iMoney.decode( dec );
		dec.endOf( seq_nr );
	}
	
	public void print( PrintStream os, int indent ) {

		os.println("{ -- SEQUENCE --");
		for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
		os.print("basic = ");
		basic.print( os, indent+2);
		os.println(',');
		for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
		os.print("keeper = ");
		keeper.print( os, indent+2);
		os.println(',');
		for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
		os.print("iBonusAll = ");
		iBonusAll.print( os, indent+2);
		os.println(',');
		for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
		os.print("iBonusNet = ");
		iBonusNet.print( os, indent+2);
		os.println(',');
		for( int ii = 0; ii < indent+2; ++ii ) os.print(' ');
		os.print("iMoney = ");
		iMoney.print( os, indent+2);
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
