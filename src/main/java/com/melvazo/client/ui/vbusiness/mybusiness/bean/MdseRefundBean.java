/*
 * Pairs a refund document with its merchandise catalogue lines; both fields are independent and
 * stay null until their setters run.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.bean;

import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.RefundDocumentExt;

/**
 * 收货退款信息
 */
public class MdseRefundBean {

	private RefundDocumentExt mRefundDocumentExt;

	/**
	 * This is the same list type as in MdseDocBean, so a refund's lines can be passed to
	 * OrderBaseItemAdapter.
	 */
	private MdseCatalogueExtList mMdseCatalogueExtList;

	public RefundDocumentExt getRefundDocumentExt() {
		return mRefundDocumentExt;
	}

	public void setRefundDocumentExt(RefundDocumentExt refundDocumentExt) {
		mRefundDocumentExt = refundDocumentExt;
	}

	public MdseCatalogueExtList getMdseCatalogueExtList() {
		return mMdseCatalogueExtList;
	}

	public void setMdseCatalogueExtList(
			MdseCatalogueExtList mdseCatalogueExtList) {
		mMdseCatalogueExtList = mdseCatalogueExtList;
	}
}
