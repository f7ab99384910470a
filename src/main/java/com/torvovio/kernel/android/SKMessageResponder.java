package com.torvovio.kernel.android;

import android.os.Handler;

import com.ibm.asn1.ASN1Type;

/**
 * One queued blocking request. sendMessage fills it; the deliver thread sets m_Response and
 * m_iErrorCode.
 */
public class SKMessageResponder
{
	// m command code	
	public short m_iCommandCode = 0;
	
	// m request	
	public ASN1Type m_Request = null;
	
	// m response	
	public ASN1Type m_Response = null;
	
	// m handler	
	public Handler m_Handler = null;
	
	// m callback code	
	public int m_iCallbackCode = 0;
	
	// m send error
	public int m_iErrorCode = 0;
}
