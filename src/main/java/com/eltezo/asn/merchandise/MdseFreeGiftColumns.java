/*
 * Wraps a single int that names one column of the free-gift record and exchanges it as an ASN.1
 * ENUMERATED value. The constants give the known column numbers 1 through 6.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * 赠品列号列表
 */
public class MdseFreeGiftColumns implements ASN1Type {
  /** [ENUMERATION] nGift */
  public static final int IGIFT = 1;
  /** [ENUMERATION] nName */
  public static final int INAME = 2;
  /** [ENUMERATION] iMdse */
  public static final int IMDSE = 3;
  /** [ENUMERATION] iXMdse */
  public static final int IXMDSE = 4;
  /** [ENUMERATION] iSTime */
  public static final int ISTIME = 5;
  /** [ENUMERATION] iETime */
  public static final int IETIME = 6;

  /** Value */
  public int value;

  /**
   * The no-arg form leaves value at 0, which matches none of the constants.
   */
  public MdseFreeGiftColumns() { super(); }
  /**
   * Takes any int without checking it against the constants.
   */
  public MdseFreeGiftColumns(int value) { this.value = value; }
  public MdseFreeGiftColumns(MdseFreeGiftColumns param) {
    super();
    this.value = param.value;
  }

  /**
   * [METHOD] Encode this MdseFreeGiftColumns value.
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    enc.encodeEnumeration(value);
  }

  /**
   * [METHOD] Decode this MdseFreeGiftColumns value.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    // Whatever number the decoder yields is stored unchecked. print likewise writes the raw
    // number, not a constant name.
    value = dec.decodeEnumeration();
  }

  /**
   * [METHOD] Print this MdseFreeGiftColumns value.
   */
  public void print(PrintStream os, int indent) {
    os.print(value);
  }
  public void print(PrintStream os) { print(os, 0); }
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
