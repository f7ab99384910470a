/*
 * Builds a full-width popup dialog from the dialog_popup_guide layout, with a title, an affirm
 * button, a cancel button and a third single button. A tap on any button is handed to the caller's
 * listener for that button. Calling setIsAffirmBtnListener switches the popup to single-button
 * mode. showAtLocation centres the popup when the caller passes gravity 0.
 */
package com.melvazo.client.ui.vteam.frump;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.MyApplication;

public class DialogPopupGuide extends PopupWindow {
	private View mMenuView;
	private TextView dialog_popup_title;
	private Button dialog_popup_affirm, dialog_popup_cancel,dialog_popup_isAffirm;

	private Context context;

	/**
	 * A null context falls back to MyApplication.mContext, and the layout is inflated from that
	 * context.
	 */
	public DialogPopupGuide(Context context, String AffirmTxt) {
		super(context);
		if (context == null) {
			this.context = MyApplication.mContext;
		} else {
			this.context = context;
		}

		LayoutInflater inflater = LayoutInflater.from(this.context);
		mMenuView = inflater.inflate(R.layout.dialog_popup_guide, null);
		dialog_popup_title = (TextView) mMenuView
				.findViewById(R.id.dialog_popup_title);
		dialog_popup_affirm = (Button) mMenuView
				.findViewById(R.id.dialog_popup_affirm);
		dialog_popup_cancel = (Button) mMenuView
				.findViewById(R.id.dialog_popup_cancel);
		dialog_popup_isAffirm = (Button) mMenuView
				.findViewById(R.id.dialog_popup_isAffirm);

		// A null or empty AffirmTxt keeps whatever label the layout gives the affirm button.
		if (AffirmTxt != null && !AffirmTxt.equals("")) {
			dialog_popup_affirm.setText(AffirmTxt);
		}

		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// 设置弹出窗体可点击
		this.setFocusable(true);

		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.view_alpha_shade);
		mMenuView.setAnimation(animation);

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(Color.argb(100,0,0,0));

		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// 不消费触摸事件
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		// Each click passes the tapped view straight to the listener stored by the matching
		// setter, so that setter must run before the user can tap the button.
		dialog_popup_affirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
	}

	public void setTitle(String title) {
		dialog_popup_title.setText(title);
	}

	public void setCancle(String cancle) {
		dialog_popup_cancel.setText(cancle);
	}

	/**
	 * All three listeners start null and are filled only by the setters below.
	 */
	private setCancelBtnListener mCancelBtnListener;
	private setAffirmBtnListener mAffirmBtnListener;
	private setIsAffirmBtnListener mIsAffirmBtnListener;


	public interface setCancelBtnListener {
		void setCancelClick(View v);
	}

	public interface setAffirmBtnListener {
		void setAffirmClick(View v);
	}

	public interface setIsAffirmBtnListener {
		void setIsAffirmClick(View v);
	}

	
	public void setCancelBtnListener(setCancelBtnListener cancelBtnListener) {
		this.mCancelBtnListener = cancelBtnListener;
	}

	public void setAffirmBtnListener(setAffirmBtnListener affirmBtnListener) {
		this.mAffirmBtnListener = affirmBtnListener;
	}
	
	/**
	 * Hides affirm and cancel and shows the single button, so after this call only
	 * mIsAffirmBtnListener can be reached; nothing in this class shows the other two buttons
	 * again.
	 */
	public void setIsAffirmBtnListener(setIsAffirmBtnListener isAffirmBtnListener) {
		dialog_popup_cancel.setVisibility(View.GONE);
		dialog_popup_affirm.setVisibility(View.GONE);
		dialog_popup_isAffirm.setVisibility(View.VISIBLE);
		this.mIsAffirmBtnListener = isAffirmBtnListener;
	}


	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// Gravity 0 is Gravity.NO_GRAVITY, so a caller passing 0 gets a centred popup instead.
		if (gravity == 0) {
			gravity = Gravity.CENTER;
		}

		super.showAtLocation(parent, gravity, x, y);
	}

}
