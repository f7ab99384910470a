/*
 * Downloads a server file, named by its XInt64 id, into a local File. download succeeds at once if
 * the file already exists; otherwise it opens the output stream and requests the file's metadata.
 * The fragment count in that metadata drives a loop that requests fragments from 1 upward, writing
 * each one and asking for the next only after the previous reply arrives. Replies come in on the
 * inner LocalFileHandler, and results are reported through fireFileDownloadResult, which closes
 * the stream and posts the code, 0 for success, to the caller's handler.
 */
package com.melvazo.client.file;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.file.Fragment;
import com.eltezo.asn.file.FragmentHdr;
import com.eltezo.asn.file.FragmentList;
import com.eltezo.asn.file.LocalFile;
import com.eltezo.asn.file.LocalFileHdr;
import com.eltezo.asn.file.LocalFileList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPFile;
import com.melvazo.client.datasource.IMCPFileFragment;
import com.melvazo.client.ui.base.ActivityManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;

/**
 * 指定XFile，下载文件
 * 
 */
public class IMCPFileDownloader {

	/**
	 * Routes replies by the callback code the request was sent with: metadata replies go to
	 * handleInitLocalFileResult and fragment replies to handleDownloadFragmentResult, and any
	 * other message is ignored.
	 */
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

				case CALLBACK_CODE_LOAD_FRAGMENT: {
					handleDownloadFragmentResult((SKMessageResponder) msg.obj);
				}
					break;
				}
			}
				break;
			}
		}
	}

	private static final int CALLBACK_CODE_INIT_LOCALFILE = 1;
	private static final int CALLBACK_CODE_LOAD_FRAGMENT = 2;

	private IMCPFileHolder m_FileHolder = null;
	private int m_iFragments = 0;
	private FileOutputStream m_FileWriter = null;
	private IMCPFileDownloadHandler m_DownloadHandler = null;
	/**
	 * Created with no Looper argument, so it binds to the Looper of the thread that constructs the
	 * downloader; that thread must have a Looper, or construction throws.
	 */
	private Handler m_LocalFileHandler = new LocalFileHandler();
	private Context mContext;

	public IMCPFileDownloader(IMCPFileHolder fileHolder,
			IMCPFileDownloadHandler downloadHandler) {
		m_FileHolder = fileHolder;
		m_DownloadHandler = downloadHandler;
	}

	public IMCPFileDownloader(Context context, XInt64 file,
			IMCPFileDownloadHandler downloadHandler) {
		this(new IMCPFileHolder(file, context), downloadHandler);
		mContext = context;
	}

	public void download() {
		// 已经下载了。直接返回
		if (m_FileHolder.m_File.exists()) {
			// No stream is opened on this path, so m_FileWriter stays null and
			// fireFileDownloadResult skips the close.
			fireFileDownloadResult(0);
		} else {
			try {
				// Opening the stream creates or truncates the target file before any data arrives,
				// so the failure paths delete it again; otherwise the exists check in download
				// would treat a partial file as complete.
				m_FileWriter = new FileOutputStream(m_FileHolder.m_File);
				initLocalFile();
			} catch (FileNotFoundException e) {
				fireFileDownloadResult(8121);
			}
		}
	}

	void fireFileDownloadResult(int iErrorCode) {
		try {
			if (m_FileWriter != null) {
				m_FileWriter.close();
			}
		} catch (IOException e) {
		}

		Message msg = m_DownloadHandler.obtainMessage(
				101,
				IMCPFileHelper.CALLBACK_CODE_DOWNLOD_FILE, iErrorCode,
				m_FileHolder);
		m_DownloadHandler.sendMessage(msg);
	}

	private void initLocalFile() {
		LocalFileHdr hdr = new LocalFileHdr();
		hdr.iFile = m_FileHolder.m_XFile;

		IMCPFile.load(hdr, m_LocalFileHandler, CALLBACK_CODE_INIT_LOCALFILE);
	}

	private void handleInitLocalFileResult(SKMessageResponder r) {
		switch (r.m_iErrorCode) {
		case 0: {
			LocalFileList lstLocalFile = (LocalFileList) r.m_Response;

			if (lstLocalFile == null || lstLocalFile.isEmpty()) {
				// Order matters here: fireFileDownloadResult closes the stream before the partly
				// written file is deleted.
				fireFileDownloadResult(8121);
				m_FileHolder.m_File.delete();
			} else {
				m_iFragments = ((LocalFile) lstLocalFile.get(0)).iFragments.intValue();
				downloadFragment(1);
			}
		}
			break;
		default: {
			File cacheDir = ActivityManager.getInstance().getCurrentActivity().getCacheDir();
			// Deletes the path built from the current activity's cache directory and the id's
			// 32-bit value, the same naming that getDownloadFile uses.
			File file = new File(cacheDir + File.separator + IMCPHelper.Numeric.valueOf(m_FileHolder.m_XFile).toInt32());
			file.delete();
			fireFileDownloadResult(r.m_iErrorCode);
		}
			break;
		}
	}

	private void downloadFragment(int iOffset) {
		FragmentHdr hdr = new FragmentHdr();
		hdr.iFile = m_FileHolder.m_XFile;
		hdr.iFragment = BigInteger.valueOf(iOffset);

		IMCPFileFragment.load(hdr, m_LocalFileHandler,
				CALLBACK_CODE_LOAD_FRAGMENT);
	}

	private void handleDownloadFragmentResult(SKMessageResponder r) {
		switch (r.m_iErrorCode) {
		case 0: {
			FragmentList lstFragment = (FragmentList) r.m_Response;

			if (lstFragment != null && !lstFragment.isEmpty()) {
				Fragment fragment = (Fragment) lstFragment.get(0);

				try {
					m_FileWriter.write(fragment.strData);
				} catch (Exception e) {
					fireFileDownloadResult(8121);
					m_FileHolder.m_File.delete();
					break;
				}

				// The fragment number comes from the echoed request, not from a field. With
				// m_iFragments equal to 3, the replies for fragments 1 and 2 request 2 and 3, and
				// the reply for fragment 3 reports success.
				if (((FragmentHdr) r.m_Request).iFragment.intValue() < m_iFragments) {
					downloadFragment(((FragmentHdr) r.m_Request).iFragment
							.intValue() + 1);
				} else {
					fireFileDownloadResult(0);
				}
			}
		}
			break;
		default: {
			File cacheDir = ActivityManager.getInstance().getCurrentActivity().getCacheDir();
			File file = new File(cacheDir + File.separator + IMCPHelper.Numeric.valueOf(m_FileHolder.m_XFile).toInt32());
			file.delete();
			fireFileDownloadResult(r.m_iErrorCode);
		}
			break;
		}
	}
}
