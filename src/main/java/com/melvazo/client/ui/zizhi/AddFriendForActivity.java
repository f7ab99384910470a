/*
 * Lists records fetched through IMCPMdseDeputizeExt.list for the logged-in user, and lets the user
 * search an account to open its profile. Creation starts a load keyed on the user as vendee. On
 * success that load chains a paged load keyed on the user as vender. Both loads append into the
 * shared xlist, which backs a single adapter, and their replies come back as messages on
 * DepulistDetailsHandler, routed by callback code. Each scroll to the bottom moves Offset by
 * MaxRows and fetches the next vender page. The title's forward button checks the typed account,
 * then looks it up remotely before opening its profile.
 */
package com.melvazo.client.ui.zizhi;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.eltezo.asn.brand.MdseDeputizeCondition;
import com.eltezo.asn.brand.MdseDeputizeExtList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.user.User;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPMdseDeputizeExt;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.chat_nim.activity.UserProfileActivity;
import com.melvazo.client.ui.chat_nim.teamavchat.DemoCache;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.util.ToastUtils;

import java.math.BigInteger;

public class AddFriendForActivity extends BaseActivity {
	private View mView;
	private EditText et_search;
	private MyListView lv_mylist;
	private String account = "";
	private int MaxRows = 10;// 每次读取条数限制
	/**
	 * Offset starts at 1 and both requests use it. Each bottom scroll adds MaxRows (1, 11, 21,
	 * ...), and a failed vender page takes it back by MaxRows.
	 */
	private int Offset = 1;// 从第几条开始
	/**
	 * Built with the no-argument constructor while the activity is constructed, so it is bound to
	 * that thread's looper and result handling runs there, where views may be changed.
	 */
	private DepulistDetailsHandler handler = new DepulistDetailsHandler();
	private AddFriendDetailListAdapter adapter;
	/**
	 * Both replies are appended here and never cleared. The adapter holds this same list, so
	 * notifyDataSetChanged shows rows in arrival order.
	 */
	private MdseDeputizeExtList xlist;
	private final int TM_REQUEST_LIST___MDSE_DEPUTIZE_LIST = 13097;
	/**
	 * Lets an empty first vender page create the adapter only once, to show rows already loaded by
	 * the vendee request.
	 */
	private boolean isfirst=true;
	/**
	 * Set true once the vendee request returned rows. It is passed to the adapter only when the
	 * adapter is built.
	 */
	private boolean isHasUp=false;

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void initContentViews() {
		super.initContentViews();
		mView = LayoutInflater.from(this).inflate(
				R.layout.activity_add_friend_for_new, null);
		setContentView(mView);
		// Must exist before initView, because the first request starts there and its reply appends
		// into this list.
		xlist = new MdseDeputizeExtList();
		setTitleView();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter stays null until a vender reply creates it, so there is nothing to refresh
		// before then.
		if (adapter!=null) {
			adapter.notifyDataSetChanged();
		}
	}

	private void setTitleView() {
		IMCPTitleViewHelper.setBackLayoutVisibility(mView, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(mView,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						getSelfActivity().finish();
					}
				});
		IMCPTitleViewHelper.setTitleText(mView, "添加好友");
		IMCPTitleViewHelper.setForwardLayoutVisibility(mView, View.VISIBLE);
		IMCPTitleViewHelper.setForwardLayoutText(mView, "搜索");
		IMCPTitleViewHelper.setForwardLayoutTextColor(mView, Color.WHITE);
		IMCPTitleViewHelper.setForwardLayoutResource(mView,
				R.drawable.nim_message_button_bottom_send_selector);
		IMCPTitleViewHelper.setForwardClickListener(mView,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Empty text and the user's own account are rejected with toasts; any
						// other text is looked up.
						if (TextUtils.isEmpty(et_search.getText().toString())) {
							MyToast.getInstence().showInfoToast(
									R.string.not_allow_empty);
						} else if (et_search.getText().toString()
								.equalsIgnoreCase(DemoCache.getAccount())) {
							MyToast.getInstence().showInfoToast(
									R.string.add_friend_self_tip);
						} else {
							query();
						}

					}
				});
	}

	private void initView() {
		et_search = (EditText) mView.findViewById(R.id.et_search);
		lv_mylist = (MyListView) mView.findViewById(R.id.lv_friendlist);
		// The vendee load runs first. Its successful reply starts the first vender page.
		getMdseDeputizeConditionListForDown();
		lv_mylist.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {

			@Override
			public void scrollBottomState() {
				// Example: from Offset 1 the first scroll requests rows from 11, the next from 21.
				Offset += MaxRows;
				getMdseDeputizeConditionListFor();
			}
		});
	}

	private void getMdseDeputizeConditionListFor() {
		MdseDeputizeCondition pMdseDeputizeCondition = new MdseDeputizeCondition();
		// The vender id comes from the in-memory logged-in user, or else from user_id in the
		// "weijia" preferences. A missing stored id (default -1) sends the user to log in again,
		// and no request is sent.
		if (IMCPContext.get("login.user") != null) {
			User user = (User) IMCPContext.get("login.user");
			if (user != null) {
				pMdseDeputizeCondition.piVender = user.header.iId;
			}
		} else {
			if (IMCPContext.get("login.user") == null) {
				long user_id=getSelfActivity().getSharedPreferences("weijia", getSelfActivity().MODE_PRIVATE)
				.getLong("user_id", -1);
				if (user_id<0) {
					MyApplication.reLoginIn(mView);
					return;
				}
				pMdseDeputizeCondition.piVender=BigInteger.valueOf(user_id);
			}

			
		}
		// The page window is MaxRows rows starting at the current Offset.
		XDBRowLimit limit = new XDBRowLimit();
		limit.iMaxRows = BigInteger.valueOf(MaxRows);
		limit.piOffset = BigInteger.valueOf(Offset);// 偏移量
		pMdseDeputizeCondition.pLimit = limit;
		// The reply is posted to handler tagged with this callback code, which selects
		// TeamHomeListDetailsHandlerResultExt.
		IMCPMdseDeputizeExt.list(pMdseDeputizeCondition, handler,
				TM_REQUEST_LIST___MDSE_DEPUTIZE_LIST);
	}

	private void getMdseDeputizeConditionListForDown() {
		MdseDeputizeCondition pMdseDeputizeCondition = new MdseDeputizeCondition();
		// The same lookup as the vender load, except the id fills piVendee.
		if (IMCPContext.get("login.user") != null) {
			User user = (User) IMCPContext.get("login.user");
			if (user != null) {
				pMdseDeputizeCondition.piVendee = user.header.iId;
			}
		} else {
			if (IMCPContext.get("login.user") == null) {
				long user_id=getSelfActivity().getSharedPreferences("weijia", getSelfActivity().MODE_PRIVATE)
				.getLong("user_id", -1);
				if (user_id<0) {
					MyApplication.reLoginIn(mView);
					return;
				}
				pMdseDeputizeCondition.piVendee=BigInteger.valueOf(user_id);
			}
		}
		XDBRowLimit limit = new XDBRowLimit();
		limit.iMaxRows = BigInteger.valueOf(MaxRows);
		limit.piOffset = BigInteger.valueOf(Offset);// 偏移量
		pMdseDeputizeCondition.pLimit = limit;
		// This callback code routes the reply to TeamHomeListDetailsHandlerResultExtdown.
		IMCPMdseDeputizeExt.list(pMdseDeputizeCondition, handler,
				112365);
	}

	class DepulistDetailsHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only REMOTE_PROCESS_HANDLED messages are acted on, and their obj is taken to be an
			// SKMessageResponder.
			switch (msg.what) {
			case SKMessageKey.REMOTE_PROCESS_HANDLED:
				SKMessageResponder responder = (SKMessageResponder) msg.obj;
				switch (responder.m_iCallbackCode) {
				case TM_REQUEST_LIST___MDSE_DEPUTIZE_LIST:
					TeamHomeListDetailsHandlerResultExt(responder);
					break;
				case 112365:
					TeamHomeListDetailsHandlerResultExtdown(responder);
					break;
				}
				break;
			}
		}

	}

	private void TeamHomeListDetailsHandlerResultExt(SKMessageResponder responder) {
		MdseDeputizeExtList xxlist = (MdseDeputizeExtList) responder.m_Response;
		if (responder.m_iErrorCode == 0) {
			
			// A non-empty page is appended, and the adapter is created on the first such page or
			// refreshed afterwards. An empty page either reveals the earlier vendee rows or shows
			// the no-more-data toast.
			if (xxlist.size()!=0) {
				xlist.addAll(xxlist);
				if (adapter == null) {
					adapter = new AddFriendDetailListAdapter(getSelfActivity(), xlist,isHasUp);
					lv_mylist.setAdapter(adapter);
				}else{
					adapter.notifyDataSetChanged();
				}
			}else if (isHasUp&&adapter==null&&isfirst) {
				isfirst=false;
				adapter = new AddFriendDetailListAdapter(getSelfActivity(), xlist,isHasUp);
				lv_mylist.setAdapter(adapter);
			}else{
				ToastUtils.ToastShortInfo(getSelfActivity(), "没有更多数据");
			}
		}else {
			// Undoes the step from the scroll that requested this page, so the same page is asked
			// for again next time. At Offset 1 nothing is subtracted.
			if (Offset > 1) {
				Offset -= MaxRows;
			}
			MyToast.getInstence().showErrorToast("网络错误");
		}
		
	}

	private void TeamHomeListDetailsHandlerResultExtdown(
			SKMessageResponder responder) {
		MdseDeputizeExtList xxlist = (MdseDeputizeExtList) responder.m_Response;
		if (responder.m_iErrorCode == 0) {
			// An empty vendee reply leaves isHasUp false.
			if(xxlist.size()!=0){
				xlist.addAll(xxlist);	
				isHasUp=true;
			}else {
				ToastUtils.ToastShortInfo(getSelfActivity(), "没有更多数据");
			}
			// The vender page is requested after any successful vendee reply, empty or not. On
			// error no vender page is requested.
			getMdseDeputizeConditionListFor();
		} else {
			MyToast.getInstence().showErrorToast("网络错误");
		}
	}

	private void query() {
		// Every callback path below closes this dialog.
		DialogMaker.showProgressDialog(this, null, false);
		// The lookup uses the lowercased text, and the self check above ignores letter case.
		final String account = et_search.getText().toString().toLowerCase();
		NimUserInfoCache.getInstance().getUserInfoFromRemote(account,
				new RequestCallback<NimUserInfo>() {

					@Override
					public void onSuccess(NimUserInfo user) {
						DialogMaker.dismissProgressDialog();
						// A success with no user shows a one-button not-found dialog instead of
						// opening a profile.
						if (user == null) {
							EasyAlertDialogHelper.showOneButtonDiolag(
									AddFriendForActivity.this,
									R.string.user_not_exsit,
									R.string.user_tips, R.string.ok, false,
									null);
						} else {
							UserProfileActivity
									.start(AddFriendForActivity.this, account);
						}
						
					}

					@Override
					public void onFailed(int code) {
						DialogMaker.dismissProgressDialog();
						// Code 408 shows the network-unavailable message. Any other code is shown
						// as a number in an error toast.
						if (code == 408)
							MyToast.getInstence().showConfusingToast(
									R.string.network_is_not_available);
						else
							MyToast.getInstence().showErrorToast(
									"on failed:" + code);
					}

					@Override
					public void onException(Throwable exception) {
						DialogMaker.dismissProgressDialog();
						MyToast.getInstence().showErrorToast(
								"on exception:" + exception.getMessage());
					}
				});
	}

}
