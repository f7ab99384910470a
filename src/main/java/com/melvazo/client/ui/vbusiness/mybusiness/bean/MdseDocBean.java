/*
 * Pairs a merchandise document with its catalogue lines so both travel as one object; each part is
 * set on its own and is null until set.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.bean;

import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseDocumentExt;

/**
 * 订单信息
 */
public class MdseDocBean {

	private MdseDocumentExt mMdseDocumentExt;

	/**
	 * This is the list type that OrderBaseItemAdapter takes as its rows.
	 */
	private MdseCatalogueExtList mMdseCatalogueExtList;

	public MdseDocumentExt getMdseDocumentExt() {
		return mMdseDocumentExt;
	}

	public void setMdseDocumentExt(MdseDocumentExt mdseDocumentExt) {
		mMdseDocumentExt = mdseDocumentExt;
	}

	public MdseCatalogueExtList getMdseCatalogueExtList() {
		return mMdseCatalogueExtList;
	} 

	public void setMdseCatalogueExtList(
			MdseCatalogueExtList mdseCatalogueExtList) {
		mMdseCatalogueExtList = mdseCatalogueExtList;
	}
}
