/*
 * Builds and immediately shows an AlertDialog with a custom layout that holds two titles, two edit
 * fields and three text buttons. Callers fill in the titles and fields, read the fields back,
 * register one listener per button, and close the dialog with dimsiss. Registering the
 * single-button listener hides cancel and confirm and shows the lone button instead.
 */
package com.melvazo.client.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvazo.client.R;

/**
 * 市场企业使用的DialogUI
 */
public class MarketCompanyDialog {

	private AlertDialog mAlertDialog;

	private View dialogView;
	private LinearLayout pop_layouts;
	// 标题，标题说明
	private TextView dialog_popup_title, dialog_popup_title2;
	// 按钮，取消，确定
	private TextView dialog_popup_cancel, dialog_popup_affirm ,dialog_popup_isAffirm;
	// 公司的简称和Idoc码
	private EditText dialog_company_edt, dialog_idoc_edt;

	private Context context;

	public MarketCompanyDialog(Context context) {
		this.context = context;
		// 创建对话框
		mAlertDialog = new AlertDialog.Builder(context).create();
		// show() comes before setContentView because an AlertDialog installs its own content when
		// it is first shown, which would replace a view set earlier.
		mAlertDialog.show();
		dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_market_company, null);
		// 设置对话框布局
		mAlertDialog.getWindow().setContentView(dialogView);
		// AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own content has no text fields; clearing
		// it lets the custom EditTexts open the soft keyboard.
		mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// Asks for the keyboard to be shown as soon as the dialog appears.
		mAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		// A transparent window background lets only the inflated layout's own background show.
		mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Must run before the listeners below are attached, because the button fields stay null
		// until initView looks them up.
		initView();

		// 点击确定按钮
		dialog_popup_affirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Forwards the click to whatever was registered through setAffirmBtnListener.
				mAffirmBtnListener.setAffirmClick(v);

			}
		});

		// 只是点击确定按钮
		dialog_popup_isAffirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mIsAffirmBtnListener.setIsAffirmClick(v);
			}
		});

		// 点击取消按钮
		dialog_popup_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mCancelBtnListener.setCancelClick(v);
			}
		});
	}

	private void initView() {
		// 标题，标题说明
		dialog_popup_title = (TextView) dialogView.findViewById(R.id.dialog_popup_title);
		dialog_popup_title2 = (TextView) dialogView.findViewById(R.id.dialog_popup_title2);
		// 公司简称和ID码的内容
		dialog_company_edt = (EditText) dialogView.findViewById(R.id.dialog_company_edt);
		dialog_idoc_edt = (EditText) dialogView.findViewById(R.id.dialog_idoc_edt);
		// 按钮，确定按钮，取消按钮
		dialog_popup_affirm = (TextView) dialogView.findViewById(R.id.dialog_popup_affirm);
		dialog_popup_cancel = (TextView) dialogView.findViewById(R.id.dialog_popup_cancel);
		dialog_popup_isAffirm = (TextView) dialogView.findViewById(R.id.dialog_popup_isAffirm);
	}

	// 给标题赋值
	public void setTitle(String title) {
		dialog_popup_title.setText(title);
	}

	// 给标题的说明赋值
	public void setTitle2(String title) {
		dialog_popup_title2.setText(title);
	}

	/**
	 * Set by setCancelBtnListener and invoked from the cancel button's click handler.
	 */
	private PersonalPopWindow.setCancelBtnListener mCancelBtnListener;

	public static interface setCancelBtnListener {
		public void setCancelClick(View view);
	}

	public void setCancelBtnListener(PersonalPopWindow.setCancelBtnListener mCancelBtnListener) {
		this.mCancelBtnListener = mCancelBtnListener;
	}

	private PersonalPopWindow.setAffirmBtnListener mAffirmBtnListener;

	public static interface setAffirmBtnListener {
		public void setAffirmClick(View view);
	}

	public void setAffirmBtnListener(PersonalPopWindow.setAffirmBtnListener mAffirmBtnListener) {
		this.mAffirmBtnListener = mAffirmBtnListener;
	}
	
	private PersonalPopWindow.setIsAffirmBtnListener mIsAffirmBtnListener;
	
	public static interface setIsAffirmBtnListener{
		public void setIsAffirmClick(View view);
	}
	
	/**
	 * Switches the dialog to single-button mode: cancel and confirm are hidden and the lone button
	 * is shown, so call this only when that layout is wanted.
	 */
	public void setIsAffirmBtnListener(PersonalPopWindow.setIsAffirmBtnListener mIsAffirmBtnListener) {
		dialog_popup_cancel.setVisibility(View.GONE);
		dialog_popup_affirm.setVisibility(View.GONE);
		dialog_popup_isAffirm.setVisibility(View.VISIBLE);
		this.mIsAffirmBtnListener = mIsAffirmBtnListener;
	}

	public void setCompanyStr(String strCompany) {
		dialog_company_edt.setText(strCompany);
	}

	public void setCodeStr(String strCode) {
		dialog_idoc_edt.setText(strCode);
	}

	/**
	 * Returns the field's current text, including any edits the user has made since setCompanyStr.
	 */
	public String getCompanyEdtStr() {
		return dialog_company_edt.getText().toString();
	}

	public String getIdocEdtStr() {
		return dialog_idoc_edt.getText().toString();
	}

	/**
	 * Dismisses the underlying AlertDialog that the constructor showed.
	 */
	public void dimsiss() {
		mAlertDialog.dismiss();
	}

}
