/*
 * Collects the item-level adjustments for one bundle: the bundle id, the whole catalogue, and one
 * OrderChangeItemBean per adjusted item.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.bean;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.express.ExpressAllCatalogueExt;

import java.util.ArrayList;
import java.util.List;

/**
 * 差异调整的单
 */
public class OrderChangeBean {

    private XInt64                     iBundle;// 整合子单

    private ExpressAllCatalogueExt     mCatalogueExt;// 整合单信息

    private List<OrderChangeItemBean> mOrderChangeItemBeen;// 整合单中的商品信息差异调整

    /**
     * Starting with an empty ArrayList lets callers add items without a null check;
     * setOrderChangeItemBeen replaces the list and can set it to null.
     */
    public OrderChangeBean() {
        mOrderChangeItemBeen = new ArrayList<OrderChangeItemBean>();
    }

    public XInt64 getiBundle() {
        return iBundle;
    }

    public void setiBundle(XInt64 iBundle) {
        this.iBundle = iBundle;
    }

    public ExpressAllCatalogueExt getCatalogueExt() {
        return mCatalogueExt;
    }

    public void setCatalogueExt(ExpressAllCatalogueExt catalogueExt) {
        mCatalogueExt = catalogueExt;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this bean.
     */
    public List<OrderChangeItemBean> getOrderChangeItemBeen() {
        return mOrderChangeItemBeen;
    }

    public void setOrderChangeItemBeen(
                                       List<OrderChangeItemBean> orderChangeItemBeen) {
        mOrderChangeItemBeen = orderChangeItemBeen;
    }
}
