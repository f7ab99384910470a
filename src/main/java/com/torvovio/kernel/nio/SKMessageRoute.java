package com.torvovio.kernel.nio;

public enum SKMessageRoute {
	RouteNone,					//Drop the message
	RouteSelf, 					//message should be handled in local kernel
	RouteOther,					//message must be redirected to another kernel
	;
	
	private SKMessageRoute() {	
	}	
}
