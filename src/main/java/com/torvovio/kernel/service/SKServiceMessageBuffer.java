/*
 * Message buffer for a connection accepted by SKServiceCommunity: for each received message it
 * decides whether the service handles it, passes it on, or drops it, and it reports that such
 * connections are never reconnected.
 */
package com.torvovio.kernel.service;

import com.torvovio.kernel.helper.SKLoggerHelper;
import com.torvovio.kernel.message.SKMessage;
import com.torvovio.kernel.nio.SKMessageBuffer;
import com.torvovio.kernel.nio.SKMessageRoute;

import java.nio.channels.SocketChannel;

/**
 * 功能:服务消息缓冲类
 */
public class SKServiceMessageBuffer extends SKMessageBuffer {
	public SKServiceMessageBuffer(SocketChannel socketChannel) {
		super(socketChannel);
	}

	@Override
	public SKMessageRoute findMessageRoute(SKMessage message) {
		SKMessageRoute route = null;
		
		// Sink 0 routes to this service. Once a kernel user is set, a mismatched source is
		// dropped; for example, sink 0, m_iKernelUser 5 and source 7 gives RouteNone.
		if (message.m_ProtocolHdr.m_iSink != SKServiceCommunity.SERVICE_KERNEL_USER) {
			route = SKMessageRoute.RouteOther;
		} else if (m_iKernelUser != null && message.m_ProtocolHdr.m_iSource != m_iKernelUser) { // 与对方建立会话的用户不同， 简单忽略
			SKLoggerHelper.warn("message " + message + " will be dropped:kernel user error!");
			route = SKMessageRoute.RouteNone;
		} else {
			route = SKMessageRoute.RouteSelf;
		}
		
		return route;
	}

	@Override
	public boolean isReconnectable() {
		return false;
	}

	@Override
	public void restart() {
		
	}
}
