/*
 * Keeps an ordered list of ExpressChildReport values and maps it to an ASN.1 SEQUENCE OF. encode
 * writes the elements in list order. decode appends each decoded element until the decoder signals
 * the end of the sequence. print and toString render the list as indented text.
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

public class ExpressChildReportList
  extends Vector
  implements ASN1Type
{

  public ExpressChildReportList()
  {
  }

  public ExpressChildReportList(ExpressChildReportList arg)
  {
    // Shares the element objects with arg rather than copying them.
    for(Enumeration e = arg.elements() ; e.hasMoreElements() ; ) {
      addElement((ExpressChildReport)e.nextElement());
    }
  }
 
  public void encode(ASN1Encoder enc) throws ASN1Exception
  { 
    int seq_of_nr = enc.encodeSequenceOf();
    for(Enumeration e = elements() ; e.hasMoreElements() ;) {
      ((ExpressChildReport)e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);


  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  { 
    int seq_of_nr = dec.decodeSequenceOf();
    while(!dec.endOf(seq_of_nr)) {
      ExpressChildReport tmp = new ExpressChildReport();
      tmp.decode(dec);
      addElement(tmp);
    }

  }

  public void print(PrintStream os,int indent)
  { 
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    // For two elements at indent 0 the output is the header line, then each element on a line
    // indented by two spaces, with a comma ending every element line but the last, then a final
    // line holding the closing brace; an empty list prints only the header and the brace.
    for(Enumeration e = elements() ; e.hasMoreElements() ;) {
      if(!nonePrinted)
        os.println(',');
      nonePrinted = false;
      int ii;
      for(ii=0 ; ii < indent+2 ; ii++) {  os.print(' '); }
      ((ExpressChildReport)e.nextElement()).print(os,indent+2);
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
