/*
 * Shows a popup where the user picks a value for each of a merchandise's first two specs and a
 * quantity, then hands a different matching model to a listener. Construction sends a spec-list
 * request. The shared handler routes each reply by callback code. Code 204 builds one row per spec
 * and asks for the values of the first two specs (206, 207), which become radio buttons. Once both
 * rows have a checked button, two inventory requests (208 for the user, 209 for the superior
 * vendor) fill the stock labels. The confirm button checks the quantity, looks up the model for
 * the chosen values and passes it on only if it differs from report.marque.
 */
package com.melvazo.client.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseDeputize;
import com.eltezo.asn.express.ExpressAllCatalogueExt;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.MdseMarqueList;
import com.eltezo.asn.merchandise.MdseParam;
import com.eltezo.asn.merchandise.MdseParamCondition;
import com.eltezo.asn.merchandise.MdseParamList;
import com.eltezo.asn.merchandise.MdseSpec;
import com.eltezo.asn.merchandise.MdseSpecCondition;
import com.eltezo.asn.merchandise.MdseSpecList;
import com.eltezo.asn.merchandise.MdseSpecType;
import com.eltezo.asn.merchandise.MdseSpecValues;
import com.eltezo.asn.report.DeputizeMarqueInventoryReport;
import com.eltezo.asn.report.DeputizeMarqueInventoryReportCondition;
import com.eltezo.asn.report.DeputizeMarqueInventoryReportList;
import com.eltezo.asn.user.User;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPMarqueInventoryReport;
import com.melvazo.client.datasource.IMCPMdseParameter;
import com.melvazo.client.datasource.IMCPMdseSpecific;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.OrderChangeItemBean;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessMdseUtils;

import java.math.BigInteger;

/**
 * 选择颜色\尺码的popupWindow页面
 */
public class SelectExpressPopupWindow extends PopupWindow {
	/**
	 * Receives every remote reply for this window; dismiss() clears its message queue.
	 */
	private SelectPopupWindowHandler handler = new SelectPopupWindowHandler();
	private View mMenuView;
	private Button popuWindow_dismiss;
	private TextView popupWindow_limit_txt;
	private TextView popupWindow_choose_txt;
	private EditText popupWindow_showNumber_edt;
	private Button popupWindow_subtract_btn;
	private Button popupWindow_add_btn;
	/**
	 * Static, so the last parsed quantity is shared by every instance of this popup; the +/-
	 * handlers overwrite it from the text field before each use.
	 */
	public static int showNumber = 1;

	private LoadImageView popupwindow_imageIcon;
	private LinearLayout popupWindow_isShow;
	/**
	 * mdseSpecColor is set from the first spec in the 204 reply and mdseSpecSize from the second,
	 * if there is one; the Param fields hold the value currently checked in each row.
	 */
	public MdseSpec mdseSpecColor;
	public MdseSpec mdseSpecSize;
	public MdseParam mdseParamColor;
	public MdseParam mdseParamSize;
	/**
	 * Set only by the radio groups' listeners; both must be true before inventory is queried or
	 * confirm goes ahead.
	 */
	public boolean isCheckedColor = false;
	public boolean isCheckedSize = false;
	public int iQuantity = 1;
	/**
	 * While iCart is 1, the first-row value reply preselects its first entry into mdseParamColor.
	 */
	public int iCart = 1;
	private Button popupWindow_enter_btn;
	private View itemView;
	private Button popupWindow_addCart_btn;
	private RadioButton radioBtn;
	private RadioButton radioBtnChecked;
	private RadioButton radioBtnColorChecked;
	private Context context;
	public ExpressAllCatalogueExt report;
	/**
	 * Upper bound for the quantity, taken from report.catalogue.iQuantity; the add button and
	 * getiQuantity both check against it.
	 */
	private int number = 0;
	/**
	 * These start as resource prompts, become "请选择" plus the spec name after the 204 reply, then
	 * the label of the checked button; confirm shows them as warnings while a row is unchecked.
	 */
	public String colorCheckedStr;
	public String sizeCheckedStr;

	public SelectExpressPopupWindow(Context context,
			ExpressAllCatalogueExt report) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popuwindow_menu, null);

		this.context = context;
		this.report = report;

		colorCheckedStr = context.getString(R.string.choose_color);
		sizeCheckedStr = context.getString(R.string.choose_size);

		number = report.catalogue.iQuantity.intValue();

		popuWindow_dismiss = (Button) mMenuView
				.findViewById(R.id.popupWindow_dismiss);
		popuWindow_dismiss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dismiss();
			}
		});

		popupWindow_limit_txt = (TextView) mMenuView
				.findViewById(R.id.popupWindow_limit_txt);
		popupWindow_choose_txt = (TextView) mMenuView
				.findViewById(R.id.popupWindow_choose_txt);
		popupWindow_showNumber_edt = (EditText) mMenuView
				.findViewById(R.id.popupWindow_showNumber_edt);
		popupWindow_subtract_btn = (Button) mMenuView
				.findViewById(R.id.popupWindow_subtract_btn);
		popupWindow_add_btn = (Button) mMenuView
				.findViewById(R.id.popupWindow_add_btn);

		popupwindow_imageIcon = (LoadImageView) mMenuView
				.findViewById(R.id.popupwindow_imageIcon);
		popupWindow_isShow = (LinearLayout) mMenuView
				.findViewById(R.id.popupWindow_isShow_view);
		// All four calls use the views bound above, so they must follow the lookups; setViewData
		// only sends the request, and its reply later fills popupWindow_isShow.
		setShowNumber();
		setData();
		setViewData();
		setButtonClick();
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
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
				// The touch y is relative to mMenuView, so a release above pop_layout's top edge
				// is a tap on the translucent area outside the panel; returning true consumes
				// every touch.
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
		// 输入框限制,不能以0起头
		popupWindow_showNumber_edt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				// Only a field holding exactly "0" is cleared; "05" stays, and getiQuantity still
				// rejects zero.
				if (s.toString().length() == 1 && str.equals("0")) {
					s.clear();
				}
			}

		});
	}

	private void setViewData() {
		MdseSpecCondition condition = new MdseSpecCondition();
		// Asks for the merchandise's normal-type specs; the reply returns through handler with
		// callback code 204.
		condition.piMdse = report.merchandise.header.iMdse;
		condition.piType = new MdseSpecType(MdseSpecType.INORMAL);
		IMCPMdseSpecific.list(condition, handler, 204);
	}

	private void setData() {
		// The limit label starts with just its prefix; the 209 reply later replaces it with the
		// superior stock.
		popupwindow_imageIcon.setLocalFile(report.merchandise.iLogoFile);
		popupWindow_limit_txt.setText("上级库存：");
	}

	private void setButtonClick() {
		popupWindow_enter_btn = (Button) mMenuView
				.findViewById(R.id.popupWindow_enter_btn);
		popupWindow_enter_btn.setText("确认");
		popupWindow_addCart_btn = (Button) mMenuView
				.findViewById(R.id.popupWindow_addCart_btn);
		// Only the confirm button is used in this popup.
		popupWindow_addCart_btn.setVisibility(View.GONE);
		popupWindow_enter_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An unchecked row shows its prompt string instead of going on; color is checked
				// first.
				if (isCheckedColor) {
					if (isCheckedSize) {
						// 创建自定义申请兑现的bean
						final OrderChangeItemBean orderChangeItemBean = new OrderChangeItemBean();
						orderChangeItemBean
								.setiMdse(report.merchandise.header.iMdse);
						// Records the model being replaced, which the lookup result is compared
						// against below.
						orderChangeItemBean
								.setMarque(report.marque.header.iMarque);
						// 获取用户选择的数量
						int quantity = getiQuantity();
						// -1 means an invalid quantity; getiQuantity has already shown the toast.
						if (quantity < 0) {
							return;
						}
						orderChangeItemBean.setiXQuantity(quantity);
						// 获取用户所选的属性
						MdseSpecValues msv1 = new MdseSpecValues();
						msv1.iSpec = mdseSpecColor.header.iSpec;
						msv1.lstValue.add(mdseParamColor.header.iParam);
						MdseSpecValues msv2 = new MdseSpecValues();
						msv2.iSpec = mdseSpecSize.header.iSpec;
						msv2.lstValue.add(mdseParamSize.header.iParam);
						// 查询并获取该商品实例
						BusinessMdseUtils businessMdseUtils = new BusinessMdseUtils();
						// The lookup is keyed by report.marque's merchandise id plus the two
						// chosen spec values; its result arrives through the listener set next.
						businessMdseUtils
								.listMdseMarqueEx(
										context,
										report.marque.header.iMdse,
										msv1, msv2);
						// 处理返回结果
						businessMdseUtils
								.setOnResultListener(new BusinessMdseUtils.OnResultListener() {
									@Override
									public void onResult(ASN1Type asn1) {
										if (asn1 != null) {
											// 如果回调结果不为空
											MdseMarqueList mdseMarqueList = (MdseMarqueList) asn1;
											// Only the first returned model is used; picking the
											// same values as the current model gives a warning
											// instead of calling the listener.
											if (mdseMarqueList.size() != 0) {
												// 如果返回的商品不为空
												MdseMarque mdseMarque = (MdseMarque) mdseMarqueList
														.get(0);
												// 判断是否是不同商品
												if (orderChangeItemBean
														.getMarque().intValue() != mdseMarque.header.iMarque
														.intValue()) {
													// 设置实例
													orderChangeItemBean
															.setxMarque(mdseMarque);
													// 回调赋值
													if (mOnEnterBtnListener != null) {
														mOnEnterBtnListener
																.onEnterBtnClick(orderChangeItemBean);
													}
												} else {
													MyToast.getInstence()
															.showWarningToast(
																	"请选择不同商品");
												}
											} else {
												MyToast.getInstence()
														.showWarningToast(
																"未找到所选信息");
											}
										}
									}
								});
					} else {
						MyToast.getInstence().showWarningToast(sizeCheckedStr);
					}
				} else {
					MyToast.getInstence().showWarningToast(colorCheckedStr);
				}
				
			}
		});
	}

	/**
	 * Receives the filled bean when a different model is found; if it is null, confirm does
	 * nothing more after the lookup.
	 */
	public onEnterBtnListener mOnEnterBtnListener;

	public void setOnEnterBtnListener(onEnterBtnListener clickListener) {
		this.mOnEnterBtnListener = clickListener;
	}

	public interface onEnterBtnListener {
		abstract public void onEnterBtnClick(OrderChangeItemBean xMarque);
	}

	private void setShowNumber() {
		// The field starts at 1; both buttons re-read it on each press and treat an empty field as
		// 1.
		popupWindow_showNumber_edt.setText("1");
		popupWindow_subtract_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String s;
				if ((popupWindow_showNumber_edt.getText().toString() == null)
						|| ("".equals(popupWindow_showNumber_edt.getText()
								.toString()))) {
					s = "1";
				} else {
					s = popupWindow_showNumber_edt.getText()
							.toString();
				}
				try {
					// Text that does not parse as an int leaves the field unchanged.
					showNumber = Integer.valueOf(s);
				} catch (NumberFormatException e) {
					return;
				}
				// Trace: "1" gives 0, the field is set to "0", and the watcher clears it to empty;
				// the next press reads empty as 1 and repeats this, so a negative is never
				// written.
				showNumber--;
				if (showNumber >= 0) {
					popupWindow_showNumber_edt.setText("" + (showNumber));
				}

			}
		});
		popupWindow_add_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String s;
				if ((popupWindow_showNumber_edt.getText().toString() == null)
						|| ("".equals(popupWindow_showNumber_edt.getText()
								.toString()))) {
					s = "1";
				} else {
					s = popupWindow_showNumber_edt.getText()
							.toString();
				}
				try {
					showNumber = Integer.valueOf(s);
				} catch (NumberFormatException e) {
					return;
				}
				// An empty field reads as 1, so add then shows 2. Going above number shows a toast
				// and leaves the field as is, though showNumber keeps the incremented value.
				showNumber++;
				if (showNumber > number) {
					MyToast.getInstence().showInfoToast("已超出可换数量");
				} else {
					popupWindow_showNumber_edt.setText((showNumber) + "");
				}

			}
		});

	}

	class SelectPopupWindowHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only REMOTE_PROCESS_HANDLED messages are handled, and only for the callback codes
			// this class passes with its requests; any other code is ignored.
			switch (msg.what) {
			case SKMessageKey.REMOTE_PROCESS_HANDLED: {
				SKMessageResponder responder = (SKMessageResponder) msg.obj;
				switch (responder.m_iCallbackCode) {
				case 204:
					selectpopupMdseSpecHandlerResult(responder);
					break;
				case 206:
					selectpopupMdseParamListHandlerResultC(responder);
					break;
				case 207:
					selectpopupMdseParamListHandlerResultS(responder);
					break;
				case 208:
					RequestMarqueHanlderResult(responder);
					break;
				case 209:
					RequestSuperiorMarqueHanlderResult(responder);
					break;
				}
				break;
			}
			}
		}
	}

	private void selectpopupMdseSpecHandlerResult(SKMessageResponder responder) {
		MdseSpecList mdseSpecList = ((MdseSpecList) responder.m_Response);
		// An empty spec list shows an error and leaves mdseSpecColor and mdseSpecSize unset, so
		// confirm keeps showing the color prompt.
		if (mdseSpecList.size() != 0) {
			itemView = null;
			popupWindow_isShow.removeAllViews();
			for (int i = 0; i < mdseSpecList.size(); i++) {
				itemView = LayoutInflater.from(context).inflate(
						R.layout.popuwindow_view, null);
				// Rows are added in spec order, so child 0 is the first spec's row and child 1 the
				// second's; the value handlers find their rows by these indexes.
				popupWindow_isShow.addView(itemView, i);
				popupWindow_isShow.requestDisallowInterceptTouchEvent(true);
				MdseSpec mdseSpec = (MdseSpec) mdseSpecList.get(i);
				TextView view_type = (TextView) itemView
						.findViewById(R.id.view_type);
				view_type.setText(new String(mdseSpec.strName));
				MdseParamCondition condition = new MdseParamCondition();
				condition.piSpec = mdseSpec.header.iSpec;
				condition.piMdse = mdseSpec.header.iMdse;
				// Values are requested only for the first two specs: index 0 with code 206, index
				// 1 with 207; any further spec gets a labelled row with no buttons.
				if (i < 2) {
					IMCPMdseParameter.list(condition, handler, i + 206);
				}
				itemView = null;
				// Every index after 0 overwrites sizeCheckedStr, so with three specs the size
				// prompt names the third.
				if (i == 0) {
					colorCheckedStr = "请选择" + new String(mdseSpec.strName);
				} else {
					sizeCheckedStr = "请选择" + new String(mdseSpec.strName);
				}

			}
			mdseSpecColor = (MdseSpec) mdseSpecList.get(0);
			// With a single spec, mdseSpecSize stays null and no 207 request is sent, so the size
			// row is never checked.
			if (mdseSpecList.size() > 1) {
				mdseSpecSize = (MdseSpec) mdseSpecList.get(1);
			}

		} else {
			MyToast.getInstence().showErrorToast("获取数据异常！");
		}
	}

	private void selectpopupMdseParamListHandlerResultC(
			SKMessageResponder responder) {
		RadioGroup.LayoutParams Layparams;
		int width, height;
		final MdseParamList mdseParamList = (MdseParamList) responder.m_Response;
		if (iCart == 1 && mdseParamList.size() != 0) {
			mdseParamColor = (MdseParam) mdseParamList.get(0);
		}
		// Relies on the 204 reply having already added the rows; child 0 is the first spec's row.
		View colorItemView = popupWindow_isShow.getChildAt(0);
		FlowRadioGroups groups = (FlowRadioGroups) colorItemView
				.findViewById(R.id.view_type_info);

		if (groups.getChildCount() != 0) {

			for (int i = 0; i < groups.getChildCount(); i++) {
				groups.removeViewAt(i);
			}

		}
		if (mdseParamList.size() != 0) {

			for (int i = 0; i < mdseParamList.size(); i++) {
				final MdseParam mdseColor = (MdseParam) mdseParamList.get(i);

				WindowManager wm = (WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE);
				width = wm.getDefaultDisplay().getWidth();
				height = wm.getDefaultDisplay().getHeight();
				String sparkler = new String(mdseColor.value.strValue);
				int a = sparkler.length();
				// Button width comes from label length. On a 1080-pixel-wide display: 4 chars give
				// 1080/(15/4)=1080/3=360; 12 chars give 1080/(25/12)=540; 30 chars give 25/30=0,
				// clamped to 1, so 1080; an empty label gives 1080/15=72. Height is width/15, 72
				// here.
				if (a >= 10) {
					width = width / Math.max(1, 25 / a);
				} else {
					width = width / (15 / Math.max(1, a));
					if (width > wm.getDefaultDisplay().getWidth()) {
						width  = wm.getDefaultDisplay().getWidth()/2;
					}
				}
				Layparams = new RadioGroup.LayoutParams(width, wm
						.getDefaultDisplay().getWidth() / 15);
				Layparams.height = wm.getDefaultDisplay().getWidth() / 15;
				Layparams.width = width;
				Layparams.setMargins(10, 10, 10, 10);
				radioBtn = new RadioButton(context);
				radioBtn.setLayoutParams(Layparams);

				radioBtn.setBackgroundResource(R.drawable.popup_selector_radiobtn);
				radioBtn.setButtonDrawable(0);

				radioBtn.setGravity(Gravity.CENTER);
				radioBtn.setTextColor(context.getResources().getColorStateList(
						R.color.radiobtn_slector_txt_color));
				groups.addView(radioBtn, i);
				groups.requestDisallowInterceptTouchEvent(true);
				radioBtn.setText(sparkler);
			}
			groups.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Runs on each check change; it records the checked label and maps the
					// button's child index back into mdseParamList, which lines up because button
					// i was added at index i.
					isCheckedColor = true;
					int checkedRadioButtonId;
					checkedRadioButtonId = group.getCheckedRadioButtonId();
					radioBtnColorChecked = (RadioButton) group
							.findViewById(checkedRadioButtonId);
					colorCheckedStr = radioBtnColorChecked.getText().toString();
					View viewc = group.findViewById(checkedId);
					int indexc = group.indexOfChild(viewc);
					mdseParamColor = (MdseParam) mdseParamList.get(indexc);
					// Re-queries both inventories on every change once both rows are checked.
					setOnEnterClickListener();
				}
			});
		}
	}

	private void selectpopupMdseParamListHandlerResultS(
			SKMessageResponder responder) {
		RadioGroup.LayoutParams Layparams;
		int width, height;
		final MdseParamList mdseParamList = (MdseParamList) responder.m_Response;
		View sizeItemView = popupWindow_isShow.getChildAt(1);
		FlowRadioGroups gp = (FlowRadioGroups) sizeItemView
				.findViewById(R.id.view_type_info);
		// Empties the size row completely before rebuilding it from this reply.
		gp.removeAllViews();
		if (mdseParamList.size() != 0) {
			for (int i = 0; i < mdseParamList.size(); i++) {
				final MdseParam mdsePara = (MdseParam) mdseParamList.get(i);
				WindowManager wm = (WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE);
				width = wm.getDefaultDisplay().getWidth();
				height = wm.getDefaultDisplay().getHeight();
				String sparkler = new String(mdsePara.value.strValue);
				int temp = sparkler.length();
				// Labels shorter than 3 chars are sized as 3. On a 1080-pixel-wide display, "M"
				// gives 20/3=6, so 180; 5 chars give 20/5=4, so 270; over 20 chars give 0, clamped
				// to 1, so the full 1080. Height is width/15, 72 here.
				if (temp < 3) {
					temp = 3;
				}
				Layparams = new RadioGroup.LayoutParams(wm.getDefaultDisplay()
						.getWidth() / Math.max(1, 20 / temp), wm.getDefaultDisplay()
						.getWidth() / 15);
				Layparams.height = wm.getDefaultDisplay().getWidth() / 15;
				Layparams.width = wm.getDefaultDisplay().getWidth()
						/ Math.max(1, 20 / temp);
				Layparams.setMargins(10, 20, 10, 10);
				radioBtn = new RadioButton(context);
				radioBtn.setLayoutParams(Layparams);

				radioBtn.setBackgroundResource(R.drawable.popup_selector_radiobtn);
				radioBtn.setButtonDrawable(0);

				radioBtn.setGravity(Gravity.CENTER);
				radioBtn.setTextColor(context.getResources().getColorStateList(
						R.color.radiobtn_slector_txt_color));
				gp.addView(radioBtn, i);
				gp.requestDisallowInterceptTouchEvent(true);
				radioBtn.setText(sparkler);
			}
			gp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					isCheckedSize = true;
					radioBtnChecked = (RadioButton) group
							.findViewById(checkedId);
					sizeCheckedStr = radioBtnChecked.getText().toString();

					View view = group.findViewById(checkedId);
					int index = group.indexOfChild(view);
					// Same child-index mapping as the color row.
					mdseParamSize = (MdseParam) mdseParamList.get(index);
					setOnEnterClickListener();
				}
			});
		}
	}

	/**
	 * Returns the entered quantity when it is from 1 to number inclusive, storing it in iQuantity;
	 * otherwise it shows a toast and returns -1. With number 5: "3" returns 3, "6", "0" or ""
	 * return -1.
	 */
	public int getiQuantity() {
		if ("".equals(popupWindow_showNumber_edt.getText().toString().trim())) {
			MyToast.getInstence().showInfoToast("请选择数量");
			return -1;
		} else {
			try {
				iQuantity = Integer.valueOf(popupWindow_showNumber_edt.getText()
						.toString());
			} catch (NumberFormatException e) {
				MyToast.getInstence().showInfoToast("请选择数量");
				return -1;
			}
			if (iQuantity <= 0) {
				MyToast.getInstence().showInfoToast("请至少选择一件");
				return -1;
			} else if (iQuantity > number) {
				MyToast.getInstence().showInfoToast("已超出可换数量");
				return -1;
			} else {
				return iQuantity;
			}

		}

	}

	public void setOnEnterClickListener() {
		// Both inventory requests go out only when each row has a checked value.
		if (isCheckedColor && isCheckedSize) {
			AddRequestMarque();
			AddRequestSuperiorMarque();
		}
	}

	/**
	 * 上级库存请求
	 * 
	 */
	private void AddRequestSuperiorMarque() {

		DeputizeMarqueInventoryReportCondition policyCondition = new DeputizeMarqueInventoryReportCondition();
		policyCondition.iMdse = report.merchandise.header.iMdse;
		// Superior stock is queried only when IMCPContext holds a brand.deputize entry; its vendor
		// id becomes the vendee, and without it nothing is sent.
		MdseDeputize mDepuize = (MdseDeputize) IMCPContext.get("brand.deputize");
		if (mDepuize != null) {
			policyCondition.iVendee = mDepuize.header.iVender;
			if (mdseParamColor != null && mdseSpecSize != null) {
				MdseSpecValues val1 = new MdseSpecValues();
				val1.iSpec = mdseSpecColor.header.iSpec;
				val1.lstValue.add(BigInteger.valueOf(mdseParamColor.header.iParam.intValue()));
				policyCondition.lstSpec.add(val1);
				MdseSpecValues val2 = new MdseSpecValues();
				val2.iSpec = mdseSpecSize.header.iSpec;
				val2.lstValue.add(BigInteger.valueOf(mdseParamSize.header.iParam.intValue()));
				policyCondition.lstSpec.add(val2);
				// The reply returns with code 209 and fills the limit label.
				IMCPMarqueInventoryReport
						.list(policyCondition, handler, 209);
			} else {
				MyToast.getInstence().showWarningToast("请选择颜色或者尺码");
			}
		}
	}

	/**
	 * 库存请求
	 */
	private void AddRequestMarque() {

		DeputizeMarqueInventoryReportCondition policyCondition = new DeputizeMarqueInventoryReportCondition();
		policyCondition.iMdse = report.merchandise.header.iMdse;

		// The vendee is the logged-in user's id, falling back to user_id in the "weijia"
		// preferences; a missing stored id reads as -1, which stops the request with a re-login
		// toast.
		if (IMCPContext.get("login.user") != null) {
			final BigInteger Iid = ((User) IMCPContext.get("login.user")).header.iId;
			policyCondition.iVendee = Iid;
		} else if (IMCPContext.get("login.user") == null) {
			SharedPreferences sp = context.getSharedPreferences("weijia",
					Context.MODE_PRIVATE);
			long usId = sp.getLong("user_id", -1);
			if (usId >= 0) {
				BigInteger usrId = new BigInteger("" + usId);
				policyCondition.iVendee = usrId;
			} else {
				MyToast.getInstence().showInfoToast("用户信息过期,请重新登录");
				return;
			}
		}
		if (mdseParamColor != null && mdseSpecSize != null) {
			MdseSpecValues val1 = new MdseSpecValues();
			val1.iSpec = mdseSpecColor.header.iSpec;
			val1.lstValue.add(BigInteger.valueOf(mdseParamColor.header.iParam.intValue()));
			policyCondition.lstSpec.add(val1);
			MdseSpecValues val2 = new MdseSpecValues();
			val2.iSpec = mdseSpecSize.header.iSpec;
			val2.lstValue.add(BigInteger.valueOf(mdseParamSize.header.iParam.intValue()));
			policyCondition.lstSpec.add(val2);
			// The reply returns with code 208 and fills the choose label.
			IMCPMarqueInventoryReport.list(policyCondition, handler, 208);
		} else {
			MyToast.getInstence().showWarningToast("请选择颜色或者尺码");
		}
	}

	private void RequestMarqueHanlderResult(SKMessageResponder responder) {

		DeputizeMarqueInventoryReportList marquesInventoryResportList;
		marquesInventoryResportList = (DeputizeMarqueInventoryReportList) responder.m_Response;
		// Only the first inventory record is shown; an empty list gives a toast and leaves the
		// label unchanged.
		if (marquesInventoryResportList.size() != 0) {
			DeputizeMarqueInventoryReport MarqueReport = (DeputizeMarqueInventoryReport) marquesInventoryResportList
					.get(0);
			popupWindow_choose_txt.setText("库存:" + MarqueReport.iInventory.intValue());
		} else {
			MyToast.getInstence().showInfoToast("选择的参数有误");
		}
	}

	private void RequestSuperiorMarqueHanlderResult(SKMessageResponder responder) {

		DeputizeMarqueInventoryReportList marquesInventoryResportList;

		marquesInventoryResportList = (DeputizeMarqueInventoryReportList) responder.m_Response;
		if (marquesInventoryResportList.size() != 0) {// 如果获取到的库存记录不为空
			DeputizeMarqueInventoryReport MarqueReport = (DeputizeMarqueInventoryReport) marquesInventoryResportList
					.get(0);
			// Replaces the prefix-only text set in setData.
			popupWindow_limit_txt.setText("上级库存:" + MarqueReport.iInventory.intValue());
		} else {
			MyToast.getInstence().showInfoToast("选择的参数有误");
		}
	}

	/**
	 * 销毁弹出框所绑定监听
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		// Drops any messages still queued on handler when the window closes.
		handler.removeCallbacksAndMessages(null);
	}

}
