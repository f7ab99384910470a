// Small replacement for TastyToast, which the registry doesn't serve: a toast whose background colour tells its kind (green success, orange warning, red error, blue info), built in code.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows a rounded text toast in the colour of its kind, with no icon or animation, unlike the
 * library's toasts, which carry an animated icon for each kind.
 */
public class TastyToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int SUCCESS = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;
    public static final int INFO = 4;

    public static Toast makeText(Context context, String msg, int length, int type) {
        int color = type == SUCCESS ? 0xFF2E7D32 : type == WARNING ? 0xFFEF6C00
                : type == ERROR ? 0xFFC62828 : 0xFF1565C0;
        return show(context, msg, length, color);
    }

    private static Toast show(Context context, String msg, int length, int color) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setPadding(2 * padding, padding, 2 * padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(padding);
        text.setBackground(background);
        Toast toast = new Toast(context);
        toast.setDuration(length);
        toast.setView(text);
        toast.show();
        return toast;
    }
}
