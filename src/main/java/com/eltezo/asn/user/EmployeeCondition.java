/*
 * Describes an employee search in which every field is optional: employee and employer numbers,
 * name, mobile and team as raw bytes, a row limit and an order list. encode writes only the
 * non-null fields, each under its own implicit tag numbered 0 to 6 in field order. decode checks
 * each tag in the same order and fills only the fields it finds. A null field therefore means "not
 * given" throughout. encode, decode and print must keep the same field order for the tags to line
 * up.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class EmployeeCondition implements ASN1Type {





  public BigInteger piEmployee;
  public BigInteger piEmployer;
  public byte pstrName[];
  public byte pstrMobile[];
  public byte pstrTeam[];
  public XDBRowLimit pLimit;
  public XDBOrderList plstOrder;


  /**
   * Every field must start at null, because decode only assigns fields whose tag is present, so
   * absent ones stay null.
   */
  public EmployeeCondition() {
    piEmployee = null;
    piEmployer = null;
    pstrName = null;
    pstrMobile = null;
    pstrTeam = null;
    pLimit = null;
    plstOrder = null;
  }


  /**
   * Null fields stay null. Byte arrays are cloned so that later edits to one object's bytes do not
   * show in the other. The limit and order list go through their copy constructors, and the
   * immutable BigIntegers are shared.
   */
  public EmployeeCondition(EmployeeCondition arg) {
    if (arg.piEmployee != null)
      piEmployee = arg.piEmployee;
    if (arg.piEmployer != null)
      piEmployer = arg.piEmployer;

    if (arg.pstrName != null) {
      pstrName = new byte[arg.pstrName.length];
      System.arraycopy(arg.pstrName, 0, this.pstrName, 0, arg.pstrName.length);
    }

    if (arg.pstrMobile != null) {
      pstrMobile = new byte[arg.pstrMobile.length];
      System.arraycopy(arg.pstrMobile, 0, this.pstrMobile, 0, arg.pstrMobile.length);
    }

    if (arg.pstrTeam != null) {
      pstrTeam = new byte[arg.pstrTeam.length];
      System.arraycopy(arg.pstrTeam, 0, this.pstrTeam, 0, arg.pstrTeam.length);
    }
    if (arg.pLimit != null)
      pLimit = new XDBRowLimit(arg.pLimit);
    if (arg.plstOrder != null)
      plstOrder = new XDBOrderList(arg.plstOrder);
  }


  public void encode(ASN1Encoder enc)
    throws ASN1Exception {
    int seq_nr = enc.encodeSequence();

    if (piEmployee != null) {
      // The implicit tag replaces the integer's own tag. That is how decode tells this field apart
      // from the employer number, which is also an integer.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2,0));
      enc.encodeInteger(piEmployee);

    }

    if (piEmployer != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2,1));
      enc.encodeInteger(piEmployer);

    }

    if (pstrName != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2,2));
      enc.encodeOctetString(pstrName);

    }

    if (pstrMobile != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2,3));
      enc.encodeOctetString(pstrMobile);

    }

    if (pstrTeam != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2,4));
      enc.encodeOctetString(pstrTeam);

    }

    if (pLimit != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2,5));
      pLimit.encode(enc);

    }

    if (plstOrder != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2,6));
      plstOrder.encode(enc);

    }

    enc.endOf(seq_nr);
  }


  public void decode(ASN1Decoder dec)
    throws ASN1Exception {
    int seq_nr = dec.decodeSequence();

    // When nextIsOptional returns true for a tag, that field is left untouched and the next tag is
    // tried. So a message holding only tags 2 and 5 sets just pstrName and pLimit.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,0))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2,0));
      this.piEmployee = dec.decodeInteger();
    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,1))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2,1));
      this.piEmployer = dec.decodeInteger();
    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,2))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2,2));
      this.pstrName = dec.decodeOctetString();
    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,3))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2,3));
      this.pstrMobile = dec.decodeOctetString();
    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,4))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2,4));
      this.pstrTeam = dec.decodeOctetString();
    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,5))) {
      // A fresh XDBRowLimit is made first because its decode fills an existing object. The
      // implicit tag is set just before that call so it applies to the limit's own outer element.
      this.pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2,5));
      this.pLimit.decode(dec);
    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,6))) {
      this.plstOrder = new XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2,6));
      this.plstOrder.decode(dec);
    }

    dec.endOf(seq_nr);
  }


  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");

    if (piEmployee != null) {
      int ii;
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("piEmployee = ");
      os.print(piEmployee.toString());
      os.println(',');
    }

    if (piEmployer != null) {
      int ii;
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("piEmployer = ");
      os.print(piEmployer.toString());
      os.println(',');
    }

    if (pstrName != null) {
      int ii;
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("pstrName = ");
      // Byte fields are shown in hex, not as text.
      os.print(Hex.toString(pstrName));
      os.println(',');
    }

    if (pstrMobile != null) {
      int ii;
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("pstrMobile = ");
      os.print(Hex.toString(pstrMobile));
      os.println(',');
    }

    if (pstrTeam != null) {
      int ii;
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("pstrTeam = ");
      os.print(Hex.toString(pstrTeam));
      os.println(',');
    }

    if (pLimit != null) {
      int ii;
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("pLimit = ");
      pLimit.print(os,indent+2);
      // Every present field except plstOrder ends its line with a comma.
      os.println(',');
    }

    if (plstOrder != null) {
      int ii;
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("plstOrder = ");
      plstOrder.print(os,indent+2);
      os.println();
    }

    int ii;
    for (ii = 0; ii < indent; ii++)
      os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os) {
    this.print(os, 0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
}
