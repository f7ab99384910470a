/*
 * A number-entry dialog built on AlertDialog. The constructor creates the dialog, shows it at
 * once, and installs a custom layout with a title, a label, a number field and two buttons. Each
 * button forwards its click to a callback interface that the caller sets. The caller reads the
 * input with getEditorNumber and closes the dialog with dimiss; the button clicks do not close it
 * on their own.
 */
package com.melvazo.client.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvazo.client.R;

/**
 *  Description:InitInventoryInfoPopupWindow
 */

public class InitInventoryInfoPopupWindow {

    private  View dialogView;
    private TextView popupwindow_init_inventory_txt;
    private EditText popupwindow_init_inventory_edt;
    private Button dialog_popup_cancel;
    private Button dialog_popup_affirm;
    private Context context ;
    private LinearLayout pop_layouts;
    private TextView popupwindow_title;
    // 取得传入的点击事件监听器对象
    private setAffirmBtnListener mSetAffirmBtnListener;
    private setCancleBtnListener mSetCancleBtnListener;
    private AlertDialog mAlertDialog;


    /**
     * Set this before the user can tap; the click handler calls it without a null check.
     */
    public void setSetAffirmBtnListener(setAffirmBtnListener mSetAffirmBtnListener) {

        this.mSetAffirmBtnListener = mSetAffirmBtnListener;
    }

    public void setSetCancleBtnListener(setCancleBtnListener mSetCancleBtnListener) {
        this.mSetCancleBtnListener = mSetCancleBtnListener;
    }

    /**
     * Building the object shows the dialog at once. With a null context nothing is created, and
     * every field stays null for the later methods.
     */
    public   InitInventoryInfoPopupWindow( Context context) {

        if(context != null){

            this.context = context;
            mAlertDialog = new AlertDialog.Builder(context).create();

            //both AlertDialog and ProgressDialog need show() before you get the Window
            mAlertDialog.show();

            dialogView = LayoutInflater.from(context).inflate(R.layout.popuwindow_init_inventory_menu, null ) ;
            mAlertDialog.getWindow().setContentView(dialogView);

            popupwindow_init_inventory_txt  = (TextView)dialogView.findViewById(R.id.popupwindow_init_inventory_txt);
            popupwindow_init_inventory_edt  = (EditText)dialogView.findViewById(R.id.popupwindow_init_inventory_edt);
            dialog_popup_cancel             = (Button)dialogView.findViewById(R.id.dialog_popup_cancel);
            dialog_popup_affirm             = (Button)dialogView.findViewById(R.id.dialog_popup_affirm);
            popupwindow_title               = (TextView)dialogView.findViewById(R.id.popupwindow_title);

            // Clearing this flag lets the soft keyboard appear for the EditText inside the
            // AlertDialog.
            mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            mAlertDialog . getWindow ().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // 设置按钮监听
            dialog_popup_affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open after the callback; the caller decides whether to call
                    // dimiss.
                    mSetAffirmBtnListener.setAffirmBtnClick();
                }
            });

            dialog_popup_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSetCancleBtnListener.setCancleClick();
                }
            });

            pop_layouts = (LinearLayout)dialogView.findViewById(R.id.pop_layouts);

            dialogView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 获取下拉view,相对整体popwindow点的Y轴位置
                    int top = pop_layouts.getTop();
                    int left = pop_layouts.getLeft();
                    int right = pop_layouts.getRight();
                    int bottom = pop_layouts.getBottom();
                    int y = (int) event.getY();
                    int x = (int) event.getX();
                    return false;
                }
            });

            mAlertDialog.getWindow().clearFlags(131080);
            // This runs after the earlier setSoftInputMode call, so this mode is the one that
            // takes effect.
            mAlertDialog . getWindow ().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

    }

    public  void setTitle(String title){
        // A null title leaves the layout's default text.
        if(title!=null){
            popupwindow_title.setText(title);
        }
    }
    public void setOrderName(String orderName){

        // The label only becomes visible when a non-null name is given; a null name leaves its
        // visibility unchanged.
        if(orderName!=null){
            popupwindow_init_inventory_txt.setVisibility(View.VISIBLE);
            popupwindow_init_inventory_txt.setText(orderName);
        }

    }
    /**
     * An empty field returns -1, so -1 means "nothing entered". Text such as "12" returns 12. Text
     * that is not an integer, or is out of int range, makes Integer.valueOf throw
     * NumberFormatException.
     */
    public int getEditorNumber(){

        String mInventoryNum = popupwindow_init_inventory_edt.getText().toString();
        if(mInventoryNum!=null && !mInventoryNum.equals("")){

            return Integer.valueOf(mInventoryNum);
        }else{
            return  -1;
        }
    }

    public void dimiss(){
        mAlertDialog.dismiss();
    }
    public  interface setAffirmBtnListener{

        public void setAffirmBtnClick();
    }

    public  interface  setCancleBtnListener{

        public void  setCancleClick();
    }

}
