package com.torvovio.kernel.android;

/**
 * The "what" codes for the android Handler messages this package sends.
 */
public class SKMessageKey 
{
	// a remote request has been handled
	public static final int REMOTE_PROCESS_HANDLED 		= 100;
	
	// handle initiative message, e.g. message notify
	public static final int LOCAL_PROCESS_HANDLED 		= 101;
	
	// the terminal status has changed
	public static final int TERMINAL_STATUS_CHANGED		= 102;

}
