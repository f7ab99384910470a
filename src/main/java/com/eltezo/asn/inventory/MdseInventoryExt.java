/*
 * Bundles an MdseInventory, a User, a Merchandise and an MdseMarque into one ASN.1 SEQUENCE, with
 * a text dump. All four parts are mandatory and untagged, so encode and decode must keep the same
 * fixed order: inventory, user, mdse, marque.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseInventoryExt implements ASN1Type {
    /**
     * Each part starts as an empty instance because decode fills the existing objects in place
     * instead of creating them.
     */
    public MdseInventory inventory = new MdseInventory();
    public User user = new User();
    public Merchandise mdse = new Merchandise();
    public MdseMarque marque = new MdseMarque();

    public MdseInventoryExt(){}

    /**
     * Each part becomes a new object built by its own copy constructor, so none of arg's parts may
     * be null.
     */
    public MdseInventoryExt(MdseInventoryExt arg) {
        this.inventory = new MdseInventory(arg.inventory);
        this.user = new User(arg.user);
        this.mdse = new Merchandise(arg.mdse);
        this.marque = new MdseMarque(arg.marque);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        this.inventory.encode(enc);
        this.user.encode(enc);
        this.mdse.encode(enc);
        this.marque.encode(enc);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        this.inventory.decode(dec);
        this.user.decode(dec);
        this.mdse.decode(dec);
        this.marque.decode(dec);
        dec.endOf(seq_nr);
    }

    /**
     * Prints each part at indent + 2, with a comma after every part except marque, then the
     * closing brace at indent with no newline.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("inventory = ");
        this.inventory.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("user = ");
        this.user.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("mdse = ");
        this.mdse.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("marque = ");
        this.marque.print(os, indent + 2);
        os.println();
        for (ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Buffers print(os, 0) in memory. Closing the stream flushes it before the bytes are converted
     * with the default charset.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
