/*
 * Shows a paged list of agency-application notifications and lets the user clear them all. Each
 * page is fetched with a command filter, and the answer arrives on the handler. Each item whose
 * payload decodes then triggers a user lookup, which adds one display name and one user id to two
 * lists that run alongside the notification list. The adapter is built once the name count reaches
 * the notification count. Observers registered in onResume and removed in onPause drop single rows
 * by position. The handler also takes the single-item refresh and clear-all replies.
 */
package com.melvazo.client.ui.vbusiness.news;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eltezo.asn.brand.MdseDeputizeDocumentHdr;
import com.eltezo.asn.common.XBinary;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.notification.Notification;
import com.eltezo.asn.notification.NotificationCleaner;
import com.eltezo.asn.notification.NotificationCondition;
import com.eltezo.asn.notification.NotificationList;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.datasource.IMCPMdseNotificationDocument;
import com.melvazo.client.datasource.IMCPNotificationCmdCode;
import com.melvazo.client.datasource.IMCPUser;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.utils.DeleteItemNewsUtils;
import com.melvazo.client.ui.vbusiness.utils.NotificationIsReadUtils;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.ui.widget.NewsListView;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.util.ToastUtils;
import com.melvazo.client.widget.DialogPopup;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 品牌管理-代理申请消息界面
 *
 */
public class AgencyApplyNewsActivity extends BaseActivity implements Observer {
	/**
	 * Callback codes passed with each request and matched in the handler's switch to route the
	 * reply, so the four values must stay distinct.
	 */
	public static final int NOTIFICATION_NEWS__REMOVE_CODE = 400;//删除消息
	private static final int NOTIFICATION_NEWS_CODE = 401;//查询消息列表
	private static final int NOTIFICATION_NEWS_ITEM = 402;//查询消息列表中单个消息
	private static final int AGENCY_USER_INFO_CODE = 558;//代理申请用户信息
	/**
	 * Created when the activity is instantiated, so it is bound to the looper of that thread and
	 * every reply is handled there.
	 */
	private BusinessNewsremoveHandler handler = new BusinessNewsremoveHandler();
	/**
	 * Index-aligned with iDocLists and vendeeList: position i in each belongs to the same
	 * notification, so every removal or replacement must touch all three at the same index.
	 */
	private NotificationList lists = new NotificationList();
	private ArrayList<String> iDocLists = new ArrayList<String>();//存储请求Ext接口，返回的用户名
	private ArrayList<Long> vendeeList = new ArrayList<Long>();//存储代理申请用户的Id
	private AgencyNewsAdapter adapter;
	private NewsListView lv_listView;
	private TextView news_list_empty;
	private View view;
	/**
	 * First row requested; each pull-up adds maxRow, so pages start at 1, 7, 13 and so on, and a
	 * failed page steps it back.
	 */
	private int offSet = 1;
	private int maxRow = 6;
	/**
	 * Position of the row being refreshed after returning to this screen, copied from the adapter
	 * and reset to -1 once the single item arrives.
	 */
	private int number = 0;
	private String titleStr = "代理申请消息";
	/**
	 * Set just before each user lookup from the notification's command: 1 submit, 2 accept, 0
	 * reject, -1 plain text. agencyUserList reads it to choose whose info to fetch.
	 */
	private int userType = 0;//用户类型
	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	//初始化视图
	@Override
	protected void initContentViews() {
		super.initContentViews();
		// Inflated without a parent and kept in a field, because the title helpers, findViewById
		// and relogin all work from this root.
		view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_agency_apply_news,null);
		setContentView(view);
		// Replaces the default title; if the intent carries no "title" extra this becomes null.
		titleStr = getIntent().getStringExtra("title");//获取加标题
		initViews();
		setTitleView();
	}
	//设置标题栏
	private void setTitleView(){
		IMCPTitleViewHelper.setTitleText(view,titleStr);
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSelfActivity().finish();
			}
		});
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setForwardLayoutText(view, "清空消息");
		IMCPTitleViewHelper.setForwardClickListener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirm dialog is offered only when something is loaded; deleteNews checks
				// again before sending.
				if (lists.size() != 0) {
					final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "清空");
					dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
					dialogPopup.setTitle("是否清空当前消息？");
					dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
						@Override
						public void setAffirmClick(View v) {
							dialogPopup.dismiss();// 主动去销毁
							deleteNews();
						}
					});
					dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
						@Override
						public void setCancelClick(View v) {
							dialogPopup.dismiss();// 主动去销毁
						}
					});
				}
			}
		});
	}

	//初始化ListView
	private void initViews() {
		news_list_empty = (TextView) view.findViewById(R.id.news_list_empty);
		lv_listView = (NewsListView) view.findViewById(R.id.lv_listView);
		lv_listView.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {
			@Override
			public void scrollBottomState() {
				// Example: with maxRow 6, offSet moves from 1 to 7 and the next page is appended
				// by querylists.
				offSet += maxRow;
				getNewslists();
			}
		});
	}

	//请求数据
	@Override
	protected void onResume() {
		super.onResume();
		// Shown on every resume and dismissed by whichever reply or early return ends the load.
		ShowProgress.getInstance().showActivityAnimation(getSelfActivity(),"加载中...");
		ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
		// Without an adapter this is the first load, so the whole first page is fetched. Otherwise
		// a row marked by the adapter is re-queried alone, and -1 means nothing to refresh.
		if(adapter != null){
			if(adapter.number != -1){
				number = adapter.number;
				getNewsItem();//请求单条item数据
			}else{
				ShowProgress.getInstance().dismiss();
			}
			adapter.notifyDataSetChanged();
			lv_listView.loadingComplete();
			view.refreshDrawableState();
		}else{
			getNewslists();
		}
		// Paired with the removals in onPause, so update only runs while the screen is resumed.
		NotificationIsReadUtils.getIntance().addObserver(this);//注册消息已读通知的观察者
		GetNewsDataUtils.getInstence().getMdseList();//请求品牌管理中消息数目
		DeleteItemNewsUtils.getIntance().addObserver(this);//通知adapter里面删除单个item的观察者
	}

	//查询消息列表
	private void getNewslists() {
		NotificationCondition condition = new NotificationCondition();
		// The user id comes from the login context, else from shared preferences. A missing or
		// negative id sends the user to log in and aborts the request. The same fallback is
		// repeated in getNewsItem and agencyUserList.
		if (IMCPContext.get("login.user") != null) {
			condition.piUser = ((User)IMCPContext.get("login.user")).header.iId;
		} else if(IMCPContext.get("login.user") == null){
			long user_id = getSelfActivity().getSharedPreferences("weijia", getSelfActivity().MODE_PRIVATE).getLong("user_id", -1l);
			if (user_id < 0) {
				MyApplication.reLoginIn(view);
				ShowProgress.getInstance().dismiss();
				MyToast.getInstence().showConfusingToast("用户信息过期,请重新登录");
				return;
			} else {
				condition.piUser =new BigInteger(user_id+"");
			}
		}
		// Window of maxRow rows starting at offSet.
		condition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);
		// Only these four notification commands are listed, the same set querylists knows how to
		// decode.
		condition.plstCommand =  new XInt32List();
		condition.plstCommand.add(BigInteger.valueOf(IMCPCommandCode.REQUEST_SUBMIT_MDSE_DEPUTIZE_DOC));//代理申请
		condition.plstCommand.add(BigInteger.valueOf(IMCPCommandCode.REQUEST_ACCEPT_MDSE_DEPUTIZE_DOC));//同意申请
		condition.plstCommand.add(BigInteger.valueOf(IMCPCommandCode.REQUEST_REJECT_MDSE_DEPUTIZE_DOC));//拒绝申请
		condition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_NORMAL_XSTRING));
		IMCPMdseNotificationDocument.queryNews(condition, handler, NOTIFICATION_NEWS_CODE);
	}
	//查询消息列表中单个item消息
	private void getNewsItem(){
		NotificationCondition condition = new NotificationCondition();
		if (IMCPContext.get("login.user") != null) {
			condition.piUser = ((User)IMCPContext.get("login.user")).header.iId;
		} else if(IMCPContext.get("login.user") == null){
			long user_id = getSelfActivity().getSharedPreferences("weijia", getSelfActivity().MODE_PRIVATE).getLong("user_id", -1l);
			if (user_id < 0) {
				MyApplication.reLoginIn(view);
				ShowProgress.getInstance().dismiss();
				MyToast.getInstence().showConfusingToast("用户信息过期,请重新登录");
				return;
			} else {
				condition.piUser =new BigInteger(user_id+"");
			}
		}
		// Converts the zero-based row position to the one-based start used by offSet. Example: row
		// 2 asks for one row starting at 3.
		condition.pLimit = IMCPHelper.makeDBRowLimit(number+1, 1);
		condition.plstCommand =  new XInt32List();
		condition.plstCommand.add(BigInteger.valueOf(IMCPCommandCode.REQUEST_SUBMIT_MDSE_DEPUTIZE_DOC));//代理申请
		condition.plstCommand.add(BigInteger.valueOf(IMCPCommandCode.REQUEST_ACCEPT_MDSE_DEPUTIZE_DOC));//同意申请
		condition.plstCommand.add(BigInteger.valueOf(IMCPCommandCode.REQUEST_REJECT_MDSE_DEPUTIZE_DOC));//拒绝申请
		condition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_NORMAL_XSTRING));
		IMCPMdseNotificationDocument.queryNews(condition, handler, NOTIFICATION_NEWS_ITEM);
	}
	@Override
	protected void onPause() {
		super.onPause();
		NotificationIsReadUtils.getIntance().deleteObserver(this);//反注册
		DeleteItemNewsUtils.getIntance().deleteObserver(this);//反注册
	}

	//删除所有关于代理申请的消息
	private void deleteNews(){
		// Collects every loaded notification id into one request. iUser is overwritten on each
		// pass, so the user of the last item is sent.
		if(lists.size() != 0){
			NotificationCleaner cleaner = new NotificationCleaner();
			cleaner.lstNotification = new XInt32List();
			for (int i = 0; i <lists.size(); i++) {
				cleaner.iUser = ((Notification) lists.get(i)).header.iUser;
				cleaner.lstNotification.add(((Notification) lists.get(i)).header.iNotification);
			}
			IMCPMdseNotificationDocument.removeNews(cleaner, handler, NOTIFICATION_NEWS__REMOVE_CODE);
		}
	}
	//消息已读观察者-回调
	@Override
	public void update(Observable observable, Object data) {
		// The observable passes a row position; a negative value means there is nothing to drop.
		int position = (Integer) data;
		if(position > -1){
			lists.remove(position);
			iDocLists.remove(position);
			vendeeList.remove(position);
			// With no rows left the empty placeholder is shown instead of refreshing the adapter.
			if(lists.size() == 0){
				news_list_empty.setVisibility(View.VISIBLE);
			}else{
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				lv_listView.loadingComplete();
			}
			view.refreshDrawableState();
		}
	}

	/**
	 * 调取用户接口获取用户信息
	 */
	public void agencyUserList(BigInteger vendee) {
		UserCondition condition = new UserCondition();
		// Approved or submitted applications (1, 2) look up the vendee from the decoded header.
		// Rejections and plain text (0, -1) look up the logged-in user.
		if (!(userType == 0 || userType == -1)) {
			condition.piUser = vendee;
		} else {
			if (IMCPContext.get("login.user") != null) {
				condition.piUser = ((User)IMCPContext.get("login.user")).header.iId;
			} else if(IMCPContext.get("login.user") == null){
				long user_id = getSelfActivity().getSharedPreferences("weijia", getSelfActivity().MODE_PRIVATE).getLong("user_id", -1l);
				if (user_id < 0) {
					MyApplication.reLoginIn(view);
					ShowProgress.getInstance().dismiss();
					MyToast.getInstence().showConfusingToast("用户信息过期,请重新登录");
					return;
				} else {
					condition.piUser =new BigInteger(user_id+"");
				}
			}
		}
		// The reply comes back under AGENCY_USER_INFO_CODE and is handled by agencyUserInfoList.
		IMCPUser.listExt(condition, handler, AGENCY_USER_INFO_CODE);
	}
	//接收response返回来的数据
	public class BusinessNewsremoveHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			SKMessageResponder response;
			switch (msg.what) {
				// Only handled remote replies are processed; every other message type is ignored.
				case SKMessageKey.REMOTE_PROCESS_HANDLED:// 接收,在此放入业务逻辑操作
					response = (SKMessageResponder) msg.obj;
					switch (response.m_iCallbackCode) {
						case NOTIFICATION_NEWS_CODE:
							querylists(response);
							break;
						case NOTIFICATION_NEWS__REMOVE_CODE:
							removelists(response);
							break;
						case NOTIFICATION_NEWS_ITEM:
							queryItem(response);
							break;
						case AGENCY_USER_INFO_CODE:
							agencyUserInfoList(response);
							break;
					}
					break;
			}
		}
	}
	//根据不同的user,请求代理申请用户信息
	private void agencyUserInfoList(SKMessageResponder responder) {
		// Each reply adds one name and one id. Only the first user in the list is used.
		UserExtList userExtList = (UserExtList)responder.m_Response;
		if(responder.m_iErrorCode == 0){
			if(userExtList.size() != 0){
				UserExt userExt = (UserExt) userExtList.get(0);
				String userStr = "";
				// The nickname is preferred, falling back to the account name when the nickname is
				// null or empty.
				if(userExt.user.strNickName != null){
					if(!"".equals(new String(userExt.user.strNickName))){
						userStr = new String(userExt.user.strNickName);//用户昵称
					}else{
						userStr = new String(userExt.user.pstrName);//用户名
					}
				}else{
					userStr = new String(userExt.user.pstrName);//用户名
				}
				iDocLists.add(userStr);//用户名
				vendeeList.add(userExt.user.header.iId.longValue());//用户Id
				// Waits until every loaded notification has a name. Example: the first page of 6
				// builds the adapter on the 6th reply, and a second page brings both counts to 12,
				// then refreshes the adapter.
				if(iDocLists.size() == lists.size()){
					ShowProgress.getInstance().dismiss();
					if (adapter == null) {
						adapter = new AgencyNewsAdapter(getSelfActivity(), lists, iDocLists, vendeeList);
						lv_listView.setAdapter(adapter);
					}else{
						adapter.notifyDataSetChanged();
					}
				}
			}
		}else{
			ShowProgress.getInstance().dismiss();
			MyToast.getInstence().showConfusingToast("网络异常");
		}
	}


	//取数据-单个消息
	private void queryItem(SKMessageResponder responder){
		// Replaces the row at number in place so the name and id lists stay aligned, then clears
		// number so later resumes skip the refresh.
		ShowProgress.getInstance().dismiss();
		NotificationList lists = (NotificationList) responder.m_Response;
		if(responder.m_iErrorCode == 0){
			if(lists.size() != 0){
				Notification item = (Notification) lists.get(0);
				this.lists.set(number,item);
				number = -1;
			}
			// Also runs when the server returns no item; the row then keeps its old data.
			adapter.notifyDataSetChanged();
		}
	}
	//取数据-消息列表
	private void querylists(SKMessageResponder responder) {
		ShowProgress.getInstance().dismiss();
		NotificationList lists = (NotificationList) responder.m_Response;
		if(responder.m_iErrorCode == 0){
			if(lists.size() != 0){
				// The page is appended before the lookups start so the count checked in
				// agencyUserInfoList already includes it.
				this.lists.addAll(lists);
				news_list_empty.setVisibility(View.GONE);
				ArrayList<MdseDeputizeDocumentHdr> hdrList = new ArrayList<MdseDeputizeDocumentHdr>();
				// Each item's payload is BER-decoded by its command. userType is set right before
				// agencyUserList, which reads it at once to choose the user.
				for (Notification item : (Iterable<Notification>) lists) {
					if(lists.size() != 0){
						switch (item.iCommand.intValue()){
							case IMCPCommandCode.REQUEST_SUBMIT_MDSE_DEPUTIZE_DOC:
								MdseDeputizeDocumentHdr hdr = (MdseDeputizeDocumentHdr) SKBERHelper.decode(new MdseDeputizeDocumentHdr(), item.strData.strValue);
								if(hdr != null){
									userType = 1;
									agencyUserList(hdr.iVendee);
								}
								break;
							case IMCPCommandCode.REQUEST_ACCEPT_MDSE_DEPUTIZE_DOC:
								MdseDeputizeDocumentHdr hdrs = (MdseDeputizeDocumentHdr) SKBERHelper.decode(new MdseDeputizeDocumentHdr(), item.strData.strValue);
								if(hdrs != null){
									userType = 2;
									agencyUserList(hdrs.iVendee);
								}
								break;
							case IMCPCommandCode.REQUEST_REJECT_MDSE_DEPUTIZE_DOC:
								MdseDeputizeDocumentHdr hdr1 = (MdseDeputizeDocumentHdr) SKBERHelper.decode(new MdseDeputizeDocumentHdr(), item.strData.strValue);
								if(hdr1 != null){
									userType = 0;
									agencyUserList(hdr1.iVendee);
								}
								break;
							case IMCPNotificationCmdCode.NOTIFY_NORMAL_XSTRING:
								XBinary xBinary = SKBERHelper.decode(new XBinary(), item.strData.strValue);
								if(xBinary != null){
									userType = -1;
									agencyUserList(BigInteger.valueOf(0));
								}
								break;
						}
					}
				}
			}else{
				// An empty page after earlier data means the end was reached. The toast appears
				// only when the last visible row index is at or past the loaded count.
				if (this.lists.size() != 0) {
					int lastVisiblePosition = lv_listView.getLastVisiblePosition();
					if (this.lists.size() <= lastVisiblePosition) {
						MyToast.getInstence().showInfoToast("没有更多数据");
					}
				}else{
					news_list_empty.setVisibility(View.VISIBLE);
					// Consumes every touch so the empty list cannot be scrolled or pulled to load.
					lv_listView.setOnTouchListener(new View.OnTouchListener() {// 禁止滑动
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return true;  // 禁止滑动
						}
					});
				}
			}
		}else{
			// Rolls the start back so the next pull-up retries the same page; for example, 7
			// returns to 1. The first page is never moved below 1.
			if (offSet > 1) {
				offSet -= maxRow;
			}
			MyToast.getInstence().showConfusingToast("网络异常");
		}
		// Always ends the footer loading state, whether the page succeeded, was empty or failed.
		lv_listView.loadingComplete();
	}

	//删除数据
	private void removelists(SKMessageResponder responder){
		XResultInfo xresult = (XResultInfo) responder.m_Response;
		if(responder.m_iErrorCode == 0){
			// A result code of 0 means the server cleared them, so all three lists are emptied
			// together and the brand-management message count is requested again.
			if(xresult.iCode.longValue() == 0){
				news_list_empty.setVisibility(View.VISIBLE);
				lists.clear();
				iDocLists.clear();
				vendeeList.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				GetNewsDataUtils.getInstence().getMdseList();//请求品牌管理中消息数目
			}else{
				Log.e("--","删除失败");
			}
		}else{
			// On transport error the message text is taken from the result's value field.
			ToastUtils.ToastErrorInfo(getSelfActivity(),xresult.pValue);
		}
	}

	//销毁handle
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued replies so none reach the views after the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
	}
}
