/*
 * Wraps one ENUMERATED value as a plain int, with named constants 1 through 15 for the listed
 * choices. encode and decode pass the int straight to the ASN.1 enumeration routines, and print
 * writes the bare number. No step checks that the value is one of the constants.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * ASN.1 ENUMERATED data type
 * <PRE>
MdseDocumentColumns ::= ENUMERATED
{
	iDoc                ( 1 ),
	iBrand              ( 2 ),
	iType               ( 3 ),
	iVender             ( 4 ),
	iVendee             ( 5 ),
	iRefDoc             ( 6 ),
	iQuantity           ( 7 ),
	iPQuantity          ( 8 ),
	iStatus             ( 9 ),
	iContact            ( 10 ),
	iMobile             ( 11 ),
	iLocation           ( 12 ),
	iCTime              ( 13 ),
	iETime              ( 14 ),
	iRemark             ( 15 )
}
</PRE>
 */
public class MdseDocumentColumns implements ASN1Type {
  /**
   * The no-arg constructor leaves this at 0, which matches none of the constants, so it should be
   * set before encoding.
   */
  public int value;
  public static final int IDOC = 1;
  public static final int IBRAND = 2;
  public static final int ITYPE = 3;
  public static final int IVENDER = 4;
  public static final int IVENDEE = 5;
  public static final int IREFDOC = 6;
  public static final int IQUANTITY = 7;
  public static final int IPQUANTITY = 8;
  public static final int ISTATUS = 9;
  public static final int ICONTACT = 10;
  public static final int IMOBILE = 11;
  public static final int ILOCATION = 12;
  public static final int ICTIME = 13;
  public static final int IETIME = 14;
  public static final int IREMARK = 15;
  public MdseDocumentColumns() {
  }
  public MdseDocumentColumns( int arg ) {
    value = arg;
  }
  public MdseDocumentColumns( MdseDocumentColumns arg ) {
    value = arg.value;
  }
  public void encode( ASN1Encoder enc ) throws ASN1Exception {
    enc.encodeEnumeration( value );
  }
  /**
   * Any int the decoder returns is stored as-is, so callers comparing it with the constants must
   * handle values outside 1 to 15.
   */
  public void decode( ASN1Decoder dec ) throws ASN1Exception {
    value = dec.decodeEnumeration();
  }
  /**
   * indent is unused because the value prints on one line; for example, a value of IQUANTITY
   * prints as 7.
   */
  public void print( PrintStream os, int indent ) {
    os.print( value );
  }
  public void print( PrintStream os ) {
    print( os, 0 );
  }
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream( baos );
    print( ps );
    ps.close();
    return baos.toString();
  }
}
