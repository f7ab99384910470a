/*
 * Holds one column selector for the agency inventory report as a plain int and carries it over
 * ASN.1 as an ENUMERATED value; encode and decode move only that number, and print and toString
 * write it as a bare decimal.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Type;

/**
 * 代理物品库存对照表字段
 */
public
class    DeputizeInventoryReportColumns
   implements    ASN1Type
{
   //供货商ID
   public	static	final	int	IVENDEE	=	1;
   //库存ID
   public	static	final	int	IINVENTORY	=	2;
   public	static	final	int	IDEPOSIT	=	3;
   /**
    * The selected column code. It is not checked against the constants above, so any int is
    * encoded and any decoded enumeration is kept; the no-argument constructor leaves it 0, which
    * matches none of them.
    */
   public    int	value;

   public    DeputizeInventoryReportColumns ()
   {
   }

   public    DeputizeInventoryReportColumns (int arg)
   {
      value    =    arg;
   }

   public    DeputizeInventoryReportColumns (DeputizeInventoryReportColumns arg)
   {
      value    =    arg.value;
   }

   public    void    encode (com.ibm.asn1.ASN1Encoder enc)
      throws com.ibm.asn1.ASN1Exception
   {
      enc.encodeEnumeration (value);
   }

   public    void    decode (com.ibm.asn1.ASN1Decoder dec)
      throws com.ibm.asn1.ASN1Exception
   {
      value    =    dec.decodeEnumeration ();
   }

   public    void    print (java.io.PrintStream os, int indent)
   {
      os.print (value);
   }

   public    void    print (java.io.PrintStream os)
   {
      print (os, 0);
   }

   public    String    toString ()
   {
      java.io.ByteArrayOutputStream    baos    =    new java.io.ByteArrayOutputStream ();
      java.io.PrintStream              ps      =    new java.io.PrintStream (baos);
      print (ps);
      ps.close ();
      return    baos.toString ();
   }
}
