/*
 * Writes a byte stream into a file stored by the service, split into numbered fragments.
 * Construction creates the stored file and keeps the id the service returns. write fills a
 * fixed-size buffer and, once it is full, sends it as the next fragment before taking more bytes.
 * close sends whatever is left. Fragment numbers start at 1 and rise by one per send, and the id
 * from construction ties every fragment to the file.
 */
package com.melvazo.client.ui.integral.shake;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.Fragment;
import com.eltezo.asn.file.LocalFile;
import com.eltezo.asn.file.LocalFileHdr;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class FileOutputStream extends OutputStream {
	/**
	 * Default buffer size of 1,048,576 bytes, which caps the length of each sent fragment.
	 */
	private static final int FRAGMENT_MAX_LENGTH = 1024 * 1024; // 分卷最大长度1M

	private Long m_lFile = null;
	/**
	 * Next fragment number to send. After two fragments have gone out it holds 3, and that is the
	 * value getFragments returns.
	 */
	private Integer m_iFragment = 1;
	private String m_strName = null;
	private String m_strDesc = null;
	private ByteBuffer m_buffer = null;

	/**
	 * @param strName
	 *            根据文件路径得到的文件名
	 * @param strDesc
	 *            备注
	 * @param iMaxFragmentLength
	 *            分卷最大长度
	 * @throws FileNotFoundException
	 */
	public FileOutputStream(String strName, String strDesc, int iMaxFragmentLength) throws FileNotFoundException {
		m_buffer = ByteBuffer.allocate(iMaxFragmentLength);
		m_strName = strName;
		m_strDesc = strDesc;
		createFileToService(strName, strDesc);
	}
	
	public FileOutputStream() throws FileNotFoundException{
		this("", "");
	}
	
	public FileOutputStream(String strName, String strDesc) throws FileNotFoundException{
		this(strName, strDesc, FRAGMENT_MAX_LENGTH);
	}

	public Long getFileId(){
		return m_lFile;
	}
	
	public Integer getFragments(){
		return m_iFragment;
	}
	
	public String getName(){
		return m_strName;
	}
	
	public String getDesc(){
		return m_strDesc;
	}
	
	@Override
	public void write(int value) throws IOException {
		// The full buffer is sent only when one more byte arrives. With the default size, byte
		// 1,048,577 triggers sending fragment 1 and then goes into the emptied buffer.
		if(m_buffer.hasRemaining() == false){
			writeFragmentToService(m_iFragment++, m_buffer);
			((Buffer) m_buffer).clear();//书写完毕之后清空缓存，否则数据会长度会超过设定的值
		}
		
		m_buffer.put((byte)(value & 0xFF));
	}
	
	@Override
	public void close() throws IOException {
		// Nothing is sent when no bytes are pending, so a second close adds no fragment.
		if(m_buffer.position() > 0){
			writeFragmentToService(m_iFragment++, m_buffer);
		}

        ((Buffer) m_buffer).clear();
	}
	
	private void createFileToService(String name, String desc) throws FileNotFoundException{
		LocalFile localFile = new LocalFile();
		// The record goes out with id 0 and zero fragments; the real id comes back encoded in the
		// reply's pValue.
		localFile.header.iFile = new IMCPHelper.Numeric(0).toXInt64();
		localFile.iFragments = BigInteger.valueOf(0L);
		localFile.strName = name.getBytes();
		localFile.strDesc = desc.getBytes();
		XResultInfo result = IMCPHelper.SendMessageBC(IMCPCommandCode.REQUEST_CREATE_LOCAL_FILE, localFile, new XResultInfo());
		if(result == null || result.iCode.intValue() != 0 || result.pValue == null){
			throw new FileNotFoundException("create file to service error!");
		}
		
		LocalFileHdr hdr = SKBERHelper.decode(new LocalFileHdr(), result.pValue);
		m_lFile = new IMCPHelper.Numeric(hdr.iFile).toInt64();
	}
	
	public void writeFragmentToService(int iFragment, ByteBuffer buffer) throws IOException{
		Fragment fragment = new Fragment();
		fragment.header.iFile = new IMCPHelper.Numeric(m_lFile.longValue()).toXInt64();
		fragment.header.iFragment = BigInteger.valueOf(iFragment);
		// flip sets the limit to the number of bytes written, so the array is exactly that long:
		// 300 buffered bytes give a 300-byte fragment.
		fragment.strData = new byte[((Buffer) buffer).flip().limit()];
		buffer.get(fragment.strData, 0, fragment.strData.length);
		XResultInfo result = IMCPHelper.SendMessageBC(IMCPCommandCode.REQUEST_SAVE_FILE_FRAGMENT, fragment, new XResultInfo());
		if(result == null || result.iCode.intValue() != 0){
			throw new IOException("save file fragment to service error!");
		}
	}
}
