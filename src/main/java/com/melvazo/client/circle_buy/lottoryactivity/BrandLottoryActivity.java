/*
 * Runs a brand lottery screen. It reads the brand and lottery ids from the launching Intent, then
 * sends two independent network queries. One query fetches the user's tickets, which set the
 * chance count and the ticket used for the next draw. The other fetches the prize levels, which
 * fill xlist and the panel's background and foreground images. Pressing the draw button submits
 * the first ticket; on success getLottet maps the won level to a grid slot picked at random, and
 * chouJiangRun spins the panel, stops it there and shows a result dialog. Every draw outcome
 * reloads the ticket count, and a draw needs both queries to have answered.
 */
package com.melvazo.client.circle_buy.lottoryactivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.lottery.LotteryLevelCondition;
import com.eltezo.asn.lottery.LotteryLevelExt;
import com.eltezo.asn.lottery.LotteryLevelExtList;
import com.eltezo.asn.lottery.LotteryLevelHdr;
import com.eltezo.asn.lottery.LotteryTicketCondition;
import com.eltezo.asn.lottery.LotteryTicketExt;
import com.eltezo.asn.lottery.LotteryTicketExtList;
import com.eltezo.asn.lottery.LotteryTicketHdr;
import com.melvazo.client.common.IMCPErrorCode;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.personalclient.lottery.LotteryRecordActivity;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.adapt.FireWorkViewNew;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.integral.callback.MdseCallback.OnDataChangeCallBack;
import com.melvazo.client.ui.integral.callback.MdseCallback.OnDataChangeCallBackNet;
import com.melvazo.client.ui.themeorder.widget.ThemeOrderLoadImageView;
import com.melvazo.client.ui.zhuanpan.gongge.ChouJiangNamesActivityNew;
import com.melvazo.client.widget.DialogPopup;
import com.melvazo.client.widget.DialogPopupForJiang;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Random;

public class BrandLottoryActivity extends BaseActivity{
	private View view;
	private RelativeLayout rl_chooujiang_root;
	private RelativeLayout rl_choujiang;
	private ThemeOrderLoadImageView bg_ditu;
	private TextView tv_time_choujiang;
	private TextView tv_zhongjiang_names;
	private LuckyMonkeyPanelViewNine lucky_panel;
	/**
	 * Number of tickets from the latest ticket query. It is zeroed on each accepted press, so
	 * further presses are refused until the ticket query answers again.
	 */
	private int choujiang_time=0;
	/**
	 * Ids read from the Intent; -1 marks a missing extra.
	 */
	private long iBrand=-1;
	private long piLottery=-1;
	/**
	 * Slot the panel stops at when the server reports ERR_LTY_TICKET_DRAWN. Nothing in this class
	 * changes it from 0, so that case stops at slot 0 and shows the description of xlist entry 0.
	 */
	private int potions=0;
	private ArrayList listDes=new ArrayList();
	/**
	 * Prize levels from queryChouJiangDetailsExt, appended in server order. Positions in this list
	 * are what getLottet passes on and what every result dialog indexes.
	 */
	LotteryLevelExtList xlist=new LotteryLevelExtList();
	/**
	 * First ticket of the latest non-empty ticket query; only its ticket number is submitted by
	 * choujiang_go. An empty later result leaves it at its old value.
	 */
	private LotteryTicketExt ticketExt;
	@Override
	protected BaseActivity getSelfActivity() {
		return BrandLottoryActivity.this;
	}
	@Override
	protected void initContentViews() {
		// The layout is inflated once and kept in view, because the title helper, every
		// findViewById and each popup anchor work from it.
		super.initContentViews();
		view = LayoutInflater.from(this).inflate(R.layout.activity_brand_lottory, null);
		setContentView(view);
		initCreate();
	}
	/**
	 * 初始化窗口
	 */
	private void initCreate() {
		// The order matters: the ids must be read before initMethod builds its query conditions,
		// and views must be found before listeners attach to them.
		initIntent();
		setTitleView();
		initView();
		initListener();
		initData();
		initMethod();
	}
	
	private void initIntent() {
		Intent intent=getIntent();
		// Missing extras default to -1, which the check below treats as invalid.
		iBrand= intent.getLongExtra("iBrand", -1);
		piLottery= intent.getLongExtra("lottery", -1);
		if (piLottery==-1|| iBrand==-1) {
			MyToast.getInstence().showWarningToast("未查询到有效数据");
			getSelfActivity().finish();
		}
	}
	
	private void setTitleView() {
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view, new OnClickListener() {
			@Override
			public void onClick(View v) {
				getSelfActivity().finish();
			}
		});
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
	}
	private void initView() {
		rl_chooujiang_root=(RelativeLayout) view.findViewById(R.id.rl_chooujiang_root);
		 bg_ditu=(ThemeOrderLoadImageView) view.findViewById(R.id.bg_ditu);
		 //九宫格布局
		 lucky_panel=(LuckyMonkeyPanelViewNine) view.findViewById(R.id.lucky_panel);
		//抽奖按钮的布局
		rl_choujiang=(RelativeLayout) view.findViewById(R.id.rl_choujiang);
		//抽奖次数
		tv_time_choujiang=(TextView) view.findViewById(R.id.tv_time_choujiang);
		//中奖名单
		tv_zhongjiang_names=(TextView) view.findViewById(R.id.tv_zhongjiang_names);
	}
	private void initListener() {
		rl_choujiang.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps while the panel is still spinning are ignored.
				if (!lucky_panel.isGameRunning()) {
					// 开始抽奖
					if (choujiang_time<=0 || ticketExt==null) {
						MyToast.getInstence().showInfoToast("你没有抽奖次数了");
						return;
					}
					if (xlist.size()<=0) {
						MyToast.getInstence().showErrorToast("未获取到抽奖奖品");
						return;
					}
					// Clearing the count before the request makes a repeated tap fail the check
					// above, so one ticket is not submitted twice; getTicketTimes restores the
					// real count when the draw answers.
					choujiang_time=0;
					choujiang_go();
				}
			}
		});
		
		tv_zhongjiang_names.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The lottery id goes under the key piLottery here, while LotteryRecordActivity
				// receives it as iLottery.
				Intent intent=new Intent(getSelfActivity(),ChouJiangNamesActivityNew.class);
				intent.putExtra("iBrand", iBrand);
				intent.putExtra("piLottery", piLottery);
				startActivity(intent);
			}
		});
		
	}
	private void initData() {
	
	}
	private void initMethod() {
		// The two queries run independently and may answer in either order. The draw button checks
		// ticketExt and xlist to cover whichever has not arrived yet.
		getTicketTimes();
		queryChouJiangDetailsExt();
	}
	/**
	 * 获取抽奖的机会
	 */
	private void getTicketTimes() {
		// The ticket query filters by brand, lottery, the current user taken from the view, and a
		// time interval built by IMCPHelper. Each returned entry counts as one chance.
		LotteryTicketCondition condition=new LotteryTicketCondition();
		MdseCallback  mdseCallback=new MdseCallback();
		condition.piBrand=BigInteger.valueOf(iBrand);
		condition.piUser=mdseCallback.getUserId(view);
		condition.piTime=IMCPHelper.makeIntervalDateEx(null, null, true);
		condition.piLottery=BigInteger.valueOf(piLottery);
		mdseCallback.initNetMdse(IMCPCommandCode.REQUEST_LIST___LOTTERY_TICKET_EXT, condition,new LotteryTicketExtList());
		mdseCallback.setOnDataCallbackListeningNet(new OnDataChangeCallBackNet() {
			@Override
			public void getDataResponderNet(ASN1Type ASN1Typeresponder) {
				LotteryTicketExtList list= (LotteryTicketExtList) ASN1Typeresponder;
				if (list.size()>0) {
					choujiang_time=list.size();
					// The label caps at 99+; for example, 120 tickets display as 99+ while
					// choujiang_time keeps 120.
					if (choujiang_time>99) {
						tv_time_choujiang.setText(99+"+次机会");
					}else {
						tv_time_choujiang.setText(choujiang_time+"次机会");
					}
					ticketExt= (LotteryTicketExt) list.get(0);
				}else{
					tv_time_choujiang.setText(0+"次机会");
				}
					
			}
		
		});
	}

	
	/**
	 * 查询抽奖详情
	 */
	private void queryChouJiangDetailsExt() {
		LotteryLevelCondition condition=new LotteryLevelCondition();
		MdseCallback mdseCallback=new MdseCallback();
		condition.piBrand=BigInteger.valueOf(iBrand);
		condition.piLottery=BigInteger.valueOf(piLottery);
		// Unlike the ticket query, this one shows a progress dialog while loading.
		mdseCallback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_LIST___LOTTERY_LEVEL_EXT, condition, new LotteryLevelExtList(),getSelfActivity(),"正在加载,请稍后...");
		mdseCallback.setOnDataCallbackListeningNet(new OnDataChangeCallBackNet() {
			@Override
			public void getDataResponderNet(ASN1Type ASN1Typeresponder) {
				LotteryLevelExtList list= (LotteryLevelExtList) ASN1Typeresponder;
				if (list.size()>0) {
					// Only the first level's lottery record is read for the background and panel
					// foreground images.
					xlist.addAll(list);
					LotteryLevelExt ext= (LotteryLevelExt) list.get(0);
					bg_ditu.setLocalFile(ext.lottery.iBackground);
					lucky_panel.setForBbg(ext.lottery.iForeground);
					
				}else {
					MyToast.getInstence().showInfoToast("数据异常");
				}
			}
		});
	}
	
	/**
	 * 抽奖开始
	 */
	private void choujiang_go() {
		MdseCallback mdseCallback=new MdseCallback();
		LotteryTicketHdr header=new LotteryTicketHdr();
		header.iBrand=BigInteger.valueOf(iBrand);
		header.iLottery=BigInteger.valueOf(piLottery);
		// Only the brand, lottery and ticket number are sent; the server picks the prize and
		// returns its level in the result.
		header.iTicket=ticketExt.ticket.header.iTicket;
		mdseCallback.initMdse(IMCPCommandCode.REQUEST_DRAW___LOTTERY_TICKET, header, new XResultInfo());
		mdseCallback.setOnDataCallbackListening(new OnDataChangeCallBack() {
			@Override
			public void getDataResponder(SKMessageResponder messageResponder) {
				// A non-zero transport error shows a message and reloads the chance count. Result code 0 carries a BER-encoded
				// LotteryLevelHdr in pValue. Code 9851 stops the panel at slot potions and shows
				// that level's description. Any other code shows pValue as the message and stops
				// at slot 5.
				if (messageResponder.m_iErrorCode == 0) {
					XResultInfo xresult=(XResultInfo) messageResponder.m_Response;
					if (xresult!=null) {
						if (xresult.iCode.longValue()==0) {
							LotteryLevelHdr hdr= SKBERHelper.decode(new LotteryLevelHdr(), xresult.pValue);
							getLottet(hdr.iLevel.intValue());
						}else if(xresult.iCode.longValue()==IMCPErrorCode.ERR_LTY_TICKET_DRAWN){
							getTicketTimes();
							lucky_panel.tryToStop(potions);
							// Confirm dismisses and opens LotteryRecordActivity with the brand and
							// lottery ids, while cancel only dismisses; every result dialog in
							// this class follows this pattern.
							final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(),"查看");
							dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
							dialogPopup.setTitle(new String(((LotteryLevelExt) xlist.get(potions)).level.strDesc));
							dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener(){
								@Override
								public void setAffirmClick(View view) {
									dialogPopup.dismiss();
									Intent intent=new Intent(getSelfActivity(),LotteryRecordActivity.class);
									intent.putExtra("iBrand", iBrand);
									intent.putExtra("iLottery", piLottery);
									startActivity(intent);
								}});
							dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener(){
								@Override
								public void setCancelClick(View view) {
									dialogPopup.dismiss();
								}});
						}else {
							getTicketTimes();
							MyToast.getInstence().showErrorToast("抽奖失败:"+new String(xresult.pValue));
							lucky_panel.tryToStop(5);
						}
					}else {
						getTicketTimes();
						MyToast.getInstence().showErrorToast("网络异常,未获取到数据");
						lucky_panel.tryToStop(5);
					}
				}else {
					getTicketTimes();
					MyToast.getInstence().showErrorToast("网络异常,未获取到数据");
				}
			}
		});
	}
	
	/**
	 * Scans xlist for the first entry whose header level equals the drawn level and whose
	 * strLocation is non-empty. strLocation holds '#'-separated 1-based slot numbers; one is
	 * picked at random and made 0-based, so "2#7" yields slot 1 or 6. If no entry matches, the
	 * panel never starts, though the ticket count is still reloaded. A piece that is not an
	 * integer makes parseInt throw.
	 */
	public  void getLottet(int leavel){
			getTicketTimes();
			for (int i = 0; i < xlist.size(); i++) {
				LotteryLevelExt oldExt= (LotteryLevelExt) xlist.get(i);
				if (oldExt.level.header.iLevel.longValue()==leavel) {
					String Sindex=new String(oldExt.level.strLocation);
					if (Sindex.length()>0) {
						String[] arr=Sindex.split("#");
						Random random=new Random();
						int randInt=random.nextInt(arr.length);
						chouJiangRun(i, Integer.parseInt(arr[randInt])-1);
						break;
					}
				}
			}
		}
	
	/**
	 * 点击抽奖的方法
	 * @param iLevel 中奖等级在xlist中的位置
	 * @param location 最终停止的位置
	 */
	private void chouJiangRun(final int iLevel,final int location){
		// A location entry of 0 arrives here as -1 and is rejected before the panel starts.
		if (location==-1) {
			MyToast.getInstence().showInfoToast("数据异常");
			return;
		}
		// The panel spins for 3500 ms before tryToStop is called, and the result is shown 2200 ms
		// after that, about 5700 ms after the spin starts.
		lucky_panel.startGame();
		lucky_panel.postDelayed(new Runnable() {
			@Override
			public void run() {
				lucky_panel.tryToStop(location);
				lucky_panel.postDelayed(new Runnable() {
					@Override
					public void run() {
					// A popup cannot open once the screen is closed and its window gone.
					if (isDestroyed()) {
						return;
					}
					// The position matched in getLottet is used as the index into xlist here.
					// iVisible 1 plays fireworks before the dialog,
					// 2 shows only the description, and any other value shows the congratulation
					// dialog.
					if (((LotteryLevelExt) xlist.get(iLevel)).level.iVisible.longValue()==1) {
							// Fireworks wins get their dialog from playAnimation instead of here.
							playAnimation(iLevel);
						}else if (((LotteryLevelExt) xlist.get(iLevel)).level.iVisible.longValue()==2) {
							final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(),"查看");
							dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
							dialogPopup.setTitle(new String(((LotteryLevelExt) xlist.get(iLevel)).level.strDesc));
							dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener(){
								@Override
								public void setAffirmClick(View view) {
									dialogPopup.dismiss();
									Intent intent=new Intent(getSelfActivity(),LotteryRecordActivity.class);
									intent.putExtra("iBrand", iBrand);
									intent.putExtra("iLottery", piLottery);
									startActivity(intent);
								}});
							dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener(){
								@Override
								public void setCancelClick(View view) {
									dialogPopup.dismiss();
								}});
						}else {
							final DialogPopupForJiang dialogPopup = new DialogPopupForJiang(getSelfActivity(),"查看");
							dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
							// DialogPopupForJiang is used for wins and prefixes the level
							// description with a congratulation.
							dialogPopup.setTitle("恭喜您抽中了:"+new String(((LotteryLevelExt) xlist.get(iLevel)).level.strDesc));
							dialogPopup.setAffirmBtnListener(new DialogPopupForJiang.setAffirmBtnListener(){
								@Override
								public void setAffirmClick(View view) {
									dialogPopup.dismiss();
									Intent intent=new Intent(getSelfActivity(),LotteryRecordActivity.class);
									intent.putExtra("iBrand", iBrand);
									intent.putExtra("iLottery", piLottery);
									startActivity(intent);
								}});
							dialogPopup.setCancelBtnListener(new DialogPopupForJiang.setCancelBtnListener(){
								@Override
								public void setCancelClick(View view) {
									dialogPopup.dismiss();
								}});
						}
					}
				}, 2200);
			}
		}, 3500);
	}
	/**
	 * Adds a full-size fireworks view over the root layout, starts it, and opens the
	 * congratulation dialog for xlist entry stayIndex 2000 ms later.
	 */
	private void playAnimation(final int stayIndex) {
		final FireWorkViewNew fireWorkView=new FireWorkViewNew(getSelfActivity(),R.drawable.icon_gold);
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		// The root layout is the parent, so the fireworks cover the whole screen, including the
		// panel.
		rl_chooujiang_root.addView(fireWorkView,layoutParams );
		fireWorkView.playAnim();
		fireWorkView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isDestroyed()) {
					return;
				}
				final DialogPopupForJiang dialogPopup = new DialogPopupForJiang(getSelfActivity(),"查看");
				dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
				dialogPopup.setTitle("恭喜您抽中了:"+new String(((LotteryLevelExt) xlist.get(stayIndex)).level.strDesc));
				dialogPopup.setAffirmBtnListener(new DialogPopupForJiang.setAffirmBtnListener(){
					@Override
					public void setAffirmClick(View view) {
						dialogPopup.dismiss();
						Intent intent=new Intent(getSelfActivity(),LotteryRecordActivity.class);
						intent.putExtra("iBrand", iBrand);
						intent.putExtra("iLottery", piLottery);
						startActivity(intent);
					}});
				dialogPopup.setCancelBtnListener(new DialogPopupForJiang.setCancelBtnListener(){
					@Override
					public void setCancelClick(View view) {
						dialogPopup.dismiss();
					}});
				
			}
		}, 2000);
	}
	
	
}
