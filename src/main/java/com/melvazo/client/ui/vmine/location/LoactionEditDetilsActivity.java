/*
 * Edits one saved address. The form is prefilled from a string list passed in the Intent, and Save
 * sends a modify request whose reply comes back on a Handler. initContentViews reads the extras,
 * then setTitleView and setView build the screen. setView posts MSG_LOAD_DATA to mHandler, which
 * starts one worker thread running initJsonData; that fills the three picker lists from a JSON
 * asset and posts MSG_LOAD_SUCCESS, after which the location row may open the picker. Save runs
 * checkInfo, then initData builds an Address and passes it to saveAddress, and
 * AddressMangerDetailsHandler routes the tagged reply to addAddressExt.
 */
package com.melvazo.client.ui.vmine.location;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.Address;
import com.eltezo.asn.user.User;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPUserAddress;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.util.ShowProgress;

import java.math.BigInteger;
import java.util.ArrayList;

import org.json.JSONArray;

public class LoactionEditDetilsActivity extends BaseActivity {
	/**
	 * Tags the modify request so that AddressMangerDetailsHandler can send only replies carrying
	 * this code to addAddressExt.
	 */
	private static final int ADDRESS_MANAGER_ADD_CODE = 425;
	private View mView;
	private Button bt_save;
	private EditText et_my_name, et_number, et_location_details_info;
	private AddressMangerDetailsHandler handler = new AddressMangerDetailsHandler();
	private LinearLayout tv_location;
	private EditText tv_location_picker;
	/**
	 * The three lists are parallel: index i here is a province, options2Items.get(i) holds its
	 * city names, and options3Items.get(i).get(c) holds the area names of city c, so the picker
	 * indexes all three together.
	 */
	private ArrayList<JsonBean> options1Items = new ArrayList<>();
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
	/**
	 * Set from the prefilled region text or from a picker selection; initData does not read them
	 * and splits the text field instead.
	 */
	private String sProvince, sCity, sCounty;
	/**
	 * Created at most once, because the null check on MSG_LOAD_DATA keeps a repeated message from
	 * starting a second parse.
	 */
	private Thread thread;
	private static final int MSG_LOAD_DATA = 0x0001;
	private static final int MSG_LOAD_SUCCESS = 0x0002;
	private static final int MSG_LOAD_FAILED = 0x0003;
	/**
	 * Set true only by MSG_LOAD_SUCCESS on the main thread; the location row opens the picker only
	 * while this is true.
	 */
	private boolean isLoaded = false;
	/**
	 * Positions 1 to 4 are read as name, mobile, region text and detail text; position 0 is not
	 * read here.
	 */
	private ArrayList<String> list;
	/**
	 * Sent as header.iAddr to pick which address is modified; it is 0 when the "iaddId" extra is
	 * absent.
	 */
	private long iddId;
	private int idfault;
	private Switch locationSwitch;

	@Override
	protected BaseActivity getSelfActivity() {
		return LoactionEditDetilsActivity.this;
	}

	@Override
	protected void initContentViews() {
		super.initContentViews();
		Intent data = getIntent();
		list = data.getStringArrayListExtra("list");
		iddId = data.getLongExtra("iaddId", 0);
		// The extra is read as a long and narrowed to int; only the value 1 turns the default
		// switch on.
		idfault = (int) data.getLongExtra("idDefault", 0);
		mView = LayoutInflater.from(this).inflate(
				R.layout.location_manger_details_activity, null);
		setContentView(mView);
		setTitleView();
		setView();
	}

	class AddressMangerDetailsHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Only REMOTE_PROCESS_HANDLED messages are treated as carrying an SKMessageResponder
			// in obj; other message kinds fall through unhandled.
			case SKMessageKey.REMOTE_PROCESS_HANDLED:
				SKMessageResponder responder = (SKMessageResponder) msg.obj;
				switch (responder.m_iCallbackCode) {
				case ADDRESS_MANAGER_ADD_CODE:
					addAddressExt(responder);
					break;

				default:
					break;
				}
			}
		}
	}

	/**
	 * Success needs both a transport error code of 0 and a server iCode of 0; the screen then
	 * closes so the list screen shows again. A non-zero iCode appends pValue, decoded with the
	 * default charset, to the error toast, and a non-zero error code shows nothing.
	 */
	private void addAddressExt(SKMessageResponder responder) {
		XResultInfo xresult = (XResultInfo) responder.m_Response;
		if (responder.m_iErrorCode == 0) {
			if (xresult.iCode.longValue() == 0) {
				MyToast.getInstence().showSuccessToast("修改成功");
				finish();
			} else {
				MyToast.getInstence().showErrorToast(
						"修改失败,请稍后重试...." + ":"
								+ new String(xresult.pValue));
			}
		}
	}

	private void setView() {
		locationSwitch = (Switch) mView.findViewById(R.id.switch_default);
		if (1 == idfault) {
			locationSwitch.setChecked(true);
		} else {
			locationSwitch.setChecked(false);
		}

		tv_location_picker = (EditText) mView
				.findViewById(R.id.tv_location_picker);
		bt_save = (Button) mView.findViewById(R.id.bt_save);
		et_my_name = (EditText) mView.findViewById(R.id.et_my_name);
		et_number = (EditText) mView.findViewById(R.id.et_number);
		et_location_details_info = (EditText) mView
				.findViewById(R.id.et_location_details_info);

		// Without a list the fields start empty and the button keeps its layout label.
		if (list != null) {
			bt_save.setText("保存");
			et_my_name.setText(list.get(1));
			et_number.setText(list.get(2));
			tv_location_picker.setText(list.get(3));
			et_location_details_info.setText(list.get(4));
			// Example: "P C D" gives three parts; "P C" leaves the county empty; a text of only
			// spaces splits into zero parts and clears all three.
			String[] arr = list.get(3).split(" ");
			if (arr.length == 3) {
				sProvince = arr[0];
				sCity = arr[1];
				sCounty = arr[2];
			} else if (arr.length == 2) {
				sProvince = arr[0];
				sCity = arr[1];
				sCounty = "";
			} else if (arr.length == 1) {
				sProvince = arr[0];
				sCity = "";
				sCounty = "";
			} else if (arr.length == 0) {
				sProvince = "";
				sCity = "";
				sCounty = "";
			}
		}

		bt_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checkInfo()) {
					initData();
				}
			}
		});

		// The progress overlay stays up until MSG_LOAD_SUCCESS dismisses it.
		ShowProgress.getInstance().showActivityAnimation(getSelfActivity(),
				"正在解析数据,请稍后...");
		tv_location = (LinearLayout) findViewById(R.id.tv_location);
		// Going through mHandler means the worker thread is created inside handleMessage on the
		// main looper.
		mHandler.sendEmptyMessage(MSG_LOAD_DATA);

		tv_location.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLoaded) {
					ShowPickerView();
				} else {
					MyToast.getInstence().showInfoToast("数据暂未解析成功，请等待");
				}
			}
		});
	}

	/**
	 * 提交修改后的地址
	 */
	private void initData() {
		// The user id comes from the logged-in User in IMCPContext, or else from the stored
		// "user_id" preference. A stored value below zero, including the -1 default, sends the
		// user to log in and returns before any request is built.
		Address address = new Address();
		if (IMCPContext.get("login.user") != null) {
			BigInteger Iid = ((User) IMCPContext.get("login.user")).header.iId;
			address.header.iUser = Iid;
		} else if (IMCPContext.get("login.user") == null) {
			long user_id = getSelfActivity().getSharedPreferences(
					"weijia",
					getSelfActivity().MODE_PRIVATE).getLong("user_id", -1);
			// -1默认值，无意义，若生效，则跳转到登陆界面提醒用户登录
			if (user_id < 0) {
				MyApplication.reLoginIn(mView);
				return;
			}
			address.header.iUser = new BigInteger("" + user_id);
		}
		address.header.iAddr = BigInteger.valueOf(iddId);
		// Name, region and detail text are trimmed and turned into bytes with the default charset;
		// the mobile number stays a String.
		address.strName = et_my_name.getText().toString().trim().getBytes();
		address.strMobile = et_number.getText().toString().trim();
		address.strAlias = "".getBytes();

		// The region is taken again from the text field, so the sent value is whatever the field
		// shows. Example: "P C" gives an empty county, and "P  C" (two spaces) gives three parts
		// with an empty city. After trim only four or more parts reach the else branch, which
		// stores the whole text as the province.
		String[] arr = tv_location_picker.getText().toString().trim()
				.split(" ");
		if (arr.length == 3) {
			address.strProvince = arr[0].getBytes();
			address.strCity = arr[1].getBytes();
			address.strCounty = arr[2].getBytes();
		} else if (arr.length == 2) {
			address.strProvince = arr[0].getBytes();
			address.strCity = arr[1].getBytes();
			address.strCounty = "".getBytes();
		} else if (arr.length == 1) {
			address.strProvince = arr[0].getBytes();
			address.strCity = "".getBytes();
			address.strCounty = "".getBytes();
		} else {
			address.strProvince = tv_location_picker.getText().toString()
					.trim().getBytes();
			address.strCity = "".getBytes();
			address.strCounty = "".getBytes();
		}

		address.strLocation = et_location_details_info.getText().toString()
				.trim().getBytes();
		// The switch maps to 1 for a default address and 0 otherwise.
		if (locationSwitch.isChecked()) {
			address.iDefault = BigInteger.valueOf(1);
		} else {
			address.iDefault = BigInteger.valueOf(0);
		}
		address.strRealName = "".getBytes();
		address.strIDCode = "".getBytes();
		saveAddress(address, handler, ADDRESS_MANAGER_ADD_CODE);
	}

	/**
	 * Sends the filled-in address: a modify here, a create on the add screen.
	 */
	protected void saveAddress(Address address, Handler handler, int callbackCode) {
		// The reply reaches handler tagged with callbackCode, which is what routes it to
		// addAddressExt.
		IMCPUserAddress.modify(address, handler, callbackCode);
	}

	/**
	 * 检测信息是否完整
	 * 
	 * @return
	 */
	private boolean checkInfo() {
		// Fields are checked in the order name, mobile, detail, region; the first empty one shows
		// its toast and the rest are not checked, so only one message appears.
		boolean flag = false;
		if (isEmptMore(et_my_name)) {
			MyToast.getInstence().showInfoToast("姓名不能为空");
		} else if (isEmptMore(et_number)) {
			MyToast.getInstence().showInfoToast("手机号码不能为空");
		} else if (isEmptMore(et_location_details_info)) {
			MyToast.getInstence().showInfoToast("详细地址不能为空");
		} else if (isEmptMore(tv_location_picker)) {
			MyToast.getInstence().showInfoToast("请选择地区");
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 判断文本框内容是否为空
	 * 
	 * @return
	 */
	public boolean isEmptMore(TextView tv) {
		// Text made only of whitespace counts as empty, because it is trimmed first.
		return TextUtils.isEmpty(tv.getText().toString().trim());
	}

	/**
	 * 手机号码验证
	 * 
	 * @return 验证通过返回true
	 */
	public static boolean isMobileNumber(String mobiles) {
		// The whole string must match: 11 digits, the first being 1 and the second 3, 5 or 8. For
		// example, "15" followed by nine digits passes, while a number starting "12" or one with
		// 10 digits fails.
		String telRegex = "[1][358]\\d{9}";
		return TextUtils.isEmpty(mobiles) ? false : mobiles.matches(telRegex);
	}

	private void ShowPickerView() {// 弹出选择器
		// Hides the soft keyboard before the picker opens so that it does not cover the wheels.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(mView.getWindowToken(), 0); // 强制隐藏键盘
		}
		OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
				new OptionsPickerView.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int options2,
							int options3, View v) {
						// 返回的分别是三个级别的选中位置
						String tx = options1Items.get(options1)
								.getPickerViewText()
								+ " "
								+ options2Items.get(options1).get(options2)
								+ " "
								+ options3Items.get(options1).get(options2)
										.get(options3);
						sProvince = options1Items.get(options1)
								.getPickerViewText();
						sCity = options2Items.get(options1).get(options2);
						sCounty = options3Items.get(options1).get(options2)
								.get(options3);

						tv_location_picker.setText(tx);
						MyToast.getInstence().showInfoToast(tx);
					}
				}).setTitleText("城市选择").setDividerColor(Color.BLACK)
				.setTextColorCenter(Color.BLACK).setContentTextSize(20)
				.setOutSideCancelable(false).build();
		pvOptions.setPicker(options1Items, options2Items, options3Items);
		pvOptions.show();
	}

	private void setTitleView() {
		IMCPTitleViewHelper.setBackLayoutVisibility(mView, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(mView,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		IMCPTitleViewHelper.setTitleText(mView, "编辑地址");
		IMCPTitleViewHelper.setForwardLayoutVisibility(mView, View.VISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of the back key closes the screen; super still receives the event.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs on the worker thread. It reads province.json from assets, parses it with parseData,
	 * builds the parallel lists and posts MSG_LOAD_SUCCESS.
	 */
	private void initJsonData() { // 解析数据
		String JsonData = new GetJsonDataUtil().getJson(this, "province.json");// 获取assets目录下的json文件数据
		ArrayList<JsonBean> jsonBean = parseData(JsonData);// 用Gson
															// 转成实体
		/**
		 * 添加省份数据
		 * 
		 * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
		 * PickerView会通过getPickerViewText方法获取字符串显示出来。
		 */
		options1Items = jsonBean;
		// options2Items and options3Items are appended to rather than replaced, which is why the
		// thread is started only once.
		for (int i = 0; i < jsonBean.size(); i++) {// 遍历省份
			ArrayList<String> CityList = new ArrayList<>();// 该省的城市列表（第二级）
			ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();// 该省的所有地区列表（第三极）

			for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {// 遍历该省份的所有城市
				String CityName = jsonBean.get(i).getCityList().get(c)
						.getName();
				CityList.add(CityName);// 添加城市
				ArrayList<String> City_AreaList = new ArrayList<>();// 该城市的所有地区列表
				// 如果无地区数据，建议添加空字符串，防止数组越界
				if (jsonBean.get(i).getCityList().get(c).getArea() == null
						|| jsonBean.get(i).getCityList().get(c).getArea()
								.size() == 0) {
					// A single "" stands in for a city with no areas so that index 0 of its
					// third-level list exists when the picker reads it.
					City_AreaList.add("");
				} else {
					for (int d = 0; d < jsonBean.get(i).getCityList().get(c)
							.getArea().size(); d++) {// 该城市对应地区所有数据
						String AreaName = jsonBean.get(i).getCityList().get(c)
								.getArea().get(d);

						City_AreaList.add(AreaName);// 添加该城市所有地区数据
					}
				}
				Province_AreaList.add(City_AreaList);// 添加该省所有地区数据
			}
			/**
			 * 添加城市数据
			 */
			options2Items.add(CityList);
			/**
			 * 添加地区数据
			 */
			options3Items.add(Province_AreaList);
		}
		// Posted to mHandler so that isLoaded and the dismissal of the progress overlay happen on
		// the main thread.
		mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
	}

	/**
	 * Each element of the JSON array is mapped to a JsonBean by Gson. Any exception stops the
	 * loop, posts MSG_LOAD_FAILED and returns the entries parsed so far.
	 */
	public ArrayList<JsonBean> parseData(String result) {// Gson
															// 解析
		ArrayList<JsonBean> detail = new ArrayList<>();
		try {
			JSONArray data = new JSONArray(result);
			Gson gson = new Gson();
			for (int i = 0; i < data.length(); i++) {
				JsonBean entity = gson.fromJson(data.optJSONObject(i)
						.toString(), JsonBean.class);
				detail.add(entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
		}
		return detail;
	}

	/**
	 * Built during construction on the main thread, so this no-argument Handler delivers the three
	 * load messages on that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_LOAD_DATA:
				if (thread == null) {
					thread = new Thread(new Runnable() {
						@Override
						public void run() {
							initJsonData();
						}
					});
					thread.start();
				}
				break;
			case MSG_LOAD_SUCCESS:
				isLoaded = true;
				ShowProgress.getInstance().dismiss();
				break;
			case MSG_LOAD_FAILED:
				MyToast.getInstence().showErrorToast("解析数据失败");
				break;
			}
		}
	};
}
