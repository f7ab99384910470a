/*
 * Reads a file stored by the service as a byte stream. The constructor asks the service for the
 * file's record and keeps its name and description, or throws FileNotFoundException when nothing
 * comes back. Bytes are then fetched lazily. Each time the current fragment is used up, read
 * requests the next fragment number, starting at 1, and serves its bytes one at a time. An empty
 * fragment reply ends the stream.
 */
package com.melvazo.client.ui.integral.shake;

import com.eltezo.asn.file.Fragment;
import com.eltezo.asn.file.FragmentHdr;
import com.eltezo.asn.file.FragmentList;
import com.eltezo.asn.file.LocalFile;
import com.eltezo.asn.file.LocalFileHdr;
import com.eltezo.asn.file.LocalFileList;
import com.melvazo.client.datasource.IMCPCommandCode;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;

/**
 * <b>功能描述：</b>将服务器的文件以流的形式，从缓存加载到本地文件<br>
 */
public class FileInputStream extends InputStream
{	
	private Long m_lFile = null;
	/**
	 * Number of the next fragment to request; fragments are numbered from 1.
	 */
	private Integer m_iFragment = 1;
	private String m_strName = null;
	private String m_strDesc = null;
	private ByteBuffer m_buffer = null;
	
	/**
	 * @param file
	 * 文件索引
	 * 
	 * @throws FileNotFoundException
	 */
	public FileInputStream(long file ) throws FileNotFoundException
	{
		m_lFile = file;
		
		loadFileFromService(m_lFile);
	}
	
	public String getName(){
		return m_strName;
	}
	
	public String getDesc(){
		return m_strDesc;
	}

	@Override
	public int read() throws IOException {
		// This is also true on the first call, when no fragment has been fetched yet. An empty
		// fragment leaves nothing remaining, so this call then returns -1.
		if(m_buffer == null || m_buffer.hasRemaining() == false){
			m_buffer = loadFragmentFromService(m_iFragment++);
		}
		
		// Masking maps a signed byte into 0..255 (byte -1 becomes 255), so -1 stays free to mark
		// the end.
		return m_buffer.hasRemaining() ? m_buffer.get() & 0xff : -1; 
	}

	public LocalFileList load(LocalFileHdr file) {
		return IMCPHelper.SendMessageBC(IMCPCommandCode.REQUEST_LOAD___LOCAL_FILE, file, new LocalFileList());
	}
	
	public FragmentList load(FragmentHdr fragment) {
		return IMCPHelper.SendMessageBC(IMCPCommandCode.REQUEST_LOAD_FILE_FRAGMENT, fragment, new FragmentList());
	}

	private void loadFileFromService(long file) throws FileNotFoundException{
		LocalFileHdr hdr = new LocalFileHdr();
		hdr.iFile = new IMCPHelper.Numeric(file).toXInt64();
		LocalFileList lstLocalFile = load(hdr);
		if(lstLocalFile == null || lstLocalFile.isEmpty()){
			throw new FileNotFoundException("load file from service error!");
		}
		
		LocalFile localFile = (LocalFile) lstLocalFile.get(0);
		m_strName = new String(localFile.strName);
		m_strDesc = new String(localFile.strDesc);
	}
	
	private ByteBuffer loadFragmentFromService(int iFragment) throws IOException{
		FragmentHdr hdr = new FragmentHdr();
		hdr.iFile = new IMCPHelper.Numeric(m_lFile.longValue()).toXInt64();
		hdr.iFragment = BigInteger.valueOf(iFragment);
		FragmentList lstFragment = load(hdr);
		
        // A null reply means the request could not be sent or got no answer, and it is reported as
        // an error rather than as end of stream.
        if(lstFragment == null){
        	throw new IOException("load file fragment from service error!");
        }
        
        if(lstFragment.isEmpty()){
        	return ByteBuffer.allocate(0);
        }
        else{
        	return ByteBuffer.wrap(((Fragment) lstFragment.get(0)).strData);
        }
	}
}
