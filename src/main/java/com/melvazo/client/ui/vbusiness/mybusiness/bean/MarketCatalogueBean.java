/*
 * Carries one express-delivery line for list screens. It holds the child catalogue entry that
 * BsExpressInfoListAdapter draws, the whole catalogue it belongs to, the child and parent document
 * ids, a checked flag, delivery and package kinds, and deliverable and stock quantities. Fields
 * are set and read through plain getters and setters with no validation, so Boolean, Long and
 * object fields start as null and int fields start at 0.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.bean;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.express.ExpressAllCatalogueExt;
import com.eltezo.asn.express.ExpressChildCatalogueExt;

public class MarketCatalogueBean {

	/**
	 * May be null; BsExpressInfoListAdapter then blanks the row for this bean.
	 */
	private ExpressChildCatalogueExt mExpressChildCatalogueExt;

	private ExpressAllCatalogueExt mCatalogueExt;

	/**
	 * Boxed, so getChecked returns null until setChecked runs, and unboxing it before then throws
	 * NullPointerException.
	 */
	private Boolean isChecked;
	/**
	 * 单 id
	 */
	private XInt64 childIDoc;
	/**
	 * 父单id
	 */
	private XInt64 iDoc;
	/**
	 * 配送类型
	 */
	private int expressType;
	/**
	 * 是做单口人还是下级 true 是工作口人 false 是下级
	 */
	private Boolean isWorkChild;

	/**
	 * 包裹类型：
	 * 	 editor: 编者ID,-- 编发配送
	 *   scode: 商码ID,--商码配送
	 *   straight: 直达,--直达配送
	 *   retail: 零售,--零售单
	 *   retailRefund: 零售退款
	 */
	private int deliverType;
	/**
	 * deliverType starts at 0, which equals DELIVER_ALL until setDeliverType is called. The other
	 * five values follow the package kinds in the deliverType doc, in the same order, from editor
	 * as 1 to retail refund as 5.
	 */
	public static final int DELIVER_ALL = 0x00;
	public static final int DELIVER_EDITOR = 0x01;
	public static final int DELIVER_SCODE = 0x02;
	public static final int DELIVER_STRAIGHT = 0x03;
	public static final int DELIVER_RETAIL = 0x04;
	public static final int DELIVER_RETAIL_REFUND = 0x05;
	/**
	 * 最大可发货数量
	 */
	private Long sDelvier;
	/**
	 * 实际可发货数量
	 */
	private Long realDeliver;
	/**
	 * 库存数量
	 */
	private Long iInventory;

	public Boolean getChecked() {
		return isChecked;
	}

	public void setChecked(Boolean checked) {
		isChecked = checked;
	}

	/**
	 * Returns null, not false, until setWorkChild is called.
	 */
	public Boolean getWorkChild() {
		return isWorkChild;
	}

	public void setWorkChild(Boolean workChild) {
		isWorkChild = workChild;
	}

	public int getExpressType() {
		return expressType;
	}

	public void setExpressType(int expressType) {
		this.expressType = expressType;
	}

	public ExpressAllCatalogueExt getCatalogueExt() {
		return mCatalogueExt;
	}

	public void setCatalogueExt(ExpressAllCatalogueExt catalogueExt) {
		mCatalogueExt = catalogueExt;
	}

	public ExpressChildCatalogueExt getExpressChildCatalogueExt() {
		return mExpressChildCatalogueExt;
	}

	public void setExpressChildCatalogueExt(
			ExpressChildCatalogueExt expressChildCatalogueExt) {
		mExpressChildCatalogueExt = expressChildCatalogueExt;
	}

	public XInt64 getChildIDoc() {
		return childIDoc;
	}

	public void setChildIDoc(XInt64 childIDoc) {
		this.childIDoc = childIDoc;
	}

	public XInt64 getiDoc() {
		return iDoc;
	}

	public void setiDoc(XInt64 iDoc) {
		this.iDoc = iDoc;
	}

	public int getDeliverType() {
		return deliverType;
	}

	public void setDeliverType(int deliverType) {
		this.deliverType = deliverType;
	}

	/**
	 * Returns null until setsDelvier is called, as do getRealDeliver and getiInventory for their
	 * fields.
	 */
	public Long getsDelvier() {
		return sDelvier;
	}

	public void setsDelvier(Long sDelvier) {
		this.sDelvier = sDelvier;
	}

	public Long getRealDeliver() {
		return realDeliver;
	}

	public void setRealDeliver(Long realDeliver) {
		this.realDeliver = realDeliver;
	}

	public Long getiInventory() {
		return iInventory;
	}

	public void setiInventory(Long iInventory) {
		this.iInventory = iInventory;
	}


}
