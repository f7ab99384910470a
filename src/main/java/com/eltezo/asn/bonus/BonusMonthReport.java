/*
 * Pairs a monthly bonus report header with two 64-bit money amounts in one required ASN.1
 * SEQUENCE, with the parts in the order header, iMoneyAll, iMoneyShare. encode, decode and print
 * each pass through the three parts in that order and let every part handle its own contents.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class BonusMonthReport implements ASN1Type {
   /**
    * All three parts start as empty objects because encode and decode use them directly, and
    * decode fills them in place.
    */
   public BonusMonthReportHdr header = new BonusMonthReportHdr();
   public com.eltezo.asn.common.XInt64 iMoneyAll = new com.eltezo.asn.common.XInt64();
   public com.eltezo.asn.common.XInt64 iMoneyShare = new com.eltezo.asn.common.XInt64();

   public BonusMonthReport() {
   } 

   /**
    * Makes a deep copy by passing each part to its own copy constructor, so the new report shares
    * no part object with arg.
    */
   public BonusMonthReport(BonusMonthReport arg) {
     this.header = new BonusMonthReportHdr(arg.header);
     this.iMoneyAll = new com.eltezo.asn.common.XInt64(arg.iMoneyAll);
     this.iMoneyShare = new com.eltezo.asn.common.XInt64(arg.iMoneyShare);
   }  

   /**
    * No part carries a tag, so only the field order tells the parts apart on the wire.
    */
   public void encode(ASN1Encoder enc) throws ASN1Exception {
     int seq_nr = enc.encodeSequence();
     header.encode(enc);
     iMoneyAll.encode(enc);
     iMoneyShare.encode(enc);
     enc.endOf(seq_nr);
   }

   /**
    * Reads the parts into the objects already held, in the same order encode wrote them.
    */
   public void decode(ASN1Decoder dec) throws ASN1Exception {
     int seq_nr = dec.decodeSequence();
     header.decode(dec);
     iMoneyAll.decode(dec);
     iMoneyShare.decode(dec);
     dec.endOf(seq_nr);
   }

   /**
    * Puts a comma after header and iMoneyAll, a newline after iMoneyShare, then the closing brace
    * at the caller's indent.
    */
   public void print(PrintStream os, int indent) {
     os.println("{ -- SEQUENCE --");
     for(int ii=0; ii<indent+2; ii++) os.print(' ');
     os.print("header = ");
     header.print(os, indent + 2);
     os.println(',');
     for(int ii=0; ii<indent+2; ii++) os.print(' ');
     os.print("iMoneyAll = ");
     iMoneyAll.print(os, indent + 2);
     os.println(',');
     for(int ii=0; ii<indent+2; ii++) os.print(' ');
     os.print("iMoneyShare = ");
     iMoneyShare.print(os, indent + 2);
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
} // BonusMonthReport
