/*
 * Shows the entry screen for one lottery campaign. It reads the brand and lottery ids from the
 * launching intent and closes itself if no lottery id was passed. Two buttons forward those ids,
 * one to the drawing screen and one to the ticket-record screen. Each time the screen resumes, it
 * asks LotteryPresenter for the user's tickets and writes the count into the label, so the number
 * is refreshed after returning from either child screen.
 */
package com.melvazo.client.personalclient.lottery;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eltezo.asn.lottery.LotteryTicketList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.lottoryactivity.BrandLottoryActivity;
import com.melvazo.client.personalclient.lotterypresenter.LotteryPresenter;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;

public class LotteryActivity extends BaseActivity {
	private View view;

	private Button immediatelyLotteryBtn;
	private Button lotteryRecordBtn;
	private TextView lotteryNumber;

	private LotteryPresenter mLotteryPresenter;

	/**
	 * Fallback brand id used when the intent carries no "iBrand" extra.
	 */
	private long iBrand = 1;
	/**
	 * -1 marks a missing lottery id; initIntent closes the screen when the extra is absent.
	 */
	private long iLottery = -1;

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void initContentViews() {
		super.initContentViews();
		view = LayoutInflater.from(this).inflate(R.layout.activity_lottery, null);
		setContentView(view);
		initCreate();
	}

	/**
	 * initView must run before initListener, since the listeners attach to the buttons it looks
	 * up; the presenter from initData is first needed in onResume, which runs after this setup.
	 */
	private void initCreate() {
		initIntent();
		setTitleView();
		initView();
		initListener();
		initData();
		initMethod();
	}

	private void initIntent() {
		iBrand = getIntent().getLongExtra("iBrand", iBrand);
		iLottery = getIntent().getLongExtra("lottery", iLottery);
		if (iLottery == -1) {
			MyToast.getInstence().showConfusingToast("未查询到抽奖活动");
			// finish() only requests closing, so the remaining setup steps in initCreate still
			// run.
			getSelfActivity().finish();
		}
	}

	private void setTitleView() {
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSelfActivity().finish();
			}
		});
		IMCPTitleViewHelper.setTitleText(view, "抽奖");
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
	}

	private void initView() {
		immediatelyLotteryBtn = (Button) view.findViewById(R.id.immediately_lottery_btn);
		lotteryRecordBtn = (Button) view.findViewById(R.id.lottery_record_btn);
		lotteryNumber = (TextView) view.findViewById(R.id.lottery_number);
	}

	private void initListener() {
		immediatelyLotteryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getSelfActivity(), BrandLottoryActivity.class);
				intent.putExtra("iBrand", iBrand);
				// The drawing screen gets the id under "lottery", while LotteryRecordActivity
				// reads it as "iLottery", the key used below.
				intent.putExtra("lottery", iLottery);
				startActivity(intent);
			}
		});
		lotteryRecordBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getSelfActivity(), LotteryRecordActivity.class);
				intent.putExtra("iBrand", iBrand);
				intent.putExtra("iLottery", iLottery);
				startActivity(intent);
			}
		});
	}

	private void initData() {
		mLotteryPresenter = new LotteryPresenter(getSelfActivity());
	}

	private void initMethod() {
	}

	private void listLotteryTicket(long iBrand, long iLottery) {
		mLotteryPresenter.listLotteryTicket(iBrand, iLottery);
		mLotteryPresenter.setOnListTicketListener(new LotteryPresenter.OnListTicketListener() {
			@Override
			public void listTicket(LotteryTicketList ticketList) {
				if (ticketList != null) {
					// Counts above 99 are capped in the label, so 120 tickets show "99+" and 5
					// tickets show "5"; a null list leaves the previous text in place.
					if (ticketList.size() > 99) {
						lotteryNumber.setText("(共计99+次抽奖机会)");
					} else {
						lotteryNumber.setText("(共计" + ticketList.size() + "次抽奖机会)");
					}
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		listLotteryTicket(iBrand, iLottery);
	}

}
