/*
 * Builds a qualification certificate image for the account passed in the "account" intent extra,
 * saves it, and hands off to PhotoDetalsActivity to show it. The work is a chain of asynchronous
 * server requests, each sent with its own callback code and answered through the single
 * ZizhiDetailsHandler: user lookup, the user's deputize record, the brand's level list, the
 * deputize document, then the brand authorization. Each reply fills part of the layout and sends
 * the next request; a failure usually shows a toast, dismisses the shared progress indicator and
 * finishes the activity. Once the background and portrait are in place, the certificate layout is
 * captured from its drawing cache and written as a JPEG on external storage.
 */
package com.melvazo.client.ui.zizhi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.brand.MdseAuthorize;
import com.eltezo.asn.brand.MdseAuthorizeCondition;
import com.eltezo.asn.brand.MdseAuthorizeList;
import com.eltezo.asn.brand.MdseDeputizeCondition;
import com.eltezo.asn.brand.MdseDeputizeDocumentCondition;
import com.eltezo.asn.brand.MdseDeputizeDocumentExt;
import com.eltezo.asn.brand.MdseDeputizeDocumentExtList;
import com.eltezo.asn.brand.MdseDeputizeExt;
import com.eltezo.asn.brand.MdseDeputizeExtList;
import com.eltezo.asn.brand.MdseDeputizeLevel;
import com.eltezo.asn.brand.MdseDeputizeLevelCondition;
import com.eltezo.asn.brand.MdseDeputizeLevelList;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPDeputizeLeave;
import com.melvazo.client.datasource.IMCPMdseBrand;
import com.melvazo.client.datasource.IMCPMdseDeputizeDocument;
import com.melvazo.client.datasource.IMCPMdseDeputizeExt;
import com.melvazo.client.datasource.IMCPUser;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vteam.frump.photopreview.LoadImageViewListen;
import com.melvazo.client.ui.zxing_scanner.ApplyActivityForReject;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.widget.DialogPopup;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fields set by one reply and read by a later step carry state along the request chain, so the
 * callbacks depend on arriving in the order the chain sends them.
 */
public class MySelfZhnegshuZizhi extends BaseActivity {
		private View mView;
		private RelativeLayout rl_imageView;
		private TextView tv_zishouqun_name,tv_weichat_num,tv_id_card_num,tv_zizhi_leavel,tv_shouquan_data,tv_bianhao_num;
		private LoadImageViewListen iv_touxiang_image;
		private SharedPreferences mPreferences;
		/**
		 * Vender id of the first deputize document; showDialog forwards it as a string extra even
		 * when no certificate exists.
		 */
		private long veederid;
		private UserExt user;
		/**
		 * Bitmaps are held as fields so onStop can recycle them: bmp is the certificate
		 * background, sampledBitmap the decoded portrait and newb its rotated copy.
		 */
		private Bitmap bmp,sampledBitmap,newb;
		/**
		 * Portrait reference from the document; its iLValue names the cached file
		 * basePath/weijia<iLValue>.jpg that querAuthorExtRes decodes after the authorization
		 * reply.
		 */
		private XInt64 iselfImage;
		/**
		 * Quantity from the first deputize record, compared against each level's iCeiling in
		 * ListSelfLeave to choose the level text.
		 */
		private long iQuantity;
		@Override
		protected BaseActivity getSelfActivity() {
			return this;
		}
	    
		@Override
		protected void initContentViews() {
			super.initContentViews();
			// Only screens at least 720 wide and 1280 high get the full layout; for example
			// 720x1280 picks the large one, 540x960 the small one.
			WindowManager wm = getWindowManager();
            Display display=wm.getDefaultDisplay();           
            int width = display.getWidth();
            int height = display.getHeight();
            if(height>=1280&&width>=720){
            	mView = LayoutInflater.from(this).inflate(R.layout.activity_mine_zhengshu_image,null);
            }else{
            	mView = LayoutInflater.from(this).inflate(R.layout.activity_mine_zhengshu_image_small,null);
            }
            // Same preference file that getDataLeaver later reads brand_token from.
            mPreferences = getSelfActivity().getSharedPreferences("weijia",Activity.MODE_PRIVATE);
			setContentView(mView);
			// getStringExtra returns null when the extra is absent, which ends the screen before
			// any request is sent.
			account = getIntent().getStringExtra("account");
			if(account==null){
				MyToast.getInstence().showInfoToast("用户信息过期请重新登录");
				finish();
			}else{
				// The progress indicator stays up and cannot be dismissed by an outside touch;
				// later steps dismiss it on success or failure.
				ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "正在获取证件证书,请稍后...");
	            ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
				setTitleView();
				initView();
			}
			
		}
		private void setTitleView() {
			// The back area only finishes this screen; the forward area is hidden.
			IMCPTitleViewHelper.setBackLayoutVisibility(mView,View.VISIBLE);
			IMCPTitleViewHelper.setBackLayoutClickListtener(mView,new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getSelfActivity().finish();
				}
			});
			IMCPTitleViewHelper.setTitleText(mView,"资质证书");
			IMCPTitleViewHelper.setForwardLayoutVisibility(mView, View.GONE);

		}
		private void initView() {
			rl_imageView=(RelativeLayout)mView.findViewById(R.id.rl_imageView);
			tv_zishouqun_name=(TextView)mView.findViewById(R.id.tv_zishouqun_name);
			tv_weichat_num=(TextView)mView.findViewById(R.id.tv_weichat_num);
			tv_id_card_num=(TextView)mView.findViewById(R.id.tv_id_card_num);
			tv_zizhi_leavel=(TextView)mView.findViewById(R.id.tv_zizhi_leavel);
			tv_shouquan_data=(TextView)mView.findViewById(R.id.tv_shouquan_data);
			tv_bianhao_num=(TextView)mView.findViewById(R.id.tv_bianhao_num);
			iv_touxiang_image=(LoadImageViewListen)mView.findViewById(R.id.iv_touxiang_image);
			// Starts the request chain; the reply comes back to the handler under
			// USER_REQUEST_LIST___EXT.
			quereUserExt(account);
			
		}
		/**
		 * Callback codes: each request passes one, and ZizhiDetailsHandler switches on it to route
		 * the reply, so all five codes must stay distinct.
		 */
		private final int USER_REQUEST_LIST___EXT = 190803;
		private final int USER_AURHOR___EXT = 190806;
		/**
		 * Requests the brand's authorization records. It is reached from setExtData only once the
		 * portrait file is on disk, because querAuthorExtRes reads that file.
		 */
		private void initData(BigInteger ibrand) {
			MdseAuthorizeCondition con = new MdseAuthorizeCondition();
			con.piBrand =ibrand;
			IMCPMdseBrand.listAuthExt(con, handle,MySelfZhnegshuZizhi.this.USER_AURHOR___EXT);
		}
		/**
		 * Queries deputize documents where the current user is the vendee, limited to status 2, 3
		 * or 4; only status 4 goes on to render a certificate.
		 */
		private void getListExt() {
			MdseDeputizeDocumentCondition con =new MdseDeputizeDocumentCondition();
			if(user==null){
				MyToast.getInstence().showErrorToast("用户信息过期,请稍后重试...");
				ShowProgress.getInstance().dismiss();
				finish();
			}else{
				con.piVendee = user.user.header.iId;
				XInt32List plstStatus = new XInt32List();
				con.plstStatus=plstStatus;
				con.plstStatus.add(BigInteger.valueOf(2));
				con.plstStatus.add(BigInteger.valueOf(3));
				con.plstStatus.add(BigInteger.valueOf(4));
				IMCPMdseDeputizeDocument.listExt(con, handle, MySelfZhnegshuZizhi.this.REQUEST_MDSE_DEPUTIZE_EXT);
			}
			

		}
		private final int TM_REQUEST_LIST___DEPUTIZE_LEVEL = 190808;// 代理等级
		private final int REQUEST_MDSE_DEPUTIZE_EXT = 190596;
		/**
		 * Twenty zeros used as a padding source for the certificate number; setExtData takes only
		 * the first 10 minus the id's digit count.
		 */
		private String bianhao = "00000000000000000000";
		/**
		 * Only the first returned document is examined. Its vender id is stored before the status
		 * check so the completion dialog can forward it on either path.
		 */
		private void mdseDeputizeExtHandlerResult(SKMessageResponder mr) {
			MdseDeputizeDocumentExtList mdseDeputizeDocumentExtList = (MdseDeputizeDocumentExtList) mr.m_Response;
			if (mr.m_iErrorCode == 0) {
					if(mdseDeputizeDocumentExtList.size()!=0){
						MdseDeputizeDocumentExt mdseDeputizeDocumentExt = (MdseDeputizeDocumentExt)mdseDeputizeDocumentExtList.get(0);
						veederid = mdseDeputizeDocumentExt.vender.header.iId.longValue();
						// A document not yet at status 4, like an empty list, leads to the
						// completion dialog instead of closing outright.
						if(mdseDeputizeDocumentExt.document.iStatus.value!=4){
							MyToast.getInstence().showInfoToast("暂无证书");
							showDialog();
						}else{
							setExtData(mdseDeputizeDocumentExt);
							ShowProgress.getInstance().dismiss();
						}
					}else{
						MyToast.getInstence().showInfoToast("暂无证书");
						showDialog();
					}
				}else {
					MyToast.getInstence().showConfusingToast("网络异常");
					ShowProgress.getInstance().dismiss();
					finish();
				}
		}
	 	/**
	 	 * Offers to complete the agent information. Confirming opens ApplyActivityForReject with
	 	 * veederid as text under the key "veederid". Either button closes this activity.
	 	 */
	 	private void showDialog() {
			// The dialog takes over from the progress indicator; both dialog buttons end this
			// screen.
			ShowProgress.getInstance().dismiss();
            final DialogPopup dialogPopup = new DialogPopup(MySelfZhnegshuZizhi.this.getSelfActivity(), "确认");
            // Shown at the top-left of the content view with no gravity, before its title and
            // listeners are set.
            dialogPopup.showAtLocation(mView, Gravity.NO_GRAVITY, 0,0);
			dialogPopup.setTitle("没有完善代理信息，前往完善代理信息?");
			dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener(){
				@Override
				public void setAffirmClick(View v) {
					dialogPopup.dismiss();
					Intent intent = new Intent(MySelfZhnegshuZizhi.this.getSelfActivity(),ApplyActivityForReject.class);
					intent.putExtra("veederid", "" + veederid);
					startActivity(intent);
					MySelfZhnegshuZizhi.this.finish();
				}
				
			});
			dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener(){
				@Override
				public void setCancelClick(View v) {
				dialogPopup.dismiss();
				MySelfZhnegshuZizhi.this.finish();
				}
				
			});
			
		}

		/**
		 * Checks fields in nesting order: name, ID number, WeChat, vendee id, then portrait. The
		 * first one missing shows its own error toast and opens the completion dialog; with all
		 * present the text views are filled and the flow moves on to the authorization request.
		 */
		private void setExtData(final MdseDeputizeDocumentExt mdseDeputizeDocumentExt) {
			if(mdseDeputizeDocumentExt.document.strName!=null){
				tv_zishouqun_name.setText(new String(mdseDeputizeDocumentExt.document.strName));
				if(mdseDeputizeDocumentExt.document.strIDCode!=null){
					String sfzh = new String(mdseDeputizeDocumentExt.document.strIDCode);
					// ID numbers are masked to a fixed shape. An 18-character value keeps its
					// first 4 and last 2 characters around 12 stars; length 5 keeps 3 and 2 around
					// 13 stars; length 4 keeps 2 and 2 around 14 stars; lengths 0 to 3 show an
					// error text instead.
					if(sfzh.length()<6){
						if(sfzh.length()==5){
							String substring1 = sfzh.substring(0,3);
							String substring2 = sfzh.substring(3, 5);
							tv_id_card_num.setText(substring1+"*************"+substring2);
						}else if(sfzh.length()==4){
							String substring1 = sfzh.substring(0,2);
							String substring2 = sfzh.substring(2, 4);
							tv_id_card_num.setText(substring1+"**************"+substring2);
						}else{
							tv_id_card_num.setText("信息有误: 低于4位数字");
						}
					}else{
						String substring1 = sfzh.substring(0,4);
						String substring2 = sfzh.substring(sfzh.length()-2, sfzh.length());
						tv_id_card_num.setText(substring1+"************"+substring2);
					}
				if(mdseDeputizeDocumentExt.document.strWeChat!=null){
					tv_weichat_num.setText(new String(mdseDeputizeDocumentExt.document.strWeChat));
					if(mdseDeputizeDocumentExt.vendee.header.iId!=null){
						String str="";
						// The number is "GRS" plus the vendee id left-padded with zeros to 10
						// digits; id 12345 has 5 digits, so 5 zeros are added, giving
						// GRS0000012345. Ids of 10 or more digits are appended unpadded.
						int length =(""+mdseDeputizeDocumentExt.vendee.header.iId).length();
						if(length<10){
							str ="GRS"+bianhao.substring(0, 10-length)+mdseDeputizeDocumentExt.vendee.header.iId;
							tv_bianhao_num.setText(str);
						}else{
							str ="GRS"+mdseDeputizeDocumentExt.vendee.header.iId;
							tv_bianhao_num.setText(str);
						}
						if(mdseDeputizeDocumentExt.vendee.header.iId!=null){
							if(mdseDeputizeDocumentExt.document.iSelfImage!=null){
								iselfImage = mdseDeputizeDocumentExt.document.iSelfImage;
								File f =new File(MyApplication.basePath, "weijia"+mdseDeputizeDocumentExt.document.iSelfImage.iLValue.toString()+".jpg");
								// A cached portrait goes straight on to the authorization request;
								// otherwise the view loads it and the request waits for its change
								// callback.
								if(f.exists()){
									iv_touxiang_image.setLocalFile(mdseDeputizeDocumentExt.document.iSelfImage);
									initData(mdseDeputizeDocumentExt.brand.header.iBrand);
								}else{
									iv_touxiang_image.setLocalFile(mdseDeputizeDocumentExt.document.iSelfImage);
									iv_touxiang_image.setOnDataChangeListening(new LoadImageViewListen.OnDataChangeListener(){
										@Override
										public void change() {
											initData(mdseDeputizeDocumentExt.brand.header.iBrand);
										}
									});
								}
							}else{
								MyToast.getInstence().showErrorToast("未查询到有效用户信息照片");
								showDialog();
							}
						}else {
							MyToast.getInstence().showErrorToast("未查询到有效用户信息编号");
							showDialog();
						}
					}else {
						MyToast.getInstence().showErrorToast("未查询到有效用户信息编号");
						showDialog();
					}
					}else {
						MyToast.getInstence().showErrorToast("未查询到有效用户信息微信号");
						showDialog();
					}							
				}else{
					MyToast.getInstence().showErrorToast("未查询到有效用户信息身份证号");
					showDialog();
				}
			}else {
				MyToast.getInstence().showErrorToast("未查询到有效用户信息姓名");
				showDialog();
			}
		}
	private boolean isNONull(Object a){
		boolean isFlag = true;
		if(a==null){
			MyToast.getInstence().showErrorToast("未查询到有效用户信息");
			ShowProgress.getInstance().dismiss();
			isFlag=false;
		}
		return isFlag;
	}
		/**
		 * Converts the XDate through IMCPHelper.Numeric to a Date and formats it as yyyy-MM-dd,
		 * creating a new formatter on each call.
		 */
		private String getTimeStr(XDate time) {
			SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
			String timeEnd=null;
			IMCPHelper.Numeric h = IMCPHelper.Numeric.valueOf(time);
			Date toDate = h.toDate();
			timeEnd = formater.format(toDate);
			return timeEnd;
		}
		private Handler mlmHandler = new Handler();
		/**
		 * Captures rl_imageView as shown on screen, background and portrait included. The read
		 * runs 100 ms later on the main thread through mlmHandler, after the bitmaps just set can
		 * be drawn.
		 */
		private void saveImage() {
	        // 开启绘图缓存，稍后从缓存中取出截图
	        rl_imageView.setDrawingCacheEnabled(true);
	        rl_imageView.buildDrawingCache();
	        mlmHandler.postDelayed(new Runnable( ){
	            @Override
	            public void run() {
	                // This local bmp shadows the field; the cache bitmap belongs to the view and
	                // is released by destroyDrawingCache once savePicture returns.
	                Bitmap bmp = rl_imageView.getDrawingCache();
	                savePicture(bmp,account+".jpg");
	                rl_imageView.destroyDrawingCache();
	            }
	        }, 100);
	    }
			/**
			 * 将截图保存为JPG文件
			 */
			public void savePicture(Bitmap bm, String fileName) {
				if (bm == null)
					{
						MyToast.getInstence().showInfoToast("证书生成失败,请稍后再试...");
						ShowProgress.getInstance().dismiss();
						finish();
						}
				else {
				File foder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),"/zhengshu");
				if (!foder.exists()) // 如果文件夹不存在，则创建文件夹
					foder.mkdirs();
				File myCaptureFile = new File(foder, fileName);
				BufferedOutputStream bos = null;
				try {
					// FileOutputStream truncates an existing file, so an earlier certificate for
					// the same account is overwritten.
					if (!myCaptureFile.exists()) {
						myCaptureFile.createNewFile();
					}
					bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
					// 将图片压缩为JPG格式，图片质量为90,写入输出流中
					bm.compress(Bitmap.CompressFormat.JPEG,90, bos);
					bos.flush();
					bos.close();
					// 创建.nomedia,禁止在相册中查看
					File nomedia = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/zhengshu"+File.separator+".nomedia");
					if(!nomedia.exists()){
						nomedia.mkdirs();
					}
					// The success path dismisses progress and passes only the account; the next
					// screen locates the image from that.
					ShowProgress.getInstance().dismiss();
					Intent intent = new Intent(MySelfZhnegshuZizhi.this.getSelfActivity(),PhotoDetalsActivity.class);
					intent.putExtra("account", account);
					startActivity(intent);
					finish();
					} catch (IOException e) {
						e.printStackTrace();
						ShowProgress.getInstance().dismiss();
						MyToast.getInstence().showInfoToast("证书生成失败,请稍后再试...");
						finish();
						} finally {
							// Closes the stream when an exception skipped the close inside try;
							// after a normal close this second close has nothing to flush.
							if (bos != null) {
								try {
									bos.close();
								} catch (IOException ignored) {
								}
							}
						}
				}
				}
	    /**
	     * An empty account ends the screen; otherwise the user is looked up by the trimmed name,
	     * encoded with the platform default charset by getBytes().
	     */
	    public void quereUserExt(String account){
			if(account.length()!=0){
				UserCondition con = new UserCondition();
				con.pstrName=account.trim().getBytes();
				IMCPUser.list(con, handle, USER_REQUEST_LIST___EXT);
			}else{
				MyToast.getInstence().showErrorToast("用户信息过期,请稍后重试...");
				ShowProgress.getInstance().dismiss();
				finish();
			}
	    }
		private final int REQUEST_FRIEND = 190909;	
		private String friendName="";
		/**
		 * The vendee id is copied through its decimal string into a new BigInteger before the
		 * deputize list request.
		 */
		private void getMdseDeputizeConditionListFor(BigInteger vendeeId) {
			MdseDeputizeCondition con = new MdseDeputizeCondition();
			con.piVendee = new BigInteger(""+vendeeId);
			IMCPMdseDeputizeExt.list(con, handle, REQUEST_FRIEND);
		}
		private void getDataLeaver () {
			MdseDeputizeLevelCondition con = new MdseDeputizeLevelCondition();
			// -1 is the default when brand_token was never stored and is treated as an expired
			// session.
			long brand_token =mPreferences.getLong("brand_token", -1);
			if(brand_token==-1){
				MyToast.getInstence().showErrorToast("用户已过期,请稍后再试...");
				ShowProgress.getInstance().dismiss();
				finish();
			}else{
			con.piBrand=BigInteger.valueOf(brand_token);
			IMCPDeputizeLeave.list(con, handle, TM_REQUEST_LIST___DEPUTIZE_LEVEL);
			}
		}
		private ZizhiDetailsHandler handle = new ZizhiDetailsHandler();
	    /**
	     * Single handler for every reply, running on the thread that created the activity, so the
	     * result methods can touch views directly.
	     */
	    class ZizhiDetailsHandler extends Handler{
	        @Override
	        public void handleMessage(Message msg) {
	            super.handleMessage(msg);
	            switch (msg.what) {
	            // Only REMOTE_PROCESS_HANDLED messages are examined; other message kinds and
	            // unknown callback codes are ignored.
	            case SKMessageKey.REMOTE_PROCESS_HANDLED:
	                SKMessageResponder mr = (SKMessageResponder) msg.obj;
	                switch (mr.m_iCallbackCode) {
						case REQUEST_MDSE_DEPUTIZE_EXT:
						mdseDeputizeExtHandlerResult(mr);
						break;
						case USER_REQUEST_LIST___EXT:
							quereUserExtRes(mr);
							break;
						case REQUEST_FRIEND:
							TeamHomeListDetailsHandlerResultExt(mr);
							break;
						case TM_REQUEST_LIST___DEPUTIZE_LEVEL:
							ListSelfLeave(mr);
							break;
						case USER_AURHOR___EXT:
							querAuthorExtRes(mr);
							break;
					default:
						break;
					}
				}
			}
		}

		/**
		 * Takes the first matching user as the current user and requests that user's deputize
		 * records; empty replies and error codes end the screen.
		 */
		private void quereUserExtRes(SKMessageResponder mr) {
			UserExtList userList = (UserExtList) mr.m_Response;
			if(mr.m_iErrorCode==0){
				if(userList!=null&&userList.size()>0){
					user = (UserExt)userList.get(0);
					if(user!=null){
						getMdseDeputizeConditionListFor(user.user.header.iId);
					}
				}else{
					MyToast.getInstence().showErrorToast("未查询到有效用户信息");
					ShowProgress.getInstance().dismiss();
					finish();
				}
			}else{
				MyToast.getInstence().showConfusingToast("网络异常");
				ShowProgress.getInstance().dismiss();
				finish();
			}
		}
	/**
	 * Reads only the first deputize record: its vendee name, quantity and validity dates, then
	 * requests the brand's levels.
	 */
	private void TeamHomeListDetailsHandlerResultExt(SKMessageResponder mr) {
		MdseDeputizeExtList lstDeputize = (MdseDeputizeExtList) mr.m_Response;
		if (mr.m_iErrorCode == 0) {
			if(lstDeputize.size()!=0){
				MdseDeputizeExt member_item = (MdseDeputizeExt)lstDeputize.get(0);
				// A non-empty nickname is preferred; a null or zero-length one falls back to the
				// account name bytes.
				if(member_item.vendee.strNickName!=null){
					if(member_item.vendee.strNickName.length>0){
						friendName=new String(member_item.vendee.strNickName);
					}else{
						friendName=new String(member_item.vendee.pstrName);
					}
				}else{
					friendName=new String(member_item.vendee.pstrName);
				}
					iQuantity= member_item.deputize.iQuantity.longValue();
				// The validity range is shown only when both dates are present; otherwise the text
				// view keeps its layout text and the chain still continues.
				if(member_item.deputize.iCTime!=null&&member_item.deputize.piETime!=null){
					String timeStr = getTimeStr(member_item.deputize.iCTime);
					String timeStr2 = getTimeStr(member_item.deputize.piETime);
					tv_shouquan_data.setText(timeStr+" 至 "+timeStr2);
				}
				getDataLeaver();
			}else{
				MyToast.getInstence().showErrorToast("未查询到有效信息,请稍后重试..");
				ShowProgress.getInstance().dismiss();
				finish();
			}
		}else{
			MyToast.getInstence().showConfusingToast("网络错误");
			ShowProgress.getInstance().dismiss();
			finish();
		}
	}

	/**
	 * On a matching level it sets the level text and sends the document request through
	 * getListExt; every other outcome ends the screen.
	 */
	private void ListSelfLeave(SKMessageResponder mr) {
		MdseDeputizeLevelList levelList = (MdseDeputizeLevelList) mr.m_Response;
		if (mr.m_iErrorCode == 0) {
			if (levelList.size() > 0) {
				for (int i = 0; i < levelList.size(); i++) {
					MdseDeputizeLevel mdseDeputizeLevel = (MdseDeputizeLevel)levelList.get(i);
					// Levels are tried in the order the server returns them, and the first whose
					// iCeiling is at most iQuantity wins. For example, ceilings 500, 100, 0 with
					// iQuantity 120 pick the second level. The next request is sent only on a
					// match; with none, the screen closes with an error.
					if(iQuantity>=mdseDeputizeLevel.iCeiling.longValue()){
						String levelStr = new String(mdseDeputizeLevel.strName);
						tv_zizhi_leavel.setText(levelStr);
						getListExt();
							return;
						}
					}
					MyToast.getInstence().showErrorToast("获取用户信息失败,请稍后重试...");
					ShowProgress.getInstance().dismiss();
					finish();
				}else{
					MyToast.getInstence().showErrorToast("获取用户信息失败,请稍后重试...");
					ShowProgress.getInstance().dismiss();
					finish();
				}
		}else{
			MyToast.getInstence().showConfusingToast("网络错误");
			ShowProgress.getInstance().dismiss();
			finish();
		}
	}
	   /**
	    * Maps the EXIF orientation of the file to 90, 180 or 270 degrees. Any other tag value, a
	    * missing tag, or an IOException while reading gives 0.
	    */
	   private int getBitmapDegree(String path) {  
	        int degree = 0;  
	        try {  
	            // 从指定路径下读取图片，并获取其EXIF信息  
	            ExifInterface exifInterface = new ExifInterface(path);  
	            // 获取图片的旋转信息  
	            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,  
	                    ExifInterface.ORIENTATION_NORMAL);  
	            switch (orientation) {  
	                case ExifInterface.ORIENTATION_ROTATE_90:  
	                    degree = 90;  
	                    break;  
	                case ExifInterface.ORIENTATION_ROTATE_180:  
	                    degree = 180;  
	                    break;  
	                case ExifInterface.ORIENTATION_ROTATE_270:  
	                    degree = 270;  
	                    break;  
	            }  
	        } catch (IOException e) {  
	            e.printStackTrace();  
	        }  
	        return degree;  
	    }  
	     
	   /**
	    * Returns a rotated copy and recycles the input, so callers must stop using bm. If
	    * createBitmap runs out of memory, or hands back the same object, the original is returned
	    * unrotated and not recycled.
	    */
	   public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {  
	        Bitmap returnBm = null;  
	        // 根据旋转角度，生成旋转矩阵  
	        Matrix matrix = new Matrix();  
	        matrix.postRotate(degree);  
	        try {  
	            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片  
	            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);  
	        } catch (OutOfMemoryError e) {  
	        }  
	        if (returnBm == null) {  
	            returnBm = bm;  
	        }  
	        if (bm != returnBm) {  
	            bm.recycle();  
	        }  
	        return returnBm;  
	    }
		/**
		 * Uses the first authorization record's image as the certificate background, then decodes
		 * the portrait, applies its EXIF rotation, shows it and triggers the capture. The cached
		 * and uncached background paths run the same portrait steps.
		 */
		private void querAuthorExtRes(SKMessageResponder mr) {
			MdseAuthorizeList userList = (MdseAuthorizeList) mr.m_Response;
			if(mr.m_iErrorCode==0){
				if(userList!=null&&userList.size()>0){
					final MdseAuthorize user = (MdseAuthorize)userList.get(0);
					if(user!=null){
						// The background file follows the same weijia<iLValue>.jpg naming under
						// MyApplication.basePath as the portrait.
						File f =new File(MyApplication.basePath, "weijia"+user.iImage.iLValue.toString()+".jpg");
						if(f.exists()){
							bmp = BitmapFactory.decodeFile(MyApplication.basePath+File.separator+"weijia"+user.iImage.iLValue.toString()+".jpg");
							Drawable bd = new BitmapDrawable(bmp);  
							rl_imageView.setBackgroundDrawable(bd);
							// The portrait must already be cached from setExtData; without it the
							// screen ends.
							File f1 =new File(MyApplication.basePath, "weijia"+iselfImage.iLValue.toString()+".jpg");
							if(!f1.exists()){
								MyToast.getInstence().showInfoToast("获取证件证书失败,请重试。。");
								finish();
							}else{
								int degree = getBitmapDegree(MyApplication.basePath+File.separator+"weijia"+iselfImage.iLValue.toString()+".jpg");
								BitmapFactory.Options options = new BitmapFactory.Options();
			                    // inSampleSize 1 decodes the portrait at full resolution.
			                    options.inSampleSize = 1;
			                    
								options.outWidth=70;
								options.outHeight=100;
								sampledBitmap = BitmapFactory.decodeFile(MyApplication.basePath+File.separator+"weijia"+iselfImage.iLValue.toString()+".jpg",options); 
								// 旋转图片 
								newb = rotateBitmapByDegree(sampledBitmap, degree); 
							iv_touxiang_image.setImageBitmap(newb);
							saveImage();
							}
						}else{
							// An uncached background is fetched through an unattached
							// LoadImageViewListen, and the remaining steps run in its change
							// callback once the file should exist.
							LoadImageViewListen loadImageViewListen = new LoadImageViewListen(this.getSelfActivity());
							loadImageViewListen.setLocalFile(user.iImage);
							loadImageViewListen.setOnDataChangeListening(new LoadImageViewListen.OnDataChangeListener(){
								@Override
								public void change() {
									File f =new File(MyApplication.basePath, "weijia"+user.iImage.iLValue.toString()+".jpg");
									// The file is checked again because the callback alone does
									// not guarantee it was written.
									if(!f.exists()){
										MyToast.getInstence().showInfoToast("获取证件证书失败...");
										finish();
									}else{
										bmp = BitmapFactory.decodeFile(MyApplication.basePath+File.separator+"weijia"+user.iImage.iLValue.toString()+".jpg");
										Drawable bd = new BitmapDrawable(bmp);
										rl_imageView.setBackground(bd);
										File f1 =new File(MyApplication.basePath, "weijia"+iselfImage.iLValue.toString()+".jpg");
										if(!f1.exists()){
											MyToast.getInstence().showInfoToast("获取证件证书失败,请重试。。");
											finish();
										}else{
											int degree = getBitmapDegree(MyApplication.basePath+File.separator+"weijia"+iselfImage.iLValue.toString()+".jpg");
											BitmapFactory.Options options = new BitmapFactory.Options();
						                    options.inSampleSize = 1;
											options.outWidth=70;
											options.outHeight=100;
											sampledBitmap = BitmapFactory.decodeFile(MyApplication.basePath+File.separator+"weijia"+iselfImage.iLValue.toString()+".jpg",options); 
											// 旋转图片 
											newb = rotateBitmapByDegree(sampledBitmap, degree); 
										       
										    iv_touxiang_image.setImageBitmap(newb);
										    saveImage();
										}
									}
								}
							});
						}

					}else{
						MyToast.getInstence().showErrorToast("未查询到有效用户信息+图片");
						ShowProgress.getInstance().dismiss();
						finish();
					}
				}else{
					MyToast.getInstence().showErrorToast("未查询到有效用户信息+图片");
					ShowProgress.getInstance().dismiss();
					finish();
				}
			}else{
				MyToast.getInstence().showConfusingToast("网络异常");
				ShowProgress.getInstance().dismiss();
				finish();
			}
		}
				/**
				 * Replaced in initContentViews by the intent extra and reused as the saved file
				 * name and the extra for PhotoDetalsActivity.
				 */
				private String account="";
				/*
				* 监听返回键，关闭当前界面
				*/
				@Override
				public boolean onKeyDown(int keyCode, KeyEvent event) {
					// Back finishes the screen directly; the key is then passed on to the
					// superclass as well.
					switch (keyCode) {//点击返回键
					case KeyEvent.KEYCODE_BACK:
						finish();
						break;
					}
					return super.onKeyDown(keyCode, event);
				}
				@Override
				protected void onStop() {
					super.onStop();
					if(bmp!=null&&!bmp.isRecycled()){
						bmp.recycle();
						bmp = null;
					}
					if(sampledBitmap!=null&&!sampledBitmap.isRecycled()){
						sampledBitmap.recycle();
						sampledBitmap = null;
					}
					if(newb!=null&&!newb.isRecycled()){
						newb.recycle();
						newb = null;
					}
					System.gc();
				}
				
}
