/*
 * Looks up the current user's saved addresses and reports how many there are, offering to open the
 * add-address screen when the list is empty. requestAddressList takes the user id from the
 * logged-in User in IMCPContext, or else from user_id in shared preferences, and calls
 * IMCPUserAddress.list with callback code 3105. The handler passes the matching reply to
 * queryAddressListHandlerResult, which ignores it if the Activity is finishing. Otherwise it calls
 * onChange with the list size, or with 0 when the list is empty or the call failed. The context
 * stored on each request is later used for the dialog and for starting the add-address screen.
 */
package com.melvazo.client.ui.themeorder.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eltezo.asn.user.AddressCondition;
import com.eltezo.asn.user.AddressList;
import com.eltezo.asn.user.User;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPUserAddress;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vmine.location.LoactionAddDetilsActivity;
import com.melvazo.client.widget.DialogPopup;

import java.math.BigInteger;

public class RequestAddressListUtil {

    private Context context;
    /**
     * The no-argument Handler binds to the looper of the creating thread, so replies run there and
     * may touch views through context.
     */
    private RequestAddressListUtilsHandler handler = new RequestAddressListUtilsHandler();
    private OnDataChangeListener mOnDataChangeListener;

    public void requestAddressList(Context context) {
        this.context = context;
        AddressCondition condition = new AddressCondition();

        // The else-if below only re-checks the null case, so exactly one of the two branches runs.
        if (IMCPContext.get("login.user") != null) {
            BigInteger userId = ((User) IMCPContext.get("login.user")).header.iId;
            condition.piUser = userId;
        } else if (IMCPContext.get("login.user") == null) {
            // -1 is the default when no id is stored; any negative value returns early, so no
            // request is sent and the listener is never called.
            long l = context.getSharedPreferences("weijia", Context.MODE_PRIVATE).getLong("user_id", -1L);
            if (l < 0) {
                return;
            }
            // The long is converted through its decimal string, so 42 becomes a BigInteger of 42.
            condition.piUser = new BigInteger(l + "");
        }
        IMCPUserAddress.list(condition, handler, 3105);
    }

    class RequestAddressListUtilsHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case 3105:
                            queryAddressListHandlerResult(responder);
                            break;
                    }
                    break;
            }
        }
    }

    private void queryAddressListHandlerResult(SKMessageResponder responder) {

        AddressList addressList = (AddressList) responder.m_Response;

        // 是否finish
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        }

        if (addressList != null && responder.m_iErrorCode == 0) {
            if (addressList.size() != 0) {
                if (mOnDataChangeListener != null) {
                    mOnDataChangeListener.onChange(addressList.size());
                }
            } else {
                // The prompt appears only when a listener is registered, and onChange(0) is called
                // right after showing it, without waiting for the user's choice.
                if (mOnDataChangeListener != null) {
                    final DialogPopup dialogPopup = new DialogPopup(context, "确认");
                    dialogPopup.showAsDropDown(new View(context));
                    dialogPopup.setTitle("您还未添加收货地址！\n是否立即添加？");
                    dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
                        @Override
                        public void setAffirmClick(View view) {
                            dialogPopup.dismiss();
                            // Confirming opens LoactionAddDetilsActivity from the stored context;
                            // cancelling only closes the dialog.
                            Intent intent = new Intent(context, LoactionAddDetilsActivity.class);
                            context.startActivity(intent);
                        }
                    });
                    dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
                        @Override
                        public void setCancelClick(View view) {
                            dialogPopup.dismiss();
                        }
                    });
                    mOnDataChangeListener.onChange(0);
                }
            }
        } else {
            // A null response or any non-zero error code reports 0, the same value as an empty
            // list, and adds a network-error toast.
            if (mOnDataChangeListener != null) {
                mOnDataChangeListener.onChange(0);
            }
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.mOnDataChangeListener = onDataChangeListener;
    }


    public interface OnDataChangeListener {
        void onChange(int size);
    }
}
