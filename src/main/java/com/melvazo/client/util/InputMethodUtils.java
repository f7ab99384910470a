/*
 * Hides the soft keyboard, shows it for a view or asks whether it serves that view. Each call
 * fetches the InputMethodManager from the given context.
 */
package com.melvazo.client.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class InputMethodUtils {

    /**
     * 隐藏当前页面的软键盘
     */
    public static void hide(Context context) {
        // Only an Activity has a current focus to take a window token from, so any other context
        // leaves the keyboard as it is.
        if (!(context instanceof Activity))
            return;
        View focus = ((Activity) context).getCurrentFocus();
        // With nothing focused there is no window token, so nothing is hidden.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 让view取得焦点并弹出软键盘
     */
    public static void show(Context context, View view) {
        // Focus is requested first because showSoftInput only takes effect for the view the input
        // method is serving.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 软键盘是否正为view输入
     */
    public static boolean isShow(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive(view);
    }
}
