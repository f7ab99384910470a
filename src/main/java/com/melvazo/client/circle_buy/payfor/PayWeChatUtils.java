/*
 * Runs a WeChat payment for one merchandise document in three steps: a prepare request through
 * BusinessTradeUtils, a prepay request carrying the bonus and the computed money, and a hand-off
 * of the server's XML reply to WXPay. The reply's child elements are copied into a JSON object for
 * the wallet call, and the prepayid element is also kept in a field. Outcomes reach the one
 * OnPayCallBack registered through setOnDataCallbackListening; without a listener they are only
 * shown as toasts.
 */
package com.melvazo.client.circle_buy.payfor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBinary;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.payment.TradePaymentPrepaid;
import com.eltezo.asn.payment.TradePaymentTunnel;
import com.eltezo.asn.trade.MdseDocumentPrepareResult;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.wpay.WXPay;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * 微信支付处理
 */
public class PayWeChatUtils {
		/**
		 * Holds the prepayid from the last parsed reply; stays empty if no reply had that element.
		 */
		private String prepayid="";
		public String getPrepayid() {
			return prepayid;
		}
		public void setPrepayid(String prepayid) {
			this.prepayid = prepayid;
		}
		/**
		 * The single listener; null until set, and every report checks for null first.
		 */
		OnPayCallBack callbacks = null;
		/**
		 * 预处理订单后发起微信支付
		 * @param iDoc      流水号
		 * @param iBonus    使用的红包金额
		 * @param iCoupon   代金券
		 */
		public void payForWeichat(@NonNull final XInt64 iDoc, final Context context,final long iBonus,final long iCoupon){
				BusinessTradeUtils businessTradeUtils=new BusinessTradeUtils();
				// The coupon goes into the prepare step; the bonus is used only in the prepay
				// request built after it.
				businessTradeUtils.prepareMdseDocument(context, iDoc,iCoupon);//未传递酒币金额
				businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
					public void onResult(ASN1Type asn1Type) {
						// A null prepare result ends the flow with no callback.
						if(asn1Type!=null){
							XResultInfo xResultInfo= (XResultInfo)asn1Type;
							MdseDocumentPrepareResult mdseDocumentPrepareResult=SKBERHelper.decode(new MdseDocumentPrepareResult(),xResultInfo.pValue);
							final NetCallback  netcallback=new NetCallback();
							TradePaymentPrepaid publish=new TradePaymentPrepaid();
							publish.iDoc=iDoc;
							publish.iBonus=IMCPHelper.Numeric.valueOf(iBonus).toXInt64();
							// The money part comes from StrTransformUtils, which works it out from
							// the prepare result and the bonus.
							publish.iMoney=StrTransformUtils.getPrepareMoney(mdseDocumentPrepareResult,iBonus);
							publish.iTunnel=new TradePaymentTunnel(TradePaymentTunnel.IWECHAT2);
							netcallback.getNetResponder(IMCPCommandCode.REQUEST_PREPAY_MDSE_DOC, publish, new XResultInfo(), context, "正在付款,请稍后.....");
							netcallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
								@Override
								public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
									MyToast.getInstence().showInfoToast(info);
								}
								@Override
								public void successResponder(ASN1Type asn1Responder) {
									XResultInfo info=(XResultInfo)asn1Responder;
									XBinary  binary=SKBERHelper.decode(new XBinary(),info.pValue);
									if(binary!=null){
										// The bytes are decoded with the platform default charset.
										String xml_weichat=new String(binary.strValue);
										if(!TextUtils.isEmpty(xml_weichat)){
											// Each child element becomes a JSON string member and
											// prepayid is also saved; the JSON text is what WXPay
											// receives.
											HashMap<String, String> map= (HashMap<String, String>) readStringXmlOut(xml_weichat);
											JSONObject jsonObject = new JSONObject();
											for (String key:map.keySet()) {
												if(key.equals("prepayid")){
													setPrepayid(map.get(key));
												}
												try {
													jsonObject.put(key, map.get(key));
												} catch (JSONException e) {
													e.printStackTrace();
												}
											}
											String json=jsonObject.toString();
											payforw(json);
										}else{//返回内容为空时直接视为支付成功
											// No wallet call is made in this case.
											MyToast.getInstence().showSuccessToast("支付成功");
											if(callbacks !=null){
												callbacks.callbackPaySuccess();
											}
										}
									}else{
										// A null decode shows a toast and reports neither success
										// nor failure.
										MyToast.getInstence().showInfoToast("数据异常");
									}
								}
							});
						}
					}
			});
		}
		
		/**
		 *  使用dom4j 解析xml字符串
		 */
		@SuppressWarnings("rawtypes")
		public Map<String, String> readStringXmlOut(String xml) {
		        // Only direct children of the root are read, each as name to text. A repeated name
		        // keeps its last value. A parse failure shows a toast and returns the empty map,
		        // which then becomes an empty JSON object.
		        Map<String, String> map = new HashMap<String, String>();
		        Document doc = null;
		        try {
		            SAXReader reader = new SAXReader();
		            // 不加载外部实体
		            reader.setEntityResolver(new EntityResolver() {
		                @Override
		                public InputSource resolveEntity(String publicId, String systemId) {
		                    // Any external entity reference resolves to empty input, so no outside
		                    // content is read during parsing.
		                    return new InputSource(new StringReader(""));
		                }
		            });
		            doc = reader.read(new StringReader(xml)); // 将字符串转为XML
		            Element rootElt = doc.getRootElement(); // 获取根节点
		            // 遍历根节点下的子节点
		            List list = rootElt.elements();
		            Iterator iterator = list.iterator();
		            while (iterator.hasNext()) {
		                Element element = (Element) iterator.next();
		                map.put(element.getName(), element.getText());
		            }
		        }catch(DocumentException e){
		        	MyToast.getInstence().showInfoToast("数据异常");
		        	e.printStackTrace();
				}catch (Exception e) {
					MyToast.getInstence().showInfoToast("数据异常");
		            e.printStackTrace();
		        }
		        return map;
		    }
		/**
		 * Passes the JSON to the WXPay instance set up elsewhere, and reports failure at once if
		 * there is none. Success, cancel and error codes 1 to 3 each show their own toast, and
		 * each of these except success reports callbackPayFail.
		 */
		private  void payforw(String payInfo){
			if (WXPay.getInstance() != null) {
				WXPay.getInstance().doPay(payInfo, new WXPay.WXPayResultCallBack() {
					@Override
					public void onSuccess() {
						MyToast.getInstence().showSuccessToast("支付成功");
						if(callbacks !=null){
							callbacks.callbackPaySuccess();
						}
					}
					@Override
					public void onError(int error_code) {
						if (error_code == 1) {
							MyToast.getInstence().showWarningToast("未安装微信或微信版本过低");
							if(callbacks !=null){
								callbacks.callbackPayFail();
							}
						} else if (error_code == 2) {
							MyToast.getInstence().showErrorToast("支付信息有误,请稍后重试...");
							if(callbacks !=null){
								callbacks.callbackPayFail();
							}
						} else if (error_code == 3) {
							MyToast.getInstence().showErrorToast("支付失败,请稍后重试...");
							if(callbacks !=null){
								callbacks.callbackPayFail();
							}
						}
					}
					@Override
					public void onCancel() {
						//支付取消
						MyToast.getInstence().showInfoToast("支付取消");
						if(callbacks !=null){
							callbacks.callbackPayFail();
						}
					}
				});
			}else{
				MyToast.getInstence().showErrorToast("用户信息过期,请稍后再试...");
				if(callbacks !=null){
					callbacks.callbackPayFail();
				}
			}
		}
		
		/**
		 * A null argument is ignored, so a listener once set cannot be cleared through this
		 * method.
		 */
		public void setOnDataCallbackListening(OnPayCallBack callback){
			if(callback!=null){
				callbacks=callback;
			}
		}

		/**
		 * Callers learn only success or failure; the reason is shown only in the toast.
		 */
		public interface OnPayCallBack {
			void callbackPaySuccess();
			void callbackPayFail();
		}
}
