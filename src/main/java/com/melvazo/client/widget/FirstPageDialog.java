/*
 * Builds a popup from the first_pager_dialog layout and shows it as soon as the object is
 * constructed, then lets callers set the title, message, button label and back-key behaviour. The
 * constructor steps must run in order: initCreate shows the dialog and installs the inflated view,
 * initView finds the child views inside that view, and setOnBtnListener wires the action button
 * and a default key listener. The no-reminder button saves a boolean flag in private shared
 * preferences before closing. The action button passes each click to the listener most recently
 * given to setOnAlonePositiveListener.
 */
package com.melvazo.client.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvazo.client.R;

public class FirstPageDialog {

    /**
     * 包裹title的布局
     */
    private LinearLayout dialogTitleLayout;
    private TextView dialogTitleTxt;
    private TextView dialogMessageTxt;
    private Button actionButton;

    private ImageView closeImageView;
    private Context context;

    private OnPositiveListener mOnPositiveListener;
    private OnAlonePositiveListener mOnAlonePositiveListener;
    private OnNegativeListenr mOnNegativeListenr;
    public AlertDialog mAlertDialog;

    private View dialogView;

    /**
     * Constructing the object shows the dialog at once; this class has no separate show call.
     */
    public FirstPageDialog(Context context) {
        this.context = context;
        initCreate();
        initView();
        setOnBtnListener();
    }

    private void initCreate() {
        mAlertDialog = new AlertDialog.Builder(context).create();// 先得到构造器
        // The custom view is set only after show(), because AlertDialog installs its own layout
        // when it is first shown, and that would replace a view set earlier.
        mAlertDialog.show();
        dialogView = LayoutInflater.from(context).inflate(R.layout.first_pager_dialog, null);
        mAlertDialog.getWindow().setContentView(dialogView);
        mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A fully transparent background means only the custom layout's own drawing is visible,
        // with no default dialog frame behind it.
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        mAlertDialog.setCanceledOnTouchOutside(true);
    }

    private void initView() {

        dialogTitleLayout = (LinearLayout) dialogView.findViewById(R.id.ll_first_pager_title);
        dialogTitleTxt = (TextView) dialogView.findViewById(R.id.tv_first_pager_title);
        dialogMessageTxt = (TextView) dialogView.findViewById(R.id.tv_first_pager_content);
        actionButton = (Button) dialogView.findViewById(R.id.btn_action);
        closeImageView = (ImageView) dialogView.findViewById(R.id.iv_close);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimiss();
            }
        });
        Button noReminderButton = (Button) dialogView.findViewById(R.id.btn_action_no_reminder);
        noReminderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores true under pop_no_reminder in the private weijia preferences. commit()
                // writes synchronously, so the flag is saved before the dialog closes.
                SharedPreferences mPreferences = context.getSharedPreferences("weijia", Context.MODE_PRIVATE);
                mPreferences.edit().putBoolean("pop_no_reminder", true).commit();
                dimiss();
            }
        });
    }


    private void setOnBtnListener() {

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no listener set, the click does nothing and the dialog stays open.
                if (mOnAlonePositiveListener != null) {
                    mOnAlonePositiveListener.onAlonePositiveClick(v);
                }
            }
        });

        // Returning false passes every key, back included, to the default handling, so back
        // cancels the dialog until setOnkey replaces this listener.
        mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                return false;
            }
        });
    }


    /**
     * 设置主标题
     */
    public void setDialogTitle(String strTitle) {

        // Null or empty text leaves the title layout's visibility and the current text unchanged.
        if (!TextUtils.isEmpty(strTitle)) {
            dialogTitleLayout.setVisibility(View.VISIBLE);
            dialogTitleTxt.setText(strTitle);
        }
    }

    /**
     * 设置提示内容
     */
    public void setDialogMessage(String strMessage) {

        // Null or empty text keeps whatever message the view already shows.
        if (!TextUtils.isEmpty(strMessage)) {
            dialogMessageTxt.setText(strMessage);
        }
    }

    /**
     * 设置内容的颜色
     */
    public void setDialogMessageColor(int color) {

        dialogMessageTxt.setTextColor(color);
    }

    /**
     * 获得color
     */
    public int getColor(Context context, int resId) {

        // On API 23 and later the theme-aware ContextCompat path is used. Older devices fall back
        // to Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, resId);
        }

        return context.getResources().getColor(resId);
    }


    /**
     * A null context counts as finishing. A context that is not an Activity always reports false.
     */
    public Boolean isActivityFinishing() {

        if (context == null) return true;

        if (context instanceof Activity) return ((Activity) context).isFinishing();

        return false;
    }

    public void isDialogDismiss() {
        if ((mAlertDialog != null) && (!mAlertDialog.isShowing())) ;
    }

    public boolean isShowing() {

        return mAlertDialog.isShowing();
    }

    public void dimiss() {

        mAlertDialog.dismiss();
    }

    /**
     * 处理返回键
     */
    public void setOnkey(final boolean isBack) {
        // This has no effect once the dialog has been dismissed, so the default key listener stays
        // in place.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // For the back key, isBack=true consumes the event and keeps the dialog open,
                    // while false lets it close. This applies to both key-down and key-up events.
                    // Every other key falls through to the default handling.
                    return keyCode == KeyEvent.KEYCODE_BACK ? isBack : false;
                }
            });
        }
    }

    /**
     * An empty label keeps the button's current text, but the listener is always replaced, so
     * passing null stops the button from doing anything.
     */
    public void setOnAlonePositiveListener(String text, OnAlonePositiveListener onAlonePositiveListener) {
        if (!TextUtils.isEmpty(text)) {
            actionButton.setText(text);
        }
        mOnAlonePositiveListener = onAlonePositiveListener;
    }

    public interface OnPositiveListener {
        void onPositiveClick(View v);
    }


    public interface OnAlonePositiveListener {
        void onAlonePositiveClick(View v);
    }

    public interface OnNegativeListenr {
        void onNegativeClick(View v);
    }


}
