/*
 * Describes one item's adjustment: the merchandise and marque ids as BigInteger, the marque after
 * adjustment, and the target quantity.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.bean;

import com.eltezo.asn.merchandise.MdseMarque;

import java.math.BigInteger;

public class OrderChangeItemBean {

    private BigInteger  iMdse;// 库存差异的商品

    private BigInteger  marque;// 商品的商标

    private MdseMarque xMarque;//差异后的商标

    /**
     * A primitive int, so it reads 0 until setiXQuantity is called, while the ids and xMarque
     * start null.
     */
    private int         iXQuantity;// 差异调整到目标数量

    public BigInteger getiMdse() {
        return iMdse;
    }

    public void setiMdse(BigInteger iMdse) {
        this.iMdse = iMdse;
    }

    public BigInteger getMarque() {
        return marque;
    }

    public void setMarque(BigInteger marque) {
        this.marque = marque;
    }

    public MdseMarque getxMarque() {
        return xMarque;
    }

    public void setxMarque(MdseMarque xMarque) {
        this.xMarque = xMarque;
    }

    public int getiXQuantity() {
        return iXQuantity;
    }

    public void setiXQuantity(int iXQuantity) {
        this.iXQuantity = iXQuantity;
    }
}
