/*
 * Loads one page of active catalogue entries for an express bundle and turns each entry into a
 * MarketCatalogueBean for a list screen. Both listMarkt overloads build the same query: the bundle
 * id, a single express type, status 1 and an offset/row limit. They send it through
 * BusinessExpressUtils and show a blocking progress dialog until the callback runs. In the
 * callback each returned entry becomes a bean carrying its inventory, catalogue and work
 * quantities, and the overloads differ only in how they set the bean's checked or type flags. The
 * finished list goes to whichever listener is registered with setOnListResultListener when the
 * reply arrives.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.utils;

import android.content.Context;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.express.ExpressAllCatalogueCondition;
import com.eltezo.asn.express.ExpressAllCatalogueExt;
import com.eltezo.asn.express.ExpressAllCatalogueExtList;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.MarketCatalogueBean;
import com.melvazo.client.util.ShowProgress;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class MarketCatalogueBeanUtils {


     /**
      * Receiver of the finished bean list. It is read inside the callbacks, so the listener set at
      * reply time gets the result, and if none is set the result is dropped.
      */
     private OnListResultListener mOnListResultListener;

    /**
     * deliverType decides the checked state. Values 3 and 4 always check the bean, and 4 also
     * copies the catalogue quantity into the real-deliver value. Any other value checks the bean
     * only when the work quantity is non-zero, so deliverType 1 with iWorkQuantity 0 leaves it
     * unchecked.
     */
    public void listMarkt(Context context,final XInt64 iDoc,final XInt64 childDoc,final int expressType,final int deliverType,int offset , int maxRow){

        ShowProgress.getInstance().showActivityAnimation(context,"加载中...");
        // Keeps touches outside the dialog from dismissing it while the query runs.
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        // Each call gets a fresh list, captured by the callback, so results from separate calls do
        // not mix.
        final List<MarketCatalogueBean> marketCatalogueBeanList=new ArrayList<>();
        marketCatalogueBeanList.clear();

        ExpressAllCatalogueCondition condition=new ExpressAllCatalogueCondition();
        condition.piBundle=iDoc;
        condition.plstType=new XInt32List();
        condition.plstType.add(BigInteger.valueOf(expressType));
        condition.plstStatus=new XInt32List();
        // Only entries with status 1 are requested.
        condition.plstStatus.add(BigInteger.valueOf(1));
        // offset and maxRow pass straight through to the row limit and select the page.
        condition.pLimit= IMCPHelper.makeDBRowLimit(offset,maxRow);
        BusinessExpressUtils businessExpressUtils=new BusinessExpressUtils();
        businessExpressUtils.listExpressAllCatalogueExt(context,condition);
        businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {

                if (asn1Type != null) {
                    ExpressAllCatalogueExtList extList = (ExpressAllCatalogueExtList) asn1Type;
                    if (extList.size()!=0){
                        for (int i=0;i<extList.size();i++){
                            final ExpressAllCatalogueExt allCatalogueExt = (ExpressAllCatalogueExt) extList.get(i);
                            MarketCatalogueBean marketBean=new MarketCatalogueBean();
                            // The bean is added before its fields are set, but the list holds the
                            // same object, so the order of these calls does not change the result.
                            marketCatalogueBeanList.add(marketBean);
                            marketBean.setCatalogueExt(allCatalogueExt);
                            marketBean.setChildIDoc(childDoc);
                            marketBean.setiDoc(iDoc);
                            marketBean.setDeliverType(deliverType);
                            marketBean.setiInventory(allCatalogueExt.inventory.iQuantity.longValue());
                            marketBean.setsDelvier(allCatalogueExt.catalogue.iQuantity.longValue());
                            // The real-deliver value defaults to the work quantity, and the
                            // deliverType 4 branch below replaces it with the catalogue quantity.
                            marketBean.setRealDeliver(allCatalogueExt.iWorkQuantity.longValue());
                            if (deliverType==3){
                                marketBean.setChecked(true);
                            }else if (deliverType==4){
                                marketBean.setChecked(true);
                                marketBean.setRealDeliver(allCatalogueExt.catalogue.iQuantity.longValue());
                            } else if (allCatalogueExt.iWorkQuantity.longValue()!=0){
                                marketBean.setChecked(true);
                            }else {
                                marketBean.setChecked(false);
                            }

                            // Delivery happens on the last iteration, after every bean is built,
                            // so the listener receives the full list once.
                            if (i==extList.size()-1){
                                ShowProgress.getInstance().dismiss();
                                if (mOnListResultListener != null) {
                                    mOnListResultListener.onResult(marketCatalogueBeanList);
                                }
                            }
                        }
                    }else {
                        // An empty result still reaches the listener, as an empty list.
                        if (mOnListResultListener != null) {
                            mOnListResultListener.onResult(marketCatalogueBeanList);
                        }
                        ShowProgress.getInstance().dismiss();
                    }
                }
            }
        });
    }

    /**
     * Sends the same query as the other overload, but each bean also records expressType and
     * iWorkChild, and no checked state is set here.
     */
    public void listMarkt(Context context,final XInt64 iDoc,final XInt64 childDoc,final int expressType,final Boolean iWorkChild, int offset , int maxRow){

        ShowProgress.getInstance().showActivityAnimation(context,"加载中...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        final List<MarketCatalogueBean> marketCatalogueBeanList=new ArrayList<>();
        marketCatalogueBeanList.clear();

        ExpressAllCatalogueCondition condition=new ExpressAllCatalogueCondition();
        condition.piBundle=iDoc;
        condition.plstType=new XInt32List();
        condition.plstType.add(BigInteger.valueOf(expressType));
        condition.plstStatus=new XInt32List();
        condition.plstStatus.add(BigInteger.valueOf(1));
        condition.pLimit= IMCPHelper.makeDBRowLimit(offset,maxRow);
        BusinessExpressUtils businessExpressUtils=new BusinessExpressUtils();
        businessExpressUtils.listExpressAllCatalogueExt(context,condition);
        businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {

                if (asn1Type != null) {
                    ExpressAllCatalogueExtList extList = (ExpressAllCatalogueExtList) asn1Type;
                    if (extList.size()!=0){
                        for (int i=0;i<extList.size();i++){
                            final ExpressAllCatalogueExt allCatalogueExt = (ExpressAllCatalogueExt) extList.get(i);
                            MarketCatalogueBean marketBean=new MarketCatalogueBean();
                            marketCatalogueBeanList.add(marketBean);
                            marketBean.setCatalogueExt(allCatalogueExt);
                            marketBean.setChildIDoc(childDoc);
                            marketBean.setiDoc(iDoc);
                            marketBean.setiInventory(allCatalogueExt.inventory.iQuantity.longValue());
                            marketBean.setsDelvier(allCatalogueExt.catalogue.iQuantity.longValue());
                            marketBean.setRealDeliver(allCatalogueExt.iWorkQuantity.longValue());
                            marketBean.setExpressType(expressType);
                            marketBean.setWorkChild(iWorkChild);

                            if (i==extList.size()-1){
                                ShowProgress.getInstance().dismiss();
                                if (mOnListResultListener != null) {
                                    mOnListResultListener.onResult(marketCatalogueBeanList);
                                }
                            }
                        }
                    }else {
                        // Here an empty result only closes the dialog, and the listener is not
                        // called.
                        ShowProgress.getInstance().dismiss();
                    }
                }
            }
        });
    }


    public void setOnListResultListener(OnListResultListener onListResultListener){
        this.mOnListResultListener=onListResultListener;
    }

    /**
     * Callback for the assembled list, invoked from inside the query callback.
     */
    public interface OnListResultListener{
        void onResult(List<MarketCatalogueBean> marketCatalogueBeanList);
    }

}
