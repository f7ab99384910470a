/*
 * A full-width popup holding an edit field, an optional title, and either an affirm and cancel
 * pair or a single isAffirm button, set up by the type passed to the constructor. The constructor
 * inflates personal_popwindow_new, wires each button to forward its click to a listener, and calls
 * setTextInPutType to set the hint, input type and title for that type. Callers register listeners
 * through the setters before the popup is shown, and read the entry with getDialogPopupMarketEdt,
 * which checks it against the same type.
 */
package com.melvazo.client.ui.widget.adaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.util.ToastUtils;

public class PersonalPopWindowNew extends PopupWindow{
    private View mMenuView;
    private setCancelBtnListener mCancelBtnListener;
    private setAffirmBtnListener mAffirmBtnListener;
    private setIsAffirmBtnListener mIsAffirmBtnListener;
    private final LinearLayout ll_buttons;
    private Button dialog_popup_affirm;
    private Button dialog_popup_cancel;
    private Button dialog_popup_isAffirm;
    private EditText dialog_popup_edt;
    private TextView dialog_popup_title;
    /**
     * Selects the mode: 0 uses a phone keypad and requires exactly 11 characters, 1 requires
     * non-empty text, 2 is plain text, 3 is a multi-line entry with a fixed title, 4 only shows
     * the title, and other values leave the layout as inflated.
     */
    private int type = 0;
    private Context context;

    /**
     * A null AffirmTxt keeps the affirm button's label from the layout.
     */
    public PersonalPopWindowNew(Context context,String AffirmTxt,int Types) {
        super(context);
        this.context=context;
        mMenuView = LayoutInflater.from(context).inflate(R.layout.personal_popwindow_new, null);
        dialog_popup_title = (TextView) mMenuView.findViewById(R.id.dialog_popup_title);
        dialog_popup_affirm = (Button) mMenuView.findViewById(R.id.dialog_popup_affirm);
        dialog_popup_cancel = (Button) mMenuView.findViewById(R.id.dialog_popup_cancel);
        dialog_popup_isAffirm = (Button) mMenuView.findViewById(R.id.dialog_popup_isAffirm);
        dialog_popup_edt = (EditText) mMenuView.findViewById(R.id.dialog_popup_edt);
        ll_buttons = (LinearLayout) mMenuView.findViewById(R.id.layout);
        if(AffirmTxt!=null){
        	dialog_popup_affirm.setText(AffirmTxt);
        }
        type=Types;

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the edit field inside the popup can take keyboard input.
        this.setFocusable(true);
		Animation animation = AnimationUtils.loadAnimation(context,R.anim.view_alpha_shade);
		mMenuView.setAnimation(animation);

        // Black at alpha 100 out of 255 behind the content, giving a translucent backdrop.
        ColorDrawable dw = new ColorDrawable(Color.argb(100,0,0,0));
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false leaves touches on the content to its child views.
                return false;
            }
        });
        dialog_popup_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button calls its listener without a null check, so the matching setter must
                // be called before that button can be clicked.
                mAffirmBtnListener.setAffirmClick(v);
            }
        });
        dialog_popup_isAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsAffirmBtnListener.setIsAffirmClick(v);
            }
        });
        dialog_popup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCancelBtnListener.setCancelClick(v);
            }
        });
        // In the constructor the popup is not showing yet, so this always asks the keyboard to
        // hide.
        if(!this.isShowing()){
	        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(dialog_popup_edt.getWindowToken(), 0);
        }
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(){
				Animation animation = AnimationUtils.loadAnimation(context,R.anim.view_alpha_dismiss);
				mMenuView.setAnimation(animation);
			}
		});
        setTextInPutType();
    }

    private void setTextInPutType() {
        // Type 3 also gives the field a minimum of nine lines and shows the title with a fixed
        // text.
        if(type==0){
            SpannableString s = new SpannableString("\u8f93\u516511\u4f4d\u624b\u673a\u53f7");
            dialog_popup_edt.setHint(s);
            dialog_popup_edt.setInputType(InputType.TYPE_CLASS_PHONE);
        }else if(type==1){
            SpannableString s = new SpannableString("\u8f93\u5165\u4fee\u6539\u6635\u79f0");
            dialog_popup_edt.setHint(s);
            dialog_popup_edt.setInputType(InputType.TYPE_CLASS_TEXT);
        }else if(type==2){
            SpannableString s = new SpannableString("\u8f93\u5165ip");
            dialog_popup_edt.setHint(s);
            dialog_popup_edt.setInputType(InputType.TYPE_CLASS_TEXT);
        }else if(type==3){
            SpannableString s = new SpannableString("\u8bf7\u8f93\u5165\u62d2\u7edd\u7406\u7531(\u6700\u591a500\u5b57)");
            dialog_popup_edt.setHint(s);
            dialog_popup_edt.setMinLines(9);
            dialog_popup_title.setText("\u62d2\u7edd\u7406\u7531");
            dialog_popup_title.setVisibility(View.VISIBLE);
        }else if(type==4){
            dialog_popup_title.setVisibility(View.VISIBLE);
        }
    }
    public void setTitle(String title){
        dialog_popup_title.setText(title);
    }
    public void sethint(String hint){
        SpannableString s = new SpannableString(hint);
        dialog_popup_edt.setHint(s);
    }

    public void setContact(String contact) {
        dialog_popup_edt.setText(contact);
    }

    public void  setCancelBtnListener(setCancelBtnListener CancelBtnListener){
        mCancelBtnListener=CancelBtnListener;
    }
    public void  setAffirmBtnListener(setAffirmBtnListener AffirmBtnListener){
        mAffirmBtnListener = AffirmBtnListener;
    }
    /**
     * Switches to single-button mode by hiding cancel and affirm and showing isAffirm, so call it
     * only for popups meant to use that button.
     */
    public void  setIsAffirmBtnListener(setIsAffirmBtnListener IsAffirmBtnListener){
        dialog_popup_cancel.setVisibility(View.GONE);
        dialog_popup_affirm.setVisibility(View.GONE);
        dialog_popup_isAffirm.setVisibility(View.VISIBLE);
        mIsAffirmBtnListener=IsAffirmBtnListener;
    }
    public  interface  setCancelBtnListener{
        void setCancelClick(View v);
    }
    public interface setAffirmBtnListener{
        void setAffirmClick(View v);
    }
    public interface setIsAffirmBtnListener{
        void setIsAffirmClick(View v);
    }

    /**
     * Returns the entered text, or null after a short toast when the check for the type fails:
     * type 0 needs exactly 11 characters, so a 10-character entry gives null, and type 1 needs at
     * least one; other types return the text unchecked.
     */
    public String  getDialogPopupMarketEdt(){
        String str = dialog_popup_edt.getText().toString();
        if(type==0){
            if(str.length()!=11){
                ToastUtils.ToastShortInfo(context, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                str=null;
            }
        }else if(type==1){
            if(str.length()<=0){
                ToastUtils.ToastShortInfo(context, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u6635\u79f0");
                str=null;
            }
        }
        return str;
    }
    /**
     * Stops the field taking focus and hides the affirm button, leaving the other buttons as they
     * were.
     */
    public void setHandButtons(){
        dialog_popup_edt.setFocusable(false);;
        dialog_popup_affirm.setVisibility(View.GONE);
    }
    
	/**
	 * Works on the field passed in, not necessarily this popup's; the ALWAYS_VISIBLE soft-input
	 * mode stays set on the activity's window after this call.
	 */
	public void showSoftInputFromWindow(Activity activity, EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
}
