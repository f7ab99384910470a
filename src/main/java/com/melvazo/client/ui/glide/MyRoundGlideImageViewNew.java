/*
 * Shows a round avatar for a file id, drawing a placeholder first. If a jpg named after the id is
 * already in MyApplication.basePath, Glide loads it with GlideCircleTransform. Otherwise the view
 * asks IMCPFile for the file header (callback code 211), then asks IMCPFileFragment for fragments
 * one at a time (code 212), appending each payload to a buffer. Once the last fragment arrives,
 * the merged bytes are drawn and saved locally. LoadImageViewHandler routes both callbacks, and
 * the four fragment fields are shared state between them, so setLocalFile must run first.
 */
package com.melvazo.client.ui.glide;

import android.content.Context;
import android.graphics.Bitmap;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;

/**
 * 圆形头像
 */
public class MyRoundGlideImageViewNew extends ImageView {
    /**
     * Built from the low word of the file id and used both to look up the cached file and to save
     * a finished download.
     */
    private String imageName;
    /**
     * Number of fragments announced by the file header; fragment indexes run from 1 up to this
     * value.
     */
    private int fragmentTotal = 0;
    /**
     * Count of fragment replies handled so far, which also gives the index of the next fragment to
     * request.
     */
    private int fragmentsReceived = 0;
    private LocalFile fragmentSource;
    /**
     * Collects fragment payloads in arrival order until the whole file is present.
     */
    private ByteArrayOutputStream fragmentBuffer = new ByteArrayOutputStream();
    private Context context;
	private Bitmap bitmapsMembry;
	private LoadImageViewHandler handler  = new LoadImageViewHandler();

    public MyRoundGlideImageViewNew(Context context) {
		this(context, null);

	}

    public MyRoundGlideImageViewNew(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyRoundGlideImageViewNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}

	public void setLocalFile(XInt64 iLogoFile) {
		LocalFileHdr file = new LocalFileHdr();
		file.iFile=iLogoFile;
		// For example, an iLValue of 123 gives "weijia123.jpg"; the high word is not part of the
		// name.
		imageName = "weijia"+iLogoFile.iLValue.toString()+".jpg";
		// The placeholder is set before either branch runs, so it shows until Glide or the
		// download replaces it.
		setImageResource(R.drawable.user_im);
		File fileLocation = new File(MyApplication.basePath,imageName);
		if(!fileLocation.exists()){  //如果文件不存在!
			 IMCPFile.load(file, handler, 211);
		}else {
			// The thumbnail(0.2f) call first shows a copy at 20% size, and DiskCacheStrategy.NONE
			// keeps the decoded image out of Glide's own disk cache because the source file is
			// already on disk.
			Glide.with(MyApplication.mContext.getApplicationContext())
					  .load(fileLocation)
					  .thumbnail(0.2f)
					  .transform(new GlideCircleTransform(context))
					  .diskCacheStrategy(DiskCacheStrategy.NONE)
					  .into(this);
		}
	}
	/**
	 * Handles the header reply, with code 211. For each non-null entry it takes the fragment
	 * count, clears the counters and the buffer, then starts the chain at fragment 1.
	 */
	private void LoadLocalFileHandlerResult(SKMessageResponder caller) {
		LocalFileList lstFile = (LocalFileList) caller.m_Response;
		if(lstFile.size()==0){  // 判断当前报文没有文件内容
			return;
		}
		for (int i = 0; i < lstFile.size(); i++) {
			LocalFile msg = (LocalFile) lstFile.get(i);
			if (msg != null) {
				fragmentTotal = msg.iFragments.intValue();
				fragmentsReceived = 0;
				fragmentSource = msg;
				fragmentBuffer.reset();
				// Fragments are numbered from 1 to iFragments inclusive and requested one after
				// another; each request comes back with callback code 212.
				if (fragmentTotal > 0) {
					requestFragment(1);
				}
			}
		}
	}

	/**
	 * Fills in the 1-based index and the file id taken from fragmentSource, so it needs
	 * LoadLocalFileHandlerResult to have run first.
	 */
	private void requestFragment(int j) {
		FragmentHdr fragment = new FragmentHdr();
		fragment.iFragment = BigInteger.valueOf(j);
		fragment.iFile = fragmentSource.header.iFile;
		IMCPFileFragment.load(fragment,handler,212);
	}

	/**
	 * Handles one fragment reply, with code 212. For example, with 3 fragments, the first reply
	 * sets the count to 1 and requests fragment 2, and the second reply requests fragment 3. The
	 * third reply makes the count equal the total, so no further request is made and the buffer is
	 * rendered.
	 */
	private void LoadFragmentHdrHandlerResult(SKMessageResponder caller) {
		FragmentList lstFragment = (FragmentList) caller.m_Response;
		// Any error code drops the collected bytes and returns without a new request, which ends
		// the chain for this file.
		if (caller.m_iErrorCode != 0) {
			fragmentBuffer.reset();
			return;
		}
		fragmentsReceived++;
		// The next request goes out before this reply's bytes are appended; the next reply is
		// handled on the same handler thread, so the order of the bytes is kept.
		if (fragmentsReceived < fragmentTotal) {
			requestFragment(fragmentsReceived + 1);
		}
		// An empty reply is skipped, unless it is the last fragment and bytes are already
		// buffered; in that case what was collected is still drawn.
		if(lstFragment.size()==0 && (fragmentsReceived < fragmentTotal || fragmentBuffer.size() == 0)){  // 判断当前报文没有文件内容
			return;
		}
		for (int i = 0; i < lstFragment.size(); i++) {
			Fragment msg = (Fragment) lstFragment.get(i);
			byte[] strData = msg.strData;
			// Bytes go into this view's buffer in fragment order, and the merged image
			// follows that order.
			fragmentBuffer.write(strData, 0, strData.length);
		}
		if(fragmentTotal==fragmentsReceived){
			byte[] arrs = fragmentBuffer.toByteArray();
			// The buffer is cleared as soon as its bytes are copied out, so a later download
			// starts empty.
			fragmentBuffer.reset();

			if(arrs!=null) {
				Glide.with(MyApplication.mContext.getApplicationContext())
						  .load(arrs)
						  .thumbnail(0.2f)
						  .transform(new GlideCircleTransform(context))
						  .diskCacheStrategy(DiskCacheStrategy.NONE)
						  .into(this);
				// Hands the merged bytes and imageName to GlideUtilsBaos to be written locally.
				GlideUtilsBaos.createFileWithByte(MyApplication.mContext.getApplicationContext(), imageName, arrs);//写到本地
			}
		}
	}
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that builds the view,
	 * so both callbacks and the shared fragment fields are handled on that thread.
	 */
	class LoadImageViewHandler extends Handler {
		public LoadImageViewHandler() {
			super();
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SKMessageKey.REMOTE_PROCESS_HANDLED:
				SKMessageResponder caller = (SKMessageResponder) msg.obj;
				// Only REMOTE_PROCESS_HANDLED messages reach here. The callback code passed to
				// load decides which step runs, and any other code is ignored.
				switch (caller.m_iCallbackCode) {
				case 211:
					LoadLocalFileHandlerResult(caller);
					break;
				case 212:
					LoadFragmentHdrHandlerResult(caller);
					break;
					
				}
			default:
				break;
			}
		}
	}
	/**
	 * Encodes as PNG, which is lossless, so the quality argument of 100 has no effect on the
	 * output.
	 */
	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
}
