package com.torvovio.kernel;

/**
 * Kernel-layer error codes, with zero meaning no error. The android SKErrorCode starts its
 * failures at 100, so the two ranges never overlap.
 */
public class SKErrorCode 
{
   	// no error    
    public static final int ERR_NO_ERROR 				= 0;                                 
    // read socket error    
    public static final int ERR_READ_SOCKET 			= 1;                                 
    // write socket error    
    public static final int ERR_WRITE_SOCKET 			= 2;                                 
    // decode asn object error    
	public static final int ERR_DECODE_ASN_OBJECT 		= 3;                                 
	// encode asn object error    
	public static final int ERR_ENCODE_ASN_OBJECT 		= 4;  
	// register kernel user error    
	public static final int ERR_REGISTER_KERNEL_USER 	= 5;                                 
	// deregister kernel user error    
	public static final int ERR_DEREGISTER_KERNEL_USER 	= 6;   
	// offline kernel user error    
	public static final int ERR_KERNEL_USER_OFFLINE 	= 7;  
}
