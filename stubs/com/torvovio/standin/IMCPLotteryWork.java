// Stand-in for the IMCP server that can't be had: the server's work on lotteries, levels, tickets and draws, trade and fashion activities, activity tickets, month bonus, shares.
package com.torvovio.standin;

import com.ibm.asn1.ASN1Type;

/**
 * The server's work on lotteries, levels, tickets and draws, trade and fashion activities, activity tickets, month bonus, shares.
 */
class IMCPLotteryWork extends IMCPWork
{
	IMCPLotteryWork(IMCPRecordStore store)
	{
		super(store);
	}

	@Override
	ASN1Type answer(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		return null;
	}
}
