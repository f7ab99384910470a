/*
 * Fetches one rich-text catalogue through IMCPModelPresenter, showing a non-cancelable progress
 * dialog until the matching reply arrives. It merges the entries into one NOticeBean and delivers
 * it, inside a list, to the registered listener. requestHyperTxt sends the request, then installs
 * a result listener that ignores other command codes. The noticeItextList field is shared across
 * calls.
 */
package com.melvazo.client.circle_buy.utils;

import android.content.Context;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.HyperTextCatalogueCondition;
import com.eltezo.asn.file.HyperTextCatalogueList;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.mvp.IMCPModelPresenter;
import com.melvazo.client.ui.vteam.adapt.NOticeBean;
import com.melvazo.client.util.ShowProgress;

import java.util.ArrayList;

public class HeaderCommentUtils {
	private IMCPModelPresenter mPresenter;
	private OnNoticeBeanListListener mOnNoticeBeanListListener;
	/**
	 * This list is cleared at the start of each request and holds at most one bean. The listener
	 * receives this same instance, so a caller keeping it sees it emptied by the next request.
	 */
	ArrayList<NOticeBean> noticeItextList =new ArrayList<NOticeBean>();

	public HeaderCommentUtils() {
		super();
		mPresenter = new IMCPModelPresenter();
	}

	public void requestHyperTxt(final Context context,XInt64 iText) {
		mPresenter.isFinishing(context);
		ShowProgress.getInstance().showActivityAnimation(context, "加载中...");
		ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
		final NOticeBean nOticeBean = new NOticeBean();
		noticeItextList.clear();
		HyperTextCatalogueCondition condition=new HyperTextCatalogueCondition();
		condition.piText=iText;
		mPresenter.sendMessage(condition,new HyperTextCatalogueList(),
				IMCPCommandCode.REQUEST_LIST___HYPER_TEXT_CAT);
		// Each call installs a fresh result listener on the presenter, replacing the earlier one.
		mPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
			@Override
			public void onResult(ASN1Type response, short iCommandCode) {
				if (iCommandCode == IMCPCommandCode.REQUEST_LIST___HYPER_TEXT_CAT) {
					mPresenter.isFinishing(context);
					ShowProgress.getInstance().dismiss();
					// A null response only closes the dialog, and the listener is not called. An
					// empty catalogue still calls the listener, with an empty list.
					if (response != null) {
						HyperTextCatalogueList hyperList = (HyperTextCatalogueList) response;
						if (hyperList.size() != 0) {
							ArrayList<XInt64> images = new ArrayList<XInt64>();
							// Merging works as in ForumTopicHandlerUtils: the last non-blank
							// description wins, and each non-zero file id is collected into
							// images.
							for (HyperTextCatalogue entry : (Iterable<HyperTextCatalogue>) hyperList) {
								if (entry.strDesc != null) {
									String temp = new String(entry.strDesc)
											.trim();
									if (temp.length() > 0) {
										nOticeBean.setContact(temp);
									}
								}
								if (entry.iFile != null) {
									if (entry.iFile.iLValue.longValue() != 0L) {
										images.add(entry.iFile);
										nOticeBean.setImageLise(images);
									}
								}
							}
							noticeItextList.add(nOticeBean);
						}
						if (mOnNoticeBeanListListener!=null) {
							mOnNoticeBeanListListener.OnNoticeBeanList(noticeItextList);
						}
					}
				}
			}
		});

	}
	 public void setOnNoticeBeanListListener(
				OnNoticeBeanListListener onNoticeBeanListListener) {
			this.mOnNoticeBeanListListener = onNoticeBeanListListener;
		}
	public interface OnNoticeBeanListListener {
		public void OnNoticeBeanList(ArrayList<NOticeBean> onNoticeBeanListListener);
	}

}
