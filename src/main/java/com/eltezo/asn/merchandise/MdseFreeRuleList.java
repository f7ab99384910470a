/*
 * Holds MdseFreeRule elements in a Vector and carries them as one ASN.1 SEQUENCE OF. encode writes
 * each element in list order between encodeSequenceOf and endOf. decode reads elements until the
 * decoder reports the end of that frame. print and toString render the same elements as indented
 * text, and each element encodes and prints itself.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class MdseFreeRuleList extends Vector implements ASN1Type
{

public MdseFreeRuleList ()
{
   super();
}

/**
 * The new list holds the same MdseFreeRule objects as arg, not copies of them; any element of
 * another type in arg throws ClassCastException at the cast.
 */
public MdseFreeRuleList (MdseFreeRuleList arg)
{
   super();
   for (Enumeration e = arg.elements(); e.hasMoreElements();)
      addElement((MdseFreeRule)e.nextElement());
}

public void encode (ASN1Encoder enc) throws ASN1Exception
{
   int seq_of_nr = enc.encodeSequenceOf();
   { for (Enumeration e = elements(); e.hasMoreElements();)   ((MdseFreeRule)e.nextElement()).encode(enc);
   }
   enc.endOf(seq_of_nr);
}

public void decode (ASN1Decoder dec) throws ASN1Exception
{
   int seq_of_nr = dec.decodeSequenceOf();
   // Each decoded rule is appended after whatever the list already holds, so decode into an empty
   // list to get only the received elements.
   while (!dec.endOf(seq_of_nr)) 
   {
      MdseFreeRule tmp;
      tmp = new MdseFreeRule();
      tmp.decode(dec);
      addElement(tmp);
   }
}

public void print (PrintStream os, int indent)
{
   boolean nonePrinted = true;
   os.println("{ -- SEQUENCE OF --");
   // A comma goes before every element but the first and a newline after the last; for two
   // elements at indent 0 the output is "{ -- SEQUENCE OF --", "  a,", "  b", "}".
   for (Enumeration e = elements(); e.hasMoreElements();)
   {
      if (!nonePrinted)
         os.println(',');
      nonePrinted = false;
      for (int ii = 0; ii < indent + 2; ii++)
         os.print(' ');
      ((MdseFreeRule)e.nextElement()).print(os, indent + 2);
      if (! e.hasMoreElements())
         os.println();
   }
   for (int ii = 0; ii < indent; ii++)
      os.print(' ');
   os.print('}');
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
