/*
 * Runs a prize-draw screen for one lottery inside an activity, using the lottery id and activity
 * id passed in the launching Intent. Two requests start together: one counts the user's draw
 * tickets for the activity and keeps the first ticket, and one loads the prize levels, shuffles
 * them and arranges them into xlist, the order the wheel uses. Tapping start spins the wheel and
 * spends the kept ticket in a draw request. The returned level number is looked up in xlist to
 * choose where the wheel stops, and the ticket query is repeated so the count and kept ticket stay
 * current. The fields times, ticketExt and xlist are shared between these callbacks, so a draw
 * only goes ahead once the ticket query has set a nonzero count and a ticket.
 */
package com.melvazo.client.circle_buy.testDemo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.activity.ActivityTicketCondition;
import com.eltezo.asn.activity.ActivityTicketExt;
import com.eltezo.asn.activity.ActivityTicketExtList;
import com.eltezo.asn.activity.ActivityTicketHdr;
import com.eltezo.asn.common.XInt32Value;
import com.eltezo.asn.lottery.LotteryLevelCondition;
import com.eltezo.asn.lottery.LotteryLevelExt;
import com.eltezo.asn.lottery.LotteryLevelExtList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.lottoryactivity.LotteryItemInfo;
import com.melvazo.client.circle_buy.lottoryactivity.LotteryLuckView;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;

public class CopyLotteryDatilsActivity extends MdseActivityBase {
	private View view;
	private LotteryLuckView luck_view;
	private TextView tv_times;// 抽奖机会
	private ImageView iv_start;// 开始
	private ActivityTicketExt ticketExt;
	private MyDialog myDialog;
	/**
	 * -1 marks a missing "lottery" extra; initIntent checks for this value.
	 */
	private long lottery = -1L;
	/**
	 * Number of tickets from the last ticket query, set through setTextview; zero blocks the start
	 * button.
	 */
	int times = 0;
	private String activity = "";
	/**
	 * Prize levels in wheel order: a position in this list is the index the wheel is told to stop
	 * at.
	 */
	LotteryLevelExtList xlist = new LotteryLevelExtList();

	@Override
	protected BaseActivity getSelfActivity() {
		return CopyLotteryDatilsActivity.this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		view = LayoutInflater.from(CopyLotteryDatilsActivity.this).inflate(R.layout.acyivity_lottery_details, null);
		setContentView(view);
		setTitleView("抽奖", view);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setTitleView(String title, View pView) {
		super.setTitleView(title, pView);
	}

	@Override
	public void initIntent() {
		Intent intent = getIntent();
		lottery = intent.getLongExtra("lottery", -1l);
		activity = intent.getStringExtra("activity");
		// A missing or empty extra shows a data-error toast and closes the screen.
		if (lottery == -1 || activity == null || activity.length() == 0) {
			MyToast.getInstence().showInfoToast("数据异常");
			getSelfActivity().finish();
		}
	}

	@Override
	public void initView() {
		luck_view = (LotteryLuckView) view.findViewById(R.id.luck_view);
		tv_times = (TextView) view.findViewById(R.id.tv_times);
		iv_start = (ImageView) view.findViewById(R.id.iv_start);
	}

	@Override
	public void initListener() {
		iv_start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a ticket count or a kept ticket there is nothing to spend, so the wheel
				// is not started.
				if (times == 0 || ticketExt == null) {
					MyToast.getInstence().showInfoToast("你没有抽奖机会了");
					return;
				}
				// The wheel spins while the draw request runs; the stop position is applied later
				// from the draw callbacks through stopLuckView.
				luck_view.startRolling();
				drawActivityTicket();
			}

		});
	}

	@Override
	public void initData() {

	}

	@Override
	public void initMethod() {
		listActivityTicketExt();
		getLotterydetails();

	}

	/**
	 * @Function：查询用户在这个活动下有几个抽奖机会
	 */
	public void listActivityTicketExt() {
		final NetCallback netCallback = new NetCallback();
		ActivityTicketCondition con = new ActivityTicketCondition();
		con.piActivity = ChangeUtils.StringToXint64(activity);
		con.piUser = netCallback.getUserId();
		con.piTime = IMCPHelper.makeIntervalDateEx(null, null, true);
		netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___ACT_TICKET_EXT, con, new ActivityTicketExtList(), getSelfActivity(), "正在查询,请稍后,,,");
		netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

			@Override
			public void successResponder(ASN1Type asn1Responder) {

				ActivityTicketExtList tickets = (ActivityTicketExtList) asn1Responder;

				// Each returned ticket counts as one draw chance.
				setTextview(tickets.size());

				if (tickets.size() > 0) {
					// Only the first ticket is kept; it is the one the next draw spends.
					ticketExt = (ActivityTicketExt) tickets.get(0);
				}

			}

			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

			}

		});

	}

	/**
	 * @Function: 获取这个活动下的所有奖
	 */

	public void getLotterydetails() {
		LotteryLevelCondition condition = new LotteryLevelCondition();
		NetCallback callback = new NetCallback();
		condition.piLottery = BigInteger.valueOf(lottery);
		callback.getNetResponder(IMCPCommandCode.REQUEST_LIST___LOTTERY_LEVEL_EXT, condition, new LotteryLevelExtList(), getSelfActivity(),"正在加载,请稍后...");
		callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
			@Override
			public void successResponder(ASN1Type asn1Responder) {
				LotteryLevelExtList lowLevels = new LotteryLevelExtList();
				LotteryLevelExtList highLevels = new LotteryLevelExtList();
				LotteryLevelExtList levels = (LotteryLevelExtList) asn1Responder;
				if (levels.size() > 0) {
					
					// 随机排序
					int levelCount = levels.size();
					for (int i = 0; i < levels.size(); i++) {
						LotteryLevelExt level = (LotteryLevelExt)levels.get(i);
						// Level 0 is left out. A level whose number is at most the count of
						// returned levels goes to the low group, and a larger number goes to the
						// high group. For example, levels 0, 1, 2, 3 and 9 give a count of 5: 0 is
						// dropped, 1 to 3 are low and 9 is high.
						if (level.level.header.iLevel.longValue() != 0) {
							if (level.level.header.iLevel.longValue() <=levelCount) {
									
									lowLevels.add(level);
								
								
							}else {
								highLevels.add(level);
								
							}
						}
					}
					
					
					Collections.shuffle(lowLevels);
					Collections.shuffle(highLevels);
					
					
					xlist.addAll(highLevels);
					// Low levels at even shuffled positions are inserted at position i, or at the
					// end if the list is shorter. Those at odd positions are not added. For
					// example, high [H] and low [a, b, c] produce [a, H] at i=0 and then [a, H, c]
					// at i=2.
					for (int i = 0; i < lowLevels.size(); i+=2) {
						xlist.add(Math.min(i, xlist.size()), lowLevels.get(i));
					}
					
					
					ArrayList<LotteryItemInfo> items = new ArrayList<LotteryItemInfo>();
					for (int i = 0; i < xlist.size(); i++) {
						LotteryLevelExt level = (LotteryLevelExt) xlist.get(i);
						LotteryItemInfo info = new LotteryItemInfo();
						info.strName = new String(level.lottery.strDesc);
						items.add(info);
					}
					if (items.size() > 0) {
						
					}
				}else {
					MyToast.getInstence().showInfoToast("数据异常");
				}
				
			}

			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

			}
		});
	}

	/**
	 * @Function：抽奖
	 */
	public void drawActivityTicket() {
		ActivityTicketHdr ticket = new ActivityTicketHdr();
		ticket.iTicket = ticketExt.ticket.header.iTicket;
		NetCallback netCallback = new NetCallback();
		netCallback.getNetResponder(IMCPCommandCode.REQUEST_DRAW___ACT_TICKET_LTY, ticket, new XInt32Value(), getSelfActivity(), "正在抽奖,请稍后...");
		netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

			@Override
			public void successResponder(ASN1Type asn1Responder) {
				
				// Repeats the ticket query so the count and the kept ticket reflect the ticket
				// just spent.
				listActivityTicketExt();
				XInt32Value value = (XInt32Value) asn1Responder;
				for (int i = 0; i < xlist.size(); i++) {
					LotteryLevelExt LevelExt = (LotteryLevelExt) xlist.get(i);
					// The server returns a level number. Its position in xlist is the stop index,
					// and type 0 means a matched prize.
					if (LevelExt.level.header.iLevel.longValue() == value.iValue.longValue()) {
						stopLuckView(i, 0);
						return;
					}
					
				}
				// No level in xlist matched, so the wheel takes the failure path at index 0.
				stopLuckView(0, 1);
			}

			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
				listActivityTicketExt();
				// A failed draw also refreshes the tickets and takes the failure path at index 0.
				stopLuckView(0, 1);
				
			}
		});
	}

	/**
	 * @Function: 设置还有几次抽奖机会
	 */
	public void setTextview(int time) {
		times = time;
		// Counts of 99 or more are shown as "99+".
		if (times >= 99) {
			tv_times.setText("您有" + 99 + "+次抽奖机会");
		} else {
			tv_times.setText("您有" + times + "次抽奖机会");
		}
	}

	/**
	 * @Function:设置点在哪里
	 */
	public void stopLuckView(final int index ,final int type) {
	
		// Does not stop the wheel directly. It replaces the wheel's listener so the stop happens
		// in the onStart callback.
		luck_view.setLuckViewListener(new LotteryLuckView.LuckViewListener() {

			@Override
			public void onStart() {
				// 开始抽奖
				if (type == 0) {
					// A matched prize stops the wheel at its index after a 3000 ms delay.
					luck_view.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							luck_view.setStop(index);
						}
					}, 3000);
			
				}else {// 未匹配到奖项或抽奖失败
				
		           	// On the failure path the data-error dialog is shown and the wheel is stopped
		           	// at the given index.
		           	showInfoDialog();
		              int max = 0;
				for (int i = 0; i < xlist.size(); i++) {
		    	          LotteryLevelExt level = (LotteryLevelExt) xlist.get(0);
		    	          if (level.level.header.iLevel.longValue() > max) {
						  max = level.level.header.iLevel.intValue();
				      }
		            }
		    	          luck_view.setStop(index);

			}
			}

			@Override
			public void onStop(int index) {
			
			}
		});

	}
	public void showInfoDialog() {
		// Closes a dialog that is still showing before a new one replaces it, so only one is on
		// screen.
		if (myDialog != null && myDialog.mAlertDialog.isShowing()) {
			myDialog.dimiss();
		}
		myDialog = new MyDialog(getSelfActivity());
		myDialog.setDialogTitle("信息提示");
		myDialog.setDialogMessage("数据异常");
		// Both buttons only close the dialog.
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

}
