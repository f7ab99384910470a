// Stand-in for the IMCP server that can't be had: the server's work on orders: their item rows, prices, payments, refunds, and the bundle a paid order makes.
package com.torvovio.standin;

import com.ibm.asn1.ASN1Type;

/**
 * The server's work on orders: their item rows, prices, payments, refunds, and the bundle a paid order makes.
 */
class IMCPOrderWork extends IMCPWork
{
	IMCPOrderWork(IMCPRecordStore store)
	{
		super(store);
	}

	@Override
	ASN1Type answer(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		return null;
	}
}
