/*
 * Sends forum requests (topic lists, a topic's rich-text catalogue, praise create, remove, list
 * and lookup, comment counts, topic removal, report lookup) and hands each reply to a listener the
 * caller registers. Every request method passes the shared handler plus its own callback code.
 * handleMessage switches on the code the responder carries back to reach the matching private
 * result method, which checks the error code, may show a toast, and calls its listener if one is
 * set. Each listener kind has a single field, so a later setter replaces the earlier listener. The
 * three requests that open a progress dialog close it in their result methods. strPraiseUtils
 * edits a displayed praise-name list locally.
 */
package com.melvazo.client.circle_buy.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XInt32Value;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.HyperTextCatalogueCondition;
import com.eltezo.asn.file.HyperTextCatalogueList;
import com.eltezo.asn.forum.ForumCommentCondition;
import com.eltezo.asn.forum.ForumPraiseCondition;
import com.eltezo.asn.forum.ForumPraiseExt;
import com.eltezo.asn.forum.ForumPraiseExtList;
import com.eltezo.asn.forum.ForumPraiseHdr;
import com.eltezo.asn.forum.ForumReport;
import com.eltezo.asn.forum.ForumReportCondition;
import com.eltezo.asn.forum.ForumReportList;
import com.eltezo.asn.forum.ForumTopicCondition;
import com.eltezo.asn.forum.ForumTopicExtList;
import com.eltezo.asn.forum.ForumTopicHdr;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPForumTopic;
import com.melvazo.client.datasource.IMCPHyperTextCatalogue;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vteam.adapt.NOticeBean;
import com.melvazo.client.util.ShowProgress;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * 论坛帖子全部请求
 */
public class ForumTopicHandlerUtils {

	/**
	 * Shared by every request. It is built with the no-argument Handler constructor, so it binds
	 * to the Looper of the thread that creates this object, and all result methods and listener
	 * calls run on that thread.
	 */
	private ForumTopicHandler handler = new ForumTopicHandler();
	private Context context;
	private OnListForumTopicListener mOnListForumTopicListener;
	private OnHyperTextListener mOnHyperTextListener;
	private OnIsPraiseListener mOnIsPraiseListener;
	private OnStrPraiseListener mOnStrPraiseListener;
	private OnCreatePraiseListener mOnCreatePraiseListener;
	private OnRemovePraiseListener mOnRemovePraiseListener;
	private OnCountCommentListener mOnCountCommentListener;
	private OnRemoveTopicListener mOnRemoveTopicListener;
	private OnListReportListener mOnListReportListener;

	/**
	 * Messages whose what is not REMOTE_PROCESS_HANDLED are ignored, and so are callback codes
	 * with no case here.
	 */
	class ForumTopicHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SKMessageKey.REMOTE_PROCESS_HANDLED:
				// The responder carries back the callback code given with the request, the error
				// code and the decoded response object.
				SKMessageResponder responder = (SKMessageResponder) msg.obj;
				// Each code must equal the number its request method passes. 3875 and 13875 both
				// come from listPraiseExt, and only the code tells the praise-name list apart from
				// the single-praise check.
				switch (responder.m_iCallbackCode) {
				case 3855:
					listForumTopicExtHandlerResult(responder);
					break;
				case 3184:
					listHyperTextHandlerResult(responder);
					break;
				case 3871:
					createForumPraiseHandlerResult(responder);
					break;
				case 3875:
					 listForumPraiseExtHandlerResult(responder);
					break;
				case 3872:
					removeForumPraiseHandlerResult(responder);
					break;
				case 3883:
					countForumCommentHandlerResult(responder);
					break;
				case 13875:
					listForumPraiseExtItemHandlerResult(responder);
					break;
				case 3852:
					removeForumTopicHandlerResult(responder);
					break;
				case 3892:
					listForumReportHandlerResult(responder);
					break;

				default:
					break;
				}
				break;
			}

		}
	}

	// 论坛列表
	public void listForumTopicExt(Context mContext, int offSet, int maxRow) {
		// Paged list: offSet and maxRow go to makeDBRowLimit, and the results are sorted by a
		// single key, column 1 with order type 2.
		this.context = mContext;
		ForumTopicCondition condition = new ForumTopicCondition();
		condition.piBrand = UserIdUtils.getInstance().getBrandId(mContext);
		condition.piUser = UserIdUtils.getInstance().getBrandUserId(mContext);
		condition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);
		condition.plstOrder = new XDBOrderList();
		XDBOrder xdOrder = new XDBOrder();
		xdOrder.iColumn = BigInteger.valueOf(1);
		xdOrder.piType = new XDBOrderType();
		xdOrder.piType.value = 2;
		condition.plstOrder.add(xdOrder);
		IMCPForumTopic.listForumExt(condition, handler,
				3855);
	}

	// 单条详情的论坛列表请求
	public void listForumTopicExt(Context mContext, BigInteger iTopic) {
		// Filters to a single topic with no row limit or sort order. The reply uses the same code
		// 3855, so it reaches the same listener as the paged list, and the listener cannot tell
		// the two calls apart.
		this.context = mContext;
		ForumTopicCondition condition = new ForumTopicCondition();
		condition.piUser = UserIdUtils.getInstance().getBrandUserId(mContext);
		condition.piTopic = iTopic;
		condition.piBrand = UserIdUtils.getInstance().getBrandId(mContext);
		IMCPForumTopic.listForumExt(condition, handler,
				3855);
	}

	/**
	 * On error code 0 the response is passed to the listener as it is. Any other code shows the
	 * network-error toast and the listener is not called.
	 */
	private void listForumTopicExtHandlerResult(SKMessageResponder responder) {
		ForumTopicExtList forumTopicExtList = (ForumTopicExtList) responder.m_Response;
		if (responder.m_iErrorCode == 0) {
			if (mOnListForumTopicListener != null) {
				mOnListForumTopicListener.onListTopic(forumTopicExtList);
			}
		} else {
			MyToast.getInstence().showConfusingToast("网络异常");
		}
	}

	// 请求HyperTex
	public void listHyperTextCatalogue(XInt64 itext) {
		// Unlike most requests here, it takes no context, sets no brand and shows no progress
		// dialog.
		HyperTextCatalogueCondition condition = new HyperTextCatalogueCondition();
		condition.piText = itext;
		IMCPHyperTextCatalogue.list(condition, handler,
				3184);
	}

	/**
	 * Merges every catalogue entry into one bean. A later non-blank description overwrites an
	 * earlier one, and each non-zero file id is appended to images. For example, entries (desc
	 * "a", file 5), (desc "  ", file 0), (desc "b", file 7) give contact "b" and images [5, 7].
	 * The listener is called even on an error code or an empty list, receiving a bean with nothing
	 * set and no toast.
	 */
	private void listHyperTextHandlerResult(SKMessageResponder responder) {
		NOticeBean nOticeBean = new NOticeBean();
		HyperTextCatalogueList lstHyperTextCatalogue = (HyperTextCatalogueList) responder.m_Response;
		if (responder.m_iErrorCode == 0) {
			if (lstHyperTextCatalogue.size() != 0) {
				ArrayList<XInt64> images = new ArrayList<XInt64>();
				for (HyperTextCatalogue entry : (Iterable<HyperTextCatalogue>) lstHyperTextCatalogue) {
					if (entry.strDesc != null) {
						String temp = new String(entry.strDesc).trim();
						if (temp.length() > 0) {
							nOticeBean.setContact(temp);
						}
					}
					// The file check comes before iLValue is read, so an entry without a file is
					// skipped rather than dereferenced.
					if (entry.iFile != null && entry.iFile.iLValue.longValue() != 0L) {
						images.add(entry.iFile);
						// The same images list is set again for each image. When no entry has a
						// non-zero file, setImageLise is never called.
						nOticeBean.setImageLise(images);
					}
				}
			}
		}
		if (mOnHyperTextListener != null) {
			mOnHyperTextListener.onHyperText(nOticeBean);
		}
	}

	// 点赞
	public void createForumPraise(Context mContext, BigInteger iTopic) {
		// The dialog cannot be dismissed by an outside touch. createForumPraiseHandlerResult
		// closes it at the end of every branch.
		ShowProgress.getInstance().showActivityAnimation(mContext, "加载中...");
		ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
		ForumPraiseHdr praise = new ForumPraiseHdr();
		praise.iTopic = iTopic;
		// The praising user is the vendee id, not the brand user id that the topic-list requests
		// use.
		praise.iUser = UserIdUtils.getInstance().getVendeeId(mContext);
		IMCPForumTopic.createPraise(praise, handler,
				3871);
	}

	/**
	 * There are three outcomes. A response with error code 0 reports true. A response with an
	 * error reports false and shows the server text from pValue. A null response reports false and
	 * shows the network-error toast. Dismissing the dialog comes last.
	 */
	private void createForumPraiseHandlerResult(SKMessageResponder responder) {
		XResultInfo xresultInfo = (XResultInfo) responder.m_Response;
		if (xresultInfo != null) {
			if (responder.m_iErrorCode == 0) {
				if (mOnCreatePraiseListener != null) {
					mOnCreatePraiseListener.onCreatePraise(true);
				}
			} else {
				if (mOnCreatePraiseListener != null) {
					mOnCreatePraiseListener.onCreatePraise(false);
				}
				MyToast.getInstence().showErrorToast(
						new String(xresultInfo.pValue));
			}
		} else {
			if (mOnCreatePraiseListener != null) {
				mOnCreatePraiseListener.onCreatePraise(false);
			}
			MyToast.getInstence().showConfusingToast("网络异常");
		}
		ShowProgress.getInstance().dismiss();
	}

	// 点赞列表
	public void listForumPraiseExt(Context mContext, BigInteger iTopic) {
		ForumPraiseCondition condition = new ForumPraiseCondition();
		condition.piTopic = iTopic;
		condition.piBrand = UserIdUtils.getInstance().getBrandId(mContext);
		// Only the first page of 20 is fetched, sorted by column 4 and then column 2, both with
		// order type 1. The 20 must match the threshold in listForumPraiseExtHandlerResult.
		condition.pLimit = IMCPHelper.makeDBRowLimit(1, 20);
		condition.plstOrder = new XDBOrderList();
		XDBOrder xdOrder = new XDBOrder();
		xdOrder.iColumn = BigInteger.valueOf(4);
		xdOrder.piType = new XDBOrderType();
		xdOrder.piType.value = 1;
		condition.plstOrder.add(xdOrder);
		XDBOrder xdOrder2 = new XDBOrder();
		xdOrder2.iColumn = BigInteger.valueOf(2);
		xdOrder2.piType = new XDBOrderType();
		xdOrder2.piType.value = 1;
		condition.plstOrder.add(xdOrder2);
		IMCPForumTopic.listPraiseExt(condition, handler,
				3875);
	}

	/**
	 * Each liker is shown by nickname when it is non-null and non-empty, and by pstrName
	 * otherwise. On an error code the listener still receives an empty list, and a toast is also
	 * shown.
	 */
	private void listForumPraiseExtHandlerResult(SKMessageResponder responder) {
		ArrayList<String> strPraiseList = new ArrayList<String>();
		ForumPraiseExtList forumPraiseExtList = (ForumPraiseExtList) responder.m_Response;
		if (responder.m_iErrorCode == 0) {
			for (int i = 0; i < forumPraiseExtList.size(); i++) {
				ForumPraiseExt forumPraiseExt = (ForumPraiseExt) forumPraiseExtList.get(i);
				String strPraiseName = "";
				if (forumPraiseExt.user.strNickName != null) {
					if (!TextUtils.isEmpty(new String(
							forumPraiseExt.user.strNickName))) {
						strPraiseName = new String(
								forumPraiseExt.user.strNickName);
					} else {
						strPraiseName = new String(forumPraiseExt.user.pstrName);
					}
				} else {
					strPraiseName = new String(forumPraiseExt.user.pstrName);
				}
				strPraiseList.add(strPraiseName);
			}
			// A full page means more likers may exist, so the "......" marker is appended. For
			// example, 20 rows give 21 strings, the last being "......". strPraiseUtils keeps this
			// marker at the end.
			if (forumPraiseExtList.size() >= 20) {
				strPraiseList.add("......");
			}
			if (mOnStrPraiseListener != null) {
				mOnStrPraiseListener.onStrPraise(strPraiseList);
			}
		} else {
			if (mOnStrPraiseListener != null) {
				mOnStrPraiseListener.onStrPraise(strPraiseList);
			}
			MyToast.getInstence().showConfusingToast("网络异常");
		}
	}

	// 判断是否赞
	public void listForumPraiseExtItem(Context mContext, BigInteger iTopic,
			BigInteger iUser) {
		// There is no row limit, and user, topic and brand are all filtered on. Code 13875 routes
		// the reply to the item result method, not the praise-name list.
		ForumPraiseCondition condition = new ForumPraiseCondition();
		condition.piTopic = iTopic;
		condition.piUser = iUser;
		condition.piBrand = UserIdUtils.getInstance().getBrandId(mContext);
		IMCPForumTopic.listPraiseExt(condition, handler,
				13875);
	}

	/**
	 * Only the first row is read. If any row exists, the listener gets true and that user's
	 * display name, chosen by the same nickname-then-pstrName rule. An empty list or an error
	 * gives false and null, and an error also shows a toast.
	 */
	private void listForumPraiseExtItemHandlerResult(SKMessageResponder responder) {
		ForumPraiseExtList forumPraiseExtList = (ForumPraiseExtList) responder.m_Response;
		if (responder.m_iErrorCode == 0) {
			if (forumPraiseExtList.size() != 0) {
				ForumPraiseExt forumPraiseExt = (ForumPraiseExt) forumPraiseExtList.get(0);
				String strName = "";
				if (forumPraiseExt.user.strNickName != null) {
					if (!TextUtils.isEmpty(new String(
							forumPraiseExt.user.strNickName))) {
						strName = new String(forumPraiseExt.user.strNickName);
					} else {
						strName = new String(forumPraiseExt.user.pstrName);
					}
				} else {
					strName = new String(forumPraiseExt.user.pstrName);
				}
				if (mOnIsPraiseListener != null) {
					mOnIsPraiseListener.onIsPrase(true, strName);
				}
			} else {
				if (mOnIsPraiseListener != null) {
					mOnIsPraiseListener.onIsPrase(false, null);
				}
			}
		} else {
			if (mOnIsPraiseListener != null) {
				mOnIsPraiseListener.onIsPrase(false, null);
			}
			MyToast.getInstence().showConfusingToast("网络异常");
		}
	}

	// 取消点赞
	public void removeForumPraise(Context mContext, BigInteger iTopic) {
		// Mirrors createForumPraise: same header fields, same non-cancelable dialog, which
		// removeForumPraiseHandlerResult closes.
		ShowProgress.getInstance().showActivityAnimation(mContext, "加载中...");
		ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
		ForumPraiseHdr praise = new ForumPraiseHdr();
		praise.iTopic = iTopic;
		praise.iUser = UserIdUtils.getInstance().getVendeeId(mContext);
		IMCPForumTopic.removePraise(praise, handler,
				3872);
	}

	/**
	 * Same three-way outcome as createForumPraiseHandlerResult, reported through the remove
	 * listener.
	 */
	private void removeForumPraiseHandlerResult(SKMessageResponder responder) {
		XResultInfo xresultInfo = (XResultInfo) responder.m_Response;
		if (xresultInfo != null) {
			if (responder.m_iErrorCode == 0) {
				if (mOnRemovePraiseListener != null) {
					mOnRemovePraiseListener.onRemovePraise(true);
				}
			} else {
				if (mOnRemovePraiseListener != null) {
					mOnRemovePraiseListener.onRemovePraise(false);
				}
				MyToast.getInstence().showErrorToast(
						new String(xresultInfo.pValue));
			}
		} else {
			if (mOnRemovePraiseListener != null) {
				mOnRemovePraiseListener.onRemovePraise(false);
			}
			MyToast.getInstence().showConfusingToast("网络异常");
		}
		ShowProgress.getInstance().dismiss();
	}

	// 评论数
	public void countForumComment(Context mContext, BigInteger iTopic) {
		ForumCommentCondition condition = new ForumCommentCondition();
		condition.piTopic = iTopic;
		condition.piBrand = UserIdUtils.getInstance().getBrandId(mContext);
		IMCPForumTopic.countComment(condition, handler,
				3883);
	}

	/**
	 * The listener is only called when both the response and its iValue are non-null. A null value
	 * on success calls nothing and shows no toast.
	 */
	private void countForumCommentHandlerResult(SKMessageResponder responder) {
		XInt32Value xInt32Value = (XInt32Value) responder.m_Response;
		if (responder.m_iErrorCode == 0) {
			if (xInt32Value != null) {
				if (xInt32Value.iValue != null) {
					if (mOnCountCommentListener != null) {
						mOnCountCommentListener
								.OnCountComment(xInt32Value.iValue.intValue());
					}
				}
			}
		} else {
			MyToast.getInstence().showConfusingToast("网络异常");
		}
	}

	// 删除
	public void removeForumTopic(Context mContext, BigInteger iTopic) {
		ShowProgress.getInstance().showActivityAnimation(mContext, "加载中...");
		ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
		// Only the topic id is set on the header. No user or brand is sent.
		ForumTopicHdr topic = new ForumTopicHdr();
		topic.iTopic = iTopic;
		IMCPForumTopic.removeForum(topic, handler,
				3852);
	}

	/**
	 * Unlike the other result methods, success is judged by iCode inside the XResultInfo, not by
	 * the responder's error code. The listener is only ever called with true. A failure shows a
	 * warning toast with the server's pValue, or the network-error text when pValue is null.
	 */
	private void removeForumTopicHandlerResult(SKMessageResponder responder) {
		XResultInfo xResultInfo = (XResultInfo) responder.m_Response;
		if (xResultInfo != null) {
			if (xResultInfo.iCode.intValue() == 0) {
				if (mOnRemoveTopicListener != null) {
					mOnRemoveTopicListener.onRemoveTopic(true);
				}
			} else {
				if (xResultInfo.pValue!=null) {
					MyToast.getInstence().showWarningToast(
							new String(xResultInfo.pValue));
				}else{
					MyToast.getInstence().showWarningToast(
							"网络异常");
				}
				
			}
		} else {
			MyToast.getInstence().showConfusingToast("网络异常");
		}
		ShowProgress.getInstance().dismiss();
	}
	//判断是否能发帖
	public void listForumReport(Context mContext, BigInteger iUser) {
		ForumReportCondition condition = new ForumReportCondition();
		condition.piUser = iUser;
		condition.piBrand = UserIdUtils.getInstance().getBrandId(mContext);
		IMCPForumTopic.listForumReport(condition, handler,
				3892);
	}
	
	/**
	 * The first report's iReply and deadline iLValue are passed on. An empty list reports (0, 0L).
	 * An error code only shows a toast.
	 */
	private void listForumReportHandlerResult(SKMessageResponder responder) {
		ForumReportList forumReportList = (ForumReportList) responder.m_Response;
		if (responder.m_iErrorCode == 0) {
			if (forumReportList.size() != 0) {
				ForumReport forumReport = (ForumReport) forumReportList.get(0);
				if (mOnListReportListener != null) {
					mOnListReportListener.onListReport(forumReport.iReply.intValue(), forumReport.iDeadLine.iLValue.longValue());
				}
			}else{
				if (mOnListReportListener != null) {
					mOnListReportListener.onListReport(0, 0L);
				}
			}
		} else {
			MyToast.getInstence().showConfusingToast("网络异常");
		}
	}

	/**
	 * Returns a new list and never changes strPraise. When adding, a name already present returns
	 * an unchanged copy, and a new name goes before a trailing "......". For example,
	 * ["A","B","......"] plus "C" gives ["A","B","C","......"]. When removing, every equal entry
	 * is dropped. With a null strPraise, the result is [strName] for an add and empty for a
	 * remove.
	 */
	public ArrayList<String> strPraiseUtils(ArrayList<String> strPraise,
			String strName, boolean isAdd) {
		ArrayList<String> strPraiseNew = new ArrayList<String>();
		if (strPraise != null) {
			strPraiseNew.addAll(strPraise);
			if (isAdd) {
				for (int i = 0; i < strPraiseNew.size(); i++) {
					String stringName = strPraiseNew.get(i);
					if (stringName.equals(strName)) {
						return strPraiseNew;
					}
				}
				if (strPraiseNew.size() != 0) {
					String s = strPraiseNew.get(strPraiseNew.size() - 1);
					if (s.equals("......")) {
						// remove(Object) drops the first element equal to "......". The marker is
						// then re-added after the new name, so it stays last.
						strPraiseNew.remove(s);
						strPraiseNew.add(strName);
						strPraiseNew.add("......");
					} else {
						strPraiseNew.add(strName);
					}
				} else {
					strPraiseNew.add(strName);
				}
			} else {
				for (int i = 0; i < strPraiseNew.size(); i++) {
					String stringName = strPraiseNew.get(i);
					if (stringName.equals(strName)) {
						// remove(Object) deletes the first equal element, which is index i because
						// no earlier element matched. The i-- makes the loop re-check the element
						// that shifted into that index, so ["A","A","B"] minus "A" gives ["B"].
						strPraiseNew.remove(stringName);
						i--;
					}
				}
			}
		} else {
			if (isAdd) {
				strPraiseNew.add(strName);
			}
		}
		return strPraiseNew;
	}

	/**
	 * Each setter stores one listener and replaces any earlier one. Passing null stops the
	 * matching callbacks.
	 */
	public void setOnListForumTopicListener(
			OnListForumTopicListener onListForumTopicListener) {
		this.mOnListForumTopicListener = onListForumTopicListener;
	}

	public interface OnListForumTopicListener {
		public void onListTopic(ForumTopicExtList forumTopicExtList);
	}

	public void setOnHyperTextListener(OnHyperTextListener onHyperTextListener) {
		this.mOnHyperTextListener = onHyperTextListener;
	}

	public interface OnHyperTextListener {
		public void onHyperText(NOticeBean nOticeBean);
	}

	public void setOnIsPraiseListener(OnIsPraiseListener onIsPraiseListener) {
		this.mOnIsPraiseListener = onIsPraiseListener;
	}

	public interface OnIsPraiseListener {
		public void onIsPrase(boolean isPraise, String name);
	}

	public void setOnStrPraiseListener(OnStrPraiseListener onStrPraiseListener) {
		this.mOnStrPraiseListener = onStrPraiseListener;
	}

	public interface OnStrPraiseListener {
		public void onStrPraise(ArrayList<String> praiseList);
	}

	public void setOnCreatePraiseListener(
			OnCreatePraiseListener onCreatePraiseListener) {
		this.mOnCreatePraiseListener = onCreatePraiseListener;
	}

	public interface OnCreatePraiseListener {
		public void onCreatePraise(boolean isCreatePraise);
	}

	public void setOnRemovePraiseListener(
			OnRemovePraiseListener onRemovePraiseListener) {
		this.mOnRemovePraiseListener = onRemovePraiseListener;
	}

	public interface OnRemovePraiseListener {
		public void onRemovePraise(boolean isRemovePraise);
	}

	public void setOnCountCommentListener(
			OnCountCommentListener onCountCommentListener) {
		this.mOnCountCommentListener = onCountCommentListener;
	}

	public interface OnCountCommentListener {
		public void OnCountComment(int count);
	}

	public void setOnRemoveTopicListener(
			OnRemoveTopicListener onRemoveTopicListener) {
		this.mOnRemoveTopicListener = onRemoveTopicListener;
	}

	public interface OnRemoveTopicListener {
		public void onRemoveTopic(boolean isRemoveTopic);
	}
	
	public void setOnListReportListener(
			OnListReportListener onListReportListener) {
		this.mOnListReportListener = onListReportListener;
	}

	public interface OnListReportListener {
		public void onListReport(int num,long dealline);
	}

}
