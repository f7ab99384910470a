/*
 * Creates and shows an AlertDialog as soon as it is constructed, with fields for a recipient's
 * name, phone and address. The fields are filled in from the user's first saved address, which is
 * requested from the server. The user id comes from the "login.user" entry in IMCPContext, or else
 * from the "user_id" preference. The confirm button checks the three trimmed fields in order,
 * shows a warning toast for the first empty one, and otherwise passes all three to
 * OnAffirmListener. The cancel button closes the dialog.
 */
package com.melvazo.client.personalclient.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.Address;
import com.eltezo.asn.user.AddressCondition;
import com.eltezo.asn.user.AddressList;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.mvp.IMCPModelPresenter;
import com.melvazo.client.ui.base.MyToast;

import java.math.BigInteger;

public class LotteryEditorInfoDialog {
    private AlertDialog mAlertDialog;
    private Context context;
    private View dialogView;

    private EditText lotteryEditorName;//收货人姓名
    private EditText lotteryEditorPhone;//收货人电话
    private EditText lotteryEditorAddress;//收货人地址
    private Button lotteryEditorCancel;//取消按钮
    private Button lotteryEditorAffirm;//确定按钮

    public LotteryEditorInfoDialog(Context context) {
        this.isActivityFinishing();
        this.context = context;
        // The order matters: initCreate inflates dialogView, initView finds the fields inside it,
        // initAddressInfo's reply writes into those fields, and setOnBtnListener needs the
        // buttons.
        initCreate();
        initView();
        initAddressInfo();
        setOnBtnListener();
    }

    private void initCreate() {
        mAlertDialog = new AlertDialog.Builder(context).create();
        // show() runs before the window content is replaced because AlertDialog installs its own
        // layout when first shown, which would otherwise overwrite dialogView.
        mAlertDialog.show();
        dialogView = LayoutInflater.from(context).inflate(R.layout.lottery_editor_info_dialog, null);
        mAlertDialog.getWindow().setContentView(dialogView);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditTexts in this custom dialog bring up the
        // soft keyboard.
        mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlertDialog.setCanceledOnTouchOutside(false);
    }

    private void initView() {
        lotteryEditorName = (EditText) dialogView.findViewById(R.id.lottery_editor_name);
        lotteryEditorPhone = (EditText) dialogView.findViewById(R.id.lottery_editor_phone);
        lotteryEditorAddress = (EditText) dialogView.findViewById(R.id.lottery_editor_address);
        lotteryEditorCancel = (Button) dialogView.findViewById(R.id.lottery_editor_cancel);
        lotteryEditorAffirm = (Button) dialogView.findViewById(R.id.lottery_editor_affirm);
    }
    /**
     * 获得用户收货地址
     */
    private void initAddressInfo() {
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        AddressCondition condition = new AddressCondition();
        // A logged-in User in IMCPContext comes first; its header id is sent as the user key.
        if (IMCPContext.get("login.user") != null) {
            BigInteger userIid = ((User) IMCPContext.get("login.user")).header.iId;
            condition.piUser = userIid;
        } else if (IMCPContext.get("login.user") == null) {
            SharedPreferences preferences = context.getSharedPreferences("weijia", Context.MODE_PRIVATE);
            // -1 is the default when no id is stored, so any negative value ends the method
            // without a request and leaves the fields empty; a stored 0 still sends a request.
            long userId = preferences.getLong("user_id", -1L);
            if (userId < 0)
                return;
            condition.piUser = new BigInteger(userId + "");
        }
        imcpModelPresenter.sendMessage(condition, new AddressList(), IMCPCommandCode.REQUEST_LIST___ADDRESS);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type response, short iCommandCode) {
                isDialogDismiss();
                if (response != null) {
                    AddressList addressList = (AddressList) response;
                    // An empty address list leaves the fields blank; only the first address is
                    // used.
                    if (addressList.size() == 0)
                        return;
                    Address address = (Address) addressList.get(0);
                    // Name and address parts are byte arrays decoded with the default charset,
                    // while strMobile is set as is.
                    setStrEditorName(new String(address.strName));
                    setStrEditorPhone(address.strMobile);
                    // The four parts are joined with no separator, province then city, county and
                    // street location.
                    setStrEditorAddress(new String(address.strProvince) + new String(address.strCity) +
                            new String(address.strCounty) + new String(address.strLocation));
                }
            }
        });
    }
    private void setOnBtnListener() {
        lotteryEditorCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimiss();
            }
        });
        lotteryEditorAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim() in the getters makes whitespace-only input count as empty.
                if (TextUtils.isEmpty(getStrEditorName())) {
                    MyToast.getInstence().showWarningToast("请填写收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(getStrEditorPhone())) {
                    MyToast.getInstence().showWarningToast("请填写收货人电话");
                    return;
                }
                if (TextUtils.isEmpty(getStrEditorAddress())) {
                    MyToast.getInstence().showWarningToast("请填写收货人地址");
                    return;
                }
                // The dialog stays open after a confirm; the caller decides when to call dimiss.
                if (null != mOnAffirmListener) {
                    mOnAffirmListener.onClick(getStrEditorName(), getStrEditorPhone(), getStrEditorAddress());
                }
            }
        });
    }
    /**
     * 获取收货人姓名
     * @return
     */
    public String getStrEditorName() {
        return lotteryEditorName.getText().toString().trim();
    }
    private void setStrEditorName(String strEditorName) {
        lotteryEditorName.setText(strEditorName);
    }
    /**
     * 获取收货人电话
     * @return
     */
    public String getStrEditorPhone() {
        return lotteryEditorPhone.getText().toString().trim();
    }
    private void setStrEditorPhone(String strEditorPhone) {
        lotteryEditorPhone.setText(strEditorPhone);
    }
    /**
     * 获取收货人地址
     * @return
     */
    public String getStrEditorAddress() {
        return lotteryEditorAddress.getText().toString().trim();
    }
    private void setStrEditorAddress(String strEditorAddress) {
        lotteryEditorAddress.setText(strEditorAddress);
    }

    public void isActivityFinishing() {
        if  (context == null || !(context instanceof Activity) || !((Activity) context).isFinishing()) {
            return;
        }
    }
    public void isDialogDismiss() {
        if (mAlertDialog == null || !mAlertDialog.isShowing())
            return;
    }
    public void dimiss() {
        // mAlertDialog is always set by the constructor, so this can be called any time after
        // construction.
        mAlertDialog.dismiss();
    }

    private OnAffirmListener mOnAffirmListener;
    public void setOnAffirmListener(OnAffirmListener onAffirmListener) {
        mOnAffirmListener = onAffirmListener;
    }
    public interface OnAffirmListener {
        void onClick(String name, String phone, String address);
    }

}
