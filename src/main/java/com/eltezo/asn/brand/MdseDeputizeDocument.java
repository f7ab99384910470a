/*
 * Defines the deputize document record and converts it to and from an ASN.1 SEQUENCE. The record
 * holds a nested header, two integer ids, five byte-string fields, three 64-bit values, a status,
 * a creation date, two optional tagged fields and a trailing remark. encode and decode walk the
 * fields in one fixed order, so both must change together, and only piEmployee and piETime may be
 * absent. The copy constructor copies each byte array into a new one, and print and toString show
 * the byte fields as hex.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

// 委托单据的数据结构定义。

public class MdseDeputizeDocument implements ASN1Type {
  /**
   * Nested objects are created up front because decode fills them in place rather than replacing
   * them. A null here would make decode throw NullPointerException.
   */
  public MdseDeputizeDocumentHdr header = new MdseDeputizeDocumentHdr();
  public BigInteger iVender;
  public BigInteger iBrand;
  /**
   * decode replaces each byte-string field with the array the decoder returns. These fields must
   * be non-null before copying, because the copy constructor reads their length.
   */
  public byte[] strName;
  public byte[] strMobile;
  public byte[] strWeChat;
  public byte[] strAddress;
  public byte[] strIDCode;
  public XInt64 iIDImage = new XInt64();
  public XInt64 iSelfImage = new XInt64();
  public XInt64 iTransShot = new XInt64();
  public MdseDeputizeDocumentStatus iStatus = new MdseDeputizeDocumentStatus();
  public XDate iCTime = new XDate();
  /**
   * Optional fields: null means absent, and encode writes each one only when it is set.
   */
  public BigInteger piEmployee = null;
  public XDate piETime = null;
  public byte[] strRemark;

  public MdseDeputizeDocument() {}

  public MdseDeputizeDocument(MdseDeputizeDocument arg) {
    header = new MdseDeputizeDocumentHdr(arg.header);
    iVender = arg.iVender;
    iBrand = arg.iBrand;
    // Each byte array is copied into a new array, so changes to the copy's bytes do not reach arg.
    strName = new byte[arg.strName.length];
    System.arraycopy(arg.strName, 0, strName, 0, arg.strName.length);
    strMobile = new byte[arg.strMobile.length];
    System.arraycopy(arg.strMobile, 0, strMobile, 0, arg.strMobile.length);
    strWeChat = new byte[arg.strWeChat.length];
    System.arraycopy(arg.strWeChat, 0, strWeChat, 0, arg.strWeChat.length);
    strAddress = new byte[arg.strAddress.length];
    System.arraycopy(arg.strAddress, 0, strAddress, 0, arg.strAddress.length);
    strIDCode = new byte[arg.strIDCode.length];
    System.arraycopy(arg.strIDCode, 0, strIDCode, 0, arg.strIDCode.length);
    iIDImage = new XInt64(arg.iIDImage);
    iSelfImage = new XInt64(arg.iSelfImage);
    iTransShot = new XInt64(arg.iTransShot);
    iStatus = new MdseDeputizeDocumentStatus(arg.iStatus);
    iCTime = new XDate(arg.iCTime);
    // Optional fields stay null in the copy when they are absent in arg.
    if(arg.piEmployee != null) piEmployee = arg.piEmployee;
    if(arg.piETime != null) piETime = new XDate(arg.piETime);
    strRemark = new byte[arg.strRemark.length];
    System.arraycopy(arg.strRemark, 0, strRemark, 0, arg.strRemark.length);
  }

  public void encode(final ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    // The header is written first inside this sequence, and decode reads it first as well.
    header.encode(enc);
    enc.encodeInteger(iVender);
    enc.encodeInteger(iBrand);
    enc.encodeOctetString(strName);
    enc.encodeOctetString(strMobile);
    enc.encodeOctetString(strWeChat);
    enc.encodeOctetString(strAddress);
    enc.encodeOctetString(strIDCode);
    iIDImage.encode(enc);
    iSelfImage.encode(enc);
    iTransShot.encode(enc);
    iStatus.encode(enc);
    iCTime.encode(enc);
    if(piEmployee != null) {
      // Tags 0 and 1 belong to this SEQUENCE only and are numbered apart from the tags in
      // MdseDeputizeCondition.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piEmployee);
    }
    if(piETime != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      piETime.encode(enc);
    }
    // strRemark follows the optional fields, so the decoder can reach it only after checking for
    // tags 0 and 1.
    enc.encodeOctetString(strRemark);
    enc.endOf(seq_nr);
  }

  public void decode(final ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    // Decodes into the existing header object. The XInt64, status and XDate fields below are
    // filled in place the same way.
    header.decode(dec);
    iVender = dec.decodeInteger();
    iBrand = dec.decodeInteger();
    strName = dec.decodeOctetString();
    strMobile = dec.decodeOctetString();
    strWeChat = dec.decodeOctetString();
    strAddress = dec.decodeOctetString();
    strIDCode = dec.decodeOctetString();
    iIDImage.decode(dec);
    iSelfImage.decode(dec);
    iTransShot.decode(dec);
    iStatus.decode(dec);
    iCTime.decode(dec);
    // Absent optional fields keep their previous values, because nothing resets them to null.
    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piEmployee = dec.decodeInteger();
    }
    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
      // A new XDate is created here because piETime starts as null.
      piETime = new XDate();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piETime.decode(dec);
    }
    strRemark = dec.decodeOctetString();
    dec.endOf(seq_nr);
  }

  /**
   * Required fields are always printed, so iVender and iBrand must be set or toString throws. Byte
   * fields appear as hex through Hex.toString, and optional fields appear only when non-null.
   */
  public void print(final PrintStream os, int indent) {
    int ii;
    os.println("{ -- SEQUENCE --");
    for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
    { os.print("header = "); header.print(os, indent + 2); os.println(','); }
    for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
    { os.print("iVender = "); os.print(iVender.toString()); os.println(','); }
    for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
    { os.print("iBrand = "); os.print(iBrand.toString()); os.println(','); }
    for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
    { os.print("strName = "); os.print(Hex.toString(strName)); os.println(','); }
    for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
    { os.print("strMobile = "); os.print(Hex.toString(strMobile)); os.println(','); }
    for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
    { os.print("strWeChat = "); os.print(Hex.toString(strWeChat)); os.println(','); }
    for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
    { os.print("strAddress = "); os.print(Hex.toString(strAddress)); os.println(','); }
    for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
    { os.print("strIDCode = "); os.print(Hex.toString(strIDCode)); os.println(','); }
    for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
    { os.print("iIDImage = "); iIDImage.print(os, indent + 2); os.println(','); }
    for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
    { os.print("iSelfImage = "); iSelfImage.print(os, indent + 2); os.println(','); }
    for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
    { os.print("iTransShot = "); iTransShot.print(os, indent + 2); os.println(','); }
    for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
    { os.print("iStatus = "); iStatus.print(os, indent + 2); os.println(','); }
    for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
    { os.print("iCTime = "); iCTime.print(os, indent + 2); os.println(','); }
    if(piEmployee != null) {
      for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
      { os.print("piEmployee = "); os.print(piEmployee.toString()); os.println(','); }
    }
    if(piETime != null) {
      for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
      { os.print("piETime = "); piETime.print(os, indent + 2); os.println(','); }
    }
    // Only the remark, which always comes last, ends without a comma.
    for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
    { os.print("strRemark = "); os.print(Hex.toString(strRemark)); os.println(); }
    // The closing brace lines up with indent and gets no newline.
    for(ii = 0; ii < (indent + 0); ii++) os.print(' ');
    os.print('}');
  }

  public void print(final PrintStream os) {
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
