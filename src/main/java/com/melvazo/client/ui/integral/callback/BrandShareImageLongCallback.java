/*
 * Routes REMOTE_PROCESS_HANDLED replies with callback code 131456 from a handler to resulRes, and
 * holds a listener for an XInt64 result that is set through setOnDataChangeListening.
 */
package com.melvazo.client.ui.integral.callback;

import android.os.Handler;
import android.os.Message;

import com.eltezo.asn.common.XInt64;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;

public class BrandShareImageLongCallback {
    /**
     * Built with the field, so it uses the Looper of the constructing thread.
     */
    ShareAdaptHandler handler = new ShareAdaptHandler();
    OnDataChangeCallBack callbacks = null;

    class ShareAdaptHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder mr = (SKMessageResponder) msg.obj;
                    switch (mr.m_iCallbackCode) {
                        // Only replies carrying this callback code reach resulRes; all others are
                        // ignored.
                        case 131456:
                            resulRes(mr);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void listRcmdBrandBasemap(long iBrand) {
    }

    private void resulRes(SKMessageResponder sr) {
    }

    /**
     * Callback for a single XInt64 value.
     */
    public interface OnDataChangeCallBack {
        void change(XInt64 longInt);
    }

    public void setOnDataChangeListening(OnDataChangeCallBack callback) {
        this.callbacks = callback;
    }

}
