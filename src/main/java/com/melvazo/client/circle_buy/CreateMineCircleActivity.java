/*
 * Collects a name and one logo image for a new circle, uploads the compressed logo, creates the
 * store, then opens CreateMineCircleForSelectBrandActivity with the new store id. Confirm runs
 * checkUpload, then upLogoLuban uploads the first selected photo, and its success callback passes
 * the file handle to createVirtualStore. Tapping the logo opens the system gallery (request 100),
 * whose result goes to a crop step (0x65) that writes a temp file. onActivityResult also accepts
 * photo-picker results. selectedPhotos and number are the state shared between these steps.
 */
package com.melvazo.client.circle_buy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.store.VirtualStore;
import com.eltezo.asn.store.VirtualStoreHdr;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.circle_buy.utils.UpLoadImageUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.widget.LoadImageView;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;
import me.iwf.photopicker.utils.AndroidLifecycleUtils;

/*
 * 创建我的团购
 */
public class CreateMineCircleActivity extends MdseActivityBase {
	private View view;
	private TextView tv_comfirm;
	private LoadImageView iv_logo;
	private EditText et_circle_name;
	/**
	 * Replaced as a whole by each picker or crop result; only the first entry is uploaded.
	 */
	private ArrayList<String> selectedPhotos = new ArrayList<>();
	/**
	 * Suffix of the temp crop file, shared by intipremissCamera, BitmapanalyzeBitmap and the crop
	 * result, which all build the same path from it.
	 */
	private int number=0;

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// view must be assigned before initView runs, because initView looks up its children
		// through it.
		view = LayoutInflater.from(CreateMineCircleActivity.this).inflate(
				R.layout.activity_create_new_circle, null);
		setContentView(view);
		setTitleView("创建新团", view);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setTitleView(String titleName, View viewTitle) {
		super.setTitleView(titleName, viewTitle);
	}

	@Override
	public void initIntent() {
	}

	@Override
	public void initView() {
		tv_comfirm = (TextView) view.findViewById(R.id.tv_comfirm);
		iv_logo= (LoadImageView) view.findViewById(R.id.iv_logo);
		et_circle_name = (EditText) view.findViewById(R.id.et_circle_name);
	}

	@Override
	public void initListener() {
		iv_logo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intipremissCamera();
			}
		});
		tv_comfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkUpload();
				
			}
		});
	}

	@Override
	public void initData() {
	}

	@Override
	public void initMethod() {
		
	}
	
	/*
	 * 创建团购
	 */
	public void createVirtualStore(XInt64 file) {
			NetCallback netcallback = new NetCallback();
			 VirtualStore store = new VirtualStore();
			 // The store id is sent as 0; the real id comes back in the response.
			 store.header.iStore= BigInteger.valueOf(0);
			 store.iKeeper = netcallback.getUserId();
			 // The name is encoded with the platform default charset by getBytes().
			 store.strName = CircleUtils.getText(et_circle_name).getBytes();
			 store.iImage=file;
			 // The creation time is the device's current time.
			 store.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
			 netcallback.setDes("创建");
			 netcallback.getNetResponder(IMCPCommandCode.REQUEST_CREATE_VRTL_STORE, store,
					 new XResultInfo(),getSelfActivity(), "正在创建,请稍后...");
			 netcallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

				@Override
				public void successResponder(ASN1Type asn1Responder) {
					XResultInfo xinfo=(XResultInfo) asn1Responder;
					// The response's pValue is BER-decoded into a VirtualStoreHdr to read the new
					// store id.
					VirtualStoreHdr vms=SKBERHelper.decode(new VirtualStoreHdr(), xinfo.pValue);
					CircleUtils.falsh_mine_circle=true;
					Intent intent = new Intent(getSelfActivity(),CreateMineCircleForSelectBrandActivity.class);
					intent.putExtra("istore",vms.iStore.longValue());
					getSelfActivity().startActivity(intent);
					CreateMineCircleActivity.this.finish();
				}
				
				@Override
				public void errorResponder(NetUtils.ErrorTypeEnum errorTypeEnum, String errorMessage) {
					
				}
			});
	}

	/*
	 * 设置logo 
	 */
	private void setBrandLogo() {
		PhotoPicker.builder()
        .setPhotoCount(1)
        .setShowCamera(true)
        .setPreviewEnabled(true)
        .setSelected(selectedPhotos)
        .start(getSelfActivity());
	}
	private void checkUpload(){
		if (CircleUtils.isEmpty(et_circle_name)) {
			MyToast.getInstence().showInfoToast("请输入团名称");
		}else if(selectedPhotos.size()==0){
			MyToast.getInstence().showInfoToast("请选择团logo图");
		}else if(CircleUtils.String_length(CircleUtils.getText(et_circle_name))<4){
			MyToast.getInstence().showInfoToast("团名称过短");
		}else{
			upLogoLuban();
		}
	}
	
	/**
	 *  压缩
	 */
	public void upLogoLuban(){
		UpLoadImageUtils upLoadImageUtils=new UpLoadImageUtils();
		upLoadImageUtils.upLogoLuban(getSelfActivity(), selectedPhotos.get(0));
		upLoadImageUtils.setOnDataCallbackListening(new UpLoadImageUtils.OnDataCallBack() {
			
			@Override
			public void successResponder(XInt64 xfile) {
				// The store is created only after the logo upload succeeds; an upload error leaves
				// the screen unchanged.
				createVirtualStore(xfile);
			}
			
			@Override
			public void errorResponder() {
			}
		});
	}

	/**
	 * 从相册选择图片
	 */
	private void intipremissCamera() {
		 // If the current temp file exists, it is deleted and a new suffix from 0 to 999 is drawn.
		 // For example, when temp0.jpg exists it is removed and number might become 417, so the
		 // crop then writes temp417.jpg.
		 File file = new File(Environment.getExternalStorageDirectory()+"/temp"+number+".jpg");
		 if (file.exists()) {
			file.delete();
			Random ran = new Random(); number=ran.nextInt(1000);
		}
		 Intent getImage = new Intent(Intent.ACTION_PICK,null);
		 getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
		 "image/*");
		 // Request code 100 routes the picked image to the crop step in onActivityResult.
		 startActivityForResult(getImage, 100);
	}
	
    //处理返回的图片,裁剪
	public void BitmapanalyzeBitmap(Uri data){
		// The crop output goes to this temp file; with return-data false, the image comes back as
		// that file rather than as an intent extra.
		Uri pathUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/temp"+number+".jpg"));
	     //发出剪切的命令 
	     Intent intent = new Intent("com.android.camera.action.CROP"); 
	     intent.setDataAndType(data, "image/*"); 
	     //设置连个比率 
	     intent.putExtra("crop", "true"); 
	     // A 2:1 aspect ratio matches the 960x480 output size.
	     intent.putExtra("aspectX", 2); 
	     intent.putExtra("aspectY", 1); 
	     //设置图片的高宽 
	     intent.putExtra("outputX", 960); 
	     intent.putExtra("outputY", 480); 
       
	     intent.putExtra("noFaceDetection", true); 
	     intent.putExtra("return-data", false); 
	     intent.putExtra( "scale" , true );
         
         intent.putExtra("scaleUpIfNeeded", true);
         intent.putExtra("output", pathUri); 
	     startActivityForResult(intent, 0x65); 
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker result replaces the whole selection.
		if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE||requestCode==PhotoPreview.REQUEST_CODE)) {
			List<String> photos = null;
			if (data != null) {
				photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
			}
			selectedPhotos.clear();
			if (photos != null) {
				selectedPhotos.addAll(photos);
			}
			// An empty selection leaves no logo to show; confirming then asks for one.
			if (!selectedPhotos.isEmpty()) {
				Uri uri = Uri.fromFile(new File(selectedPhotos.get(0)));
				boolean canLoadImage = AndroidLifecycleUtils.canLoadImage(getSelfActivity());
				if (canLoadImage){
					CircleUtils.glideView(uri,iv_logo);
				}
			}
		}
		// A gallery pick hands its content Uri to the crop step.
		if (resultCode == RESULT_OK && requestCode == 100) {
			if (data != null) {
				Uri uri = data.getData();
				BitmapanalyzeBitmap(uri);
			}
		}else if (resultCode == RESULT_OK && requestCode ==0x65) {
			// The cropped image is read from the temp file, yet the step still requires a non-null
			// result intent.
			if (data != null) {
				File file=new File(Environment.getExternalStorageDirectory()+"/temp"+number+".jpg");
				// If the file exists, the selection is replaced by its path and the logo preview
				// shows it.
				if (file.exists()) {
					selectedPhotos.clear();
					selectedPhotos.add(file.getPath());
					Uri uri = Uri.fromFile(file);
					boolean canLoadImage = AndroidLifecycleUtils.canLoadImage(getSelfActivity());
					if (canLoadImage){
						CircleUtils.glideView(uri,iv_logo);
					}
				}
			}
		}
	}
}
