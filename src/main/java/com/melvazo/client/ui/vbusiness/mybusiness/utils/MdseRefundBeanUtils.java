/*
 * Loads refund documents for a caller-built condition and attaches each document's catalogue list.
 * listMdseDocBean shows a blocking progress dialog, queries the refund documents through
 * BusinessTradeUtils, and creates one MdseRefundBean per document. It then issues one catalogue
 * request per document. A count of outstanding requests decides when all have replied, and at that
 * point the dialog closes and the list goes to the listener set with setOnListResultListener.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.utils;

import android.content.Context;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.RefundDocumentCondition;
import com.eltezo.asn.trade.RefundDocumentExt;
import com.eltezo.asn.trade.RefundDocumentExtList;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.MdseRefundBean;
import com.melvazo.client.util.ShowProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MdseRefundBeanUtils {

    private OnListResultListener mOnListResultListener;

    public void listMdseDocBean(Context context, RefundDocumentCondition condition){

        ShowProgress.getInstance().showActivityAnimation(context,"加载中...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);

        final List<MdseRefundBean> mdseRefundBeanList=new ArrayList<>();
        mdseRefundBeanList.clear();

        BusinessTradeUtils businessTradeUtils=new BusinessTradeUtils();
        businessTradeUtils.listRefundDocumentExt(context,condition);
        businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {
                if (asn1Type != null){
                    final RefundDocumentExtList refundDocumentExtList=(RefundDocumentExtList)asn1Type;
                    if (refundDocumentExtList.size()!=0){
                        // The count starts at the number of documents and drops by one per
                        // catalogue reply, and the AtomicInteger lets all callbacks share and
                        // change it. With 3 documents it goes 3, 2, 1, 0, and the third reply
                        // delivers the list.
                        final AtomicInteger pending=new AtomicInteger(refundDocumentExtList.size());
                        for (int i=0;i<refundDocumentExtList.size();i++){
                            final RefundDocumentExt refundDocumentExt=(RefundDocumentExt)refundDocumentExtList.get(i);
                            final MdseRefundBean mdseRefundBean=new MdseRefundBean();
                            // Beans are added in document order before their catalogue request, so
                            // the list order matches the documents even though catalogues arrive
                            // later.
                            mdseRefundBeanList.add(mdseRefundBean);
                            mdseRefundBean.setRefundDocumentExt(refundDocumentExt);

                            MdseCatalogueCondition mdseCatalogueCondition=new MdseCatalogueCondition();
                            mdseCatalogueCondition.piDoc=refundDocumentExt.doc.document.header.iDoc;
                            // Each document's catalogue query uses a fixed limit built from 1 and
                            // 5.
                            mdseCatalogueCondition.pLimit=IMCPHelper.makeDBRowLimit(1,5);
                            BusinessTradeUtils businessTradeUtils1=new BusinessTradeUtils();
                            businessTradeUtils1.listMdseCatalogueExt(context,mdseCatalogueCondition,IMCPCommandCode.REQUEST_REPORT_MDSE_CAT_MARQUE_EXT);
                            final int finalI = i;
                            businessTradeUtils1.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
                                @Override
                                public void onResult(ASN1Type asn1Type) {
                                    // A null reply leaves that bean's catalogue list unset.
                                    if (asn1Type != null){
                                        MdseCatalogueExtList mdseCatalogueExtList=(MdseCatalogueExtList)asn1Type;
                                        mdseRefundBean.setMdseCatalogueExtList(mdseCatalogueExtList);
                                    }
                                    // Delivery happens once every document's catalogue request
                                    // has returned, whether or not it returned a catalogue.
                                    if (pending.decrementAndGet()==0){
                                        ShowProgress.getInstance().dismiss();
                                        if (mOnListResultListener != null) {
                                            mOnListResultListener.onResult(mdseRefundBeanList);
                                        }
                                    }
                                }
                            });
                        }
                    }else {
                        // When there are no documents the listener still receives the empty list.
                        ShowProgress.getInstance().dismiss();
                        if (mOnListResultListener != null) {
                            mOnListResultListener.onResult(mdseRefundBeanList);
                        }
                    }
                }
            }
        });
    }

    public void setOnListResultListener(OnListResultListener onListResultListener){
        mOnListResultListener=onListResultListener;
    }

    public  interface OnListResultListener{
        void onResult(List<MdseRefundBean> mdseRefundBeanList);
    }

}
