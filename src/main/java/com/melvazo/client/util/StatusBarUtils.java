/*
 * Tints the status bar with the app title color.
 */
package com.melvazo.client.util;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.githang.statusbar.StatusBarCompat;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;

public class StatusBarUtils {
    /**
     * 设置沉浸式状态栏
     * @param activity
     */
    public static void setStatusBarColor(Activity activity) {
        String model = Build.MODEL;
        String carrier = Build.MANUFACTURER;
        //三星、OPPO、vivo机型只在6.0及以上设置，其他机型直接设置
        if (!TextUtils.isEmpty(carrier) && (carrier.equals("samsung") || carrier.equals("OPPO") || carrier.equals("vivo"))) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarCompat.setStatusBarColor(activity, CircleUtils.getColor(activity, R.color.app_title_color), true);
            }
        } else {
            StatusBarCompat.setStatusBarColor(activity, CircleUtils.getColor(activity,R.color.app_title_color), true);
        }
    }
}
