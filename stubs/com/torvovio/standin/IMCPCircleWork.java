// Stand-in for the IMCP server that can't be had: the server's work on circles (virtual stores) and members, invite codes, bonus balances and withdrawals, month retail.
package com.torvovio.standin;

import com.ibm.asn1.ASN1Type;

/**
 * The server's work on circles (virtual stores) and members, invite codes, bonus balances and withdrawals, month retail.
 */
class IMCPCircleWork extends IMCPWork
{
	IMCPCircleWork(IMCPRecordStore store)
	{
		super(store);
	}

	@Override
	ASN1Type answer(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		return null;
	}
}
