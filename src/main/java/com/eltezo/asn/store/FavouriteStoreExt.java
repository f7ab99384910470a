/*
 * Bundles a FavouriteStore with a VirtualStore and a User, and moves them as one ASN.1 SEQUENCE,
 * encoding and decoding favourite, store and keeper in that fixed order. All three components
 * exist from construction, so decode overwrites them in place. print nests each component's text
 * two spaces deeper than the caller's indent, and toString captures the output.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.eltezo.asn.user.User;

public class FavouriteStoreExt
  implements com.ibm.asn1.ASN1Type
{
  public FavouriteStore favourite = new FavouriteStore();
  public VirtualStore store = new VirtualStore();
  public User keeper = new User();

  public FavouriteStoreExt()
  {
  }

  /**
   * Each component is rebuilt through its own copy constructor. For favourite, that means the
   * reason bytes are copied and the immutable priority is shared.
   */
  public FavouriteStoreExt(FavouriteStoreExt arg)
  {
    favourite = new FavouriteStore(arg.favourite);
    store = new VirtualStore(arg.store);
    keeper = new User(arg.keeper);
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence();
    favourite.encode(enc);
    store.encode(enc);
    keeper.encode(enc);
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    favourite.decode(dec);
    store.decode(dec);
    keeper.decode(dec);
    dec.endOf(seq_nr);
  }

  public void print(java.io.PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("favourite = ");
    favourite.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("store = ");
    store.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("keeper = ");
    keeper.print(os, indent + 2);
    os.println();
    for (ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(java.io.PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
