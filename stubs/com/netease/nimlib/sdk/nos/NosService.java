// Stand-in for the NetEase NIM SDK, which can't be had here: file upload.
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.sdk.AbortableFuture;

import java.io.File;

public interface NosService {
	AbortableFuture<String> upload(File file, String mimeType);
}
