// Small replacement for TastyToasterror, which the registry doesn't serve: TastyToast's toast for warnings (type 2, orange) and errors (type 3, red).
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToasterror {
    private static final int ERROR = 3;

    public static Toast makeText(Context context, String msg, int length, int type) {
        return TastyToast.show(context, msg, length, type == ERROR ? 0xFFC62828 : 0xFFEF6C00);
    }
}
