/*
 * Uploads a local file to the server in fragments of at most 1 MiB. upload opens the file and
 * sends a LocalFile record carrying the fragment count; the reply holds the new file id, which is
 * stored in the holder before any data goes out. Fragments are then read and saved one at a time,
 * and each read waits for the previous save to succeed. Replies come through the inner
 * LocalFileHandler, and fireFileDownloadResult closes the stream and posts the result code to the
 * caller's handler.
 */
package com.melvazo.client.file;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.Fragment;
import com.eltezo.asn.file.LocalFile;
import com.eltezo.asn.file.LocalFileHdr;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPFile;
import com.melvazo.client.datasource.IMCPFileFragment;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

/**
 * 文件上传器
 * 
 */
public class IMCPFileUploader extends Thread {

	@SuppressLint("HandlerLeak")
	class LocalFileHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case SKMessageKey.REMOTE_PROCESS_HANDLED: {
				SKMessageResponder r = (SKMessageResponder) msg.obj;

				switch (r.m_iCallbackCode) {
				case CALLBACK_CODE_INIT_LOCALFILE: {
					handleInitLocalFileResult((SKMessageResponder) msg.obj);
				}
					break;

				case CALLBACK_CODE_SAVE_FRAGMENT: {
					handleUploadFileFragmentResult((SKMessageResponder) msg.obj);
				}
					break;
				}
			}
				break;
			}
		}
	}

	private static final int CALLBACK_CODE_INIT_LOCALFILE = 1;
	private static final int CALLBACK_CODE_SAVE_FRAGMENT = 2;

	private static final int FRAGMENT_MAX_LENGTH = 1024 * 1024 * 1;

	protected IMCPFileHolder m_FileHolder = null;
	protected InputStream m_FileReader = null;
	protected IMCPFileUploadHandler m_UploadHandler = null;
	/**
	 * Created with no Looper argument, so the uploader must be constructed on a thread that has a
	 * Looper; replies are handled on that thread.
	 */
	protected LocalFileHandler m_LocalFileHandler = new LocalFileHandler();

	private byte[] m_FileBuffer = new byte[FRAGMENT_MAX_LENGTH];
	/**
	 * Holds the number of the next fragment to send. handleInitLocalFileResult resets it and
	 * handleUploadFileFragmentResult advances it.
	 */
	private int m_iFragmentOffset = IMCPFileHelper.FILE_FRAGMENT_FIRST_OFFSET;

	public IMCPFileUploader(IMCPFileHolder fileHolder,
			IMCPFileUploadHandler uploadHandler) {
		m_FileHolder = fileHolder;
		m_UploadHandler = uploadHandler;
	}

	public void upload() {
		try {
			m_FileReader = new FileInputStream(m_FileHolder.m_File);
			initLocalFile();
		} catch (Exception e) {
			fireFileDownloadResult(-1);
		}
	}

	void fireFileDownloadResult(int iErrorCode) {
		try {
			if (m_FileReader != null) {
				m_FileReader.close();
			}
		} catch (IOException e) {
		}

		Message msg = m_UploadHandler.obtainMessage(
				101,
				IMCPFileHelper.CALLBACK_CODE_UPLOAD_FILE, iErrorCode,
				m_FileHolder);
		m_UploadHandler.sendMessage(msg);
	}

	private void initLocalFile() {
		long iLength = m_FileHolder.m_File.length();

		LocalFile message = new LocalFile();
		message.header.iFile = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		// Uses ceiling division by 1 MiB. For example, 2,500,000 bytes gives 2 with a remainder,
		// so 3 fragments; exactly 2,097,152 bytes gives 2; an empty file gives 0.
		message.iFragments = BigInteger
				.valueOf((iLength % FRAGMENT_MAX_LENGTH == 0) ? (iLength / FRAGMENT_MAX_LENGTH) : (iLength
						/ FRAGMENT_MAX_LENGTH + 1));
		message.strName = m_FileHolder.m_File.getName().getBytes();
		message.strDesc = "".getBytes();

		IMCPFile.create(message, m_LocalFileHandler, CALLBACK_CODE_INIT_LOCALFILE);
	}

	private void handleInitLocalFileResult(SKMessageResponder r) {
		switch (r.m_iErrorCode) {
		case 0: {
			XResultInfo info = (XResultInfo) r.m_Response;

			// A transport success can still carry a nonzero iCode, and that code is reported as
			// the result.
			if (info.iCode.intValue() != 0) {
				fireFileDownloadResult(info.iCode.intValue());
			} else {
				LocalFileHdr hdr = SKBERHelper.decode(new LocalFileHdr(),
						info.pValue);
				// Must be set before the first fragment, because each fragment header copies this
				// id; the caller's callback then also sees the assigned id in the holder.
				m_FileHolder.m_XFile = hdr.iFile;
				m_iFragmentOffset = IMCPFileHelper.FILE_FRAGMENT_FIRST_OFFSET;
				uploadFileFragment(IMCPFileHelper.FILE_FRAGMENT_FIRST_OFFSET);
			}
		}
			break;
		default:
			fireFileDownloadResult(r.m_iErrorCode);
			break;
		}
	}

	private void uploadFileFragment(int iFragmentOffset) {
		try {
			int iLength = m_FileReader.read(m_FileBuffer);

			if (iLength > 0) {
				Fragment fragment = new Fragment();
				fragment.header.iFile = m_FileHolder.m_XFile;
				fragment.header.iFragment = BigInteger.valueOf(m_iFragmentOffset);
				// Copies into an array of exactly iLength bytes, so the fragment carries no stale
				// bytes after a shorter read and is not changed when the shared buffer is
				// refilled.
				fragment.strData = new byte[iLength];
				System.arraycopy(m_FileBuffer, 0, fragment.strData, 0, iLength);

				IMCPFileFragment.save(fragment, m_LocalFileHandler,
						CALLBACK_CODE_SAVE_FRAGMENT);
			} else {
				// read returns -1 at end of stream, so success is reported only after the last
				// nonempty fragment has been saved.
				fireFileDownloadResult(0);
			}
		} catch (IOException e) {
			fireFileDownloadResult(-1);
		}
	}

	private void handleUploadFileFragmentResult(SKMessageResponder r) {
		switch (r.m_iErrorCode) {
		case 0: {
			XResultInfo info = (XResultInfo) r.m_Response;

			if (info.iCode.intValue() != 0) {
				fireFileDownloadResult(info.iCode.intValue());
			} else {
				uploadFileFragment(++m_iFragmentOffset);
			}
		}
			break;
		default:
			fireFileDownloadResult(r.m_iErrorCode);
			break;
		}
	}
}
