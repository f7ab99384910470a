/*
 * Pairs a Friend with an optional User and a message counter. Every constructor chains to the
 * two-argument one, so any part left out starts as null.
 */
package com.melvazo.client.model;

import com.eltezo.asn.user.Friend;
import com.eltezo.asn.user.User;

/**
 * 好友模型
 */
public class FriendModel {
	
	private Friend m_friend = null;
	private User m_user = null;	
	/**
	 * Starts at zero in every constructor and changes only through setMessageCount; nothing here
	 * increments it.
	 */
	private int m_messageCount = 0;
	
	public FriendModel() {
		this(null,null);
	}
	
	public FriendModel(Friend friend) {
		this(friend,null);
	}
	
	public FriendModel(Friend friend,User user) {
		m_friend = friend;
		m_user = user;
	}
	
	public void	setFriend(Friend friend) {
		m_friend = friend;		
	}
	public Friend getFriend() {
		return m_friend;		
	}
	
	public void	setUser(User user) {
		m_user = user;		
	}
	public User getUser() {
		return m_user;		
	}
	
	public int getMessageCount() {
		return m_messageCount;		
	}
	
	public void setMessageCount(int count) {
		m_messageCount = count;		
	}
	
}
