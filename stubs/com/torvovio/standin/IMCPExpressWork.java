// Stand-in for the IMCP server that can't be had: the server's work on parcels, bundles, secure codes, exchanges, redirects, notifications, month reports.
package com.torvovio.standin;

import com.ibm.asn1.ASN1Type;

/**
 * The server's work on parcels, bundles, secure codes, exchanges, redirects, notifications, month reports.
 */
class IMCPExpressWork extends IMCPWork
{
	IMCPExpressWork(IMCPRecordStore store)
	{
		super(store);
	}

	@Override
	ASN1Type answer(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		return null;
	}
}
