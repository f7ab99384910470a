/*
 * Holds an ordered, growable list of ExpressChild values and maps it to an ASN.1 SEQUENCE OF.
 * encode writes each element in list order between encodeSequenceOf and endOf. decode reads
 * elements until the decoder reports the end of the sequence and appends them. print and toString
 * render the same list as indented text.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class ExpressChildList
  extends Vector
  implements ASN1Type
{

  public ExpressChildList()
  {
  }

  public ExpressChildList(ExpressChildList arg)
  {
    // Copies element references, not the elements, so both lists share the same ExpressChild
    // objects; an element of arg that is not an ExpressChild throws ClassCastException.
    for(Enumeration e = arg.elements() ; e.hasMoreElements() ; ) {
      addElement((ExpressChild)e.nextElement());
    }
  }
 
  public void encode(ASN1Encoder enc) throws ASN1Exception
  { 
    int seq_of_nr = enc.encodeSequenceOf();
    for(Enumeration e = elements() ; e.hasMoreElements() ;) {
      ((ExpressChild)e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);


  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  { 
    int seq_of_nr = dec.decodeSequenceOf();
    // New elements are appended after any already held, so decoding into a non-empty list keeps
    // its earlier entries.
    while(!dec.endOf(seq_of_nr)) {
      ExpressChild tmp = new ExpressChild();
      tmp.decode(dec);
      addElement(tmp);
    }

  }

  public void print(PrintStream os,int indent)
  { 
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    for(Enumeration e = elements() ; e.hasMoreElements() ;) {
      if(!nonePrinted)
        os.println(',');
      nonePrinted = false;
      int ii;
      for(ii=0 ; ii < indent+2 ; ii++) {  os.print(' '); }
      ((ExpressChild)e.nextElement()).print(os,indent+2);
      if (!e.hasMoreElements()) {
        os.println();
      }
    }
    for(int ii=0 ; ii < indent ; ii++) { os.print(' '); }
    os.print('}');

  }

   public void print(PrintStream os)
   {
    print(os,0);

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
