/*
 * Loads the specs of one merchandise item and then the parameters of each spec, turning them into
 * MyMdseSpecBean objects. getMyMdseSpecBeenList() resets the state and sends the spec request.
 * Each spec in the reply sends its own parameter request, and every reply increments a shared
 * counter. A non-empty reply is turned into a bean and added to the list. When a non-empty reply
 * brings the counter up to the number of specs, the listener receives the list. A null or empty
 * reply at either stage shows an info dialog built on mContext. Set the listener before the
 * replies arrive; with no listener, results are silently dropped.
 */
package com.melvazo.client.widget.mdse_spec.utils;

import android.content.Context;
import android.view.View;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.merchandise.MdseParam;
import com.eltezo.asn.merchandise.MdseParamCondition;
import com.eltezo.asn.merchandise.MdseParamList;
import com.eltezo.asn.merchandise.MdseSpec;
import com.eltezo.asn.merchandise.MdseSpecCondition;
import com.eltezo.asn.merchandise.MdseSpecList;
import com.eltezo.asn.merchandise.MdseSpecType;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.mvp.IMCPModelPresenter;
import com.melvazo.client.widget.MyDialog;
import com.melvazo.client.widget.mdse_spec.bean.MyMdseSpecBean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class MdseSpecUtils {

    private Context mContext;

    /**
     * Beans are appended in the order the parameter replies arrive, not in spec order; the
     * listener receives this same list object, and the next getMyMdseSpecBeenList() call clears
     * it.
     */
    private List<MyMdseSpecBean> mMyMdseSpecBeenList = new ArrayList<>();

    /**
     * Counts every parameter reply, whether it is null, empty or full, and is compared against the
     * number of specs.
     */
    private int mParamReplies;

    private BigInteger iMdse;

    private OnMdseSpecListener mOnMdseSpecListener;

    /**
     * Stores the context and item id used by the requests and dialogs, then clears the results and
     * counter before sending the spec request.
     */
    public void getMyMdseSpecBeenList(Context context,BigInteger iMdse) {

        this.mContext = context;
        this.iMdse = iMdse;

        mMyMdseSpecBeenList.clear();
        mParamReplies = 0;

        getMdseSpecList();

    }

    private void getMdseSpecList() {
        MdseSpecCondition condition = new MdseSpecCondition();
        condition.piMdse = iMdse;
        // Only specs of type INORMAL are requested for the item.
        condition.piType = new MdseSpecType(MdseSpecType.INORMAL);
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(condition, new MdseSpecList(), IMCPCommandCode.REQUEST_LIST___MDSE_SPECIFIC);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type response, short iCommandCode) {
                if (response != null){

                    MdseSpecList mdseSpecList = (MdseSpecList) response;
                    // Sends one parameter request per spec; the index i is passed along as well.
                    if (mdseSpecList.size()!=0){

                        for (int i = 0; i < mdseSpecList.size(); i++) {

                            final MdseSpec mdseSpec = (MdseSpec) mdseSpecList.get(i);
                            final int finalI = i;
                            getMdseParamList(mdseSpec,finalI,mdseSpecList);

                        }

                    }else {
                        // With no specs nothing else is requested, so onList is never called.
                        showInfoDialog("未找到商品参数:iSpec");
                    }

                }else {
                    showInfoDialog("未找到商品参数:iSpec");
                }
            }
        });
    }

    private void getMdseParamList(final MdseSpec mdseSpec,final int finalI,final MdseSpecList mdseSpecList) {

        MdseParamCondition condition = new MdseParamCondition();
        // The parameter query reuses both ids from the spec's header.
        condition.piSpec = mdseSpec.header.iSpec;
        condition.piMdse = mdseSpec.header.iMdse;
        condition.plstOrder = new XDBOrderList();
        XDBOrder xdbOrder = new XDBOrder();
        // A single ordering rule, ascending on the column index given to XDBOrder.
        xdbOrder.iColumn = BigInteger.valueOf(0x0005);
        xdbOrder.piType = new XDBOrderType(XDBOrderType.IASC);
        condition.plstOrder.add(xdbOrder);

        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(condition, new MdseParamList(), IMCPCommandCode.REQUEST_LIST___MDSE_PARAMETER);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type response, short iCommandCode) {
                // Counted before the null and empty checks. With 3 specs whose replies arrive as
                // full, empty, full, the third reply makes the count 3, and onList receives 2
                // beans.
                mParamReplies++;

                if (response != null){

                    MdseParamList mdseParamList = (MdseParamList) response;
                    if (mdseParamList.size() != 0){

                        MyMdseSpecBean myMdseSpecBean = new MyMdseSpecBean();
                        myMdseSpecBean.setMdseSpec(mdseSpec);
                        myMdseSpecBean.setMdseParamList(mdseParamList);

                        ArrayList<String> paramStrList = new ArrayList<>();

                        for (int i = 0; i < mdseParamList.size(); i++) {
                            MdseParam mdseParam = (MdseParam) mdseParamList.get(i);

                            // Each parameter value becomes one label string, via new String on
                            // strValue.
                            paramStrList.add(new String(mdseParam.value.strValue));

                        }

                        myMdseSpecBean.setParamStrList(paramStrList);

                        mMyMdseSpecBeenList.add(myMdseSpecBean);

                        // onList fires only once the replies for every spec have arrived. If the
                        // last one to arrive has no parameters, onList never fires.
                        if (mParamReplies == mdseSpecList.size()){
                            if (mOnMdseSpecListener != null){
                                // The listener receives the internal list itself, not a copy.
                                mOnMdseSpecListener.onList(mMyMdseSpecBeenList);
                            }
                        }

                    }else {
                        showInfoDialog("未找到商品参数:iParam");
                    }

                }else {
                    showInfoDialog("未找到商品参数:iParam");
                }

            }
        });
    }

    /**
     * Builds a MyDialog on mContext, so getMyMdseSpecBeenList() must have set the context first;
     * the dialog's only button closes it.
     */
    public void showInfoDialog(String message) {
        final MyDialog myDialog = new MyDialog(mContext);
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
     * Replaces any earlier listener; null means results are dropped without notice.
     */
    public void setOnMdseSpecListener(OnMdseSpecListener onMdseSpecListener) {
        this.mOnMdseSpecListener = onMdseSpecListener;
    }

    /**
     * Called with the collected beans once the spec count and the reply count match.
     */
    public interface OnMdseSpecListener{
        void onList(List<MyMdseSpecBean> specBeanList);
    }

}
