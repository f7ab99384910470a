/*
 * Wraps one XInt64 as a single-field ASN.1 SEQUENCE and gives it encode, decode and an indented
 * text form. encode and decode must put the field between opening the sequence and the endOf call
 * that takes the number the opening returned. toString reuses print at indent 0.
 */
package com.eltezo.asn.file;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class LocalFileHdr
  implements 
   com.ibm.asn1.ASN1Type
 {
  public XInt64 iFile;

  public LocalFileHdr() {
    this.iFile = new com.eltezo.asn.common.XInt64();
  }

  /**
   * Requires arg to be non-null. The field is rebuilt through XInt64's copy constructor, so this
   * object gets its own XInt64 instance.
   */
  public LocalFileHdr(LocalFileHdr arg) {
    this.iFile = new com.eltezo.asn.common.XInt64(arg.iFile);
  }

  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    iFile.encode(enc);
    enc.endOf(seq_nr);
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    iFile.decode(dec);
    dec.endOf(seq_nr);
  }

  /**
   * At indent 0 the output is the header line, then two spaces and "iFile = " with the field
   * printed at indent 2, then a newline and a closing brace with no newline after it.
   */
  public void print(PrintStream os, int indent) {
    int ii;

    os.println("{ -- SEQUENCE --");

    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iFile = ");
    iFile.print(os, indent+2);
    os.println();

    for (ii=0; ii<indent; ii++) os.print(' ');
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
}
