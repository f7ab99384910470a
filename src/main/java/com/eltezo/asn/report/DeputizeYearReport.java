/*
 * Holds twelve 64-bit monthly values and converts them to and from an ASN.1 SEQUENCE through the
 * ASN1Encoder and ASN1Decoder passed in, with an indented text form. encode and decode walk the
 * fields in the same fixed order, iMonth01 through iMonth12, so both sides depend on that order
 * rather than on names. print builds the text form and toString captures print's output in a
 * string. Each field is an XInt64 that does its own encoding, decoding and printing.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class DeputizeYearReport implements ASN1Type
{
  /**
   * One value per month; the numeric suffix matches both its position in the encoded sequence and
   * its label in print.
   */
  public       XInt64    iMonth01;         // int64
  public       XInt64    iMonth02;         // int64
  public       XInt64    iMonth03;         // int64
  public       XInt64    iMonth04;         // int64
  public       XInt64    iMonth05;         // int64
  public       XInt64    iMonth06;         // int64
  public       XInt64    iMonth07;         // int64
  public       XInt64    iMonth08;         // int64
  public       XInt64    iMonth09;         // int64
  public       XInt64    iMonth10;         // int64
  public       XInt64    iMonth11;         // int64
  public       XInt64    iMonth12;         // int64
  
  /**
   * Creates every field as a fresh XInt64, so decode can fill them in place and none is null when
   * encode or print run.
   */
  public DeputizeYearReport()
  {
    iMonth01         = new XInt64();
    iMonth02         = new XInt64();
    iMonth03         = new XInt64();
    iMonth04         = new XInt64();
    iMonth05         = new XInt64();
    iMonth06         = new XInt64();
    iMonth07         = new XInt64();
    iMonth08         = new XInt64();
    iMonth09         = new XInt64();
    iMonth10         = new XInt64();
    iMonth11         = new XInt64();
    iMonth12         = new XInt64();
  }

  /**
   * Builds a new XInt64 from each of arg's fields, so this object never holds the same XInt64
   * instances as arg; arg and all its fields must be non-null.
   */
  public DeputizeYearReport(DeputizeYearReport arg)
  {
    iMonth01         = new XInt64(arg.iMonth01);
    iMonth02         = new XInt64(arg.iMonth02);
    iMonth03         = new XInt64(arg.iMonth03);
    iMonth04         = new XInt64(arg.iMonth04);
    iMonth05         = new XInt64(arg.iMonth05);
    iMonth06         = new XInt64(arg.iMonth06);
    iMonth07         = new XInt64(arg.iMonth07);
    iMonth08         = new XInt64(arg.iMonth08);
    iMonth09         = new XInt64(arg.iMonth09);
    iMonth10         = new XInt64(arg.iMonth10);
    iMonth11         = new XInt64(arg.iMonth11);
    iMonth12         = new XInt64(arg.iMonth12);
  }

  /**
   * Opens a sequence, writes the twelve values in month order, then closes it with the handle that
   * encodeSequence returned; the order must stay in step with decode.
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int                      seq_nr;

    seq_nr                   = enc.encodeSequence();
    iMonth01.encode(enc);                              // int64
    iMonth02.encode(enc);                              // int64
    iMonth03.encode(enc);                              // int64
    iMonth04.encode(enc);                              // int64
    iMonth05.encode(enc);                              // int64
    iMonth06.encode(enc);                              // int64
    iMonth07.encode(enc);                              // int64
    iMonth08.encode(enc);                              // int64
    iMonth09.encode(enc);                              // int64
    iMonth10.encode(enc);                              // int64
    iMonth11.encode(enc);                              // int64
    iMonth12.encode(enc);                              // int64
    enc.endOf(seq_nr);
  }

  /**
   * Reads the sequence in the same order encode writes it, decoding into the existing XInt64
   * objects rather than replacing them, and closes it with the handle from decodeSequence.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int                      seq_nr;

    seq_nr                   = dec.decodeSequence();
    iMonth01.decode(dec);                              // int64
    iMonth02.decode(dec);                              // int64
    iMonth03.decode(dec);                              // int64
    iMonth04.decode(dec);                              // int64
    iMonth05.decode(dec);                              // int64
    iMonth06.decode(dec);                              // int64
    iMonth07.decode(dec);                              // int64
    iMonth08.decode(dec);                              // int64
    iMonth09.decode(dec);                              // int64
    iMonth10.decode(dec);                              // int64
    iMonth11.decode(dec);                              // int64
    iMonth12.decode(dec);                              // int64
    dec.endOf(seq_nr);
  }

  /**
   * Writes the header line, then each field on its own line after indent+2 spaces with a trailing
   * comma, then the closing brace after indent spaces with no newline, so an enclosing printer can
   * add its own separator. With indent 0 the output starts '{ -- SEQUENCE --', continues '
   * iMonth01 = ...,' and ends with '}'.
   */
  public void print(PrintStream os, int indent)
  {
    int                      ii;
    os.println("{ -- SEQUENCE --");
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iMonth01 = ");
    iMonth01.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iMonth02 = ");
    iMonth02.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iMonth03 = ");
    iMonth03.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iMonth04 = ");
    iMonth04.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iMonth05 = ");
    iMonth05.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iMonth06 = ");
    iMonth06.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iMonth07 = ");
    iMonth07.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iMonth08 = ");
    iMonth08.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iMonth09 = ");
    iMonth09.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iMonth10 = ");
    iMonth10.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iMonth11 = ");
    iMonth11.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iMonth12 = ");
    iMonth12.print(os, indent+2);
    // No comma after the last field; the line break puts the closing brace on its own line.
    os.println();
    for (ii=0; ii<indent; ii++) { os.print(' '); };
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  /**
   * Renders print's output at indent 0 into an in-memory buffer; closing the PrintStream flushes
   * it before the bytes become a String in the platform default charset.
   */
  public String toString()
  {
    ByteArrayOutputStream    baos;
    PrintStream              ps;

    baos                     = new ByteArrayOutputStream();
    ps                       = new PrintStream(baos);
    print(ps);
    ps.close();
    return(baos.toString());
  }
}
