/*
 * Carries the filter for a combined bundle-and-catalogue query: a bundle condition, a catalogue
 * condition, a row limit and an order list, each optional. encode writes each non-null part inside
 * one SEQUENCE under its own implicit tag, numbered 0, 1, 6 and 7. decode reads the parts back in
 * that same order and leaves absent parts untouched. The copy constructor copies each present part
 * through that type's own copy constructor.
 */
package com.eltezo.asn.express;

import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;

public class ExpressAllCatalogueMixCondition implements com.ibm.asn1.ASN1Type{
	/**
	 * Null means absent; all four fields start null, so a new object encodes as an empty SEQUENCE.
	 */
	public ExpressBundleCondition pBundle=null;//Bundle condition
	public ExpressAllCatalogueCondition pCatalogue=null;//AllCatalogue Condition
	public XDBRowLimit pLimit=null;
	public XDBOrderList plstOrder=null;

	public ExpressAllCatalogueMixCondition(){}

	/**
	 * Present parts are rebuilt through their copy constructors instead of being shared; absent
	 * parts stay null.
	 */
	public ExpressAllCatalogueMixCondition(ExpressAllCatalogueMixCondition arg){
		super();
		if(arg.pBundle!=null)pBundle=new ExpressBundleCondition(arg.pBundle);
		if(arg.pCatalogue!=null)pCatalogue=new ExpressAllCatalogueCondition(arg.pCatalogue);
		if(arg.pLimit!=null)pLimit=new XDBRowLimit(arg.pLimit);
		if(arg.plstOrder!=null)plstOrder=new XDBOrderList(arg.plstOrder);
	}

	public void encode(com.ibm.asn1.ASN1Encoder enc)throws com.ibm.asn1.ASN1Exception{
		int seq_nr=enc.encodeSequence();
		if(pBundle!=null){
			// The implicit tag replaces the part's own tag, and that is how decode tells the
			// optional parts apart; numbers 2 to 5 are not used here, and each number must match
			// the one decode tests for.
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2,0));
			pBundle.encode(enc);
		}
		if(pCatalogue!=null){
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2,1));
			pCatalogue.encode(enc);
		}
		if(pLimit!=null){
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2,6));
			pLimit.encode(enc);
		}
		if(plstOrder!=null){
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2,7));
			plstOrder.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	public void decode(com.ibm.asn1.ASN1Decoder dec)throws com.ibm.asn1.ASN1Exception{
		// Tags are tested in the order encode writes them; when a tag is not next, the part is
		// treated as absent and its field keeps its current value, which is null on a new object
		// but may be an old part on a reused one.
		int seq_nr=dec.decodeSequence();
		if(dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2,0))){
		}
		else{
			pBundle=new ExpressBundleCondition();
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2,0));
			pBundle.decode(dec);
		}
		if(dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2,1))){
		}
		else{
			pCatalogue=new ExpressAllCatalogueCondition();
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2,1));
			pCatalogue.decode(dec);
		}
		if(dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2,6))){
		}
		else{
			pLimit=new XDBRowLimit();
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2,6));
			pLimit.decode(dec);
		}
		if(dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2,7))){
		}
		else{
			plstOrder=new XDBOrderList();
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2,7));
			plstOrder.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	public void print(java.io.PrintStream os,int indent){
		os.println("{ -- SEQUENCE --");
		if(pBundle!=null){
			for(int ii=0;ii<indent+2;ii++)os.print(' ');
			os.print("pBundle = ");
			pBundle.print(os,indent+2);
			os.println(',');
		}
		if(pCatalogue!=null){
			for(int ii=0;ii<indent+2;ii++)os.print(' ');
			os.print("pCatalogue = ");
			pCatalogue.print(os,indent+2);
			os.println(',');
		}
		if(pLimit!=null){
			for(int ii=0;ii<indent+2;ii++)os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os,indent+2);
			os.println(',');
		}
		if(plstOrder!=null){
			for(int ii=0;ii<indent+2;ii++)os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print(os,indent+2);
			// Only plstOrder ends without a comma, so when it is absent the last part printed
			// keeps its trailing comma.
			os.println();
		}
		for(int ii=0;ii<indent;ii++)os.print(' ');
		os.print('}');
	}

	public void print(java.io.PrintStream os){
		print(os,0);
	}

	public String toString(){
		java.io.ByteArrayOutputStream baos=new java.io.ByteArrayOutputStream();
	    java.io.PrintStream ps=new java.io.PrintStream(baos);
		print(ps);
	    ps.close();
		return baos.toString();
	}

}
