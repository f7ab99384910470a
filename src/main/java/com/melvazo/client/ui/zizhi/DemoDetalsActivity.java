/*
 * Shows a scrollable certificate screen and captures its content as an image. The title's forward
 * button renders the whole ScrollView content into a bitmap. It writes that bitmap as a PNG to a
 * fixed external-storage path and passes the file to ShareAction for SHARE_MEDIA.WEIXIN. saveImage
 * and savePicture form a second path that takes the view's drawing cache and writes it as a JPEG
 * under a "zhengshu" folder on external storage.
 */
package com.melvazo.client.ui.zizhi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DemoDetalsActivity extends BaseActivity {
	private String account = "";
	private View mView;
	private ScrollView sv_demo;
	private RelativeLayout rl_imageView;
	/**
	 * Used to delay the drawing-cache read in saveImage.
	 */
	private android.os.Handler mlmHandler=new android.os.Handler();
	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void initContentViews() {
		super.initContentViews();
		mView = LayoutInflater.from(this).inflate(
				R.layout.demo_activity_photo_detals, null);
		setContentView(mView);
		setTitleView();
		initView();
	}
	
	private void initView() {
		sv_demo=(ScrollView) mView.findViewById(R.id.sv_demo);
	}
	//保存图片
	private void saveImage(){
		// The cache must be enabled and built before getDrawingCache can return the rendered view.
		sv_demo.setDrawingCacheEnabled(true);
		sv_demo.buildDrawingCache();
		// The cache is read 100 ms later on this handler and destroyed right after saving.
		mlmHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Bitmap bmp = sv_demo.getDrawingCache();
				savePicture(bmp, "demotest.jpg");
				sv_demo.destroyDrawingCache();
			}
		}, 100);
	}
	public void savePicture(Bitmap bm, String fileName) {
        // Without a bitmap a toast is shown and the screen closes.
        if (bm == null) {
            Toast.makeText(this, "------", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // mkdirs also creates any missing parent folders. An existing file with the same name
            // is overwritten below.
            File foder = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/zhengshu");
            if (!foder.exists()) {
                foder.mkdirs();
             
            }
            File myCaptureFile = new File(foder, fileName);
            BufferedOutputStream bos = null;
            try {
                if (!myCaptureFile.exists()) {
                    myCaptureFile.createNewFile();
                }
                bos = new BufferedOutputStream(
                        new FileOutputStream(myCaptureFile));
                // JPEG at quality 90; the stream is flushed and closed before the .nomedia entry
                // is made.
                bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
                bos.close();

                // A .nomedia entry is created as a directory inside the same folder.
                File destDir = new File(Environment
                        .getExternalStorageDirectory().getAbsolutePath()
                        + "/zhengshu" + File.separator
                        + ".nomedia");
                if (!destDir.exists()) {
                    destDir.mkdirs();
             
                }
                Toast.makeText(this, "----11111--", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "-----2222-", Toast.LENGTH_SHORT)
                        .show();
                finish();
            } finally {
                // Closes the stream if an exception skipped the close above; a second close error
                // is ignored.
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
	
	
	private void setTitleView() {
		IMCPTitleViewHelper.setBackLayoutVisibility(mView, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(mView,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						getSelfActivity().finish();
					}
				});
		IMCPTitleViewHelper.setTitleText(mView,
				"合伙人授权证书");
		IMCPTitleViewHelper.setForwardLayoutVisibility(mView, View.VISIBLE);
		IMCPTitleViewHelper.setForwardClickListener(mView,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getBitmapByView(sv_demo);
					}
				});
	}
	/**
	 * 根据View得到BitMap
	 */
	public Bitmap getBitmapByView(ScrollView scrollView) {

		// The bitmap height is the sum of the children's heights, so it covers the full scroll
		// content, not only the visible part.
		int h = 0;
	    Bitmap bitmap = null;
	    // 获取scrollView实际高度
	    for (int i = 0; i < scrollView.getChildCount(); i++) {
	        h += scrollView.getChildAt(i).getHeight();
	    }
	    // 创建对应大小的bitmap
	    bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
	            Bitmap.Config.ARGB_8888);
	    final Canvas canvas = new Canvas(bitmap);
	    // draw renders the whole child content onto the canvas at full height.
	    scrollView.draw(canvas);
	
		FileOutputStream out = null;

		try {
		    out = new FileOutputStream("/sdcard/screen_test.png");
		} catch (FileNotFoundException e) {
		    e.printStackTrace();
		}
		// If the file could not be opened, out stays null, and nothing is written or shared.
		if (out != null) {
		    try {
		        try {
		            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		            out.flush();
		        } finally {
		            // The inner finally closes the file even when compress or flush throws, before
		            // the outer catch shows the toast.
		            out.close();
		        }
		        
		        File file=new File("/sdcard/screen_test.png");
		        // The file is shared only after it has been fully written and closed.
		        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(new UMImage(this, file)).share();  

		    } catch (IOException e) {
		        e.printStackTrace();
		        Toast.makeText(this, "-----2222-", Toast.LENGTH_SHORT).show();
		    }
		}
		return bitmap;
		}
	
}
