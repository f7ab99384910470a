/*
 * Contract for objects that process a message as either a request or a notify.
 */
package com.torvovio.kernel;

import com.torvovio.kernel.message.SKMessage;

public interface SKMessageHandler 
{
	public void handleRequest(SKMessage message);
	public void handleNotify(SKMessage message);
}
