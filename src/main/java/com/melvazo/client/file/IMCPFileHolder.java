package com.melvazo.client.file;

import android.content.Context;

import com.eltezo.asn.common.XInt64;
import com.melvazo.client.common.IMCPHelper;

import java.io.File;

/**
 * 在文件上下载
 */
public class IMCPFileHolder {

	/**
	 * Stays null when the holder is built from a File alone. The uploader sets it once the server
	 * assigns an id.
	 */
	public XInt64 m_XFile = null;
	public File m_File = null;
	/**
	 * 指定XFile，默认本地存放路径
	 * 
	 * @param xFile
	 * @param context
	 *            可以把文件缓存目录作为默认存放路径
	 * @see File
	 */
	public IMCPFileHolder(XInt64 xFile, Context context) {
		m_XFile = xFile;
		m_File = getDownloadFile(xFile, context);
	}

	/**
	 * 指定XFile和本地存放路径
	 * 
	 * @param xFile
	 * @param oFile
	 */
	public IMCPFileHolder(XInt64 xFile, File oFile) {
		m_XFile = xFile;
		m_File = oFile;
	}

	/**
	 * 直接指定为本地文件，耦合情况最差
	 * 
	 * @param oFile
	 */
	public IMCPFileHolder(File oFile) {
		m_File = oFile;
	}
	
	/**
	 * 文件缓存在context目录名字为XFile.toInt32()到m_File
	 * 
	 * @param xFile 转换为文件IO
	 * 
	 * @return 存储文件位置
	 */
	public static File getDownloadFile(XInt64 xFile, Context context) {
		// Example: an id whose int32 value is 42 maps to cacheDir/42.
		return new File(context.getCacheDir() + File.separator
				+ IMCPHelper.Numeric.valueOf(xFile).toInt32());
	}
}
