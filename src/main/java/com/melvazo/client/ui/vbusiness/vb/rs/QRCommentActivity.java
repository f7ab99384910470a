/*
 * Runs a QR scanner in an embedded capture fragment and checks each newly read code against the
 * server's secure-code records for the current brand, then reports the outcome in a dialog. A scan
 * triggers checkChildIsExist, whose reply picks one of the dialog helpers: a counterfeit notice,
 * the product and model names, the holder's nickname, or an offer to open the manual query page. A
 * Timer resumes the camera preview every three seconds so scanning goes on after a hit, and the
 * myDialog field is shared so each new dialog replaces the one on screen.
 */
package com.melvazo.client.ui.vbusiness.vb.rs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.express.ExpressBundleCondition;
import com.eltezo.asn.express.ExpressChildCondition;
import com.eltezo.asn.express.ExpressChildSecureCodeCondition;
import com.eltezo.asn.express.ExpressChildSecureCodeExt;
import com.eltezo.asn.express.ExpressChildSecureCodeExtList;
import com.eltezo.asn.express.ExpressChildSecureCodeMixCondition;
import com.eltezo.asn.scode.SecureCodeCondition;
import com.eltezo.asn.scode.SecureCodeExt;
import com.eltezo.asn.scode.SecureCodeExtList;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.vbusiness.mybusiness.BusinessExpressInfoActivity;
import com.melvazo.client.ui.vbusiness.vb.rs.utils.RSUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.util.Timer;
import java.util.TimerTask;

public class QRCommentActivity extends BaseFragmentActivity  {
	
	private CaptureFragment captureFragment;
	/**
	 * Last code sent for checking; a scan equal to it is ignored, so the same code is queried once
	 * per screen until a different code is read.
	 */
	private String results="";
	/**
	 * Static, so the flash state is shared by all instances. It is reset in onCreate because a
	 * new scanner starts with the light off.
	 */
	public static boolean isOpen=false;
    private View view;
    private TextView tv_close;
	/**
	 * Used as both the first delay and the period of the preview timer, in milliseconds.
	 */
	private int  sleepTime=3000;
	Timer timer = new Timer(); 
    private TimerTask timerTask;
    private MyDialog myDialog;
    
	
	@Override
	protected BaseFragmentActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isOpen = false;
		view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_second, null);
        setContentView(view);
		/**getSupportFragmentManager 兼容低版本*/
		 captureFragment = new CaptureFragment();
		// 为二维码扫描界面设置定制化界面
		CodeUtils.setFragmentArgs(captureFragment,
				R.layout.my_camera);
		// The callback is attached before the fragment is committed, so it is in place before the
		// fragment starts analysing.
		captureFragment.setAnalyzeCallback(analyzeCallback);
		// The scanner fragment takes the place of whatever is in fl_my_container; commit runs the
		// transaction asynchronously.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_my_container, captureFragment).commit();
		/** Initialize the initial data */
		initView();
		
	}
 
	/** Initialization */
	private void initView() {
		LinearLayout linearLayout=(LinearLayout) findViewById(R.id.linear1);
		// 切换闪光灯
		linearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The light follows the shared isOpen flag, so each tap flips both the flash and
				// the flag.
				if (isOpen == false) {
				
					CodeUtils.isLightEnable(true);
					isOpen = true;
				} else {
					
				
					CodeUtils.isLightEnable(false);
					isOpen = false;
				}
			}
		});
		
		tv_close=(TextView) findViewById(R.id.tv_close);
		TextView tv_back=(TextView) view.findViewById(R.id.tv_back);
		tv_back.setVisibility(View.VISIBLE);

		// The close label is emptied and hidden, leaving tv_back as the visible way out; both
		// finish the screen.
		tv_close.setText("");
		tv_close.setVisibility(View.GONE);
		
		tv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setFinish();
			}
		});
		
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setFinish();
			}
		});
	    timerTask = new TimerTask()  
	    {  
	      @Override  
	      public void run()  
	      {  
	        // TimerTask runs on the Timer's own thread, so the preview call is posted to the UI
	        // thread.
	        runOnUiThread(new Runnable() // 在主线程中恢复扫描预览
	        {  
	          public void run()  
	          { 
				captureFragment.continuePreview();
	          }  
	        });  
	      }  
	    };  
	    // First run after 3000 ms, then every 3000 ms: the preview resumes at 3 s, 6 s, 9 s and so
	    // on, whether or not a code was read.
	    timer.schedule(timerTask, sleepTime,sleepTime);
	}

	

	/**
	 * 二维码解析回调函数
	 */
	CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
		@Override
		public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
			if(!results.equals(result)){
				results=result;
				checkChildIsExist(result);

			}
		}

		@Override
		public void onAnalyzeFailed() {
			// A failed decode also opens the info dialog, replacing any dialog already shown.
			showInfoDialogForPersonal(getSelfActivity(), "解码失败");
		}
	};
	
	
	
	
	private void checkChildIsExist(final String result){
	MdseCallback mdseCallback=new MdseCallback();
	SecureCodeCondition condition=new SecureCodeCondition();
	condition.plstStatus=new XInt32List();
	// The code string is sent as bytes in the platform default charset.
	condition.pstrQRCode=result.getBytes();
	condition.piBrand=ChangeUtils.getChangJiaId(getSelfActivity());
	mdseCallback.initNetMdse(IMCPCommandCode.REQUEST_LIST___SECURE_CODE_EXT, condition, new SecureCodeExtList());
	mdseCallback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
		@Override
		public void getDataResponderNet(ASN1Type asn1Responder) {
			SecureCodeExtList extList=(SecureCodeExtList)asn1Responder;
			// Only the first record of the reply is used; an empty list means the code is unknown.
			if (extList.size() > 0) {
				SecureCodeExt ext = (SecureCodeExt) extList.get(0);
				// Beep and vibration happen only when a record is found.
				captureFragment.playBeepSoundAndVibrate();
				if (ext.scode.iStatus.value == 6) {
					showInfoDialogForPersonal(getSelfActivity(), "假冒伪劣商品");
				} else {
					// Both must be present because getPersonalRes builds its message from their
					// names.
					if ((ext.pMarque != null) && (ext.pMerchandise != null)) {
						getPersonalRes(ext);
					} else {
						showInfoDialogForPersonal(getSelfActivity(), "持有用户 : " +  ChangeUtils.getNikeName(ext.holder));
					}
				}
	        }else {
				// Offers the manual query page for codes the server does not know.
				showInfoDialogForPersonalForIntent(getSelfActivity(), "该商品无法识别,请手动查询");
			}
		}
	});
	}
	
	/**
	 * Looks up express child records for code sq under the current brand with bundle types 1 and 2
	 * and the current user as receiver, then picks the dialog: type 0 with 去签收 when a record
	 * exists, type 1 when the user holds the item, otherwise type 2.
	 */
	public void listExpressChildSecureCodeMix(final SecureCodeExt ext,final String sq) {
		NetCallback netCallback=new NetCallback();
		ExpressChildSecureCodeMixCondition condition=new ExpressChildSecureCodeMixCondition();
		condition.pSecureCode=new ExpressChildSecureCodeCondition();
		condition.pSecureCode.pstrQRCode = sq.getBytes();
		condition.pBundle = new ExpressBundleCondition();						
		condition.pBundle.piBrand = ChangeUtils.getChangJiaId(getSelfActivity());						
		condition.pBundle.plstType= new XInt32List();						
		condition.pBundle.plstType.add(BigInteger.valueOf(1));						
		condition.pBundle.plstType.add(BigInteger.valueOf(2));						
		condition.pBundle.piReceiver =  netCallback.getUserId();						
											
		/**Information*/						
		condition.pChild=new ExpressChildCondition();						
		condition.pChild.piDTime= IMCPHelper.makeIntervalDateEx(null, null, false);						
		condition.pChild.piRTime= IMCPHelper.makeIntervalDateEx(null, null, true);			
		
		// Passes a waiting message along with the request; the reply comes back through the
		// listener set just below.
		netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___EXPR_CHILD_SCODE_MIX, condition, new ExpressChildSecureCodeExtList(), getSelfActivity(),"正在查询,请稍后...");
		netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

			@Override
			public void successResponder(ASN1Type asn1Responder) {
				ExpressChildSecureCodeExtList expressChildSecureCodeExtList=(ExpressChildSecureCodeExtList)asn1Responder;
				if (expressChildSecureCodeExtList.size() > 0) {
					ExpressChildSecureCodeExt	expressChildSecureCodeExt = (ExpressChildSecureCodeExt) expressChildSecureCodeExtList.get(0);
					// The message stacks merchandise name, model name and holder nickname on three
					// lines.
					showInfoDialog(getSelfActivity(),sq,new String(ext.pMerchandise.strName) + "\n" + new String(ext.pMarque.strName)+ "\n持有用户 : "+ ChangeUtils.getNikeName(ext.holder),ext.pMerchandise.header.iMdse.intValue(),ext.pMarque.header.iMarque.intValue(),0,"去签收",expressChildSecureCodeExt);
				}else {
					// Holder and current user are compared by their long id values.
					if(ext.holder.header.iId.longValue()==netCallback.getUserId().longValue()){
						showInfoDialog(getSelfActivity(),sq,new String(ext.pMerchandise.strName) + "\n" + new String(ext.pMarque.strName)+"\n您持有此商品",ext.pMerchandise.header.iMdse.intValue(),ext.pMarque.header.iMarque.intValue(),1,"商品中心",null);
					}else {
						showInfoDialog(getSelfActivity(),sq,new String(ext.pMerchandise.strName) + "\n" + new String(ext.pMarque.strName)+"\n持有用户 : "+ ChangeUtils.getNikeName(ext.holder),ext.pMerchandise.header.iMdse.intValue(),ext.pMarque.header.iMarque.intValue(),2,"确认",null);
					}
				}
			}
				@Override
				public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String errorMsg) {
			}
		});
	}
	
	/**用户扫码之后判断所扫商品是否个人过*/
	private void getPersonalRes(SecureCodeExt secureCodeExt){
	// Status 4 adds the 此商品尚未收货 line under the product and model names; any other status shows the
	// names alone.
	if(secureCodeExt.scode.iStatus.value==4){
		showInfoDialogForPersonal(getSelfActivity(), new String(secureCodeExt.pMerchandise.strName) + "\n" + new String(secureCodeExt.pMarque.strName)+ "\n此商品尚未收货");
	}else {
		showInfoDialogForPersonal(getSelfActivity(), new String(secureCodeExt.pMerchandise.strName) + "\n" + new String(secureCodeExt.pMarque.strName));
	}
	}
	
    public void showInfoDialog(final Context context,final String  sqcode,String message,
    		int mdse,int marque,int type, String buttondes, final ExpressChildSecureCodeExt expressChildSecureCodeExt){
	// A dialog still on screen is dismissed before the field is overwritten, so only one dialog
	// shows at a time.
	if (myDialog != null && myDialog.mAlertDialog.isShowing()) {
		myDialog.dimiss();
		}
		myDialog = new MyDialog(context);
		myDialog.setDialogTitle("信息提示");
		myDialog.setDialogMessage(message);
		myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {

			@Override
			public void onNegativeClick(View view) {
				myDialog.dimiss();
			}
		});

		myDialog.setOnPositiveListener(buttondes, new MyDialog.OnPositiveListener() {
			@Override
			public void onPositiveClick(View view) {
				myDialog.dimiss();
				// Acting on the dialog needs a team.brand entry in IMCPContext; without it only a
				// warning toast appears.
				if (IMCPContext.getFor("team.brand") != null) {
					// Only type 0 opens the express detail screen with the child id, a QRCOMMENT
					// flag of 1 and the express type; types 1 and 2 just close the dialog.
					if (type==0) {
                              Intent intent=new Intent(getSelfActivity(), BusinessExpressInfoActivity.class);
                              intent.putExtra("iChild", ChangeUtils.XIn64ToString(expressChildSecureCodeExt.child.header.iChild));
                              intent.putExtra(RSUtils.QRCOMMENT, 1);
                              intent.putExtra("iExpressType", expressChildSecureCodeExt.bundle.header.iType.value);
                              QRCommentActivity.this.startActivityForResult(intent, RSUtils.resDetalsCode);
                              getSelfActivity().finish();
					}
				} else {
					MyToast.getInstence().showWarningToast("您没有代理资格,请获取代理资格");
				}
			}
		});
    }
    
    /**用户扫描时已经个过人了-提示信息*/
	public void showInfoDialogForPersonal(final Context context,
			String message) {
		if (myDialog != null && myDialog.mAlertDialog.isShowing()) {
			myDialog.dimiss();
		}
		myDialog = new MyDialog(context);
		myDialog.setDialogTitle("信息提示");
		myDialog.setDialogMessage(message);
		myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
			@Override
			public void onAlonePositiveClick(View view) {
				myDialog.dimiss();
			}
		});
		
	}
	

	/**
	 * 商品无法识别时的提示信息,确认后跳转到手动查询
	 */
	public void showInfoDialogForPersonalForIntent(final Context context,
			String message) {
		if (myDialog != null && myDialog.mAlertDialog.isShowing()) {
			myDialog.dimiss();
		}
		myDialog = new MyDialog(context);
		myDialog.setDialogTitle("信息提示");
		myDialog.setDialogMessage(message);
		myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {

			@Override
			public void onNegativeClick(View view) {
				myDialog.dimiss();
			}
		});
		myDialog.setOnPositiveListener("确认", new MyDialog.OnPositiveListener() {
			@Override
			public void onPositiveClick(View view) {
				myDialog.dimiss();
				// Confirming opens the manual query page and closes the scanner; that page reopens
				// the scanner on back.
				Intent intent=new Intent(getSelfActivity(),DisCardQRCodeActivity.class);
				startActivity(intent);
				getSelfActivity().finish();
			}
		});
	}

	
	private void setFinish() {
		getSelfActivity().finish();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Stopping the timer once the activity is destroyed keeps it from calling continuePreview
		// on a fragment that is gone.
		if (timerTask != null)
		timerTask.cancel();
		if (timer != null)
		{
			timer.cancel();
			timer.purge();
		}
		timerTask = null;
		timer = null;
	}

	

}
