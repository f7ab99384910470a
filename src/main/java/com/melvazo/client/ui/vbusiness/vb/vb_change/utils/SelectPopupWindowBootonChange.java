/*
 * Shows a bottom popup where the user picks a product's color, size and quantity, then shows stock
 * figures for that choice. The constructor inflates the layout, wires the quantity and confirm
 * buttons, and sends two remote requests: the spec list (204) and the remaining quota (209). Their
 * results come back through one Handler keyed by callback code. The spec result adds one row per
 * spec and requests parameters for the first two; these arrive as 206 (color row) and 207 (size
 * row) and become radio buttons. Once both a color and a size are chosen, each further choice
 * sends two inventory queries, 208 and 210, and each answer fills its own text view.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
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

import com.eltezo.asn.brand.MdseDeputize;
import com.eltezo.asn.merchandise.MdseParam;
import com.eltezo.asn.merchandise.MdseParamCondition;
import com.eltezo.asn.merchandise.MdseParamList;
import com.eltezo.asn.merchandise.MdseSpec;
import com.eltezo.asn.merchandise.MdseSpecCondition;
import com.eltezo.asn.merchandise.MdseSpecList;
import com.eltezo.asn.merchandise.MdseSpecType;
import com.eltezo.asn.merchandise.MdseSpecValues;
import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.report.DeputizeMarqueInventoryReport;
import com.eltezo.asn.report.DeputizeMarqueInventoryReportCondition;
import com.eltezo.asn.report.DeputizeMarqueInventoryReportList;
import com.eltezo.asn.report.MdseLimitXQuantity;
import com.eltezo.asn.report.MdseLimitXQuantityHdr;
import com.eltezo.asn.trade.RefCatalogueExt;
import com.eltezo.asn.user.User;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPMarqueInventoryReport;
import com.melvazo.client.datasource.IMCPMdseParameter;
import com.melvazo.client.datasource.IMCPMdseSpecific;
import com.melvazo.client.datasource.MdseLimitXQuantityConmment;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.widget.FlowRadioGroups;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.util.ShowProgress;

import java.math.BigInteger;

/**
 *类功能描述：选择商品规格的弹出框
 */
public class SelectPopupWindowBootonChange extends PopupWindow {

	/**
	 * Stock and quota labels: limit_txt shows the upstream stock (210), choose_txt shows the stock
	 * for the chosen combination (208), and limit_veeden_txt shows the remaining quota (209).
	 */
	private TextView popupWindow_limit_txt,popupWindow_choose_txt,popupWindow_limit_veeden_txt;
	private Button popuWindow_dismiss,popupWindow_addCart_btn,
			popupWindow_enter_btn;
	private LoadImageView popupwindow_imageIcon;
	
	/**
	 * Product passed in by the caller; the constructor uses its header id to request the spec list
	 * and its logo file for the icon.
	 */
	public Merchandise merchandise;// 上一个界面传过来的数据
	
	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that builds the
	 * popup, normally the UI thread. Every remote callback in this class is delivered through it.
	 */
	private SelectPopupWindowHandler handler = new SelectPopupWindowHandler();// Handler
	private View mMenuView;
	
	private EditText popupWindow_showNumber_edt;
	private Button popupWindow_subtract_btn,popupWindow_add_btn;
	/**
	 * Static, so all instances of this popup share it. The +/- buttons reparse the text field
	 * before changing this value, so it only mirrors the last button press.
	 */
	public static int showNumber =1;
	
	private User user;
	private LinearLayout popupWindow_isShow;
	private View itemView;//定义存储每个规格条目布局的变量
	private RadioButton radioBtn,radioBtnChecked,radioBtnColorChecked;//定义存储单选按钮的变量,定义存储单选按钮点击时的值

	/**
	 * Set by the color and size radio listeners. Both must be true before any inventory query is
	 * sent, and once set they are never reset.
	 */
	public  boolean isCheckedColor = false,isCheckedSize=false; //默认该商品的选择规格为未选择
	/**
	 * Updated only by getiQuantity when the field parses as a number; on blank or invalid input it
	 * keeps its last value.
	 */
	public  int iQuantity =1; //默认购买数量为1
	/**
	 * While this is 1, the first color parameter received becomes mdseParamColor before the user
	 * picks anything.
	 */
	public int iCart = 1;
	/**
	 * Holds the quota returned by the 209 callback; stays 0 if that request fails or is never
	 * sent.
	 */
	public BigInteger conuntquanlity = new BigInteger("0");

	public DeputizeMarqueInventoryReport report;//营销商品库存
	
	/**
	 * Index 0 of the spec list fills mdseSpecColor and index 1 fills mdseSpecSize; mdseSpecSize
	 * stays null when there is only one spec.
	 */
	public MdseSpec mdseSpecColor,mdseSpecSize;//选择规格
	/**
	 * The parameter chosen in each row. The 206/207 handlers set them, and the two inventory
	 * requests read them.
	 */
	public MdseParam mdseParamColor,mdseParamSize;//产品规格的单个属性
	public RefCatalogueExt catalogueExt;
	
	private Context context;
	/**
	 * Hold the text of the chosen radio buttons; until a choice is made they keep the placeholder
	 * set in the constructor.
	 */
	public String colorCheckedStr,sizeCheckedStr;
	
	public SelectPopupWindowBootonChange(Context context,Merchandise merchandise,
			RefCatalogueExt refCatalogueExt, String select, String select2)  {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with a null parent, so its root layout params come only from the
		// window sizes set below.
		mMenuView = inflater.inflate(R.layout.popuwindow_menu_change, null);
		this.catalogueExt = refCatalogueExt;
		this.context = context;
		this.merchandise = merchandise;
		
		colorCheckedStr = "请选择尺码";
		sizeCheckedStr = "请选择尺码";
		
		// 取消按钮
		popuWindow_dismiss = (Button) mMenuView
				.findViewById(R.id.popupWindow_dismiss);
		
		popuWindow_dismiss.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SelectPopupWindowBootonChange.this.dismiss();
			}
		});

		popupWindow_limit_txt = (TextView) mMenuView.findViewById(R.id.popupWindow_limit_txt);
		popupWindow_limit_veeden_txt = (TextView) mMenuView.findViewById(R.id.popupWindow_limit_veeder_txt);
		popupWindow_choose_txt = (TextView) mMenuView.findViewById(R.id.popupWindow_choose_txt);
		popupWindow_showNumber_edt = (EditText) mMenuView.findViewById(R.id.popupWindow_showNumber_edt);
		popupWindow_subtract_btn = (Button) mMenuView.findViewById(R.id.popupWindow_subtract_btn);
		popupWindow_add_btn = (Button) mMenuView.findViewById(R.id.popupWindow_add_btn);
		popupwindow_imageIcon = (LoadImageView) mMenuView.findViewById(R.id.popupwindow_imageIcon);
		popupWindow_isShow = (LinearLayout) mMenuView.findViewById(R.id.popupWindow_isShow_view);
		
		// Setup must follow the findViewById calls above, because each of these methods uses the
		// views found there.
		setShowNumber();//设置商品数量
		// Must run before the enter button listener is attached below, because this is where
		// popupWindow_enter_btn is looked up.
		setButtonClick();//设置商品规格
		setData(merchandise); //设置控件数据
		// Only sends the request; the rows are built later, when callback 204 arrives.
		setViewData(merchandise);//设置从网络请求的数据
		// Sends the quota request, or stops early if no agent or user id can be found.
		setViewDataCount();

		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(Color.argb(100, 0, 0, 0));
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			// Touches on the root view that end above the top of pop_layout (the dimmed area)
			// dismiss the popup. Returning true consumes every touch event on the root.
			public boolean onTouch(View v, MotionEvent event) {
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
		
		// Forwards the click to the listener from setOnEnterBtnListener; the caller must set it
		// before the popup is shown.
		popupWindow_enter_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mOnEnterBtnListener.onEnterBtnClick(v);
			}
		});
		
		//商品购买数量输入框，只是用于限制
		popupWindow_showNumber_edt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				// Only a lone "0" is cleared, so "0" becomes empty while "05" or "00" stays as
				// typed.
				String text = s.toString();
				
				if(s.toString().length() == 1 && text.equals("0")){
					s.clear();
				}
			}
		});
	}
	
	/**
	 * Asks for the product's normal specs; the answer arrives with callback code 204 and is
	 * handled by selectpopupMdseSpecHandlerResult.
	 */
	private void setViewData(Merchandise merchandise2) {
		MdseSpecCondition mdseSpecCondition = new MdseSpecCondition();
		mdseSpecCondition.piMdse = merchandise2.header.iMdse;
		mdseSpecCondition.piType = new MdseSpecType(MdseSpecType.INORMAL);
		IMCPMdseSpecific.list(mdseSpecCondition, handler,
				204);
	}
	

	/**
	 * 该函数用于设置商品的营销库存
	 * */
	private void setViewDataCount() {
		
		// The header is keyed by the product from catalogueExt rather than by the merchandise
		// argument.
		MdseLimitXQuantityHdr ih = new MdseLimitXQuantityHdr();
		ih.iValue = catalogueExt.merchandise.header.iMdse;

		// The agent id comes from the shared context first, falling back to the id stored in
		// preferences. A stored value below 0 means none is known: the popup and progress are
		// dismissed, a toast is shown and no request is sent.
		if (IMCPContext.get("brand.deputize") != null) {
			ih.iVender = ((MdseDeputize) IMCPContext.get("brand.deputize")).header.iVender;
		} else if (IMCPContext.get("brand.deputize") == null) {
			long id = context.getSharedPreferences("weijia",
					Context.MODE_PRIVATE).getLong(
					"user.vender", -1);
			if (id < 0) {
				dismiss();
				ShowProgress.getInstance().dismiss();
				MyToast.getInstence().showInfoToast("未查询到代理信息");
				return;
			}
			ih.iVender = new BigInteger(id + "");
		}

		// The buyer id comes from the logged-in user, falling back to the stored user id. If
		// neither exists the method returns silently and no quota is requested.
		if (IMCPContext.get("login.user") != null) {
			ih.iVendee = ((User) IMCPContext.get("login.user")).header.iId;
		} else if (IMCPContext.get("login.user") == null) {
			long id = context.getSharedPreferences("weijia", Context.MODE_PRIVATE).getLong(
					"user_id", -1);
			if (id < 0)
				return;
			ih.iVendee = new BigInteger(id + "");
		}
		// The result is routed to RequestCountHanlderResult through callback code 209.
		MdseLimitXQuantityConmment.list(ih, handler,
				209);
	}

	/**
	 * 设置控件数据
	 * */
	private void setData(Merchandise merchandise) {
		// The upstream stock label starts with no number; RequestVenderInventoryHandlerResult
		// fills it in after callback 210.
		popupwindow_imageIcon.setLocalFile(merchandise.iLogoFile);
		popupWindow_limit_txt.setText("上级库存：");
	}
	
	/**
	 * 设置按钮点击事件
	 * */
	private void setButtonClick() {
		// The add-to-cart button is hidden, so the enter button is the only action in this popup.
		popupWindow_addCart_btn = (Button) mMenuView.findViewById(R.id.popupWindow_addCart_btn);
		popupWindow_addCart_btn.setVisibility(View.GONE);
		//设置规格确定按钮
		popupWindow_enter_btn = (Button) mMenuView.findViewById(R.id.popupWindow_enter_btn);
		popupWindow_enter_btn.setText("确认");
	}

	/**
	 *类功能描述：设置该弹窗的确定按钮接口
	 */
	public interface onEnterBtnListener{
		public void onEnterBtnClick(View view);
	}
	/**
	 * Public and set only through setOnEnterBtnListener; the enter button calls it directly with
	 * no check.
	 */
	public onEnterBtnListener mOnEnterBtnListener;
	/**
	 * 设置该弹窗的确定按钮接口的set方法
	 * */
	public void setOnEnterBtnListener(onEnterBtnListener mOnEnterBtnListener){
		this.mOnEnterBtnListener = mOnEnterBtnListener;
	}
	
	
	
	
	/**
	 * 设置商品的购买数量
	 * */
	private void setShowNumber() {

		// The quantity starts at 1 for each new popup, but the static showNumber is not reset
		// here.
		popupWindow_showNumber_edt.setText("1");
		
		//设置减少
		popupWindow_subtract_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Reparses the field on each press, so typed text wins over the stored showNumber.
				// Example: the field shows 1, and minus gives 0; the watcher then clears the
				// field, leaving it empty, and further presses do nothing.
				if(!TextUtils.isEmpty(popupWindow_showNumber_edt.getText().toString().trim())){
					String number = popupWindow_showNumber_edt.getText().toString();//获取显示的数字
					try {
						showNumber = Integer.valueOf(number);
					} catch (NumberFormatException e) {
						return;
					}
					showNumber --;
					// The field is only updated while the result is 0 or more; on a negative
					// result the text stays as it was.
					if(showNumber >= 0){
						
						popupWindow_showNumber_edt.setText(showNumber + "");//显示到EditText框
					}
				}
			}
		});
		//设置增加
		popupWindow_add_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Example: "7" becomes 8. Text that is not a number, or is too large for an int,
				// ends the click with no change.
				if(!TextUtils.isEmpty(popupWindow_showNumber_edt.getText().toString().trim())){
					String number = popupWindow_showNumber_edt.getText().toString();//获取显示的数字
					try {
						showNumber = Integer.valueOf(number);
					} catch (NumberFormatException e) {
						return;
					}
					showNumber ++;
					popupWindow_showNumber_edt.setText(showNumber + "");//显示到EditText框
					
				}
			}
		});
	}
	/********************************Handler*******************************************************************/
	
	class SelectPopupWindowHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			// Only REMOTE_PROCESS_HANDLED messages are routed. Any other message, or a callback
			// code not listed here, is ignored.
			super.handleMessage(msg);
			
			switch(msg.what){
			case SKMessageKey.REMOTE_PROCESS_HANDLED:
			
				SKMessageResponder responder = (SKMessageResponder) msg.obj;
				
				// Each request in this class passes its own callback code, so the code alone tells
				// which response has arrived.
				switch(responder.m_iCallbackCode){
				case 204:/*******商品规格（例如：颜色、尺规）*/
					// 商品规格（例如：颜色、尺规）
					selectpopupMdseSpecHandlerResult(responder);
					break;
				
				case 206:// 颜色商品参数
					selectpopupMdseParamListHandlerResultC(responder);
					break;
				case 207:// 尺码商品参数
					selectpopupMdseParamListHandlerResultS(responder);
					break;
					
				case 208:/****圈子库存**/
					RequestMarqueHanlderResult(responder);
					break;
					
				case 209:/***商品的营销库存**/
					RequestCountHanlderResult(responder);
					break;
					
				case 210:
					RequestVenderInventoryHandlerResult(responder);
					break;
				}
				
				break;
			}
		}
		
	}
	
	/**
	 * 商品的营销库存
	 * */
	private void RequestCountHanlderResult(SKMessageResponder responder) {

		MdseLimitXQuantity mdsequan =(MdseLimitXQuantity) responder.m_Response;
		
		// The quota label is only updated when the error code is 0 and a response object exists;
		// otherwise it keeps its previous text.
		if(responder.m_iErrorCode == 0){
			if(mdsequan != null){
				
				conuntquanlity = mdsequan.iXQuantity;
				popupWindow_limit_veeden_txt.setText("本季度可换余量："+mdsequan.iXQuantity);
			}
		}
	}

	/**
	 * 为每个商品规格生成条目并查询其参数
	 **/
	private void selectpopupMdseSpecHandlerResult(SKMessageResponder responder) {

		final MdseSpecList mdseSpecList = (MdseSpecList) responder.m_Response;

		// Old rows are removed first, so a repeated 204 response replaces the rows instead of
		// adding to them.
		if(mdseSpecList.size() != 0){
			itemView = null;
			popupWindow_isShow.removeAllViews();
			for(int i=0;i<mdseSpecList.size();i++){
				itemView = LayoutInflater.from(context).inflate(R.layout.popuwindow_view,null);
				// Rows are added in spec order, so child 0 is the color row and child 1 is the
				// size row. The 206/207 handlers rely on this order.
				popupWindow_isShow.addView(itemView,i);
				popupWindow_isShow.requestDisallowInterceptTouchEvent(true);
				MdseSpec mdseSpec = (MdseSpec) mdseSpecList.get(i);
				TextView textView = (TextView) itemView.findViewById(R.id.view_type);
				textView.setText(new String(mdseSpec.strName));//赋予每个条目显示规格的提示信息
				//查询每个规格的详细信息
				MdseParamCondition mdseParamCondition = new MdseParamCondition();
				mdseParamCondition.piSpec = mdseSpec.header.iSpec;
				mdseParamCondition.piMdse = mdseSpec.header.iMdse;
				// Parameter requests are sent only after the row is added, so the color and size
				// handlers always find their child view. Spec 0 uses code 206 and spec 1 uses code
				// 207.
				if (i < 2)
					IMCPMdseParameter.list(mdseParamCondition, handler, 206+i);
				itemView = null;
			}
				// Index 0 is treated as color and index 1, when there is one, as size, matching the
				// 206/207 routing above; later specs get no params.
				mdseSpecColor = (MdseSpec) mdseSpecList.get(0);//默认第一条为颜色规格
				mdseSpecSize = mdseSpecList.size() > 1 ? (MdseSpec) mdseSpecList.get(1) : null;//默认第二条为尺码规格
		}else{
		    MyToast.getInstence().showErrorToast("获取数据异常！");
		}
	}
	
	
	/**
	 * 获取颜色规格的详细
	 * */
	private void selectpopupMdseParamListHandlerResultC(SKMessageResponder responder) {
		
		final MdseParamList mdseParamList = (MdseParamList) responder.m_Response;
		// Picks a default color ahead of any click. The inventory requests still wait until both
		// isChecked flags are true.
		if(iCart == 1 && mdseParamList.size() != 0){
			mdseParamColor = (MdseParam)mdseParamList.get(0);
		}
		// Uses row 0, which exists because this request is only sent after
		// selectpopupMdseSpecHandlerResult has added the row.
		FlowRadioGroups radioGroup_type_info = (FlowRadioGroups)popupWindow_isShow.getChildAt(0).findViewById(R.id.view_type_info);
		if(radioGroup_type_info.getChildCount() != 0){
			for(int i=0;i<radioGroup_type_info.getChildCount();i++){
				radioGroup_type_info.removeViewAt(i);
			}
		}
		if(mdseParamList.size() != 0){
			for(int i=0;i<mdseParamList.size();i++){
				
				MdseParam mdseParam = (MdseParam) mdseParamList.get(i);
				
				WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				int screenWight = wm.getDefaultDisplay().getWidth();
				wm.getDefaultDisplay().getHeight();
				
				String mdseParamStr = new String(mdseParam.value.strValue);//规格参数的名字
				
				// Button width depends on text length, and the height is always a fifteenth of the
				// screen width. Example on a 1080-pixel screen: 3 characters give 1080/(15/3)=216,
				// 8 characters give 15/8=1 so the full 1080, and 12 characters give 25/12=2 so
				// 540.
				int params;//根据字数的长短确定按钮的大小
				int length = mdseParamStr.length();
				if(length >= 10){
					// For 26 or more characters 25/length is 0, and Math.max keeps the divisor at
					// 1, so the button is full width.
					params = screenWight/Math.max(1, 25/length);
				}else{
					// Math.max guards empty text: 0 characters give 15/1 = a fifteenth of the
					// screen width.
					params = screenWight/(15/Math.max(1, length));
					if(params > screenWight){
						params = screenWight/2;
					}
				}
				
				RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(params,screenWight/15);
				layoutParams.height = screenWight/15;
				layoutParams.width = params;
				layoutParams.setMargins(10, 10, 10, 10);
				radioBtn = new RadioButton(context);
				radioBtn.setLayoutParams(layoutParams);
				radioBtn.setBackgroundResource(R.drawable.popup_selector_radiobtn);
				radioBtn.setButtonDrawable(0);
				radioBtn.setGravity(Gravity.CENTER);
				radioBtn.setTextColor(context.getResources().getColorStateList(R.color.radiobtn_slector_txt_color));
				radioGroup_type_info.addView(radioBtn,i);
				radioGroup_type_info.requestDisallowInterceptTouchEvent(true);
				radioBtn.setText(mdseParamStr);
			}
			// The listener uses this list, so the index of the checked button must match the list
			// order; the loop above keeps that order because it adds button i at position i.
			final MdseParamList finalMdseParamList = mdseParamList;
			radioGroup_type_info.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					
					isCheckedColor = true;
					// A radio button's text and list index are both read, so colorCheckedStr and
					// mdseParamColor always refer to the same choice.
					int radioButtonId = group.getCheckedRadioButtonId();//获取选中的
					radioBtnColorChecked = (RadioButton) group.findViewById(radioButtonId);
					colorCheckedStr = radioBtnColorChecked.getText().toString();
					int radioButtonIndex = group.indexOfChild(group.findViewById(checkedId));//获取选中项索引
					mdseParamColor = (MdseParam) finalMdseParamList.get(radioButtonIndex);
					// Each change, once a size has also been chosen, sends both inventory requests
					// again.
					setOnEnterClickListener();
				}
			});
		}
	}
	/**
	 * 获取尺码规格的详细
	 * */
	private void selectpopupMdseParamListHandlerResultS(SKMessageResponder responder) {
		
		final MdseParamList mdseParamList = (MdseParamList) responder.m_Response;
		// Row 1 only exists when the spec list has two or more entries, and code 207 is only sent
		// in that case.
		FlowRadioGroups radioGroup_type_info = (FlowRadioGroups)popupWindow_isShow.getChildAt(1).findViewById(R.id.view_type_info);
		// Clears any earlier size buttons so a repeated response does not add duplicates.
		radioGroup_type_info.removeAllViews();
		if(mdseParamList.size() != 0){
			for(int i=0;i<mdseParamList.size();i++){
				
				MdseParam mdseParam = (MdseParam) mdseParamList.get(i);
				
				WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				int screenWight = wm.getDefaultDisplay().getWidth();
				wm.getDefaultDisplay().getHeight();
				
				String mdseParamStr = new String(mdseParam.value.strValue);
				int length = mdseParamStr.length();
				// Lengths below 3 count as 3, so the divisor is at most 20/3=6. Example on 1080
				// pixels: "S" gives 1080/6=180, 5 characters give 1080/4=270, and 11 characters
				// give 20/11=1 so the full width.
				if(length < 3){
					length = 3;
				}
				
				RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(screenWight/Math.max(1, 20/length),screenWight/15);
				layoutParams.height = screenWight/15;
				layoutParams.width = screenWight/Math.max(1, 20/length);
				layoutParams.setMargins(10, 20, 10, 10);
				radioBtn = new RadioButton(context);
				radioBtn.setLayoutParams(layoutParams);
				radioBtn.setBackgroundResource(R.drawable.popup_selector_radiobtn);
				radioBtn.setButtonDrawable(0);
				radioBtn.setGravity(Gravity.CENTER);
				radioBtn.setTextColor(context.getResources().getColorStateList(R.color.radiobtn_slector_txt_color));
				radioGroup_type_info.addView(radioBtn,i);
				radioGroup_type_info.requestDisallowInterceptTouchEvent(true);
				radioBtn.setText(mdseParamStr);
			}
			radioGroup_type_info.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					
					isCheckedSize = true;
					radioBtnChecked =(RadioButton) group.findViewById(checkedId);
					sizeCheckedStr = radioBtnChecked.getText().toString();
					int radioButtonIndex = group.indexOfChild(group.findViewById(checkedId));//获取选中项索引
					// The index of the checked button maps to the same position in mdseParamList
					// because button i was added at index i.
					mdseParamSize = (MdseParam) mdseParamList.get(radioButtonIndex);
					setOnEnterClickListener();
				}
			});
		}
	}
	
	/**
	 * 按照输入的购买数量，设置营销换购数量
	 * */
	public int getiQuantity() {
		
		// Blank or whitespace-only input, or a number too large for an int, returns 0 without
		// touching iQuantity.
		if(popupWindow_showNumber_edt.getText().toString().trim().equals("")){
			return 0;
		}else{
			try {
				// Parses the untrimmed text; example: "3" sets and returns 3, and "00" passes the
				// blank check and returns 0.
				iQuantity =Integer.valueOf(popupWindow_showNumber_edt.getText().toString());
			} catch (NumberFormatException e) {
				return 0;
			}
		}
		return iQuantity;
	}


	/**
	 * 颜色和尺码都选中后查询库存
	 * */
	public void setOnEnterClickListener(){
		
		// Sends 208 for the buyer's own stock and 210 for the upstream stock; each result writes
		// only to its own label.
		if(isCheckedColor && isCheckedSize){
			AddRequestMarque();//圈子库存
			AddRequestVenderInvntory();
		}
	}
	
	
	/**
	 * 该函数是获取代理的上级库存;
	 */
	private void AddRequestVenderInvntory() {
		
		// 请求数据
		DeputizeMarqueInventoryReportCondition condition = new DeputizeMarqueInventoryReportCondition();
		// The product id comes from catalogueExt, the same source the quota request uses.
		condition.iMdse = catalogueExt.merchandise.header.iMdse;

		// Unlike the quota request, a missing agent id here only shows a toast; the popup stays
		// open.
		if (IMCPContext.get("brand.deputize") != null) {
			condition.iVendee = ((MdseDeputize) IMCPContext.get("brand.deputize")).header.iVender;
		} else if (IMCPContext.get("brand.deputize") == null) {
			long id = context.getSharedPreferences("weijia",Context.MODE_PRIVATE).getLong("user.vender", -1);
			if (id < 0) {
				MyToast.getInstence().showInfoToast("未查询到代理信息");
				return;
			}
			condition.iVendee = new BigInteger(id + "");
		}
		
		// The request is sent only when a color parameter and a size spec both exist. The
		// condition lists the color spec and its chosen parameter first, then the size spec and
		// its parameter.
		if (mdseParamColor != null && mdseSpecSize != null) {
			MdseSpecValues mdseSpecValuesColor = new MdseSpecValues();
			mdseSpecValuesColor.iSpec = mdseSpecColor.header.iSpec;//颜色规格的ID
			mdseSpecValuesColor.lstValue.add(BigInteger.valueOf(mdseParamColor.header.iParam.intValue()));//条目参数ID
			condition.lstSpec.add(mdseSpecValuesColor);
			
			MdseSpecValues mdseSpecValuesSize = new MdseSpecValues();
			mdseSpecValuesSize.iSpec = mdseSpecSize.header.iSpec;//尺码规格ID
			mdseSpecValuesSize.lstValue.add(BigInteger.valueOf(mdseParamSize.header.iParam.intValue()));//尺码参数ID
			condition.lstSpec.add(mdseSpecValuesSize);
			
			// The answer comes back as code 210 and fills popupWindow_limit_txt.
			IMCPMarqueInventoryReport.list(condition, handler,
					210);
		}
		
	}
	
	/**
	 * 商品库存
	 * */
	private void AddRequestMarque() {
		// 请求数据
		DeputizeMarqueInventoryReportCondition condition = new DeputizeMarqueInventoryReportCondition();
		condition.iMdse = catalogueExt.merchandise.header.iMdse;

		// Uses the buyer id, falling back to the stored user id; with neither, the stock query is
		// skipped silently.
		if (IMCPContext.get("login.user") != null) {
			condition.iVendee = ((User) IMCPContext.get("login.user")).header.iId;
		} else if (IMCPContext.get("login.user") == null) {
			long id = context.getSharedPreferences("weijia",Context.MODE_PRIVATE).getLong("user_id", -1);
			if (id < 0)
				return;
			condition.iVendee = new BigInteger(id + "");
		}
		
		if (mdseParamColor != null && mdseSpecSize != null) {
			MdseSpecValues mdseSpecValuesColor = new MdseSpecValues();
			mdseSpecValuesColor.iSpec = mdseSpecColor.header.iSpec;//颜色规格的ID
			mdseSpecValuesColor.lstValue.add(BigInteger.valueOf(mdseParamColor.header.iParam.intValue()));//条目参数ID
			condition.lstSpec.add(mdseSpecValuesColor);
			
			MdseSpecValues mdseSpecValuesSize = new MdseSpecValues();
			mdseSpecValuesSize.iSpec = mdseSpecSize.header.iSpec;//尺码规格ID
			mdseSpecValuesSize.lstValue.add(BigInteger.valueOf(mdseParamSize.header.iParam.intValue()));//尺码参数ID
			condition.lstSpec.add(mdseSpecValuesSize);
			
			// The answer comes back as code 208 and fills popupWindow_choose_txt.
			IMCPMarqueInventoryReport.list(condition, handler,
					208);
		}
	}

	/**
	 * 获取圈子库存的数量；
	 * */
	private void RequestMarqueHanlderResult(SKMessageResponder responder) {
		
		final DeputizeMarqueInventoryReportList marquesInventoryResportList = (DeputizeMarqueInventoryReportList) responder.m_Response;
		// Only the first report is shown; an empty list means no stock entry matched the chosen
		// color and size, and a toast is shown instead.
		if(marquesInventoryResportList.size() != 0){
			
			DeputizeMarqueInventoryReport MarqueReport = (DeputizeMarqueInventoryReport) marquesInventoryResportList.get(0);
			
			popupWindow_choose_txt.setText("库存:"+MarqueReport.iInventory.intValue());
			
		}else{
			MyToast.getInstence().showInfoToast("选择的参数有误");
		}
		
	}
	/**
	 * 显示上级库存；
	 * */
	private void RequestVenderInventoryHandlerResult(
			SKMessageResponder responder) {

		final DeputizeMarqueInventoryReportList marquesInventoryResportList = (DeputizeMarqueInventoryReportList) responder.m_Response;
		if(marquesInventoryResportList.size() != 0){
			
			DeputizeMarqueInventoryReport MarqueReport = (DeputizeMarqueInventoryReport) marquesInventoryResportList.get(0);
			
			// Replaces the label text that setData put there, adding the first report's inventory
			// as an int.
			popupWindow_limit_txt.setText("上级库存："+MarqueReport.iInventory.intValue());
			
		}else{
			MyToast.getInstence().showInfoToast("选择的参数有误");
		}
	}
}
