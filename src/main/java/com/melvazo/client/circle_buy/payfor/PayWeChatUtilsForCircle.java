/*
 * Runs a two-stage prepay for a set of order documents. It first prepares the documents through
 * BusinessTradeUtils, then sends a TradePaymentBatchPrepaid built from the same ids, the bonus
 * amount and a money figure derived from the prepared result. payForWeichat fixes the WeChat
 * tunnel, turns the server's XML reply into a JSON string through readStringXmlOut, hands it to
 * WXPay, reports the outcome through OnPayCallBack and keeps the prepayid field. payForBonus takes
 * the tunnel from the caller and forwards the raw prepay reply to OnResultListener instead. Both
 * listeners are read only when the asynchronous callbacks fire, so they need to be registered on
 * the instance before replies arrive.
 */
package com.melvazo.client.circle_buy.payfor;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.eltezo.asn.payment.TradePaymentTunnel;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBinary;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.payment.TradePaymentBatchPrepaid;
import com.eltezo.asn.trade.MdseDocumentPrepareResult;
import com.melvazo.client.common.IMCPErrorCode;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.gracing.utils.StringUtils;
import com.melvazo.client.mvp.IMCPModelPresenter;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.wpay.WXPay;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class PayWeChatUtilsForCircle {
    /**
     * Empty until a WeChat prepay reply carries a prepayid element. It then holds that element's
     * text, and each later reply that has one overwrites it.
     */
    private String prepayid = "";

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    /**
     * iDocs holds order ids as strings and is converted twice, once for the prepare request and
     * once for the prepaid list, so both requests carry the same ids. iBonus is the point amount
     * to spend and also feeds the money calculation.
     */
    public void payForWeichat(@NonNull ArrayList<String> iDocs, Context context, long iBonus) {
        BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
        businessTradeUtils.prepareMdseDocument(context, ChangeUtils.ArraaylistToXint64List(iDocs));
        // The chain continues only when this callback fires with a non-null result. A null result
        // ends it with no toast and no OnPayCallBack call.
        businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type object) {
                if (object != null) {
                    MdseDocumentPrepareResult document;
                    XResultInfo xMdseDocumentPrepareResult = (XResultInfo) object;
                    // The prepare reply is cast to XResultInfo and its pValue is decoded into
                    // MdseDocumentPrepareResult. Its iCode is not read at this stage.
                    document = SKBERHelper.decode(new MdseDocumentPrepareResult(),
                            xMdseDocumentPrepareResult.pValue);
                    TradePaymentBatchPrepaid prepaid = new TradePaymentBatchPrepaid();
                    prepaid.lstDoc.addAll(ChangeUtils.ArraaylistToXint64List(iDocs)); // 订单编号
                    prepaid.iTunnel.value = TradePaymentTunnel.IWECHAT2; // 交易通道
                    prepaid.iBonus = IMCPHelper.Numeric.valueOf(iBonus).toXInt64(); // 积分使用量
                    // The money figure comes from getPrepareMoney applied to the decoded prepare
                    // result and the same bonus, so this step depends on the decode above.
                    prepaid.iMoney = StrTransformUtils.getPrepareMoney(document, iBonus);
                    IMCPModelPresenter modelPresenter = new IMCPModelPresenter();
                    modelPresenter.sendMessage(prepaid, new XResultInfo(), IMCPCommandCode.REQUEST_PREPAY_MDSE_DOC_LIST);
                    modelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
                        @Override
                        public void onResult(ASN1Type object, short commandCode) {
                            if (!StringUtils.isObjectEmpty(object)) {
                                XResultInfo obj = (XResultInfo) object;
                                // Code 0 means pValue holds an XBinary whose bytes are the WeChat
                                // prepay XML. The four payment-mode limit codes below show a toast
                                // telling the user that the payment mode blocks this payment and
                                // to continue from the pending-payment orders. Any other non-zero
                                // code shows nothing.
                                if (obj.iCode.intValue() == 0) {
                                    XBinary xBinary = SKBERHelper.decode(new XBinary(), obj.pValue);
                                    if (xBinary != null) {
                                        // The bytes are turned into a string with the platform
                                        // default charset.
                                        String xml_weichat = new String(xBinary.strValue);
                                        Map<String, String> map = readStringXmlOut(xml_weichat);
                                        JSONObject jsonObject = new JSONObject();
                                        // Every child element becomes a JSON field with its text
                                        // as a string value, and prepayid is also copied into the
                                        // field. If parsing failed, the map is empty, the JSON is
                                        // {} and it is still passed to payforw.
                                        for (String key : map.keySet()) {
                                            if (key.equals("prepayid")) {
                                                setPrepayid(map.get(key));
                                            }
                                            jsonObject.put(key, map.get(key));
                                        }
                                        String str = jsonObject.toJSONString();
                                        payforw(str);
                                    } else {
                                        MyToast.getInstence().showInfoToast("数据异常");
                                    }
                                } else if (obj.iCode.intValue() == IMCPErrorCode.ERR_DFRY_MODE_MONEY_LIMIT || obj.iCode.intValue() == IMCPErrorCode.ERR_DFRY_MODE_MONEY_OVER
                                        || obj.iCode.intValue() == IMCPErrorCode.ERR_DFRY_MODE_BONUS_LIMIT || obj.iCode.intValue() == IMCPErrorCode.ERR_DFRY_MODE_BONUS_OVER) {
                                    MyToast.getInstence().showErrorToast("由于支付模式限制，该车无法支付，请到待付款订单继续支付");
                                }
                            } else {
                                // Reached when StringUtils.isObjectEmpty judges the prepay reply
                                // empty. The toast says the prepay of the order failed.
                                MyToast.getInstence().showErrorToast("预支付订单失败");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Follows the same prepare-then-prepay chain as payForWeichat, except that the tunnel value
     * comes from tradePaymentTunnel and no WeChat step follows.
     */
    public void payForBonus(@NonNull ArrayList<String> iDocs, Context context, final long iBonus, final int tradePaymentTunnel) {
        BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
        businessTradeUtils.prepareMdseDocument(context, ChangeUtils.ArraaylistToXint64List(iDocs));
        businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type object) {
                if (object != null) {
                    MdseDocumentPrepareResult document;
                    XResultInfo xMdseDocumentPrepareResult = (XResultInfo) object;
                    document = SKBERHelper.decode(new MdseDocumentPrepareResult(),
                            xMdseDocumentPrepareResult.pValue);
                    NetCallback netCallback = new NetCallback();
                    TradePaymentBatchPrepaid prepaid = new TradePaymentBatchPrepaid();
                    prepaid.lstDoc.addAll(ChangeUtils.ArraaylistToXint64List(iDocs)); // 订单编号
                    prepaid.iTunnel.value = tradePaymentTunnel; // 交易通道
                    prepaid.iBonus = IMCPHelper.Numeric.valueOf(iBonus).toXInt64(); // 积分使用量
                    prepaid.iMoney = StrTransformUtils.getPrepareMoney(document, iBonus);
                    // NetCallback receives the request, an empty XResultInfo as the reply
                    // template, and a message saying payment is in progress.
                    netCallback.getNetResponder(IMCPCommandCode.REQUEST_PREPAY_MDSE_DOC_LIST, prepaid, new XResultInfo(), context, "正在付款,请稍后.....");
                    netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                        @Override
                        public void successResponder(ASN1Type asn1Responder) {
                            XResultInfo xInfo = (XResultInfo) asn1Responder;
                            // The reply goes on unchanged, whatever its iCode. With no
                            // OnResultListener registered, the reply is dropped.
                            if (mOnResultListener != null) {
                                mOnResultListener.onResult(asn1Responder);
                            }
                        }

                        @Override
                        public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                            // Errors only show the info text, and OnResultListener is not called.
                            MyToast.getInstence().showInfoToast(info);
                        }
                    });
                }
            }
        });
    }

    /**
     * Flattens one level of XML by mapping each direct child of the root from its tag name to its
     * text, so <xml><appid>a</appid><sign>s</sign></xml> gives {appid=a, sign=s}. A repeated tag
     * keeps the last value put into the HashMap.
     */
    public Map<String, String> readStringXmlOut(String xml) {
        Map<String, String> map = new HashMap<>();
        Document doc = null;
        try {
            SAXReader reader = new SAXReader();
            // 外部实体一律解析为空内容
            reader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            doc = reader.read(new StringReader(xml)); // 将字符串转为XML

            Element rootElt = doc.getRootElement(); // 获取根节点

            // 根节点下各子节点的名称和文本
            List<Element> elements = rootElt.elements();
            for (Element elm : elements) {
                map.put(elm.getName(), elm.getText());
            }
        } catch (DocumentException e) {
            // Any failure, whether parsing or otherwise, shows a data-error toast and returns
            // whatever the map held so far. That is empty when reader.read itself throws.
            MyToast.getInstence().showInfoToast("数据异常");
            e.printStackTrace();
        } catch (Exception e) {
            MyToast.getInstence().showInfoToast("数据异常");
            e.printStackTrace();
        }

        return map;
    }

    private OnResultListener mOnResultListener;

    /**
     * Receives the raw prepay reply, and only payForBonus notifies it.
     */
    public interface OnResultListener {
        void onResult(ASN1Type object);
    }

    /**
     * Hands the JSON prepay parameters to WXPay. Success calls callbackPaySuccess. Error codes 1
     * to 3, cancel and a missing WXPay instance call callbackPayFail, each after its own toast.
     */
    private void payforw(String str) {

        // A null instance takes the else branch, which shows a message that user info has expired
        // and counts as a failure.
        if (null != WXPay.getInstance()) {
            WXPay.getInstance().doPay(str, new WXPay.WXPayResultCallBack() {


                @Override
                public void onSuccess() {
                    MyToast.getInstence().showSuccessToast("支付成功");
                    if (callbacks != null) {
                        callbacks.callbackPaySuccess();
                    }
                }

                @Override
                public void onError(int error_code) {

                    // The codes map to messages: 1 means WeChat is not installed or too old, 2
                    // means the payment data is wrong, and 3 means payment failed. Any other code
                    // neither toasts nor calls back.
                    if (error_code == 1) {
                        MyToast.getInstence().showWarningToast("未安装微信或微信版本过低");
                        if (callbacks != null) {
                            callbacks.callbackPayFail();
                        }
                    } else if (error_code == 2) {
                        MyToast.getInstence().showErrorToast("支付信息有误,请稍后重试...");
                        if (callbacks != null) {
                            callbacks.callbackPayFail();
                        }

                    } else if (error_code == 3) {
                        MyToast.getInstence().showErrorToast("支付失败,请稍后重试...");
                        if (callbacks != null) {
                            callbacks.callbackPayFail();
                        }

                    }

                }


                @Override
                public void onCancel() {
                    // A cancel is reported to the caller as a failure, since OnPayCallBack has no
                    // cancel method.
                    MyToast.getInstence().showInfoToast("支付取消");
                    if (callbacks != null) {
                        callbacks.callbackPayFail();
                    }
                }
            });
        } else {
            MyToast.getInstence().showErrorToast("用户信息过期,请稍后再试...");
            if (callbacks != null) {
                callbacks.callbackPayFail();
            }
        }
    }

    /**
     * Package-private and null until set. Every notification is skipped while it is null.
     */
    OnPayCallBack callbacks = null;

    public void setOnDataCallbackListening(OnPayCallBack onDataCallbackListening) {
        // A null argument is ignored, so once set, the callback cannot be cleared through this
        // method.
        if (onDataCallbackListening != null)
            callbacks = onDataCallbackListening;


    }

    public interface OnPayCallBack {
        void callbackPaySuccess();

        void callbackPayFail();
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        mOnResultListener = onResultListener;
    }


}
