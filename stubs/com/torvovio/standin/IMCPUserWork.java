// Stand-in for the IMCP server that can't be had: the server's work on users, their WeChat bindings, friends and addresses.
package com.torvovio.standin;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.user.Address;
import com.eltezo.asn.user.AddressHdr;
import com.eltezo.asn.user.Friend;
import com.eltezo.asn.user.FriendWithMobile;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserIdentifier;
import com.eltezo.asn.user.WechatUser;
import com.eltezo.asn.user.WechatUserRepairation;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.datasource.IMCPCommandCode;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.List;

/**
 * 3004 changes the fields of a user that the request does not leave empty, 3013 binds a WeChat
 * union id and open id to the user with that name and password (a union id names one user), 3012
 * takes the binding off again, 3052 makes a friend of the user with that mobile, 3107 makes an
 * address its user's default.
 */
class IMCPUserWork extends IMCPWork
{
	IMCPUserWork(IMCPRecordStore store)
	{
		super(store);
	}

	@Override
	ASN1Type answer(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		if(row.iCommand == IMCPCommandCode.REQUEST_MODIFY_BASIC_USER)
			return modify((User) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_REPAIR_WECHAT_USER)
			return bind((WechatUserRepairation) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_REMOVE_WECHAT_USER)
			return unbind(request);
		if(row.iCommand == IMCPCommandCode.REQUEST_CREATE_FRIEND_WITH_MOBILE)
			return friend((FriendWithMobile) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_ACQUIESCE_ADDRESS)
			return acquiesce((AddressHdr) request);
		return null;
	}

	// modify: the user gets the request's fields; a text it leaves empty or an image 0 keeps
	// the held one (the screens send "" and 0 for what they don't change)
	private ASN1Type modify(User request) throws Exception
	{
		ASN1Type user = m_Store.find(request.header, User.class);
		if(user == null)
			return IMCPRecordStore.failure("no such user");
		for(Field f : IMCPRecordStore.fields(User.class))
		{
			Object v = f.get(request);
			if(v != null && !f.getName().equals("header") && !"".equals(IMCPRecordStore.value(v)) 
					&& !(v instanceof XInt64 && IMCPRecordStore.isZero(v)))
				f.set(user, v);
		}
		return IMCPRecordStore.success(request.header);
	}

	// bind: the user's WeChat record carries the union id and open id; the name and image go to
	// the user
	private ASN1Type bind(WechatUserRepairation request) throws Exception
	{
		UserIdentifier identifier = new UserIdentifier();
		identifier.strName = request.strName;
		identifier.strPassword = request.strPassword;
		List<ASN1Type> lst = m_Store.select(identifier);
		if(lst.size() != 1)
			return IMCPRecordStore.failure("no user with that name and password");
		User user = (User) lst.get(0);
		for(WechatUser held : m_Store.all(WechatUser.class))
			if(IMCPRecordStore.value(held.strUnionId).equals(IMCPRecordStore.value(request.strUnionId)) 
					|| held.header.iId.equals(user.header.iId))
				m_Store.drop(held);
		WechatUser wechat = new WechatUser();
		wechat.header.iId = user.header.iId;
		wechat.strUnionId = request.strUnionId;
		wechat.pstrOpenId = request.strOpenId;
		m_Store.add(wechat);
		user.strNickName = request.strNickName;
		user.iImage = request.iImage;
		return IMCPRecordStore.success(user.header);
	}

	// unbind: the named user (by header, or by name and password) keeps no WeChat record; a user
	// without one is left as he is
	private ASN1Type unbind(ASN1Type request) throws Exception
	{
		List<ASN1Type> lst = m_Store.select(request);
		for(ASN1Type user : lst)
			for(WechatUser held : m_Store.all(WechatUser.class))
				if(held.header.iId.equals(((User) user).header.iId))
					m_Store.drop(held);
		return lst.isEmpty() ? IMCPRecordStore.failure("no such user") : IMCPRecordStore.success(null);
	}

	// friend: the user with that mobile becomes the friend
	private ASN1Type friend(FriendWithMobile request) throws Exception
	{
		for(User user : m_Store.all(User.class))
		{
			if(user.pstrMobile != null && user.pstrMobile.equals(request.strMobile))
			{
				Friend friend = new Friend();
				friend.header.iUser = request.iUser;
				friend.header.iFriend = user.header.iId;
				friend.strAlias = request.strAlias;
				friend.strDesc = request.strDesc;
				if(m_Store.find(friend.header, Friend.class) == null)
					m_Store.add(friend);
				return IMCPRecordStore.success(friend.header);
			}
		}
		return IMCPRecordStore.failure("no user with that mobile");
	}

	// acquiesce: the address becomes its user's default, the user's others not
	private ASN1Type acquiesce(AddressHdr request) throws Exception
	{
		boolean isFound = false;
		for(Address address : m_Store.all(Address.class))
		{
			if(address.header.iUser.equals(request.iUser))
			{
				boolean isDefault = address.header.iAddr.equals(request.iAddr);
				address.iDefault = isDefault ? BigInteger.ONE : BigInteger.ZERO;
				isFound |= isDefault;
			}
		}
		return isFound ? IMCPRecordStore.success(request) : IMCPRecordStore.failure("no such address");
	}
}
