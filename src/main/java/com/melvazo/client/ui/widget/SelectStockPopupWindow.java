/*
 * Shows a popup for picking a quantity and a color/size combination of one merchandise item from a
 * stock report, and shows how much of the item can still be exchanged. The constructor inflates
 * the layout, copies the given spec and parameter lists, wires the quantity and button controls
 * and builds one row of radio buttons per spec. When a color button and a size button have both
 * been checked, two inventory report requests are sent. Their replies come back through the inner
 * Handler and fill the stock labels. Callers read the current choice from the public fields and
 * must set both button listeners before the buttons can be tapped.
 */
package com.melvazo.client.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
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

import com.eltezo.asn.brand.MdseDeputize;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.merchandise.MdseParam;
import com.eltezo.asn.merchandise.MdseParamList;
import com.eltezo.asn.merchandise.MdseSpec;
import com.eltezo.asn.merchandise.MdseSpecList;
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
import com.melvazo.client.ui.base.MyToast;

import java.math.BigInteger;

/**
 * Callers show and dismiss it through the usual PopupWindow calls; the selection state lives in
 * public fields rather than being passed to the listeners.
 */
public class SelectStockPopupWindow extends PopupWindow{
	
	private TextView popupWindow_limit_txt;//可换额度
	private TextView popupWindow_choose_txt;//请选择：
	private Button popuWindow_dismiss;//关闭按钮
	public EditText popupWindow_showNumber_edt;//显示数量
	private Button popupWindow_subtract_btn;//减号按钮
	private Button popupWindow_add_btn;//加号按钮
	private TextView popupwindow_number_txt;//数量
	private Button popupWindow_addCart_btn;//加入购物车按钮
	private LinearLayout popupWindow_isShow;//显示规格
	private TextView popupWindow_venderInv_txt;//代理商库存
	
	
	private LoadImageView popupwindow_imageIcon; //图片
	private View itemView;
	/**
	 * Created without a Looper argument, so it binds to the looper of the thread that builds the
	 * popup. Inventory replies are therefore handled on that thread, which must have a Looper,
	 * normally the UI thread.
	 */
	private Handler handler = new SelectPopupWindowHandler();
	
	private RadioButton radioBtn;
	private RadioButton radioBtnChecked;	
	private RadioButton radioBtnColorChecked;
	
	/**
	 * Set only by the radio group listeners; setOnEnterClickListener sends requests only once both
	 * this and isCheckedSize are true.
	 */
	public boolean isCheckedColor = false;
	public boolean isCheckedSize = false;
	
    /**
     * Updated by getiQuantity each time it parses a valid number from the quantity field.
     */
    public int iQuantity = 1;//数量
    /**
     * Read only while the color buttons are built in the constructor, where its initial 1 makes
     * the first color parameter the default mdseParamColor.
     */
    public int iCart = 1; //判断是否购物车内的商品重新编辑
    
  //颜色
    private MdseSpecList mdseSpecList = new MdseSpecList();//保存传过来的规格列表集合对象
    private MdseParamList mdseParamListColor = new MdseParamList();//保存传过来的颜色参数对象集合对象
    /**
     * Always the first spec in mdseSpecList; mdseSpecSize is the second, when there is one.
     */
    public MdseSpec mdseSpecColor;//颜色
    /**
     * Starts as the choose_color prompt string and is replaced by the checked button's text.
     */
    public String colorCheckedStr;//快速选择单选按钮名称  
    public MdseParam mdseParamColor;//被选中的属性对象
    //尺寸
    private MdseParamList mdseParamListSize = new MdseParamList();//保存传过来的尺寸属性对象集合对象
    public MdseSpec mdseSpecSize;//尺寸
    public String sizeCheckedStr; //被选中的尺寸字符串
    public MdseParam mdseParamSize;//尺寸属性对象
    
  //定义确定按钮要触发的接口事件
	public interface onEnterBtnListener{
		public void onEnterBtnClick(View v);
	}
	//添加购物车接口
	public interface onAddCartListener{
		public void onAddCartClick(View v);
	}
	
	public onEnterBtnListener mOnEnterBtnListener;
	public onAddCartListener mOnAddCartListener;
	
	private View mMenuView;
	private Context context;
	private XInt64 iLogoFile;
	
	/**
	 * Static, so every instance shares it; the plus and minus buttons reload it from the edit text
	 * before changing it.
	 */
	public static int showNumber = 1;//显示数量
	
	public DeputizeMarqueInventoryReport report;//商品报表对象
	
	private Button popupWindow_enter_btn;//确认按钮
	
	/**
	 * Amount subtracted from the report's inventory to get the exchangeable number shown in
	 * setData.
	 */
	private int changeNumber;
	
	/**
	 * Exchangeable amount, inventory minus changeNumber; it can be negative, and then it is not
	 * shown.
	 */
	public int number = 0;
	
	public SelectStockPopupWindow(Context context,DeputizeMarqueInventoryReport report,XInt64 iLogoFile,int changeNumber,
			MdseSpecList mdseSpecList,MdseParamList mdseParamListColor,
			MdseParamList mdseParamListSize) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popuwindow_menu_info, null);
		
		this.context = context;		
		this.report = report;
		this.iLogoFile = iLogoFile;		
		this.changeNumber = changeNumber;
		
		//获得2个类型名称
		colorCheckedStr = context.getString(R.string.choose_color);
        sizeCheckedStr = context.getString(R.string.choose_size);
		// Clear then addAll replaces the contents of the field lists, keeping spec index 0 as
		// color and index 1 as size for setViewDataMdseSpec.
		this.mdseSpecList.clear();
		this.mdseParamListColor.clear();
		this.mdseParamListSize.clear();
		
		this.mdseSpecList.addAll(mdseSpecList);
		this.mdseParamListColor.addAll(mdseParamListColor);
		this.mdseParamListSize.addAll(mdseParamListSize);
		//-----------关闭按钮
		popuWindow_dismiss = (Button) mMenuView.findViewById(R.id.popupWindow_dismiss);
		popuWindow_dismiss.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		popupWindow_limit_txt = (TextView) mMenuView.findViewById(R.id.popupWindow_limit_txt);
		popupWindow_choose_txt = (TextView) mMenuView.findViewById(R.id.popupWindow_choose_txt);
		popupwindow_number_txt = (TextView) mMenuView.findViewById(R.id.popupwindow_number_txt);
		
		popupWindow_showNumber_edt = (EditText) mMenuView.findViewById(R.id.popupWindow_showNumber_edt);
		popupWindow_subtract_btn = (Button) mMenuView.findViewById(R.id.popupWindow_subtract_btn);
		popupWindow_add_btn = (Button) mMenuView.findViewById(R.id.popupWindow_add_btn);
		
		popupwindow_imageIcon = (LoadImageView) mMenuView.findViewById(R.id.popupwindow_imageIcon);
		popupWindow_isShow = (LinearLayout) mMenuView.findViewById(R.id.popupWindow_isShow_view);
		popupWindow_venderInv_txt = (TextView) mMenuView.findViewById(R.id.popupWindow_venderInv_txt);
		//设置显示·添加数量·按钮
		setShowNumber();
		//设置按钮
		setButtonClick();
		//设置图片·兑换验证
		setData();
		//设置表示类型
		setViewDataMdseSpec();
		// 设置弹出窗口的View
		this.setContentView(mMenuView);
		//设置弹出窗口的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		//设置弹出窗口的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		//设置弹出窗口可获取焦点
		this.setFocusable(true);
		
		// Alpha 100 of 255 on black gives a translucent dim behind the popup content.
		ColorDrawable dw = new ColorDrawable(Color.argb(100, 0, 0, 0));
		//设置弹出窗口的背景
		this.setBackgroundDrawable(dw);
		//mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// pop_layout's top is measured inside mMenuView, so a finger lifted above the
				// panel closes the popup. For example, with top 300 a release at y 120 dismisses,
				// and one at y 450 does not. Returning true consumes every touch on the root view.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<height){
						dismiss();
					}
				}				
				return true;
			}
		});
		// popupWindow_enter_btn is looked up in setButtonClick earlier in this constructor. The
		// listener is called without a null check, so setOnEnterBtnListener has to run before the
		// user taps.
		popupWindow_enter_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mOnEnterBtnListener.onEnterBtnClick(v);
			}
		});
		// add cart click
		popupWindow_addCart_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Likewise calls mOnAddCartListener directly, so setOnAddCartListener must be
				// called first.
				mOnAddCartListener.onAddCartClick(v);				
			}
		});
		// quantity change listener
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
				// Only a field holding exactly "0" is cleared, so zero cannot be typed as a first
				// digit; "10" or "05" are left as they are.
				String edString = s.toString();
				if (s.toString().length() == 1 && edString.equals("0")) {
					s.clear();			
				}							
			}
		});
	
	}
	
	/**
	 * 接收传过来的数据
	 * */
	private void setData() {
		popupwindow_imageIcon.setLocalFile(iLogoFile);
		// For example, an inventory of 12 with changeNumber 5 shows "可换数量：7". With changeNumber 15
		// the result is -3, and the label keeps its layout text.
		number = report.iInventory.intValue() - changeNumber;
		if(number >= 0){
			popupWindow_limit_txt.setText("可换数量："+number);				
		}
		popupwindow_number_txt.setText("本季度可换剩余量:");
	}
	/**
	 * Writes the given number as-is with no range check; the caller computes it.
	 */
	public void setRefreshData(int number){
		popupWindow_limit_txt.setText("可换数量："+number);
	}
	/**
	 * 获取"添加到购物车"和"确认"按钮
	 */
	private void setButtonClick()
	{
		// Both buttons must be found here before the constructor attaches their click listeners.
		popupWindow_addCart_btn = (Button)mMenuView.findViewById(R.id.popupWindow_addCart_btn);
		popupWindow_enter_btn  = (Button)mMenuView.findViewById(R.id.popupWindow_enter_btn);
		
		popupWindow_enter_btn.setText("确认");
		
	}
	/**
	 * "确认"按钮的事件监听
	 */
	public void setOnEnterBtnListener(onEnterBtnListener onEnterBtnListener) 
	{
		this.mOnEnterBtnListener = onEnterBtnListener ;
	}
	// 加入购物车按钮点击事件
	public void setOnAddCartListener(onAddCartListener onAddCartListener){
		this.mOnAddCartListener = onAddCartListener;
	}
	/**
	 * 设置规格
	 */
	private void setViewDataMdseSpec() {		
		// One row is inflated per spec and titled with the spec name. Row i matches spec i, which
		// the later getChildAt(0) and getChildAt(1) lookups rely on.
		if(mdseSpecList.size() != 0){
			itemView = null;//View
			popupWindow_isShow.removeAllViews();
			for (int i = 0; i < mdseSpecList.size(); i++) {
				itemView = LayoutInflater.from(context).inflate(R.layout.popuwindow_view, null);
				popupWindow_isShow.addView(itemView, i);
				popupWindow_isShow.requestDisallowInterceptTouchEvent(true);//子view获取焦点,禁用父view拦截事件
				MdseSpec  mdseSpec = (MdseSpec) mdseSpecList.get(i);
				TextView textView = (TextView) itemView.findViewById(R.id.view_type);
				textView.setText(new String(mdseSpec.strName));				
				itemView = null;			
			}									
			// Only the first two specs get radio buttons, first as color and second as size; any
			// further rows show just their title.
			mdseSpecColor = (MdseSpec) mdseSpecList.get(0);//规格颜色
			// 设置颜色
			setViewDataMdseParamColor();
			if(mdseSpecList.size() > 1){
				mdseSpecSize = (MdseSpec) mdseSpecList.get(1);//规格尺码
				// 设置尺寸
				setViewDataMdseParamSize();
			}
		}else{//规格列表集合对象数据为空
			// An empty spec list closes the popup and shows an error toast, so no rows are built.
			dismiss();// 隐藏界面
			MyToast.getInstence().showErrorToast("获取商品规格异常");
		}
	}
	// 设置颜色
	private void setViewDataMdseParamColor() {
		if(mdseParamListColor.size() != 0){
			if(iCart == 1){
				// Preselects the first color parameter as the current value even before any button
				// is checked.
				mdseParamColor = (MdseParam) mdseParamListColor.get(0);
			}
			// The radio group inside row 0, the color row built in setViewDataMdseSpec.
			FlowRadioGroups view_info = (FlowRadioGroups) popupWindow_isShow.getChildAt(0).findViewById(R.id.view_type_info);
			if(view_info.getChildCount() != 0){
				for (int i = 0; i < view_info.getChildCount(); i++) {
					view_info.removeViewAt(i);
				}
			}
			for (int i = 0; i < mdseParamListColor.size(); i++) {
				MdseParam mdseParam = (MdseParam) mdseParamListColor.get(i);
				// Button width depends on the label length. At 10 or more characters the width is
				// width/max(1, 25/length): 10 characters gives width/2, 13 or more gives the full
				// width. Below 10 it is width/(15/length): 4 characters gives 15/4=3, so width/3,
				// and 8 characters gives the full width. Height is width/15, for example 72 px on
				// a 1080 px wide screen.
				WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				int width = wm.getDefaultDisplay().getWidth();
				int height = wm.getDefaultDisplay().getHeight();
				String mdseParamStr = new String(mdseParam.value.strValue);
				int length = mdseParamStr.length();
				int widthParams;
				if(length >= 10){//太长
					widthParams = width/Math.max(1, 25/length);
				}else{
					widthParams = width/(15/Math.max(1, length));
					if(widthParams > width){
						widthParams = width/2;						
					}
				}
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(widthParams,width/15);
				params.height = width/15;
				params.width = widthParams;								
				params.setMargins(10, 10, 10, 10);
				radioBtn = new RadioButton(context);
				radioBtn.setLayoutParams(params);
				radioBtn.setBackgroundResource(R.drawable.popup_selector_radiobtn);
				// Removing the radio circle leaves the popup_selector_radiobtn background alone to
				// show the checked state.
				radioBtn.setButtonDrawable(0);//将单选按钮变为透明
				radioBtn.setGravity(Gravity.CENTER);
				Resources resources = context.getResources();
				ColorStateList colorList = resources.getColorStateList(R.color.radiobtn_slector_txt_color);
				radioBtn.setTextColor(colorList);//设置文本颜色
				
				// Inserting at index i keeps child order equal to list order, which the checked
				// listener uses to map a button back to its MdseParam.
				view_info.addView(radioBtn, i);
				view_info.requestDisallowInterceptTouchEvent(true);//子view获取焦点,禁用父view拦截事件
				radioBtn.setText(mdseParamStr);							
			}
			// 选中监听事件
			final MdseParamList finalMdseParamList = mdseParamListColor;
			view_info.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {			
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					isCheckedColor = true;
					int radioButtonId = group.getCheckedRadioButtonId();
					radioBtnColorChecked = (RadioButton)group.findViewById(radioButtonId);
					colorCheckedStr = radioBtnColorChecked.getText().toString();
					
					// The checked button's position in the group is used as an index into the
					// color list. This only holds while the group's children are exactly these
					// buttons in list order.
					int indexColor = group.indexOfChild(group.findViewById(checkedId));					
					mdseParamColor = (MdseParam) finalMdseParamList.get(indexColor);
					
					// Sends the inventory requests only if a size has also been checked.
					setOnEnterClickListener();//判断
				}
			});					
		}else{
			dismiss();// 隐藏界面
			MyToast.getInstence().showWarningToast("获取型号颜色异常");	
		}		
	}
	// 设置尺寸
	private void setViewDataMdseParamSize() {
		// Row 1 holds the size group; all its children are removed before the buttons are rebuilt.
		FlowRadioGroups view_info = (FlowRadioGroups) popupWindow_isShow.getChildAt(1).findViewById(R.id.view_type_info);
		view_info.removeAllViews();
		if(mdseParamListSize.size() != 0){
			for (int j = 0; j < mdseParamListSize.size(); j++) {
				MdseParam mdseParam = (MdseParam) mdseParamListSize.get(j);
				WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				int width = wm.getDefaultDisplay().getWidth();
				int height = wm.getDefaultDisplay().getHeight();
				String mdseParamStr = new String(mdseParam.value.strValue);	
				int length = mdseParamStr.length();
				// Lengths below 3 are raised to 3 so short sizes stay readable. Width is
				// width/max(1, 20/length): "S" gives 20/3=6, so width/6, and 5 characters give
				// width/4. From 11 characters the button takes the full width.
				if(length < 3){
					length = 3;
				}
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(width/Math.max(1, 20/length),width/15);
				params.height = width/15;
				params.width = width/Math.max(1, 20/length);
				// A top margin of 20 against 10 for color leaves more space above each size
				// button.
				params.setMargins(10, 20, 10, 10);
				radioBtn = new RadioButton(context);
				radioBtn.setLayoutParams(params);
				radioBtn.setBackgroundResource(R.drawable.popup_selector_radiobtn);
				radioBtn.setButtonDrawable(0);//将单选按钮变为透明
				radioBtn.setGravity(Gravity.CENTER);
				Resources resources = context.getResources();
				ColorStateList colorList = resources.getColorStateList(R.color.radiobtn_slector_txt_color);
				radioBtn.setTextColor(colorList);//设置文本颜色
				
				view_info.addView(radioBtn, j);
				view_info.requestDisallowInterceptTouchEvent(true);//子view获取焦点,禁用父view拦截事件
				radioBtn.setText(mdseParamStr);
			}
			// 选中监听事件
			view_info.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					isCheckedSize = true;
					radioBtnChecked = (RadioButton)group.findViewById(checkedId);//控件选中id
					
					sizeCheckedStr = radioBtnChecked.getText().toString();// 被选中的尺码
					int indexSize = group.indexOfChild(group.findViewById(checkedId));
					// The same index mapping as for color, using the size list.
					mdseParamSize = (MdseParam) mdseParamListSize.get(indexSize);
					
					setOnEnterClickListener();//判断
				}
			});
		}else{
			dismiss();// 隐藏界面
			MyToast.getInstence().showWarningToast("获取型号尺码异常");
		}		
	}
	/**
	 * 设置加减效果
	 */
	private void setShowNumber() {
		// The field starts at 1, matching iQuantity and showNumber.
		popupWindow_showNumber_edt.setText("1");
		popupWindow_subtract_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				String num;
				// An empty field counts as 1. Text that does not parse leaves the click with no
				// effect. Going from 1 to 0 only shows the "at least one" toast and keeps the
				// field at 1, while 3 becomes 2.
				if(popupWindow_showNumber_edt.getText().toString() == null ||  "".equals(popupWindow_showNumber_edt.getText().toString())){
					num = "1";
				}else{
					num = popupWindow_showNumber_edt.getText().toString();
				}
				try{
					showNumber = Integer.valueOf(num);
				}catch(NumberFormatException e){
					return;
				}
				showNumber -=1;
				if(showNumber <= 0){
					MyToast.getInstence().showInfoToast("最少选择一件");					
				}else{
					popupWindow_showNumber_edt.setText(""+showNumber);
				}		
			}
		});
		
		popupWindow_add_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String num;
				// An empty field counts as 1, so the first tap shows 2. Unparseable text aborts
				// silently.
				if( popupWindow_showNumber_edt.getText().toString() == null ||"".equals(popupWindow_showNumber_edt.getText().toString())){
					num = "1";
				}else{
					num = popupWindow_showNumber_edt.getText().toString();
				}
				try{
					showNumber = Integer.valueOf(num);
				}catch(NumberFormatException e){
					return;
				}
				showNumber+=1;
				popupWindow_showNumber_edt.setText(""+showNumber);
				
			}
		});		
	}
	// get quantity, -1 when none is valid
	public int getiQuantity(){				
		// Returns -1 with a toast when the field is empty, does not parse or holds zero or less.
		// Otherwise it returns the number, after also storing it in iQuantity.
		int num = -1;
		
		String strQuantity = popupWindow_showNumber_edt.getText().toString().trim();
		if("".equals(strQuantity)){
			MyToast.getInstence().showInfoToast("请选择数量");	
		}else{
			try{
				iQuantity = Integer.valueOf(popupWindow_showNumber_edt.getText().toString());
			}catch(NumberFormatException e){
				MyToast.getInstence().showInfoToast("请选择数量");
				return num;
			}
			if(iQuantity <= 0){
				MyToast.getInstence().showInfoToast("请至少选择一件");	
			}else{				
				num = iQuantity;
			}
		}
		return num;
	}
	
	public void setOnEnterClickListener(){		
		// Both choices are required, so checking a color first does nothing until a size is
		// checked, and each later change of either sends both requests again.
		if(isCheckedColor && isCheckedSize){
			//获取库存参数
			AddRequestMarque();
			AddRequestVenderInvntory();			
		}
	}
	//获取代理商库存
	private void AddRequestVenderInvntory(){
		// Asks for the parent stock of the chosen color and size. The vendee comes from the
		// "brand.deputize" context object, or else from the "user.vender" preference. A missing
		// preference reads as -1, which shows a re-login toast and sends nothing.
		DeputizeMarqueInventoryReportCondition condition = new DeputizeMarqueInventoryReportCondition();
		condition.iMdse = report.iMdse;
		
		if(IMCPContext.get("brand.deputize")!= null){
			BigInteger Iid = ((MdseDeputize)IMCPContext.get("brand.deputize")).header.iVender;
			condition.iVendee = Iid;
		}
		else if(IMCPContext.get("brand.deputize") == null){
			SharedPreferences sharedPre = context.getSharedPreferences("weijia", Context.MODE_PRIVATE);
			long user_id = sharedPre.getLong("user.vender", -1);
			if(user_id <0)
			{
				MyToast.getInstence().showInfoToast("用户信息过期,请重新登录");
				return;
			}
			BigInteger Iuserid = new BigInteger(""+user_id);
			condition.iVendee = Iuserid;		
		}		
		// Two spec entries are added, color first and size second. Each parameter id passes
		// through intValue(), so ids must fit in an int to be sent unchanged. Callback code 210
		// routes the reply to RequestVenderInventoryHandlerResult.
		if(mdseParamColor != null && mdseSpecSize != null){
			MdseSpecValues mdseSpecValues = new MdseSpecValues();
			mdseSpecValues.iSpec = mdseSpecColor.header.iSpec;
			mdseSpecValues.lstValue.add(BigInteger.valueOf(mdseParamColor.header.iParam.intValue()));
			condition.lstSpec.add(mdseSpecValues);
			
			MdseSpecValues mdseSpecValues2 = new MdseSpecValues();
			mdseSpecValues2.iSpec = mdseSpecSize.header.iSpec;
			mdseSpecValues2.lstValue.add(BigInteger.valueOf(mdseParamSize.header.iParam.intValue()));
			condition.lstSpec.add(mdseSpecValues2);
			
			// 发送请求
			IMCPMarqueInventoryReport.list(condition, handler, 210);	
		}
	}
	//获取商品库存
	private void AddRequestMarque() {
		// Same condition as the parent stock request, but the vendee is the logged-in user's id,
		// or the "user_id" preference. The reply is tagged 208.
		DeputizeMarqueInventoryReportCondition condition = new DeputizeMarqueInventoryReportCondition();
		condition.iMdse = report.iMdse;
		
		if(IMCPContext.get("login.user")!= null){
			BigInteger Iid = ((User)IMCPContext.get("login.user")).header.iId;
			condition.iVendee = Iid;
		}
		else if(IMCPContext.get("login.user") == null){
			SharedPreferences sharedPre = context.getSharedPreferences("weijia", Context.MODE_PRIVATE);
			long user_id = sharedPre.getLong("user_id", -1);
			if(user_id <0)
			{
				MyToast.getInstence().showConfusingToast("用户信息过期,请重新登录");
				return;
			}
			BigInteger Iuserid = new BigInteger(""+user_id);
			condition.iVendee = Iuserid;		
		}
		
		if(mdseParamColor != null && mdseSpecSize != null){
			MdseSpecValues mdseSpecValues = new MdseSpecValues();
			mdseSpecValues.iSpec = mdseSpecColor.header.iSpec;
			mdseSpecValues.lstValue.add(BigInteger.valueOf(mdseParamColor.header.iParam.intValue()));
			condition.lstSpec.add(mdseSpecValues);
			
			MdseSpecValues mdseSpecValues2 = new MdseSpecValues();
			mdseSpecValues2.iSpec = mdseSpecSize.header.iSpec;
			mdseSpecValues2.lstValue.add(BigInteger.valueOf(mdseParamSize.header.iParam.intValue()));
			condition.lstSpec.add(mdseSpecValues2);
			
			// 发送请求
			IMCPMarqueInventoryReport.list(condition, handler, 208);	
		}
		
	}
	/**
	 * 获取商品报表对象	
	   - 查找库存 返回：- 报表对象
	 * */
	private void RequestMarqueHanlderResult(SKMessageResponder response) {
		// Only the first report in the reply is used; its inventory goes into the choose label,
		// replacing the prompt. An empty list means no report matched the chosen combination, and
		// only a toast is shown.
		DeputizeMarqueInventoryReportList marquesInventoryResportList = (DeputizeMarqueInventoryReportList) response.m_Response;
		if(marquesInventoryResportList.size() != 0){
			DeputizeMarqueInventoryReport MarqueReport = (DeputizeMarqueInventoryReport) marquesInventoryResportList.get(0);
			popupWindow_choose_txt.setText("库存:"+MarqueReport.iInventory.intValue());					
		}else{
			//重新选择请求库存
			MyToast.getInstence().showInfoToast("选择的参数有误");
		}
	}
	/**
	 * 获取代理商库存
	   - 查找库存 返回：- 报表对象
	 * */
	private void RequestVenderInventoryHandlerResult(SKMessageResponder response) {
		// Mirrors RequestMarqueHanlderResult, writing the first report's inventory into the parent
		// stock label.
		DeputizeMarqueInventoryReportList marquesInventoryResportList = (DeputizeMarqueInventoryReportList) response.m_Response;
		if(marquesInventoryResportList.size() != 0){
			DeputizeMarqueInventoryReport MarqueReport = (DeputizeMarqueInventoryReport) marquesInventoryResportList.get(0);
			popupWindow_venderInv_txt.setText("上级库存："+MarqueReport.iInventory.intValue());					
		}else{
			//重新选择请求库存
			MyToast.getInstence().showInfoToast("选择的参数有误");
		}
	}
	/**
	 * An inner non-static class, so it can call this popup's private result methods. The
	 * HandlerLeak lint warning about that implicit reference is suppressed.
	 */
	@SuppressLint("HandlerLeak")
	class SelectPopupWindowHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only REMOTE_PROCESS_HANDLED messages are handled. Inside them the callback code
			// tells the two inventory requests apart, and other codes are ignored.
			switch (msg.what) {
			case SKMessageKey.REMOTE_PROCESS_HANDLED: {
				SKMessageResponder response = (SKMessageResponder) msg.obj;
				switch (response.m_iCallbackCode) 
				{
				//获取商品信息
				case 208:
					RequestMarqueHanlderResult(response);
					break;
				//获取代理商库存
				case 210:
					RequestVenderInventoryHandlerResult(response);
					break;
				default:
					break;
				}
			}
			}
		}
	}
	
}
