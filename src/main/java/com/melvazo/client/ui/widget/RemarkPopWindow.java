/*
 * Shows a remark popup inflated from remark_popwindow with a title, an edit field and buttons
 * whose taps go to the caller's listeners. The type passed to the constructor selects the mode: 0
 * makes the field non-focusable, 1 makes it editable, and setRemarkStr picks its hint by the same
 * value. All setup runs in the constructor, which must store the type before setTextInPutType
 * reads it. Callers then set the title, hint and remark text, read the typed text back with
 * getDialogPopupMarketEdt, and can switch to a single-button row with setIsAffirmBtnListener.
 */
package com.melvazo.client.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.melvazo.client.util.InputMethodUtils;

public class RemarkPopWindow extends PopupWindow{
	private View mMenuView;
	
	private LinearLayout layout;
	
	private TextView dialog_popup_title;
	
	private Button dialog_popup_affirm;
	
	private Button dialog_popup_cancel;
	
	private Button dialog_popup_isAffirm;
	
	private EditText dialog_popup_edt;
	
	private Context context;
	
	/**
	 * Mode flag read by setTextInPutType and setRemarkStr; values other than 0 and 1 change
	 * neither the focus nor the hint.
	 */
	private int type = 0;
	

	public RemarkPopWindow(Context context,String AffirmTxt,int Types) {
		super(context);
		this.context=context;
		mMenuView = LayoutInflater.from(context).inflate( R.layout.remark_popwindow,
				null);
		
		dialog_popup_title = (TextView) mMenuView.findViewById(R.id.dialog_popup_title);
		
		dialog_popup_affirm = (Button) mMenuView.findViewById(R.id.dialog_popup_affirm);
		
		dialog_popup_cancel = (Button) mMenuView.findViewById(R.id.dialog_popup_cancel);
		
		dialog_popup_isAffirm = (Button) mMenuView.findViewById(R.id.dialog_popup_isAffirm);
		
		dialog_popup_edt = (EditText) mMenuView.findViewById(R.id.dialog_popup_edt);
		
		layout=(LinearLayout) mMenuView.findViewById(R.id.layout);

		// A null text keeps the affirm button's label from the layout.
		if(AffirmTxt!=null){
			dialog_popup_affirm.setText(AffirmTxt);
		}
		
		this.type=Types;
		
		this.setContentView(mMenuView);

		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);

		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		this.setFocusable(true);
		
		// The fade animation goes on the whole root view rather than on an inner box.
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_alpha_shade);
		mMenuView.setAnimation(animation);

		ColorDrawable dw = new ColorDrawable(Color.argb(100, 0, 0, 0));

		this.setBackgroundDrawable(dw);
		
		// Returning false leaves touches unconsumed, so the edit field and the buttons still
		// receive them.
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		
		// The click handlers call their listener without a null check, so each button's setter
		// must run before that button can be tapped.
		dialog_popup_affirm.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				mAffirmBtnListener.setAffirmClick(v);
			}
			
		});
		
		dialog_popup_isAffirm.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				mIsAffirmBtnListener.setIsAffirmClick(v);
			}
		});
		
		dialog_popup_cancel.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				mCancelBtnListener.setCancelClick(v);
			}
		});
			
			if (!isShowing()) {
				// 隐藏软键盘
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(dialog_popup_edt.getWindowToken(), 0);
			}
			
			
			
			// On dismissal the root view is given the view_alpha_dismiss animation.
			this.setOnDismissListener(new OnDismissListener() {
				
				@Override
				public void onDismiss() {
					Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_alpha_dismiss);
					mMenuView.setAnimation(animation);
				}
			});
			// Runs last, after type has been stored.
			setTextInPutType();
		
	}
	
	/**
	 * 根据类型设置输入框是否可编辑
	 */
	private void setTextInPutType(){
		// Mode 0 turns off both kinds of focus on the field, so it cannot be focused by touch or
		// by navigation; mode 1 turns both back on.
		if(type == 0){
			dialog_popup_edt.setFocusable(false);
			dialog_popup_edt.setFocusableInTouchMode(false);
			InputMethodUtils.show(context, dialog_popup_edt);
		}else if(type == 1){
			dialog_popup_edt.setFocusableInTouchMode(true);
			dialog_popup_edt.setFocusable(true);
			dialog_popup_edt.setFocusableInTouchMode(true);
		}
	}
	
	public void setTitle(String title){
		dialog_popup_title.setText(title);
	}
	
	public void setHintStr(String hintStr){
		dialog_popup_edt.setHint(hintStr);
	}
	
	public void setRemarkStr(String remarkStr){
		// For a null or empty remark the field stays empty and shows a hint chosen by mode: mode 0
		// says there is no remark, and mode 1 asks for one.
		if(remarkStr==null||remarkStr.equals("")){
			if(type == 0){
				dialog_popup_edt.setHint("无备注信息");
			}else if(type == 1){
				dialog_popup_edt.setHint("请输入备注信息");
			}
		}
		else{
			// Otherwise the text is filled in and the cursor is put after the last character, for
			// example at index 3 for "abc".
			dialog_popup_edt.setText(remarkStr);
			dialog_popup_edt.setSelection(
					dialog_popup_edt.getText().length());
		}
	}
	
public interface setCancelBtnListener{
		
		public void setCancelClick(View v);
		
	}
	
	public interface setAffirmBtnListener{
		
		public void setAffirmClick(View v);
	
	}
	
	public interface setIsAffirmBtnListener{
		
		public void setIsAffirmClick(View v);
	
	}
	
	private setCancelBtnListener mCancelBtnListener;
	
	private setAffirmBtnListener mAffirmBtnListener;
	
	private setIsAffirmBtnListener mIsAffirmBtnListener;
	
	public void setCancelBtnListener (setCancelBtnListener cancelBtnListener){
		mCancelBtnListener=cancelBtnListener;
	}
	
	public void setAffirmBtnListener (setAffirmBtnListener affirmBtnListener){
		mAffirmBtnListener=affirmBtnListener;	
	}
	
	/**
	 * INVISIBLE hides the button row but keeps its space in the layout, while the isAffirm button
	 * is made visible before the listener is stored.
	 */
	public void setIsAffirmBtnListener(setIsAffirmBtnListener isAffirmBtnListener){
		layout.setVisibility(View.INVISIBLE);
		dialog_popup_isAffirm.setVisibility(View.VISIBLE);
		mIsAffirmBtnListener=isAffirmBtnListener;
	}
	
	/**
	 * Returns the field's current text, which is an empty string when nothing has been entered.
	 */
	public String getDialogPopupMarketEdt(){
		return dialog_popup_edt.getText().toString();
	}
	
	/**
	 * 让输入框获取焦点并弹出软键盘
	 * @param activity
	 *     上下文 activity
	 * @param editText
	 *     输入文本的 EditText
	 */
	public void showSoftInputFromWindow(Activity activity,EditText editText) {
		// The view is made focusable before requestFocus because Android does not give focus to a
		// non-focusable view; the method works on whatever activity and field are passed.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		InputMethodManager  inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window mode on the next line then asks for the keyboard to stay visible for that activity.
		inputManager.showSoftInput(editText,InputMethodManager.SHOW_IMPLICIT);
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);  
	}
	
	
	/**
	 * Maps Gravity.NO_GRAVITY to Gravity.CENTER; anything else passes through.
	 */
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity==Gravity.NO_GRAVITY?Gravity.CENTER:gravity, x, y);
	}
	
	
}
