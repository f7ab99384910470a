/*
 * Wraps nine inventory server requests. Each public request method builds an ASN.1 request bean,
 * creates its own IMCPModelPresenter, sends the bean with a command code and an empty reply object
 * of the expected type, then registers a callback for the reply. Six requests expect an
 * XResultInfo. On code zero they notify the success listener and then the result listener; on a
 * non-zero or missing code they only show an info dialog. The three list requests pass any
 * non-null reply straight to the result listener. Both listener fields are shared by every request
 * on one instance.
 */
package com.melvazo.client.ui.vteam.inventory;

import android.content.Context;
import android.view.View;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.initialize.DepositCatalogue;
import com.eltezo.asn.initialize.DepositCatalogueCondition;
import com.eltezo.asn.initialize.DepositCatalogueExtList;
import com.eltezo.asn.initialize.DepositDocumentList;
import com.eltezo.asn.initialize.DeputizeDocumentCondition;
import com.eltezo.asn.initialize.DeputizeDocumentList;
import com.eltezo.asn.initialize.DeputizeDocumentModifier;
import com.eltezo.asn.initialize.InitializeDocumentCondition;
import com.eltezo.asn.initialize.InitializeDocumentCreation;
import com.eltezo.asn.initialize.InitializeDocumentHdr;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.mvp.IMCPModelPresenter;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;

/**
 * Initialize盘作接口操作工具类
 */
public class TeamInitInventoryUtils {

	/**
	 * Shared by the six XResultInfo requests and called only on result code zero, always with
	 * true, so it never reports failure. The list requests never call it.
	 */
	private OnSucceedListener mOnSucceedListener;
	/**
	 * Shared by all nine requests, so one handler receives replies of several types and must check
	 * the runtime type or the request it made. Only the last listener set is kept.
	 */
	private OnResultListener mOnResultListener;

	/**
	 * 调所有的盘作接口
	 */
	private void invokeAllOperations() {
		/**
		 * 1.创建存储单据
		 */
		createDeputizeDocument(null, null);

		/**
		 * 2.存储单据List
		 */
		listDeputizeDocument(null, null);

		/**
		 * 3.修改存储单据数量
		 */
		modifyDeputizeDocument(null, null, null);

		/**
		 * 4.退单服务
		 */
		deputizeDocument(null, null, (short) 1);

		/**
		 * 5.存储单据List
		 */
		listDepositDocument(null, null);

		/**
		 * 6.创建存储单据
		 */
		createDepositDocument(null, null);

		/**
		 * 7.存储单据服务
		 */
		depositDocument(null, null, (short) 1);

		/**
		 * 8.商品存储
		 */
		modifyDepositCatalogue(null, null, null, null);

		/**
		 * 9.存储商品明细List
		 */
		listDepositCatalogueExt(null, null, 0, 0);

	}

	/**
	 * 1.创建存储单据
	 */
	public void createDeputizeDocument(final Context context, BigInteger iUser) {
		// Creation
		// Result-Info

		/**
		 * 打包bean
		 */
		InitializeDocumentCreation creation = new InitializeDocumentCreation();
		// The context is used for the brand lookup as well as for error dialogs, so it matters
		// here even though the reply handling tolerates a null context.
		creation.iBrand = UserIdUtils.getInstance().getBrandId(context);
		creation.iUser = iUser;

		// A new presenter is made for every call, so overlapping requests each keep their own
		// callback. They still deliver into the same two listener fields.
		IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
		// The empty XResultInfo tells the presenter which type to decode the reply into. The
		// command code selects the server operation.
		imcpModelPresenter.sendMessage(creation, new XResultInfo(), IMCPCommandCode.REQUEST_CREATE_DEPUTIZE_DOC);
		imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
			@Override
			public void onResult(ASN1Type asnObject, short iCmd) {
				// The reply is cast to XResultInfo without a type check. A null reply produces
				// neither a listener call nor a dialog.
				if (asnObject != null && asnObject != null) {
					XResultInfo xResultInfo = (XResultInfo) asnObject;
					// A missing code is treated like a failing code: a dialog may be shown, but
					// neither listener is told.
					if (xResultInfo.iCode != null) {
						// Trace: iCode 0 calls the success listener with true, then the result
						// listener with the same object. iCode 5 with pValue set shows a dialog
						// with the text built from pValue. iCode 5 with no pValue and no context
						// does nothing at all.
						if (xResultInfo.iCode.intValue() == 0) {// 成功
							// The success listener runs before the result listener, so code in the
							// first sees the state before the second reacts.
							if (mOnSucceedListener != null) mOnSucceedListener.onResult(true);
							if (mOnResultListener != null) mOnResultListener.onResult(asnObject);
						} else {
							// On a non-zero code the server text in pValue is shown if there is
							// both a context and a message. Otherwise, given a context, the generic
							// network-error text is shown, so a missing message never leaves the
							// user without a dialog.
							if (context != null && xResultInfo.pValue != null) showInfoDialog(context, new String(xResultInfo.pValue));
							else if (context != null)
								showInfoDialog(context, "网络异常");
						}
					} else {
						// This is the same fallback as the non-zero code branch, for a reply that
						// carries no code.
						if (context != null && xResultInfo.pValue != null) showInfoDialog(context, new String(xResultInfo.pValue));
						else if (context != null)
							showInfoDialog(context, "网络异常");
					}

				}
			}
		});
	}

	/**
	 * 2.存储单据List
	 */
	public void listDeputizeDocument(final Context context, DeputizeDocumentCondition condition) {
		// List-Condition
		// List-Result

		IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
		// The caller's condition is sent unchanged. The reply is decoded as DeputizeDocumentList.
		imcpModelPresenter.sendMessage(condition, new DeputizeDocumentList(), IMCPCommandCode.REQUEST_LIST___DEPUTIZE_DOC);
		imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
			@Override
			public void onResult(ASN1Type asnObject, short iCmd) {
				// The list request does no result-code check and shows no dialog. Any non-null
				// reply goes to the result listener, and a null reply is dropped silently.
				if (asnObject != null && mOnResultListener != null) mOnResultListener.onResult(asnObject);

			}
		});
	}

	/**
	 * 3.修改存储单据数量
	 */
	public void modifyDeputizeDocument(final Context context, XInt64 iDoc, BigInteger iQuantity) {
		// Modifier
		// Result-Info

		/**
		 * 打包bean
		 */
		DeputizeDocumentModifier modifier = new DeputizeDocumentModifier();
		// The document id goes into the modifier's nested header, not a top-level field. The
		// quantity sits beside the header.
		modifier.header.iDoc = iDoc;
		modifier.iQuantity = iQuantity;

		IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
		// Reply handling is identical to the creation request; only the bean and command code
		// differ.
		imcpModelPresenter.sendMessage(modifier, new XResultInfo(), IMCPCommandCode.REQUEST_MODIFY_DEPUTIZE_DOC);
		imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
			@Override
			public void onResult(ASN1Type asnObject, short iCmd) {
				if (asnObject != null && asnObject != null) {
					XResultInfo xResultInfo = (XResultInfo) asnObject;
					if (xResultInfo.iCode != null) {
						if (xResultInfo.iCode.intValue() == 0) {// 成功
							if (mOnSucceedListener != null) mOnSucceedListener.onResult(true);
							if (mOnResultListener != null) mOnResultListener.onResult(asnObject);
						} else {
							if (context != null && xResultInfo.pValue != null) showInfoDialog(context, new String(xResultInfo.pValue));
							else if (context != null)
								showInfoDialog(context, "网络异常");
						}
					} else {
						if (context != null && xResultInfo.pValue != null) showInfoDialog(context, new String(xResultInfo.pValue));
						else if (context != null)
							showInfoDialog(context, "网络异常");
					}

				}
			}
		});
	}

	/**
	 * 4.退单服务
	 */
	public void deputizeDocument(final Context context, XInt64 iDoc, short iCommandCode) {
		// Hdr
		// Result-Info

		/**
		 * 打包bean
		 */
		InitializeDocumentHdr document = new InitializeDocumentHdr();
		// Only the document id is set on the header bean.
		document.iDoc = iDoc;

		IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
		// Unlike the other requests, the command code comes from the caller, so this one header
		// bean can drive whichever document operation the caller names.
		imcpModelPresenter.sendMessage(document, new XResultInfo(), iCommandCode);
		imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
			@Override
			public void onResult(ASN1Type asnObject, short iCmd) {
				if (asnObject != null && asnObject != null) {
					XResultInfo xResultInfo = (XResultInfo) asnObject;
					if (xResultInfo.iCode != null) {
						if (xResultInfo.iCode.intValue() == 0) {// 成功
							if (mOnSucceedListener != null) mOnSucceedListener.onResult(true);
							if (mOnResultListener != null) mOnResultListener.onResult(asnObject);
						} else {
							if (context != null && xResultInfo.pValue != null) showInfoDialog(context, new String(xResultInfo.pValue));
							else if (context != null)
								showInfoDialog(context, "网络异常");
						}
					} else {
						if (context != null && xResultInfo.pValue != null) showInfoDialog(context, new String(xResultInfo.pValue));
						else if (context != null)
							showInfoDialog(context, "网络异常");
					}

				}
			}
		});
	}

	/**
	 * 5.存储单据List
	 */
	public void listDepositDocument(final Context context, InitializeDocumentCondition condition) {
		// List-Condition
		// List-Result

		IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
		// The deposit list uses InitializeDocumentCondition as its filter and decodes into
		// DepositDocumentList. It forwards replies the same way as the deputize list.
		imcpModelPresenter.sendMessage(condition, new DepositDocumentList(), IMCPCommandCode.REQUEST_LIST___DPT_DOC);
		imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
			@Override
			public void onResult(ASN1Type asnObject, short iCmd) {
				if (asnObject != null && mOnResultListener != null) mOnResultListener.onResult(asnObject);

			}
		});
	}

	/**
	 * 6.创建存储单据
	 */
	public void createDepositDocument(final Context context, BigInteger iUser) {
		// Creation
		// Result-Info

		/**
		 * 打包bean
		 */
		InitializeDocumentCreation creation = new InitializeDocumentCreation();
		creation.iBrand = UserIdUtils.getInstance().getBrandId(context);
		creation.iUser = iUser;

		IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
		// This request differs from createDeputizeDocument only in the command code it sends.
		imcpModelPresenter.sendMessage(creation, new XResultInfo(), IMCPCommandCode.REQUEST_CREATE_DPT_DOC);
		imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
			@Override
			public void onResult(ASN1Type asnObject, short iCmd) {
				if (asnObject != null && asnObject != null) {
					XResultInfo xResultInfo = (XResultInfo) asnObject;
					if (xResultInfo.iCode != null) {
						if (xResultInfo.iCode.intValue() == 0) {// 成功
							if (mOnSucceedListener != null) mOnSucceedListener.onResult(true);
							if (mOnResultListener != null) mOnResultListener.onResult(asnObject);
						} else {
							if (context != null && xResultInfo.pValue != null) showInfoDialog(context, new String(xResultInfo.pValue));
							else if (context != null)
								showInfoDialog(context, "网络异常");
						}
					} else {
						if (context != null && xResultInfo.pValue != null) showInfoDialog(context, new String(xResultInfo.pValue));
						else if (context != null)
							showInfoDialog(context, "网络异常");
					}

				}
			}
		});
	}

	/**
	 * 7.存储单据服务
	 */
	public void depositDocument(final Context context, XInt64 iDoc, short iCommandCode) {
		// Hdr
		// Result-Info

		/**
		 * 打包bean
		 */
		InitializeDocumentHdr document = new InitializeDocumentHdr();
		document.iDoc = iDoc;

		IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
		// The body matches deputizeDocument; the caller's command code alone decides the
		// operation.
		imcpModelPresenter.sendMessage(document, new XResultInfo(), iCommandCode);
		imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
			@Override
			public void onResult(ASN1Type asnObject, short iCmd) {
				if (asnObject != null && asnObject != null) {
					XResultInfo xResultInfo = (XResultInfo) asnObject;
					if (xResultInfo.iCode != null) {
						if (xResultInfo.iCode.intValue() == 0) {// 成功
							if (mOnSucceedListener != null) mOnSucceedListener.onResult(true);
							if (mOnResultListener != null) mOnResultListener.onResult(asnObject);
						} else {
							if (context != null && xResultInfo.pValue != null) showInfoDialog(context, new String(xResultInfo.pValue));
							else if (context != null)
								showInfoDialog(context, "网络异常");
						}
					} else {
						if (context != null && xResultInfo.pValue != null) showInfoDialog(context, new String(xResultInfo.pValue));
						else if (context != null)
							showInfoDialog(context, "网络异常");
					}

				}
			}
		});
	}

	/**
	 * 8.商品存储
	 */
	public void modifyDepositCatalogue(final Context context, XInt64 iDoc, BigInteger iMdse, BigInteger iQuantity) {
		// Catalogue
		// Result-Info

		/**
		 * 打包bean
		 */
		DepositCatalogue cat = new DepositCatalogue();
		// A catalogue line is keyed by document and merchandise id in its header, with the
		// quantity as a top-level field.
		cat.header.iDoc = iDoc;
		cat.header.iMdse = iMdse;
		cat.iQuantity = iQuantity;

		IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
		imcpModelPresenter.sendMessage(cat, new XResultInfo(), IMCPCommandCode.REQUEST_MODIFY_DPT_CAT);
		imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
			@Override
			public void onResult(ASN1Type asnObject, short iCmd) {
				if (asnObject != null && asnObject != null) {
					XResultInfo xResultInfo = (XResultInfo) asnObject;
					if (xResultInfo.iCode != null) {
						if (xResultInfo.iCode.intValue() == 0) {// 成功
							if (mOnSucceedListener != null) mOnSucceedListener.onResult(true);
							if (mOnResultListener != null) mOnResultListener.onResult(asnObject);
						} else {
							if (context != null && xResultInfo.pValue != null) showInfoDialog(context, new String(xResultInfo.pValue));
							else if (context != null)
								showInfoDialog(context, "网络异常");
						}
					} else {
						if (context != null && xResultInfo.pValue != null) showInfoDialog(context, new String(xResultInfo.pValue));
						else if (context != null)
							showInfoDialog(context, "网络异常");
					}

				}
			}
		});
	}

	/**
	 * 9.存储商品明细List
	 */
	public void listDepositCatalogueExt(final Context context, XInt64 iDoc, int offSet, int maxRow) {
		// List-Condition
		// List-Result

		/**
		 * 打包bean
		 */
		DepositCatalogueCondition condition = new DepositCatalogueCondition();
		// piDoc limits the listing to the lines of one document.
		condition.piDoc = iDoc;
		// The paging window comes from IMCPHelper.makeDBRowLimit, built from the caller's offSet
		// and maxRow.
		condition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);

		IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
		// Replies are decoded into DepositCatalogueExtList and forwarded without a code check,
		// like the other list requests.
		imcpModelPresenter.sendMessage(condition, new DepositCatalogueExtList(), IMCPCommandCode.REQUEST_LIST___DPT_CAT_EXT);
		imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
			@Override
			public void onResult(ASN1Type asnObject, short iCmd) {
				if (asnObject != null && mOnResultListener != null) mOnResultListener.onResult(asnObject);

			}
		});
	}

	/**
	 * Set this before sending a request, because replies arrive later through the shared field.
	 * Setting it again replaces the earlier listener.
	 */
	public void setOnResultListener(OnResultListener onResultListener) {
		this.mOnResultListener = onResultListener;
	}

	public void setOnSucceedListener(OnSucceedListener onSucceedListener) {
		this.mOnSucceedListener = onSucceedListener;
	}

	/**
	 * Despite its name, the parameter carries a success flag; the code in this class passes only
	 * true.
	 */
	public interface OnSucceedListener {
		void onResult(Boolean asnObject);
	}

	/**
	 * Receives the decoded reply of whichever request completed: an XResultInfo for the six
	 * non-list requests, or the list type for the three list requests.
	 */
	public interface OnResultListener {
		void onResult(ASN1Type asnObject);
	}

	/**
	 * Builds an info dialog with a fixed title, the given message and a single confirm button. It
	 * is public, so callers can reuse it for their own messages.
	 */
	public void showInfoDialog(Context context, String info) {
		final MyDialog myDialog = new MyDialog(context);
		myDialog.setDialogTitle("信息提示");
		myDialog.setDialogMessage(info);

		myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
			@Override
			public void onAlonePositiveClick(View v) {
				// The captured final reference lets the button close the very dialog that owns it.
				myDialog.dimiss();

			}
		});

	}
}
