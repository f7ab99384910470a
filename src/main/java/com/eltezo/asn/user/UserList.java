/*
 * Holds an ordered list of User objects and maps it to an ASN.1 SEQUENCE OF. encode writes the
 * elements in list order between encodeSequenceOf and endOf. decode appends one new User per
 * element until the decoder reports the end. print and toString render the same order as indented
 * text.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class UserList extends Vector implements ASN1Type {
    
    public UserList() {
    }
    
    /**
     * Adds the same User references that src holds, so both lists share their element objects.
     */
    public UserList(UserList src) {
        Enumeration e = src.elements();
        while (e.hasMoreElements()) {
            addElement( (User)e.nextElement() );
        }
    }
    
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_of_nr = enc.encodeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((User)e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);
    }
    
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_of_nr = dec.decodeSequenceOf();
        // decode appends to whatever the list already holds, so decoding into a non-empty list
        // keeps the old elements in front of the new ones.
        while (!dec.endOf(seq_of_nr)) {
            User tmp = new User();
            tmp.decode(dec);
            addElement(tmp);
        }
    }
    
    /**
     * The comma goes before every element except the first, and the newline only after the last.
     * Example: two users at indent 0 print the header line, then two spaces and the first user,
     * then ",", then two spaces and the second user, then a newline and "}". An empty list prints
     * only the header and the brace.
     */
    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            if (!nonePrinted) {
                os.println(',');
            }
            nonePrinted = false;
            for (int ii=0; ii < indent + 2; ii++) os.print(' ');
            ((User)e.nextElement()).print(os, indent + 2);
            if (!e.hasMoreElements()) {
                os.println();
            }
        }
        for (int ii=0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }
    
    public void print(PrintStream os) {
        print(os, 0);
    }
    
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
