/*
 * Wraps one int as an ASN.1 ENUMERATED value. The twelve constants name the values 1 to 12, and
 * encode, decode and print pass the int through unchanged.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ExpressBundleColumns implements ASN1Type {
   public static final int IBUNDLE = 1;
   public static final int ITYPE = 2;
   public static final int IBRAND = 3;
   public static final int ITRANSFER = 4;
   public static final int IRECEIVER = 5;
   public static final int ICONTACT = 6;
   public static final int IMOBILE = 7;
   public static final int ILOCATION = 8;
   public static final int IQUANTITY = 9;
   public static final int ICTIME = 10;
   public static final int ISTIME = 11;
   public static final int IETIME = 12;

   /**
    * The no-argument constructor leaves this at 0, which none of the constants use. Neither the
    * constructors nor decode check the value against the constants.
    */
   public int value;

   public ExpressBundleColumns() {
   }

   public ExpressBundleColumns(int arg) {
      value = arg;
   }

   public ExpressBundleColumns(ExpressBundleColumns arg) {
      value = arg.value;
   }

   public void encode(ASN1Encoder enc) throws ASN1Exception {
      enc.encodeEnumeration(value);
   }

   public void decode(ASN1Decoder dec) throws ASN1Exception {
      value = dec.decodeEnumeration();
   }

   /**
    * Prints the bare number, not a constant name, and ignores indent; for ITYPE the output is 2.
    */
   public void print(PrintStream os, int indent) {
      os.print(value);
   }

   public void print(PrintStream os) {
      print(os, 0);
   }

   public String toString() {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream(baos);
      print(ps);
      ps.close();
      return baos.toString();
   }

}
