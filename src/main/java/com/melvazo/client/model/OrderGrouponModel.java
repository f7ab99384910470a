/*
 * Carries what is needed to show two groupon activities side by side: the keeper's and the current
 * user's. It also holds the keeper's user record, the list of rule levels, and both start times
 * already turned into strings. The fields are public and also have accessors, so a caller may
 * write either way and reaches the same field. No conversion or checking happens here.
 */
package com.melvazo.client.model;

import com.eltezo.asn.fashion.FashionActivity;
import com.eltezo.asn.fashion.GrouponRule;
import com.eltezo.asn.user.UserExt;

import java.util.List;

/**
 * 展示用到 (掌柜的拼团活动和自己的拼团活动)
 *
 */
public class OrderGrouponModel {

	public FashionActivity keeperGrouponActivity; //掌柜燎原拼团

	public FashionActivity myGrouponActivity;    //我自己的拼团

	public UserExt keeperUserExt;//掌柜用户信息

	/**
	 * Stored as the reference the caller passes, so later changes to that list show through here.
	 */
	public List<GrouponRule> grouponLevelList;//拼团活动规则级数

	/**
	 * Kept as ready-made text for display; nothing here keeps it in step with the matching
	 * activity's own time.
	 */
	public String keeperStrTime;//掌柜燎原开始时间(转为String类型)

	public String myStrTime;//我自己的拼团开始时间(转为String类型)

	public FashionActivity getKeeperGrouponActivity() {
		return keeperGrouponActivity;
	}

	public void setKeeperGrouponActivity(FashionActivity keeperGrouponActivity) {
		this.keeperGrouponActivity = keeperGrouponActivity;
	}

	public FashionActivity getMyGrouponActivity() {
		return myGrouponActivity;
	}

	public void setMyGrouponActivity(FashionActivity myGrouponActivity) {
		this.myGrouponActivity = myGrouponActivity;
	}

	public UserExt getKeeperUserExt() {
		return keeperUserExt;
	}

	public void setKeeperUserExt(UserExt keeperUserExt) {
		this.keeperUserExt = keeperUserExt;
	}
	
	public List<GrouponRule> getGrouponLevelList() {
		return grouponLevelList;
	}

	public void setGrouponLevelList(List<GrouponRule> grouponLevelList) {
		this.grouponLevelList = grouponLevelList;
	}

	public String getKeeperStrTime() {
		return keeperStrTime;
	}

	public void setKeeperStrTime(String keeperStrTime) {
		this.keeperStrTime = keeperStrTime;
	}

	public String getMyStrTime() {
		return myStrTime;
	}

	public void setMyStrTime(String myStrTime) {
		this.myStrTime = myStrTime;
	}

}
