/*
 * Static helpers shared by the franchise order screens. They hold message codes and intent keys, a
 * process-wide list of order ids marked as unexpected payments, and brand or user id lookups that
 * check IMCPContext first and then fall back to SharedPreferences. Further helpers convert between
 * XInt64 and strings and between dp and px, send requests through SKTerminalCommunity to a
 * caller's Handler, and inspect payment lists. The static mutable fields paydocs, isNeedRefash and
 * QRisNeedRefash are shared by every caller in the process.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.payment.TradePayment;
import com.eltezo.asn.payment.TradePaymentList;
import com.eltezo.asn.trade.MdseDocumentCondition;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.eltezo.asn.trade.MdseDocumentLocation;
import com.eltezo.asn.trade.MdseRefQuantityReportList;
import com.eltezo.asn.trade.RefCatalogueCondition;
import com.eltezo.asn.trade.RefCatalogueExtList;
import com.eltezo.asn.trolley.TrolleyCatalogueCondition;
import com.eltezo.asn.trolley.TrolleyCatalogueExtList;
import com.eltezo.asn.trolley.TrolleyRefCatQuantityList;
import com.eltezo.asn.trolley.TrolleyXQuantityTest;
import com.eltezo.asn.user.User;
import com.torvovio.kernel.android.SKTerminalCommunity;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyToast;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**  加盟店  订单公共 类
 */
public class ChangeUtils {

	/**
	 * 意外付款
	 */
	public static final int uid_result = 1050;
	/**
	 * 支付请求
	 */
	public static final int pay_req = 1040;
	/**
	 * 获取到支付结果
	 */
	public static final int pay_result = 1039;
	/**
	 * 扫描接收结果
	 */
	public static final int qr_receive =1025;
	/**
	 * position
	 */
	public static final String Position = "position";
	/**
	 * 支付方式 标志
	 */
	public static final String PAY_MODE = "pay_mode";
	
	public static final int qr_rp_need_falsh =1023;
	
	public static final int qr_rp_no_falsh =1022;
	
	/**
	 * 二维码 已经售出  刷新商品 
	 */
	public static boolean QRisNeedRefash=false;
	
	/**
	 * 加盟店扫描结果 请求响应
	 */
	public static final int rp_sent_position=1024;
	
	public static final String iDoc="iDoc";
	
	
	public static final int reFalsh=1021;
	/**
	 * 是否需要刷新
	 */
	public static boolean isNeedRefash=false;
	
	/**
	 * 删除订单
	 */
	public static final int removedoc=1019;
	
	/**
	 * 置换 变更数量  添加商品  提交订单 
	 */
	public static final int uploadedoc=1020;
	
	/**
	 * 获取到我的Idoc
	 */
	public static final int rq_mine_iodcs=1018;
	
	/**
	 * 请求加盟店 罗列数据
	 */
	public static final int rq_sent_iodc=1017;
	
	/**
	 * 清除人员详情界面使用
	 */
	public static final String iChild="iChild";
	
	/**
	 * 获取扫描结果
	 */
	public static final int car_rcode=123;
	/**
	 * 交易类别  参考 CircleUtils 
	 */
	public static final String iDoc_type="iDoc_type";
	
	/**
	 * Duplicates are allowed, since setPayDoc adds without checking; removePayDoc removes every
	 * copy.
	 */
	private static ArrayList<String> paydocs=new ArrayList<String>();
	
	
	/**
	 * 设置意外付款idoc
	 */
	public static void setPayDoc(String payDoc){
		paydocs.add(payDoc);
	}
	
	/**
	 * 删除意外付款idoc
	 */
	public static void removePayDoc(String payDoc){
		for(int i=0;i<paydocs.size();i++){
			if(paydocs.get(i).equals(payDoc)){
				paydocs.remove(i);
				// Steps back so the element shifted into slot i is checked too; removing "a" from
				// [a, a, b] leaves [b].
				i--;
			}
		}
	}
	
	public static void clearIdocs(){
		paydocs.clear();
	}
	public  static ArrayList<String> getPaydocs(){
		// Returns the shared list itself, so changes made by the caller change the stored ids.
		return paydocs;
	}
	public static void setPaydocs(ArrayList<String> mpaydocs){
		// The given list becomes the shared list, not a copy of it.
		paydocs=mpaydocs;
	}
	
	
	/**
	 * 判断是否意外付款
	 * @param paydoc  idoc
	 */
	public static boolean isUnNormal(String paydoc){
		for(int i=0;i<paydocs.size();i++){
			if(paydocs.get(i).equals(paydoc)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 获取厂家id
	 */
	public static BigInteger getChangJiaId(Context mContext){
		// Prefers the brand held in IMCPContext. Otherwise it reads brand_token, where a missing
		// key gives -1, which shows a toast and returns 0. A stored 0 is returned as 0.
		if(IMCPContext.get("team.brand")!=null){
			MdseBrand  mdseBrand=(MdseBrand)IMCPContext.get("team.brand");
			return mdseBrand.header.iBrand;
		}else
		// 缓存取出  团队缓存brand_token
		if(IMCPContext.get("team.brand")==null){
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("weijia",
				android.content.Context.MODE_PRIVATE);
		long brandToken = sharedPreferences.getLong("brand_token",-1);
		if(brandToken>=0){
			return new BigInteger(brandToken+"");
		}else{
			MyToast.getInstence().showConfusingToast("用户信息过期，请重新登录");
		}
		}
		
		return BigInteger.valueOf(0);
	}
	
	/**
	 * 获取用户厂家 ID
	 */
	public static BigInteger getBrandUserId(Context mContext){
		// Same lookup as getChangJiaId but reads brand_id and returns the user id; a missing value
		// shows the toast and returns -1 instead of 0.
		if(IMCPContext.get("team.brand")!=null){
			MdseBrand  mdseBrand=(MdseBrand)IMCPContext.get("team.brand");
			return mdseBrand.iUser;
		}else
		// 缓存取出  团队缓存brand_id
		if(IMCPContext.get("team.brand")==null){
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("weijia",
				android.content.Context.MODE_PRIVATE);
		long brand_id = sharedPreferences.getLong("brand_id",-1);
		if(brand_id>=0){
			return new BigInteger(brand_id+"");
		}else{
			MyToast.getInstence().showConfusingToast("用户信息过期，请重新登录");
		}
		}
		
		return BigInteger.valueOf(-1);
	}
	
	
	
	/**无符号64位int转为str*/
	public static String XIn64ToString(XInt64 xInt64){
		return IMCPHelper.Numeric.valueOf(xInt64).toString();
	}
	
	/**str转为 无符号64位int*/
	public static XInt64 StringToXint64(String idoc){
		return IMCPHelper.Numeric.valueof(idoc).toXInt64();
	}
	
	/**
	 * 无符号64位 int 列表转为字符串列表
	 * @param x64list
	 */
	public static ArrayList<String> Xlint64ListToArraylist(XInt64List x64list){
		ArrayList<String> list=new ArrayList<String>();
		for(int i=0;i<x64list.size();i++){
			XInt64 xint=(XInt64)x64list.get(i);
			list.add(XIn64ToString(xint));
		}
		return list;
	}
	
	/**
	 * Reverse of Xlint64ListToArraylist; each string is parsed through StringToXint64, and the
	 * order is kept.
	 */
	public static XInt64List ArraaylistToXint64List(ArrayList<String> list){
		XInt64List xintlist=new XInt64List();
		for(int i=0;i<list.size();i++){
			xintlist.add(StringToXint64(list.get(i)));
		}
		return xintlist;
	}
	
	
	public static ArrayList<String> Xlint64ToArraylist(XInt64 xint){
		ArrayList<String> list=new ArrayList<String>();
		list.add(XIn64ToString(xint));
		return list;
	}
	
	/**
	 * 
	 * 根据手机的分辨率从 dp 的单位 转成为 px
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive results to the nearest pixel; 3dp at
		// density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in reverse; 5px at density 1.5 gives 3.33 + 0.5, truncated to 3.
		return (int) (pxValue / scale + 0.5f);
	}
	
	/**
	 * @param document   查询条件
	 * @param handler  返回结果handler
	 * @param iCallbackCode  请求的code值
	 */
	public static void queryItemsNew(RefCatalogueCondition document,Handler handler ,int iCallbackCode) {
		// Like the other request wrappers below, this sends through SKTerminalCommunity with an
		// empty response object of the expected type. The reply reaches the handler tagged with
		// iCallbackCode.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___REF_CAT_EXT, 
				document, new RefCatalogueExtList(), handler, iCallbackCode);
	}
	
	/**
	 * @param document     查询条件
	 * @param handler   返回结果handler
	 * @param iCallbackCode    请求的code值
	 */
	public static void queryNew(MdseDocumentCondition document,Handler handler ,int iCallbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___MDSE_DOC_EXT, 
				document, new MdseDocumentExtList(), handler, iCallbackCode);
	}
	
	/**
	 * @param document     查询条件
	 * @param handler   返回结果handler
	 * @param iCallbackCode    请求的code值
	 */
	public static void changeLocationNew(MdseDocumentLocation document,Handler handler ,int iCallbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_READDR_MDSE_DOC, 
				document, new XResultInfo(), handler, iCallbackCode);
	}
	
	
	
	
	/**
	 * 订单查询
	 * 
	 * @param document  查询条件
	 * @param handler  返回结果 handler
	 * @param iCallbackCode  请求的code值
	 */
	public static void query(MdseDocumentCondition document,Handler handler ,int iCallbackCode) {
		// Sends the same command and response type as queryNew.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___MDSE_DOC_EXT, 
				document, new MdseDocumentExtList(), handler, iCallbackCode);
	}
	
	
	public static void balancaList(TrolleyRefCatQuantityList cleaner,Handler handler ,int iCallbackCode){
		
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REPL___TROLLEY_REF, 
				cleaner, new XResultInfo(), handler, iCallbackCode);
		
	}
	
	
	/**
	 * 查询订单 合计
	 */
	public static void checkQuery(TrolleyXQuantityTest document,Handler handler ,int iCallbackCode){
		
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_TEST___TROLLEY_XQTY, 
				document, new MdseRefQuantityReportList(), handler, iCallbackCode);
	}
	
	public static void list(TrolleyCatalogueCondition condition,Handler handler ,int iCallbackCode){
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___TROLLEY_EXT, 
				condition, new TrolleyCatalogueExtList(), handler, iCallbackCode);
	}
	
	
	
	/** 返回用户的昵称；如果昵称不存在， 返回姓名 */
	public static String getNikeName(User user) {
		// The nickname is used only when present and non-empty after decoding with the default
		// charset. Otherwise the name is used unless CircleUtils.isByteEmpty reports it empty, and
		// failing both the result is "".
		if (user.strNickName != null && new String(user.strNickName).length() > 0) {
			return new String(user.strNickName);
		} else if (!CircleUtils.isByteEmpty(user.pstrName)) {
			return new String(user.pstrName);
		}
		return "";
	}
	
	/**获取本地支付结果*/
	public static boolean getPaymentState(TradePaymentList lstPayment){
		// Only the first payment is checked; it counts as paid locally when its iFeeAll is
		// present.
		if (!(lstPayment == null || lstPayment.size() <= 0)) {
			TradePayment mpayment = (TradePayment) lstPayment.get(0);
			if (mpayment.iFeeAll != null) {
				return true;
			}
		}
		return false;
	}
	
	/**获取本地支付金额*/
	public static long getPaymentValue(TradePaymentList lstPayment){
		if (!(lstPayment == null || lstPayment.size() <= 0)) {
			TradePayment mpayment = (TradePayment) lstPayment.get(0);
			if (mpayment.iFeeAll != null) {
				// Amount of the first payment's iFeeAll; a null or empty list, or a missing fee,
				// gives 0.
				return mpayment.iFeeAll.iLValue.longValue();
			}
		}
		return 0;
	}
	/**
	 * 获取支付方式，未找到时返回 6
	 */
	public static int getPaymentPayMode(TradePaymentList plist){
		if (!(plist == null || plist.size() <= 0)) {
			// Returns the tunnel of the first entry that has both a fee and a tunnel; a null or
			// empty list, or no such entry, gives 6.
			for(int i=0;i<plist.size();i++){
				TradePayment mpayment=(TradePayment) plist.get(i);
				if(mpayment.iFeeAll!=null && mpayment.piTunnel!=null){
					return mpayment.piTunnel.value;
				}
			}

		}
		return 6;	
	}
	
	public static boolean IsPaySuccess(TradePaymentList plist){
		if (!(plist == null || plist.size() <= 0)) {
			for(int i=0;i<plist.size();i++){
				TradePayment mpayment=(TradePayment) plist.get(i);
				// Mask value 1 or 2 counts as paid, but the entry also needs a trade number and no
				// piETime. The first entry that meets all three returns true.
				int pay_start=mpayment.iMask.value;
				boolean paysucess = (pay_start==1 || pay_start==2) ? true:false;
				if(paysucess){
					if(mpayment.pstrTradeNo!=null && mpayment.piETime==null){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	
	public static String getDecimal(long money){
		DecimalFormat df=new DecimalFormat("0.00");
		// Divides by 100 and keeps two decimals, so 12345 becomes "123.45" and 5 becomes "0.05".
		return df.format(money/100.0);
	}
	
	 public static XInt64List getXint64List(String idoc){
		 XInt64List xInt64List=new XInt64List();
		 xInt64List.add(StringToXint64(idoc));
		 return xInt64List;
	 }
	 
	 public static XInt64List getXint64List(long idoc){
		 XInt64List xInt64List=new XInt64List();
		 xInt64List.add(IMCPHelper.Numeric.valueOf(idoc).toXInt64());
		 return xInt64List;
	 }
	 
	 
	 public static XInt64List getXint64List(XInt64 idoc){
		 XInt64List is=new XInt64List();
		 is.add(idoc);
		 return is;
	 }
	 
	 /**
	  * 获取时间
	  */
	 public static String getTiem(XDate date){
		 if(date==null){
			 return  "";
		 }else{
			 // A new formatter is made per call and uses the default locale and time zone.
			 SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 return sdf.format(IMCPHelper.Numeric.valueOf(date).toDate());
		 }
		 
		 
	 }
	 
	 /**
	  * getValue returns the int given to each constant, 0 to 3 in declaration order.
	  */
	 public enum QRTypeEnum{
			INPUT(0), // 出货
			OUTLAY( 1), // 入货
			VEEDEERECEIVE(2), // 接收提货
			VEEDERREXEIVE(3); // 售出
			int value;

			private QRTypeEnum(int value) {
				this.value = value;
			}

			public int getValue() {
				return value;
			}
		}
	
	
	

}
