// Stand-in for the NetEase NIM SDK, which can't be had here: the three answers of a request as one.
package com.netease.nimlib.sdk;

public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
	/** code is 200 on success, the failure's code otherwise, 0 with an exception. */
	public abstract void onResult(int code, T result, Throwable exception);

	@Override
	public void onSuccess(T result) {
		onResult(200, result, null);
	}

	@Override
	public void onFailed(int code) {
		onResult(code, null, null);
	}

	@Override
	public void onException(Throwable exception) {
		onResult(0, null, exception);
	}
}
