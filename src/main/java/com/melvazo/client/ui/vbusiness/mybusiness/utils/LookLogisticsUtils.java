/*
 * Looks up the express children of one bundle, filtered by a single bundle type, and reports them
 * in dialogs. lookBundleLogistics builds an ExpressChildCondition and hands it to a new
 * BusinessExpressUtils. It then scans the reply's children in order. The first child with a
 * dispatch time opens a dialog showing its company and code, and that dialog's view button starts
 * BusinessLogisticsInfoActivity. Each earlier child without a dispatch time produces a
 * not-yet-dispatched notice. The passed context must be an Activity, because it is cast before the
 * request is sent.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.express.ExpressChildCondition;
import com.eltezo.asn.express.ExpressChildExt;
import com.eltezo.asn.express.ExpressChildExtList;
import com.melvazo.client.ui.vbusiness.BusinessLogisticsInfoActivity;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;

/**
 * The context passed in is used by the dialog's view button of that call only.
 */
public class LookLogisticsUtils {
    public static Activity mActivity;

    //查看关联物流信息
    public static void lookBundleLogistics(Context context, XInt64 iBundle, int enumExpressDocBundleType){
        // The cast runs first, so a context that is not an Activity throws ClassCastException
        // before any request is built.
        Activity activity = (Activity)context;
        ExpressChildCondition condition = new ExpressChildCondition();
        condition.piBundle = iBundle;
        // The type filter holds exactly one entry: the given enum value as a BigInteger.
        condition.plstType = new XInt32List();
        condition.plstType.add(BigInteger.valueOf(enumExpressDocBundleType));

        BusinessExpressUtils utils = new BusinessExpressUtils();
        utils.listExpressChildExt(context,condition);
        // The listener is set on the BusinessExpressUtils created in this call, so each lookup
        // handles only its own reply.
        utils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {
                if (asn1Type != null){
                    ExpressChildExtList mExpressChildExtList = (ExpressChildExtList) asn1Type;
                    for (int i = 0 ; i < mExpressChildExtList.size() ; i++){
                        ExpressChildExt mChild = (ExpressChildExt) mExpressChildExtList.get(i);
                        // A non-null piDTime marks the child as dispatched. Example: for children
                        // [undispatched, dispatched, dispatched], one notice is shown, then a
                        // dialog for the second child, and the third child is never examined.
                        if (mChild.child.piDTime != null){
                            //已派发
                            String strCompany = "";
                            // A missing company or code becomes an empty string, so the message
                            // keeps both labels with nothing after them.
                            if (mChild.child.pstrCompany != null){
                                strCompany = new String(mChild.child.pstrCompany);
                            }
                            String strCode = "";
                            if (mChild.child.pstrCode != null){
                                strCode = new String(mChild.child.pstrCode);
                            }
                            MyDialog myDialog = new MyDialog(context);
                            myDialog.setDialogTitle("查看物流信息");
                            myDialog.setDialogMessage("快递公司:" + strCompany + "\n快递单号:" + strCode);
                            myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
                                @Override
                                public void onNegativeClick(View view) {
                                    myDialog.dimiss();
                                }
                            });

                            // Effectively final copies for the click listener, needed because
                            // strCompany and strCode are reassigned above.
                            String finalStrCode = strCode;
                            String finalStrCompany = strCompany;
                            myDialog.setOnPositiveListener("查看", new MyDialog.OnPositiveListener() {
                                @Override
                                public void onPositiveClick(View view) {
                                    myDialog.dimiss();
                                    Intent intent = new Intent(activity, BusinessLogisticsInfoActivity.class);
                                    // The "iDoc" extra carries the express code string, not a
                                    // document id; "company" carries the company name.
                                    intent.putExtra("iDoc", finalStrCode);
                                    intent.putExtra("company", finalStrCompany);
                                    activity.startActivity(intent);
                                }
                            });
                            // Returning ends the scan at the first dispatched child, so at most
                            // one logistics dialog is built per reply.
                            return;
                        }else {
                            // Runs once for each undispatched child before the first dispatched
                            // one. A list with no dispatched child gets one notice per child, and
                            // an empty list gets none.
                            showInfoDialog(context,"此发货单尚未派发！暂无物流信息");
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets up an information-prompt dialog on the given context with a single confirm button that
     * dismisses it; a new dialog is created on every call.
     */
    public static void showInfoDialog(Context context, String info) {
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
