/*
 * Wraps a single int that selects a document query column and carries it over ASN.1 as an
 * ENUMERATED value. The constants name columns 1 through 8; value is encoded and decoded as is,
 * and print writes only the bare number.
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

//---------------------------------------
//    class DeputizeDocumentColumns
//
//    入库单据， 查询字段枚举
//---------------------------------------
public class DeputizeDocumentColumns implements ASN1Type
{
    public static final int    IDOC = 1;                                     //单据号
    public static final int    IBRAND = 2;                                   //品牌ID
    public static final int    IVENDEE = 3;                                  //国招ID
    public static final int    IVENDER = 4;                                  //商家ID-供货商
    public static final int    ISTATUS = 5;                                  //单据状态
    public static final int    IQUANTITY = 6;                                //入库数量
    public static final int    ICTIME = 7;                                   //单据生成日期
    public static final int    IETIME = 8;                                   //单据终结日期
    /**
     * Meant to hold one of the constants above, but the no-arg constructor leaves it 0 and decode
     * stores whatever enumeration number arrives without a range check.
     */
    public int value;
    
    public DeputizeDocumentColumns(){}                                          //空结构构造起
    public DeputizeDocumentColumns(int  arg){value = arg;}                      //枚举构造起
    public DeputizeDocumentColumns(DeputizeDocumentColumns  arg){value = arg.value;}      //枚举克隆构造起
    
    //编码结构体  
    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        enc.encodeEnumeration(value);
    }

    //解码结构体
	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
        value = dec.decodeEnumeration ();
	}

	public void print(PrintStream os, int indent)
    {
        // indent is unused because the output is a single number, for example 6 for IQUANTITY.
        os.print(value);
    }
    public void print(PrintStream os)
    {
        print(os,0);
    }
    /**
     * Buffers print output in memory and decodes it with the platform default charset.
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
