/*
 * Pairs an XInt64 child value with a MdseQuantityList and encodes them, in that order, as an ASN.1
 * SEQUENCE in which each field encodes or decodes itself. decode must read the fields in the order
 * encode writes them. print nests the list's own text one level deeper, and toString captures the
 * result.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.trade.MdseQuantityList;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/* ----------------------------------------------------
 *
 * Class: ExpressChildCatQuantityList
 *
 * ---------------------------------------------------- */
public class ExpressChildCatQuantityList implements ASN1Type
{
   public XInt64 iChild = new XInt64();
   public MdseQuantityList lstMerchandise = new MdseQuantityList();

   public ExpressChildCatQuantityList()
   {
   }

   /**
    * Builds new field objects from arg's, so the copy shares neither its XInt64 nor its list
    * object with arg.
    */
   public ExpressChildCatQuantityList(ExpressChildCatQuantityList arg)
   {
      iChild = new XInt64(arg.iChild);
      lstMerchandise = new MdseQuantityList(arg.lstMerchandise);
   }

   public void encode(ASN1Encoder enc)
      throws ASN1Exception
   {
      int seq_nr = enc.encodeSequence();
      iChild.encode(enc);
      lstMerchandise.encode(enc);
      enc.endOf(seq_nr);
   }

   public void decode(ASN1Decoder dec)
      throws ASN1Exception
   {
      // The list decodes itself inside this sequence, and endOf then closes the outer sequence;
      // the result of endOf is not checked.
      int seq_nr = dec.decodeSequence();
      iChild.decode(dec);
      lstMerchandise.decode(dec);
      dec.endOf(seq_nr);
   }

   /**
    * At indent 0 the field names sit 2 spaces in and the closing brace at column 0. The nested
    * list is passed indent 2, the column of the field names.
    */
   public void print(PrintStream os, int indent)
   {
      os.println("{ -- SEQUENCE --");
      int ii;
      for (ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("iChild = ");
      iChild.print(os, indent+2);
      os.println(',');
      for (ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("lstMerchandise = ");
      lstMerchandise.print(os, indent+2);
      os.println();
      for (ii = 0; ii < indent; ii++) os.print(' ');
      os.print('}');
   }

   public void print(PrintStream os)
   {
      print(os, 0);
   }

   /**
    * Closing the PrintStream flushes it before the buffer is read into a String.
    */
   public String toString()
   {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream(baos);
      print(ps);
      ps.close();
      return baos.toString();
   }

}
