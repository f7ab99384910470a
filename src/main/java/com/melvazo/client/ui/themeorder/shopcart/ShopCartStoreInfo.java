/*
 * Groups one vendor's cart lines: the vendor as a String (unlike the long in ShopCartGoodsInfo), a
 * checked flag and a list of ShopCartGoodsInfo. The list is stored as given and stays null until
 * set.
 */
package com.melvazo.client.ui.themeorder.shopcart;

import java.util.List;

public class ShopCartStoreInfo {
    private String vender;
    private boolean isCheck;
    private List<ShopCartGoodsInfo> mGoodsInfoList;

    public String getVender() {
        return vender;
    }

    public void setVender(String vender) {
        this.vender = vender;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public List<ShopCartGoodsInfo> getGoodsInfoList() {
        return mGoodsInfoList;
    }

    public void setGoodsInfoList(List<ShopCartGoodsInfo> goodsInfoList) {
        mGoodsInfoList = goodsInfoList;
    }
}
