/*
 * Forwards local-file create and load requests to SKTerminalCommunity. Each request is one
 * sendMessage call with a command code and a new, empty result object.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.LocalFile;
import com.eltezo.asn.file.LocalFileList;
import com.eltezo.asn.forum.DeputizeRoom;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCFiles {
	public static void create(LocalFile request, Handler handler,
			int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_CREATE_LOCAL_FILE, request, new XResultInfo(),
				handler, callbackCode);
	}

	/**
	 * Uses the same load command as IMCPFile.load, but with a DeputizeRoom as the request body.
	 */
	public static void load(DeputizeRoom request, Handler handler,
			int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LOAD___LOCAL_FILE, request, new LocalFileList(),
				handler, callbackCode);
	}

}
