/*
 * Shows an image identified by a 64-bit file id, reading a cached file from MyApplication.basePath
 * when one exists and otherwise fetching it in fragments. A load request goes out with callback
 * code 201 for the plain path or 203 for the rounded one. The handler routes the metadata reply to
 * a method that requests every fragment with code 202 or 204. Each fragment reply appends bytes to
 * fragmentBuffer until the expected count is reached, and the merged bytes are then shown through
 * Glide and written under imageName so later loads hit the cache. Both paths share fragmentBuffer
 * and imageName, while each keeps its own pair of counters.
 */
package com.melvazo.client.ui.themeorder.amazing_image;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;

public class LoadImageViewFor extends ImageView {
	private Context context;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the view, and replies are processed on that thread.
     */
    private LoadImageViewHandler handler= new LoadImageViewHandler();
    /**
     * Expected number of fragment replies for the plain path, set from the file's iFragments when
     * the metadata reply arrives.
     */
    private int fragmentCount =0;
    /**
     * Successful fragment replies counted so far; the file is complete when this equals
     * fragmentCount, for example 3 of 3.
     */
    private int receivedFragmentCount=0;
    /**
     * The same pair of counters for the rounded path, driven by callback codes 203 and 204.
     */
    private int roundFragmentCount =0;
    private int receivedRoundFragmentCount=0;
    /**
     * Cache file name from the most recent setLocalFile or setLocalRoundFile call; the merged
     * bytes are saved under this name, so a later call made before completion changes where they
     * are written.
     */
    private String imageName;
    /**
     * Fragment bytes of the file this view is loading, kept per view.
     */
    private final ByteArrayOutputStream fragmentBuffer = new ByteArrayOutputStream();

    /**
     * Hands back everything buffered so far and empties the buffer, so the next file starts from
     * zero bytes. Returns null when nothing was written, and the callers then skip both display
     * and saving.
     */
    private byte[] takeFragmentBytes() {
        if (fragmentBuffer.size() == 0) {
            return null;
        }
        byte[] merged = fragmentBuffer.toByteArray();
        fragmentBuffer.reset();
        return merged;
    }
    
	/**
	 * Keeps the context for the rounded and circle transforms built in the load methods.
	 */
	public LoadImageViewFor(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
		this.context = context;
	}

	public LoadImageViewFor(Context context) {
		this(context, null);
	}

	public LoadImageViewFor(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void setLocalFile(XInt64 iLogoFile) {
		LocalFileHdr file = new LocalFileHdr();
		file.iFile = iLogoFile;
		// The cache name uses only the low half of the id: an iLValue of 12 gives weijia12.jpg.
		imageName = "weijia"+iLogoFile.iLValue.toString()+".jpg";
		File fileLocation = new File(MyApplication.basePath, imageName);//文件位置
		/**
		 * 如果文件不存在，就去访问网络获取文件
		 */
		File dest = new File( MyApplication.basePath + File.separator + ".nomedia");
		// mkdirs also creates basePath if it is missing, and makes .nomedia a directory inside it.
		if(!dest.exists()){
			dest.mkdirs();//如果文件夹不存在，就创建文件夹
		}
		
		if (!fileLocation.exists()) {
			// Nothing is cached, so this asks for the file metadata; the reply comes back through
			// the handler with code 201.
			IMCPFile.load(file, handler, 201);
		} else {
			// The file is already on disk, so Glide's disk cache is turned off and a thumbnail at
			// 0.2 of full size shows first.
			Glide.with(MyApplication.mContext.getApplicationContext()).load(fileLocation)
            .thumbnail(0.2f)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(this);
		}
	}
	
	//圆角头像显示
	public void setLocalRoundFile(XInt64 iLogoFile) {
		// Shows the user_im drawable at once, then either the cached file with
		// GlideRoundTransformFor or the downloaded bytes once they arrive. Unlike setLocalFile, it
		// does not create the .nomedia entry.
		LocalFileHdr file = new LocalFileHdr();
		file.iFile = iLogoFile;
		imageName = "weijia"+iLogoFile.iLValue.toString()+".jpg";
		setImageResource(R.drawable.user_im);
		File fileLocation = new File(MyApplication.basePath, imageName);//文件位置
		/**
		 * 如果文件不存在，就去访问网络获取文件；
		 * 获取前先显示默认本地图片
		 */
		if (!fileLocation.exists()) {
			IMCPFile.load(file, handler, 203);
		} else {
			Glide.with(MyApplication.mContext.getApplicationContext()).load(fileLocation)
            .thumbnail(0.2f)
            .transform(new BitmapTransformation[]{new GlideRoundTransformFor(context,50)})
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(this);
		}
	}

	//圆形图片显示
	public void setRoundFile(File file) {
		// Loads the given file with GlideCircleTransform; nothing is fetched when the file is
		// missing.
		Glide.with(MyApplication.mContext.getApplicationContext()).load(file)
        .thumbnail(0.2f)
        .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(this);
	}
	
	class LoadImageViewHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only REMOTE_PROCESS_HANDLED messages are handled; within them the callback code
			// selects the step, and unknown codes are dropped.
			switch (msg.what) {
			case SKMessageKey.REMOTE_PROCESS_HANDLED:
				SKMessageResponder response = (SKMessageResponder) msg.obj;
					switch (response.m_iCallbackCode) {
					case 202:
						LoadFragmentHdrHandlerResult(response);
						break;
					case 201:
						LoadLocalFileHandlerResult(response);
						break;
					case 203:
						LoadLocalRoundFileHandlerResult(response);
						break;
					case 204:
						LoadFragmentRoundHdrHandlerResult(response);
						break;
					default:
						break;
					}
				break;
			default:
				break;
			}
		}

		
	}
	/**
	 * Resets the counters and requests fragments 1 through iFragments for each non-null entry of
	 * the metadata reply. An iFragments of 3 sends three requests with code 202 and sets
	 * fragmentCount to 3. With zero fragments no request is sent and nothing is shown. If the list
	 * holds several entries, the counters end up describing the last one.
	 */
	private void LoadLocalFileHandlerResult(SKMessageResponder response) {
		LocalFileList fileList = (LocalFileList) response.m_Response;
		if (fileList.size() == 0) {
			return;
		}
		for (int j = 0; j < fileList.size(); j++) {
			LocalFile localFile = (LocalFile) fileList.get(j);
			if (localFile != null) {
				fragmentCount = localFile.iFragments.intValue();
				receivedFragmentCount = 0;
				for (int i = 1; i<=localFile.iFragments.intValue(); i++) {
					FragmentHdr hdr = new FragmentHdr();
					hdr.iFragment = BigInteger.valueOf(i);
					hdr.iFile = localFile.header.iFile;
					IMCPFileFragment.load(hdr, handler, 202);
				}
			}
		}
	}
	private void LoadFragmentHdrHandlerResult(SKMessageResponder response) {
		FragmentList localFile = (FragmentList) response.m_Response;
		if (response.m_iErrorCode ==0) {
			// A reply counts toward completion even when its fragment list is empty, and an
			// empty last reply still completes the file.
			receivedFragmentCount++;
			if (localFile.size() == 0 && fragmentCount != receivedFragmentCount) {
				return;
			}
			// Bytes are appended in the order the replies arrive, not by fragment number.
			for (int i = 0; i < localFile.size(); i++) {
				Fragment item = (Fragment)localFile.get(i);
				byte[] strData = item.strData;
				fragmentBuffer.write(strData, 0, strData.length);
			}
			
			// Only the reply that brings the count up to fragmentCount displays and saves the
			// image.
			if (fragmentCount == receivedFragmentCount) {
				byte[] arrs = takeFragmentBytes();
				if (arrs != null) {
					Glide.with(MyApplication.mContext.getApplicationContext()).load(arrs)
		            .thumbnail(0.2f)
		            .diskCacheStrategy(DiskCacheStrategy.NONE)
		            .into(this);
					// Saving under imageName lets the next setLocalFile call for this id take the
					// cached branch.
					GlideUtilsBaos.createFileWithByte(MyApplication.mContext.getApplicationContext(), imageName, arrs);
				}
			}
			
		} else {
			// A failed reply shows a toast and is not counted, so the counts never meet and this
			// file is never shown.
			MyToast.getInstence().showErrorToast("网络错误");
		}
	}
	/**
	 * Works like LoadLocalFileHandlerResult for the rounded path: it sends the same per-fragment
	 * requests, with code 204 and the round counters.
	 */
	private void LoadLocalRoundFileHandlerResult(SKMessageResponder response) {
		LocalFileList fileList = (LocalFileList) response.m_Response;
		if (fileList.size() == 0) {
			return;
		}
		for (int j = 0; j < fileList.size(); j++) {
			LocalFile localFile = (LocalFile) fileList.get(j);
			if (localFile != null) {
				roundFragmentCount = localFile.iFragments.intValue();
				receivedRoundFragmentCount = 0;
				for (int i = 1; i<=localFile.iFragments.intValue(); i++) {
					FragmentHdr hdr = new FragmentHdr();
					hdr.iFragment = BigInteger.valueOf(i);
					hdr.iFile = localFile.header.iFile;
					IMCPFileFragment.load(hdr, handler, 204);
				}
			}
		}
	}
	
	private void LoadFragmentRoundHdrHandlerResult(SKMessageResponder response) {
		FragmentList localFile = (FragmentList) response.m_Response;
		if (response.m_iErrorCode ==0) {
			receivedRoundFragmentCount++;
			if (localFile.size() == 0 && roundFragmentCount != receivedRoundFragmentCount) {
				return;
			}
			// Only the first fragment of each reply is appended here, whereas the plain path
			// appends all of them.
			for (int i = 0; i < Math.min(1, localFile.size()); i++) {
				Fragment item = (Fragment)localFile.get(i);
				byte[] strData = item.strData;
				fragmentBuffer.write(strData, 0, strData.length);
			}
			
			if (roundFragmentCount == receivedRoundFragmentCount) {
				byte[] arrs = takeFragmentBytes();
				if (arrs != null) {
					Glide.with(MyApplication.mContext.getApplicationContext()).load(arrs)
		            .thumbnail(0.2f)
		            .transform(new BitmapTransformation[]{new GlideRoundTransformFor(context,50)})
		            .diskCacheStrategy(DiskCacheStrategy.NONE)
		            .into(this);
					// The saved file holds the untransformed bytes; setLocalRoundFile applies the
					// rounding again when it reads the file.
					GlideUtilsBaos.createFileWithByte(MyApplication.mContext.getApplicationContext(), imageName, arrs);
				}
			}
			
		} else {
			MyToast.getInstence().showErrorToast("网络错误");
		}
	}
}
