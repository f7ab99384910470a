package com.torvovio.kernel.android;

/**
 * Results of a blocking send. Zero is success, and failures start at 100.
 */
public class SKErrorCode 
{
    // "kernel is offline"
    public static final int ERR_KERNEL_OFFLINE = 100; 	
	// "encode request object failed"
    public static final int ERR_ENCODE_ASNTYPE = 101; 	
	// decode response object failed
    public static final int ERR_DECODE_ASNTYPE = 102; 	
    // sync send message timeout	
    public static final int ERR_SYNC_SEND_TIMEOUT = 103;
    // sync send message ok	
    public static final int ERR_SYNC_SEND_OK = 0;
}
