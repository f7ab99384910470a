/*
 * Base Handler for download results. It unpacks messages whose what is 101 and arg1 is
 * CALLBACK_CODE_DOWNLOD_FILE into handlFileDownloadResult, passing the IMCPFileHolder from obj and
 * the error code from arg2, and ignores all other messages; subclasses supply only that callback.
 */
package com.melvazo.client.file;

import android.os.Handler;
import android.os.Message;

public abstract class IMCPFileDownloadHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 101: {
			switch (msg.arg1) {
			case IMCPFileHelper.CALLBACK_CODE_DOWNLOD_FILE: {
				handlFileDownloadResult((IMCPFileHolder) msg.obj, msg.arg2);
			}
				break;
			}
		}
			break;
		}
	}

	/**
	 * 文件下载通知
	 * 
	 * @param oFile
	 *            返回文件，其实是个比较钟，因为获得下载完成后的文件存放路径
	 * @see IMCPFileHolder
	 * @param iErrorCode
	 *            下载结果
	 */
	public abstract void handlFileDownloadResult(IMCPFileHolder oFile, int iErrorCode);

}
