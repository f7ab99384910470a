/*
 * Models one secure code record as an ASN.1 SEQUENCE made of a header, the QR code bytes, two
 * optional integers, a holder integer and a status. encode, decode and print all walk these fields
 * in the same fixed order, and decode fills the header and status objects that the constructor
 * allocates. Because the order has to match field for field, encode and decode must always change
 * together.
 */
package com.eltezo.asn.scode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class SecureCode implements ASN1Type
{
  public SecureCodeHdr header;
  public byte[] strQRCode;
  public BigInteger piMdse;
  public BigInteger piMarque;
  public BigInteger iHolder;
  public SecureCodeStatus iStatus;

  /**
   * strQRCode and iHolder stay null here. The copy constructor reads strQRCode.length and print
   * calls iHolder.toString, so both must be set before either is used.
   */
  public SecureCode()
  {
    header = new SecureCodeHdr();
    piMdse = null;
    piMarque = null;
    iStatus = new SecureCodeStatus();
  }

  public SecureCode(SecureCode arg)
  {
    header = new SecureCodeHdr(arg.header);
    // The QR bytes are copied into a new array, so later edits to arg's array do not reach this
    // object. The BigInteger fields are shared, which causes no trouble because BigInteger is
    // immutable.
    strQRCode = new byte[arg.strQRCode.length];
    System.arraycopy(arg.strQRCode, 0, strQRCode, 0, arg.strQRCode.length);
    if (arg.piMdse != null)
      piMdse = arg.piMdse;
    if (arg.piMarque != null)
      piMarque = arg.piMarque;
    iHolder = arg.iHolder;
    iStatus = new SecureCodeStatus(arg.iStatus);
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence(); 
    header.encode(enc);
    enc.encodeOctetString(strQRCode);
    if (piMdse != null )
    {
      // The optional integers carry context tags 0 and 1 in place of the INTEGER tag. That is what
      // lets the decoder tell them apart from the iHolder INTEGER that always follows. A null
      // value writes nothing.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piMdse);
    }
    if (piMarque != null )
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      enc.encodeInteger(piMarque);
    }
    enc.encodeInteger(iHolder);
    iStatus.encode(enc);
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence(); 
    header.decode(dec);
    strQRCode = dec.decodeOctetString();
    // The value is read only when nextIsOptional reports that the next element carries tag [0].
    // When the field is absent, piMdse keeps whatever it already held, which is null for a new
    // instance but may be an earlier value in a reused one.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
    {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piMdse = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
    {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piMarque = dec.decodeInteger();
    }
    iHolder = dec.decodeInteger();
    iStatus.decode(dec);
    dec.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("header = ");
    header.print(os, indent+2);
    os.println(',');
    
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("strQRCode = ");
    os.print(Hex.toString(strQRCode));
    os.println(',');
    
    if( piMdse != null ){
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("piMdse = ");
      os.print(piMdse.toString());
      os.println(',');
    }
    if( piMarque != null ){
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("piMarque = ");
      os.print(piMarque.toString());
      os.println(',');
    }
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iHolder = ");
    os.print(iHolder.toString());
    os.println(',');
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iStatus = ");
    iStatus.print(os, indent+2);
      
    // Ends the iStatus line without a comma because it is the last field printed.
    os.println();
    for (ii=0; ii<indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
