/*
 * Numeric input dialog built on AlertDialog rather than PopupWindow. The constructor shows the
 * dialog immediately, swaps in a custom layout with a title, label, number field and two buttons,
 * and asks for the soft keyboard. Confirm and cancel clicks go to listener interfaces set through
 * the setters. The owner then reads the value with getEditorNumber and closes the dialog with
 * dimiss. A touch outside the pop_layouts box closes the dialog, and the field rejects a lone
 * leading 0.
 */
package com.melvazo.client.ui.themeorder.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvazo.client.R;

public class PayforEditorPopupWindow {


    private Button dialog_popup_cancel, dialog_popup_affirm;
    private View dialogView;
    private Context context;

    private AlertDialog mAlertDialog;
    private TextView popupwindow_init_inventory_txt;//显示名字
    private EditText popupwindow_init_inventory_edt;// 编辑框
    private TextView popupwindow_title;// 标题


    /**
     * Must be set before the user can press confirm, because the click handler calls it without a
     * null check.
     */
    private setAffirmBtnListener mSetAffirmBtnListener;
    /**
     * Must be set before the user can press cancel, because the click handler calls it without a
     * null check.
     */
    private setCancleBtnListener mSetCancleBtnListener;

    private LinearLayout pop_layouts;

    public void setSetAffirmBtnListener(setAffirmBtnListener setAffirmBtnListener) {
        this.mSetAffirmBtnListener = setAffirmBtnListener;
    }

    public void setSetCancleBtnListener(setCancleBtnListener setCancleBtnListener) {
        this.mSetCancleBtnListener = setCancleBtnListener;
    }


    /**
     * 创建一个弹窗
     */
    public PayforEditorPopupWindow(Context context) {
        if (context != null) {
            this.context = context;

            mAlertDialog = new AlertDialog.Builder(context).create();
            // The dialog is shown before its content is set: AlertDialog installs its own layout
            // on first show, and setting the window content afterwards replaces it with
            // dialogView.
            mAlertDialog.show();
            dialogView = LayoutInflater.from(context).inflate(R.layout.popuwindow_init_inventory_menu, null);
            mAlertDialog.getWindow().setContentView(dialogView);

            popupwindow_init_inventory_txt = (TextView) dialogView.findViewById(R.id.popupwindow_init_inventory_txt);

            popupwindow_init_inventory_edt = (EditText) dialogView.findViewById(R.id.popupwindow_init_inventory_edt);

            dialog_popup_cancel = (Button) dialogView.findViewById(R.id.dialog_popup_cancel);
            dialog_popup_affirm = (Button) dialogView.findViewById(R.id.dialog_popup_affirm);
            popupwindow_title = (TextView) dialogView.findViewById(R.id.popupwindow_title);

            // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText receive keyboard input inside the
            // AlertDialog window.
            mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            mAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            // A transparent window background leaves only the layout's own background visible.
            mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog_popup_affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSetAffirmBtnListener.setAffirmBtnClick();
                }
            });

            dialog_popup_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSetCancleBtnListener.setCancleClick();
                }
            });

            pop_layouts = (LinearLayout) dialogView.findViewById(R.id.pop_layouts);

            dialogView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touch coordinates are compared with the box edges of pop_layouts. For
                    // example, with a top of 200, a bottom of 600, a left of 40 and a right of
                    // 680, a touch at y=100 or x=20 closes the dialog.
                    int h = pop_layouts.getTop();
                    int w = pop_layouts.getLeft();
                    int w1 = pop_layouts.getRight();
                    int h1 = pop_layouts.getBottom();
                    int y = (int) event.getY();
                    int x = (int) event.getX();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Both DOWN and UP are checked. A touch outside on both axes passes both
                        // tests and calls dismiss twice.
                        if (y < h || y > h1) {
                            //弹出层区域外触摸时关闭
                            mAlertDialog.dismiss();
                        }
                        if (x < w || x > w1) {
                            //弹出层区域外触摸时关闭
                            mAlertDialog.dismiss();
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (y < h || y > h1) {
                            //弹出层区域外触摸时关闭
                            mAlertDialog.dismiss();
                        }
                        if (x < w || x > w1) {
                            //弹出层区域外触摸时关闭
                            mAlertDialog.dismiss();
                        }
                    }

                    // Returning false leaves the event to the view's own touch handling.
                    return false;
                }
            });
            /**
             * 为输入框添加TextWatcher，不允许以0开头
             */
            popupwindow_init_inventory_edt.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String name = s.toString();
                    // Only a text of exactly "0" is cleared. Typing 0 first empties the field, so
                    // "05" typed key by key ends as "5", while "10" or a pasted "05" is kept.
                    if (s.toString().length() == 1 && name.equals("0")) {
                        s.clear();
                    }
                }
            });
            // This second pass also clears FLAG_NOT_FOCUSABLE and replaces the ALWAYS_VISIBLE soft
            // input mode set above with SOFT_INPUT_STATE_VISIBLE.
            mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            mAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

    }

    public interface setCancleBtnListener {
        void setCancleClick();
    }

    public interface setAffirmBtnListener {
        void setAffirmBtnClick();
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // A null title keeps the title from the layout.
        if (title != null) {
            popupwindow_title.setText(title);
        }
    }

    /**
     * 设置要修改的文本
     *
     * @param orderName
     */
    public void setOrderName(String orderName) {
        if (orderName != null) {
            // The label is made visible only when a name is given; a null name leaves it as the
            // layout set it.
            popupwindow_init_inventory_txt.setVisibility(View.VISIBLE);
            popupwindow_init_inventory_txt.setText(orderName);
        }
    }


    /**
     * 获取输入框数字
     */
    public int getEditorNumber() {

        // Returns -1 for an empty field, and also for non-digit text or a value beyond int
        // range, e.g. "3000000000".
        String number = popupwindow_init_inventory_edt.getText().toString();
        if (number != null) {
            if (!number.equals("")) {
                try {
                    // Integer.valueOf accepts a leading minus sign, so the text "-1" returns the
                    // same -1 as the failure cases.
                    return Integer.valueOf(number);
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * Closes the dialog. This class has no method to show it again, so another prompt needs a new
     * instance.
     */
    public void dimiss() {
        mAlertDialog.dismiss();
    }


}
