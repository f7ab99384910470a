/*
 * Shows the amount due for the merchandise documents passed in by the calling screen and lets the
 * user pay it, through WeChat when money remains after the red-packet bonus, or through the bonus
 * alone when it covers everything. On start it queries each document's payment entries, sums them,
 * caps the bonus at that sum and shows the remainder. The pay button then picks a route from
 * modeType and the iFreeAll/iFreeBonus pair. Both routes end in defrayMdseDocument, whose result
 * decides whether the screen closes, and setFinish hands paymode back so the caller can tell
 * whether to refresh.
 */
package com.melvazo.client.circle_buy.payfor;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.payment.TradePaymentTunnel;
import com.eltezo.asn.trade.MdseDocumentCondition;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.melvazo.client.common.IMCPErrorCode;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.widget.MyDialog;
import com.melvazo.client.wpay.WXPay;

import java.util.ArrayList;

/**
 * 代付款的实现类
 *  微信：需付金额不为0时走微信支付,需付金额为0时走红包支付
 *  支付宝：暂未接入支付宝支付
 */
public class PayForCircleActivity extends MdseActivityBase {
	private TextView tv_money;
	private RelativeLayout rl_weipay;
	private RelativeLayout rl_alipay;
	private Button bt_pay;
	private ImageView iv_weipay,iv_alipay;
	/**页面根布局*/
	private View view;
	private MyDialog myDialog;
	/**整合数据集合*/
	private ArrayList<String> idocs=new ArrayList<>();//传递的订单
	/**
	 * Selection markers in index order: position 0 is the weipay marker and 1 the alipay marker,
	 * matching the type numbers given to setSelectPayType, so initData must add them in this
	 * order.
	 */
	private ArrayList<ImageView> mlist=new ArrayList<>();//模式列表
	/**
	 * 1 selects the alipay row, which payOnclickDone answers only with a notice dialog.
	 */
	private int modeType=0;//默认微信的模式
	/**
	 * Sent back through setFinish: stays -1 unless a WeChat payment reports success (0) or the
	 * defray request succeeds (1); a WeChat success followed by defray success ends at 1.
	 */
	private int paymode=-1;//这里用于返回判断前一个页面是否走刷新的模式
	/**
	 * Starts from the "iFreeBonus" extra and is lowered to the order total when larger, so after a
	 * completed lookup it never exceeds iFreeAll.
	 */
	private long iFreeBonus=0;//当前可用的红包金额
	/**
	 * Set only once the last document of the lookup is summed; if the lookup fails or stops early
	 * it stays 0.
	 */
	private long iFreeAll=0; //下单金额
	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The root view is inflated and stored first, because setTitleView and initView find their
		// widgets through this.view.
		view=LayoutInflater.from(this).inflate(R.layout.activity_payfor_weichat,null);
		setContentView(view);
		WXPay.init(getSelfActivity(), "YOUR_WECHAT_APP_ID");
		setTitleView("确认支付",this.view);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void setTitleView(String title, View view) {
		IMCPTitleViewHelper.setBackLayoutVisibility(this.view, View.VISIBLE);//设置返回键
		IMCPTitleViewHelper.setBackLayoutClickListtener(this.view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setFinish();
			}
		});
		IMCPTitleViewHelper.setTitleText(this.view, title);//设置标题的标题
		IMCPTitleViewHelper.setForwardLayoutVisibility(this.view, View.GONE);
	}
	@Override
	public void initIntent() {
		final Intent intent=getIntent();
		// A missing list only shows a toast: idocs stays empty, so later requests carry no
		// documents and the pay button reports bad data.
		ArrayList<String> strlist= intent.getStringArrayListExtra("xint64");//获取详情业务传递过来的内容和金额
		// Without the extra the current value 0 is kept, so the whole total is due.
		iFreeBonus=intent.getLongExtra("iFreeBonus", iFreeBonus);
		if(strlist!=null){
			idocs.addAll(strlist);
		}else{
			MyToast.getInstence().showInfoToast(" 数据异常");
		}
	}
	@Override
	public void initView() {
		bt_pay=(Button) view.findViewById(R.id.bt_pay);
		tv_money=(TextView) view.findViewById(R.id.tv_money);
		rl_weipay= (RelativeLayout) view.findViewById(R.id.rl_weipay);
		rl_alipay=(RelativeLayout) view.findViewById(R.id.rl_alipay);
		iv_weipay=(ImageView) view.findViewById(R.id.iv_weipay);
		iv_alipay=(ImageView) view.findViewById(R.id.iv_alipay);
	}
	@Override
	public void initListener() {
		bt_pay.setOnClickListener(new View.OnClickListener() {//确认支付
			@Override
			public void onClick(View arg0) {
				payOnclickDone();
			}
		});
		rl_weipay.setOnClickListener(new View.OnClickListener() {//微支付
			@Override
			public void onClick(View arg0) {
				setSelectPayType(0);
			}
		});
		rl_alipay.setOnClickListener(new View.OnClickListener() {//支付宝支付
			@Override
			public void onClick(View arg0) {
				setSelectPayType(1);
			}
		});
		
	}
	@Override
	public void initData() {
		mlist.add(this.iv_weipay);
		mlist.add(this.iv_alipay);
	}
	@Override
	public void initMethod() {
		queryDocDetails();//查询订单金额
	}

	/**
	 * 计算当前数量的价格,默认一次性传递过来
	 * 向服务端发起请求3433 传递Xint64List /返回金额
	 */
	public void prepareMdseDocumentList(){
		NetCallback netcallback=new NetCallback();
		XInt64List  documents=new XInt64List();
		for(int i=0;i<idocs.size();i++){
			documents.add(ChangeUtils.StringToXint64(idocs.get(i)));
		}
		netcallback.getNetResponder(IMCPCommandCode.REQUEST_PREPARE_MDSE_DOC_LIST, documents,new XResultInfo(), getSelfActivity(), "正在计价...");
		netcallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
				setErrorInfoShow(info, 0);
			}
			@Override
			public void successResponder(ASN1Type asn1Responder) {
				XResultInfo  info=(XResultInfo)asn1Responder;
				XInt64 xint64=SKBERHelper.decode(new XInt64(),info.pValue);
				tv_money.setText("¥"+ChangeUtils.getDecimal(xint64.iLValue.longValue()));
				bt_pay.setText("确认支付 ¥"+ChangeUtils.getDecimal(xint64.iLValue.longValue()));
			}
		});
	}
	/**
	 *  查询该订单总的金额
	 */
	private void queryDocDetails(){
		NetCallback  callback=new NetCallback();
		MdseDocumentCondition condition=new MdseDocumentCondition();
		condition.plstDoc=ChangeUtils.ArraaylistToXint64List(idocs);
		callback.getNetResponder(IMCPCommandCode.REQUEST_LIST___MDSE_DOC_EXT, condition,new MdseDocumentExtList(), getSelfActivity(), "正在查询,请稍后...");
		callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
				// Only a failure of this lookup disables paying; the other problems handled below
				// leave the button active.
				bt_pay.setEnabled(false);
			}
			@Override
			public void successResponder(ASN1Type asn1Responder) {
				MdseDocumentExtList list=(MdseDocumentExtList) asn1Responder;
				long total=0;
				if(list.size()>0){
					for(int i=0;i<list.size();i++){
						MdseDocumentExt  ext=(MdseDocumentExt) list.get(i);
						// Each document's payment list must pass getPaymentState; the first that
						// fails opens a dialog and stops summing, leaving the labels and iFreeAll
						// unchanged.
						if(!ChangeUtils.getPaymentState(ext.lstPayment)){
							setErrorInfoShow("计价异常", 0); 
							return;
						}
						total+=ChangeUtils.getPaymentValue(ext.lstPayment);
						// The bonus cap and labels are applied only after the final document.
						// Example: totals 1200 and 1800 give 3000; with a bonus of 1000 the label
						// shows the decimal of 2000 and WeChat is used; with a bonus of 5000 the
						// bonus drops to 3000, the label shows the decimal of 0 and the bonus
						// route is taken.
						if(i==list.size()-1){
							if(total<iFreeBonus){
								iFreeBonus=total;
							}
							iFreeAll=total;
							tv_money.setText("¥"+ChangeUtils.getDecimal(total-iFreeBonus));
							bt_pay.setText("确认支付 ¥"+ChangeUtils.getDecimal(total-iFreeBonus));
						}
					}
				}else{
					setErrorInfoShow("未查询到订单数据", 0); 
				}
			}
		});
	}

	/**
	 * 向服务端发起请求3435 传递Xint64List /ResultInfo
	 */
	public void defrayMdseDocument(){
		final NetCallback  netCallback=new NetCallback();
		XInt64List documents=new XInt64List();//这里传递的数据类型其实就是Xint64List
		documents.addAll(ChangeUtils.ArraaylistToXint64List(idocs));  
		netCallback.getNetResponder(IMCPCommandCode.REQUEST_DEFRAY_MDSE_DOC_LIST, documents,new XResultInfo(), getSelfActivity(), "正在校验付款信息...");
		netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
			@Override
			public void successResponder(ASN1Type asn1Responder) {
				paymode=1;
				setFinish();
			}
			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
				if(netCallback.getErrCode()==IMCPErrorCode.ERR_DOC_NOT_DEFRAYED){
					setFinish();
				}else{
					setErrorInfoShow(info, 1);
				}
			}
		});
	}

	/**
	 * 微信支付
	 * @param idoc 文档id
	 */
	private void payForWeichat(ArrayList<String> idoc){
		// Both wallet outcomes end in defrayMdseDocument, so the server's answer decides whether
		// the screen closes with paymode 1. Success first sets paymode to 0, so a closing defray
		// error still reports the WeChat payment.
		PayWeChatUtilsForCircle payUtils=new PayWeChatUtilsForCircle();
		payUtils.payForWeichat(idocs, this.getSelfActivity(), iFreeBonus);
		payUtils.setOnDataCallbackListening(new PayWeChatUtilsForCircle.OnPayCallBack() {
			@Override
			public void callbackPaySuccess() {
				paymode=0;
				defrayMdseDocument();
			}
			@Override
			public void callbackPayFail() {
				defrayMdseDocument();
			}
		});
	}

	/**
	 *  需付金额为0时使用红包金额进行支付
	 */
	private void payForBonus(){
		PayWeChatUtilsForCircle  payWeChatUtilsForCircle=new PayWeChatUtilsForCircle();
		// Pays with the bonus alone on the IWECHAT2 tunnel; only a non-null result moves on to
		// defrayMdseDocument, so a null result leaves the screen open with no message from here.
		payWeChatUtilsForCircle.payForBonus(idocs, getSelfActivity(), iFreeBonus, TradePaymentTunnel.IWECHAT2);
		payWeChatUtilsForCircle.setOnResultListener(new PayWeChatUtilsForCircle.OnResultListener() {
			@Override
			public void onResult(ASN1Type asn1Type) {
				if(asn1Type!=null){
					defrayMdseDocument();
				}
			}
		});
	}

	/**
	 * 确定订单
	 * 需付金额不为0 微信付款
	 * 需付金额为0 红包付款
	 */
	private void payOnclickDone(){
		if(idocs.size()!=0){
			if(modeType==0){//默认使用微信支付操作
				// Equal amounts mean the capped bonus covers the whole total (e.g. total 3000,
				// bonus 3000), so no WeChat payment is needed; any difference goes to WeChat with
				// the bonus passed along.
				if(iFreeAll!=iFreeBonus){
					payForWeichat(idocs);
				}else{
					payForBonus();
				}
			}else if(modeType==1){
				setErrorInfoShow("暂不支持支付宝付款方式", 0);
				//调取支付宝业务及后续未实现
			}
		}else{
			MyToast.getInstence().showInfoToast("数据异常");
		}
	}
	/**
	 * 设置选中付款的方式
	 */
	private void setSelectPayType(int  type){
		// Choosing the type already selected does nothing; otherwise every marker is redrawn, the
		// one whose index equals type as checked and the rest as normal.
		if (type!=modeType) {
			modeType=type;
			ImageView iv;
			for(int i=0;i<mlist.size();i++){
				iv=mlist.get(i);
				if(i==type){//当前选中
					iv.setBackgroundResource(R.drawable.circle_check);
				}else{
					iv.setBackgroundResource(R.drawable.circle_normal);
				}
			}
		}
	}
	/**
	 * 显示提示框
	 * @param info         提示信息
	 * @param infomode     0仅确定    1点击后重新调用扣除接口
	 */
	private void setErrorInfoShow(String info,final int infomode){
		String buttoninfo="确定";
		if(infomode==1){
			buttoninfo="刷新";
		}
		// A dialog still showing is dismissed before the new one replaces it, so only one notice
		// is on screen and myDialog refers to the latest.
		if(myDialog!=null&&myDialog.mAlertDialog.isShowing()){
			myDialog.dimiss();
		}
		myDialog=new MyDialog(this.getSelfActivity());
		myDialog.setDialogTitle("信息提示");
		myDialog.setDialogMessage(info);
		myDialog.setOnAlonePositiveListener(buttoninfo, new MyDialog.OnAlonePositiveListener() {
			@Override
			public void onAlonePositiveClick(View view) {
				myDialog.dimiss();
				if(infomode==1){       //当前为刷新功能
					defrayMdseDocument();
				}
			}
		});
	}
	/**
	 * 返回时携带pay_mode,用于前一个页面判断是否刷新
	 *   -1未支付  0微信支付成功  1扣除接口调用成功
	 */
	private void setFinish(){
		// Every exit through here, including the title back button, sends ChangeUtils.pay_result
		// as the result code, so the caller always receives pay_mode.
		Intent intent=new Intent();
		intent.putExtra("pay_mode", paymode);//判断是否返回的时候走刷新标记
		setResult(ChangeUtils.pay_result, intent);
		getSelfActivity().finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When ChangeUtils.isNeedRefash is false, the back key falls through to default handling
		// and no pay_mode result is set here.
		if(ChangeUtils.isNeedRefash&&keyCode== KeyEvent.KEYCODE_BACK){//处理物理返回键刷新需求
			setFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
