/*
 * A single shared helper that shows short styled toasts through TastyToast, in success, error,
 * info and warning kinds, each taking either a string resource id or a text. Its context is copied
 * from MyApplication.mContext when the instance is first created, so the first getInstence call
 * must come after the application's onCreate. Both confusing variants have empty bodies and show
 * nothing.
 */
package com.melvazo.client.ui.base;

import android.content.Context;

import com.sdsmdg.tastytoast.TastyToast;

/**
 * Toast统一管理类
 */

public class MyToast {
    private static MyToast instence;
    /**
     * Captured once at construction; if mContext is null at that moment, it stays null for the
     * life of the singleton.
     */
    private Context context = MyApplication.mContext;

    private MyToast() {
    }

    /**
     * 获取MyToast对象
     *
     * @return MyToast
     */
    public static MyToast getInstence() {
        // Created on the first call and reused afterwards.
        if (instence == null)
            instence = new MyToast();
        return instence;
    }

    /**
     * 成功Toast
     */
    public void showSuccessToast(int msg) {
        // Resource ids are resolved through MyApplication.mContext, not the stored context.
        String message = MyApplication.mContext.getString(msg);
        TastyToast.makeText(context, message, TastyToast.LENGTH_SHORT,
                TastyToast.SUCCESS);
    }

    /**
     * 错误Toast
     */
    public void showErrorToast(int msg) {
        String message = MyApplication.mContext.getString(msg);
        // Error and warning toasts both go through TastyToast and differ only in the last
        // argument.
        TastyToast.makeText(context, message, TastyToast.LENGTH_SHORT,
                TastyToast.ERROR);
    }

    /**
     * 基本的Toast
     */
    public void showInfoToast(int msg) {
        String message = MyApplication.mContext.getString(msg);
        TastyToast.makeText(context, message, TastyToast.LENGTH_SHORT,
                TastyToast.INFO);
    }

    /**
     * 混淆Toast（不显示）
     */
    public void showConfusingToast(int msg) {
    }

    /**
     * 警告Toast
     */
    public void showWarningToast(int msg) {
        String message = MyApplication.mContext.getString(msg);
        TastyToast.makeText(context, message, TastyToast.LENGTH_SHORT,
                TastyToast.WARNING);
    }

    // -----------String类型参数---------------------------------

    /**
     * 成功Toast
     */
    public void showSuccessToast(String msg) {
        TastyToast.makeText(context, msg, TastyToast.LENGTH_SHORT,
                TastyToast.SUCCESS);

    }

    /**
     * 错误Toast
     */
    public void showErrorToast(String msg) {
        TastyToast.makeText(context, msg, TastyToast.LENGTH_SHORT,
                TastyToast.ERROR);

    }

    /**
     * 基本Toast
     */
    public void showInfoToast(String msg) {
        TastyToast.makeText(context, msg, TastyToast.LENGTH_SHORT,
                TastyToast.INFO);
    }

    /**
     * 混淆类型Toast（不显示）
     */
    public void showConfusingToast(String msg) {
    }

    /**
     * 警告类型Toast
     */
    public void showWarningToast(String msg) {
        TastyToast.makeText(context, msg, TastyToast.LENGTH_SHORT,
                TastyToast.WARNING);

    }

}
