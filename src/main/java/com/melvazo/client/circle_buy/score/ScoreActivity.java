/*
 * Shows the user's points screen: the bonus balance, the current month's bonus and a list of
 * promotion items grouped by position. onCreate inflates the layout, and initViews looks up the
 * views and wires each click to another screen. initMethod then sends three independent
 * NetCallback requests. Each request's success callback writes into view fields that initViews
 * filled in, so initViews has to run first. A withdrawal screen is started for a result, and a
 * result code of 2019 reloads the balance.
 */
package com.melvazo.client.circle_buy.score;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.bonus.Bonus;
import com.eltezo.asn.bonus.BonusCondition;
import com.eltezo.asn.bonus.BonusList;
import com.eltezo.asn.bonus.MonthBonusCondition;
import com.eltezo.asn.bonus.MonthBonusExt;
import com.eltezo.asn.bonus.MonthBonusExtList;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.trade.MdseTradeSetting;
import com.eltezo.asn.trade.MdseTradeSettingCondition;
import com.eltezo.asn.trade.MdseTradeSettingList;
import com.eltezo.asn.trade.MdseTradeSettingType;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.GetMoneyFromBonusActivity;
import com.melvazo.client.circle_buy.fragment.adapter.AdapterFirstPagerCollectFold;
import com.melvazo.client.circle_buy.model.MdseBean;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.widget.ListViewForScrollView;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * my积分
 */
public class ScoreActivity extends BaseFragmentActivity {

	/**
	 * Root of the inflated layout; the title helper calls and most view lookups go through it.
	 */
	private View view;
	private TextView tv_bank;
	private Button bt_getmoney;
	private Button scoreShoppingButton;
	/**
	 * Keeps the most recent dialog so that showInfoDialog can dismiss a dialog that is still
	 * showing before it builds a new one.
	 */
	private MyDialog myDialog;
	private RelativeLayout currentMonthRelativeLayout;
	private TextView currentMonthBonusTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		view = LayoutInflater.from(this).inflate(R.layout.activity_score, null);
		setContentView(view);
		// Order matters: the network callbacks started in initMethod write into tv_bank,
		// currentMonthBonusTextView and the promotion list, which initViews resolves.
		initViews();
		initMethod();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected BaseFragmentActivity getSelfActivity() {
		return this;
	}

	private void initViews() {
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getSelfActivity().finish();
			}
		});
		IMCPTitleViewHelper.setTitleText(view, "我的积分");
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
		currentMonthRelativeLayout = (RelativeLayout) view.findViewById(R.id.ll_current_month);
		currentMonthRelativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivityForIntent(MyScoreDetailActivity.class, new Intent());
			}
		});
		tv_bank = (TextView) view.findViewById(R.id.tv_bank);
		bt_getmoney = (Button) view.findViewById(R.id.bt_getmoney);
		scoreShoppingButton = (Button) view.findViewById(R.id.btn_score_shopping);
		
		bt_getmoney.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getSelfActivity(), GetMoneyFromBonusActivity.class);
	    	    // onActivityResult checks only the result code, so the request code 123 plays no
	    	    // part in handling the withdrawal result.
	    	    ScoreActivity.this.startActivityForResult(intent, 123);
			}
		});
		
		scoreShoppingButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				// Hands result code 10000 with index 0 back to whichever activity started this
				// screen, then closes this one.
				mIntent.putExtra("index", 0);
				// 设置结果，并进行传送
				ScoreActivity.this.setResult(10000, mIntent);
				finish();

			}
		});
		findViewById(R.id.ll_score_rule_detail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForIntent(ScoreDetailActivity.class, new Intent());
			}
		});

		// Looked up on the activity rather than on view; both search the same tree because view is
		// the content view.
		currentMonthBonusTextView = (TextView) findViewById(R.id.tv_current_month_bonus);

		view.findViewById(R.id.rl_top).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForIntent(ScoreTopActivity.class, new Intent());
			}
		});
	}

	private void initMethod() {
		listBonus();
		listMonthBonus();
		getCollectFoldFigure();
	}

	/**
	 * 获取自购收益
	 */
	public void listBonus() {
		NetCallback net = new NetCallback();
		BonusCondition condition = new BonusCondition();
		// The bonus query is keyed by the user id that NetCallback supplies.
		condition.piUser = net.getUserId();
		net.getNetResponder(IMCPCommandCode.REQUEST_LIST___BONUS_BANK, condition, new BonusList(), getSelfActivity(), "正在查询,请稍后...");
		net.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

			@Override
			public void successResponder(ASN1Type asn1Responder) {
				BonusList bonuslist = (BonusList) asn1Responder;
				// Only the first Bonus is shown. On an empty list tv_bank keeps whatever text the
				// layout gave it.
				if (bonuslist.size() > 0) {
					Bonus mbonus = (Bonus) bonuslist.get(0);
					tv_bank.setText("¥" + CircleUtils.getDecimal(mbonus.iBonus.iLValue.longValue()));
				}

			}

			// Failures are ignored, so the balance text is left unchanged.
			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum errortype, String errorinfo) {

			}
		});

	}

	private void listMonthBonus() {
		NetCallback net = new NetCallback();
		MonthBonusCondition condition = new MonthBonusCondition();
		condition.piMonth = CircleUtils.getXIntervalDate();
		// This query uses the vendee id from UserIdUtils, while listBonus uses the id from
		// NetCallback.
		condition.piUser = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
		condition.plstOrder = new XDBOrderList();
        // Two sort entries are added in sequence: column 7 with order type 2, then column 1 with
        // order type 1.
        XDBOrder monthOrder=new XDBOrder();
        monthOrder.iColumn=BigInteger.valueOf(7);
        monthOrder.piType=new XDBOrderType();
        monthOrder.piType.value=2;
        condition.plstOrder.add(monthOrder);
        XDBOrder iduserOrder=new XDBOrder();
        iduserOrder.iColumn=BigInteger.valueOf(1);
        iduserOrder.piType=new XDBOrderType();
        iduserOrder.piType.value=1;
        condition.plstOrder.add(iduserOrder);
		// Caps the result with IMCPHelper.makeDBRowLimit(1, 20); only the first returned row is
		// displayed.
		condition.pLimit = IMCPHelper.makeDBRowLimit(1, 20);
		net.getNetResponder(IMCPCommandCode.REQUEST_LIST___VENDEE_VRTL_BONUS_EXT, condition,
				new MonthBonusExtList(), getSelfActivity(), "正在查询,请稍后...");
		net.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

			@Override
			public void successResponder(ASN1Type asn1Responder) {
				MonthBonusExtList monthBonusExtList = (MonthBonusExtList) asn1Responder;
				// A null or empty list shows ¥0.00. Otherwise the first row's iBonusNet goes
				// through IMCPHelper.Numeric and StrTransformUtils before being prefixed with ¥.
				if (monthBonusExtList != null && monthBonusExtList.size() > 0) {
					MonthBonusExt monthBonusExt = (MonthBonusExt) monthBonusExtList.get(0);
					currentMonthBonusTextView.setText("¥" + StrTransformUtils.strImoneyTransForm(IMCPHelper.Numeric.valueOf(monthBonusExt.bonus.iBonusNet).toString()));
				} else {
					currentMonthBonusTextView.setText("¥" + "0.00");
				}
			}

			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum errortype, String errorinfo) {

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request that returns result code 2019 triggers the success message and a fresh
		// listBonus call, so tv_bank shows the balance after the withdrawal.
		if (resultCode == 2019) {
			showInfoDialog("提现成功!!", 0);
			listBonus();
		}
	}

	public void showInfoDialog(String message, int type) {
		// Dismisses a previous dialog only when it is still showing, then replaces the field with
		// a new one whose two buttons both dismiss it.
		if (myDialog != null && myDialog.mAlertDialog.isShowing()) {
			myDialog.dimiss();
		}
		myDialog = new MyDialog(getSelfActivity());
		myDialog.setDialogTitle("信息提示");
		myDialog.setDialogMessage(message);
		myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
			@Override
			public void onNegativeClick(View v) {
				myDialog.dimiss();
			}
		});
		myDialog.setOnPositiveListener("确认", new MyDialog.OnPositiveListener() {
			@Override
			public void onPositiveClick(View v) {
				myDialog.dimiss();
			}
		});
	}

	/**
	 * 获得活动打折活动图片
	 */
	private void getCollectFoldFigure() {
		// Declared final so that the anonymous callback can reach the list.
		final ListViewForScrollView activity_list = (ListViewForScrollView) view.findViewById(R.id.lv_activity);
		NetCallback net = new NetCallback();
		MdseTradeSettingCondition condition = new MdseTradeSettingCondition();
		condition.piType = new MdseTradeSettingType();
		// Type value 1011 selects which trade setting to fetch. No activity or message is passed
		// to getNetResponder, unlike the two bonus queries.
		condition.piType.value = 1011;
		net.getNetResponder(IMCPCommandCode.REQUEST_LIST_MDSE_TRADE_SETTING, condition, new MdseTradeSettingList(), null, null);
		net.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
			@Override
			public void successResponder(ASN1Type asn1Responder) {
				MdseTradeSettingList list = (MdseTradeSettingList) asn1Responder;
				Map<String, ArrayList<MdseBean>> map = new HashMap<String, ArrayList<MdseBean>>();
				List<String> mPosition;
				if (list != null && list.size() > 0) {
					MdseTradeSetting mdseTradeSetting = (MdseTradeSetting) list.get(0);
					String JSONString = new String(mdseTradeSetting.strValue);
					JsonParser parser = new JsonParser();
					// 将JSON的String 转换成一个JsonArray对象
					JsonArray jsonArray = parser.parse(JSONString).getAsJsonArray();
					Gson gson = new Gson();
					ArrayList<MdseBean> beanList = new ArrayList<MdseBean>();
					for (int i = 0; i < jsonArray.size(); i++) {
						MdseBean mdseBean = gson.fromJson(jsonArray.get(i), MdseBean.class);
						beanList.add(mdseBean);
					}
					// Beans are grouped by the first comma-separated part of their position. For
					// example, positions "A,1", "A,2" and "B,1" give A → [bean0, bean1] and B →
					// [bean2]. When there are no beans, the loop body never runs, so neither the
					// list nor its title is made visible.
					for (int i = 0; i < beanList.size(); i++) {
						activity_list.setVisibility(View.VISIBLE);
						view.findViewById(R.id.tv_score_title).setVisibility(View.VISIBLE);
						mPosition = Arrays.asList(beanList.get(i).getPosition().split(","));
						if (!map.containsKey(mPosition.get(0))) {// 获得具体的一字符串
							ArrayList<MdseBean> first = new ArrayList<MdseBean>();
							first.add(beanList.get(i));
							map.put(mPosition.get(0), first);
						} else {
							ArrayList<MdseBean> another = map.get(mPosition.get(0));
							another.add(beanList.get(i));
							map.put(mPosition.get(0), another);
						}
						// The adapter is built once, on the last bean, after the map holds every
						// group.
						if (i == beanList.size() - 1) {
							AdapterFirstPagerCollectFold adapterCollectFoldFigure = new AdapterFirstPagerCollectFold(getSelfActivity(), map, "FIRST_PAGER");
							activity_list.setAdapter(adapterCollectFoldFigure);
						}


					}
				}
			}

			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum errortype, String errorinfo) {    
				// The error toast appears only when the error text is non-empty.
				if (!TextUtils.isEmpty(errorinfo)) {
					MyToast.getInstence().showInfoToast(errorinfo);
				}
			}
		});
	}
}
