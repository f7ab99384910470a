/*
 * Lists the user's lottery tickets for one brand and lottery page by page and lets the user claim
 * a prize from a row. The first page loads during setup, and the list view's bottom-scroll
 * callback asks for later pages. Each reply appends to mTicketExtList, which the adapter shares,
 * then toggles between the list and the empty-state text. A row's claim action opens
 * LotteryEditorInfoActivity for that ticket. When that screen returns, the remembered row position
 * is used to fetch a fresh copy of the ticket and replace the row.
 */
package com.melvazo.client.personalclient.lottery;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltezo.asn.lottery.LotteryTicketExt;
import com.eltezo.asn.lottery.LotteryTicketExtList;
import com.melvazo.client.R;
import com.melvazo.client.personalclient.lottery.adapter.LotteryRecordListAdapter;
import com.melvazo.client.personalclient.lotterypresenter.LotteryRecordPresenter;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.util.InputMethodUtils;

public class LotteryRecordActivity extends BaseActivity {
	private View view;

	private MyListView lotteryRecordMyListView;
	private TextView lotteryRecordEmpty;

	private LotteryRecordPresenter mLotteryRecordPresenter;

	/**
	 * Backing list shared by reference with the adapter, so entries added or replaced here show
	 * after notifyDataSetChanged.
	 */
	private LotteryTicketExtList mTicketExtList = new LotteryTicketExtList();
	private LotteryRecordListAdapter adapter;
	private long iBrand = 1;
	private long iLottery = 0;
	/**
	 * Offset of the last page whose reply arrived; the page size is maxRow.
	 */
	private int offSet = 1;
	private int maxRow = 10;
	/**
	 * Set once an empty page arrives while the loaded rows already reach the last visible
	 * position; it blocks further page requests.
	 */
	private boolean isEmpty = false;

	/**
	 * Row whose ticket was sent to the editor screen, kept for onActivityResult; it stays -1 until
	 * a claim is started.
	 */
	private int position = -1;

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void initContentViews() {
		super.initContentViews();
		view = LayoutInflater.from(this).inflate(R.layout.activity_lottery_record, null);
		setContentView(view);
		initCreate();
	}

	private void initCreate() {
		initIntent();
		setTitleView();
		initView();
		initData();
		initMethod();
		// initListener runs after initData because the adapter it hooks is created there; run
		// earlier, the null check would skip the claim listener.
		initListener();
	}

	private void initIntent() {
		iBrand = getIntent().getLongExtra("iBrand", iBrand);
		iLottery = getIntent().getLongExtra("iLottery", iLottery);
	}

	private void setTitleView() {
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSelfActivity().finish();
			}
		});
		IMCPTitleViewHelper.setTitleText(view, "我的抽奖纪录");
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
	}

	private void initView() {
		lotteryRecordMyListView = (MyListView) view.findViewById(R.id.lottery_record_myListView);
		lotteryRecordEmpty = (TextView) view.findViewById(R.id.lottery_record_empty);
	}

	private void initListener() {
		lotteryRecordMyListView.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {
			@Override
			public void scrollBottomState() {
				if (!isEmpty) {
					// Offsets start at 1 and move by the page size, so pages request 1, 11, 21 and
					// so on. Once isEmpty is set, paging stops for the life of this screen. The
					// offset moves only when the page's reply arrives, so a failed page is asked
					// for again.
					listLotteryTicketExt(iBrand, iLottery, offSet + maxRow, maxRow);
				}
			}
		});
		if (adapter != null) {
			adapter.setOnReddrTicketListener(new LotteryRecordListAdapter.OnReddrTicketListener() {
				@Override
				public void reddrTicket(int position) {
					// The adapter reports a row position, which is checked against the current
					// list size before the ticket is read.
					if (position >= 0 && position < mTicketExtList.size()) {
						LotteryTicketExt lotteryTicketExt = (LotteryTicketExt) mTicketExtList.get(position);
						readdrLotteryTicket(lotteryTicketExt, position);
					} else {
						MyToast.getInstence().showWarningToast("未找到领奖条目");
					}
				}
			});
		}
	}

	private void initData() {
		InputMethodUtils.hide(getSelfActivity());
		mLotteryRecordPresenter = new LotteryRecordPresenter(getSelfActivity());
		offSet = 1;
		maxRow = 10;
		mTicketExtList.clear();
		adapter = new LotteryRecordListAdapter(getSelfActivity(), mTicketExtList);
		lotteryRecordMyListView.setAdapter(adapter);
		isEmpty = false;
	}

	private void initMethod() {
		listLotteryTicketExt(iBrand, iLottery, offSet, maxRow);
	}

	/**
	 * offSet is final so the callback can store the offset this page was requested with, not
	 * whatever the field holds when the reply comes.
	 */
	private void listLotteryTicketExt(long iBrand, long iLottery, final int offSet, int maxRow) {
		mLotteryRecordPresenter.listLotteryTicketExt(iBrand, iLottery, offSet, maxRow);
		mLotteryRecordPresenter.setOnListTicketExtListener(new LotteryRecordPresenter.OnListTicketExtListener() {
			@Override
			public void listTicketExt(LotteryTicketExtList ticketListExt) {
				if (ticketListExt != null) {
					LotteryRecordActivity.this.offSet = offSet;
					if (ticketListExt.size() != 0) {
						mTicketExtList.addAll(ticketListExt);
						adapter.notifyDataSetChanged();
					} else {
						// With nothing loaded, the empty reply changes no rows and the empty-state
						// text is shown below.
						if (mTicketExtList.size() == 0) {
							mTicketExtList.addAll(ticketListExt);
						} else {
							int viewPosition = lotteryRecordMyListView.getLastVisiblePosition();
							// Example: with 20 rows loaded and the last visible position at 20 or
							// more, an empty page marks the end, and the toast shows only the
							// first time.
							if (mTicketExtList.size() <= viewPosition) {
								if (!isEmpty) {
									MyToast.getInstence().showInfoToast("没有更多数据");
								}
								isEmpty = true;
							}
						}
					}
					if (mTicketExtList == null || mTicketExtList.size() < 1) {
						lotteryRecordEmpty.setVisibility(View.VISIBLE);
						lotteryRecordMyListView.setVisibility(View.GONE);
					} else {
						lotteryRecordMyListView.setVisibility(View.VISIBLE);
						lotteryRecordEmpty.setVisibility(View.GONE);
					}
				} else {
					// A null reply changes neither rows nor offset; only the visibility of the
					// list and the empty text is refreshed.
					if (mTicketExtList == null || mTicketExtList.size() < 1) {
						lotteryRecordEmpty.setVisibility(View.VISIBLE);
						lotteryRecordMyListView.setVisibility(View.GONE);
					} else {
						lotteryRecordMyListView.setVisibility(View.VISIBLE);
						lotteryRecordEmpty.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	private void readdrLotteryTicket(LotteryTicketExt lotteryTicketExt, int position) {
		if (lotteryTicketExt != null) {
			this.position = position;
			Intent intent = new Intent(getSelfActivity(), LotteryEditorInfoActivity.class);
			intent.putExtra("iBrand", lotteryTicketExt.ticket.header.iBrand.longValue());
			intent.putExtra("iLottery", lotteryTicketExt.ticket.header.iLottery.longValue());
			intent.putExtra("iTicket", lotteryTicketExt.ticket.header.iTicket.longValue());
			// Request code 100 is the value onActivityResult checks before refreshing the row.
			startActivityForResult(intent, 100);
		}
	}

	/**
	 * Asks the presenter for a fresh copy of the ticket at this row; the reply carries a position,
	 * which is checked against the list again before that row is replaced.
	 */
	public void lotteryTicketItem(int position) {
		if (position >= 0 && position < mTicketExtList.size()) {
			LotteryTicketExt lotteryTicketExt = (LotteryTicketExt) mTicketExtList.get(position);
			mLotteryRecordPresenter.lotteryTicketExtItem(lotteryTicketExt, position);
			mLotteryRecordPresenter.setOnTicketExtItemListener(new LotteryRecordPresenter.OnTicketExtItemListener() {
				@Override
				public void TicketExtItem(LotteryTicketExt ticketExt, int position) {
					if (ticketExt != null) {
						if (position >= 0 && position < mTicketExtList.size()) {
							mTicketExtList.set(position, ticketExt);
							adapter.notifyDataSetChanged();
						} else {
							MyToast.getInstence().showWarningToast("获取条目信息异常");
						}
					} else {
						MyToast.getInstence().showWarningToast("获取条目信息异常");
					}
				}
			});
		} else {
			MyToast.getInstence().showWarningToast("获取条目信息异常");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked, so the row is refreshed whether the claim was submitted
		// or the user quit.
		if (requestCode == 100) {
			lotteryTicketItem(position);
		}
	}

}
