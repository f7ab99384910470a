// Stand-in for the NetEase NIM SDK, which can't be had here: a pending request.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {
	void setCallback(RequestCallback<T> callback);

	boolean abort();
}
