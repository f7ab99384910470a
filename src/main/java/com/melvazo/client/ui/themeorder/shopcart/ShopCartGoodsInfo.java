/*
 * Holds one shopping-cart line: a long vendor id, a checked flag and a trolley catalogue record.
 * It has only plain getters and setters, with no checks and no defaults beyond Java's.
 */
package com.melvazo.client.ui.themeorder.shopcart;

import com.eltezo.asn.trolley.TrolleyCatalogueExt;

public class ShopCartGoodsInfo {
    private long vender;
    private boolean isCheck;
    private TrolleyCatalogueExt mExt;

    public long getVender() {
        return vender;
    }

    public void setVender(long vender) {
        this.vender = vender;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public TrolleyCatalogueExt getExt() {
        return mExt;
    }

    public void setExt(TrolleyCatalogueExt ext) {
        mExt = ext;
    }
}
