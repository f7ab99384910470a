/*
 * Holds an ordered list of StafferDayWorkloadReport values and maps it to and from an ASN.1
 * SEQUENCE OF. encode and decode open one SEQUENCE OF, hand every element to the report's own
 * encode or decode, and close it with the matching endOf. print builds a readable dump that
 * toString reuses.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class StafferDayWorkloadReportList extends Vector implements ASN1Type
{
  public StafferDayWorkloadReportList()
  {
  }

  /**
   * Elements are added by reference and not duplicated, so a report changed through one list shows
   * the change in the other.
   */
  public StafferDayWorkloadReportList(StafferDayWorkloadReportList arg)
  {
    for (Enumeration e=arg.elements(); e.hasMoreElements(); )
      addElement((StafferDayWorkloadReport)((StafferDayWorkloadReport)e.nextElement()));
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_of_nr = enc.encodeSequenceOf();
    
    for (Enumeration e=elements(); e.hasMoreElements(); )
      ((StafferDayWorkloadReport)e.nextElement()).encode(enc);

    enc.endOf(seq_of_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_of_nr = dec.decodeSequenceOf();
    // Appends to what the list already holds, so decoding into a non-empty list keeps the old
    // elements in front of the decoded ones.
    while (!dec.endOf(seq_of_nr))
    {
      StafferDayWorkloadReport tmp = new StafferDayWorkloadReport();
      tmp.decode(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int indent)
  {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    for (Enumeration e=elements(); e.hasMoreElements(); )
    {
      // Each element after the first is preceded by a comma and newline. Two elements at indent 0
      // give "{ -- SEQUENCE OF --", "  A,", "  B", "}". An empty list prints only the header line
      // and "}".
      if (!nonePrinted) os.println(',');
      nonePrinted = false;

      for (int ii=0; ii<indent+2; ii++) os.print(' ');
      ((StafferDayWorkloadReport)e.nextElement()).print(os, indent+2);
      
      if (!e.hasMoreElements())
        os.println();
    }
    for (int ii=0; ii<indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // Closing the PrintStream flushes it, and baos then turns the bytes into a String using the
    // platform default charset.
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
