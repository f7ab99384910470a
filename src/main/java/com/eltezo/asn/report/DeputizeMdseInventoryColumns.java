/*
 * Selects one column of the commissioned merchandise inventory report by code and sends it over
 * ASN.1 as ENUMERATED. The class only carries the int: encode, decode, print and toString move or
 * show that number unchanged.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Type;

/**
 * 委托物品库存对照表字段
 */
public
class    DeputizeMdseInventoryColumns
   implements    ASN1Type
{
   //供货商（供货模式下填写供货商信息）
   public    static    final    int    IVENDEE    =    1;
   //收货商（交货模式下填写收货商信息）
   public    static    final    int    IVENDER    =    2;
   //品牌ID
   public    static    final    int    IBRAND    =    3;
   //供货量
   public    static    final    int    IQUANTITY    =    4;
   //开始日期
   public    static    final    int    ICTIME    =    5;
   //截止日期
   public    static    final    int    IETIME    =    6;
   //物品ID
   public    static    final    int    IMDSEID    =    7;
   //物品类型
   public    static    final    int    IMDSETYPE    =    8;
   //物品审核批次ID
   public    static    final    int    IMDSEAPPROVAL    =    9;
   //物品审核品牌ID
   public    static    final    int    IMDSEBRAND    =    10;
   //物品名称
   public    static    final    int    IMDSENAME    =    11;
   //进价
   public    static    final    int    IMDSEECOST    =    12;
   //售价
   public    static    final    int    IMDSERCOST    =    13;
   //物品照片
   public    static    final    int    IMSDELOGO    =    14;
   //物品包装
   public    static    final    int    IMDSEANIMATION    =    15;
   //详细描述
   public    static    final    int    IMDSEDETAIL    =    16;
   //简单描述
   public    static    final    int    IMDSEDESC    =    17;
   //库存
   public    static    final    int    IINVENTORY    =    18;
   /**
    * The selected column code, expected to be one of the constants 1 to 18. No check is made, so
    * any int is encoded and any decoded enumeration is kept, and the no-argument constructor
    * leaves 0, which names no column.
    */
   public    int            value;

   public    DeputizeMdseInventoryColumns ()
   {
   }

   public    DeputizeMdseInventoryColumns (int arg)
   {
      value    =    arg;
   }

   /**
    * Copies the code from arg; arg must not be null.
    */
   public    DeputizeMdseInventoryColumns (DeputizeMdseInventoryColumns arg)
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

   /**
    * Writes the bare number and ignores indent, so IINVENTORY prints as 18.
    */
   public    void    print (java.io.PrintStream os, int indent)
   {
      os.print (value);
   }

   public    void    print (java.io.PrintStream os)
   {
      print (os, 0);
   }

   /**
    * Returns the same digits print writes, for example "18" for IINVENTORY.
    */
   public    String    toString ()
   {
      java.io.ByteArrayOutputStream    baos    =    new java.io.ByteArrayOutputStream ();
      java.io.PrintStream              ps      =    new java.io.PrintStream (baos);
      print (ps);
      ps.close ();
      return    baos.toString ();
   }
}
