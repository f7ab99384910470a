package com.melvazo.client.file;

import android.os.Handler;
import android.os.Message;

import com.eltezo.asn.common.XInt64;

/**
 * Handles what 101 with arg1 CALLBACK_CODE_UPLOAD_FILE. arg2 carries the error code.
 */
public abstract class IMCPFileUploadHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 101: {
			switch (msg.arg1) {
			case IMCPFileHelper.CALLBACK_CODE_UPLOAD_FILE: {
				// The type of msg.obj picks the callback. IMCPFileUploader always sends its
				// IMCPFileHolder; IMCPByteBufferUploader sends the file id, or null when the file
				// could not be created, which still reports the error code.
				if (msg.obj instanceof IMCPFileHolder) {
					handleFileUploadResult((IMCPFileHolder) msg.obj, msg.arg2);
				}
				if (msg.obj instanceof XInt64 || msg.obj == null) {
					handleXFileUploadResult((XInt64) msg.obj, msg.arg2);
				}
			}
				break;
			}
		}
			break;
		}
	}

	/**
	 * 文件上传成功之后，返回头像在服务器上的XFile 返回新的IMCPFileHolder(xFile, file) 本地文件保存为IMCPFileHelper.getDownloadFile(xFile, context)
	 * 
	 * @param file
	 * @param iErrorCode
	 */
	public abstract void handleFileUploadResult(IMCPFileHolder file, int iErrorCode);

	/**
	 * 上传成功后，直接返回头像在服务器上的保存路径
	 * 
	 * @param file
	 * @param iErrorCode
	 */
	public abstract void handleXFileUploadResult(XInt64 file, int iErrorCode);
}
