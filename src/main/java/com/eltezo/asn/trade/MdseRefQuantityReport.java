/*
 * Pairs a MerchandiseType with two integer quantities and encodes them as one ASN.1 SEQUENCE in
 * the order type, iRQuantity, iXQuantity. decode fills iType in place and replaces the two
 * integers; print nests the type's own dump at a deeper indent.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.MerchandiseType;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseRefQuantityReport implements ASN1Type {
  
  // member definitions
  public MerchandiseType iType = new MerchandiseType();            
  /**
   * Both quantities start null and must be set before encode or print is called.
   */
  public BigInteger iRQuantity;            
  public BigInteger iXQuantity;            

  
  public MdseRefQuantityReport() {  
  }
  
  /**
   * iType is rebuilt through its copy constructor while the immutable BigInteger values are
   * shared.
   */
  public MdseRefQuantityReport(MdseRefQuantityReport arg) {
    this.iType = new MerchandiseType(arg.iType);            
    this.iRQuantity = arg.iRQuantity;            
    this.iXQuantity = arg.iXQuantity;            
  }
  
  
  /**
   * Field order here must match decode: the nested type first, then the two integers.
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();   
    this.iType.encode(enc);
    enc.encodeInteger(this.iRQuantity);
    enc.encodeInteger(this.iXQuantity);
    enc.endOf(seq_nr);  
  }
  
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    this.iType.decode(dec);
    this.iRQuantity = dec.decodeInteger();
    this.iXQuantity = dec.decodeInteger();
    dec.endOf(seq_nr);
  }

  /**
   * Passes indent + 2 to the nested type so its lines sit one level deeper than the labels.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    
    for (ii=0; ii<indent + 2; ii++) { os.print(' ');}
    os.print("iType = "); this.iType.print(os, indent + 2); os.println(',');
    for (ii=0; ii<indent + 2; ii++) { os.print(' ');}
    os.print("iRQuantity = "); os.print(this.iRQuantity.toString()); os.println(',');
    for (ii=0; ii<indent + 2; ii++) { os.print(' ');}
    os.print("iXQuantity = "); os.print(this.iXQuantity.toString()); os.println();
    for (ii=0; ii<indent; ii++) { os.print(' ');}
    os.print('}');
  }
  
  public void print( PrintStream os ) {
    this.print( os, 0 );
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream( baos );
    this.print( ps );
    ps.close();
    return baos.toString();
  }
  
}
