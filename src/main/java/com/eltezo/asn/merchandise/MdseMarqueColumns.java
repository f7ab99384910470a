/*
 * Wraps a single int that is sent as an ASN.1 ENUMERATED, with the constants 1 to 5 as its listed
 * values; encode, decode and print all act on the plain number.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseMarqueColumns implements ASN1Type
{
 public static final int IMDSE  = 1;
 public static final int IMARQUE  = 2;
 public static final int INAME  = 3;
 public static final int IIMAGE  = 4;
 public static final int IDESC  = 5;
 public int value;

/**
 * Leaves value at 0, which matches none of the constants.
 */
public MdseMarqueColumns ()
{
}

public MdseMarqueColumns (int arg)
{
   value = arg;
}

public MdseMarqueColumns (MdseMarqueColumns arg)
{
   value = arg.value;
}

public void encode (ASN1Encoder enc) throws ASN1Exception
{
   enc.encodeEnumeration(value);
}

public void decode (ASN1Decoder dec) throws ASN1Exception
{
   // The number is stored as received; nothing here limits it to 1..5.
   value = dec.decodeEnumeration();
}

public void print (PrintStream os, int indent)
{
   // Prints only the bare number, for example 3 for INAME, and ignores indent.
   os.print(value);
}

public void print (PrintStream os)
{
   print(os, 0);
}

public String toString ()
{
   ByteArrayOutputStream baos = new ByteArrayOutputStream();
   PrintStream ps = new PrintStream(baos);
   print(ps);
   ps.close();
   return baos.toString();
}

};
