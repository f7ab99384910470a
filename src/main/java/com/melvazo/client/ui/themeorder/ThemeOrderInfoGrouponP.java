/*
 * Loads the group-buy data for one merchandise id through a chain of up to three server requests,
 * then hands the filled OrderGrouponModel and the rule list to the listener set through
 * setOnResultListener. listGrouponLevel fetches the rules and, only when some exist, calls
 * listOpenActivity, which sorts the open activities into the current user's and another user's.
 * When another user's activity is present, listUserExt fetches that user's details before the
 * listener is called. Each request uses its own presenter, and the field presenter serves only for
 * the finishing check in the callbacks. getGrouponETime turns an activity's end time into the
 * countdown strings stored on the model.
 */
package com.melvazo.client.ui.themeorder;

import android.content.Context;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.fashion.FashionActivity;
import com.eltezo.asn.fashion.FashionActivityConditionEx;
import com.eltezo.asn.fashion.FashionActivityList;
import com.eltezo.asn.fashion.GrouponRuleCondition;
import com.eltezo.asn.fashion.GrouponRuleList;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.model.OrderGrouponModel;
import com.melvazo.client.mvp.IMCPModelPresenter;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.util.ShowProgress;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;

public class ThemeOrderInfoGrouponP {
	private Context context;
	/**
	 * Read only when a response arrives, so it may be set after a request is sent, but if it is
	 * still null at the last step the result is dropped.
	 */
	private OnResultListener mOnResultListener;
	private IMCPModelPresenter mIMCPModelPresenter;
	
	public ThemeOrderInfoGrouponP(Context context){
		this.context = context;
		mIMCPModelPresenter = new IMCPModelPresenter();
	}
	
	/*
	 * 查询拼团等级
	 */
	public void listGrouponLevel(final OrderGrouponModel orderGrouponModel, final BigInteger iMdse){
		GrouponRuleCondition grouponRuleCondition = new GrouponRuleCondition();
		grouponRuleCondition.piMdse = iMdse;//商品ID
		
		IMCPModelPresenter iMCPModelPresenter = new IMCPModelPresenter();
		iMCPModelPresenter.sendMessage(grouponRuleCondition,new GrouponRuleList(), IMCPCommandCode.REQUEST_LIST___GRPN_RULE);
		iMCPModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type iResultInfo, short iCommandCode) {
				mIMCPModelPresenter.isFinishing(context);
				ShowProgress.getInstance().dismiss();
				GrouponRuleList grouponRuleList = (GrouponRuleList) iResultInfo;
				// A null or empty rule list ends the chain here: no later request is sent and the
				// listener is never called.
				if (grouponRuleList != null&&grouponRuleList.size()>0) {
					orderGrouponModel.setGrouponLevelList(grouponRuleList);
					listOpenActivity(orderGrouponModel, iMdse, grouponRuleList);
				} 
			}
		});
	}
	
	/*
	 * 根据商品id查询开团动态
	 */
	public void listOpenActivity(final OrderGrouponModel orderGrouponModel, BigInteger iMdse, final GrouponRuleList grouponLevelList){
		FashionActivityConditionEx fashionActivityCondition = new FashionActivityConditionEx();
		fashionActivityCondition.iUser = UserIdUtils.getInstance().getVendeeId(context);//用户id
		fashionActivityCondition.iMdse = iMdse;//商品ID
		
		IMCPModelPresenter iMCPModelPresenter = new IMCPModelPresenter();
		iMCPModelPresenter.sendMessage(fashionActivityCondition,new FashionActivityList(), IMCPCommandCode.REQUEST_LIST___GRPN_ACT);
		iMCPModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type iResultInfo, short iCommandCode) {
				mIMCPModelPresenter.isFinishing(context);
				ShowProgress.getInstance().dismiss();
				FashionActivityList mGrouponActivityList = (FashionActivityList) iResultInfo;

				// The list is handled by size, 0, 1 or 2 entries; a longer list matches no branch,
				// so neither the model nor the listener is touched.
				if (mGrouponActivityList != null) {
					// Both slots are cleared so values from an earlier query on the same model do
					// not linger, and the listener is notified at once.
					if (mGrouponActivityList.size() == 0) {
						orderGrouponModel.setKeeperGrouponActivity(null);
						orderGrouponModel.setMyGrouponActivity(null);
						if (mOnResultListener != null) {
							mOnResultListener.onResult(orderGrouponModel,grouponLevelList);
						}
					} else if (mGrouponActivityList.size() == 1) {
						FashionActivity fashionActivity = (FashionActivity) mGrouponActivityList.get(0);
						// Ownership is decided by comparing intValue of the activity's user id
						// with the current vendee id; the user's own activity needs no further
						// lookup.
						if (fashionActivity.iUser.intValue() == UserIdUtils.getInstance().getVendeeId(context).intValue()) {
							orderGrouponModel.setMyGrouponActivity(fashionActivity);
							orderGrouponModel.setMyStrTime(getGrouponETime(fashionActivity.iETime));
							orderGrouponModel.setKeeperGrouponActivity(null);
							if (mOnResultListener != null) {
								mOnResultListener.onResult(orderGrouponModel,grouponLevelList);
							}
						} else {
							// The listener is not called here but only after listUserExt has
							// loaded this other user's details.
							orderGrouponModel.setKeeperGrouponActivity(fashionActivity);
							orderGrouponModel.setKeeperStrTime(getGrouponETime(fashionActivity.iETime));
							orderGrouponModel.setMyGrouponActivity(null);
							listUserExt(orderGrouponModel,fashionActivity.iUser,grouponLevelList);
						}
					} else if (mGrouponActivityList.size() == 2) {
						FashionActivity mUserGrouponActivity = (FashionActivity) mGrouponActivityList.get(0);
						FashionActivity mKeeperGrouponActivity = (FashionActivity) mGrouponActivityList.get(1);
						// The entry whose user matches the current vendee becomes "my" activity;
						// if the first does not match, the second is taken as the user's own
						// without being compared. Either way the keeper's details are fetched
						// next, and the listener fires there.
						if (mUserGrouponActivity.iUser.intValue()== UserIdUtils.getInstance()
										.getVendeeId(context).intValue()) {
							orderGrouponModel.setMyGrouponActivity(mUserGrouponActivity);
							orderGrouponModel.setKeeperGrouponActivity(mKeeperGrouponActivity);
							orderGrouponModel.setMyStrTime(getGrouponETime(mUserGrouponActivity.iETime));
							orderGrouponModel.setKeeperStrTime(getGrouponETime(mKeeperGrouponActivity.iETime));
							listUserExt(orderGrouponModel,mKeeperGrouponActivity.iUser,grouponLevelList);
						} else {
							orderGrouponModel.setKeeperGrouponActivity(mUserGrouponActivity);
							orderGrouponModel.setMyGrouponActivity(mKeeperGrouponActivity);
							orderGrouponModel.setMyStrTime(getGrouponETime(mKeeperGrouponActivity.iETime));
							orderGrouponModel.setKeeperStrTime(getGrouponETime(mUserGrouponActivity.iETime));
							listUserExt(orderGrouponModel,mUserGrouponActivity.iUser,grouponLevelList);
						}
					}
				} else {
					// A null response shows an error toast and stops without notifying the
					// listener.
					MyToast.getInstence().showErrorToast("未找到拼单信息");
				}
			}
		});
	}
	
	/*
	 * 根据拼团发起者id查询店铺详情
	 */
	public void listUserExt(final OrderGrouponModel orderGrouponModel, BigInteger iUser, final GrouponRuleList grouponLevelList){
		UserCondition userCondition = new UserCondition();
		userCondition.piUser = iUser;//卖方ID
		
		IMCPModelPresenter iMCPModelPresenter = new IMCPModelPresenter();
		iMCPModelPresenter.sendMessage(userCondition, new UserExtList(),IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT);
		iMCPModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type iResultInfo, short iCommandCode) {
				mIMCPModelPresenter.isFinishing(context);
				ShowProgress.getInstance().dismiss();
				UserExtList userExtList = (UserExtList) iResultInfo;
				// Only the first user record is used; an empty list stops silently and a null one
				// shows a toast, and in both cases the listener is not called.
				if (userExtList != null) {
					if (userExtList.size() != 0) {
						UserExt userExt = (UserExt) userExtList.get(0);
						orderGrouponModel.setKeeperUserExt(userExt);
						if (mOnResultListener != null) {
							mOnResultListener.onResult(orderGrouponModel,grouponLevelList);
						}
					}
				} else {
					MyToast.getInstence().showErrorToast("未找到店主信息");
				}
			}
		});
	}
	
	public void setOnResultListener(OnResultListener listener) {
		mOnResultListener = listener;
	}
	
	public interface OnResultListener {
		void onResult(OrderGrouponModel orderGrouponModel,GrouponRuleList grouponLevelList);
	}
	
	/*
	 * 获取拼团剩余时间
	 */
	public String getGrouponETime(XDate iETime) {
		if (iETime != null) {
			long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
			long nh = 1000 * 60 * 60;// 一小时的毫秒数
			long nm = 1000 * 60;// 一分钟的毫秒数
			long ns = 1000;// 一秒钟的毫秒数
			long diff;
			long day;
			long hour;
			long min;
			long sec;
			// 获得当前系统时间
			Date date = Calendar.getInstance().getTime();
			long t1 = date.getTime();
			// 获得拼团结束时间
			long t2 = IMCPHelper.Numeric.valueOf(iETime).toDate().getTime();
			// Milliseconds from now to the end time; whole days are folded into the hour figure.
			diff = t2 - t1;

			day = diff / nd; // 计算差多少天
			// Example: diff 93,784,000 ms (1 day 2 h 3 min 4 s) gives day 1, hour 2 + 24 = 26, min
			// 3, sec 4, returned as "26:03:04".
			hour = diff % nd / nh + day * 24; // 计算差多少小时
			min = diff % nd % nh / nm; // 计算差多少分钟
			sec = diff % nd % nh % nm / ns; // 计算差多少秒
			// 小时不足两位时补零
			String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
			// These four branches pad minutes and seconds to two digits; hours of 100 or more
			// print with three digits.
			if (min >= 10) {
				if (sec >= 10) {
					return hourStr + ":" + min + ":" + sec;
				} else {
					return hourStr + ":" + min + ":0" + sec;
				}
				
			} else {
				if (sec >= 10) {
					return hourStr + ":0" + min + ":" + sec;
				} else {
					return hourStr + ":0" + min + ":0" + sec;
				}
			}
			
		} else {
			return null;
		}
	}
}
