// Stand-in for the IMCP server that can't be had: the server's work on teams, forum notices and topics, inventory, limit and performance initialisation and logs, deputize levels.
package com.torvovio.standin;

import com.ibm.asn1.ASN1Type;

/**
 * The server's work on teams, forum notices and topics, inventory, limit and performance initialisation and logs, deputize levels.
 */
class IMCPPeopleWork extends IMCPWork
{
	IMCPPeopleWork(IMCPRecordStore store)
	{
		super(store);
	}

	@Override
	ASN1Type answer(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		return null;
	}
}
