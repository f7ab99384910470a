/*
 * Saves and loads file fragments via SKTerminalCommunity.sendMessage. Save sends a whole Fragment
 * paired with a new XResultInfo, while load sends only a FragmentHdr paired with a new
 * FragmentList.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.Fragment;
import com.eltezo.asn.file.FragmentHdr;
import com.eltezo.asn.file.FragmentList;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPFileFragment {
	public static void save(Fragment request, Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_SAVE_FILE_FRAGMENT, request, new XResultInfo(), handler, callbackCode);
	}
	public static void load(FragmentHdr request, Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LOAD_FILE_FRAGMENT, request, new FragmentList(), handler, callbackCode);
	}
	
}
