/*
 * Builds and immediately shows an AlertDialog with a custom layout for entering a name and an ID
 * card number, with an optional title, a message and one action button. The constructor creates
 * and shows the dialog, then looks up its views and wires the button, so every setter acts on a
 * dialog already on screen. A button click checks the trimmed name, then the ID card, toasts the
 * first empty one, and passes the click on only when both are filled.
 */
package com.melvazo.client.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.circle_buy.widget.NoEmojiEditText;
import com.melvazo.client.ui.base.MyToast;

/**
 * 输入姓名
 */

public class OverseasShoppingDialog {
    private Context context;

    private View dialogView;

    private LinearLayout dialogTitleLayout;
    private TextView dialogTitleTxt;
    private TextView dialogMessageTxt;
    private Button actionButton;
    private NoEmojiEditText nameNoEmojiEditText;
    private NoEmojiEditText idCardNoEmojiEditText;

    public AlertDialog mAlertDialog;

    /**
     * The order matters: views are looked up in the layout initCreate inflates, and the listeners
     * need both the button and the dialog.
     */
    public OverseasShoppingDialog(Context context) {
        this.context = context;

        initCreate();
        initView();
        setOnBtnListener();
    }

    private void initCreate() {
        mAlertDialog = new AlertDialog.Builder(context).create();
        // show() runs before setContentView so the custom layout replaces the content the
        // AlertDialog installs when first shown, rather than being replaced by it.
        mAlertDialog.show();
        dialogView = LayoutInflater.from(context).inflate(R.layout.overseas_shopping_dialog, null);
        mAlertDialog.getWindow().setContentView(dialogView);
        // Clearing this flag lets the two text fields bring up the soft keyboard, while the next
        // line keeps it hidden when the dialog window first gains focus.
        mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A transparent colour removes the window's default frame so only the inflated layout is
        // drawn.
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Outside touches never close the dialog; the back key still can unless setOnkey consumes
        // it.
        mAlertDialog.setCanceledOnTouchOutside(false);
    }

    private void initView() {
        dialogTitleLayout = (LinearLayout) dialogView.findViewById(R.id.ll_first_pager_title);
        dialogTitleTxt = (TextView) dialogView.findViewById(R.id.tv_first_pager_title);
        dialogMessageTxt = (TextView) dialogView.findViewById(R.id.tv_first_pager_content);
        actionButton = (Button) dialogView.findViewById(R.id.btn_action);
        nameNoEmojiEditText = (NoEmojiEditText) dialogView.findViewById(R.id.et_name);
        idCardNoEmojiEditText = (NoEmojiEditText) dialogView.findViewById(R.id.et_id_card);
    }


    private void setOnBtnListener() {
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing, not even the checks.
                if (mOnAlonePositiveListener != null) {
                    // Both values are trimmed, so a name of only spaces counts as empty; the name
                    // is checked first, so with both empty only the name toast shows.
                    if (TextUtils.isEmpty(getName())) {
                        MyToast.getInstence().showInfoToast("请输入姓名");
                    } else if (TextUtils.isEmpty(getIdCard())) {
                        MyToast.getInstence().showInfoToast("请输入身份证号");
                    } else {
                        // The dialog stays open here; closing it is left to the listener, for
                        // example through dimiss().
                        mOnAlonePositiveListener.onAlonePositiveClick(v);
                    }
                }
            }
        });
        // Returning false for every key leaves key handling, including back, to the dialog's
        // default behaviour.
        mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });

    }

    /**
     * 设置标题
     */
    public void setDialogTitle(String strTitle) {
        // An empty or null title leaves the title row at whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(strTitle)) {
            dialogTitleLayout.setVisibility(View.VISIBLE);
            dialogTitleTxt.setText(strTitle);
        }
    }

    public void setDialogMessage(String strMessage) {
        if (!TextUtils.isEmpty(strMessage)) {
            dialogMessageTxt.setText(strMessage);
        }
    }

    public String getName() {
        return nameNoEmojiEditText.getText().toString().trim();
    }


    public void setName(String name) {
        nameNoEmojiEditText.setText(name);
        if (!TextUtils.isEmpty(name)) {
            // Moves the cursor to the end of the new text; skipped for null, whose length call
            // would throw.
            nameNoEmojiEditText.setSelection(name.length());
        }
    }

    public String getIdCard() {
        return idCardNoEmojiEditText.getText().toString().trim();
    }

    public void setIdCard(String idCard) {
        idCardNoEmojiEditText.setText(idCard);
    }

    public void setDialogMessageColor(int color) {
        dialogMessageTxt.setTextColor(color);
    }

    @SuppressWarnings("deprecation")
    public int getColor(Context context, int id) {
        // From API 23 the theme-aware ContextCompat call is used; older versions fall back to the
        // deprecated Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    public Boolean isActivityFinishing() {
        // A null context counts as finishing, and a non-Activity context never does.
        if (context == null)
            return true;
        if (context instanceof Activity)
            return ((Activity) context).isFinishing();
        return false;
    }

    public void isDialogDismiss() {
        if (mAlertDialog != null && !mAlertDialog.isShowing()) {
        }
    }

    public boolean isShowing() {
        return mAlertDialog.isShowing();
    }

    public void dimiss() {
        mAlertDialog.dismiss();
    }

    public void setOnkey(final boolean isBack) {
        // The key listener is replaced only while the dialog is showing; calls on a hidden dialog
        // change nothing.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Returning true consumes back so the dialog stays open, false lets back
                        // dismiss it; other keys are never consumed.
                        return isBack;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListenr mOnNegativeListenr;
    private OnAlonePositiveListener mOnAlonePositiveListener;

    public interface OnPositiveListener {
        void onPositiveClick(View v);
    }

    public interface OnNegativeListenr {
        void onNegativeClick(View v);
    }

    /**
     * Called with the clicked button, only after both input fields are non-empty.
     */
    public interface OnAlonePositiveListener {
        void onAlonePositiveClick(View v);
    }

    /**
     * 单个按钮：设置按钮文字及点击监听
     */
    public void setOnAlonePositiveListener(String text, OnAlonePositiveListener onAlonePositiveListener) {
        // Empty or null text keeps the layout's button label; a null listener makes button clicks
        // do nothing.
        if (!TextUtils.isEmpty(text)) {
            actionButton.setText(text);
        }
        mOnAlonePositiveListener = onAlonePositiveListener;
    }

}
