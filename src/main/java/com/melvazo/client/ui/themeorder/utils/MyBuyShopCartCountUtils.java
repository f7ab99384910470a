/*
 * Fetches the shopping cart count for the current buyer and reports it to a listener as an int.
 * requestShopCartCount shows a non-cancellable progress animation, builds a
 * TrolleyCatalogueCondition with the buyer id from UserIdUtils and a single type entry, then calls
 * IMCPTrolleyCatalogue.count with callback code 3655. The inner handler routes the matching reply
 * to countHandlerResult, which dismisses the progress and reports the count, or 0 with a
 * network-error toast on failure.
 */
package com.melvazo.client.ui.themeorder.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt32Value;
import com.eltezo.asn.trolley.TrolleyCatalogueCondition;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.datasource.IMCPTrolleyCatalogue;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.util.ShowProgress;

import java.math.BigInteger;

/**
 * 购物车数量工具类
 */
public class MyBuyShopCartCountUtils {

    private Context context;
    /**
     * The no-argument Handler binds to the looper of the thread that creates this object, so
     * replies are handled on that thread.
     */
    private MyBuyShopCartCountHandler handler = new MyBuyShopCartCountHandler();
    private OnShopCartCountListener mOnShopCartCountListener;

    public void requestShopCartCount(Context context, long vender) {
        this.context = context;
        ShowProgress.getInstance().showActivityAnimation(context, "加载中...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        TrolleyCatalogueCondition condition = new TrolleyCatalogueCondition();
        condition.piVendee = UserIdUtils.getInstance().getVendeeId(context);
        // The type list holds exactly one entry, the value 10 as a BigInteger.
        condition.plstType = new XInt32List();
        condition.plstType.add(BigInteger.valueOf(10));
        IMCPTrolleyCatalogue.count(condition, handler, 3655);
    }

    public class MyBuyShopCartCountHandler extends Handler {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        // Only this callback code is handled; it must match the one passed to
                        // count.
                        case 3655:
                            countHandlerResult(responder);
                            break;
                    }
                    break;
            }
        }
    }

    private void countHandlerResult(SKMessageResponder responder) {

        XInt32Value xInt32Value = (XInt32Value) responder.m_Response;

        // A null response or any non-zero error code is reported as a count of 0, the same value
        // an empty cart gives, so only the toast tells them apart.
        if (xInt32Value != null && responder.m_iErrorCode == 0) {
            if (mOnShopCartCountListener != null) {
                // intValue keeps the low 32 bits of the BigInteger, so a count beyond int range
                // would not come through unchanged.
                mOnShopCartCountListener.ShopCartCountClick(xInt32Value.iValue.intValue());
            }
            ShowProgress.getInstance().dismiss();
        } else {
            if (mOnShopCartCountListener != null) {
                mOnShopCartCountListener.ShopCartCountClick(0);
            }
            ShowProgress.getInstance().dismiss();
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    public void setOnShopCartCountListener(OnShopCartCountListener onShopCartCountListener) {
        this.mOnShopCartCountListener = onShopCartCountListener;
    }

    public interface OnShopCartCountListener {
        void ShopCartCountClick(int mCount);
    }
}
