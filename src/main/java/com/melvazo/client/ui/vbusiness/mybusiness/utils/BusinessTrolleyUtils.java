/*
 * Sends trolley and merchandise-document requests, each as an ASN.1 object passed through a new
 * IMCPModelPresenter with a reply template and command code. Replies come back through two shared
 * listener fields. The list and deposit-test calls pass any non-null reply straight to
 * OnResultListener. The calls that expect an XResultInfo treat an iCode of 0 as success: they fire
 * OnSucceedListener with true and then OnResultListener. Any other outcome shows the reply's
 * pValue text, or a network-error message, in a dialog. Both fields are read when each reply
 * arrives, so they apply to every outstanding request on the same instance.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.inventory.MdseDepositExtList;
import com.eltezo.asn.trade.MdseDocumentCreation;
import com.eltezo.asn.trade.MdseQuantityList;
import com.eltezo.asn.trolley.TrolleyCatQuantityList;
import com.eltezo.asn.trolley.TrolleyCatalogueCondition;
import com.eltezo.asn.trolley.TrolleyCatalogueExtList;
import com.eltezo.asn.trolley.TrolleyDptRepairation;
import com.eltezo.asn.trolley.TrolleyDptTest;
import com.melvazo.client.common.IMCPErrorCode;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.mvp.IMCPModelPresenter;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vmine.location.LoactionAddDetilsActivity;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;

public class BusinessTrolleyUtils {
    /**
     * Shared by every request method on this instance. The callbacks read it when each reply
     * arrives, so it may be set before or after the request call as long as that happens before
     * the reply.
     */
    private OnResultListener mOnResultListener;
    /**
     * Fired with true only when iCode is 0, and always before mOnResultListener, so a caller using
     * both sees the success flag first. A failure never reaches either listener; it is reported
     * only through a dialog.
     */
    private OnSucceedListener mOnSucceedListener;

    private void method() {
        listTrolleyCatalogueExt(null, null);
        balanceTrolleyCatalogue(null,0,null);
        testTrolleyDeposit(null, null);
        repaireDeposit(null,null,0);
    }

    /**
     * 列出购物车信息EX
     */
    public void listTrolleyCatalogueExt(Context context, TrolleyCatalogueCondition condition) {
        // The condition is sent as given. The reply is decoded as a TrolleyCatalogueExtList and
        // passed on without checking any result code.
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(condition, new TrolleyCatalogueExtList(), IMCPCommandCode.REQUEST_LIST___TROLLEY_EXT);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type, short i) {
                if (asn1Type != null){
                    if (mOnResultListener != null){
                        mOnResultListener.onResult(asn1Type);
                    }
                }
            }
        });

    }

    /**
     * 购物车平衡
     */
    public void balanceTrolleyCatalogue(Context context, int type, MdseQuantityList mdseQuantityList) {
        // Unlike the other overload, this builds the request itself: the ids come from UserIdUtils
        // for this context and the items from the caller's list.
        TrolleyCatQuantityList catalogues = new TrolleyCatQuantityList();
        // 单据类型 4、8、5 以买方作为卖方，买方置 0
        if (type == 4 || type == 8 || type == 5) {
            // Example: type 5 puts the current vendee id in iVender and 0 in iVendee. Type 1 puts
            // the current vender id in iVender and the current vendee id in iVendee.
            catalogues.iVender = UserIdUtils.getInstance().getVendeeId(context);
            catalogues.iVendee = BigInteger.valueOf(0);
        } else {
            catalogues.iVender = UserIdUtils.getInstance().getVenderId(context);
            catalogues.iVendee = UserIdUtils.getInstance().getVendeeId(context);
        }
        catalogues.iType.value = type;
        // The request gets its own newly created list, filled from the argument, rather than
        // holding the caller's list object.
        catalogues.lstMerchandise = new MdseQuantityList();
        catalogues.lstMerchandise.addAll(mdseQuantityList);
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(catalogues, new XResultInfo(), IMCPCommandCode.REQUEST_REPL___TROLLEY);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type, short i) {
                if (asn1Type != null) {
                    // The cast relies on the reply being decoded into the XResultInfo type passed
                    // to sendMessage.
                    XResultInfo resultInfo = (XResultInfo) asn1Type;
                    if (resultInfo.iCode != null) {
                        // Only a code of exactly 0 counts as success; every other value, negative
                        // or positive, takes the dialog path.
                        if (resultInfo.iCode.intValue() == 0) {
                            if (mOnSucceedListener != null) {
                                mOnSucceedListener.onResult(true);
                            }
                            if (mOnResultListener != null) {
                                mOnResultListener.onResult(asn1Type);
                            }
                        } else {
                            // On a failure code, the server's pValue becomes the dialog text. When
                            // context or pValue is missing, a fixed network-error message is used
                            // instead.
                            if (context != null && resultInfo.pValue != null) {
                                showInfoDialog(context,new String(resultInfo.pValue));
                            }else {
                                showInfoDialog(context,"网络异常");
                            }
                        }
                    } else {
                        if (context != null && resultInfo.pValue != null) {
                            showInfoDialog(context,new String(resultInfo.pValue));
                        }else {
                            showInfoDialog(context,"网络异常");
                        }
                    }
                }
            }
        });
    }

    /**
     * 购物车平衡
     */
    public void balanceTrolleyCatalogue(Context context, TrolleyCatQuantityList trolleyCatQuantities) {
        // Handles the reply exactly like the type-based overload. The caller supplies the complete
        // TrolleyCatQuantityList, including vender, vendee and type, so no ids are looked up here.
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(trolleyCatQuantities, new XResultInfo(), IMCPCommandCode.REQUEST_REPL___TROLLEY);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type, short i) {
                if (asn1Type != null) {
                    XResultInfo resultInfo = (XResultInfo) asn1Type;
                    if (resultInfo.iCode != null) {
                        if (resultInfo.iCode.intValue() == 0) {
                            if (mOnSucceedListener != null) {
                                mOnSucceedListener.onResult(true);
                            }
                            if (mOnResultListener != null) {
                                mOnResultListener.onResult(asn1Type);
                            }
                        } else {
                            if (context != null && resultInfo.pValue != null) {
                                showInfoDialog(context,new String(resultInfo.pValue));
                            }else {
                                showInfoDialog(context,"网络异常");
                            }
                        }
                    } else {
                        if (context != null && resultInfo.pValue != null) {
                            showInfoDialog(context,new String(resultInfo.pValue));
                        }else {
                            showInfoDialog(context,"网络异常");
                        }
                    }
                }
            }
        });
    }

    /**
     * 添加商品
     */
    public void trolleyCatalogue(Context context, TrolleyCatQuantityList catalogues) {
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        // Sent with REQUEST_BALN___TROLLEY, unlike the two balanceTrolleyCatalogue overloads,
        // which use REQUEST_REPL___TROLLEY.
        imcpModelPresenter.sendMessage(catalogues, new XResultInfo(), IMCPCommandCode.REQUEST_BALN___TROLLEY);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type, short i) {
                if (asn1Type != null) {
                    XResultInfo resultInfo = (XResultInfo) asn1Type;
                    if (resultInfo.iCode != null) {
                        if (resultInfo.iCode.intValue() == 0) {
                            if (mOnSucceedListener != null) {
                                mOnSucceedListener.onResult(true);
                            }
                            if (mOnResultListener != null) {
                                mOnResultListener.onResult(asn1Type);
                            }
                        } else {
                            // This error code is checked before the generic pValue path and always
                            // gets a fixed message, whatever pValue holds. The message says the
                            // item can only be redeemed with points and cannot be added to the
                            // trolley.
                            if (resultInfo.iCode.intValue() == IMCPErrorCode.ERR_DFRY_3RD_TYPE_ILLEGAL){
                                showInfoDialog(context,"只能积分兑换商品无法加入购物车");
                            } else {
                                if (context != null && resultInfo.pValue != null) {
                                    showInfoDialog(context,new String(resultInfo.pValue));
                                }else {
                                    showInfoDialog(context,"网络异常");
                                }
                            }
                        }
                    } else {
                        if (context != null && resultInfo.pValue != null) {
                            showInfoDialog(context,new String(resultInfo.pValue));
                        }else {
                            showInfoDialog(context,"网络异常");
                        }
                    }
                }
            }
        });
    }

    /*查询购物车押金*/
    public void testTrolleyDeposit(Context context, TrolleyDptTest catalogues) {
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        // The reply is decoded as a MdseDepositExtList and passed on unchanged with no result-code
        // check, so any error handling is left to the listener.
        imcpModelPresenter.sendMessage(catalogues, new MdseDepositExtList(), IMCPCommandCode.REQUEST_TEST___TROLLEY_DPT);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type, short i) {
                if (asn1Type != null){
                    if (mOnResultListener != null){
                        mOnResultListener.onResult(asn1Type);
                    }
                }
            }
        });
    }


    /**
     * 创建购物车单据
     */
    public void createTrolleyDocument(Context context, MdseDocumentCreation catalogues) {
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        // Success and generic failure are handled as in the other XResultInfo calls. The extra
        // case is ERR_USER_ADDR_LOST, which offers to open the address screen.
        imcpModelPresenter.sendMessage(catalogues, new XResultInfo(), IMCPCommandCode.REQUEST_CREATE_MDSE_DOC);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type, short i) {
                if (asn1Type != null) {
                    XResultInfo resultInfo = (XResultInfo) asn1Type;
                    if (resultInfo.iCode != null) {
                        if (resultInfo.iCode.intValue() == 0) {
                            if (mOnSucceedListener != null) {
                                mOnSucceedListener.onResult(true);
                            }
                            if (mOnResultListener != null) {
                                mOnResultListener.onResult(asn1Type);
                            }
                        } else {
                            // A lost-address error gets a two-button dialog. It shows the server's
                            // pValue followed by a question asking whether to fill in an address
                            // now. Cancel only dismisses the dialog; fill dismisses it and then
                            // starts LoactionAddDetilsActivity.
                            if (resultInfo.iCode.intValue() == IMCPErrorCode.ERR_USER_ADDR_LOST) {
                                if (context != null && resultInfo.pValue != null) {
                                    // This dialog is built only when both context and pValue are
                                    // present, because its message uses pValue and the fill button
                                    // starts the activity from context.
                                    MyDialog myDialog = new MyDialog(context);
                                    myDialog.setDialogTitle("地址信息");
                                    myDialog.setDialogMessage(new String(resultInfo.pValue) + "\n是否立即填写地址？");
                                    myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
                                        @Override
                                        public void onNegativeClick(View view) {
                                            myDialog.dimiss();
                                        }
                                    });

                                    myDialog.setOnPositiveListener("填写", new MyDialog.OnPositiveListener() {
                                        @Override
                                        public void onPositiveClick(View view) {
                                            myDialog.dimiss();
                                            // The activity is started from the context passed to
                                            // createTrolleyDocument, which the callback captured.
                                            Intent intent = new Intent(context, LoactionAddDetilsActivity.class);
                                            context.startActivity(intent);
                                        }
                                    });
                                }else {
                                    showInfoDialog(context,"网络异常");
                                }
                            } else {
                                if (context != null && resultInfo.pValue != null) {
                                    showInfoDialog(context,new String(resultInfo.pValue));
                                }else {
                                    showInfoDialog(context,"网络异常");
                                }
                            }
                        }
                    } else {
                        if (context != null && resultInfo.pValue != null) {
                            showInfoDialog(context,new String(resultInfo.pValue));
                        }else {
                            showInfoDialog(context,"网络异常");
                        }
                    }
                }
            }
        });
    }

    /**
     * 修复押金
     */
    public void repaireDeposit(Context context, XInt64 iDoc, int autoClean) {
        TrolleyDptRepairation dptRepairation = new TrolleyDptRepairation();
        // The deputy id always comes from the current vendee id in UserIdUtils; it is not a
        // parameter.
        dptRepairation.iDeputy = UserIdUtils.getInstance().getVendeeId(context);
        dptRepairation.iDoc = iDoc;
        // autoClean is passed through unchanged as the int value of an XBooleanValue.
        dptRepairation.piAutoClean = new XBooleanValue(autoClean);
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(
                dptRepairation, new XResultInfo(), IMCPCommandCode.REQUEST_REPAIR_TROLLEY_DPT);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type, short i) {
                if (asn1Type != null) {
                    XResultInfo resultInfo = (XResultInfo) asn1Type;
                    if (resultInfo.iCode != null) {
                        if (resultInfo.iCode.intValue() == 0) {
                            if (mOnSucceedListener != null) {
                                mOnSucceedListener.onResult(true);
                            }
                            if (mOnResultListener != null) {
                                mOnResultListener.onResult(asn1Type);
                            }
                        } else {
                            if (context != null && resultInfo.pValue != null) {
                                showInfoDialog(context,new String(resultInfo.pValue));
                            }else {
                                showInfoDialog(context,"网络异常");
                            }
                        }
                    } else {
                        if (context != null && resultInfo.pValue != null) {
                            showInfoDialog(context,new String(resultInfo.pValue));
                        }else {
                            showInfoDialog(context,"网络异常");
                        }
                    }
                }
            }
        });
    }

    public interface OnResultListener {
        void onResult(ASN1Type asn1Type);
    }

    public void setOnResultListener(OnResultListener listener) {
        mOnResultListener = listener;
    }

    public interface OnSucceedListener {
        void onResult(Boolean result);
    }

    public void setOnSucceedListener(OnSucceedListener listener) {
        mOnSucceedListener = listener;
    }

    /**
     * Each call creates a new MyDialog with an information-prompt title, the given text, and one
     * confirm button that dismisses that same dialog. Repeated failures therefore set up separate
     * dialogs.
     */
    public void showInfoDialog(Context context, String info) {
        MyDialog myDialog = new MyDialog(context);
        myDialog.setDialogTitle("信息提示");
        myDialog.setDialogMessage(info);
        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View view) {
                myDialog.dimiss();
            }
        });
    }
}
