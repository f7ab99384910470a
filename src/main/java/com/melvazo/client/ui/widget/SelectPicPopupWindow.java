/*
 * Shows a full-width bottom popup where the user picks a quantity and, in cart modes other than 1
 * and 9, one color value and any number of size values. It then asks a remote report service for
 * matching inventory. The constructor fills the labels from the passed inventory report and the
 * mode in iCart, builds one row per merchandise spec, and dims the activity behind the popup.
 * Picking a color or changing a size box calls setOnEnterClickListener, which sends two inventory
 * queries once a color is chosen. Their answers arrive through SelectPopupWindowHandler, keyed by
 * callback code, and update the stock labels. getiQuantity checks the typed quantity, and the
 * chosen color and sizes stay in public fields.
 */
package com.melvazo.client.ui.widget;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltezo.asn.brand.MdseDeputize;
import com.eltezo.asn.merchandise.MdseParam;
import com.eltezo.asn.merchandise.MdseParamList;
import com.eltezo.asn.merchandise.MdseSpec;
import com.eltezo.asn.merchandise.MdseSpecList;
import com.eltezo.asn.merchandise.MdseSpecValues;
import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.report.DeputizeMarqueInventoryReport;
import com.eltezo.asn.report.DeputizeMarqueInventoryReportCondition;
import com.eltezo.asn.report.DeputizeMarqueInventoryReportList;
import com.eltezo.asn.report.DeputizeMdseInventoryReport;
import com.eltezo.asn.report.DeputizeMdseInventoryReportCondition;
import com.eltezo.asn.report.DeputizeMdseInventoryReportList;
import com.eltezo.asn.user.User;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPMarqueInventoryReport;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.util.ShowProgressJ;
import com.melvazo.client.util.ToastUtils;
import com.melvazo.client.widget.bottompop.AnimUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class SelectPicPopupWindow extends PopupWindow
{
	/**
	 * Set from the constructor argument; dismiss casts it to Activity, so it has to be an
	 * Activity.
	 */
	private Context context;
	
	private View mMenuView;
	
	private Button popuWindow_dismiss;//关闭选择窗口
	
	private TextView popupWindow_limit_txt;
	private Button popupWindow_enter_btn;//确定选择
	private Button popupWindow_addCart_btn;//加入订货车
	public EditText popupWindow_showNumber_edt;//选择数量
	private Button popupWindow_subtract_btn;//减
	private Button popupWindow_add_btn;//加
	private TextView popupWindow_choose_txt;//已选择的库存
	private TextView pop_number_txt;
	private LoadImageView popupwindow_imageIcon; //商品图标
	private LinearLayout popupwindow_view_layout;//LinearLayout
	private CheckBox popupwindow_view_check;//CheckBox
	private CheckBox checkBox;//CheckBox
	private RadioButton radioBtn;//RadioButton
	private RadioButton radioBtnChecked;//RadioButton
	private RadioButton radioBtnColorChecked;//RadioButton
	
	private TextView popupWindow_inventory_txt;//上级库存 
	
	private View itemView;
	
	/**
	 * Static, so one value is shared by every instance of this popup; only the plus and minus
	 * buttons write it.
	 */
	public static int showNumber = 1; //选择商品的数量
	
	private LinearLayout popupWindow_isShow;	//商品各类属性
	private SelectPopupWindowHandler handler = new SelectPopupWindowHandler(); //handler
	private View.OnClickListener itemOnClick;
	public FlowRadioGroups mFlowRadioGroups;
	
	/**
	 * setOnEnterClickListener sends nothing while this is false, so size changes made before a
	 * color radio is picked trigger no inventory query.
	 */
	public boolean isCheckedColor = false; //标记选择颜色是否执行了事件
	public boolean isCheckedSize = false; //标记选择尺码的控制
	
	/**
	 * Starts as the choose_color string, becomes "请选择" plus the first spec name when spec rows are
	 * built, then holds the text of the picked color radio.
	 */
	public String colorCheckedStr;//颜色控制事件
	public String sizeCheckedStr; //尺码控制事件
	
	public MdseParam mdseParamColor;
	public MdseParam mdseParamSize;
	
	public MdseSpec mdseSpecColor;
	public MdseSpec mdseSpecSize;
	
	/**
	 * Holds the size values whose check boxes are checked, in box order; it is rebuilt from
	 * scratch on every box change and becomes the second spec entry of each inventory query.
	 */
	public List<MdseParam> mMdseParamList = new ArrayList<>();//属性值是否有选择
	
	public int iQuantity = 0;//数量
	
	/**
	 * The mode picks the add-cart text, the limit label, whether spec rows are built (not for 1 or
	 * 9), and whether getiQuantity checks the quantity against the deposit (only 3).
	 */
	public int iCart = 1;//1,自家订货,2,订货车,3,提货车,9商品流通
	
	private DeputizeMdseInventoryReport deputizeMdseInventoryReport;
	/**
	 * isAll mirrors the select-all box's last state, isItemChecked marks an uncheck coming from a
	 * single size box so the select-all listener leaves the other boxes alone, and isItemQuery is
	 * false while select-all pushes its state into the boxes, so they skip their own query and
	 * select-all sends one afterwards.
	 */
	private boolean isAll = false;
	private boolean isItemChecked = false;
	private boolean isItemQuery = true;
	
	/**
	 * Recounted by getiQuantity for modes other than 1 and 9 as the number of checked size boxes.
	 */
	public int isCheckBoxNumber = 0;//是否有某个属性全没有选择
	
	private AnimUtil animUtil = new AnimUtil();
	
	/**
	 * bgAlpha is the last window alpha written; bright gives toggleBright its direction (false
	 * dims, true brightens), and the animation's end listener flips it.
	 */
	private float bgAlpha = 1f;
	private boolean bright = false;
	
	private Activity mActivity;
	public Merchandise merchandise; //定义全局的商品hearder
	
	/**
	 * The popup's own list objects; the constructor clears them and adds all entries of the passed
	 * lists.
	 */
	private MdseSpecList mdseSpecList = new MdseSpecList();
	private MdseParamList mdseParamListColor = new MdseParamList();
	private MdseParamList mdseParamListSize = new MdseParamList();
	
	private ShowProgressJ mShowProgressJ;//进度条
	
	/**
	 * Builds the whole popup at once; deputizeMdseInventoryReport and its merchandise are
	 * dereferenced, and for modes 1, 3 and 9 also its iDeposit, so they must not be null.
	 */
	public SelectPicPopupWindow(Context context,DeputizeMdseInventoryReport deputizeMdseInventoryReport,View.OnClickListener itemsOnClick,int iCart,MdseSpecList mdseSpecList,MdseParamList mdseParamListColor,MdseParamList mdseParamListSize)
	{
		super(context);
		
		// With a null context only a warning toast is shown; nothing is inflated and no content
		// view is set.
		if (null == context)
		{
			MyToast.getInstence().showWarningToast("ActivityException");
		} else {
			//实例化布局
			mMenuView = LayoutInflater.from(context).inflate(R.layout.popuwindow_menu_stock, null);
				
			this.context = context;
			this.deputizeMdseInventoryReport = deputizeMdseInventoryReport;
			this.itemOnClick = itemsOnClick;
			this.iCart = iCart;
			
			// The cast needs an Activity; any other Context throws ClassCastException here.
			mActivity = (Activity)context;
			
			this.mdseSpecList.clear();
			this.mdseParamListColor.clear();
			this.mdseParamListSize.clear();
			
			this.mdseSpecList.addAll(mdseSpecList);
			this.mdseParamListColor.addAll(mdseParamListColor);
			this.mdseParamListSize.addAll(mdseParamListSize);
			
			// Order matters: initView looks up the widgets every later step uses, setShowNumber(0)
			// empties the field so plus and minus read it as 0, and setViewData runs last because
			// it needs the lists and may dismiss when there is no spec.
			initView();
			initData();
			initMenu();
			setBtnListener();
			
			setShowNumber(0);
			
			setIsShow();
			
			setViewData();
		}
	}
	
	
	/**
	 * The add-cart and confirm buttons share the caller's listener, so the caller has to tell them
	 * apart by the clicked view.
	 */
	private void setBtnListener()
	{
		//设置按钮监听
		popupWindow_addCart_btn.setOnClickListener(itemOnClick);
		popupWindow_enter_btn.setOnClickListener(itemOnClick);
		
		
		/**
		 * 选择数量输入监听
		 */
		popupWindow_showNumber_edt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			// A field holding only "0" is cleared, so the user cannot leave a bare zero; values
			// like "05" or "10" are kept as typed.
			@Override
			public void afterTextChanged(Editable s) {
				
				String text = s.toString();
				
				if (s.toString().length()==1 && text.equals("0")) 
				{
					s.clear();
				}
			}
		});
		
		//取消
		popuWindow_dismiss.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		
		// 窗口监听
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			// On ACTION_UP above the top of pop_layout, the area above the sheet, the popup
			// closes; returning true consumes every touch on the root view.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					if (y < height) {
						dismiss() ;
					}
				}
				return true;
			}
		});
	}
	
	/**
	 * Looks up every widget from the inflated layout; initData, setBtnListener and setShowNumber
	 * dereference these fields, so this must run first.
	 */
	private void initView()
	{
		//定义控件
		//关闭选择窗口
		popuWindow_dismiss = (Button) mMenuView.findViewById(R.id.popupWindow_dismiss);
		
		
		popupWindow_limit_txt = (TextView) mMenuView.findViewById(R.id.popupWindow_limit_txt);
		popupWindow_choose_txt = (TextView) mMenuView.findViewById(R.id.popupWindow_choose_txt);
		
		popupWindow_showNumber_edt = (EditText) mMenuView.findViewById(R.id.popupWindow_showNumber_edt);
		popupWindow_subtract_btn = (Button) mMenuView.findViewById(R.id.popupWindow_subtract_btn);
		popupWindow_add_btn = (Button) mMenuView.findViewById(R.id.popupWindow_add_btn);
		popupwindow_imageIcon = (LoadImageView)mMenuView.findViewById(R.id.popupwindow_imageIcon);
		
		popupWindow_isShow = (LinearLayout) mMenuView.findViewById(R.id.popupWindow_isShow_view);
		
		popupWindow_inventory_txt = (TextView) mMenuView.findViewById(R.id.popupWindow_inventory_txt);
		pop_number_txt = (TextView) mMenuView.findViewById(R.id.pop_number_txt);
		
		mShowProgressJ = (ShowProgressJ) mMenuView.findViewById(R.id.show_progressJ);
		
		//加入订货车
		popupWindow_addCart_btn = (Button) mMenuView.findViewById(R.id.popupWindow_addCart_btn);
		//确定选择
		popupWindow_enter_btn = (Button) mMenuView.findViewById(R.id.popupWindow_enter_btn);
		
		
	}
	
	/**
	 * Sets the add-cart caption and limit label by mode: for example iCart 3 with iDeposit 12
	 * shows "余量：12", while iCart 2 shows "上级库存：" with no number until the callback 209 reply fills
	 * it in.
	 */
	private void initData()
	{
		//初始化数据
		colorCheckedStr = context.getString(R.string.choose_color);
		sizeCheckedStr = context.getString(R.string.choose_size);
		
		popupWindow_addCart_btn.setVisibility(View.VISIBLE);
		
		if (iCart == 1) {
			popupWindow_addCart_btn.setText("加入订货车");
		}else if (iCart == 2) {
			popupWindow_addCart_btn.setText("加入订购车");
		}else if (iCart == 3) {
			popupWindow_addCart_btn.setText("加入提货车");
		}else if (iCart == 9) {
			popupWindow_addCart_btn.setVisibility(View.GONE);
		}
		
		popupwindow_imageIcon.setLocalFile(deputizeMdseInventoryReport.merchandise.iLogoFile);  
		
		if (iCart == 1) {
			popupWindow_limit_txt.setText("自家余量：" + deputizeMdseInventoryReport.iDeposit.intValue());
			popupWindow_choose_txt.setText("");
		}else if (iCart == 2) {
			popupWindow_limit_txt.setText("上级库存：");
		}else if (iCart == 3) {
			popupWindow_limit_txt.setText("余量：" + deputizeMdseInventoryReport.iDeposit.intValue());
		}else if (iCart == 9) {
			popupWindow_limit_txt.setText("自家余量：" + deputizeMdseInventoryReport.iDeposit.intValue());
			popupWindow_choose_txt.setText("");
		}
		
		
		// The merchandise header kept here supplies iMdse for both inventory queries.
		merchandise = deputizeMdseInventoryReport.merchandise;
	}
	
	/**
	 * Makes the popup full width and content height and focusable, then calls toggleBright while
	 * bright is false, which fades the activity window alpha from 1 down to 0.5.
	 */
	private void initMenu()
	{
		this.setContentView(mMenuView);
		//设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		//设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		//设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		//设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(new BitmapDrawable());
		//设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.Popupwindow);    
		 
		 toggleBright();
		 
	}
	
	/**
	 * Each later if/else overwrites the visibility of popupWindow_isShow, so in the end it is
	 * hidden only for iCart 9 and shown for every other mode, including 1; the upper-stock text
	 * shows only for iCart 3.
	 */
	private void setIsShow(){
		
		if (iCart == 1) {
			popupWindow_isShow.setVisibility(View.GONE);
		}else {
			popupWindow_isShow.setVisibility(View.VISIBLE);
		}
		
		if (iCart == 9) {
			popupWindow_isShow.setVisibility(View.GONE);
		}else {
			popupWindow_isShow.setVisibility(View.VISIBLE);
		}
		
		if (iCart == 3) {
			popupWindow_inventory_txt.setVisibility(View.VISIBLE);
		}else{
			popupWindow_inventory_txt.setVisibility(View.GONE);
		}
		
		if (iCart == 9) {
			pop_number_txt.setText("赠送数量：");
			popupWindow_isShow.setVisibility(View.GONE);
		}else{
			pop_number_txt.setText("购买数量：");
			popupWindow_isShow.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * number is the fallback used when the field is empty: with 0 and an empty field, plus writes
	 * 1, and minus reaches -1 and only shows the toast; text that does not parse makes either
	 * button do nothing.
	 */
	private void setShowNumber(final int number)
	{
		popupWindow_showNumber_edt.setText("");
		
		popupWindow_subtract_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String s="";
				
				if (popupWindow_showNumber_edt.getText().toString() == null || "".equals(popupWindow_showNumber_edt.getText().toString())) 
					s=number+"";
				else
					s = popupWindow_showNumber_edt.getText().toString();
				
				try {
					showNumber=Integer.valueOf(s);
				} catch (NumberFormatException e) {
					return;
				}
				
				// Decrementing comes before the check: from "1" showNumber becomes 0, the toast
				// shows and the field keeps "1", while showNumber stays 0.
				showNumber -- ;
				if (showNumber < 1)
				{
					MyToast.getInstence().showInfoToast("最少选择 1 件");
				}else {
					popupWindow_showNumber_edt.setText(showNumber + "");
				}
				
			}
		});
		
		popupWindow_add_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				String s="";
				
				if (popupWindow_showNumber_edt.getText().toString() == null || "".equals(popupWindow_showNumber_edt.getText().toString())) 
					s=number+"";
				else
					s = popupWindow_showNumber_edt.getText().toString();
				
				try {
					showNumber=Integer.valueOf(s);
				} catch (NumberFormatException e) {
					return;
				}
				
				// No upper limit is checked here; only getiQuantity compares against the deposit,
				// and only for mode 3.
				showNumber ++ ;
				popupWindow_showNumber_edt.setText(showNumber + "");
				
			}
		});
	}
	
	
	/**
	 * Modes 1 and 9 get no spec rows; every other mode builds them from mdseSpecList.
	 */
	private  void setViewData(){
		
		if (iCart == 1 || iCart == 9) 
		{
			
		}else {
			setViewDataMdseSpec();
		}
		
	}
	
	
	/**
	 * Inflates one popuwindow_view row per spec in list order, so child index equals spec index:
	 * row 0 is treated as color and row 1 as size. An empty spec list closes the popup with an
	 * error toast.
	 */
	private void setViewDataMdseSpec(){
		
		
		if (mdseSpecList.size() != 0) 
		{
			itemView = null;
			popupWindow_isShow.removeAllViews();
			for(int i=0; i<mdseSpecList.size(); i++){
				itemView = LayoutInflater.from(context).inflate(R.layout.popuwindow_view, null);
				
				popupWindow_isShow.addView(itemView,i);
				
				popupWindow_isShow.requestDisallowInterceptTouchEvent(true);
				
				MdseSpec mdseSpec = (MdseSpec) mdseSpecList.get(i);
				TextView textView = (TextView) itemView.findViewById(R.id.view_type);
				
				
				textView.setText(new String(mdseSpec.strName));
				// itemView is reset after each row so that, after the loop, it is only set when
				// row 1 is picked up below.
				itemView = null;
				
				if (i==0) {
					colorCheckedStr = "请选择"+ new String(mdseSpec.strName);
				}else if (i==1) {
					sizeCheckedStr = "请选择"+ new String(mdseSpec.strName);
				}
				
			}
			
			// Child 1 is the second spec row. Its select-all layout is shown and its check box
			// drives isCheckedAll. This row and the size spec are set up only when a second spec exists.
			if (mdseSpecList.size() > 1) {
				itemView = popupWindow_isShow.getChildAt(1);
				
				popupwindow_view_layout = (LinearLayout) itemView.findViewById(R.id.popupwindow_view_layout);
				popupwindow_view_check = (CheckBox) itemView.findViewById(R.id.popupwindow_view_check);
				
				popupwindow_view_layout.setVisibility(View.VISIBLE);//设置可见
				
				mdseSpecSize = (MdseSpec) mdseSpecList.get(1);
			}
			
			// Spec 0 is always the color spec; with a single spec mdseSpecSize stays null, and
			// both query methods then send nothing.
			mdseSpecColor = (MdseSpec) mdseSpecList.get(0);
			
			setViewDataMdseParamColor();
			if (mdseSpecSize != null) {
				setViewDataMdseParamSize();
			}
			
		}else {	
			dismiss();
			MyToast.getInstence().showErrorToast("暂无商品详情");
		}
		
	}
	
	
	
	/**
	 * Fills row 0's FlowRadioGroups with one radio per color value and listens for the picked one.
	 */
	private void setViewDataMdseParamColor(){
		
		if (iCart == 1) {
			mdseParamColor = (MdseParam) mdseParamListColor.get(0);
		}
		
		final FlowRadioGroups view_info = (FlowRadioGroups) popupWindow_isShow.getChildAt(0).findViewById(R.id.view_type_info);
		
		if(view_info.getChildCount()!=0){
			// 从后往前删除，避免下标移动导致漏删
			for(int j=view_info.getChildCount()-1; j>=0; j--){
				view_info.removeViewAt(j);
			}
		}
		
		if (mdseParamListColor.size() != 0) 
		{
				for(int i=0; i<mdseParamListColor.size(); i++){
					final MdseParam mdseParam = (MdseParam) mdseParamListColor.get(i);
					WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
					int width = wm.getDefaultDisplay().getWidth();
					wm.getDefaultDisplay().getHeight();
					String mdseParamStr = new String(mdseParam.value.strValue);
					int length = mdseParamStr.length();
					
					int layoutParmsWidth ; 
					
					// Wider labels get wider buttons, for a screen width of 1080: length 12 gives
					// 25/12=2, so 540; length 4 gives 15/4=3, so 360; length 8 gives 15/8=1, so
					// 1080; length 0 is treated as 1, giving 1080/15=72.
					if (length >=10) {
						layoutParmsWidth = width/Math.max(1, 25/length);
					}else {
						layoutParmsWidth = width/(15/Math.max(1, length));
						if (layoutParmsWidth > width) {
							layoutParmsWidth = width/2;
						}
					}
					
					// The height is a fifteenth of the screen width, 72 pixels at 1080, with
					// 10-pixel margins on every side.
					RadioGroup.LayoutParams layoutParames = new RadioGroup.LayoutParams(layoutParmsWidth, width/15);
					layoutParames.setMargins(10, 10, 10, 10);
					radioBtn=new RadioButton(context);
					layoutParames.height = width/15;
					layoutParames.width = layoutParmsWidth;
					
					
					radioBtn.setLayoutParams(layoutParames);  
					radioBtn.setBackgroundResource(R.drawable.popup_selector_radiobtn);
					radioBtn.setButtonDrawable(0);//radiobutton的点去隐藏了
					radioBtn.setGravity(Gravity.CENTER);
					radioBtn.setTextColor(context.getResources().getColorStateList(R.color.radiobtn_slector_txt_color));
					// Adding at index i keeps the button order equal to list order, which the
					// listener relies on to map a button back to its MdseParam.
					view_info.addView(radioBtn,i);
					view_info.requestDisallowInterceptTouchEvent(true);
					
					
					radioBtn.setText(mdseParamStr);
					
				}
				
				final MdseParamList finalMdseParamList = mdseParamListColor;
				
				view_info.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(RadioGroup group, final int checkedId) {
						
						int checkedId2 = group.getCheckedRadioButtonId();
						
						isCheckedColor = true; //设置选择了颜色
					
						radioBtnColorChecked = (RadioButton)group.findViewById(checkedId2);//查找到对应的RadioButton
						
						colorCheckedStr = radioBtnColorChecked.getText().toString();
						
						int index = group.indexOfChild(group.findViewById(checkedId));
						mdseParamColor = (MdseParam) finalMdseParamList.get(index);
						
						if(iCart == 1){
							
						}else {
							setOnEnterClickListener();
						}
						
						if(iCart == 9){
							
						}else {
							setOnEnterClickListener();
						}
					}
				});
			}
	}
	
	/**
	 * Fills row 1 with one check box per size value, then wires the select-all logic; it is only
	 * reached when a second spec exists.
	 */
	private void setViewDataMdseParamSize(){
		
		//拿到尺码的控件
		view_info = (FlowRadioGroups) popupWindow_isShow.getChildAt(1).findViewById(R.id.view_type_info);
		
		if (mdseParamListSize.size() != 0) 
		{
				for(int i=0; i<mdseParamListSize.size(); i++){
					final MdseParam mdseParam = (MdseParam) mdseParamListSize.get(i);
					WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
					int width = wm.getDefaultDisplay().getWidth();
					wm.getDefaultDisplay().getHeight();
					String mdseParamStr = new String(mdseParam.value.strValue);
					int length = mdseParamStr.length();
					
					// The length is raised to at least 3, so at a width of 1080 a box is at most
					// 1080/(20/3)=180 wide; length 5 gives 1080/4=270, and 21 or more gives the
					// full width.
					if (length <3) {
						length = 3;
					}
					
					RadioGroup.LayoutParams layoutParames = new RadioGroup.LayoutParams(width/Math.max(1, 20/length), width/15);
					layoutParames.setMargins(10, 20, 10, 10);
					checkBox=new CheckBox(context);
					layoutParames.height = width/15;
					layoutParames.width = width/Math.max(1, 20/length);
					
					
					checkBox.setLayoutParams(layoutParames);
					checkBox.setBackgroundResource(R.drawable.popup_selector_radiobtn);
					checkBox.setButtonDrawable(0);//radiobutton的点去隐藏了
					checkBox.setGravity(Gravity.CENTER);
					checkBox.setTextSize(14);
					checkBox.setTextColor(context.getResources().getColorStateList(R.color.checkbox_slector_txt_color));
					view_info.addView(checkBox,i);
					view_info.requestDisallowInterceptTouchEvent(true);
					
					
					checkBox.setText(mdseParamStr);
				}
				
				// Listeners are attached only after all boxes exist, because each of them scans
				// every box.
				isCheckedAll(view_info,mdseParamListSize);
				
				// The progress view is hidden only on this path, after the size boxes are built.
				mShowProgressJ.setVisibility(View.GONE); //隐藏进度条
			}
	}
	
	/**
	 * Size row group, assigned in setViewDataMdseParamSize and passed on to isCheckedAll.
	 */
	private FlowRadioGroups view_info;
	
	/**
	 * 判断全选是都需要用到
	 * @param view_info
	 * @param mdseParamList
	 */
	private void isCheckedAll(final FlowRadioGroups view_info,final MdseParamList mdseParamList){
		
		mFlowRadioGroups = view_info;
		
		for(int j=0; j<view_info.getChildCount(); j++){
			CheckBox checkBox = (CheckBox) view_info.getChildAt(j);
			
			
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					
					isCheckedSize = true; //设置为选择了尺码
					
					// When select-all was not on, the scan stops at the first unchecked box; if it
					// reaches the last box with all of them checked, the select-all box is
					// checked. When select-all was on and this box was unchecked, select-all is
					// cleared with isItemChecked set so the other boxes keep their state.
					if (!isAll) {
						for(int j=0; j<view_info.getChildCount(); j++){
							CheckBox checkBox = (CheckBox) view_info.getChildAt(j);
							if (!checkBox.isChecked()) {
								isItemChecked = true;
								isAll = false;
								break;
							}else {
								isItemChecked = false;
								isAll = true;
								if (j == view_info.getChildCount()-1) {
									popupwindow_view_check.setChecked(true);
								}
							}							
						}
					}else if (!isChecked) {
							isItemChecked = true;
							popupwindow_view_check.setChecked(false);
					}
					
					// Rebuilt by index from the parallel list; mdseParamSize ends as the last
					// checked value, and it stays unchanged when none is checked.
					mMdseParamList.clear();
					for(int j=0; j<view_info.getChildCount(); j++){
						CheckBox checkBox = (CheckBox) view_info.getChildAt(j);
						if (checkBox.isChecked()) {
							mdseParamSize = (MdseParam) mdseParamList.get(j);
							mMdseParamList.add(mdseParamSize);
						}
					}
					
					// Skipped while select-all is driving the boxes, so that cascade sends one
					// query instead of one per box.
					if (isItemQuery) 
					{
						if(iCart == 1){

						}else {
							setOnEnterClickListener();
						}
						
						if(iCart == 9){

						}else {
							setOnEnterClickListener();
						}
					}
					
					
				}
			}); 
			
		}
		
		
		popupwindow_view_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				// Checking select-all checks every box; unchecking clears them only when the
				// uncheck did not start from a single box, as marked by isItemChecked.
				if (isChecked) 
				{
					for(int j=0; j<view_info.getChildCount(); j++){
						CheckBox checkBox = (CheckBox) view_info.getChildAt(j);
						isItemQuery = false;
						checkBox.setChecked(isChecked);
					}
					
					isItemChecked = false;
					
				}else if(!isItemChecked){
					for(int j=0; j<view_info.getChildCount(); j++){
						CheckBox checkBox = (CheckBox) view_info.getChildAt(j);
						isItemQuery = false;
						checkBox.setChecked(isChecked);
					}
				}
				
				isAll = isChecked;
				
				// isItemQuery was cleared inside either loop, so the query runs here, once after
				// the loop, and the flag is then restored so later single-box changes query again.
				if (!isItemQuery) 
				{
					if(iCart == 1){

					}else {
						setOnEnterClickListener();
					}
					
					if(iCart == 9){

					}else {
						setOnEnterClickListener();
					}
				}
				isItemQuery = true;
			}
		});
		
	}
	
	/**
	 * Every rejected case returns 0 after a toast: an empty field, a number too large for an int,
	 * a value of zero or less, or for iCart 3 a value above the deposit. Callers must treat 0 as
	 * "no valid quantity".
	 */
	public int getiQuantity() {
		
		// For example "7" returns 7 in any mode, "0" shows a toast and returns 0, and "12" in mode
		// 3 with iDeposit 10 shows "提货数量超出余量" and returns 0.
		if("".equals(popupWindow_showNumber_edt.getText().toString().trim())){//为空则提示
			MyToast.getInstence().showInfoToast("请选择数量");
		}else {
			
			try {
				iQuantity = Integer.valueOf(popupWindow_showNumber_edt.getText().toString());
			} catch (NumberFormatException e) {
				MyToast.getInstence().showInfoToast("请选择数量");
				return 0;
			}
			
			if (iQuantity<=0) { //数量为0,则提示
				MyToast.getInstence().showInfoToast("请至少选择一件");
			}else {
				
				if(iCart == 1)
				{
					return iQuantity;
				
				}else if (iCart == 9) {
					return iQuantity;
				}else {
					
					// The checked-box count is stored in isCheckBoxNumber but does not change the
					// returned value.
					isCheckBoxNumber = 0;
					if (mFlowRadioGroups!=null) {
						for(int j=0; j<mFlowRadioGroups.getChildCount(); j++){
							CheckBox checkBox = (CheckBox) mFlowRadioGroups.getChildAt(j);
							if (checkBox.isChecked()) {
								isCheckBoxNumber ++;
							}
						}
					}
					
					if (iCart == 3) 
					{
						if (iQuantity > deputizeMdseInventoryReport.iDeposit.intValue()) {
							ToastUtils.ToastShortInfo(context, "提货数量超出余量");
						}else {
							return iQuantity;
						}
					}else {
						return iQuantity;
					}
				
				}
				
				
			}
		}
		
		return 0;
	}
	
	/**
	 * After a color has been picked, this sends the own-stock query (callback 208) and then the
	 * upper-level query (callback 209); either may send nothing if its preconditions fail.
	 */
	public void setOnEnterClickListener()
	{
		if (isCheckedColor) 
		{
			//判断是否自家仓库查询
			AddRequestMarque();
			//判断是否上级仓库查询
			AddRequestIVendeeMarque();
		}
	}
	
	
	/**
	 * Queries inventory for the logged-in user as vendee; the user id comes from the context entry
	 * "login.user" or, failing that, the stored "user_id" preference, and a missing id (-1) shows
	 * a toast and sends nothing.
	 */
	private void AddRequestMarque(){
		DeputizeMarqueInventoryReportCondition condition = new DeputizeMarqueInventoryReportCondition();
		condition.iMdse = merchandise.header.iMdse;
		if(IMCPContext.get("login.user") != null)
		{
			BigInteger Iid = ((User) IMCPContext.get("login.user")).header.iId;  
			condition.iVendee = Iid;
		}else if(IMCPContext.get("login.user") == null){
			long user_id = context.getSharedPreferences("weijia",Context.MODE_PRIVATE).getLong("user_id", -1);
			if (user_id < 0) {
				MyToast.getInstence().showInfoToast("用户信息过期,请重新登录");
				return;
			}
			condition.iVendee = new BigInteger(user_id + "");
		}
		// A request is sent only with a picked color and an existing size spec; when no size box
		// is checked the condition holds only the color entry.
		if (mdseParamColor != null && mdseSpecSize != null)
		{
			MdseSpecValues values = new MdseSpecValues();
			values.iSpec = mdseSpecColor.header.iSpec;
			values.lstValue.add(BigInteger.valueOf(mdseParamColor.header.iParam.intValue()));
			condition.lstSpec.add(values);
			if (mMdseParamList.size()!=0) 
			{
				// One entry carries every checked size value; its iSpec is rewritten from each
				// value in turn, so the last checked value's spec remains.
				MdseSpecValues values2 = new MdseSpecValues();
				for(int i = 0; i<mMdseParamList.size(); i++){
					values2.iSpec = mMdseParamList.get(i).header.iSpec;
					values2.lstValue.add(BigInteger.valueOf(mMdseParamList.get(i).header.iParam.intValue()));
				}
				condition.lstSpec.add(values2);
			}
			IMCPMarqueInventoryReport.list(condition, handler, 208);
		}
	}
	
	/**
	 * Same condition as AddRequestMarque, but the vendee is the vender of "brand.deputize" or the
	 * stored "user.vender" preference, and the reply is routed by code 209.
	 */
	private void AddRequestIVendeeMarque(){
		DeputizeMarqueInventoryReportCondition condition = new DeputizeMarqueInventoryReportCondition();
		condition.iMdse = merchandise.header.iMdse;
		if(IMCPContext.get("brand.deputize") != null)
		{
			BigInteger Iid = ((MdseDeputize) IMCPContext.get("brand.deputize")).header.iVender;
			condition.iVendee = Iid;
		}else if(IMCPContext.get("brand.deputize") == null){
			long user_id = context.getSharedPreferences("weijia",Context.MODE_PRIVATE).getLong("user.vender", -1);
			if (user_id < 0) {
				MyToast.getInstence().showInfoToast("未查询到代理信息");
				return;
			}
			condition.iVendee = new BigInteger(user_id + "");
		}
		if (mdseParamColor != null && mdseSpecSize != null) {
			MdseSpecValues values = new MdseSpecValues();
			values.iSpec = mdseSpecColor.header.iSpec;
			values.lstValue.add(BigInteger.valueOf(mdseParamColor.header.iParam.intValue()));
			condition.lstSpec.add(values);
			if (mMdseParamList.size()!=0) {
				MdseSpecValues values2 = new MdseSpecValues();
				for(int i = 0; i<mMdseParamList.size(); i++){
					values2.iSpec = mMdseParamList.get(i).header.iSpec;
					values2.lstValue.add(BigInteger.valueOf(mMdseParamList.get(i).header.iParam.intValue()));
				}
				condition.lstSpec.add(values2);
			}
			IMCPMarqueInventoryReport.list(condition, handler, 209);
		}
	}
	
	/**
	 * Sums iInventory over all returned rows, for example rows of 3 and 5 show "库存:8"; an empty
	 * reply only shows a toast.
	 */
	private void RequestMarqueHanlderResult(SKMessageResponder responder){
		DeputizeMarqueInventoryReportList marquesInventoryResportList = (DeputizeMarqueInventoryReportList) responder.m_Response;
		if (marquesInventoryResportList.size() != 0) {
			int iInventory = 0;
			for (int i = 0; i < marquesInventoryResportList.size(); i++) {
				DeputizeMarqueInventoryReport MarqueReport = (DeputizeMarqueInventoryReport) marquesInventoryResportList.get(i);
				iInventory = iInventory+MarqueReport.iInventory.intValue();
			}
			popupWindow_choose_txt.setText("库存:"+iInventory);
		}else {
			MyToast.getInstence().showInfoToast("选择的参数有误");
		}
	}
	
	/**
	 * Sums the rows the same way; mode 2 writes the total into the limit label in place of its
	 * empty "上级库存：" text, and other modes write it into the inventory text, which is visible only
	 * in mode 3.
	 */
	private void RequestIVendeeMarqueHanlderResult(SKMessageResponder responder){
		DeputizeMarqueInventoryReportList marquesInventoryResportList = (DeputizeMarqueInventoryReportList) responder.m_Response;
		if (marquesInventoryResportList.size() != 0) {
			int iInventory = 0;
			for (int i = 0; i < marquesInventoryResportList.size(); i++) {
				DeputizeMarqueInventoryReport MarqueReport = (DeputizeMarqueInventoryReport) marquesInventoryResportList.get(i);
				iInventory = iInventory+MarqueReport.iInventory.intValue();
			}
			if (iCart == 2) {
				popupWindow_limit_txt.setText("上级库存:"+iInventory);
			}else {
				popupWindow_inventory_txt.setText("上级库存："+iInventory);
			}
			
		}else {
			MyToast.getInstence().showInfoToast("选择的参数有误");
		}
	}
	
	
	/**
	 * Requests the report list for the deputize vender under code 210, and does nothing when
	 * "brand.deputize" is not set.
	 */
	private void getMdseList(){
		DeputizeMdseInventoryReportCondition condition = new DeputizeMdseInventoryReportCondition();
		MdseDeputize mdseDeputize = (MdseDeputize) IMCPContext.get("brand.deputize");
		if(mdseDeputize != null)
		{
			condition.piVendee = mdseDeputize.header.iVender;
			IMCPMarqueInventoryReport.getListInfo(condition, handler, 210);
		}
	}
	
	/**
	 * Only the first report of a non-empty reply is used, and its iDeposit is appended to the
	 * label as it is; an empty reply changes nothing.
	 */
	private void businessListHandlerResult(SKMessageResponder responder)
	{
		DeputizeMdseInventoryReportList deputizeMdseInventoryReportLists = (DeputizeMdseInventoryReportList) responder.m_Response;
		if (deputizeMdseInventoryReportLists.size() != 0) 
		{
			//上级余量
			DeputizeMdseInventoryReport report = (DeputizeMdseInventoryReport) deputizeMdseInventoryReportLists.get(0);
			popupWindow_limit_txt.setText("上级余量：" + report.iDeposit);
		}
	}
	
	
	/**
	 * Created in a field initializer with the no-argument Handler constructor, so it runs on the
	 * looper of the thread that constructs the popup.
	 */
	class SelectPopupWindowHandler extends Handler
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			switch (msg.what)
			{
				// Only REMOTE_PROCESS_HANDLED messages are handled; other message types and
				// callback codes outside 208, 209 and 210 are ignored.
				case SKMessageKey.REMOTE_PROCESS_HANDLED:
					SKMessageResponder responder = (SKMessageResponder)msg.obj;
					
					switch (responder.m_iCallbackCode)
					{
						case 208:
							RequestMarqueHanlderResult(responder);
							break;	
						case 209:
							RequestIVendeeMarqueHanlderResult(responder);
							break;
						case 210:
							businessListHandlerResult(responder);
							break;
					}
					break;
			}
		}
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		handler.removeCallbacksAndMessages(null);
		bright = true;
		toggleBright();
		Activity a = (Activity)this.context;
		WindowManager.LayoutParams lp = a.getWindow().getAttributes();
		lp.dimAmount = 0f;
		a.getWindow().setAttributes(lp);
	}
	
	/**
	 * Writes the alpha into the activity window's attributes and sets FLAG_DIM_BEHIND on every
	 * call.
	 */
	private void backgroundAlpha(float bgAlpha)
	{
	    WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
	    lp.alpha = bgAlpha;
	    mActivity.getWindow().setAttributes(lp);
	    mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
	
	/**
	 * Animates from 0.5 to 1 over 350 ms; when brightening the alpha follows progress, from 0.5 to
	 * 1, and when dimming it is 1.5 minus progress, from 1 to 0.5. toBright captures the direction
	 * at the start, and the end listener sets bright to the opposite so the next call reverses it.
	 */
	private void toggleBright()
	{
	    //三个参数分别为： 起始值 结束值 时长 那么整个动画回调过来的值就是从0.5f--1f的
	    final boolean toBright = bright;
	    animUtil.setValueAnimator(0.5f, 1f, 350L);
	    animUtil.addUpdateListener(new AnimUtil.UpdateListener()
		{
			
			@Override
			public void progress(float progress)
			{
				bgAlpha = toBright ? progress : (1.5f - progress);
				backgroundAlpha(bgAlpha);
			}
		});
	    animUtil.addEndListner(new AnimUtil.EndListener()
		{
			
			@Override
			public void endUpdate(Animator animator)
			{
				//恢复标识符
				bright = !toBright;
			}
		});
	    animUtil.startAnimator();
	}
}
