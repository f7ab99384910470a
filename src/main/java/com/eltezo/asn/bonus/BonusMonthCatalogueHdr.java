/*
 * Holds the key fields of a monthly bonus catalogue entry: four integer identifiers and a month
 * date, encoded as a required ASN.1 SEQUENCE. Each field has no tag, so encode and decode must
 * keep the same order: iUser, iSharer, iVender, iBrand, iMonth. print and toString render the same
 * fields in that order.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BonusMonthCatalogueHdr implements ASN1Type {
  /**
   * The four integers start as null and are set by decode or by the caller. print calls toString
   * on each of them, so it throws NullPointerException while any of them is null.
   */
  public BigInteger iUser;
  public BigInteger iSharer;
  public BigInteger iVender;
  public BigInteger iBrand;
  /**
   * iMonth starts as an empty date because decode fills it in place rather than replacing it.
   */
  public com.eltezo.asn.common.XDate iMonth = new com.eltezo.asn.common.XDate();

   public BonusMonthCatalogueHdr() {
   } 

   /**
    * The BigInteger references are shared with arg, and the month is rebuilt through the XDate
    * copy constructor, so changing the copy's date does not touch arg's date.
    */
   public BonusMonthCatalogueHdr(BonusMonthCatalogueHdr arg) {
     this.iUser = arg.iUser;
     this.iSharer = arg.iSharer;
     this.iVender = arg.iVender;
     this.iBrand = arg.iBrand;
     this.iMonth = new com.eltezo.asn.common.XDate(arg.iMonth);
   }  

   /**
    * Writes the four integers as untagged INTEGERs followed by the date, all inside one SEQUENCE.
    */
   public void encode(ASN1Encoder enc) throws ASN1Exception {
     int seq_nr = enc.encodeSequence();
     enc.encodeInteger(iUser);
     enc.encodeInteger(iSharer);
     enc.encodeInteger(iVender);
     enc.encodeInteger(iBrand);
     iMonth.encode(enc);
     enc.endOf(seq_nr);
   }

   /**
    * Replaces the four integers with newly read values and decodes the month into the existing
    * iMonth object.
    */
   public void decode(ASN1Decoder dec) throws ASN1Exception {
     int seq_nr = dec.decodeSequence();
     iUser = dec.decodeInteger();
     iSharer = dec.decodeInteger();
     iVender = dec.decodeInteger();
     iBrand = dec.decodeInteger();
     iMonth.decode(dec);
     dec.endOf(seq_nr);
   }

   public void print(PrintStream os, int indent) {
     os.println("{ -- SEQUENCE --");
     for(int ii=0; ii<indent+2; ii++) os.print(' ');
     os.print("iUser = ");
     os.print(iUser.toString());
     os.println(',');
     for(int ii=0; ii<indent+2; ii++) os.print(' ');
     os.print("iSharer = ");
     os.print(iSharer.toString());
     os.println(',');
     for(int ii=0; ii<indent+2; ii++) os.print(' ');
     os.print("iVender = ");
     os.print(iVender.toString());
     os.println(',');
     for(int ii=0; ii<indent+2; ii++) os.print(' ');
     os.print("iBrand = ");
     os.print(iBrand.toString());
     os.println(',');
     for(int ii=0; ii<indent+2; ii++) os.print(' ');
     os.print("iMonth = ");
     iMonth.print(os, indent + 2);
     os.println();
     for(int ii=0; ii<indent; ii++) os.print(' ');
     os.print('}');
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
} // BonusMonthCatalogueHdr
