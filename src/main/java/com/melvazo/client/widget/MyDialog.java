/*
 * Wraps an AlertDialog with a custom layout that shows a title, a message, and either a row of two
 * buttons or a single lone button. The constructor shows the dialog at once, then inflates the
 * content, caches its views and wires the button clicks to listener fields that stay null until
 * set. Setting the positive or negative listener switches to the two-button row, and setting the
 * lone listener switches to the single button, so the last of these setters called decides which
 * appears. Button clicks do not close the dialog, so callers call dimiss themselves.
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

public class MyDialog {

	private Context context;
	public AlertDialog mAlertDialog;

	private LinearLayout dialogTitleLayout, dialogBtnLL;
	private TextView dialogTitleTxt, dialogMessageTxt;
	private Button dialogPositiveBtn, dialogNegativeBtn, dialogAlonePositiveBtn;

	private View dialogView;

	private OnPositiveListener mOnPositiveListener;
	private OnNegativeListenr mOnNegativeListenr;
	private OnAlonePositiveListener mOnAlonePositiveListener;


	public MyDialog(Context context) {
		super();
		this.context = context;
		initCreate();
		initView();
		setOnBtnListener();

	}

	private void initCreate() {
		mAlertDialog = new AlertDialog.Builder(context).create();
		// show() comes first because the dialog installs its own default content when first shown,
		// which would replace window content set before that.
		mAlertDialog.show();
		dialogView = LayoutInflater.from(context).inflate(R.layout.my_dialog, null);
		mAlertDialog.getWindow().setContentView(dialogView);
		// Clearing this flag lets views in the custom content take input-method focus.
		mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		mAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 始终隐藏软键盘
		// A transparent color drawable removes the default window background, so only the layout's
		// own shape is visible.
		mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));// 圆角
		// Outside touches no longer dismiss the dialog, but the back key still does unless
		// setOnkey(true) is used.
		mAlertDialog.setCanceledOnTouchOutside(false);
	}

	private void initView() {
		dialogTitleLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_title_layout);
		dialogBtnLL = (LinearLayout) dialogView.findViewById(R.id.dialog_btn_ll);

		dialogTitleTxt = (TextView) dialogView.findViewById(R.id.dialog_title_txt);
		dialogMessageTxt = (TextView) dialogView.findViewById(R.id.dialog_message_txt);

		dialogPositiveBtn = (Button) dialogView.findViewById(R.id.dialog_positive_btn);
		dialogNegativeBtn = (Button) dialogView.findViewById(R.id.dialog_negative_btn);

		dialogAlonePositiveBtn = (Button) dialogView.findViewById(R.id.dialog_alone_positive_btn);
	}

	private void setOnBtnListener() {
		dialogPositiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnPositiveListener != null)
					mOnPositiveListener.onPositiveClick(v);
			}
		});
		dialogNegativeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnNegativeListenr != null)
					mOnNegativeListenr.onNegativeClick(v);
			}
		});

		dialogAlonePositiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnAlonePositiveListener != null)
					mOnAlonePositiveListener.onAlonePositiveClick(v);
			}
		});
		// Returning false for every key keeps the dialog's default key handling, back dismissal
		// included.
		mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return false;
			}
		});
	}

	/**
	 * 设置标题(当没标题的时候需要去除标题布局)
	 */
	public void setDialogTitle(String strTitle) {
		// An empty title leaves the title layout's visibility as the layout file sets it.
		if (!TextUtils.isEmpty(strTitle)) {
			dialogTitleLayout.setVisibility(View.VISIBLE);
			dialogTitleTxt.setText(strTitle);
		}
	}

	/**
	 * 设置消息
	 */
	public void setDialogMessage(String strMessage) {
		// A null or empty message leaves the current message text unchanged.
		if (!TextUtils.isEmpty(strMessage)) {
			dialogMessageTxt.setText(strMessage);
		}
	}

	/**
	 * 设置消息文字对齐方式
	 */
	public void setDialogMessageGravity(int gravityType) {
		dialogMessageTxt.setGravity(gravityType);
	}

	/**
	 * 设置消息颜色
	 * 
	 * @param color
	 *            需要设置的颜色
	 */
	public void setDialogMessageColor(int color) {
		dialogMessageTxt.setTextColor(color);
	}

	/**
	 * 设置按钮背景
	 * 
	 * @param color
	 *            需要设置的颜色
	 */
	public void setAloneBackgroundColor(int color) {
		dialogAlonePositiveBtn.setBackgroundColor(color);
	}

	/**
	 * 设置按钮文字颜色
	 * 
	 * @param color
	 *            需要设置的颜色
	 */
	public void setAloneTextColor(int color) {
		dialogAlonePositiveBtn.setTextColor(color);
	}

	/**
	 * 设置按钮样式
	 * 
	 * @param type
	 *            按钮类型
	 */
	public void setDialogBtnType(int type) {
		// Only type 1 changes anything: it makes the text of all three buttons blue and gives the
		// positive button a selector background.
		switch (type) {
		case 0:
			break;
		case 1:
			dialogAlonePositiveBtn.setTextColor(getColor(context, R.color.blue));
			dialogNegativeBtn.setTextColor(getColor(context, R.color.blue));
			dialogPositiveBtn.setTextColor(getColor(context, R.color.blue));
			dialogPositiveBtn.setBackgroundResource(R.drawable.selector_dialog_pop_btns);

			break;

		default:
			break;
		}
	}

	/**
	 * From API 23 the color comes from ContextCompat; earlier levels use Resources.getColor(int).
	 */
	public int getColor(Context context, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return ContextCompat.getColor(context, color);
		} else {
			return context.getResources().getColor(color);
		}
	}

	/**
	 * A null context counts as finishing, and a context that is not an Activity never does.
	 */
	public Boolean isActivityFinishing() {
		if (context == null) {
			return true;
		}
		if (context instanceof Activity) {
			return ((Activity) context).isFinishing();
		}
		return false;
	}

	public void isDialogDismiss() {
		if (mAlertDialog != null && !mAlertDialog.isShowing()) {
			
		}
	}

	public boolean isShowing(){
		return mAlertDialog.isShowing();
	}

	/**
	 * 关闭Dialog
	 * 
	 */
	public void dimiss() {
		mAlertDialog.dismiss();
	}

	/**
	 * 设置返回键监听事件
	 */
	public void setOnkey(final boolean isBack) {
		// Applies only while the dialog is showing, which holds from construction until it is
		// dismissed. For back, true consumes the key and keeps the dialog, and false lets back
		// dismiss it.
		if (mAlertDialog != null && mAlertDialog.isShowing()) {
			mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						return isBack;// true 拦截事件，false 不拦截
					}
					return false;
				}
			});
		}
	}

	/**
	 * 右边按钮回调
	 */
	public void setOnPositiveListener(String str, OnPositiveListener onPositiveListener) {
		// An empty label keeps the button's existing text; the two-button row is shown in either
		// case.
		if (!TextUtils.isEmpty(str)) {
			dialogPositiveBtn.setText(str);
		}
		isAloneBtn(false);
		this.mOnPositiveListener = onPositiveListener;
	}

	public interface OnPositiveListener {
		void onPositiveClick(View v);
	}

	/**
	 * 左边按钮回调
	 */
	public void setOnNegativeListenr(String str, OnNegativeListenr onNegativeListenr) {
		if (!TextUtils.isEmpty(str)) {
			dialogNegativeBtn.setText(str);
		}
		isAloneBtn(false);
		this.mOnNegativeListenr = onNegativeListenr;
	}

	public interface OnNegativeListenr {
		void onNegativeClick(View v);
	}

	/**
	 * 单个按钮回调
	 */
	public void setOnAlonePositiveListener(String str, OnAlonePositiveListener onAlonePositiveListener) {
		if (!TextUtils.isEmpty(str)) {
			dialogAlonePositiveBtn.setText(str);
		}
		isAloneBtn(true);
		this.mOnAlonePositiveListener = onAlonePositiveListener;
	}

	public interface OnAlonePositiveListener {
		void onAlonePositiveClick(View v);
	}

	/**
	 * 设置单个Button
	 * 
	 * @param isAlone
	 *            true:单个，false:两个
	 */
	private void isAloneBtn(boolean isAlone) {
		// Exactly one of the lone button and the two-button row is visible after each call.
		if (isAlone) {
			dialogAlonePositiveBtn.setVisibility(View.VISIBLE);
			dialogBtnLL.setVisibility(View.GONE);
		} else {
			dialogAlonePositiveBtn.setVisibility(View.GONE);
			dialogBtnLL.setVisibility(View.VISIBLE);
		}
	}
}
