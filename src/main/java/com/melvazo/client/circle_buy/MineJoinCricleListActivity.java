/*
 * Shows the signed-in user's store memberships as a paged list, in one of two modes set by the
 * "join" intent extra: mode 0 lists joined stores with a button to join a new one, and mode 1 lets
 * the user pick a store to replace. Pages are requested from Offset with MaxRows rows each and
 * appended to xlist, the same list the adapter shows. In replacement, setSelect marks one store in
 * map and asks for an invite code. createStoreMember decodes that code on the server, showPop asks
 * for confirmation, and replaceStoreMember sends the swap and closes the screen. reSet clears the
 * list and reloads from the first page.
 */
package com.melvazo.client.circle_buy;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.eltezo.asn.qrcode.MdseQRCodeType;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.qrcode.MdseQRCode;
import com.eltezo.asn.qrcode.MdseQRCoder;
import com.eltezo.asn.store.StoreMember;
import com.eltezo.asn.store.StoreMemberCondition;
import com.eltezo.asn.store.StoreMemberExtList;
import com.eltezo.asn.store.StoreMemberReplacement;
import com.eltezo.asn.store.VirtualStoreHdr;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.adapter.MineJoinCircleAdapter;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.circle_buy.utils.JoinToCircleDialog;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.LoadMoreListView;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.HashMap;

public class MineJoinCricleListActivity extends MdseActivityBase{
	
	private MineJoinCircleAdapter adapter;
	/**
	 * Page size per request; reSet puts it back to 10.
	 */
	private int MaxRows=10;
	/**
	 * Start row for the next request. It begins at 1 and grows by MaxRows per page, so after two
	 * scroll-to-bottom loads it is 21.
	 */
	private int Offset=1;
	/**
	 * Holds every page loaded so far. The adapter is built on this same instance, so pages are
	 * appended here and the adapter is notified rather than replaced; reSet clears it in place for
	 * the same reason.
	 */
	StoreMemberExtList xlist=new StoreMemberExtList();
	/**
	 * 0 is the joined-list mode and 1 the replacement picker; it is also passed to the adapter.
	 */
	private int type=0;
	private View view;
	private LoadMoreListView lv;
	private TextView tv_add,tv_detete_mdse;
	/**
	 * Stops onResume from reloading on the first resume, since initMethod has already started the
	 * first load.
	 */
	private boolean isFirst=true;
	//选中的团店
	HashMap<BigInteger, Boolean> map=new HashMap<BigInteger, Boolean>();
	/**
	 * Returns the live map itself, so a caller sees later changes and can change it.
	 */
	public HashMap<BigInteger, Boolean> getMap() {
		return map;
	}
	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView finds its widgets through this view field, so it is inflated and set before
		// super.onCreate.
		view=LayoutInflater.from(this).inflate(R.layout.activity_circle_list, null);
		setContentView(view);
		super.onCreate(savedInstanceState); 
	}
	@Override
	protected void setTitleView(String title, View views) {
		super.setTitleView(title, views);
	}
	@Override
	public void initIntent() {
		// A missing extra gives 0, the joined-list mode.
		type=getIntent().getIntExtra("join", 0);
	}
	@Override
	public void initView() {
		lv=(LoadMoreListView) view.findViewById(R.id.lv_circle_list);
		tv_add=(TextView) view.findViewById(R.id.tv_add);
		tv_detete_mdse=(TextView) view.findViewById(R.id.tv_detete_mdse);
		// Any type other than 0 or 1 keeps the layout's default title and button texts.
		if (type==0) {
			setTitleView("我加入的团", view);
			tv_add.setVisibility(View.VISIBLE);
			tv_add.setText("+加入新团");
		}else if(type==1){
			tv_detete_mdse.setText("确定");
			setTitleView("选择要替换的团", view);
		}
	}

	@Override
	public void initListener() {
		lv.setMyPullUpListViewCallBack(new LoadMoreListView.MyPullUpListViewCallBack() {
			@Override
			public void scrollBottomState() {
				// Offset moves forward before the request; errorResponder moves it back if the
				// request fails.
				Offset+=MaxRows;
				listStoreMemberExt();
			}
		});
		//加入新团
		tv_add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				JoinToCircleDialog dialog=new JoinToCircleDialog();
				dialog.showPopUpWindow(getSelfActivity(), 0);
				dialog.setOnDataCallbackListening(new JoinToCircleDialog.OnDataCallBack() {
					// After a join succeeds, sets the shared refresh flag and reloads from the
					// first page.
					public void Responder() {
						CircleUtils.falsh_join_circle=true;
						reSet();
					}
				});
			}
		});
	}

	@Override
	public void initData() {
		
	} 

	@Override
	public void initMethod() {
		listStoreMemberExt();
	}
	/** 
	 * 获取我加入的团列表
	 * */
	public void listStoreMemberExt(){
		NetCallback netCallback=new NetCallback();
		StoreMemberCondition condition=new StoreMemberCondition();
		condition.piMember=netCallback.getUserId();
		condition.plstOrder=new XDBOrderList();
		XDBOrder xdOrder=new XDBOrder();
		// Four sort keys are added, on columns 4, 3, 2 and 1 in that order, each with order type
		// value 1.
		xdOrder.iColumn=BigInteger.valueOf(4);
		xdOrder.piType=new XDBOrderType();
		xdOrder.piType.value=1;
		condition.plstOrder.add(xdOrder);
		XDBOrder xdOrder3=new XDBOrder();
		xdOrder3.iColumn=BigInteger.valueOf(3);
		xdOrder3.piType=new XDBOrderType();
		xdOrder3.piType.value=1;
		condition.plstOrder.add(xdOrder3);
		XDBOrder xdOrder2=new XDBOrder();
		xdOrder2.iColumn=BigInteger.valueOf(2);
		xdOrder2.piType=new XDBOrderType();
		xdOrder2.piType.value=1;
		condition.plstOrder.add(xdOrder2);
		XDBOrder xdOrder1=new XDBOrder();
		xdOrder1.iColumn=BigInteger.valueOf(1);
		xdOrder1.piType=new XDBOrderType();
		xdOrder1.piType.value=1;
		condition.plstOrder.add(xdOrder1);
		// Builds the row window from the current Offset and MaxRows, e.g. Offset 11 with 10 rows
		// for the second page.
		condition.pLimit=IMCPHelper.makeDBRowLimit(Offset, MaxRows);
		netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___STORE_MMBR_EXT, condition, new StoreMemberExtList(), getSelfActivity(), "正在查询,请稍后,,,");
		netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
			@Override
			public void successResponder(ASN1Type asn1Responder) {
				StoreMemberExtList list=(StoreMemberExtList) asn1Responder;
				// Ends the load-more state before the size check, so it is reset even when the
				// page is empty.
				lv.loadingComplete();
				// An empty page leaves xlist untouched. The adapter is created on the first
				// non-empty page and later pages only trigger a refresh.
				if (list.size()>0) {
					xlist.addAll(list);
					if (adapter==null) {
						adapter=new MineJoinCircleAdapter(getSelfActivity(), xlist,type);
						lv.setAdapter(adapter);
					}else{
						adapter.notifyDataSetChanged();
					}
				}
				// The empty text depends on the whole accumulated list, not on this page, so an
				// empty later page still leaves the list shown.
				if (xlist.size()==0) {
					lv.setEmptyTextShowing(null);
				}else{
					lv.setEmptyTextGone();
				}
			}
			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
				// Rolls Offset back so the next scroll asks for the same page again. For example,
				// a failed load at 11 returns it to 1; the first page at 1 is never lowered.
				if (Offset>1) {
					Offset-=MaxRows;
				}
				lv.setErrorFinsh();
			}
		});
	} 
	/**
	 * 置顶店铺
	 * **/
	public void adjustStoreMember(BigInteger istore,XDate iCTime){
		NetCallback netCallback=new NetCallback();
		StoreMember member=new StoreMember();
		member.header.iStore=istore;
		// The creation time sent is the current time, not the iCTime argument.
		member.iCTime=IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
		member.header.iMember=netCallback.getUserId(); 
		// A priority of 1 is what this request sends to pin the store.
		member.piPriority=BigInteger.valueOf(1);
		
		netCallback.setDes("置顶");
		netCallback.getNetResponder(IMCPCommandCode.REQUEST_ADJUST_STORE_MMBR, member, new XResultInfo(), getSelfActivity(), "正在置顶,请稍后...");
		netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
			@Override
			public void successResponder(ASN1Type asn1Responder) {
				// On success, sets the shared refresh flag and reloads the list from the start;
				// failure leaves the list as it is.
				CircleUtils.falsh_join_circle=true;
				reSet();
			}
			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
			}
		});
	}
	/***
	 * 解析邀请码并确认更换团店
	 * @param number 邀请码
	 * @param istore 要替换的团店
	 */
	public void createStoreMember(String number,final BigInteger istore){
		NetCallback netCallback=new NetCallback();
		MdseQRCode code=new MdseQRCode();
		// The code text is sent as bytes in the platform default charset for the server to decode.
		code.strEncode=number.getBytes();
		netCallback.setDes("解码");
		netCallback.getNetResponder(IMCPCommandCode.REQUEST_DECODE_QRCODE_SHORT,code,new XResultInfo(), getSelfActivity(), "正在解码");
		netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack(){
			@Override
			public void successResponder(ASN1Type asn1Responder) {
				XResultInfo xinfo=(XResultInfo) asn1Responder;
				// The server's pValue is BER-decoded into a coder. Only the IVIRTUALSTOREHDR type
				// is accepted, and its strData is decoded again to get the target store id.
				MdseQRCoder coder=SKBERHelper.decode(new MdseQRCoder(), xinfo.pValue);
				if (coder.iType.value==MdseQRCodeType.IVIRTUALSTOREHDR) {//邀请码
					VirtualStoreHdr hdr=SKBERHelper.decode(new VirtualStoreHdr(), coder.strData);
					showPop(istore,hdr.iStore);
				}else{
					MyToast.getInstence().showErrorToast("请检查邀请码是否正确");
					// A wrong code type or a failed request clears the selection, so no store
					// stays marked.
					cancelMap();
				}
			}
			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
				cancelMap();
			}
		});
	}
	/**
	 * 替换店铺
	 * **/
	public void replaceStoreMember(BigInteger istore,BigInteger ipstore){
		NetCallback netCallback=new NetCallback();
		StoreMemberReplacement member=new StoreMemberReplacement();
		// istore is the store being left and ipstore the store to move to; on success the activity
		// finishes, and on failure nothing changes.
		member.iHistStore=istore;
		member.iSinkStore=ipstore;
		member.iMember=netCallback.getUserId();
		netCallback.setDes("更换");
		netCallback.getNetResponder(IMCPCommandCode.REQUEST_REPL___STORE_MMBR, member, new XResultInfo(), getSelfActivity(), "正在更换");
		netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
			@Override
			public void successResponder(ASN1Type asn1Responder) {
				getSelfActivity().finish();
			}
			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
				
			}
		});
	}
	
	/**
	 * 设置选择
	 * @param istore
	 */
	public void setSelect(final BigInteger istore){
		// Keeps one selection: the map is emptied, the chosen store is marked, the list is
		// refreshed to show it, and then the invite-code dialog opens.
		map.clear();
		map.put(istore, true);
		if (adapter!=null) {
			adapter.notifyDataSetChanged();
		}
		showPopUpWindow(istore);
	}
	 public void showPopUpWindow(final BigInteger istore) {
			final AlertDialog myDialog = new AlertDialog.Builder(getSelfActivity()).create();
			 if (myDialog.isShowing()) {
				myDialog.dismiss();
			}
			myDialog.show();
			// The custom layout is put in the window after show(), once the dialog window has been
			// created.
			myDialog.getWindow().setContentView(
					R.layout.replace_circle_dialog);
			// Clearing FLAG_ALT_FOCUSABLE_IM lets the code field take keyboard input, and the
			// soft-input mode opens the keyboard with the dialog.
			myDialog.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			myDialog.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			myDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(0x00000000));
			
			myDialog.getWindow().findViewById(R.id.dialog_popup_affirm)
					.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							EditText editText=(EditText) myDialog.getWindow().findViewById(R.id.et_editText);
							if (CircleUtils.isEmpty(editText)) {
								MyToast.getInstence().showInfoToast("邀请码不能为空");
							}else{
								// The code is trimmed and lower-cased before decoding. The dialog
								// closes first, then the request starts with the store chosen in
								// setSelect.
								String number=editText.getText().toString().trim().toLowerCase();
								myDialog.dismiss();
								createStoreMember(number,istore);
							}
						}
					});
			myDialog.getWindow().findViewById(R.id.dialog_popup_cancel)
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							myDialog.dismiss();
							// Cancelling the code entry also removes the selection mark.
							cancelMap();
						}
					});

		}
	public void cancelMap(){
		map.clear();
		if (adapter!=null) {
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Kept so that showPop can close a confirmation dialog that is still showing before it opens a
	 * new one.
	 */
	private MyDialog myDialog;
	private void showPop(final BigInteger istore,final BigInteger ipstore) {
		if(myDialog!=null){
			if(myDialog.mAlertDialog.isShowing()){
				myDialog.dimiss();
			}
		}
		myDialog=new MyDialog(getSelfActivity());
		myDialog.setDialogTitle("信息提示");
		myDialog.setDialogMessage("确认更换团店");
		myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
			public void onNegativeClick(View view) {
				myDialog.dimiss();
				cancelMap();
			}
		});
		myDialog.setOnPositiveListener("确认", new MyDialog.OnPositiveListener() {
			public void onPositiveClick(View view) {
				myDialog.dimiss();
				// Confirming closes the dialog and replaces istore with the store decoded from the
				// invite code; cancelling clears the selection instead.
				replaceStoreMember(istore, ipstore);
			}
		});
	}
	/**
	 * Puts paging back to the first page and empties xlist in place. It notifies the adapter so
	 * the old rows disappear, then reloads through initMethod.
	 */
	private void reSet(){
		MaxRows=10;
		Offset=1;
		xlist.clear();
		if (adapter!=null) {
			adapter.notifyDataSetChanged();
		}
		initMethod();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only in joined-list mode, only when CircleUtils.join_to_circle has been set, and
		// never on the first resume. The flag is reset so that one change causes one reload.
		if (CircleUtils.join_to_circle&&type==0&&!isFirst) {
			CircleUtils.join_to_circle=false;
			reSet();
		}
		isFirst=false;
	}
}
