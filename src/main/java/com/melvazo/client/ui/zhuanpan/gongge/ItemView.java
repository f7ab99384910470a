/*
 * Contract for an item that can be marked focused and can load a picture.
 */
package com.melvazo.client.ui.zhuanpan.gongge;

import com.eltezo.asn.common.XInt64;

public interface ItemView {
	/**
	 * 设置获取焦点
	 */
	public void setFocus(boolean focus);
	
	/**
	 * 设置加载的图片
	 * @param iPicture
	 */
	public void setLoadImageView(XInt64  iPicture);
}
