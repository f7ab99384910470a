/*
 * Picks the label for the action button on a merchandise document from its numeric type.
 */
package com.melvazo.client.util;

import android.content.Context;

import com.melvazo.client.R;

public class SelectMdseDocumentTypeUtils {
    public static String getMdseDocumentTypeBtnName(Context context, int mdseDocumentTypeValue) {
        // Types 1, 2, 4, 8 and 9 get immediate_payment and type 3 gets submit_immediately; any
        // other value returns null, so callers must handle a missing label.
        return mdseDocumentTypeValue == 1 ? context.getString(R.string.immediate_payment) :
                mdseDocumentTypeValue == 3 ? context.getString(R.string.submit_immediately) :
                        mdseDocumentTypeValue == 2 ? context.getString(R.string.immediate_payment) :
                                mdseDocumentTypeValue == 4 ? context.getString(R.string.immediate_payment) :
                                        mdseDocumentTypeValue == 8 ? context.getString(R.string.immediate_payment) :
                                                mdseDocumentTypeValue == 9 ? context.getString(R.string.immediate_payment) : null;
    }
}
