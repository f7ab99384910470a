/*
 * Plain data holder for one entry in a personal-center function list: its label, red-dot and
 * enabled flags, an intent type code, an image as bytes and a layout type code, each read and
 * written through a getter and setter that does no checks.
 */
package com.melvazo.client.gracing.bean;

/**
 * 类 名 称：个人中心功能列表项JavaBean类
 */


public class MineItemListBean {
    private String strItemName;//条目文字
    /**
     * These two flags are boxed Booleans and stay null until their setters run, so unboxing them
     * before then throws a NullPointerException.
     */
    private Boolean isItemRed;//条目是否有红点
    private Boolean isEnabled;//列表项目是否可点击
    private int minelistIntentType;
    private byte[] itemImage;
    private int mineLayoutType;

    public String getStrItemName() {
        return strItemName;
    }

    public void setStrItemName(String strItemName) {
        this.strItemName = strItemName;
    }

    public Boolean getItemRed() {
        return isItemRed;
    }

    public void setItemRed(Boolean itemRed) {
        isItemRed = itemRed;
    }

    public int getMineLayoutType() {
        return mineLayoutType;
    }

    public void setMineLayoutType(int mineLayoutType) {
        this.mineLayoutType = mineLayoutType;
    }

    public Boolean getEnabled() {
        return isEnabled;
    }

    public void setEnabled(Boolean enabled) {
        isEnabled = enabled;
    }

    public int getMinelistIntentType() {
        return minelistIntentType;
    }

    public void setMinelistIntentType(int minelistIntentType) {
        this.minelistIntentType = minelistIntentType;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it also change this bean.
     */
    public byte[] getItemImage() {
        return itemImage;
    }

    public void setItemImage(byte[] itemImage) {
        this.itemImage = itemImage;
    }
}
