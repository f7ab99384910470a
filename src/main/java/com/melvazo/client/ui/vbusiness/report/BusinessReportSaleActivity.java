/*
 * Shows a list of monthly amounts for the logged-in user, plus the yearly total. Screen setup and
 * requests only happen when a user is present in the context. One remote request per month, from
 * January up to the current month, is answered on BSScoreDetailsHandle and passed to FindMonth.
 * FindMonth formats each amount, appends it to the list the adapter shows, and shows the total
 * once every requested month has answered. Choosing a year in the popup resets the list, counters
 * and handler, then requests that year again.
 */
package com.melvazo.client.ui.vbusiness.report;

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
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vteam.TX.DensityUtil;
import com.melvazo.client.ui.vteam.adapt.SelectPicPopupDeliveryOrderMonth;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 我的销售额
 */
public class BusinessReportSaleActivity extends BaseActivity{
	/**
	 * Callback code carried by each request, so that handleMessage can route the reply to
	 * FindMonth.
	 */
	private static final int BS_REQUEST_LOAD_DEPUTIZE_MONTH_REPORT = 231;
	private View mView;
	private RelativeLayout iv_year;
	private BusinessReportSaleAdapt adaprt;
	private TextView tv_year,tv_total;
	private ListView lv_order_total;
	private SelectPicPopupDeliveryOrderMonth ordermenu;
	private int mYear;
	private User user;
	/**
	 * Formatted amounts in reply order, shared with the adapter.
	 */
	private ArrayList list;
	/**
	 * Zero-based index of the last requested month. The list must reach month + 1 entries before
	 * the total is shown.
	 */
	private int month;
	/**
	 * Replies are accepted only by the handler currently held here, so replacing it discards
	 * answers to older requests.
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
		// Without a context user the title and views are never set up and no request is sent.
		// getDatamonthScore reads user.header directly.
		if (IMCPContext.get("login.user") != null) {
			user=(User) IMCPContext.get("login.user");
			setTitleView();
			setView();
		}
	}
	private void setView() {
		tv_year=(TextView)mView.findViewById(R.id.tv_year);
		tv_total=(TextView)mView.findViewById(R.id.tv_total);
		iv_year=(RelativeLayout)mView.findViewById(R.id.iv_year);
		lv_order_total=(ListView) mView.findViewById(R.id.lv_order_total);
		Calendar  c = Calendar.getInstance();
		mYear =c.get(Calendar.YEAR);
		// Zero-based: in May this is 4, giving five requests, for January to May.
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
		IMCPTitleViewHelper.setTitleText(mView,"我的销售额");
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
	        // Child 0 gets no listener. Child i selects 2016 + i, so child 5 selects 2021.
	        for(int i=1;i<ordermenu.pop_deliveryorder_layout.getChildCount();i++){
	        	final int finalI=i ;
	        	TextView textview = (TextView)ordermenu.pop_deliveryorder_layout.getChildAt(finalI);
		        textview.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// item i of the popup stands for the year 2016 + i
						mYear=finalI+2016;
						tv_year.setText(mYear + "");
						tv_total.setText("");
						num=0;
						total=0;
						list.clear();
						// A fresh handler makes replies still pending for the old year fail the
						// identity check.
						handle = new BSScoreDetailsHandle();
						if(user!=null){
							// The current year is requested up to the current month, and a past
							// year for all twelve months. A future year sends nothing. The popup
							// is dismissed only when a user is present.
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
						// The adapter is notified right after clearing, so the old rows vanish
						// before the new replies arrive.
						if(adaprt!=null){
							adaprt.notifyDataSetChanged();
						}
					}
				});
	        }
	    }
	private void getMonthqunality(int month) {
		// Sends month + 1 requests, one per month from January.
		for(int i=0;i<=month;i++){
			getDatamonthScore(i);
		}
	}
	private void getDatamonthScore(int position) {
		DeputizeMonthReportHdr mouthAndYearcondition=new  DeputizeMonthReportHdr();
		mouthAndYearcondition.iUser=user.header.iId;
		Calendar c=Calendar.getInstance();
		// Day 5 pins the request to month position of mYear. For example, mYear 2019 and position
		// 11 gives 5 December 2019.
		c.set(mYear, position, 05);
	  	IMCPHelper.Numeric num=IMCPHelper.Numeric.valueOf(c);
		mouthAndYearcondition.iMonth=num.toXDate();
		IMCPMdseMOnthReportHdr.list(mouthAndYearcondition, handle, BS_REQUEST_LOAD_DEPUTIZE_MONTH_REPORT);
	}
	class BSScoreDetailsHandle extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Ignores replies addressed to a handler that has since been replaced.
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
		// Replies with a nonzero error code are skipped, so that month is missing and the total is
		// never displayed.
		if(responder.m_iErrorCode ==0){
			final DecimalFormat df=new DecimalFormat("0.00");
			// Sums the two income fields and divides by 100 as a double. For example, 9999 + 1
			// gives 10000, which becomes "100.00".
			String count=df.format((double)(monthreport.iRIMoney.iLValue.longValue()+monthreport.iTIMoney.iLValue.longValue())/100)+"";
			list.add(count);
			// list and num grow together from zero, so after each append the size is num + 1 and
			// the amount is added to total.
			if(list.size()==num+1){
				total+=(double)(monthreport.iRIMoney.iLValue.longValue()+monthreport.iTIMoney.iLValue.longValue())/100;
				// With month at 11 for a past year, the total appears on the twelfth successful
				// reply.
				if(list.size()==month+1){
					tv_total.setText(df.format(total)+"");
				}
				num++;
			}
			if(user!=null){
				// Built on the first reply with the list, the user and the year at that moment,
				// then reused for later years.
				if(adaprt==null){
					adaprt=new BusinessReportSaleAdapt(this, list, user,mYear);
				 lv_order_total.setAdapter(adaprt);
				}
				adaprt.notifyDataSetChanged();
				Log.e("----", count);
			}
			
		}
	}
}
