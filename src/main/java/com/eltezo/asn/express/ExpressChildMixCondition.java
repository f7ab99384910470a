/*
 * Models an ASN.1 SEQUENCE of four optional fields, each written under its own implicit tag so the
 * decoder can tell which are present. encode emits only the non-null fields, and decode rebuilds
 * only the fields whose tags appear, leaving absent ones null. Both walk the fields in the same
 * fixed order of tags (2,0), (2,1), (2,15), (2,16). print and toString list the present fields as
 * indented text.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ExpressChildMixCondition
  implements ASN1Type
{

  /**
   * Every field is optional: null means the field is left out of the encoding and out of the
   * printed text.
   */
  public ExpressBundleCondition pBundle = null;
  public ExpressChildCondition pChild = null;
  public XDBRowLimit pLimit = null;
  public XDBOrderList plstOrder = null;
 
  public ExpressChildMixCondition()
  {
  }

  /**
   * Deep copy through each field type's copy constructor; fields that are null in arg stay null
   * here.
   */
  public ExpressChildMixCondition(ExpressChildMixCondition arg)
  {
    if (arg.pBundle != null) {
      pBundle = new ExpressBundleCondition(arg.pBundle);
    }
    if (arg.pChild != null) {
      pChild = new ExpressChildCondition(arg.pChild);
    }
    if (arg.pLimit != null) {
      pLimit = new XDBRowLimit(arg.pLimit);
    }
    if (arg.plstOrder != null) {
      plstOrder = new XDBOrderList(arg.plstOrder);
    }

  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  { 
    int seq_nr = enc.encodeSequence();
    if (pBundle != null) {
      // The implicit tag replaces the field's own tag, so on the wire each field is known only by
      // its number; the order of these blocks must match decode.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      pBundle.encode(enc);
    }
    if (pChild != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      pChild.encode(enc);
    }
    if (pLimit != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 15));
      pLimit.encode(enc);
    }
    if (plstOrder != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 16));
      plstOrder.encode(enc);
    }

    enc.endOf(seq_nr);


  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  { 
    int seq_nr = dec.decodeSequence();
    // A false result from nextIsOptional means the element tagged (2,0) comes next, so the field
    // is created and decoded; otherwise it stays null, or keeps any value it already held, since
    // decode resets nothing.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      pBundle = new ExpressBundleCondition();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      pBundle.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
      pChild = new ExpressChildCondition();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      pChild.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 15))) {
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 15));
      pLimit.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 16))) {
      plstOrder = new XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 16));
      plstOrder.decode(dec);
    }

    dec.endOf(seq_nr);

  }

   public void print(PrintStream os,int indent)
   {
     int ii;
     // Each present field goes on its own line indented by indent+2, and the closing brace is
     // indented by indent.
     os.println("{ -- SEQUENCE --");
    if (pBundle != null) {
      for(ii=0 ; ii < indent+2 ; ii++) {  os.print(' '); }
      os.print("pBundle = ");
      pBundle.print(os,indent+2);
      os.println(',');

    }
    if (pChild != null) {
      for(ii=0 ; ii < indent+2 ; ii++) {  os.print(' '); }
      os.print("pChild = ");
      pChild.print(os,indent+2);
      os.println(',');

    }
    if (pLimit != null) {
      for(ii=0 ; ii < indent+2 ; ii++) {  os.print(' '); }
      os.print("pLimit = ");
      pLimit.print(os,indent+2);
      os.println(',');

    }
    if (plstOrder != null) {
      for(ii=0 ; ii < indent+2 ; ii++) {  os.print(' '); }
      os.print("plstOrder = ");
      plstOrder.print(os,indent+2);
      os.println();

    }

    for(ii=0 ; ii < indent ; ii++) { os.print(' '); }
    os.print('}');
   }

   public void print(PrintStream os)
   {
    print(os,0);

   }

   public String toString()
   {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();

   }

}
