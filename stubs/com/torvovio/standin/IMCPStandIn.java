// Stand-in for the IMCP server that can't be had: listens on loopback and answers the app's requests.
package com.torvovio.standin;

import com.eltezo.asn.common.XResultInfo;
import com.ibm.asn1.ASN1Type;
import com.torvovio.kernel.SKMessageHandler;
import com.torvovio.kernel.SKMessageHandlerHelper;
import com.torvovio.kernel.SKModule;
import com.torvovio.kernel.android.SKTerminalCommunity;
import com.torvovio.kernel.helper.SKLoggerHelper;
import com.torvovio.kernel.message.SKMessage;
import com.torvovio.kernel.message.SKMessageType;
import com.torvovio.kernel.nio.SKSocketThreads;
import com.torvovio.kernel.service.SKServiceCommunity;

import java.math.BigInteger;

/**
 * The kernel's service side with one module: each ASN request is answered from the records that
 * earlier requests of the run left in memory. Usage: IMCPStandIn [port], the client's port by
 * default.
 */
public class IMCPStandIn implements SKModule, SKMessageHandler
{
	// m store
	private static final IMCPRecordStore m_Store = new IMCPRecordStore();

	// main
	public static void main(String[] args)
	{
		start(args.length > 0 ? Integer.parseInt(args[0]) : SKTerminalCommunity.DEFAULT_HOST_PORT);
	}

	// start listening on 127.0.0.1:iPort
	public static void start(int iPort)
	{
		SKSocketThreads.getInstance().start(1);
		SKMessageHandlerHelper.getInstance().register(IMCPStandIn.class);
		new SKServiceCommunity("127.0.0.1", iPort).start();
	}

	@Override
	public SKMessageHandler createHandler(SKMessage message)
	{
		return message.m_MessageHdr.m_iVersion == SKMessageType.MessageHeader.Version.ASN.value ? this : null;
	}

	@Override
	public void handleRequest(SKMessage message)
	{
		ASN1Type reply = null;
		try {
			reply = m_Store.answer(message.m_MessageHdr.m_iCommand, message.m_szContent);
		} catch (RuntimeException ex) {
			SKLoggerHelper.error("stand-in failed on command " + message.m_MessageHdr.m_iCommand, ex);
		}
		if(reply == null)
		{
			XResultInfo result = new XResultInfo();
			result.iCode = BigInteger.ONE;
			reply = result;
		}
		SKSocketThreads.getInstance().sendMessageNBC(SKServiceCommunity.getInstance().makeResponse(message, reply), 
				message.getMessageBuffer(), false);
	}

	@Override
	public void handleNotify(SKMessage message)
	{
	}
}
