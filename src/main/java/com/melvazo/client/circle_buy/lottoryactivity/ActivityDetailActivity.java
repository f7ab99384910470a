/*
 * Android screen that shows the current user's queue standing in one activity and lets them invite
 * others to it. The activity id, the image id and the product id come from the launching intent.
 * Two independent network requests then load the user's profile (avatar and nickname) and the
 * queue report for the activity, and the report decides which layout sections and messages are
 * visible. The invite button reads the product id, the report's activity id and the nickname that
 * these steps leave in fields and views, and passes them to the share screen.
 */
package com.melvazo.client.circle_buy.lottoryactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.fashion.FashionDocumentReport;
import com.eltezo.asn.fashion.FashionDocumentReportHdr;
import com.eltezo.asn.fashion.FashionDocumentReportList;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.share.ShareProductActivity;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.util.StrTransformUtils;

import java.text.SimpleDateFormat;

/**
 * 活动详情
 */
public class ActivityDetailActivity extends MdseActivityBase {

	// 活动id
	private String iActivity;
	// 活动图片
	private String iImage;
	// 用户头像
	private LoadImageView userImageView;
	// 用户昵称
	private TextView nameTextView;
	// 已排队人数
	private TextView personNumberTextView;
	// 加入排队时间
	private TextView joinTimeTextView;
	// 底部提示
	private TextView markTextView;
	// 商品id，进行分享时使用
	private long iMdse = -1l;

	/** 活动id，进行分享时使用 */
	private long iFashionActivityID = -1l;
	/**
	 * Root of the inflated layout, kept so the title bar can be set up on it.
	 */
	private View view;

	/**
	 * Supplies this screen as the context for network requests, dialogs and the user id lookup.
	 */
	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is inflated and set, and the title applied, before super.onCreate runs.
		view = LayoutInflater.from(this).inflate(
				R.layout.activity_details, null);
		setContentView(view);
		setTitleView("活动详情", view);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setTitleView(String mainCont, View view) {
		super.setTitleView(mainCont, view);
	}

	public void initIntent() {
		Intent intent = getIntent();
		iActivity = intent.getStringExtra("iActivity");
		iImage = intent.getStringExtra("iImage");
		// Keeps the -1 default when the intent has no "iMdse" extra, which turns the invite button
		// into a no-op.
		iMdse = intent.getLongExtra("iMdse", iMdse);
	}

	public void initView() {
		LoadImageView activityImageView = (LoadImageView) findViewById(R.id.iv_activity_detail);
		// The image id arrives as a string and is converted to the numeric id that the image view
		// loads.
		activityImageView.setLocalFile(ChangeUtils.StringToXint64(iImage));
		userImageView = (LoadImageView) findViewById(R.id.iv_gracing_user);
		nameTextView = (TextView) findViewById(R.id.tv_name);
		personNumberTextView = (TextView) findViewById(R.id.tv_person_number);
		joinTimeTextView = (TextView) findViewById(R.id.tv_join_time);
		markTextView = (TextView) findViewById(R.id.tv_mark);
	}

	public void initMethod() {

	}

	@Override
	public void initListener() {
		findViewById(R.id.btn_invitation).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a positive product id leads to the share screen.
				if (iMdse > 0) {
					Intent intent = new Intent(ActivityDetailActivity.this,
							ShareProductActivity.class);
					intent.putExtra("iMdse", iMdse);
					// Stays -1 until the queue report arrives, so a click made earlier passes -1.
					intent.putExtra("iFashionActivityID",iFashionActivityID);
					// The nickname is read from the view that listUserExt fills, so it is blank
					// until that response arrives.
					intent.putExtra("strNickName", nameTextView.getText().toString().trim());
					startActivity(intent);
				}
			}
		});

	}

	/**
	 * Both requests start at once and neither waits for the other, so their responses can arrive
	 * in either order.
	 */
	public void initData() {
		listUserExt();
		activityLineUpDetails();
	}

	private void listUserExt() {
		NetCallback callback = new NetCallback();
		UserCondition userCondition = new UserCondition();
		// The profile request is keyed by the callback's user id, while the queue request below
		// uses the vendee id.
		userCondition.piUser = callback.getUserId();
		UserExtList userList = new UserExtList();
		callback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, userCondition, userList,
				getSelfActivity(), "正在自动登录....");
		callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

			@Override
			public void successResponder(ASN1Type asn1Responder) {
				UserExtList resultUserList = (UserExtList) asn1Responder;
				// Only the first entry is used, and an empty list leaves the avatar and name as
				// the layout defines them.
				if (resultUserList.size() != 0) {
					UserExt userExt = (UserExt) resultUserList.get(0);
					userImageView.setLocalRoundFile(userExt.user.iImage);
					nameTextView.setText(new String(userExt.user.strNickName));
				}
			}

			// A failed profile request is ignored, so the screen stays open without a name.
			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum returnStatus, String errorDes) {

			}

		});
	}

	/**
	 * 查询排队详情
	 */
	private void activityLineUpDetails() {
		FashionDocumentReportHdr conditionHdr = new FashionDocumentReportHdr();
		// The activity id string from the intent is converted to the numeric form that the request
		// needs.
		conditionHdr.iActivity = ChangeUtils.StringToXint64(iActivity);
		conditionHdr.iUser = UserIdUtils.getInstance().getVendeeId(
				getSelfActivity());

		NetCallback callback = new NetCallback();
		FashionDocumentReportList documentReports = new FashionDocumentReportList();
		callback.getNetResponder(IMCPCommandCode.REQUEST_REPORT_FSHN_DOC, conditionHdr,
				documentReports, getSelfActivity(), "正在查询");
		callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

			@Override
			public void successResponder(ASN1Type asn1Responder) {
				FashionDocumentReportList fashionDocumentReportList = (FashionDocumentReportList) asn1Responder;
				// An empty report means there is nothing to show for this user and activity, so
				// the screen closes.
				if (fashionDocumentReportList.size() == 0) {
					finish();
				} else {
					FashionDocumentReport fashionDocumentReport = (FashionDocumentReport) fashionDocumentReportList
							.get(0);
					// Takes the activity id from the report header, not from the intent, for later
					// use when sharing.
					iFashionActivityID = IMCPHelper.Numeric.valueOf(fashionDocumentReport.header.iActivity).toInt64();
					viewShow(fashionDocumentReport);
				}
			}

			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum returnStatus, String errorDes) {
				// A failed queue request shows the error text in a dialog and leaves the screen
				// open.
				showDialog(ActivityDetailActivity.this, errorDes);
			}

		});
	}

	private void viewShow(
			FashionDocumentReport fashionDocumentReport) {
		// Hidden first, so the tip is shown only when one of the branches below chooses to show
		// it.
		markTextView.setVisibility(View.GONE);
		// 是否排队
		if (fashionDocumentReport.piATime == null) {
			// 未排队
			findViewById(R.id.ll_no_line_up).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_line_up_success).setVisibility(View.GONE);
			((TextView) findViewById(R.id.tv_not_line))
					.setText("您尚未排上队伍，快去邀请好友~");
		} else {
			// 已排队
			findViewById(R.id.ll_no_line_up).setVisibility(View.GONE);
			findViewById(R.id.ll_line_up_success).setVisibility(View.VISIBLE);
			// The queue offset becomes a count label, for example 5 gives "5人".
			personNumberTextView.setText(fashionDocumentReport.piOffset + "人");
			// 加入排队时间
			if (fashionDocumentReport.piATime == null) {
				joinTimeTextView.setText("尚未加入排队~");
			} else {
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				// The join time is converted to a Date and formatted in the device's default time
				// zone, for example "2020-01-02 13:45:00".
				String dateString = formatter.format(IMCPHelper.Numeric.valueOf(fashionDocumentReport.piATime).toDate());
				joinTimeTextView.setText(dateString);
			}
			// 底部提示
			if (fashionDocumentReport.piETime == null
					&& fashionDocumentReport.piBonus == null) {
				// 未完成活动
				markTextView.setVisibility(View.VISIBLE);
			} else if (fashionDocumentReport.piETime == null && IMCPHelper.Numeric.valueOf(fashionDocumentReport.piBonus).toInt32() < 0) {
				// 活动已结束
				markTextView.setVisibility(View.VISIBLE);
				// A negative bonus with no end time marks the activity as ended.
				markTextView.setText("该活动已结束");
			} else if (fashionDocumentReport.piBonus != null
					&& fashionDocumentReport.piETime != null) {
				// 完成活动
				markTextView.setVisibility(View.VISIBLE);
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String dateString = formatter.format(IMCPHelper.Numeric.valueOf(fashionDocumentReport.piETime).toDate());
				// With both an end time and a bonus, the tip shows the bonus as money text plus
				// the time it was credited.
				markTextView.setText("你已完成活动," + StrTransformUtils.strImoneyTransForm(fashionDocumentReport.piBonus) + "元奖金已在" + dateString + "到账");
			} else if (fashionDocumentReport.piETime != null) {
				// 完成活动
				markTextView.setVisibility(View.VISIBLE);
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String dateString = formatter.format(IMCPHelper.Numeric.valueOf(fashionDocumentReport.piETime).toDate());
				// An end time with no bonus is reported as a zero bonus.
				markTextView.setText("你已完成活动,0.00元奖金已在" + dateString + "到账");

			} else {
				// Reached when there is no end time and the bonus is zero or positive, so the tip
				// stays hidden.
				markTextView.setVisibility(View.GONE);
			}
		}
	}
}
