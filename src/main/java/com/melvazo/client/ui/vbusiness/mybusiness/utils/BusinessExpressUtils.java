/*
 * Sends the server's express-related commands and routes their replies to two shared listeners.
 * Each public method builds or takes an ASN.1 request and sends it through its own new
 * IMCPModelPresenter, together with a command code and an empty object of the reply type, then
 * registers a callback on that presenter. List and report queries pass any non-null reply to the
 * result listener. Commands answered by XResultInfo report code 0 to the succeed listener and then
 * to the result listener, and send any other outcome to showInfoDialog. The callbacks read the two
 * listener fields only when a reply arrives, so the listeners set at that moment receive it, and a
 * reply that finds them unset reaches no one.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.utils;

import android.content.Context;
import android.view.View;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.express.ExpressAllCatalogueCondition;
import com.eltezo.asn.express.ExpressAllCatalogueExtList;
import com.eltezo.asn.express.ExpressBundleCatalogueCondition;
import com.eltezo.asn.express.ExpressBundleCatalogueExtList;
import com.eltezo.asn.express.ExpressBundleCatalogueList;
import com.eltezo.asn.express.ExpressBundleCondition;
import com.eltezo.asn.express.ExpressBundleDeliveration;
import com.eltezo.asn.express.ExpressBundleExtList;
import com.eltezo.asn.express.ExpressBundleList;
import com.eltezo.asn.express.ExpressChildCatQuantityList;
import com.eltezo.asn.express.ExpressChildCatalogueCondition;
import com.eltezo.asn.express.ExpressChildCatalogueExtList;
import com.eltezo.asn.express.ExpressChildCondition;
import com.eltezo.asn.express.ExpressChildCreation;
import com.eltezo.asn.express.ExpressChildExtList;
import com.eltezo.asn.express.ExpressChildHdr;
import com.eltezo.asn.express.ExpressChildReportList;
import com.eltezo.asn.express.ExpressChildSecureCodeCondition;
import com.eltezo.asn.express.ExpressChildSecureCodeList;
import com.eltezo.asn.express.ExpressDeliveration;
import com.eltezo.asn.trade.MdseQuantityList;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.mvp.IMCPModelPresenter;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.widget.MyDialog;

public class BusinessExpressUtils {

    /**
     * Callback shape for a yes/no outcome. The fields and setters below use
     * BusinessTradeUtils.OnSucceedListener instead, and this interface extends nothing, so
     * implementing only this nested type does not satisfy setOnSucceedListener.
     */
    public interface OnSucceedListener {
        void onResult(Boolean succeed);
    }

    /**
     * Callback shape for a decoded reply. The setters below take
     * BusinessTradeUtils.OnResultListener, so callers must implement that type to register.
     */
    public interface OnResultListener {
        void onResult(ASN1Type result);
    }

    /**
     * Gets true after any XResultInfo reply with code 0, and true or false from the secure-code
     * query. While it is null those outcomes are simply not reported, and failure dialogs still
     * appear because the failure branches never consult it.
     */
    private BusinessTradeUtils.OnSucceedListener mOnSucceedListener;
    /**
     * Gets the decoded reply object from every method of this class. It is read when the callback
     * fires, not when the request is sent, so one listener serves every pending request, and
     * replacing it redirects replies still in flight.
     */
    private BusinessTradeUtils.OnResultListener mOnResultListener;

    private void method() {
        listExpressBundleCatalogueExt(null, null);
        createExpressChild(null, null, (short) 0);
        listExpressAllCatalogueExt(null, null);
        listExpressChildExt(null, null);
        listExpressChildCatalogueExt(null, null);
        deliverExpressChild(null, null);
        deliverExpressBundle(null, null);
        listExpressBundle(null, null);
        reportExpressChild(null, null);
        listExpressBundleExt(null, null);
        removeExpressChild(null, null);
        receiptExpressChild(null, null);
        repairExpressChild(null, null, null, null);
        listExpressChildSecureCode(null, null);
    }

    /**
     * Asks for the extended bundle catalogue list matching a condition the caller has already
     * filled in. The context parameter is not used by this method or by any of the other list
     * methods that only forward replies.
     */
    public void listExpressBundleCatalogueExt(Context context, ExpressBundleCatalogueCondition requestBean) {
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(requestBean, new ExpressBundleCatalogueExtList(), IMCPCommandCode.REQUEST_LIST___EXPR_BUNDLE_CAT_EXT);
        // The callback drops its iCommandCode argument, so a result listener serving several
        // requests can tell their replies apart only by runtime type, such as
        // ExpressBundleCatalogueExtList versus ExpressBundleList.
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type result, short iCommandCode) {
                // A null reply, or a reply that arrives with no result listener set, is dropped
                // silently. No dialog is shown and the succeed listener is never called on this
                // path.
                if (result == null || mOnResultListener == null)
                    return;

                mOnResultListener.onResult(result);
            }
        });
    }

    /**
     * Same flow as the extended variant above, but it uses the plain catalogue command and expects
     * an ExpressBundleCatalogueList reply.
     */
    public void listExpressBundleCatalogue(Context context, ExpressBundleCatalogueCondition requestBean) {
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(requestBean, new ExpressBundleCatalogueList(), IMCPCommandCode.REQUEST_LIST___EXPR_BUNDLE_CAT);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type result, short iCommandCode) {
                if (result == null || mOnResultListener == null)
                    return;

                mOnResultListener.onResult(result);
            }
        });
    }

    /**
     * This is the only command whose code comes from the caller, so the same creation request can
     * be sent under whichever code the caller chooses. Whatever the code, the reply is always
     * handled as an XResultInfo.
     */
    public void createExpressChild(Context context, ExpressChildCreation requestBean, short iCommandCode) {
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(requestBean, new XResultInfo(), iCommandCode);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type result, short iCommandCode) {
                if (result == null)
                    return;

                // The cast expects the reply to be an XResultInfo, matching the empty object
                // passed to sendMessage. The local name reuses requestBean, but it holds the
                // response, not the request.
                XResultInfo requestBean = (XResultInfo) result;

                if (requestBean.iCode != null) {
                    // Code 0 is the only value treated as success. A reply with code 0 calls the
                    // succeed listener with true and then the result listener. A reply with code 3
                    // skips both and goes to the dialog branch below.
                    if (requestBean.iCode.intValue() == 0) {
                        // The succeed listener always fires before the result listener. A caller
                        // that uses both can therefore rely on the boolean arriving first.
                        if (mOnSucceedListener != null)
                            mOnSucceedListener.onResult(true);

                        if (mOnResultListener != null) {
                            mOnResultListener.onResult(result);
                        }
                    } else {
                        // Any other code shows a dialog instead and calls neither listener, so
                        // callers learn of the failure only through the dialog. The server text in
                        // pValue is decoded with the platform default charset (UTF-8 on Android).
                        // Otherwise, when a context is given, the fixed network-error text is shown.
                        if (context != null && requestBean.pValue != null) {
                            showInfoDialog(context, new String(requestBean.pValue));
                        } else if (context != null) {
                            showInfoDialog(context, "网络异常");
                        }
                    }
                } else {
                    // A missing code is treated as a failure. Here the fallback text is chosen
                    // whenever either the context or pValue is null, whereas the nonzero branch
                    // above shows nothing at all when there is no context.
                    if (context != null && requestBean.pValue != null) {
                        showInfoDialog(context, new String(requestBean.pValue));
                    } else {
                        showInfoDialog(context, "网络异常");
                    }
                }
            }
        });
    }

    /**
     * Lists the extended catalogue across all entries that match the caller's condition. Any
     * non-null reply goes unchecked to the result listener.
     */
    public void listExpressAllCatalogueExt(Context context, ExpressAllCatalogueCondition requestBean) {
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(requestBean, new ExpressAllCatalogueExtList(), IMCPCommandCode.REQUEST_LIST___EXPR_ALL_CAT_EXT);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type result, short iCommandCode) {
                if (result == null || mOnResultListener == null)
                    return;

                mOnResultListener.onResult(result);
            }
        });
    }

    /**
     * Lists extended child records for the caller's condition. It keeps the same drop-on-null rule
     * as the other list queries.
     */
    public void listExpressChildExt(Context context, ExpressChildCondition requestBean) {
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(requestBean, new ExpressChildExtList(), IMCPCommandCode.REQUEST_LIST___EXPR_CHILD_EXT);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type result, short iCommandCode) {
                if (result == null || mOnResultListener == null)
                    return;

                mOnResultListener.onResult(result);
            }
        });
    }

    /**
     * Lists the extended catalogue of children matching the condition. The reply type is
     * ExpressChildCatalogueExtList.
     */
    public void listExpressChildCatalogueExt(Context context, ExpressChildCatalogueCondition requestBean) {
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(requestBean, new ExpressChildCatalogueExtList(), IMCPCommandCode.REQUEST_LIST___EXPR_CHILD_CAT_EXT);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type result, short iCommandCode) {
                if (result == null || mOnResultListener == null)
                    return;

                mOnResultListener.onResult(result);
            }
        });
    }

    /**
     * Replaces the merchandise quantities of one child. It builds the request from piChild and the
     * entries of values, then handles the XResultInfo reply the same way createExpressChild does.
     */
    public void replExpressChildCatalogue(Context context, XInt64 piChild, MdseQuantityList values) {
        ExpressChildCatQuantityList requestBean = new ExpressChildCatQuantityList();
        requestBean.iChild = piChild;
        // addAll is called directly on the request's lstMerchandise, so that list must exist once
        // the request is constructed. The request holds the same entry objects as values, not
        // copies of them.
        requestBean.lstMerchandise.addAll(values);

        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(requestBean, new XResultInfo(), IMCPCommandCode.REQUEST_REPL___EXPR_CHILD_CAT);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type result, short iCommandCode) {
                if (result == null || result == null)
                    return;

                XResultInfo requestBean = (XResultInfo) result;

                if (requestBean.iCode != null) {
                    if (requestBean.iCode.intValue() == 0) {
                        if (mOnSucceedListener != null)
                            mOnSucceedListener.onResult(true);

                        if (mOnResultListener != null) {
                            mOnResultListener.onResult(result);
                        }
                    } else {
                        // In this method and in each later XResultInfo handler, a failure shows a
                        // dialog in both branches and passes the caller's context through even
                        // when it is null. Only createExpressChild skips the dialog for a nonzero
                        // code when no context is given.
                        if (context != null && requestBean.pValue != null) {
                            showInfoDialog(context, new String(requestBean.pValue));
                        } else {
                            showInfoDialog(context, "网络异常");
                        }
                    }
                } else {
                    if (context != null && requestBean.pValue != null) {
                        showInfoDialog(context, new String(requestBean.pValue));
                    } else {
                        showInfoDialog(context, "网络异常");
                    }
                }
            }
        });
    }

    /**
     * 发货
     */
    public void deliverExpressChild(Context context, ExpressDeliveration requestBean) {
        // Sends the delivery record exactly as the caller filled it in. repairExpressChild builds
        // the same request type itself from separate arguments.
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(requestBean, new XResultInfo(), IMCPCommandCode.REQUEST_DELIVER_EXPR_CHILD);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type result, short iCommandCode) {
                if (result == null || result == null)
                    return;

                XResultInfo requestBean = (XResultInfo) result;

                if (requestBean.iCode != null) {
                    if (requestBean.iCode.intValue() == 0) {
                        if (mOnSucceedListener != null)
                            mOnSucceedListener.onResult(true);

                        if (mOnResultListener != null) {
                            mOnResultListener.onResult(result);
                        }
                    } else {
                        if (context != null && requestBean.pValue != null) {
                            showInfoDialog(context, new String(requestBean.pValue));
                        } else {
                            showInfoDialog(context, "网络异常");
                        }
                    }
                } else {
                    if (context != null && requestBean.pValue != null) {
                        showInfoDialog(context, new String(requestBean.pValue));
                    } else {
                        showInfoDialog(context, "网络异常");
                    }
                }
            }
        });
    }

    /**
     * 发货
     */
    public void deliverExpressBundle(Context context, ExpressBundleDeliveration requestBean) {
        // Bundle counterpart of deliverExpressChild. It differs only in request type and command
        // code, and the reply handling is the same.
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(requestBean, new XResultInfo(), IMCPCommandCode.REQUEST_DELIVER_EXPR_BUNDLE);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type result, short iCommandCode) {
                if (result == null || result == null)
                    return;

                XResultInfo requestBean = (XResultInfo) result;

                if (requestBean.iCode != null) {
                    if (requestBean.iCode.intValue() == 0) {
                        if (mOnSucceedListener != null)
                            mOnSucceedListener.onResult(true);

                        if (mOnResultListener != null) {
                            mOnResultListener.onResult(result);
                        }
                    } else {
                        if (context != null && requestBean.pValue != null) {
                            showInfoDialog(context, new String(requestBean.pValue));
                        } else {
                            showInfoDialog(context, "网络异常");
                        }
                    }
                } else {
                    if (context != null && requestBean.pValue != null) {
                        showInfoDialog(context, new String(requestBean.pValue));
                    } else {
                        showInfoDialog(context, "网络异常");
                    }
                }
            }
        });
    }

    /**
     * Builds a condition that carries only the bundle id. The other fields of
     * ExpressBundleCondition keep whatever its constructor sets.
     */
    public void listExpressBundle(Context context, XInt64 piBundle) {
        ExpressBundleCondition requestBean = new ExpressBundleCondition();
        requestBean.piBundle = piBundle;

        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(requestBean, new ExpressBundleList(), IMCPCommandCode.REQUEST_LIST___EXPR_BUNDLE);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type result, short iCommandCode) {
                if (result == null || mOnResultListener == null)
                    return;

                mOnResultListener.onResult(result);
            }
        });
    }

    /**
     * Fetches the report list for one child by wrapping piChild in an ExpressChildHdr. The reply
     * goes unchecked to the result listener and never to the succeed listener.
     */
    public void reportExpressChild(Context context, XInt64 piChild) {
        ExpressChildHdr requestBean = new ExpressChildHdr();
        requestBean.iChild = piChild;

        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(requestBean, new ExpressChildReportList(), IMCPCommandCode.REQUEST_REPORT_EXPR_CHILD);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type result, short iCommandCode) {
                if (result == null || mOnResultListener == null)
                    return;

                mOnResultListener.onResult(result);
            }
        });
    }

    /**
     * Takes a condition built by the caller, unlike listExpressBundle, which builds one from a
     * single id.
     */
    public void listExpressBundleExt(Context context, ExpressBundleCondition requestBean) {
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(requestBean, new ExpressBundleExtList(), IMCPCommandCode.REQUEST_LIST___EXPR_BUNDLE_EXT);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type result, short iCommandCode) {
                if (result == null || mOnResultListener == null)
                    return;

                mOnResultListener.onResult(result);
            }
        });
    }

    /**
     * Removes one child by id. It uses the same header request as reportExpressChild, but the
     * reply is an XResultInfo checked for code 0.
     */
    public void removeExpressChild(Context context, XInt64 piChild) {
        ExpressChildHdr requestBean = new ExpressChildHdr();
        requestBean.iChild = piChild;

        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(requestBean, new XResultInfo(), IMCPCommandCode.REQUEST_REMOVE_EXPR_CHILD);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type result, short iCommandCode) {
                if (result == null || result == null)
                    return;

                XResultInfo requestBean = (XResultInfo) result;

                if (requestBean.iCode != null) {
                    if (requestBean.iCode.intValue() == 0) {
                        if (mOnSucceedListener != null)
                            mOnSucceedListener.onResult(true);

                        if (mOnResultListener != null) {
                            mOnResultListener.onResult(result);
                        }
                    } else {
                        if (context != null && requestBean.pValue != null) {
                            showInfoDialog(context, new String(requestBean.pValue));
                        } else {
                            showInfoDialog(context, "网络异常");
                        }
                    }
                } else {
                    if (context != null && requestBean.pValue != null) {
                        showInfoDialog(context, new String(requestBean.pValue));
                    } else {
                        showInfoDialog(context, "网络异常");
                    }
                }
            }
        });
    }

    /**
     * Confirms receipt of one child. The flow matches removeExpressChild except for the command
     * code.
     */
    public void receiptExpressChild(Context context, XInt64 piChild) {
        ExpressChildHdr requestBean = new ExpressChildHdr();
        requestBean.iChild = piChild;

        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(requestBean, new XResultInfo(), IMCPCommandCode.REQUEST_RECEIPT_EXPR_CHILD);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type result, short iCommandCode) {
                if (result == null || result == null)
                    return;

                XResultInfo requestBean = (XResultInfo) result;

                if (requestBean.iCode != null) {
                    if (requestBean.iCode.intValue() == 0) {
                        if (mOnSucceedListener != null)
                            mOnSucceedListener.onResult(true);

                        if (mOnResultListener != null) {
                            mOnResultListener.onResult(result);
                        }
                    } else {
                        if (context != null && requestBean.pValue != null) {
                            showInfoDialog(context, new String(requestBean.pValue));
                        } else {
                            showInfoDialog(context, "网络异常");
                        }
                    }
                } else {
                    if (context != null && requestBean.pValue != null) {
                        showInfoDialog(context, new String(requestBean.pValue));
                    } else {
                        showInfoDialog(context, "网络异常");
                    }
                }
            }
        });
    }

    /**
     * Resends delivery data for a child. The employee id comes from UserIdUtils for this context.
     * Both strings must be non-null, because getBytes is called on them.
     */
    public void repairExpressChild(Context context, XInt64 piChild, String pszCompany, String pszForwardingNo) {
        ExpressDeliveration requestBean = new ExpressDeliveration();
        requestBean.iChild = piChild;
        requestBean.iEmployee = UserIdUtils.getInstance().getVendeeId(context);
        // getBytes() uses the platform default charset, which is UTF-8 on Android. For example, a
        // company name of two Chinese characters becomes six bytes.
        requestBean.strCompany = pszCompany.getBytes();
        requestBean.strCode = pszForwardingNo.getBytes();

        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(requestBean, new XResultInfo(), IMCPCommandCode.REQUEST_REPAIR_EXPR_CHILD);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type result, short iCommandCode) {
                if (result == null || result == null)
                    return;

                XResultInfo requestBean = (XResultInfo) result;

                if (requestBean.iCode != null) {
                    if (requestBean.iCode.intValue() == 0) {
                        if (mOnSucceedListener != null)
                            mOnSucceedListener.onResult(true);

                        if (mOnResultListener != null) {
                            mOnResultListener.onResult(result);
                        }
                    } else {
                        if (context != null && requestBean.pValue != null) {
                            showInfoDialog(context, new String(requestBean.pValue));
                        } else {
                            showInfoDialog(context, "网络异常");
                        }
                    }
                } else {
                    if (context != null && requestBean.pValue != null) {
                        showInfoDialog(context, new String(requestBean.pValue));
                    } else {
                        showInfoDialog(context, "网络异常");
                    }
                }
            }
        });
    }

    //查询包裹的安全码, 有记录时回调 true, 否则回调 false
    public void listExpressChildSecureCode(Context context, XInt64 piChild) {
        ExpressChildSecureCodeCondition requestBean = new ExpressChildSecureCodeCondition();
        // The brand id comes from UserIdUtils for this context, so the query is narrowed by brand
        // as well as by child.
        requestBean.piBrand = UserIdUtils.getInstance().getBrandId(context);
        requestBean.piChild = piChild;

        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(requestBean, new ExpressChildSecureCodeList(), IMCPCommandCode.REQUEST_LIST___EXPR_CHILD_SCODE);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type result, short iCommandCode) {
                // A null reply reports nothing, not even false. A caller waiting on the succeed
                // listener therefore gets no answer in that case.
                if (result == null)
                    return;

                ExpressChildSecureCodeList requestBean = (ExpressChildSecureCodeList) result;

                // A list of 2 codes gives true and an empty list gives false. In both cases the
                // result listener then receives the list, and this method never shows a dialog.
                if (requestBean.size() != 0) {
                    if (mOnSucceedListener != null)
                        mOnSucceedListener.onResult(true);
                } else {
                    if (mOnSucceedListener != null)
                        mOnSucceedListener.onResult(false);
                }

                if (mOnResultListener != null) {
                    mOnResultListener.onResult(result);
                }
            }
        });
    }

    /**
     * Sends REQUEST_DELAY_RPT_EXPR_CHILD for one child, wrapped in an ExpressChildHdr. Reply
     * handling matches removeExpressChild.
     */
    public void delayExpressChild(Context context, XInt64 piChild) {
        ExpressChildHdr requestBean = new ExpressChildHdr();
        requestBean.iChild = piChild;

        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(requestBean, new XResultInfo(), IMCPCommandCode.REQUEST_DELAY_RPT_EXPR_CHILD);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type result, short iCommandCode) {
                if (result == null || result == null)
                    return;

                XResultInfo requestBean = (XResultInfo) result;

                if (requestBean.iCode != null) {
                    if (requestBean.iCode.intValue() == 0) {
                        if (mOnSucceedListener != null)
                            mOnSucceedListener.onResult(true);

                        if (mOnResultListener != null) {
                            mOnResultListener.onResult(result);
                        }
                    } else {
                        if (context != null && requestBean.pValue != null) {
                            showInfoDialog(context, new String(requestBean.pValue));
                        } else {
                            showInfoDialog(context, "网络异常");
                        }
                    }
                } else {
                    if (context != null && requestBean.pValue != null) {
                        showInfoDialog(context, new String(requestBean.pValue));
                    } else {
                        showInfoDialog(context, "网络异常");
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier listener rather than adding to it. Each instance has only one result
     * listener, and it also receives replies to earlier requests that have not yet arrived.
     */
    public void setOnResultListener(BusinessTradeUtils.OnResultListener listener) {
        mOnResultListener = listener;
    }

    /**
     * Passing null stops success reports. Failure dialogs still appear, because those branches do
     * not consult this listener.
     */
    public void setOnSucceedListener(BusinessTradeUtils.OnSucceedListener listener) {
        mOnSucceedListener = listener;
    }

    /**
     * Builds a MyDialog with a fixed information title, the given message and a single confirm
     * button (确定) whose click dismisses it. The context is handed straight to the MyDialog
     * constructor.
     */
    public void showInfoDialog(Context context, String message) {
        MyDialog myDialog = new MyDialog(context);
        myDialog.setDialogTitle("信息提示");
        myDialog.setDialogMessage(message);
        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View positive) {
                // The anonymous listener captures myDialog, which compiles only because that local
                // is never reassigned and so is effectively final.
                myDialog.dimiss();
            }
        });
    }
}
