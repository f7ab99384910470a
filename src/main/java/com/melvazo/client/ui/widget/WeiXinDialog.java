/*
 * Shows a titled dialog offering two options, built from the popuwindow_weixin_menu layout. The
 * constructor creates and shows an AlertDialog at once and then replaces its content with the
 * inflated view, so the dialog is already visible when callers use the setters for texts and
 * listeners. A tap on either option forwards the tapped view to the matching listener interface,
 * which has to be set before the user taps. A touch that lands outside the bounds of pop_layouts
 * closes the dialog, and dismiss closes it on demand.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvazo.client.R;

public class WeiXinDialog {
	private Context context;
	private OnFirstItemClick mSetOnFirstItemClick;
	private OnSecondItemClick mSetOnSecondItemClick;
	private AlertDialog mAlertDialog;
	private View dialogView;
	private TextView popupwindow_title, dialog_first_txt, dialog_second_txt;
	private LinearLayout pop_layouts;

	public WeiXinDialog(Context context) {
		this.context = context;
		// The dialog is shown before its window content is replaced, since AlertDialog installs
		// its own layout when first shown and would otherwise override dialogView.
		mAlertDialog = new AlertDialog.Builder(context).create();
		mAlertDialog.show();
		dialogView = LayoutInflater.from(context).inflate(
				R.layout.popuwindow_weixin_menu, null);
		mAlertDialog.getWindow().setContentView(dialogView);
		popupwindow_title = (TextView) dialogView
				.findViewById(R.id.popupwindow_title);
		dialog_second_txt = (TextView) dialogView
				.findViewById(R.id.popupwindow_weixin_circle);
		dialog_first_txt = (TextView) dialogView
				.findViewById(R.id.popupwindow_weixin_friend);
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the soft keyboard, and
		// the mode asks for the keyboard to be shown.
		mAlertDialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		mAlertDialog.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		// A transparent window background leaves only the inflated layout visible.
		mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog_first_txt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mSetOnFirstItemClick.OnFirstItemClickListener(v);
			}
		});
		dialog_second_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSetOnSecondItemClick.OnSecondItemClickListener(v);
			}
		});
		pop_layouts = (LinearLayout) dialogView.findViewById(R.id.pop_layouts);
		// dismiss the dialog when a touch lands outside the menu layout
		dialogView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// These bounds are relative to the parent of pop_layouts, while event x and y are
				// relative to dialogView, so the test is exact only when dialogView is that
				// parent.
				int height = pop_layouts.getTop();
				int left = pop_layouts.getLeft();
				int right = pop_layouts.getRight();
				int bottom = pop_layouts.getBottom();
				int y = (int) event.getY();
				int x = (int) event.getX();
				// DOWN and UP run the same test, so the dialog closes on the press itself, and one
				// axis out of range is enough: a tap above the top edge dismisses even when x lies
				// between left and right.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height || y > bottom) {
						mAlertDialog.dismiss();
					}
					if (x < left || x > right) {
						mAlertDialog.dismiss();
					}
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (y < height || y > bottom) {
						mAlertDialog.dismiss();
					}
					if (x < left || x > right) {
						mAlertDialog.dismiss();
					}
				}
				// Returning false leaves the event unconsumed.
				return false;
			}
		});
		// Runs after the earlier flag and mode calls, so the final state has FLAG_NOT_FOCUSABLE
		// cleared as well and SOFT_INPUT_STATE_VISIBLE as the mode.
		mAlertDialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		mAlertDialog.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	/**
	 * Takes effect on the visible dialog, because the constructor has already shown it.
	 */
	public void setFirstItemTxt(String firstItemTxt) {
		dialog_first_txt.setText(firstItemTxt);
	}

	public void setSecondItemTxt(String SecondItemTxt) {
		dialog_second_txt.setText(SecondItemTxt);
	}

	public void setTitle(String title) {
		popupwindow_title.setText(title);
	}

	public void setOnFirstItemClick(OnFirstItemClick setOnFirstItemClick) {
		this.mSetOnFirstItemClick = setOnFirstItemClick;
	}

	public void setOnSecondItemClick(OnSecondItemClick setOnSecondItemClick) {
		this.mSetOnSecondItemClick = setOnSecondItemClick;
	}

	/**
	 * Callback for a tap on the first option; it receives the tapped TextView.
	 */
	public interface OnFirstItemClick {
		public void OnFirstItemClickListener(View view);
	}

	public interface OnSecondItemClick {
		public void OnSecondItemClickListener(View view);
	}

	public void dismiss() {
		mAlertDialog.dismiss();
	}

}
