// Stand-in for the IMCP server that can't be had: the server's own work for some commands, beside the store's generic handling.
package com.torvovio.standin;

import com.eltezo.asn.notification.Notification;
import com.ibm.asn1.ASN1Type;
import com.torvovio.kernel.helper.SKBERHelper;

import java.math.BigInteger;

/**
 * The server's work for the commands of one part of the model, done on the store's held records.
 * The store asks each work in turn before its generic handling, and tells each work the answer.
 */
abstract class IMCPWork
{
	// m store
	protected final IMCPRecordStore m_Store;

	IMCPWork(IMCPRecordStore store)
	{
		m_Store = store;
	}

	// the server's answer to the row's command, or null where the generic handling serves
	abstract ASN1Type answer(IMCPRecordStore.Row row, ASN1Type request) throws Exception;

	// what the server does after any command was answered (the records that an answer causes
	// elsewhere: notifications, tickets...)
	void after(IMCPRecordStore.Row row, ASN1Type request, ASN1Type reply) throws Exception
	{
	}

	// notify: the server's notification to a user, its data the record's BER
	void notify(BigInteger iUser, int iCommand, int iSubType, ASN1Type data) throws Exception
	{
		Notification notification = new Notification();
		notification.header.iUser = iUser;
		notification.header.iNotification = BigInteger.ZERO;
		notification.iCommand = BigInteger.valueOf(iCommand);
		notification.iSubType = BigInteger.valueOf(iSubType);
		notification.strData.strValue = SKBERHelper.encode(data);
		m_Store.add(notification);
	}
}
