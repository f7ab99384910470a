/*
 * Shows a selection popup for one merchandise item, where the user picks options for its
 * specifications and then confirms. The constructor sends an asynchronous spec-list request with
 * callback code 204. Its result builds one row per spec and sends a parameter-list request per row
 * with code 206 plus the row index. Results with codes 206 and 207 fill the first and second rows
 * with radio buttons. Picking a button updates the public selection fields and the summary text,
 * which the host reads from its enter and all-button listeners.
 */
package com.melvazo.client.ui.vbusiness.vb.rs.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltezo.asn.merchandise.MdseParam;
import com.eltezo.asn.merchandise.MdseParamCondition;
import com.eltezo.asn.merchandise.MdseParamList;
import com.eltezo.asn.merchandise.MdseSpec;
import com.eltezo.asn.merchandise.MdseSpecCondition;
import com.eltezo.asn.merchandise.MdseSpecList;
import com.eltezo.asn.merchandise.MdseSpecType;
import com.eltezo.asn.report.DeputizeMarqueInventoryReport;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.datasource.IMCPMdseParameter;
import com.melvazo.client.datasource.IMCPMdseSpecific;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.widget.FlowRadioGroups;
import com.melvazo.client.ui.widget.LoadImageView;

import java.math.BigInteger;

/**
 * Results arrive on the handler, so every view these callbacks touch must already be inflated in
 * the constructor before any request is sent.
 */
public class SelectPopupRSDetails extends PopupWindow {

	private View mMenuView;
	/**
	 * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
	 * that builds the popup, and all response callbacks run there.
	 */
	private SelectPopupWindowHandler handler = new SelectPopupWindowHandler();
	public onAllBtnListener mOnAllBtnListener;
	public boolean isCheckedColor = false;
	public boolean isCheckedSize = false;
	
	class SelectPopupWindowHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only remote-process results are handled, and they are routed by callback code; any
			// other code, including 208 for a third spec row, is ignored.
			switch (msg.what) {
			case SKMessageKey.REMOTE_PROCESS_HANDLED:
				SKMessageResponder response = (SKMessageResponder) msg.obj;
				switch (response.m_iCallbackCode) {
				case 204:
					selectpopupMdseSpecHandlerResult(response);
					break;
				case 206:
					selectpopupMdseParamListHandlerResultC(response);
					break;
				case 207:
					selectpopupMdseParamListHandlerResultS(response);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
	}

	public static int showNumber = 1;
	private Context context;
	private RadioButton radioBtn;
	private RadioButton radioBtnChecked;
	private RadioButton radioBtnColorChecked; 
	public BigInteger imdse;
	/**
	 * Starts as a generic prompt, becomes a prompt built from the first spec's name once specs
	 * load, then becomes the chosen option's text; it is the left half of the summary line.
	 */
	public String colorCheckedStr;
	public String sizeCheckedStr;
	private LinearLayout popupWindow_isShow;
	private Button popupWindow_enter_btn;
	private Button popuWindow_dismiss;
	private View itemView;
	private TextView popupWindow_choose_txt;
	private LoadImageView popupwindow_imageIcon;
	public DeputizeMarqueInventoryReport report;
	public int iQuantity = 1;

	public MdseParam mdseParamColor;
	public MdseParam mdseParamSize;
	public MdseSpec mdseSpecColor;
	public MdseSpec mdseSpecSize;
	/**
	 * When this is 1, the first option of the first spec becomes the default mdseParamColor as
	 * soon as its parameters arrive, even before the user taps anything.
	 */
	public int iCart = 1;
	
	public onEnterBtnListener mOnEnterBtnListener;
	private final Button popupWindow_all_txt;

	public SelectPopupRSDetails(Context context, BigInteger imdse) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.select_popup_rs_details, null);
		this.context = context;
		this.imdse = imdse;
		this.colorCheckedStr = "请选择颜色";
		this.sizeCheckedStr = "请选择尺码";
		popuWindow_dismiss = (Button) mMenuView.findViewById(R.id.popupWindow_dismiss);
		popuWindow_dismiss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		popupWindow_choose_txt = (TextView) mMenuView.findViewById(R.id.popupWindow_choose_txt);
		popupwindow_imageIcon = (LoadImageView) mMenuView.findViewById(R.id.popupwindow_imageIcon);
		popupWindow_isShow =  (LinearLayout) mMenuView.findViewById(R.id.popupWindow_isShow_view);
		popupWindow_all_txt = (Button)mMenuView.findViewById(R.id.popupWindow_all_txt);
		// This must run before the enter button's click listener is attached further down, because
		// it is what assigns popupWindow_enter_btn.
		setButtonClick();
		setViewData(imdse);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(Color.argb(100, 0, 0, 0));
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches above the top of pop_layout, meaning the dimmed area, dismiss the popup
				// on ACTION_UP; returning true consumes every touch on the root view.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		popupWindow_enter_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The host must call setOnEnterBtnListener before this button is clicked, because
				// the field is dereferenced directly.
				mOnEnterBtnListener.onEnterBtnClick(v);

			}
		});
		popupWindow_all_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Like the enter button, this needs setOnAllBtnListener to have been called first.
				mOnAllBtnListener.onAllBtnClick(v);

			}
		});
	}

	/**
	 * Requests the normal-type specs of the given merchandise; the reply comes back through the
	 * handler with code 204.
	 */
	private void setViewData(BigInteger imdse) {
		MdseSpecCondition condition = new MdseSpecCondition();
		condition.piMdse = imdse;
		condition.piType = new MdseSpecType(MdseSpecType.INORMAL);
		IMCPMdseSpecific.list(condition, handler, 204);
	}
	

	private void setButtonClick() {
		popupWindow_enter_btn = (Button) mMenuView.findViewById(R.id.popupWindow_enter_btn);
		popupWindow_enter_btn.setText("确认");
	}

	public interface onEnterBtnListener  {
		void onEnterBtnClick(View v);
	}
	
	public void setOnEnterBtnListener(onEnterBtnListener  onEnterBtnListener) {
		mOnEnterBtnListener = onEnterBtnListener;
	}
	
	private void selectpopupMdseSpecHandlerResult(SKMessageResponder response) {
		MdseSpecList speclist = (MdseSpecList) response.m_Response;
		// An empty spec list only shows an error toast, and the rows stay as they were.
		if (speclist.size() != 0) {
			itemView = null;
			// Rows are rebuilt from scratch so that row index i lines up with callback code 206 +
			// i. This is why the 206 handler reads child 0 and the 207 handler reads child 1.
			popupWindow_isShow.removeAllViews();
			for (int i = 0; i < speclist.size(); ++i) {
				itemView = LayoutInflater.from(this.context).inflate(R.layout.popuwindow_view, null);
				popupWindow_isShow.addView(itemView, i);
				popupWindow_isShow.requestDisallowInterceptTouchEvent(true);
				MdseSpec spec = (MdseSpec) speclist.get(i);
				TextView textView = (TextView) itemView.findViewById(R.id.view_type);
						textView.setText(new String(spec.strName));
						MdseParamCondition condition = new MdseParamCondition();
						condition.piSpec = spec.header.iSpec;
						condition.piMdse = spec.header.iMdse;
						// 第一个规格回调206（颜色），第二个回调207（尺码）
						IMCPMdseParameter.list(condition, handler, 206 + i);
						itemView = null;
						if (i == 0) {
							// Each row's prompt is built from its spec name and becomes the
							// default text on its side of the summary line.
							this.colorCheckedStr = "请选择" +  new String(spec.strName);
						}else {
							this.sizeCheckedStr = "请选择" +  new String(spec.strName);
						}
					}
			mdseSpecColor = (MdseSpec)speclist.get(0);
			// With a single spec, the second spec is null and no 207 request is made.
			mdseSpecSize = speclist.size() > 1 ? (MdseSpec)speclist.get(1) : null;
		} else {
			MyToast.getInstence().showErrorToast("获取数据异常！");
		}
	}

	private void selectpopupMdseParamListHandlerResultC(SKMessageResponder response) {
		MdseParamList params = (MdseParamList) response.m_Response;
		// Picks a default parameter only when iCart is 1 and the list is non-empty; no radio
		// button is checked to match it.
		if(iCart == 1 && params.size() != 0) {
			mdseParamColor = (MdseParam) params.get(0);
		}
		// Row 0 holds the first spec, so its option group is filled here.
		FlowRadioGroups  view_info = (FlowRadioGroups)popupWindow_isShow.getChildAt(0).findViewById(R.id.view_type_info);
		if (view_info.getChildCount() != 0) {
			for(int j=0; j < view_info.getChildCount();j++) {
				view_info.removeViewAt(j);
			}
		}
		if (params.size() != 0) {
			for (int i = 0; i < params.size(); ++i) {
				MdseParam param = (MdseParam) params.get(i);
				
				WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
				int baseX = (wm.getDefaultDisplay().getWidth());  
				@SuppressWarnings("unused")
				int baseY = (wm.getDefaultDisplay().getHeight());
				String strParam  = new String(param.value.strValue);
				int paramLength = strParam.length();
				int layoutwidth;
				// Long labels get wider buttons. At 12 characters, 25 / 12 = 2, so on a 1080-pixel
				// display the width is 540. From 26 characters on, the divisor is clamped to 1,
				// which gives full width.
				if(paramLength >= 10) {
					int widthDivisor = Math.max(1, 25 / paramLength);
					layoutwidth = baseX / widthDivisor;
				} else {
					// Short labels divide 15 by their length. For example, 3 characters give 15 /
					// 3 = 5, so the button is 1080 / 5 = 216 pixels wide. Zero-length labels are
					// clamped to a divisor of 15.
					int widthDivisor = 15 / Math.max(1, paramLength);
					layoutwidth = baseX / widthDivisor;
					if (layoutwidth > baseX) { 
						layoutwidth = baseX / 2;
					}
				}
				// The height is always one fifteenth of the display width, which is 72 pixels on a
				// 1080-pixel display.
				RadioGroup.LayoutParams layoutParams1 = new RadioGroup.LayoutParams(layoutwidth, baseX / 15);
				layoutParams1.height = baseX / 15;
				layoutParams1.width = layoutwidth;
				layoutParams1.setMargins(10, 10, 10, 10);
				
				radioBtn = new RadioButton(this.context);
				 radioBtn.setLayoutParams(layoutParams1);
				 radioBtn.setBackgroundResource(R.drawable.popup_selector_radiobtn); // 选中的显示图片，没有选中的不显示
				 radioBtn.setButtonDrawable(0); // 隐藏掉选项前默认的小图标
				 radioBtn.setGravity(Gravity.CENTER);
				 radioBtn.setTextColor(this.context.getResources()
							.getColorStateList(R.color.radiobtn_slector_txt_color));

				view_info.addView(radioBtn, i);
				view_info.requestDisallowInterceptTouchEvent(true);
				radioBtn.setText(strParam);
			}
				// The listener captures this list, so a later 206 result installs a new listener
				// bound to its own list.
				final MdseParamList finalParams = params;
				view_info.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					isCheckedColor =true;
					int radioButtonId = group.getCheckedRadioButtonId();
					//根据ID获取RadioButton的实例
					radioBtnColorChecked = (RadioButton)group.findViewById(radioButtonId);
								colorCheckedStr = radioBtnColorChecked.getText().toString();
								popupWindow_choose_txt.setText(colorCheckedStr + "/" + sizeCheckedStr);
						// Buttons were added in list order at index i, so the checked button's
						// child index is also its position in the parameter list.
						int x = group.indexOfChild(group.findViewById(checkedId));
						mdseParamColor = (MdseParam)finalParams.get(x);
				}
			});
		} 
	}
	
	/**
	 * Fills the second row's option group; row 1 exists only when the spec result had at least two
	 * entries.
	 */
	private void selectpopupMdseParamListHandlerResultS(SKMessageResponder response) {
		final MdseParamList params = (MdseParamList) response.m_Response;
		FlowRadioGroups  view_infos = (FlowRadioGroups)popupWindow_isShow.getChildAt(1).findViewById(R.id.view_type_info);
		view_infos.removeAllViews();
		if (params.size() != 0) {
			for (int i = 0; i < params.size(); ++i) {
				MdseParam param = (MdseParam) params.get(i);
				
				WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
				int baseX = (wm.getDefaultDisplay().getWidth());  
				@SuppressWarnings("unused")
				int baseY = (wm.getDefaultDisplay().getHeight()); 
				String strParam  = new String(param.value.strValue);
				int length = strParam.length();
				
				// Labels shorter than 3 characters are padded to 3 for sizing. A 3-character label
				// gives 20 / 3 = 6, so the width is 1080 / 6 = 180. A 10-character label gives a
				// divisor of 2, so the width is 540. At 21 or more characters the divisor is
				// clamped to 1, which gives full width.
				if(length < 3) {
					length = 3;
				}
				RadioGroup.LayoutParams layoutParams1 = new RadioGroup.LayoutParams(baseX / Math.max(1, 20 / length), baseX / 15);
				layoutParams1.height = baseX / 15;
				layoutParams1.width = baseX / Math.max(1, 20 / length);
				layoutParams1.setMargins(10, 20, 10, 10);
				radioBtn = new RadioButton(this.context);
				radioBtn.setButtonDrawable(0); // 隐藏掉选项前默认的小图标
				radioBtn.setLayoutParams(layoutParams1);
				radioBtn.setBackgroundResource(R.drawable.popup_selector_radiobtn); // 选中的显示图片，没有选中的不显示
				radioBtn.setTextColor(this.context.getResources()
						.getColorStateList(R.color.radiobtn_slector_txt_color));
				radioBtn.setGravity(Gravity.CENTER);

				view_infos.addView(radioBtn, i);
				view_infos.requestDisallowInterceptTouchEvent(true);
				radioBtn.setText(strParam);				
			}
				view_infos.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						isCheckedSize = true;
						radioBtnChecked = (RadioButton)group.findViewById(checkedId);
						sizeCheckedStr = radioBtnChecked.getText().toString();
							popupWindow_choose_txt.setText(colorCheckedStr + "/" + sizeCheckedStr);
						int x = group.indexOfChild(group.findViewById(checkedId));
						// The index maps back to the parameter list for the same reason as in the
						// first row: the buttons were added in list order.
						mdseParamSize = (MdseParam)params.get(x);
					}
				});
		} 
	}
	
	/**
	 * Callback for the popup's second action button; the popup passes the clicked view and leaves
	 * the handling to the host.
	 */
	public interface onAllBtnListener  {
		void onAllBtnClick(View v);
	}
	
	public void setOnAllBtnListener(onAllBtnListener  onallBtnListener) {
		mOnAllBtnListener = onallBtnListener;
	}
}
