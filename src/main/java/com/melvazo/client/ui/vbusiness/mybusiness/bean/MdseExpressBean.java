/*
 * Groups an express child record, two XInt64 ids and the record's catalogue lines in one holder.
 * Each field is set on its own with no check against the others, and stays null until set.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.bean;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.express.ExpressChildCatalogueExtList;
import com.eltezo.asn.express.ExpressChildExt;

/**
 * 配送信息
 */
public class MdseExpressBean {

	private XInt64 iBundle;

	private XInt64 iChild;

	private ExpressChildExt mExpressChildExt;

	/**
	 * This is the list type that BsExpressItemAdapter takes as its row source.
	 */
	private ExpressChildCatalogueExtList mCatalogueExtList;

	public XInt64 getiBundle() {
		return iBundle;
	}

	public void setiBundle(XInt64 iBundle) {
		this.iBundle = iBundle;
	}

	public XInt64 getiChild() {
		return iChild;
	}

	public void setiChild(XInt64 iChild) {
		this.iChild = iChild;
	}

	public ExpressChildExt getExpressChildExt() {
		return mExpressChildExt;
	}

	public void setExpressChildExt(ExpressChildExt expressChildExt) {
		mExpressChildExt = expressChildExt;
	}

	public ExpressChildCatalogueExtList getCatalogueExtList() {
		return mCatalogueExtList;
	}

	public void setCatalogueExtList(
			ExpressChildCatalogueExtList catalogueExtList) {
		mCatalogueExtList = catalogueExtList;
	}
}
