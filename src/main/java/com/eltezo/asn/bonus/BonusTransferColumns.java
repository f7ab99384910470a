/*
 * Names the columns of a bonus transfer as integer constants and carries one chosen column as an
 * ASN.1 ENUMERATED value.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class BonusTransferColumns
implements ASN1Type
{
   /**
    * The constants run from 1 to 7. A default-constructed object holds 0, which matches none of
    * them.
    */
   public static final int ITRANSFER = 1;
   public static final int IUSER = 2;
   public static final int IDTYPE = 3;
   public static final int ICODE = 4;
   public static final int IBONUS = 5;
   public static final int ICTIME = 6;
   public static final int IETIME = 7;
   
   public int value;
   
   public BonusTransferColumns()
   {
   }
   
   public BonusTransferColumns (int arg)
   {
      this.value = arg;
   }
   
   public BonusTransferColumns (BonusTransferColumns arg)
   {
      this.value = arg.value;
   }
   
   public void encode (ASN1Encoder enc) throws ASN1Exception
   {
      enc.encodeEnumeration (this.value);
   }
   
   public void decode (ASN1Decoder dec) throws ASN1Exception
   {
      // The decoded integer is stored as is, with no check against the constants above.
      this.value = dec.decodeEnumeration();
   }
   
   public void print (PrintStream os, int indent)
   {
      // Only the number is printed; indent goes unused because there is nothing nested.
      os.print (this.value);
   }
   
   public void print (PrintStream os)
   {
      this.print (os, 0);
   }
   
   public String toString()
   {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream (baos);
      this.print (ps);
      ps.close();
      return baos.toString();
   }
}
