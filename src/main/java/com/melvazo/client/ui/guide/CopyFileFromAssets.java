/*
 * Copies a bundled asset to MyApplication.pdfPath/saveName the first time it is needed, then opens
 * that file in an external PDF viewer. A progress dialog shows while this runs, and every path
 * closes it again: after opening the file, or in the exception handler, which also warns the user.
 * The shared filename field points to the same file that copy writes.
 */
package com.melvazo.client.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melvazo.client.ui.base.FileUtils;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.util.ShowProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** 
 * 文件拷贝类 
 *  
 */  
public class CopyFileFromAssets {  
  
  	//保存文件的名称：
    public static  String filename =  MyApplication.pdfPath+File.separator+MyApplication.saveName;  
  /** 
   * 执行拷贝动作 
   */  
    public static void copy(final Context myContext, final String ASSETS_NAME) {

		// The dialog cannot be dismissed by touching outside it, so it stays up until one of the
		// dismiss calls below.
		ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
    	ShowProgress.getInstance().showActivityAnimation(myContext, "正在加载请稍后..");
    	File dir = new File(MyApplication.pdfPath, MyApplication.saveName);
        try {  
            // The asset is copied only when the target is missing, so an existing file is opened
            // as it is, even if the asset differs.
            if(!dir.exists()){  //如果文件不存在!
            	// The parent folders and an empty file are created before the stream is opened on
            	// it.
            	dir.getParentFile().mkdirs();//新建文件夹      
            	dir.createNewFile();//新建文件  
            	InputStream is = myContext.getResources().getAssets().open(ASSETS_NAME);  
            	FileOutputStream fos = new FileOutputStream(dir);  
            	byte[] buffer = new byte[1024];  
            	int count = 0;  
            	// The loop copies up to 1024 bytes per read and stops once read returns -1 at the
            	// end of the asset.
            	while((count = is.read(buffer)) > 0)  
            	{  
            		fos.write(buffer, 0, count);
            	}  
            	fos.close();  
            	is.close();  

            	// filename is built from the same pdfPath and saveName as dir, so this opens the
            	// file that was just written.
            	openPdfFile(filename);//开始打开文件
            	ShowProgress.getInstance().dismiss();
			}else {
				openPdfFile(filename);//开始打开文件
				ShowProgress.getInstance().dismiss();
			}
        }catch (Exception e){
        	e.printStackTrace();
        	ShowProgress.getInstance().dismiss();
			// On any failure the pdfPath folder is passed to FileUtils.To before the warning toast
			// appears.
			File file = new File(MyApplication.pdfPath);
			FileUtils.To(file);
			MyToast.getInstence().showWarningToast("加载失败,请稍后..");
        }
    }  
    /**
     * 打开pdf的intent 
     */
    private static Intent getPdfFileIntent(String path){  
        Intent intent = new Intent(Intent.ACTION_VIEW);  
        intent.addCategory(Intent.CATEGORY_DEFAULT);  
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, not from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
        Uri uri = Uri.fromFile(new File(path));  
        intent.setDataAndType(uri, "application/pdf");  
        return intent;  
    } 
    /**
     * 打开并加载pdf 
     * @param path pdf文档路径
     */
    public static void openPdfFile(String path){  
        Intent intent = getPdfFileIntent(path);  
        MyApplication.mContext.startActivity(intent);  
    }  
    
}
