/*
 * Creates, removes and loads local files through SKTerminalCommunity; each method is one
 * sendMessage call that pairs a command code with a new, empty result object.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.LocalFile;
import com.eltezo.asn.file.LocalFileHdr;
import com.eltezo.asn.file.LocalFileList;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPFile {
	public static void create(LocalFile request, Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CREATE_LOCAL_FILE, request, new XResultInfo(), handler, callbackCode);
	}
	/**
	 * Removal needs only the LocalFileHdr, while create takes the full LocalFile.
	 */
	public static void remove(LocalFileHdr request, Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REMOVE_LOCAL_FILE, request, new XResultInfo(), handler, callbackCode);
	}
	
	public static void load(LocalFileHdr request, Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LOAD___LOCAL_FILE, request, new LocalFileList(), handler, callbackCode);
	}
	/**
	 * Sends the same command, request type and result type as load, so both methods pass identical
	 * arguments to sendMessage.
	 */
	public static void loadfor(LocalFileHdr request, Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LOAD___LOCAL_FILE, request, new LocalFileList(), handler, callbackCode);
	}

	
	
}
