/*
 * Shows an image identified by a 64-bit file id, either from a file already cached under
 * MyApplication.basePath or by downloading it in numbered fragments. setLocalFile and
 * setLocalRoundFile first show a placeholder. They then either load the cached file through Glide
 * or send a request whose reply reaches the inner Handler with callback code 201 or 203. Those
 * replies request every fragment with code 202 or 204, and each fragment reply appends bytes to
 * the shared ByteMergeUtils until the received count matches the total. The merged bytes are
 * displayed and saved under imageName; on the square path they are also passed to the close
 * listener.
 */
package com.melvazo.client.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.file.Fragment;
import com.eltezo.asn.file.FragmentHdr;
import com.eltezo.asn.file.FragmentList;
import com.eltezo.asn.file.LocalFile;
import com.eltezo.asn.file.LocalFileHdr;
import com.eltezo.asn.file.LocalFileList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.datasource.IMCPFile;
import com.melvazo.client.datasource.IMCPFileFragment;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.glide.ByteMergeUtils;
import com.melvazo.client.ui.glide.GlideCircleTransform;
import com.melvazo.client.ui.glide.GlideUtilsBaos;

import java.io.File;
import java.math.BigInteger;

public class LoadImageView extends ImageView {

	/**
	 * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that builds the view, and replies along with the Glide calls they trigger run on that
	 * thread.
	 */
	private LoadImageViewHandler handler = new LoadImageViewHandler();
	/**
	 * Shared by the square and round paths, and replaced with a fresh instance whenever a file
	 * header reply starts a new download.
	 */
	private ByteMergeUtils byteMergeUtils = new ByteMergeUtils();
	/**
	 * Set by both setLocal methods and read again when merged bytes are saved, so it always holds
	 * the name from the most recent call.
	 */
	public String imageName;

	/**
	 * 总片段数
	 */
	private int fileFragmentTotal = 0;

	/**
	 * 收到的总片段数
	 */
	private int fileFragmentsReceived = 0;

	/**
	 * 总片段数
	 */
	private int roundFragmentTotal = 0;

	/**
	 * 收到的总片段数
	 */
	private int roundFragmentsReceived = 0;
	/**
	 * 图片关闭监听
	 */
	private OnLoadCloseListener mOnLoadCloseListener;

	/**
	 * Kept only to build GlideCircleTransform for the round variants.
	 */
	private Context context;

	public LoadImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public LoadImageView(Context context) {
		this(context, null);
	}

	public LoadImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 加载本地文件方图
	 * @param iLogoFile
	 */
	public void setLocalFile(XInt64 iLogoFile) {
		LocalFileHdr file = new LocalFileHdr();
		file.iFile = iLogoFile;
		// Example: an iLValue that prints as 42 gives the name weijia42.jpg, which is looked up
		// under MyApplication.basePath.
		imageName = "weijia" + iLogoFile.iLValue.toString() + ".jpg";

		// The placeholder is set first, so the view never keeps showing an earlier image while the
		// lookup or download runs.
		this.setImageResource(R.drawable.business_icon1);
		File fileLocation = new File(MyApplication.basePath, imageName);
		// Only the square path ensures this .nomedia entry exists; mkdirs also creates basePath if
		// it is missing, and its result is not checked.
		File destDir = new File(MyApplication.basePath + File.separator + ".nomedia");
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
		if (!fileLocation.exists()) {
			// On a cache miss, the file header is requested and the reply comes back to handler
			// with code 201.
			IMCPFile.load(file, handler, 201);
		} else {
			// Glide uses the application context, so the load is not tied to an activity
			// lifecycle; its disk cache is off because the source is already a local file.
			Glide.with(MyApplication.mContext.getApplicationContext()).load(fileLocation).thumbnail(0.2f).diskCacheStrategy(DiskCacheStrategy.NONE).into(this);
		}
	}

	/**
	 * 加载本地文件圆图
	 * @param iLogoFile
	 */
	public void setLocalRoundFile(XInt64 iLogoFile) {
		LocalFileHdr file = new LocalFileHdr();
		file.iFile = iLogoFile;
		imageName = "weijia" + iLogoFile.iLValue.toString() + ".jpg";

		this.setImageResource(R.drawable.user_im);
		File fileLocation = new File(MyApplication.basePath, imageName);
		if (!fileLocation.exists()) {
			// Same flow as the square path, but the reply uses code 203 so the round handlers and
			// counters are used.
			IMCPFile.load(file, handler, 203);
		} else {
			Glide.with(MyApplication.mContext.getApplicationContext()).load(fileLocation).thumbnail(0.2f).transform(new GlideCircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.NONE).into(this);
		}
	}

	/**
	 * Loads any given file with a circular crop, bypassing the id-based cache lookup and download.
	 */
	public void setRoundFile(File file) {
		Glide.with(MyApplication.mContext.getApplicationContext()).load(file).thumbnail(0.2f).transform(new GlideCircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.NONE).into(this);
	}

	/**
	 * Only REMOTE_PROCESS_HANDLED messages are handled, and the callback code given when the
	 * request was sent selects the step; other codes are ignored.
	 */
	class LoadImageViewHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SKMessageKey.REMOTE_PROCESS_HANDLED:
				SKMessageResponder responder = (SKMessageResponder) (msg.obj);
				switch (responder.m_iCallbackCode) {
				case 201:
					LoadLocalFileHandlerResult(responder);
					break;
				case 202:
					LoadFragmentHdrHandlerResult(responder);
					break;
				case 203:
					LoadLocalRoundFileHandlerResult(responder);
					break;
				case 204:
					LoadFragmentRoundHdrHandlerResult(responder);
					break;
				}
				break;
			}
		}
	}

	/**
	 * Handles the file header reply. Example: an entry with iFragments 3 sends requests for
	 * fragments 1, 2 and 3, each carrying the entry's header.iFile and code 202.
	 */
	private void LoadLocalFileHandlerResult(SKMessageResponder responder) {
		LocalFileList localFileList = (LocalFileList) responder.m_Response;
		if (localFileList.size() != 0) {
			for (int i = 0; i < localFileList.size(); i++) {
				LocalFile localFile = (LocalFile) localFileList.get(i);
				if (localFile != null) {
					fileFragmentTotal = localFile.iFragments.intValue();
					fileFragmentsReceived = 0;
					byteMergeUtils = new ByteMergeUtils();
					// Fragments are numbered from 1 to iFragments inclusive. With iFragments 0
					// nothing is requested and the placeholder stays. The counters and the buffer
					// are reset for each entry, so with several entries the last one sets the total
					// and no bytes of an earlier, failed load are merged into this one.
					for (int j = 1; j <= localFile.iFragments.intValue(); j++) {
						FragmentHdr fragment = new FragmentHdr();
						fragment.iFragment = BigInteger.valueOf(j);
						fragment.iFile = localFile.header.iFile;
						IMCPFileFragment.load(fragment, handler, 202);
					}
				}
			}
		}
	}

	/**
	 * Handles one fragment reply on the square path. Bytes are appended in the order the replies
	 * arrive.
	 */
	private void LoadFragmentHdrHandlerResult(SKMessageResponder responder) {
		FragmentList array = (FragmentList) responder.m_Response;
		// A failed reply shows a toast and is not counted, so the received count cannot reach the
		// total for that download and nothing is shown.
		if (responder.m_iErrorCode == 0) {
			// Every reply with error code 0 counts, even an empty one, and each such reply checks
			// for completion. Example: with iFragments 3, the third successful reply triggers the
			// merge.
			this.fileFragmentsReceived++;
			if (array.size() != 0) {
				for (int i = 0; i < array.size(); i++) {
					Fragment fragment = (Fragment) array.get(i);
					byte[] res = fragment.strData;
					byteMergeUtils.addByteStream(res);
				}
			}
			if (fileFragmentTotal == fileFragmentsReceived) {
				byte[] arrs = byteMergeUtils.mergeByteStream();
				// If mergeByteStream returns null, nothing is displayed, saved or reported, and
				// the placeholder stays.
				if (arrs != null) {
					Glide.with(MyApplication.mContext.getApplicationContext()).load(arrs).thumbnail(0.2f).diskCacheStrategy(DiskCacheStrategy.NONE).into(this);
					GlideUtilsBaos.createFileWithByte(MyApplication.mContext.getApplicationContext(), imageName, arrs);
					//图片的监听
					if(mOnLoadCloseListener != null){
						// The listener receives the same merged array that was displayed; only the
						// square path calls it.
						mOnLoadCloseListener.onClose(arrs);
					}
				}
			}
		} else {
			MyToast.getInstence().showErrorToast("网络错误");

		}
	}

	/**
	 * Round counterpart of the header handler. It uses code 204 and the round counters but resets
	 * the same shared byteMergeUtils.
	 */
	private void LoadLocalRoundFileHandlerResult(SKMessageResponder responder) {
		LocalFileList localFileList = (LocalFileList) responder.m_Response;
		if (localFileList.size() != 0) {
			for (int i = 0; i < localFileList.size(); i++) {
				LocalFile localFile = (LocalFile) localFileList.get(i);
				if (localFile != null) {
					roundFragmentTotal = localFile.iFragments.intValue();
					roundFragmentsReceived = 0;
					byteMergeUtils = new ByteMergeUtils();
					for (int j = 1; j <= localFile.iFragments.intValue(); j++) {
						FragmentHdr fragment = new FragmentHdr();
						fragment.iFragment = BigInteger.valueOf(j);
						fragment.iFile = localFile.header.iFile;
						IMCPFileFragment.load(fragment, handler, 204);
					}
				}
			}
		}
	}

	/**
	 * Round counterpart of the fragment handler. It draws with a circular crop and never calls the
	 * close listener.
	 */
	private void LoadFragmentRoundHdrHandlerResult(SKMessageResponder responder) {
		FragmentList array = (FragmentList) responder.m_Response;
		if (responder.m_iErrorCode == 0) {
			this.roundFragmentsReceived++;
			if (array.size() != 0) {
				for (int i = 0; i < 1; i++) {
					Fragment fragment = (Fragment) array.get(i);
					byte[] res = fragment.strData;
					byteMergeUtils.addByteStream(res);
				}
			}
			if (roundFragmentTotal == roundFragmentsReceived) {
				byte[] arrs = byteMergeUtils.mergeByteStream();
				if (arrs != null) {
					Glide.with(MyApplication.mContext.getApplicationContext()).load(arrs).thumbnail(0.2f).transform(new GlideCircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.NONE).into(this);
					GlideUtilsBaos.createFileWithByte(MyApplication.mContext.getApplicationContext(), imageName, arrs);
				}
			}
		} else {
			MyToast.getInstence().showErrorToast("网络错误");

		}
	}

	/**
	 * 图片关闭接口监听
	 */
	public interface OnLoadCloseListener {
		void onClose(byte[] arrs);
	}

	/**
	 * Passing null stops the notification, because onClose is only called when a listener is set.
	 */
	public void setOnLoadCloseListener(OnLoadCloseListener onLoadCloseListener) {
		this.mOnLoadCloseListener = onLoadCloseListener;
	}




}
