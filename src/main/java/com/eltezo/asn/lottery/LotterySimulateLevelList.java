/*
 * Keeps an ordered list of LotterySimulateLevel items and encodes it as an ASN.1 SEQUENCE OF, one
 * element per item in list order. decode appends each item it reads, print lists the items
 * separated by commas, and toString captures print's output.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class LotterySimulateLevelList
  extends Vector
  implements ASN1Type
  {
  //  constructor
    public LotterySimulateLevelList()
    {
    }
    //  copy constructor (elements are shared, not copied)
    public LotterySimulateLevelList(LotterySimulateLevelList arg)
    {
      // Every element is cast to LotterySimulateLevel, so any other object added to this raw
      // Vector makes copying, encoding or printing throw ClassCastException.
      for (Enumeration e = arg.elements(); e.hasMoreElements();)
        addElement((LotterySimulateLevel)e.nextElement());
    }
  //  ASN1Codable
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
      int seq_of_nr = enc.encodeSequenceOf();
      
      for (Enumeration e = elements(); e.hasMoreElements();)
      {
        ((LotterySimulateLevel)e.nextElement()).encode(enc);
      }
      
      enc.endOf(seq_of_nr);
    }
    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
      int seq_of_nr = dec.decodeSequenceOf();
      
      // Items are appended after whatever the list already holds, since nothing clears it first;
      // the loop stops once endOf reports the end of the sequence numbered seq_of_nr.
      while (!dec.endOf(seq_of_nr))
      {
        LotterySimulateLevel tmp = new LotterySimulateLevel();
        tmp.decode(dec);
        addElement(tmp);
      }
    }
  //  Printable
    public void print(PrintStream os, int indent)
    {
    	// Commas go between items only, because the first pass skips the comma, and a newline
    	// follows the last item. An empty list prints just the header line and the closing brace.
    	boolean nonePrinted = true;
      os.println("{ -- SEQUENCE OF --");
      
      for (Enumeration e = elements(); e.hasMoreElements();)
      {
        if (!nonePrinted) os.println(',');
        nonePrinted = false;
        
        for (int ii=0; ii<indent+2; ii++) os.print(' ');
        
        ((LotterySimulateLevel)e.nextElement()).print(os,indent+2);
        
        if (!e.hasMoreElements())
          os.println();
      }
      
      for (int ii=0; ii<indent; ii++)
        os.print(' ');
      os.print('}');
    }
    public void print(PrintStream os)
    {
      print(os,0);
    }
  //  Object
    public String toString()
    {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream(baos);
      
      print(ps);
      
      ps.close();
      
      return baos.toString();
    }
  }
