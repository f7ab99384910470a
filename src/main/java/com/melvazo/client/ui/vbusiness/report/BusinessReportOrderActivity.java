/*
 * Shows one yearly figure per month for the logged-in user, plus the year's total. On start it
 * takes the current year and month and sends one remote request for each month from January to
 * that month. Each request is answered on BSScoreDetailsHandle, which passes the reply to
 * FindMonth. FindMonth formats the reply as a two-decimal string, appends it to the list the
 * adapter shows, and adds it to the total. The total is displayed once the list holds an entry for
 * every requested month. Choosing a year in the popup resets the list, the counters and the
 * handler, then sends the requests again.
 */
package com.melvazo.client.ui.vbusiness.report;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.report.DeputizeMonthReport;
import com.eltezo.asn.report.DeputizeMonthReportHdr;
import com.eltezo.asn.user.User;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPMdseMOnthReportHdr;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vteam.TX.DensityUtil;
import com.melvazo.client.ui.vteam.adapt.SelectPicPopupDeliveryOrderMonth;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class BusinessReportOrderActivity extends BaseActivity{
	/**
	 * Callback code attached to every request, so that handleMessage can route the reply to
	 * FindMonth.
	 */
	private static final int BS_REQUEST_LOAD_DEPUTIZE_MONTH_REPORT = 231;
	private View mView;
	private RelativeLayout iv_year;
	private BusinessReportOrderAdapt adaprt;
	private TextView tv_year,tv_total;
	private ListView lv_order_total;
	private SelectPicPopupDeliveryOrderMonth ordermenu;
	private int mYear;
	private User user;
	/**
	 * Formatted amounts in the order the replies arrive. The adapter shares this list, so clearing
	 * it or appending to it, followed by notifyDataSetChanged, refreshes the rows.
	 */
	private ArrayList list;
	/**
	 * Zero-based index of the last month requested (0 is January). It sets both the number of
	 * requests and the list size at which the total is shown.
	 */
	private int month;
	/**
	 * Only the handler currently stored here accepts replies. Replacing it makes replies to
	 * earlier requests fall through the identity check in handleMessage.
	 */
	private BSScoreDetailsHandle handle = new BSScoreDetailsHandle();
	@Override
	protected BaseActivity getSelfActivity() {
				return this;
	}
	@Override
	protected void initContentViews() {
		super.initContentViews();
		mView = LayoutInflater.from(this).inflate(R.layout.business_fragment_orderlimite_activity, null);
		setContentView(mView);
		// May be null. getDatamonthScore looks the user up again and has a fallback.
		user=(User) IMCPContext.get("login.user");
		setTitleView();
		setView();
	}
	private void setView() {
		tv_year=(TextView)mView.findViewById(R.id.tv_year);
		tv_total=(TextView)mView.findViewById(R.id.tv_total);
		iv_year=(RelativeLayout)mView.findViewById(R.id.iv_year);
		lv_order_total=(ListView) mView.findViewById(R.id.lv_order_total);
		Calendar  c = Calendar.getInstance();
		mYear =c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based. In March this gives 2, so three requests go out, for
		// January to March.
		month = c.get(Calendar.MONTH);
		tv_year.setText(mYear + "");
		
		iv_year.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPopupMenu(mView);
			}
		});
		list = new ArrayList<>();
		getMonthqunality(month);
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
		IMCPTitleViewHelper.setTitleText(mView,"我的订货额");
		IMCPTitleViewHelper.setForwardLayoutVisibility(mView,
				View.VISIBLE);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	 private void showPopupMenu(View v) {
	    	ordermenu = new SelectPicPopupDeliveryOrderMonth(getSelfActivity(), 1,mYear);
	    	ordermenu.showAtLocation(mView, Gravity.NO_GRAVITY, 0,
	        		DensityUtil.dip2px(this, 40));
	        // Child 0 is skipped and each later child gets a listener. Tapping child 3, for
	        // example, selects 2019.
	        for(int i=1;i<ordermenu.pop_deliveryorder_layout.getChildCount();i++){
	        	final int finalI=i ;
	        	TextView textview = (TextView)ordermenu.pop_deliveryorder_layout.getChildAt(finalI);
		        textview.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// item i of the popup stands for the year 2016 + i
						mYear=finalI+2016;
						tv_year.setText(mYear + "");
						total=0;
						num=0;
						// A new handler is installed before the new requests are sent, so late
						// replies for the previous year are dropped instead of mixing into the
						// cleared list.
						handle = new BSScoreDetailsHandle();
						tv_total.setText("");
						list.clear();
						if(adaprt!=null){
							adaprt.notifyDataSetChanged();
						}
						// Selecting the current year requests up to the current month, and an
						// earlier year requests all twelve months. A later year sends nothing,
						// leaving the list and total empty.
						if(mYear==Calendar.getInstance().get(Calendar.YEAR)){
							Calendar  c = Calendar.getInstance();
							month = c.get(Calendar.MONTH);
							getMonthqunality(month);
						}else if(mYear<Calendar.getInstance().get(Calendar.YEAR)){
							month=11;
							getMonthqunality(month);
						}
						ordermenu.dismiss();
					}
				});
	        }
	    }
	 private void getMonthqunality(int month) {
		// Inclusive bound: month + 1 requests, one per month starting at January.
		for(int i=0;i<=month;i++){
			getDatamonthScore(i);
		}
	}

	private void getDatamonthScore(int position) {
		DeputizeMonthReportHdr mouthAndYearcondition=new  DeputizeMonthReportHdr();
		// The request needs a user id. It comes from the context user, or else from the stored
		// preference. A stored value below zero, including the default of -1, triggers re-login
		// and skips this month's request.
		if (IMCPContext.get("login.user") != null) {
			User user = (User) IMCPContext.get("login.user");
		
		BigInteger userId = user.header.iId;
		mouthAndYearcondition.iUser=userId;
		}else if (IMCPContext.get("login.user") == null ) {
			long user_id = (getSelfActivity().getSharedPreferences("weijia", Context.MODE_PRIVATE)
					.getLong("user_id",-1));
			if(user_id<0){
				MyApplication.reLoginIn(mView);
				return;
			}
			mouthAndYearcondition.iUser = new BigInteger(user_id+"");
		}
		Calendar c=Calendar.getInstance();
		// Any date inside the month identifies it. For mYear 2020 and position 0 this is 5 January
		// 2020, converted to the request's date form.
		c.set(mYear, position, 05);
	  	IMCPHelper.Numeric num=IMCPHelper.Numeric.valueOf(c);
		mouthAndYearcondition.iMonth=num.toXDate();
		IMCPMdseMOnthReportHdr.list(mouthAndYearcondition, handle, BS_REQUEST_LOAD_DEPUTIZE_MONTH_REPORT);
	}
	
	
	class BSScoreDetailsHandle extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Drops replies addressed to a handler that a year change has already replaced.
			if (this != handle) {
				return;
			}
			switch (msg.what) {

			case SKMessageKey.REMOTE_PROCESS_HANDLED: {
				SKMessageResponder responder = (SKMessageResponder) msg.obj;

				switch (responder.m_iCallbackCode) {

				case BS_REQUEST_LOAD_DEPUTIZE_MONTH_REPORT:
					FindMonth(responder);
					break;
				}
				break;
			}

			}
		}
	}
	private int num=0;
	double total=0;
	private void FindMonth(SKMessageResponder responder) {
		DeputizeMonthReport monthreport=(DeputizeMonthReport)responder.m_Response;
		// A reply with a nonzero error code adds nothing, so the list and total stay short for
		// that month.
		if(responder.m_iErrorCode ==0){
			final DecimalFormat df=new DecimalFormat("0.00");
			// The two money fields are added as long values and divided by 100 as a double. For
			// example, 12345 + 655 gives 13000, which becomes "130.00".
			String count=df.format((double)(monthreport.iRPMoney.iLValue.longValue()+monthreport.iTPMoney.iLValue.longValue())/100)+"";
			list.add(count);
			// num counts the amounts added to total. Since list and num start at zero and are
			// reset together, each appended reply passes this check and num stays one behind the
			// new size.
			if(list.size()==num+1){
				total+=(double)(monthreport.iRPMoney.iLValue.longValue()+monthreport.iTPMoney.iLValue.longValue())/100;
				// The total appears only when month + 1 replies have succeeded. For a past year
				// that means twelve entries.
				if(list.size()==month+1){
					tv_total.setText(df.format(total)+"");
				}
				num++;
			}
			// The adapter is built once, from the first reply, with the list, the user and the
			// year current at that moment. Later years reuse it through notifyDataSetChanged.
			if(adaprt==null){
				adaprt=new BusinessReportOrderAdapt(this, list, user,mYear);
			 lv_order_total.setAdapter(adaprt);
			}
			adaprt.notifyDataSetChanged();
			Log.e("----", count);
		}
	}
}
