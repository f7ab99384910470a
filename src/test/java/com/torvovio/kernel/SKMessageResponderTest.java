/*
 * Checks that an SKMessageResponder told of its response before waitForResponse returns well under
 * its 5000 ms timeout and hands back that same response object.
 */
package com.torvovio.kernel;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torvovio.kernel.message.SKMessage;

import org.junit.Test;

public class SKMessageResponderTest {
	@Test
	public void aResponseThatCameBeforeTheWaitEndsItAtOnce() {
		SKMessageResponder responder = new SKMessageResponder(new SKMessage());
		SKMessage response = new SKMessage();
		responder.notifyResponseReceived(response);

		long start = System.currentTimeMillis();
		responder.waitForResponse(5000);

		assertTrue(System.currentTimeMillis() - start < 1000);
		assertSame(response, responder.getResponse());
	}
}
