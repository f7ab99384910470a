// Stand-in for the IMCP server that can't be had: the server's work on the cart, coupons, stock reports, employees.
package com.torvovio.standin;

import com.ibm.asn1.ASN1Type;

/**
 * The server's work on the cart, coupons, stock reports, employees.
 */
class IMCPCommonWork extends IMCPWork
{
	IMCPCommonWork(IMCPRecordStore store)
	{
		super(store);
	}

	@Override
	ASN1Type answer(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		return null;
	}
}
