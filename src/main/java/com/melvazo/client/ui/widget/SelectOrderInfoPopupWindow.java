/*
 * A bottom sheet for choosing a quantity of one product model and adding it to the order cart
 * (type 2) or the pickup cart (type 3). The constructor reads the remaining allowance from
 * IMCPContext under "mdse.deputize", requests the upstream stock for the model, fills the labels,
 * sets the starting quantity, wires the buttons and starts the dimming animation. An add sends a
 * TrolleyCatQuantityList through IMCPTrolleyCatalogue with callback code 211, and
 * SelectPopupWindowHandler routes that reply to the result method. The field iCart is set on click
 * and read again when the reply arrives, so the toast names the cart that was chosen. Construction
 * dims the activity window and dismiss brightens it again, because each call to toggleBright plays
 * the animation in the opposite direction.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.inventory.MdseInventory;
import com.eltezo.asn.inventory.MdseInventoryCondition;
import com.eltezo.asn.inventory.MdseInventoryList;
import com.eltezo.asn.report.DeputizeMarqueInventoryReport;
import com.eltezo.asn.report.DeputizeMdseInventoryReport;
import com.eltezo.asn.trade.MdseQuantity;
import com.eltezo.asn.trolley.TrolleyCatQuantityList;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPTrolleyCatalogue;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.widget.bottompop.AnimUtil;

import java.math.BigInteger;

public class SelectOrderInfoPopupWindow extends PopupWindow
{
	private Button popupWindow_enter_btn;
	private Button popupWindow_addCart_btn;
	private EditText popupWindow_showNumber_edt;
	
	private View mMenuView;
	private LoadImageView popupwindow_imageIcon;

	private Button popupWindow_add_btn;
	private TextView popupWindow_limit_txt;
	private TextView popupWindow_choose_txt;
	private Button popupWindow_subtract_btn;
	private TextView popupWindow_replenishment_txt;

	private Button popupWindow_dismiss;
	private Context context;
	private long mdseFile = 0;
	private long mdse = 0;
	private Activity mActivity;
	public static int showNumber = 1;
	private SelectPopupWindowHandler handler = new SelectPopupWindowHandler();
	private BigInteger iDeposit;
	public int iQuantity = 1;
	private DeputizeMarqueInventoryReport report;
	private int position = -1;

	private AnimUtil animUtil = new AnimUtil();
	private float bgAlpha = 1f;
	private boolean bright = false;
	private int iCart;
	private View itemView;

	/**
	 * Preconditions: context must be an Activity, because it is cast below. IMCPContext must hold
	 * a DeputizeMdseInventoryReport under "mdse.deputize". report must be assigned before setData
	 * and setShowNumber run, because both read it without a null check.
	 */
	public SelectOrderInfoPopupWindow(Context context, DeputizeMarqueInventoryReport report, long mdse, long mdseFile, int position)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.order_info_popuwindow_menu,
				null);
		this.context = context;
		mActivity = (Activity) context;
		this.mdse = mdse;
		this.mdseFile = mdseFile;
		// 得到带过来的iDeposit
		DeputizeMdseInventoryReport deputizeMdseInventoryReportList = (DeputizeMdseInventoryReport) IMCPContext.get("mdse.deputize");
		// This allowance is shown by setData and caps the pickup-cart quantity in setBtnClick.
		iDeposit = deputizeMdseInventoryReportList.iDeposit;
		this.position = position;
		this.report = report;
		// 获取元素图标
		popupwindow_imageIcon = (LoadImageView) mMenuView
				.findViewById(R.id.popupwindow_imageIcon);

		popupWindow_dismiss = (Button) mMenuView
				.findViewById(R.id.popupWindow_dismiss);

		// 数量显示处
		popupWindow_subtract_btn = (Button) mMenuView
				.findViewById(R.id.popupWindow_subtract_btn);
		popupWindow_add_btn = (Button) mMenuView
				.findViewById(R.id.popupWindow_add_btn);
		popupWindow_limit_txt = (TextView) mMenuView
				.findViewById(R.id.popupWindow_limit_txt);
		popupWindow_choose_txt = (TextView) mMenuView
				.findViewById(R.id.popupWindow_choose_txt);
		popupWindow_replenishment_txt = (TextView) mMenuView
				.findViewById(R.id.popupWindow_replenishment_txt);
		popupWindow_showNumber_edt = (EditText) mMenuView
				.findViewById(R.id.popupWindow_showNumber_edt);

		popupWindow_addCart_btn = (Button) mMenuView
				.findViewById(R.id.popupWindow_addCart_btn);
		popupWindow_enter_btn = (Button) mMenuView
				.findViewById(R.id.popupWindow_enter_btn);

		// 获取上级库存
		listInventory();
		// 填充数据
		setData();
		// 设置进货数量的加减
		setShowNumber();
		// 绑定按钮监听事件
		setBtnClick();
		// 设置背景变暗
		toggleBright();

		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setAnimationStyle(R.style.Popupwindow);
		// Treats a release above the top of pop_layout as a tap outside the content. For example,
		// if pop_layout starts at y=300, lifting a finger at y=120 dismisses the popup and lifting
		// at y=450 does not. Returning true consumes every touch on the root view.
		mMenuView.setOnTouchListener(new View.OnTouchListener()
		{

			public boolean onTouch(View v, MotionEvent event)
			{
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					// 如果点击的位置不属于show商品图标的区域
					if (y < height)
					{
						dismiss();
					}
				}
				return true;
			}
		});
		popupWindow_dismiss.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		popupWindow_showNumber_edt.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}
			// Clears the field whenever its whole text is exactly "0", so a typed leading zero is
			// removed. For example, typing "0" leaves the field blank, while "10" stays as it is.
			@Override
			public void afterTextChanged(Editable s)
			{
				String string = s.toString();
				// 如果第一个字符为0的时候就删除这个字符,并判断是否以0开头
				if (s.toString().length() == 1 && string.equals("0"))
				{
					s.clear();
				}
			}
		});

	}

	/**
	 * Both buttons set iCart before validating, so the reply handler later knows which cart was
	 * targeted. Only the pickup cart is checked against iDeposit.
	 */
	private void setBtnClick()
	{
		// 加入订货车按钮监听
		popupWindow_enter_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// iCart=2--->订货车   iCart=3--->提货车
				iCart = 2;
				int iQuantity = getiQuantity();
				// A non-positive value means getiQuantity has already shown its toast, so the
				// click ends silently.
				if (iQuantity <= 0)
				{
					return;
				}
				// 加入购物车
				 AddCartOrder();
			}
		});

		// 加入提货车按钮监听
		popupWindow_addCart_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// iCart=2--->订货车   iCart=3--->提货车
				iCart = 3;
				int iQuantity = getiQuantity();
				if (iQuantity <= 0)
				{
					return;
				}
				// 判断是否超出余量
				if (getiQuantity() > iDeposit.intValue())
				{
					com.melvazo.client.ui.base.MyToast.getInstence().showInfoToast(
							"超出余量");
				}
				else
				{
					// 加入购物车
					 AddCartOrder();
				}
			}
		});
	}

	// 加入购物车
	public void AddCartOrder()
	{
		// Re-reads the quantity from the field when the request is built, so it sends whatever the
		// field holds at that moment. It sends one MdseQuantity with this report's product, model
		// and quantity. The cart type comes from iCart.
		TrolleyCatQuantityList catalogue = new TrolleyCatQuantityList();
		catalogue.iVendee = UserIdUtils.getInstance().getVendeeId(context);
		catalogue.iVender = UserIdUtils.getInstance().getVenderId(context);
		catalogue.iType.value = iCart;

		MdseQuantity mdseQuantity = new MdseQuantity();
		mdseQuantity.iMdse	=	report.iMdse;
		mdseQuantity.iMarque=	report.marque.header.iMarque;			
		mdseQuantity.iQuantity	=	BigInteger.valueOf(getiQuantity());
		catalogue.lstMerchandise.add(mdseQuantity);
		// The code 211 must match the case in SelectPopupWindowHandler, or the reply is never
		// shown.
		IMCPTrolleyCatalogue.createList(catalogue, handler, 211);
	}

	// 填充数据
	private void setData()
	{
		popupwindow_imageIcon.setLocalFile(IMCPHelper.Numeric.valueOf(mdseFile).toXInt64());
		// The allowance is shown as intValue, so a BigInteger beyond int range prints a truncated
		// number.
		popupWindow_choose_txt.setText("您当前的余量：" + iDeposit.intValue());
		popupWindow_replenishment_txt.setText("当前补货的型号:"
				+ new String(report.marque.strName));
	}

	// 设置进货数量的加减
	private void setShowNumber()
	{
		//如果有缺货的商品，把差值赋给它
		if(report.iInventory.intValue() - report.iDeliver.intValue() <0)
		{
			// Pre-fills the size of the shortage. For example, 3 in inventory and 8 to deliver
			// gives 3-8=-5, so the field shows "5". Otherwise the field shows "1".
			popupWindow_showNumber_edt.setText("" + Math.abs(report.iInventory.intValue() - report.iDeliver.intValue()));
		}
		else
		{
			popupWindow_showNumber_edt.setText("1");
		}
		// 减
		popupWindow_subtract_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String S ="";
				// A blank field counts as "1". Text that does not parse aborts the click with no
				// change.
				if(popupWindow_showNumber_edt.getText().toString()!=null&&!"".equals(popupWindow_showNumber_edt.getText().toString()))
				{
				    S= popupWindow_showNumber_edt.getText().toString();
				}else
				{
					S="1";
					
				}
				try
				{
					// showNumber is static, so every instance of this popup reads and writes the
					// same counter.
					showNumber=Integer.valueOf(S);
				}
				catch (NumberFormatException e)
				{
					return;
				}
				showNumber--;
				// The field never drops below 1 through this button. From "1" the count becomes 0,
				// a toast is shown and the field keeps "1". A blank field also stays blank,
				// because the decrement from the default of 1 reaches 0.
				if (showNumber <= 0)
				{
					com.melvazo.client.ui.base.MyToast.getInstence().showInfoToast(
							"最少选择一件");
				}
				else
				{
					popupWindow_showNumber_edt.setText(showNumber + "");
				}
			}
		});

		// 加
		popupWindow_add_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String S ="";
				if(popupWindow_showNumber_edt.getText().toString()!=null&&!"".equals(popupWindow_showNumber_edt.getText().toString()))
				{
				    S= popupWindow_showNumber_edt.getText().toString();
				}else
				{
					S="1";
					
				}
				try
				{
					showNumber=Integer.valueOf(S);
				}
				catch (NumberFormatException e)
				{
					return;
				}
				showNumber++;
				// For example, "9" becomes "10", and a blank field becomes "2" because blank
				// counts as 1.
				popupWindow_showNumber_edt.setText(showNumber + "");
			}
		});

	}

	private void BusinessTrolleyCatalogueHandlerResult(SKMessageResponder responder)
	{
		// A code of 0 counts as success. A null result or null iCode shows no toast and leaves the
		// popup open.
		XResultInfo result = (XResultInfo) responder.m_Response;
		if ((result != null) && (result.iCode != null))
		{
			int iCode = result.iCode.intValue();

			if (iCode == 0)
			{

				if (iCart == 2)
				{
					com.melvazo.client.ui.base.MyToast.getInstence().showSuccessToast("加入订购车成功");
				}
				else
				{
					com.melvazo.client.ui.base.MyToast.getInstence().showSuccessToast("加入提货车成功");
				}
			}
			else
			{
				if (iCart == 2)
				{
					com.melvazo.client.ui.base.MyToast.getInstence().showErrorToast("加入订购车失败");
				}
				else
				{
					com.melvazo.client.ui.base.MyToast.getInstence().showErrorToast("加入提货车失败");
				}
			}
			// 销毁自己. A popup the user has closed before the reply stays closed and bright.
			if (isShowing())
			{
				dismiss();
			}
		}
	}

	/**
	 * Returns the entered quantity, or -1 after a toast when the field is blank, the value is not
	 * positive or too large for an int. Each valid call also stores the value in iQuantity.
	 */
	public int getiQuantity()
	{
		int i = -1;
		// Only this blank check trims. The parse below uses the raw text, so input with
		// surrounding spaces falls into the NumberFormatException branch.
		if ("".equals(popupWindow_showNumber_edt.getText().toString().trim()))
		{
			com.melvazo.client.ui.base.MyToast.getInstence().showInfoToast("请选择数量");
		}
		else
		{
			try
			{
				iQuantity = (Integer.valueOf(popupWindow_showNumber_edt.getText().toString()));
			}
			catch (NumberFormatException e)
			{
				com.melvazo.client.ui.base.MyToast.getInstence().showInfoToast("请选择数量");
				return i;
			}
			// Text such as "00" parses to 0 and gets this toast, because the text watcher clears
			// only a lone "0".
			if (iQuantity <= 0)
			{
				com.melvazo.client.ui.base.MyToast.getInstence().showInfoToast("请至少选择一件");
			}
			else
			{
				i = iQuantity;
			}			
		}		
		return i;
	}
	// 设置获取当前商品属于上级车的库存
	public void listInventory()
	{
		// With a null report nothing is requested and the limit label keeps its layout text. The
		// request asks for one model of one product for the current vender id.
		if (report != null)
		{
			NetCallback netCallback = new NetCallback();
			MdseInventoryCondition mic = new MdseInventoryCondition();
			mic.piUser = UserIdUtils.getInstance().getVenderId(context);
			mic.piMdse = report.iMdse;
			mic.plstMarque = new XInt32List();// 为空
			mic.plstMarque.add(report.marque.header.iMarque);// 型号id

			netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___MDSE_INV, mic,
					new MdseInventoryList(), context, "正在请求数据,请稍后...");
			netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack()
					{

						@Override
						public void successResponder(ASN1Type responder)
						{
							MdseInventoryList extlist = (MdseInventoryList) responder;
							// Only the first entry is shown. An empty list, like the error
							// callback below, leaves the label unchanged.
							if (extlist.size() > 0)
							{
								MdseInventory mi = (MdseInventory) extlist.get(0);
								popupWindow_limit_txt.setText("上级此型号库存:" + mi.iQuantity.longValue());
							}
						}

						@Override
						public void errorResponder(NetUtils.ErrorTypeEnum typeEnum,
								String info)
						{

						}
					});
		}
	}
	/**
	 * Every dismiss, whether from a tap outside, the close button or a cart reply, runs
	 * toggleBright, which reverses the dimming started in the constructor.
	 */
	@Override
	public void dismiss()
	{
		super.dismiss();
		toggleBright();
		Activity activity = ((Activity) context);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Setting dimAmount to 0 removes the visual dim left by the FLAG_DIM_BEHIND that
		// backgroundAlpha adds.
		lp.dimAmount = 0f;
		activity.getWindow().setAttributes(lp);
	}
	/**
	 * Handler() binds to the Looper of the thread that builds this popup, so the popup must be
	 * built on a thread that has one, such as the UI thread. Replies are then handled on that
	 * thread.
	 */
	class SelectPopupWindowHandler extends Handler
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case SKMessageKey.REMOTE_PROCESS_HANDLED:
				SKMessageResponder messageResponder = (SKMessageResponder) msg.obj;
				switch (messageResponder.m_iCallbackCode)
				{
				// Only callback code 211 is handled; other processed replies are ignored.
				case 211:
					// 加进对应的车
					BusinessTrolleyCatalogueHandlerResult(messageResponder);
					break;
				}
				break;
			default:
				break;
			}
		}

	}
	/**
	 * Changes the alpha of the whole activity window, not the popup, and adds FLAG_DIM_BEHIND on
	 * each frame of the animation.
	 */
	private void backgroundAlpha(float bgAlpha)
	{
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		mActivity.getWindow().setAttributes(lp);
		mActivity.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
	private void toggleBright()
	{
		// 三个参数分别为=====>起始值 结束值 时长 那么整个动画回调过来的值就是从0.5f--1f的
		animUtil.setValueAnimator(0.5f, 1f, 350);
		// A new update listener and end listener are added on each toggle, on the one shared
		// animUtil.
		animUtil.addUpdateListener(new AnimUtil.UpdateListener()
		{
			@Override
			public void progress(float progress)
			{
				// Worked example: with bright false (the constructor's call), progress 0.5→1 gives
				// alpha 1.0→0.5, which darkens the window. With bright true (the dismiss call),
				// alpha follows progress 0.5→1, which restores it.
				bgAlpha = bright ? progress : (1.5f - progress);// 三目运算判断升序还是降序
				backgroundAlpha(bgAlpha);
				
			}
		});
		animUtil.addEndListner(new AnimUtil.EndListener()
		{
			@Override
			public void endUpdate(Animator animator)
			{
				// 关闭一个记录一次,再次打开就知道从哪里开始动画了
				bright = !bright;
			}
		});
		animUtil.startAnimator();
	}
}
