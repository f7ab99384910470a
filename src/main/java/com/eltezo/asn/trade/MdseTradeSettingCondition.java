/*
 * Holds optional filter criteria: a brand, a setting type, a row limit and an ordering. A null
 * field means the criterion is absent and is omitted from the encoding. Each present field is
 * written under its own implicit tag, and decode checks for the same tags to recognise which
 * fields follow.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseTradeSettingCondition implements ASN1Type {
  
  // member definitions
  public BigInteger piBrand                    = null;
  public MdseTradeSettingType piType           = null;
  public XDBRowLimit pLimit                    = null;
  public XDBOrderList plstOrder                = null;
  
  public MdseTradeSettingCondition() {  
  }
  
  /**
   * Null fields stay null; piBrand shares the immutable BigInteger, while the other present fields
   * are rebuilt through their copy constructors.
   */
  public MdseTradeSettingCondition( MdseTradeSettingCondition arg ) {
    if ( arg.piBrand != null )
      this.piBrand = arg.piBrand;
    if ( arg.piType != null )
      this.piType = new MdseTradeSettingType(arg.piType);
    if ( arg.pLimit != null )
      this.pLimit = new XDBRowLimit(arg.pLimit);
    if ( arg.plstOrder != null )
      this.plstOrder = new XDBOrderList(arg.plstOrder);
  }
  
  
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    if (this.piBrand != null) {
      // nextIsImplicit replaces the field's usual tag with this one; each field uses makeTag(2, n)
      // with n counting 0 to 3 in field order, and decode must use the same pairs.
      enc.nextIsImplicit( ASN1Encoder.makeTag(2, 0) );
      enc.encodeInteger(this.piBrand);
    }
    if (this.piType != null) {
      enc.nextIsImplicit( ASN1Encoder.makeTag(2, 1) );
      this.piType.encode(enc);
    }
    if (this.pLimit != null) {
      enc.nextIsImplicit( ASN1Encoder.makeTag(2, 2) );
      this.pLimit.encode(enc);
    }
    if (this.plstOrder != null) {
      enc.nextIsImplicit( ASN1Encoder.makeTag(2, 3) );
      this.plstOrder.encode(enc);
    }
    enc.endOf(seq_nr);
  }
  
  
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    // nextIsOptional returning false means the next element carries this tag, so the field is
    // present; fields must appear in this order, and an absent field keeps whatever value it had
    // before.
    if (!dec.nextIsOptional( ASN1Decoder.makeTag(2, 0) )) { 
      dec.nextIsImplicit( ASN1Decoder.makeTag(2, 0) );
      this.piBrand = dec.decodeInteger();
    }
    if (!dec.nextIsOptional( ASN1Decoder.makeTag(2, 1) )) { 
      // The object is created only when the field is present, so an absent criterion is never
      // replaced by an empty one.
      this.piType = new MdseTradeSettingType();
      dec.nextIsImplicit( ASN1Decoder.makeTag(2, 1) );
      this.piType.decode(dec);
    }
    if (!dec.nextIsOptional( ASN1Decoder.makeTag(2, 2) )) { 
      this.pLimit = new XDBRowLimit();
      dec.nextIsImplicit( ASN1Decoder.makeTag(2, 2) );
      this.pLimit.decode(dec);
    }
    if (!dec.nextIsOptional( ASN1Decoder.makeTag(2, 3) )) { 
      this.plstOrder = new XDBOrderList();
      dec.nextIsImplicit( ASN1Decoder.makeTag(2, 3) );
      this.plstOrder.decode(dec);
    }
    dec.endOf(seq_nr);
  }
  
  /**
   * Only non-null criteria are printed, so an empty condition prints just the header and the
   * closing brace.
   */
  public void print( PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    
    if (this.piBrand != null) {
      for (ii=0; ii<indent + 2; ii++) { os.print(' ');}
      os.print("piBrand = "); os.print(this.piBrand.toString()); os.println(',');
    }
    if (this.piType != null) {
      for (ii=0; ii<indent + 2; ii++) { os.print(' ');}
      os.print("piType = "); this.piType.print(os, indent + 2); os.println(',');
    }
    if (this.pLimit != null) {
      for (ii=0; ii<indent + 2; ii++) { os.print(' ');}
      os.print("pLimit = "); this.pLimit.print(os, indent + 2); os.println(',');
    }
    if (this.plstOrder != null) {
      for (ii=0; ii<indent + 2; ii++) { os.print(' ');}
      os.print("plstOrder = "); this.plstOrder.print(os, indent + 2); os.println();
    }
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
