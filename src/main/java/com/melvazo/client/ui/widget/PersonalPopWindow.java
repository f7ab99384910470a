/*
 * Builds a full-width input popup with a title, one text field and three buttons. The field's
 * hint, input type and validation depend on an integer type fixed at construction. Each button
 * click is forwarded to a listener the caller registers, and the popup never dismisses itself on a
 * click. Registering the is-affirm listener switches the popup to a single-button mode. Callers
 * read the entered text through getDialogPopupMarketEdt, which shows a toast and returns null when
 * the text fails the check for its type.
 */
package com.melvazo.client.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.SpannableString;
import android.view.Gravity;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.util.ToastUtils;

public class PersonalPopWindow extends PopupWindow{
	
	private View mMenuView;
	private Context context;
	private TextView dialog_popup_title;
	private Button dialog_popup_affirm;
	private Button dialog_popup_isAffirm;
	private Button dialog_popup_cancel;
	private EditText dialog_popup_edt;
	/**
	 * Fixed once the constructor runs, since no setter exists; it drives both setTextInPutType and
	 * the checks in getDialogPopupMarketEdt.
	 */
	private int type = 0;
	public PersonalPopWindow(Context context,String AffirmTxt,int Types) {
			super(context); 
			this.context = context; 
			// 获取窗口的布局 
			mMenuView = LayoutInflater.from(context).inflate(R.layout.personal_popwindow, null); 
			// 获取窗口布局中的控件ID 
			dialog_popup_title = (TextView) mMenuView.findViewById(R.id.dialog_popup_title); 
			dialog_popup_affirm = (Button) mMenuView.findViewById(R.id.dialog_popup_affirm);
			dialog_popup_cancel = (Button) mMenuView.findViewById(R.id.dialog_popup_cancel);
			dialog_popup_isAffirm = (Button) mMenuView.findViewById(R.id.dialog_popup_isAffirm); 
			dialog_popup_edt = (EditText) mMenuView.findViewById(R.id.dialog_popup_edt);
			// A null text keeps whatever label the layout gives the affirm button.
			if(AffirmTxt != null){
				dialog_popup_affirm.setText(AffirmTxt);
			}
			type = Types;
			// 设置弹出窗口的视图 
			this.setContentView(mMenuView); 
			// 设置弹出窗口的尺寸 
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); 
			this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); 
			// 设置弹出窗口可获取焦点 
			this.setFocusable(true); 
			//加载动画
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_alpha_shade);
			// Attached rather than started, so the fade plays when the content view is first
			// drawn.
			mMenuView.setAnimation(animation);
			
			//代表半透明颜色
			ColorDrawable dw = new ColorDrawable(Color.argb(100, 0, 0, 0)); 
			// 设置弹出窗口的背景 
			this.setBackgroundDrawable(dw); 
			// 为弹出窗口主布局设置触摸监听 
			mMenuView.setOnTouchListener(new View.OnTouchListener() { 
			@Override 
			public boolean onTouch(View v, MotionEvent event) { 
				return false; 
			} 
		});
		dialog_popup_affirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// mAffirmBtnListener is null until setAffirmBtnListener is called, so it must be
				// registered before this button can be clicked.
				mAffirmBtnListener.setAffirmClick(v);
			}
		});

		dialog_popup_isAffirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Needs setIsAffirmBtnListener to have been called first, which is also what makes
				// this button visible.
				mIsAffirmBtnListener.setIsAffirmClick(v);
			}
		});


		dialog_popup_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Needs setCancelBtnListener to have been called before the button is clicked.
				mCancelBtnListener.setCancelClick(v);
			}
		});


		// The popup is never showing while its constructor runs, so isShowing() is false here and
		// this keyboard-hide request is made for every new popup.
		if (!isShowing()) {
			InputMethodManager imm=(InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(dialog_popup_edt.getWindowToken(), 0);
		}
		
		this.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// Runs after dismissal and attaches a fade-out animation to the content view.
				Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_alpha_dismiss);
				mMenuView.setAnimation(animation);
			}
		});
		// Called last because it reads type and the edit field, both set above.
		setTextInPutType();
	}
	private void setTextInPutType(){
		// Only type 0 gets the phone keypad; type 5 uses masked password input, all other types plain text input.
		if(type == 0){
			SpannableString s = new SpannableString("输入不大于20位手机号");
			dialog_popup_edt.setHint(s);
			dialog_popup_edt.setInputType(InputType.TYPE_CLASS_PHONE);
			
		}else if(type == 1){
			SpannableString s = new SpannableString("输入修改昵称");
			dialog_popup_edt.setHint(s);
			dialog_popup_edt.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		else if(type == 2){
			SpannableString s = new SpannableString("输入ip");
			dialog_popup_edt.setHint(s);
			dialog_popup_edt.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		else if(type == 3){
			SpannableString s = new SpannableString("请输入拒绝理由");
			dialog_popup_edt.setHint(s);
			dialog_popup_edt.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		else if(type == 4){
			SpannableString s = new SpannableString("请输入用户账号");
			dialog_popup_edt.setHint(s);
			dialog_popup_edt.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		else if(type == 5){
			SpannableString s = new SpannableString("请输入原密码");
			dialog_popup_edt.setHint(s);
			dialog_popup_edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}else if(type == 6){
			SpannableString s = new SpannableString("请输入微信号");
			dialog_popup_edt.setHint(s);
			dialog_popup_edt.setInputType(InputType.TYPE_CLASS_TEXT);
		}else if(type == 7){
			SpannableString s = new SpannableString("请输入分享码");
			dialog_popup_edt.setHint(s);
			dialog_popup_edt.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		else{
			// Type values outside 0 to 7, negatives included, fall through to this generic hint
			// with plain text input.
			SpannableString s = new SpannableString("请输入内容");
			dialog_popup_edt.setHint(s);
			dialog_popup_edt.setInputType(InputType.TYPE_CLASS_TEXT);
		}
	}
	public void setTitle(String str){
		dialog_popup_title.setText(str);
	}

	/**
	 * Stays null until setCancelBtnListener is called, as the other two listener fields do until
	 * their setters run.
	 */
	private setCancelBtnListener mCancelBtnListener;
	
	public interface setCancelBtnListener {
		public void setCancelClick(View v);
	}
	
	public void setCancelBtnListener(setCancelBtnListener CancelBtnListener){
		mCancelBtnListener = CancelBtnListener;
	}
	
	private setAffirmBtnListener mAffirmBtnListener;
	
	public interface setAffirmBtnListener {
		public void setAffirmClick(View v);
	}
	
	public void setAffirmBtnListener(setAffirmBtnListener AffirmBtnListener){
		mAffirmBtnListener = AffirmBtnListener;
	}
	
	

	private setIsAffirmBtnListener mIsAffirmBtnListener;
	
	public interface setIsAffirmBtnListener {
		public void setIsAffirmClick(View v);
	}
	/**
	 * Hides the affirm and cancel buttons and shows the is-affirm one, so only that button can be
	 * clicked afterwards; no method here makes the other two visible again.
	 */
	public void setIsAffirmBtnListener(setIsAffirmBtnListener isAffirmBtnListener){
		dialog_popup_cancel.setVisibility(View.GONE);
		dialog_popup_affirm.setVisibility(View.GONE);
		dialog_popup_isAffirm.setVisibility(View.VISIBLE);
		mIsAffirmBtnListener = isAffirmBtnListener;
	}
	
	public String getDialogPopupMarketEdt(){
		String str = dialog_popup_edt.getText().toString();
		if(type == 0){
			// Only types 0 and 1 are checked. For example, 21 characters under type 0, or an empty
			// field under type 1, shows a toast and returns null. An empty field under type 0, or
			// any text under other types, is returned unchanged.
			if(str.length() >20){
				ToastUtils.ToastShortInfo(context, "不能大于20位");
				str = null;
			}
		}else if(type == 1){
			if(str.length() <=0 ){
				ToastUtils.ToastShortInfo(context, "请输入正确的昵称");
				str = null;
			}
		}
		return str;
	}

	/**
	 * Acts on whichever EditText is passed in, not only this popup's field, and needs an Activity
	 * because it changes that activity's window mode.
	 */
	public void showSoftInputFromWindow(Activity activity, EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window mode below keeps the keyboard visible for the whole activity.
		inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	/**
	 * 设置窗口是中心显示还是落下显示
	 * parent 窗口的布局
	 * gravity  显示窗口在布局中的位置  如：Gravity.BOTTOM 窗口位于底端
	 * x   窗口显示x坐标
	 * y   窗口显示y坐标
	 */
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// A gravity of 0 becomes Gravity.CENTER; other gravities and both offsets are passed
		// through unchanged.
		int gravitys = gravity == 0 ? Gravity.CENTER : gravity; // 默认居中
		int xoff = x;
		int yoff = y;
		super.showAtLocation(parent, gravitys, xoff, yoff);
	}
}
