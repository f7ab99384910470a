// Stand-in for the IMCP server that can't be had: the server's work on QR codes, recommendations (appraises), agent applications.
package com.torvovio.standin;

import com.ibm.asn1.ASN1Type;

/**
 * The server's work on QR codes, recommendations (appraises), agent applications.
 */
class IMCPPointsWork extends IMCPWork
{
	IMCPPointsWork(IMCPRecordStore store)
	{
		super(store);
	}

	@Override
	ASN1Type answer(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		return null;
	}
}
