/*
 * Factory contract: a module returns a handler for a message, or null.
 */
package com.torvovio.kernel;

import com.torvovio.kernel.message.SKMessage;

public interface SKModule 
{
	abstract public SKMessageHandler createHandler(SKMessage message);
}
