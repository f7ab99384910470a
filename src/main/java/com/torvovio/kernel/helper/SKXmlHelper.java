/*
 * Converts dom4j documents to and from UTF-8 bytes. Encode pretty-prints a document into an
 * in-memory buffer, and decode parses a byte array with a SAX reader whose external entity and
 * external DTD loading is switched off. Both log failures and return null instead of throwing, so
 * callers must check the result for null.
 */
package com.torvovio.kernel.helper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public class SKXmlHelper {
	/**
	 * xml document encoder
	 * 
	 * @param xmlObjectDocument
	 * @return
	 */
	public static byte[] encode(Document xmlObjectDocument) {
		/* xml format initialize */
		OutputFormat tFormat = OutputFormat.createPrettyPrint();
		// Output is written as UTF-8, which matches the encoding decode sets on its reader.
		tFormat.setEncoding("UTF-8");
		/* stream buffer initialize */
		ByteArrayOutputStream tStreamWriter = new ByteArrayOutputStream();
		byte[] szStreamData = null;

		XMLWriter tWriter;
		try {
			tWriter = new XMLWriter(tStreamWriter, tFormat);
			tWriter.write(xmlObjectDocument);
			// Flush and close must run before toByteArray so buffered output reaches the byte
			// stream.
			tWriter.flush();
			tWriter.close();
			szStreamData = tStreamWriter.toByteArray();
		} catch (IOException e) {
			SKLoggerHelper.error("encode xml document error!", e);
			szStreamData = null;
		}
		return szStreamData;
	}

	/**
	 * xml document decoder
	 * 
	 * @param szStreamBuffer
	 * @return
	 */
	public static Document decode(byte[] szStreamBuffer) {
		/* xml parser initialize */
		SAXReader tReader = new SAXReader();
		tReader.setEncoding("UTF-8");
		/* block external entities and DTDs */
		try {
			tReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			tReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			tReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// An unsupported feature only logs a warning; parsing still goes ahead with the
			// reader's default for that feature.
			SKLoggerHelper.warn("configure xml parser error!", e);
		}
		/* xml object document */
		Document xmlObjectDocument = null;
		try {
			xmlObjectDocument = tReader
					.read(new ByteArrayInputStream(szStreamBuffer));
		} catch (DocumentException e) {
			// Malformed input gives null after logging, not an exception.
			SKLoggerHelper.error("decode xml document error!", e);
			xmlObjectDocument = null;
		}

		return xmlObjectDocument;
	}
}
