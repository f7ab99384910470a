/*
 * Connection lifecycle: OFFLINE to CONNECTING, then CONNECTED or back to OFFLINE.
 */
package com.torvovio.kernel.android;

public enum SKTerminalStatus 
{
	OFFLINE, CONNECTING, CONNECTED;
}
