/*
 * Turns the content of a ScrollView into an image and either shares it through the ShareAction API
 * to the WEIXIN platform or saves it as a JPEG on external storage. The title bar's forward button
 * renders the full scroll content into a bitmap, writes it as a PNG to a fixed path and shares
 * that file. saveImage and savePicture form a separate path. That path reads the view's drawing
 * cache after a short delay and stores it in a folder on external storage, closing the activity if
 * the bitmap is missing or the write fails.
 */
package com.melvazo.client.ui.integral.share;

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

public class ShareBrandPhotoWCActivity extends BaseActivity {
    private View mView;
    private String account = "";
    private RelativeLayout rl_imageView;
    /**
     * Created on the activity's thread and used only to delay reading the drawing cache.
     */
    private Handler mlmHandler = new Handler();
    private ScrollView sv_demo;

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        mView = LayoutInflater.from(this).inflate(R.layout.demo_activity_photo_detals, null);
        setContentView(mView);
        setTitleView();

        initView();
    }

    private void initView() {
        sv_demo = (ScrollView) mView.findViewById(R.id.sv_demo);

    }

    private void saveImage() {
        /* 1.开启Cache */
        sv_demo.setDrawingCacheEnabled(true);
        /* 2. 获得当前屏幕快照 */
        sv_demo.buildDrawingCache();
        // The cache is read 100 ms later on the handler's thread rather than straight after
        // buildDrawingCache.
        mlmHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap mBitmap = sv_demo.getDrawingCache();
                savePicture(mBitmap, "demotest.jpg");
                /* 3.释放cache，下次使用时仍然是最新的图 */
                sv_demo.destroyDrawingCache();
            }
        }, 100);

    }

    /**
     * 将图片保存到SD卡
     *
     * @param bitmap   Bitmap图片
     * @param fileName 保存的文件名
     */
    public void savePicture(Bitmap bitmap, String fileName) {
        // A null bitmap, meaning no cache could be built, shows a toast and closes the activity.
        if (bitmap == null) {
            Toast.makeText(this, "------", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // 文件保存路径
        File foder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/zhengshu");

        //跟文件夹不一样的是如果该文件夹存在则不会创建
        if (!foder.exists()) {
            foder.mkdirs();
        }

        // 创建文件
        File myCaptureFile = new File(foder, fileName);
        // Declared outside the try so the finally block can close the stream whichever way the try
        // exits.
        BufferedOutputStream bos = null;
        try {
            // 不存在的话就创建
            if (!myCaptureFile.exists()) {
                myCaptureFile.createNewFile();
            }
            bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            // Written at JPEG quality 90. FileOutputStream truncates an existing file of the same
            // name, so each save replaces the last one.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();

            // 在保存文件时自动创建.nomedia目录
            File destDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/zhengshu" + File.separator + ".nomedia");
            // The .nomedia entry is created as a directory inside the save folder.
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            Toast.makeText(this, "----11111--", Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "-----2222-", Toast.LENGTH_SHORT).show();
            // A failed write shows a toast and closes the activity.
            finish();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

    private void setTitleView() {
        IMCPTitleViewHelper.setBackLayoutVisibility(mView, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(mView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
        IMCPTitleViewHelper.setTitleText(mView, "合伙人授权证书");
        IMCPTitleViewHelper.setForwardLayoutVisibility(mView, View.VISIBLE);
        IMCPTitleViewHelper.setForwardClickListener(mView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBitmapByView(sv_demo);
            }
        });

    }

    /**
     * Renders the whole scroll content, not only the visible part. The height is the sum of the
     * children's heights, and the width is the ScrollView's. For example, a 1080-wide view with a
     * 3200-tall child gives a 1080×3200 ARGB_8888 bitmap of about 13.8 MB. The view must be laid
     * out, since createBitmap rejects a zero width or height.
     */
    public Bitmap getBitmapByView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        // 获取ScrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);

        FileOutputStream out = null;
        try {
            // If the fixed path cannot be opened, out stays null and nothing is written or shared,
            // but the bitmap is still returned.
            out = new FileOutputStream("/sdcard/screen_test.png");
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        if (out != null) {
            try {
                // PNG is lossless, so the quality value 100 has no effect. An IOException here is
                // swallowed and nothing is shared.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                File img = new File("/sdcard/screen_test.png");
                UMImage thumb = new UMImage(this, img);
                thumb.compressStyle = UMImage.CompressStyle.QUALITY;
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(thumb).share();

            } catch (IOException e) {

            }

        }

        return bitmap;
    }

}
