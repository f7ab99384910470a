/*
 * Shows a team score screen: the user's quantity against level ceilings, monthly personal and team
 * amounts, and the status of the performance and limit initialization documents. Each onStart
 * sends the level list and month report requests through one shared Handler. Responses come back
 * as REMOTE_PROCESS_HANDLED messages, and the handler routes them by callback code to
 * ListSelfLeave plus flashUpview, or to FindMonth. Each onResume issues two one-row document
 * queries whose listeners set icons, captions and click targets. Picking a month or year in the
 * popup updates mMonth or mYear and requests the month report again.
 */
package com.melvazo.client.ui.vteam;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.initialize.InitializeDocumentStatus;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseDeputizeLevel;
import com.eltezo.asn.brand.MdseDeputizeLevelCondition;
import com.eltezo.asn.brand.MdseDeputizeLevelList;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.initialize.DepositDocumentList;
import com.eltezo.asn.initialize.DeputizeDocument;
import com.eltezo.asn.initialize.DeputizeDocumentCondition;
import com.eltezo.asn.initialize.DeputizeDocumentList;
import com.eltezo.asn.initialize.InitializeDocument;
import com.eltezo.asn.initialize.InitializeDocumentCondition;
import com.eltezo.asn.report.DeputizeMonthReport;
import com.eltezo.asn.report.DeputizeMonthReportHdr;
import com.eltezo.asn.report.DeputizeYearReport;
import com.eltezo.asn.report.DeputizeYearReportCondition;
import com.eltezo.asn.report.DeputizeYearReportList;
import com.eltezo.asn.user.User;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPDeputizeLeave;
import com.melvazo.client.datasource.IMCPMdseMOnthReportHdr;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vteam.TX.DensityUtil;
import com.melvazo.client.ui.vteam.adapt.SelectPicPopupDeliveryOrderMonth;
import com.melvazo.client.ui.vteam.inventory.TeamInitInventoryActivity;
import com.melvazo.client.ui.vteam.inventory.TeamInitInventoryUtils;
import com.melvazo.client.ui.vteam.inventory.TeamInitLimitActivity;
import com.melvazo.client.ui.vteam.inventory.TeamInitPerformanceActivity;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * 团队业绩详情
 *
 */
public class TeamDetailsScoreActivity extends BaseActivity {

	/**
	 * Callback codes sent with each remote request; TeamScoreDetailsHandle matches m_iCallbackCode
	 * against them to route the response.
	 */
	private static final int TM_REQUEST_LIST___DEPUTIZE_LEVEL = 150;
	private static final int TM_REQUEST_LOAD_DEPUTIZE_MONTH_REPORT = 151;

	private TextView myselsf_iquantity;

	private TextView myselsf_iq_max;
	/**
	 * Set by ListSelfLeave to the ceiling of the last scanned level whose ceiling exceeds
	 * iQuantity; stays null if no scanned level did, and flashUpview uses the null case to pick
	 * its fallback.
	 */
	private BigInteger UpiCeilingFor;
	/**
	 * Ceiling of the last level ListSelfLeave compared; stays null when no level was compared, for
	 * example on an empty list.
	 */
	private BigInteger UpiCeiling;

	private String deputizeUpname;
	private TextView down_team_name;
	private TextView up_team_name;
	private String deputizeDownname="";
	private TeamScoreDetailsHandle handle = new TeamScoreDetailsHandle();
	private LinearLayout ll_year;
	private LinearLayout ll_month;
	private TextView team_score_month;
	private TextView team_score_year;
	private TextView tv_personal_score;
	private TextView tv_team_score;
	private TextView tv_tidian;
	private TextView tv_month_linshou;
	private int mMonth;
	private int mYear;
	private TextView tv_year_score;
	private ProgressBar team_progress;
	private int progress;
	/**
	 * Read from the launching intent's "iQuantity" extra in initView, with 0 as the default; it is
	 * compared against every level ceiling and is the progress numerator.
	 */
	private Long iQuantity;
	private SharedPreferences mPreferences;
	private TextView tv_tidian_team;
	private SelectPicPopupDeliveryOrderMonth ordermenu;
	private User user;
	private View view;
	private XIntervalDate xIntervalDate=null;
	private RelativeLayout team_inventory_layout;
	private TextView team_inventory_txt;
	private RelativeLayout team_limit_layout;
	private ImageView team_limit_image;
	private TextView team_limit_txt;
	private RelativeLayout team_performance_layout;
	private ImageView team_performance_image;
	private TextView team_performance_txt;

	private RelativeLayout team_home_info_relativeLayout;

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void initContentViews() {
		super.initContentViews();
		// The "weijia" preferences supply the stored user_id and brand_token read later in this
		// class.
		mPreferences = getSelfActivity().getSharedPreferences("weijia", Context.MODE_PRIVATE);
		// The inflated root is kept because the title helper, the popup placement and
		// MyApplication.reLoginIn all take this view rather than the activity.
		view= LayoutInflater.from(getSelfActivity()).inflate(R.layout.team_yeji_details, null);
		setContentView(view);
		setTitleView();
		initView();
	}

	private void initView() {
		myselsf_iquantity = (TextView) findViewById(R.id.myselsf_iquantity);
		myselsf_iq_max = (TextView) findViewById(R.id.myselsf_iq_max);
		down_team_name = (TextView) findViewById(R.id.down_team_name);
		up_team_name = (TextView) findViewById(R.id.up_team_name);
		team_score_year = (TextView) findViewById(R.id.team_score_year);
		team_score_month = (TextView) findViewById(R.id.team_score_month);
		tv_personal_score = (TextView) findViewById(R.id.tv_personal_score);
		tv_team_score = (TextView) findViewById(R.id.tv_team_score);
		tv_tidian = (TextView) findViewById(R.id.tv_tidian);
		team_progress = (ProgressBar) findViewById(R.id.team_progress);
		ll_year = (LinearLayout) findViewById(R.id.ll_year);
		ll_month = (LinearLayout) findViewById(R.id.ll_month);
		tv_tidian_team = (TextView) findViewById(R.id.tv_tidian_team);
		tv_month_linshou = (TextView) findViewById(R.id.tv_month_linshou);
		team_home_info_relativeLayout = (RelativeLayout) findViewById(R.id.team_home_info_relativeLayout);
		// The month area opens the popup in mode 0 and the year area in mode 1; showPopupMenu uses
		// the mode to decide which field a choice updates.
		ll_month.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupMenu(view, 0);
			}
		});
		ll_year.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupMenu(view, 1);
			}
		});

		// Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, the range the month label and
		// getDatamonthScore expect.
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH) + 1;
		team_score_year.setText("" + mYear);
		team_score_month.setText("" + mMonth);
		iQuantity = getIntent().getLongExtra("iQuantity", 0);
		myselsf_iquantity.setText("" + iQuantity);

		// These lookups go through the stored root view, which is the same tree setContentView
		// installed.
		team_inventory_layout = (RelativeLayout) view
				.findViewById(R.id.team_inventory_layout);
		team_performance_layout = (RelativeLayout) view.findViewById(R.id.team_performance_layout);
		team_limit_layout = (RelativeLayout) view.findViewById(R.id.team_limit_layout);
		team_performance_image = (ImageView) view
				.findViewById(R.id.team_performance_image);
		team_limit_image = (ImageView) view.findViewById(R.id.team_limit_image);
		team_inventory_txt = (TextView) view
				.findViewById(R.id.team_inventory_txt);
		team_performance_txt = (TextView) view
				.findViewById(R.id.team_performance_txt);
		team_limit_txt = (TextView) view.findViewById(R.id.team_limit_txt);
		// The inventory entry is made visible unconditionally; the other two entries get their
		// click targets only once their queries return.
		team_inventory_layout.setVisibility(View.VISIBLE);

	}

	private void setTitleView() {
		// The title is the logged-in user's name, or else the stored user_id. A missing id reads
		// as the default -1, which calls reLoginIn and returns early, so the back button and
		// forward layout are not configured in that case.
		if (IMCPContext.get("login.user")!=null){
			user=(User)IMCPContext.get("login.user");
			if (user!=null){
				IMCPTitleViewHelper.setTitleText(view,new String (user.pstrName));
			}
		}else if (IMCPContext.get("login.user")== null){
			long user_id = getSelfActivity().getSharedPreferences("weijia", Context.MODE_PRIVATE).getLong("user_id", -1);
			//判断兼职id是否在有效期
			if (user_id<0){
				MyApplication.reLoginIn(view);
				return;
			}else {
				IMCPTitleViewHelper.setTitleText(view,""+user_id);
			}
		}
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSelfActivity().finish();
			}
		});
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
	}

	/**
	 * Both the level list and the month report are requested again every time the activity becomes
	 * visible.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		getData();

	}

	/**
	 * Document statuses are refreshed on every resume, so returning from an initialization screen
	 * shows the new status.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initPerformanceData();
		iniitLimitData();
		setInventoryData();
	}

	/**
	 * The click listener is attached again on every resume; the caption is fixed text.
	 */
	private void setInventoryData() {
		team_inventory_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				getSelfActivity().startActivityForIntent(
						TeamInitInventoryActivity.class, intent);
			}
		});
		team_inventory_txt.setText("库存调整");
	}

	private void initPerformanceData() {
		// Vendee and vender ids come from UserIdUtils, and IMCPHelper.makeDBRowLimit(1, 1) sets
		// the row limit; only element 0 of the result is read below.
		DeputizeDocumentCondition condition = new DeputizeDocumentCondition();
		condition.piVendee = UserIdUtils.getInstance().getVendeeId(
				getSelfActivity());
		condition.piVender = UserIdUtils.getInstance().getVenderId(
				getSelfActivity());
		condition.pLimit = IMCPHelper.makeDBRowLimit(1, 1);
		TeamInitInventoryUtils teamInitInventoryUtils = new TeamInitInventoryUtils();
		teamInitInventoryUtils.listDeputizeDocument(getSelfActivity(),
				condition);
		// The result listener is registered on the same utility instance after
		// listDeputizeDocument is called.
		teamInitInventoryUtils
				.setOnResultListener(new TeamInitInventoryUtils.OnResultListener() {

					@Override
					public void onResult(ASN1Type asn1Type) {
						// A null result leaves the performance entry without a click listener and
						// keeps its previous icon and caption.
						if (asn1Type != null) {
							final DeputizeDocumentList deputizeDocumentList = (DeputizeDocumentList) asn1Type;
							team_performance_layout
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											Intent intent = new Intent();
											intent.putExtra("userType", 0);
											getSelfActivity()
													.startActivityForIntent(
															TeamInitPerformanceActivity.class,
															intent);
										}
									});
							// Only IINITIALIZE highlights the icon. For the caption, IPREPARED
							// means awaiting review, ICLOSED means reviewed, and any other status
							// means not submitted. An empty list resets the icon but leaves the
							// caption untouched.
							if (deputizeDocumentList.size() != 0) {
								DeputizeDocument document1 = (DeputizeDocument) deputizeDocumentList.get(0);
								if (document1.iStatus.value == InitializeDocumentStatus.IINITIALIZE) {
									team_performance_image
											.setImageResource(R.drawable.init_performance_focus);
								} else {
									team_performance_image
											.setImageResource(R.drawable.init_performance_normal);
								}
								if (document1.iStatus.value == InitializeDocumentStatus.IPREPARED) {
									team_performance_txt
											.setText("业绩初始化审核（待审核）");
								} else if (document1.iStatus.value == InitializeDocumentStatus.ICLOSED) {
									team_performance_txt
											.setText("业绩初始化审核（已审核）");
								} else {
									team_performance_txt
											.setText("业绩初始化审核（未提交）");
								}
							} else {
								team_performance_image
										.setImageResource(R.drawable.init_performance_normal);
							}

						}
					}
				});
	}

	private void iniitLimitData() {
		// Same flow as initPerformanceData, applied to deposit documents; element 0 is cast to
		// InitializeDocument and drives the limit entry's icon and caption.
		InitializeDocumentCondition condition = new InitializeDocumentCondition();
		condition.piVendee = UserIdUtils.getInstance().getVendeeId(
				getSelfActivity());
		condition.piVender = UserIdUtils.getInstance().getVenderId(
				getSelfActivity());
		condition.pLimit = IMCPHelper.makeDBRowLimit(1, 1);
		TeamInitInventoryUtils teamInitInventoryUtils = new TeamInitInventoryUtils();
		teamInitInventoryUtils.listDepositDocument(getSelfActivity(), condition);
		teamInitInventoryUtils
				.setOnResultListener(new TeamInitInventoryUtils.OnResultListener() {
					@Override
					public void onResult(ASN1Type asn1Type) {
						if (asn1Type != null) {
							final DepositDocumentList depositDocumentList = (DepositDocumentList) asn1Type;
							team_limit_layout
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											Intent intent = new Intent();
											intent.putExtra("userType", 0);
											getSelfActivity()
													.startActivityForIntent(
															TeamInitLimitActivity.class,
															intent);
										}
									});
							if (depositDocumentList.size() != 0) {
								InitializeDocument initializeDocument = (InitializeDocument) depositDocumentList
										.get(0);
								if (initializeDocument.iStatus.value == InitializeDocumentStatus.IINITIALIZE) {
									team_limit_image
											.setImageResource(R.drawable.init_limit_focus);
								} else {
									team_limit_image
											.setImageResource(R.drawable.init_limit_nomal);
								}
								if (initializeDocument.iStatus.value == InitializeDocumentStatus.IPREPARED) {
									team_limit_txt.setText("余量初始化审核（待审核）");
								} else if (initializeDocument.iStatus.value == InitializeDocumentStatus.ICLOSED) {
									team_limit_txt.setText("余量初始化审核（已审核）");
								} else {
									team_limit_txt.setText("余量初始化审核（未提交）");
								}
							} else {
								team_limit_image
										.setImageResource(R.drawable.init_limit_nomal);
							}

						}
					}
				});
	}

	private void getData() {
		MdseDeputizeLevelCondition condition = new MdseDeputizeLevelCondition();
		// A missing brand token reads as -1. That shows an expiry toast and skips both the level
		// request and the month report request.
		final long ibrand = mPreferences.getLong("brand_token", -1);
		if (ibrand == -1) {
			MyToast.getInstence().showErrorToast("用户已过期,请稍后再试...");
		} else {
			condition.piBrand = BigInteger.valueOf(ibrand);
			// The level response is handled by ListSelfLeave and then flashUpview in the handler.
			IMCPDeputizeLeave.list(condition, handle,
					TM_REQUEST_LIST___DEPUTIZE_LEVEL);
			//商品模块查询月报
			getDatamonthScore();
		}
	}
	/**
	 * 查询团队业绩
	 */
	private void getDatamonthScore() {
		// The report is filtered by user: the logged-in user's header id, or else the stored
		// user_id. A negative stored id calls reLoginIn and sends no request.
		DeputizeMonthReportHdr MouthAndYearcondition = new DeputizeMonthReportHdr();
		if (IMCPContext.get("login.user")!=null){
			BigInteger Iid=((User) IMCPContext.get("login.user")).header.iId;
			MouthAndYearcondition.iUser = Iid;
		}else if (IMCPContext.get("login.user")== null){
			long user_id = getSelfActivity().getSharedPreferences("weijia", Context.MODE_PRIVATE).getLong("user_id", -1);
			//判断兼职id是否在有效期
			if (user_id<0){
				MyApplication.reLoginIn(view);
				return;
			}else {
				MouthAndYearcondition.iUser = new BigInteger(""+user_id);
			}
		}

		// mMonth is converted to Calendar's zero-based index, so month 3 becomes index 2 (March).
		// Day 5 exists in every month, so the date always stays inside the selected month.
		Calendar c = Calendar.getInstance();
		c.set(mYear, mMonth - 1, 5);
		MouthAndYearcondition.iMonth = IMCPHelper.Numeric.valueOf(c).toXDate();

		// The response is routed to FindMonth; this is also the only request repeated after a
		// popup choice.
		IMCPMdseMOnthReportHdr.list(MouthAndYearcondition, handle, TM_REQUEST_LOAD_DEPUTIZE_MONTH_REPORT);
	}

	/**
	 * Labels change only when m_iErrorCode is 0; any other code leaves the previous values shown.
	 */
	private void FindMonth(SKMessageResponder messageResponder) {
		DeputizeMonthReport report = (DeputizeMonthReport) messageResponder.m_Response;
		if (messageResponder.m_iErrorCode == 0) {
			// 个人信息
			// 零售
			// 个人团队
			// 扣率
			// 团队零售
			DecimalFormat df = new DecimalFormat("0.00");
			// Amounts are in hundredths. Personal is iRPMoney + iTPMoney and team is iRIMoney +
			// iTIMoney, each divided by 100 and shown with two decimals. For example, 12345 + 55 =
			// 12400 becomes "124.00".
			tv_personal_score.setText("" + df.format((double) (report.iRPMoney.iLValue.longValue() + report.iTPMoney.iLValue.longValue()) / 100d));
			tv_team_score.setText("" + df.format((double) (report.iRIMoney.iLValue.longValue() + report.iTIMoney.iLValue.longValue()) / 100d));
			// Both rate labels always show "-" regardless of the report.
			tv_tidian.setText("-");
			tv_tidian_team.setText("-");
			tv_month_linshou.setText("" + df.format(((double)report.iTRMoney.iLValue.longValue()/100d)));
		}

	}

	/**
	 * 年的业绩
	 */
	private void queryYearReport() {
		// The request uses the selected year and the vender id that MdseCallback derives from the
		// view; the listener handles a DeputizeYearReportList.
		MdseCallback mCallback = new MdseCallback();
		DeputizeYearReportCondition conditionYear = new DeputizeYearReportCondition();
		conditionYear.iYear = BigInteger.valueOf(mYear);
		conditionYear.piVender = mCallback.getUserId(view);
		mCallback.initNetMdse(IMCPCommandCode.REQUEST_LOAD_DEPUTIZE_YEAR_REPORT,conditionYear ,new DeputizeYearReportList());
		mCallback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
			@Override
			public void getDataResponderNet(ASN1Type ASN1Typeresponder) {
				DeputizeYearReportList reportList = (DeputizeYearReportList)ASN1Typeresponder;
				// Only the first report is used. Its twelve monthly values are summed and
				// integer-divided by 100, so the fraction is dropped: 123456 shows as "1234". An
				// empty list leaves the label unchanged.
				if (reportList.size()>0){
					DeputizeYearReport ext = (DeputizeYearReport) reportList.get(0);
					long yeard = ext.iMonth01.iLValue.longValue() +
							ext.iMonth02.iLValue.longValue() +
							ext.iMonth03.iLValue.longValue() +
							ext.iMonth04.iLValue.longValue() +
							ext.iMonth05.iLValue.longValue() +
							ext.iMonth06.iLValue.longValue() +
							ext.iMonth07.iLValue.longValue() +
							ext.iMonth08.iLValue.longValue() +
							ext.iMonth09.iLValue.longValue() +
							ext.iMonth10.iLValue.longValue() +
							ext.iMonth11.iLValue.longValue() +
							ext.iMonth12.iLValue.longValue();
					tv_year_score.setText(""+(yeard/100));
				}

			}
		});
	}

	private void flashUpview() {
		// This first assignment is overwritten below when UpiCeilingFor is null.
		myselsf_iq_max.setText("" + UpiCeilingFor);
		up_team_name.setText(deputizeUpname);
		down_team_name.setText(deputizeDownname);
		// A null UpiCeilingFor with a compared ceiling means none was above iQuantity, so the bar
		// is shown full. The label then shows the last ceiling compared instead. With no ceiling
		// compared at all, the bar stays empty and the label shows "-".
		if (UpiCeilingFor==null){
			if (UpiCeiling==null){
				progress=0;
				myselsf_iq_max.setText("-");
			}else {
				progress=100;
				myselsf_iq_max.setText("" + UpiCeiling);
			}
		}else {
			// Integer percentage of iQuantity against the selected ceiling: 350 against 1000 gives
			// 35.
			progress = (int)(iQuantity*100/UpiCeilingFor.longValue());
		}

		team_progress.setProgress(progress);
	}

	/**
	 * Defaults the up name to the first level and the down name to the last. The scan then stops
	 * before reaching the last element, so that level's ceiling is never compared. Each scanned
	 * ceiling above iQuantity overwrites the up name and UpiCeilingFor. The first ceiling at or
	 * below iQuantity sets the down name and stops the scan. Example: ceilings 5000, 2000, 500
	 * with iQuantity 3000 give up = first level, ceiling 5000, down = second level. With iQuantity
	 * 1200, the ceiling becomes 2000 and the down name stays the last level's. A nonzero error
	 * code changes nothing, yet flashUpview still runs afterwards.
	 */
	private void ListSelfLeave(SKMessageResponder messageResponder) {
		MdseDeputizeLevelList lstLevel = (MdseDeputizeLevelList) messageResponder.m_Response;

		if (messageResponder.m_iErrorCode == 0) {
			if (lstLevel.size()>0){
				MdseDeputizeLevel level_li = (MdseDeputizeLevel) lstLevel.get(0);
				deputizeUpname = new String(level_li.strName);
				MdseDeputizeLevel level_lis = (MdseDeputizeLevel) lstLevel.get(lstLevel.size()-1);
				deputizeDownname = new String(level_lis.strName);
			}
			int i=0;
			for (MdseDeputizeLevel level : (Iterable<MdseDeputizeLevel>) lstLevel){
				if (i==lstLevel.size()-1)return;
				UpiCeiling = level.iCeiling;
				if (iQuantity < UpiCeiling.longValue()) {
					deputizeUpname = new String(level.strName);
					UpiCeilingFor = level.iCeiling;
				}
				if (iQuantity >= UpiCeiling.longValue()) {
					deputizeDownname = new String(level.strName);
					return;
				}
				i++;
			}
		}
	}
	private void showPopupMenu(final View anchor, final int mode) {
		ordermenu = new SelectPicPopupDeliveryOrderMonth(getSelfActivity(), mode,mYear);
		// The popup is placed on the root view at x 0 and 160dp down, converted to pixels by
		// DensityUtil.
		ordermenu.showAtLocation(view, Gravity.NO_GRAVITY, 0, DensityUtil.dip2px(this, 160));
		// Child 0 is skipped; child i stands for month i in mode 0 and year 2016 + i in mode 1, so
		// child 3 is month 3 or year 2016 + 3.
		for (int i = 1; i < ordermenu.pop_deliveryorder_layout.getChildCount(); i++) {
			final TextView textView = (TextView) ordermenu.pop_deliveryorder_layout.getChildAt(i);
			final int finalI = i;
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mode == 0) {
						mMonth = finalI;
						team_score_month.setText("" + mMonth);
					} else {
						mYear = finalI + 2016;

						Calendar c = Calendar.getInstance();
						int mmYear = c.get(Calendar.YEAR);
						// When the chosen year is the current one, a selected month later than the
						// current month is pulled back to the current month. For example, month 9
						// becomes 4 if it is now month 4. Picking a month directly is not clamped.
						if (mmYear == mYear) {
							int mmMonth = c.get(Calendar.MONTH) + 1;
							if (mmMonth<mMonth){
								mMonth = c.get(Calendar.MONTH) + 1;
								team_score_month.setText("" + mMonth);
							}
						}
						team_score_year.setText("" + mYear);
					}
					// Only the month report is refreshed; the level data and the progress bar keep
					// their earlier values.
					getDatamonthScore();
					ordermenu.dismiss();
				}
			});
		}
	}

	/**
	 * Created during field initialization with the no-argument constructor, so it is bound to the
	 * looper of the thread that constructs the activity. Messages other than
	 * REMOTE_PROCESS_HANDLED, and unknown callback codes, are ignored.
	 */
	class TeamScoreDetailsHandle extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case SKMessageKey.REMOTE_PROCESS_HANDLED:
					SKMessageResponder messageResponder = (SKMessageResponder) msg.obj;
					switch (messageResponder.m_iCallbackCode) {
						case TM_REQUEST_LIST___DEPUTIZE_LEVEL:
							ListSelfLeave(messageResponder);
							flashUpview();
							break;
						case TM_REQUEST_LOAD_DEPUTIZE_MONTH_REPORT:
							FindMonth(messageResponder);
							break;
					}
					break;
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back event with repeat count 0 finishes the activity; the event is still passed
		// on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK	&& event.getRepeatCount() == 0) {
			getSelfActivity().finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
