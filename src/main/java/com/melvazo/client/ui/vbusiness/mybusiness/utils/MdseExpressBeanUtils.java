/*
 * Builds MdseExpressBean entries for the express children of a bundle in two rounds of requests.
 * listExpressVender first queries a page of children, optionally filtered by one type, and then
 * issues one catalogue query per child. Each child whose catalogue query returns a non-empty list
 * becomes a bean holding the bundle, the child and that catalogue list. A shared counter tracks
 * the replies, and after the last one the progress dialog closes and the beans go to the listener
 * set with setOnResultListener.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.utils;

import android.content.Context;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.express.ExpressChildCatalogueCondition;
import com.eltezo.asn.express.ExpressChildCatalogueExtList;
import com.eltezo.asn.express.ExpressChildCondition;
import com.eltezo.asn.express.ExpressChildExt;
import com.eltezo.asn.express.ExpressChildExtList;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.MdseExpressBean;
import com.melvazo.client.util.ShowProgress;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class MdseExpressBeanUtils {

    public  interface OnResultListener{
        void onResult(List<MdseExpressBean> mdseExpressBeanList);
    }

    /**
     * This public field is also set by setOnResultListener, and it is checked for null only when
     * the last reply arrives.
     */
    public OnResultListener mOnResultListener;

    /**
     * mode and expressSide choose the type filter. With mode 0, expressSide 0 sends type 2 and any other expressSide
     * sends 1; mode 1 is the reverse. Mode -1 or any other value sends no type filter. deliver is
     * not read here.
     */
    public void listExpressVender(final Context context, final XInt64 iBundle, int offset, int maxRow, int expressSide, int mode, final long deliver){
        ShowProgress.getInstance().showActivityAnimation(context,"加载中...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        // Shared by all the per-child callbacks, which append to it as their replies come in, so
        // beans follow reply order rather than child order.
        final List<MdseExpressBean> mdseExpressBeenList=new ArrayList<>();
        mdseExpressBeenList.clear();

        ExpressChildCondition condition=new ExpressChildCondition();
        condition.piBundle=iBundle;
        // When no type filter applies, plstType is not assigned here.
        if (mode!=-1) {
            if (mode == 0) {
                condition.plstType = new XInt32List();
                if (expressSide==0) {
                    condition.plstType.add(BigInteger.valueOf(2));
                }else {
                    condition.plstType.add(BigInteger.valueOf(1));
                }
            } else if (mode == 1) {
                condition.plstType = new XInt32List();
                if (expressSide==0) {
                    condition.plstType.add(BigInteger.valueOf(1));
                }else {
                    condition.plstType.add(BigInteger.valueOf(2));
                }
            }
        }
        condition.pLimit= IMCPHelper.makeDBRowLimit(offset,maxRow);
        BusinessExpressUtils businessExpressUtils=new BusinessExpressUtils();
        businessExpressUtils.listExpressChildExt(context,condition);
        businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {

                if (asn1Type != null){
                    final ExpressChildExtList extList=(ExpressChildExtList)asn1Type;
                    if (extList.size()!=0){
                        // A one-element array acts as a mutable counter the anonymous callbacks
                        // can change, because captured locals must be effectively final.
                        final int[] replies = {0};
                        for (int i=0;i<extList.size();i++){
                            final ExpressChildExt expressChildExt=(ExpressChildExt)extList.get(i);
                            ExpressChildCatalogueCondition condition=new ExpressChildCatalogueCondition();
                            condition.piChild=expressChildExt.child.header.iChild;
                            // Each child's catalogue query uses a fixed limit built from 1 and 5,
                            // independent of offset and maxRow.
                            condition.pLimit=IMCPHelper.makeDBRowLimit(1,5);

                            BusinessExpressUtils expressUtils=new BusinessExpressUtils();
                            expressUtils.listExpressChildCatalogueExt(context,condition);
                            // Copied into an effectively final local holding the child index.
                            final int finalI = i;
                            expressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
                                @Override
                                public void onResult(ASN1Type asn1Type) {
                                    if (asn1Type != null){
                                        ExpressChildCatalogueExtList expressChildCatExtList=(ExpressChildCatalogueExtList)asn1Type;
                                        // A child with a null or empty catalogue reply produces no
                                        // bean, so the list can be shorter than the child count.
                                        // For example, 3 children of which one has no catalogue
                                        // yield 2 beans.
                                        if (expressChildCatExtList.size()!=0) {
                                            MdseExpressBean mdseExpressBean = new MdseExpressBean();
                                            mdseExpressBean.setiBundle(iBundle);
                                            mdseExpressBean.setiChild(expressChildExt.child.header.iChild);
                                            mdseExpressBean.setExpressChildExt(expressChildExt);
                                            mdseExpressBean.setCatalogueExtList(expressChildCatExtList);
                                            mdseExpressBeenList.add(mdseExpressBean);
                                        }
                                    }

                                    // The list is delivered when the callbacks for all
                                    // children have fired, holding the beans added by then.
                                    if (++replies[0] == extList.size()){
                                        ShowProgress.getInstance().dismiss();
                                        if (mOnResultListener != null) {
                                            mOnResultListener.onResult(mdseExpressBeenList);
                                        }
                                    }
                                }
                            });
                        }
                    }else {
                        // When there are no children the dialog closes and the listener is not
                        // called.
                        ShowProgress.getInstance().dismiss();
                    }

                } else {
                    ShowProgress.getInstance().dismiss();
                }
            }
        });
    }


    private void listExpressVendee(final Context context, final XInt64 iBundle, int offset, int maxRow){

    }


    public void setOnResultListener(OnResultListener onResultListener){
        this.mOnResultListener=onResultListener;
    }

}
