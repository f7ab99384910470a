package com.torvovio.kernel.helper;

import com.ibm.asn1.ASN1Any;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.asn1.BERDecoder;
import com.ibm.asn1.BEREncoder;

public class SKBERHelper {
	/**
	 * asn object encoder
	 * 
	 * @param asnObject
	 * @return
	 */
	public static byte[] encode(ASN1Type asnObject) {
		byte[] tStreamBuffer = null;
		/* asn encoder initialize */
		BEREncoder tEncoder = new BEREncoder();
		try {
			asnObject.encode(tEncoder);
			tStreamBuffer = tEncoder.toByteArray();
		} catch (ASN1Exception e) {
			SKLoggerHelper.error("encode asn object error!", e);
			tStreamBuffer = null;
		}
		return tStreamBuffer;
	}

	/**
	 * asn object decoder
	 * 
	 * @param asnObject
	 * @param szStreamBuffer
	 * @return
	 */
	public static <T extends ASN1Type> T decode(T asnObject, byte[] szStreamBuffer) {
		return decode(asnObject, szStreamBuffer, 0, szStreamBuffer.length);
	}

	/**
	 * asn object decoder
	 * 
	 * @param asnObject
	 * @param szStreamBuffer
	 * @param iStreamOffset
	 * @param iStreamLength
	 * @return
	 */
	public static <T extends ASN1Type> T decode(T asnObject,
			byte[] szStreamBuffer, int iStreamOffset, int iStreamLength) {
		/* asn decoder initialize */
		BERDecoder tDecoder = new BERDecoder(szStreamBuffer, iStreamOffset,
				iStreamLength);
		try {
			asnObject.decode(tDecoder);
		} catch (ASN1Exception e) {
			SKLoggerHelper.error("decode asn object error!", e);
			asnObject = null;
		}
		return asnObject;
	}

	/**
	 * asn object decoder
	 * 
	 * @param asnObject
	 * @param anyObject
	 * @return
	 */
	public static <T extends ASN1Type> T decode(T asnObject, ASN1Any anyObject) {
		return decode(asnObject, anyObject.data, anyObject.valueBegin, anyObject.length);
	}
}
