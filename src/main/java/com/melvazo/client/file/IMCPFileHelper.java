/*
 * Starts uploads and downloads by building a new IMCPFileUploader or IMCPFileDownloader for each
 * call and starting it, so no transfer state is shared between calls. Results come back
 * asynchronously on the handler passed in.
 */
package com.melvazo.client.file;

/**
 * 文件辅助类，从服务器上下载文件等。
 * 
 */
public class IMCPFileHelper {

	/**
	 * 下载文件通知码
	 */
	public static final int CALLBACK_CODE_DOWNLOD_FILE = 1;
	/**
	 * 上传文件通知码
	 */
	public static final int CALLBACK_CODE_UPLOAD_FILE = 2;

	/**
	 * Fragment numbers start at 1, not 0; the uploader numbers its fragments from this value.
	 */
	public static final int FILE_FRAGMENT_FIRST_OFFSET = 1;

	protected static IMCPFileHelper m_Instance = new IMCPFileHelper();

	protected IMCPFileHelper() {
	}

	/**
	 * m_Instance is created eagerly; the null check only rebuilds it if it has been cleared.
	 */
	public static IMCPFileHelper getInstance() {
		if (m_Instance == null) {
			m_Instance = new IMCPFileHelper();
		}

		return m_Instance;
	}

	/**
	 * 异步下载文件
	 * 
	 * @param fileHolder
	 *            初始化的下载的表示
	 * @param downloadHandler
	 *            消息回调接口
	 * @see IMCPFileHolder#getDownloadFile(com.eltezo.asn.common.XInt64, android.content.Context)
	 * @see IMCPFileDownloadHandler
	 */
	public void downloadFile(IMCPFileHolder fileHolder,
			IMCPFileDownloadHandler downloadHandler) {
		IMCPFileDownloader downloader = new IMCPFileDownloader(fileHolder,
				downloadHandler);
		downloader.download();
	}

	/**
	 * 上传文件
	 * 
	 * @param fileHolder
	 *            ：需要上传的一个文件
	 * @param downloadHandler
	 *            ：消息接口
	 */
	public void uploadFile(IMCPFileHolder fileHolder,
			IMCPFileUploadHandler downloadHandler) {
		IMCPFileUploader uploader = new IMCPFileUploader(fileHolder,
				downloadHandler);
		uploader.upload();
	}

}
