/*
 * Shows tracking for the single redirect document whose id arrives in the "iDocs" intent extra, as
 * a header row above a list of deputize records. Each resume queries the document list, and the
 * first document returned triggers a second request for the current user's chain records, whose
 * reply builds the list adapter. Both replies arrive as REMOTE_PROCESS_HANDLED messages on one
 * handler and are routed by callback code, so the second request is only sent after the first
 * succeeds. Tapping a non-header row opens a chat with that record's vendee name.
 */
package com.melvazo.client.ui.vbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltezo.asn.brand.MdseDeputizeExt;
import com.eltezo.asn.brand.MdseDeputizeExtList;
import com.eltezo.asn.trade.RedirectDocumentCondition;
import com.eltezo.asn.trade.RedirectDocumentExt;
import com.eltezo.asn.trade.RedirectDocumentExtList;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserHdr;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPMdseDeputize;
import com.melvazo.client.datasource.IMCPRedirect;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.adapter.BsConkOrderSubmitAdapter;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.widget.FlowViewVertical;

import java.math.BigInteger;

public class BusinessConkOrderSubmitActivity  extends BaseActivity{
	protected BaseActivity getSelfActivity() {
		return BusinessConkOrderSubmitActivity.this;
	}
	private View view;
	private BusinessConkOrderSubmitHandler handler = new BusinessConkOrderSubmitHandler();
	/**
	 * Stays 0 when the intent lacks "iDocs", because it is passed as the default to getLongExtra.
	 */
	private long iDoc = 0;
	private int index = 0;
	private int positin = 0;
	private String[]	mStrings;
	private String[]  agencyStr;
	/**
	 * These codes come back in m_iCallbackCode and select which result method the handler runs.
	 */
	private final static int REDIRECT_ORDER_LIST_CODE = 800;
	private final static int REQUEST_CHAIN_EXT_CODE = 801;
	private FlowViewVertical bs_conk_order_submit_flowView;
	private ListView submit_listView;
	@Override
	protected void initContentViews() {
		super.initContentViews();
		view=LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_business_conk_order_submit, null);
		// Inflated before initView, since the list header and later the adapter both use this same
		// view.
		crownView=LayoutInflater.from(getSelfActivity()).inflate(R.layout.bs_conk_order_submit_item, null);
		setContentView(view);
		Intent intent = getIntent();
		iDoc = intent.getLongExtra("iDocs",iDoc);
		initView();
		setTitleView();
	}
   private void initView(){
	   submit_listView = (ListView) findViewById(R.id.submit_listView);
	   // Adding the header makes it list position 0, so item positions are one higher than indices
	   // in the data list.
	   submit_listView.addHeaderView(crownView);
   }
   private void setTitleView(){
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view,
				new View.OnClickListener() {
					public void onClick(View arg0) {
						getSelfActivity().finish();
					}
				});
		IMCPTitleViewHelper.setTitleText(view,
				"递单处理跟踪");
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);
		
	}
   @Override
 protected void onResume() {
	 super.onResume();
	  // Runs on every resume, so returning to this screen reloads the data and replaces the
	  // adapter.
	  queryDeliveryOrderUserList();
   }
	private void queryDeliveryOrderUserList(){
		RedirectDocumentCondition condition = new RedirectDocumentCondition();
		condition.piDoc=IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
		condition.piETime=IMCPHelper.makeIntervalDateEx(null, null, true);
		IMCPRedirect.listExt(condition, handler,REDIRECT_ORDER_LIST_CODE);
	}
	private void getChainExt(){
		UserHdr user = new UserHdr();
		// The id comes from the logged-in user in the context, else from the stored "user_id"
		// preference.
		if(IMCPContext.get("login.user")!=null){
			BigInteger Iid = ((User)IMCPContext.get("login.user")).header.iId;
			user.iId = Iid;
		}else if(IMCPContext.get("login.user")==null){
			long user_id = getSelfActivity().getSharedPreferences("weijia", Context.MODE_PRIVATE).getLong("user_id", -1);
			// A missing preference yields the default -1, which forces a re-login and sends no
			// request.
			if(user_id<0){
				MyApplication.reLoginIn(view);
				MyToast.getInstence().showConfusingToast("用户信息过期,请重新登录");
				return;
			}else{
				// For example, a stored 42 becomes the BigInteger 42 through its decimal string.
				user.iId = new BigInteger(""+user_id);
			}
		}
		
		IMCPMdseDeputize.chainExt(user, handler,REQUEST_CHAIN_EXT_CODE);
	}

	
	class BusinessConkOrderSubmitHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Other message kinds and unknown callback codes fall through and are ignored.
			case SKMessageKey.REMOTE_PROCESS_HANDLED:
				SKMessageResponder responder = (SKMessageResponder) msg.obj;
				switch (responder.m_iCallbackCode) {
				case REDIRECT_ORDER_LIST_CODE:
					DeliveryOrderListHandlerResult(responder);
					break;
				case REQUEST_CHAIN_EXT_CODE:
					getChainExtHandlerReuslt(responder);
				    break;
				}
				break;	
			}
		}
	}
	private View crownView;
	private RedirectDocumentExt redirectDocumentExt;
	private void DeliveryOrderListHandlerResult(SKMessageResponder responder){
		RedirectDocumentExtList mdseDocumentExtList=(RedirectDocumentExtList)responder.m_Response;
		if(responder.m_iErrorCode==0){
			// Only the first document is kept; with none, the chain request is never sent and the
			// list stays empty.
			if(mdseDocumentExtList.size()!=0){
				redirectDocumentExt =(RedirectDocumentExt) mdseDocumentExtList.get(0);
				ShowProgress.getInstance().dismiss();
				// Sent here rather than on resume so the adapter always receives the document set
				// above.
				getChainExt();
			}else{
				ShowProgress.getInstance().dismiss();
			}
		}else{
			MyToast.getInstence().showConfusingToast("网络异常");
			ShowProgress.getInstance().dismiss();
		}
	}
	private void getChainExtHandlerReuslt(SKMessageResponder responder) {
		final MdseDeputizeExtList mdseDeputizeExtList = (MdseDeputizeExtList) responder.m_Response;
		// A successful but empty reply sets no adapter, leaving any previous one in place.
		if(responder.m_iErrorCode==0){
		if(mdseDeputizeExtList.size()!=0){
		BsConkOrderSubmitAdapter adapter = new BsConkOrderSubmitAdapter(getSelfActivity(), mdseDeputizeExtList,redirectDocumentExt, crownView);
		submit_listView.setAdapter(adapter);
		submit_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				 // position 0 is the header view
				 if(position != 0){
					// Subtracting one undoes the header offset, so position 3 reads data index 2.
					MdseDeputizeExt mdseDeputizeExt = (MdseDeputizeExt) mdseDeputizeExtList.get(position-1);
					MyApplication.setP2PChat(getSelfActivity(), new String(mdseDeputizeExt.vendee.pstrName));
				 }
			}
		});
       }
	  }else{
		  MyToast.getInstence().showConfusingToast("网络异常");
	  }
	}
}
