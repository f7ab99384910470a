/*
 * Joins an ExpressChild, an ExpressBundle, two User values named transfer and receiver, and an
 * integer iStocking into one ASN.1 SEQUENCE. encode and decode walk the five elements in the same
 * fixed order with no tags, and each nested value is handled by its own encode or decode.
 * Reordering either method therefore breaks the other. print nests each member's own text form two
 * spaces deeper.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ExpressChildExt
	implements ASN1Type
{
  /**
   * All four nested objects start non-null because decode fills them in place and print calls them
   * without null checks.
   */
  public ExpressChild child = new ExpressChild();
  public ExpressBundle bundle = new ExpressBundle();
  public User transfer = new User();
  public User receiver = new User();
  public BigInteger iStocking;

  public ExpressChildExt()
  {
  }

  /**
   * Nested members are rebuilt through their own copy constructors, and iStocking, an immutable
   * BigInteger, is shared.
   */
  public ExpressChildExt(ExpressChildExt arg)
  {
    this.child = new ExpressChild(arg.child);
    this.bundle = new ExpressBundle(arg.bundle);
    this.transfer = new User(arg.transfer);
    this.receiver = new User(arg.receiver);
    this.iStocking = arg.iStocking;
  }

  public void encode(ASN1Encoder enc)
	 throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence();
    this.child.encode(enc);
    this.bundle.encode(enc);
    this.transfer.encode(enc);
    this.receiver.encode(enc);
    enc.encodeInteger(this.iStocking);
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec)
	 throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    this.child.decode(dec);
    this.bundle.decode(dec);
    this.transfer.decode(dec);
    this.receiver.decode(dec);
    this.iStocking = dec.decodeInteger();
    dec.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii = 0;
    while (ii < indent + 2) {
      os.print(' ');
      ii++;
    }
    os.print("child = ");
    this.child.print(os, indent + 2);
    os.println(',');

    ii = 0;
    while (ii < indent + 2) {
      os.print(' ');
      ii++;
    }
    os.print("bundle = ");
    this.bundle.print(os, indent + 2);
    os.println(',');

    ii = 0;
    while (ii < indent + 2) {
      os.print(' ');
      ii++;
    }
    os.print("transfer = ");
    this.transfer.print(os, indent + 2);
    os.println(',');

    ii = 0;
    while (ii < indent + 2) {
      os.print(' ');
      ii++;
    }
    os.print("receiver = ");
    this.receiver.print(os, indent + 2);
    os.println(',');
    ii = 0;
    while (ii < indent + 2) {
      os.print(' ');
      ii++;
    }
    // iStocking is printed last, so its line ends with a plain newline instead of a comma. Its
    // toString call requires the value to be set.
    os.print("iStocking = ");
    os.print(this.iStocking.toString());
    os.println();

    ii = 0;
    while (ii < indent) {
      os.print(' ');
      ii++;
    }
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
