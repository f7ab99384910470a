/*
 * Copies files into the service's file store using the fragment streams. save streams one local
 * file into a new stored file and returns its id. upload calls save once for a single path, or for
 * each .jpg or .png entry of a directory, prints each id and silently skips failures. main starts
 * the service connection and then uploads a fixed path.
 */
package com.melvazo.client.ui.integral.shake;

import java.io.File;
import java.io.IOException;

public class IMCPFileStream
{
	/**
	 * 保存文件到缓存
	 * @param strPath
	 * 文件路径
	 */
	public static long save(String strPath) throws IOException
	{
		File file = new File(strPath);
		java.io.FileInputStream is = new java.io.FileInputStream(file);
		FileOutputStream os;
		try
		{
			// The stored file takes the local file's name without its directory, plus an empty
			// description.
			os = new FileOutputStream(file.getName(), "");
			
			byte[] buffer = new byte[1024 * 1024];
			int iReadLength = 0;

			do
			{
				if((iReadLength = is.read(buffer, 0, buffer.length)) > 0)
				{
					os.write(buffer, 0, iReadLength);
				}
			}
			while(iReadLength >= buffer.length);
		}
		finally
		{
			// Closing here releases the local handle even when creating the stored file or sending
			// a fragment throws.
			is.close();
		}
		// os holds no handle: its close sends the last fragment, so it runs only after a whole copy.
		os.close();
		
		return os.getFileId();
	}
	
	/**
	 * 从缓存加载文件
	 * @param strPath
	 * 文件路径
	 * @throws IOException
	 */
	public static void load(long lFileId, final String strPath) throws IOException
	{
		// Reads the stored file with id lFileId fragment by fragment and writes it into a newly
		// created stored file named strPath.
		FileOutputStream os = new FileOutputStream(strPath, " ");
		FileInputStream is = new FileInputStream(lFileId);
		
		byte[] buffer = new byte[1024];
		int iReadLength = 0;
		
		do
		{
			if((iReadLength = is.read(buffer, 0, buffer.length)) > 0)
			{
				os.write(buffer, 0, iReadLength);
			}
		}
		while(iReadLength >= buffer.length);
		
		is.close();
		os.close();
	}
	
	/**
	 * 上传文件至缓存区
	 * @param file
	 */
	public static void uploadFile(File file)
	{
		try
		{
			long lFileId = IMCPFileStream.save(file.getPath());
			System.out.println(" 文件索引编号:" + lFileId + " " + file.getName());
			
		}
		catch(Exception e)
		{
			// 上传文件索引失败
			
		}
	}
	
	/**
	 * 上传目录至缓存区
	 * @param dir 目录
	 */
	public static void uploadDirectory(File dir)
	{
		for(File file : dir.listFiles())
		{
			// The suffix test is case-sensitive, so a name ending in .JPG is skipped.
			if(file.getName().endsWith(".jpg")||file.getName().endsWith(".png"))
			{
				IMCPFileStream.uploadFile(file);
				
			}
		}
	}
	
	/**
	 * 上传 目录或文件至缓存区
	 * @param strPath
	 * 目录或文件的路径
	 */
	public static void upload(String strPath)
	{
		File file = new File(strPath);
		
		// A missing path also goes to uploadFile, and its failure is swallowed there.
		if(file.exists() && file.isDirectory())
		{
			IMCPFileStream.uploadDirectory(file);
		}
		else
		{
			IMCPFileStream.uploadFile(file);
		}
	}

	public static void main(String[] args) throws IOException
	{
		IMCPHelper.StartKernelComminity("192.168.1.108",8080);
		String strPath = "D:\\qq\\1234567890\\FileRecv\\APP产品图";
		IMCPFileStream.upload(strPath);
		
	}
}
