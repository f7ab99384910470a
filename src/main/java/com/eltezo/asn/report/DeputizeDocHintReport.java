/*
 * Carries one report row as an ASN.1 SEQUENCE: a nested header, a status and a hint count. All
 * three fields are required and written untagged in a fixed order, so encode and decode must keep
 * that order in step.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class DeputizeDocHintReport implements ASN1Type {
	/**
	 * Created eagerly because decode fills this object in place rather than allocating one.
	 */
	public DeputizeDocHintReportHdr header = new DeputizeDocHintReportHdr();
	public BigInteger iStatus;
	public BigInteger iDocHint;

	public DeputizeDocHintReport() { }

	/**
	 * The header is copied deeply; the BigInteger values are shared, which is equivalent to
	 * copying since BigInteger is immutable.
	 */
	public DeputizeDocHintReport(DeputizeDocHintReport source) {
		this.header = new DeputizeDocHintReportHdr(source.header);
		this.iStatus = source.iStatus;
		this.iDocHint = source.iDocHint;
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq_nr = encoder.encodeSequence();
		header.encode(encoder);
		encoder.encodeInteger(iStatus);
		encoder.encodeInteger(iDocHint);
		encoder.endOf(seq_nr);
	}

	/**
	 * With no tags, the fields are identified only by position: header, then iStatus, then
	 * iDocHint.
	 */
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int seq_nr = decoder.decodeSequence();
		header.decode(decoder);
		iStatus = decoder.decodeInteger();
		iDocHint = decoder.decodeInteger();
		decoder.endOf(seq_nr);
	}

	/**
	 * Calls toString on both integers, so print needs them non-null or it throws
	 * NullPointerException.
	 */
	public void print(java.io.PrintStream printer, int indent) {
		int i;
		printer.println("{ -- SEQUENCE --");
		for (i = 0; i < indent + 2; i++) {
			printer.print(' ');
		}
		printer.print("header = ");
		header.print(printer, indent + 2);
		printer.println(',');
		for (i = 0; i < indent + 2; i++) {
			printer.print(' ');
		}
		printer.print("iStatus = ");
		printer.print(iStatus.toString());
		printer.println(',');
		for (i = 0; i < indent + 2; i++) {
			printer.print(' ');
		}
		printer.print("iDocHint = ");
		printer.print(iDocHint.toString());
		printer.println();
		for (i = 0; i < indent; i++) {
			printer.print(' ');
		}
		printer.print('}');
	}

	public void print(java.io.PrintStream printer) {
		print(printer, 0);
	}

	public String toString() {
		ByteArrayOutputStream oBos = new ByteArrayOutputStream();
		PrintStream printer = new PrintStream(oBos);
		print(printer);
		printer.close();
		return oBos.toString();
	}

}
