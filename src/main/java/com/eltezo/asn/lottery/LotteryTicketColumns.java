/*
 * Wraps a single int meant to be one of the constants below and encodes it as an ASN.1 ENUMERATED
 * value; print and toString show the raw number.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class LotteryTicketColumns
  implements ASN1Type
  {
//  constants
    public static final int IBRAND = 1;
    public static final int ILOTTERY = 2;
    public static final int ITICKET = 3;
    public static final int IUSER = 4;
    public static final int ICTIME = 5;
    public static final int IRTIME = 6;
    public static final int ITIME = 7;
    public static final int ILEVEL = 8;
    public static final int ICONTACT = 9;
    public static final int IMOBILE = 10;
    public static final int ILOCATION = 11;
    public static final int IDTIME = 12;
    public static final int IEMPLOYEE = 13;
    public static final int ICOMPANY = 14;
    public static final int ICODE = 15;
    public static final int IREASON = 16;
    
//  fields
    public int value;
    
//  constructor
    public LotteryTicketColumns()
    {
    }
    /**
     * The no-argument constructor leaves value at 0, which matches no constant.
     */
    public LotteryTicketColumns(int arg)
    {
      value = arg;
    }
    //  copy constructor
    public LotteryTicketColumns(LotteryTicketColumns arg)
    {
      value = arg.value;
    }
    
  //  ASN1Codable
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
      enc.encodeEnumeration(value);
    }
    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
      value = dec.decodeEnumeration();
    }
  //  Printable
    public void print(PrintStream os, int indent)
    {
      // Prints the bare number and ignores indent; for example, new
      // LotteryTicketColumns(IMOBILE).toString() gives "10".
      os.print(value);
    }
    public void print(PrintStream os)
    {
      print(os,0);
    }
  //  Object
    public String toString()
    {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream(baos);
      
      print(ps);
      
      ps.close();
      
      return baos.toString();
    }
  }
