/*
 * Sends order, refund and trade-setting requests to the server and routes the replies back to the
 * caller. Each request method builds an ASN.1 request object and passes it to a fresh
 * IMCPModelPresenter, together with an empty response object and a command code, then registers a
 * callback. Query methods forward any non-null response to the shared OnResultListener field.
 * Action methods cast the response to XResultInfo, where an iCode of 0 means success: they notify
 * the OnSucceedListener field, some also notify the result listener, and on failure they show the
 * server message or a fixed network-error text through showInfoDialog. Because callbacks read the
 * two listener fields only when a response arrives, callers set the listeners before sending, and
 * removeMdseDocument and rollbackDefrayedMdseDocument first ask for confirmation in a MyDialog.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.inventory.MdseDepositExtList;
import com.eltezo.asn.payment.TradePayment;
import com.eltezo.asn.payment.TradePaymentList;
import com.eltezo.asn.payment.TradePaymentPrepaid;
import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseCatalogueQuantityList;
import com.eltezo.asn.trade.MdseDocumentBatchPreparation;
import com.eltezo.asn.trade.MdseDocumentCleaner;
import com.eltezo.asn.trade.MdseDocumentCondition;
import com.eltezo.asn.trade.MdseDocumentCreation;
import com.eltezo.asn.trade.MdseDocumentDptTest;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.eltezo.asn.trade.MdseDocumentHdr;
import com.eltezo.asn.trade.MdseDocumentList;
import com.eltezo.asn.trade.MdseDocumentLocation;
import com.eltezo.asn.trade.MdseDocumentPreparation;
import com.eltezo.asn.trade.MdseDocumentRemark;
import com.eltezo.asn.trade.MdseQuantityList;
import com.eltezo.asn.trade.MdseTradeSettingCondition;
import com.eltezo.asn.trade.MdseTradeSettingList;
import com.eltezo.asn.trade.MdseTradeSettingType;
import com.eltezo.asn.trade.RefDocumentCreation;
import com.eltezo.asn.trade.RefundDocumentCondition;
import com.eltezo.asn.trade.RefundDocumentExtList;
import com.eltezo.asn.trade.RefundDocumentRemark;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.gracing.utils.StringUtils;
import com.melvazo.client.mvp.IMCPModelPresenter;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;

/**
 * One instance holds one result listener and one succeed listener, and every request it sends
 * shares them. A later setter call therefore also changes who receives responses that are still
 * pending from earlier calls.
 */
public class BusinessTradeUtils {

	/**
	 * Receives raw response objects. For query methods this is the list type they passed to
	 * sendMessage; for createRefDocument, createMdseDocument, readdrMdseDocument,
	 * remarkMdseDocument, the refund actions and both prepare methods it is the XResultInfo on
	 * success. While null, those responses go nowhere.
	 */
	private OnResultListener mOnResultListener;
	/**
	 * Receives true when an action's iCode is 0. Among the shown methods, only defrayMdseDocument
	 * also reports false on failure; the others stay silent here when the request fails.
	 */
	private OnSucceedListener mOnSucceedListener;

	// 未被调用，仅引用各接口方法
	private void method(){
		listMdseDocumentExt(null, null);
		listMdseDocument(null, null);
		listMdseCatalogueExt(null, null, (short) 0);
		listFreeCatExt(null, null);
		defrayMdseDocument(null, null);
		removeMdseDocument(null, null);
		rollbackDefrayedMdseDocument(null, null, 0);
		expressMdseDocument(null, null);
		testMdseDocumentDeposit(null, null, null);
		redirectMdseDocument(null, null);
		balanceMdseCatalogue(null, null, null, (short) 0);
		createRefDocument(null, null);
		createMdseDocument(null, null);
		remarkMdseDocument(null, null, null);
		listRefundDocumentExt(null, null);
		refuseRefundDocument(null, null, null);
		submitRefundDocument(null, null);
		defrayRefundDocument(null, null);
		listTradeSetting(null, null, 0);
	}
	/*
	 * 
	 * 表示查询订单扩展请求(3368)
	 */
	public void listMdseDocumentExt(Context context, MdseDocumentCondition condition) {
		// A new presenter is created per call, so overlapping requests each keep their own
		// callback. The callback is attached after sendMessage and reads mOnResultListener only at
		// response time, not at call time.
		IMCPModelPresenter model = new IMCPModelPresenter();
		// The empty MdseDocumentExtList is the object handed in to receive the reply, and the
		// command code selects the server operation; the condition is sent exactly as the caller
		// built it.
		model.sendMessage(condition, new MdseDocumentExtList(), IMCPCommandCode.REQUEST_LIST___MDSE_DOC_EXT);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				// A null response is dropped: neither listener is told, so a caller waiting on
				// this query gets no callback at all.
				if (null != rst) {
				
					if (null != mOnResultListener) {
						mOnResultListener.onResult(rst);
					}
				}
			}
		});
	}

	/*
	 * 
	 * 表示查询订单请求(3367)
	 */
	public void listMdseDocument(Context context, MdseDocumentCondition condition) {

		IMCPModelPresenter model = new IMCPModelPresenter();
		// Follows the same flow as listMdseDocumentExt, but receives the plain MdseDocumentList
		// type under its own command code.
		model.sendMessage(condition, new MdseDocumentList(), IMCPCommandCode.REQUEST_LIST___MDSE_DOC);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					if (null != mOnResultListener) {
						mOnResultListener.onResult(rst);
					}
				}
			}
		});
	}
	
	
	
	/*
	 * 表示查询订单商品请求，命令码由调用方传入
	 */
	public void listMdseCatalogueExt(Context context, MdseCatalogueCondition condition, short iCmd) {
		IMCPModelPresenter model = new IMCPModelPresenter();
		// The caller's iCmd selects the operation. The callback parameter of the same name shadows
		// it and carries the code reported back, which this method never checks.
		model.sendMessage(condition, new MdseCatalogueExtList(), iCmd);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					if (null != mOnResultListener) {
						mOnResultListener.onResult(rst);
					}
				}
			}
		});
	}

	/*
	 * 表示查询订单商品请求(3404)
	 * 
	 * 根据订单id查询商品列表
	 */
	public void listFreeCatExt(Context context, XInt64 iDoc) {
		// Only piDoc is filled in, so the other filter fields of the condition keep their defaults
		// and the lookup is by document id alone.
		MdseCatalogueCondition condition = new MdseCatalogueCondition();
		condition.piDoc = iDoc;
		// 请求商品列表
		IMCPModelPresenter model = new IMCPModelPresenter();
		model.sendMessage(condition, new MdseCatalogueExtList(), IMCPCommandCode.REQUEST_LIST___FREE_CAT_EXT);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					if (null != mOnResultListener) {
						mOnResultListener.onResult(rst);
					}
				}
			}
		});
	}
	
	/*
	 * 表示预备单据请求(3355)
	 */
	public void prepareMdseDocument(final Context context, XInt64 iDoc, Long iCoupon) {
		MdseDocumentPreparation preparation = new MdseDocumentPreparation();
		preparation.iDoc = iDoc;
		// The coupon is sent only when StringUtils.isObjectEmpty does not report it empty and it
		// is above -1. For example, iCoupon = -1 leaves piCoupon unset, while 0 or 7 is converted
		// through IMCPHelper.Numeric into an XInt64 and sent.
		if (!StringUtils.isObjectEmpty(iCoupon)) {
			if (iCoupon > -1l) {
				preparation.piCoupon = IMCPHelper.Numeric.valueOf(iCoupon.longValue()).toXInt64();
			}
		}
		IMCPModelPresenter model = new IMCPModelPresenter();
		model.sendMessage(preparation, new XResultInfo(), IMCPCommandCode.REQUEST_PREPARE_MDSE_DOC);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					// The cast relies on the response being the XResultInfo passed to sendMessage;
					// a response of any other type would throw ClassCastException here.
					XResultInfo resultInfo = (XResultInfo) rst;
					// A missing iCode is handled like a non-zero one: both paths show pValue, or
					// the fixed network-error text, and neither listener is called.
					if (null != resultInfo.iCode) {
						// On success the succeed listener is notified first, then the same
						// XResultInfo goes to the result listener, so a caller that uses both sees
						// them in that order.
						if (0 == resultInfo.iCode.intValue()) {
							if (null != mOnSucceedListener) {
								mOnSucceedListener.onResult(true);
							}
							if (null != mOnResultListener) {
								mOnResultListener.onResult(resultInfo);
							}
						} else {
							// pValue holds the server's message bytes, decoded with the platform
							// default charset. When pValue is null or context is null,
							// showInfoDialog is called with the fixed text instead.
							if (context != null && null != resultInfo.pValue) {
								showInfoDialog(context, new String(resultInfo.pValue));
							} else {
								showInfoDialog(context, "网络异常");
							}
						}
					} else {
						if (context != null && null != resultInfo.pValue) {
							showInfoDialog(context,new String(resultInfo.pValue));
						} else {
							showInfoDialog(context, "网络异常");
						}
					}
				}
			}
		});
	}
	
	/*
	 * 表示批量预备单据请求(3433)
	 */
	public void prepareMdseDocument(final Context context, XInt64List iDocList) {
		MdseDocumentBatchPreparation preparation = new MdseDocumentBatchPreparation();
		// Every id in iDocList is copied into lstDoc, so the whole batch goes out as one request
		// under its own command code.
		preparation.lstDoc.addAll(iDocList);
		IMCPModelPresenter model = new IMCPModelPresenter();
		model.sendMessage(preparation, new XResultInfo(), IMCPCommandCode.REQUEST_PREPARE_MDSE_DOC_LIST);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					XResultInfo resultInfo = (XResultInfo) rst;
					if (null != resultInfo.iCode) {
						// The callback reads a single iCode for the entire batch; there is no
						// per-document outcome to inspect.
						if (0 == resultInfo.iCode.intValue()) {
							if (null != mOnSucceedListener) {
								mOnSucceedListener.onResult(true);
							}
							if (null != mOnResultListener) {
								mOnResultListener.onResult(resultInfo);
							}
						} else {
							if (context != null && null != resultInfo.pValue) {
								showInfoDialog(context, new String(resultInfo.pValue));
							} else {
								showInfoDialog(context, "网络异常");
							}
						}
					} else {
						if (context != null && null != resultInfo.pValue) {
							showInfoDialog(context,new String(resultInfo.pValue));
						} else {
							showInfoDialog(context, "网络异常");
						}
					}
				}
			}
		});
	}

	// 付款Payment
	/*
	 * 表示预付定金请求(3356)
	 */
	public void prepayMdseDocument(final Context context, XInt64 iDoc, XInt64 money) {
		// The prepayment carries the caller's amount, a bonus fixed at 0 and an iTunnel value of
		// 1. iTunnel is written in place rather than assigned, so it must already exist on a new
		// TradePaymentPrepaid.
		TradePaymentPrepaid preparePrepaid = new TradePaymentPrepaid();
		preparePrepaid.iDoc = iDoc;
		preparePrepaid.iBonus = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		preparePrepaid.iMoney = money;
		preparePrepaid.iTunnel.value = 1;
		IMCPModelPresenter model = new IMCPModelPresenter();
		model.sendMessage(preparePrepaid, new XResultInfo(), IMCPCommandCode.REQUEST_PREPAY_MDSE_DOC);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					XResultInfo resultInfo = (XResultInfo) rst;
					if (null != resultInfo.iCode) {
						// Success notifies only the succeed listener; the result listener never
						// sees a prepayment response.
						if (0 == resultInfo.iCode.intValue()) {
							if (null != mOnSucceedListener) {
								mOnSucceedListener.onResult(true);
							}
						} else {
							if (context != null && null != resultInfo.pValue) {
								showInfoDialog(context, new String(resultInfo.pValue));
							} else {
								showInfoDialog(context, "网络异常");
							}
						}
					} else {
						if (context != null && null != resultInfo.pValue) {
							showInfoDialog(context,new String(resultInfo.pValue));
						} else {
							showInfoDialog(context, "网络异常");
						}
					}
				}
			}
		});
	}
	
	/*
	 * 表示支付全款请求(3357)
	 */
	public void defrayMdseDocument(final Context context, XInt64 iDoc) {
		// Full payment reuses the remark request type with an empty remark, so only iDoc carries
		// information.
		MdseDocumentRemark preparePrepaid = new MdseDocumentRemark();
		preparePrepaid.iDoc = iDoc;
		preparePrepaid.strRemark = "".getBytes();
		IMCPModelPresenter model = new IMCPModelPresenter();
		model.sendMessage(preparePrepaid, new XResultInfo(), IMCPCommandCode.REQUEST_DEFRAY_MDSE_DOC);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					XResultInfo resultInfo = (XResultInfo) rst;
					if (null != resultInfo.iCode) {
						// Success reports true to the succeed listener only, without passing the
						// XResultInfo on.
						if (0 == resultInfo.iCode.intValue()) {
							if (null != mOnSucceedListener) {
								mOnSucceedListener.onResult(true);
							}
						} else {
							if (context != null && null != resultInfo.pValue) {
								showInfoDialog(context, new String(resultInfo.pValue));
							} else {
								showInfoDialog(context, "网络异常");
							}

							// Unlike the other actions, failure also reports false after the
							// dialog is raised, so callers of this method hear about both
							// outcomes.
							if (null != mOnSucceedListener) {
								mOnSucceedListener.onResult(false);
							}
						}
					} else {
						if (context != null && null != resultInfo.pValue) {
							showInfoDialog(context,new String(resultInfo.pValue));
						} else {
							showInfoDialog(context, "网络异常");
						}
						// A missing iCode gets the same treatment as a failure code: a message
						// first, then false.
						if (null != mOnSucceedListener) {
							mOnSucceedListener.onResult(false);
						}
					}
				}
			}
		});
	}

	/*
	 * 表示删除订单请求(3353)
	 */
	public void removeMdseDocument(final Context context, final XInt64 iDoc) {
		// Nothing is sent until the positive button is pressed. The negative button only closes
		// the dialog, and in that case no listener is called.
		final MyDialog myDialog = new MyDialog(context);
		// 自定义dialog
		myDialog.setDialogTitle("删除订单");
		myDialog.setDialogMessage("是否删除此订单？");
		myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
			@Override
			public void onNegativeClick(View v) {
				myDialog.dimiss();
			}
		});
		myDialog.setOnPositiveListener("删除", new MyDialog.OnPositiveListener() {
			@Override
			public void onPositiveClick(View v) {
				// The dialog is closed before the request goes out, so a failure reported later
				// shows up in a separate dialog from showInfoDialog.
				myDialog.dimiss();
				// --------删除订单order----------
				final MdseDocumentCleaner preparePrepaid = new MdseDocumentCleaner();
				// iDoc and context are final so the click handler and the nested response callback
				// can capture them.
				preparePrepaid.iDoc = iDoc;
				IMCPModelPresenter model = new IMCPModelPresenter();
				// The deletion request contains the document id only.
				model.sendMessage(preparePrepaid, new XResultInfo(), IMCPCommandCode.REQUEST_REMOVE_MDSE_DOC);
				model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

					@Override
					public void onResult(ASN1Type rst, short iCmd) {
						if (null != rst) {
							XResultInfo resultInfo = (XResultInfo) rst;
							if (null != resultInfo.iCode) {
								// Success reports true to the succeed listener only; the result
								// listener is not called for deletions.
								if (0 == resultInfo.iCode.intValue()) {
									if (null != mOnSucceedListener) {
										mOnSucceedListener.onResult(true);
									}
								} else {
									if (context != null && null != resultInfo.pValue) {
										showInfoDialog(context, new String(resultInfo.pValue));
									} else {
										showInfoDialog(context, "网络异常");
									}
								}
							} else {
								if (context != null && null != resultInfo.pValue) {
									showInfoDialog(context,new String(resultInfo.pValue));
								} else {
									showInfoDialog(context, "网络异常");
								}
							}
						}
					}
				});
			}
		});
	}

	/*
	 * 表示驳回订单请求(3362/3363/3364/3365)
	 */
	public void rollbackDefrayedMdseDocument(final Context context, final XInt64 iDoc, final int iStatus) {
		// Confirmation comes first; the rollback request is built and sent only inside the
		// positive-button handler.
		final MyDialog myDialog = new MyDialog(context);
		// 自定义dialog
		myDialog.setDialogTitle("驳回");
		myDialog.setDialogMessage("是否驳回此订单？");
		myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
			@Override
			public void onNegativeClick(View v) {
				myDialog.dimiss();
			}
		});
		myDialog.setOnPositiveListener("驳回", new MyDialog.OnPositiveListener() {
			@Override
			public void onPositiveClick(View v) {
				myDialog.dimiss();
				// Every rollback variant sends the same shape: the document id plus an empty
				// remark.
				final MdseDocumentRemark preparePrepaid = new MdseDocumentRemark();
				preparePrepaid.iDoc = iDoc;
				preparePrepaid.strRemark = "".getBytes();

				// iStatus selects the command: 2 sends ROLLBACK_DFRYED, 4 ROLLBACK_EXPRED, 3
				// ROLLBACK_RDCTED and 5 ROLLBACK_CLOSED. Any other value sends nothing, and no
				// callback follows even though a listener is attached below.
				IMCPModelPresenter model = new IMCPModelPresenter();
				// 根据不同的状态发送不同的命令码
				if (2 == iStatus) {
					model.sendMessage(preparePrepaid, new XResultInfo(), IMCPCommandCode.REQUEST_ROLLBACK_DFRYED_DOC);
				} else if (4 == iStatus) {
					model.sendMessage(preparePrepaid, new XResultInfo(), IMCPCommandCode.REQUEST_ROLLBACK_EXPRED_DOC);
				} else if (3 == iStatus) {
					model.sendMessage(preparePrepaid, new XResultInfo(), IMCPCommandCode.REQUEST_ROLLBACK_RDCTED_DOC);
				} else if (5 == iStatus) {
					model.sendMessage(preparePrepaid, new XResultInfo(), IMCPCommandCode.REQUEST_ROLLBACK_CLOSED_DOC);
				}

				model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
					@Override
					public void onResult(ASN1Type rst, short iCmd) {
						if (null != rst) {
							XResultInfo resultInfo = (XResultInfo) rst;
							if (null != resultInfo.iCode) {
								// Success reports only to the succeed listener, in the same way as
								// the other header-only actions.
								if (0 == resultInfo.iCode.intValue()) {
									if (null != mOnSucceedListener) {
										mOnSucceedListener.onResult(true);
									}

								} else {
									if (context != null && null != resultInfo.pValue) {
										showInfoDialog(context, new String(resultInfo.pValue));
									} else {
										showInfoDialog(context, "网络异常");
									}
								}
							} else {
								if (context != null && null != resultInfo.pValue) {
									showInfoDialog(context,new String(resultInfo.pValue));
								} else {
									showInfoDialog(context, "网络异常");
								}
							}
						}
					}
				});
			}
		});
	}
	
	/*
	 * 表示驳回订单请求(3362/3363/3364/3365) 个人，不弹确认框
	 */
	public void rollbackDocPersonal(final Context context, XInt64 iDoc, final int iStatus) {

		// Uses the same status-to-command mapping as rollbackDefrayedMdseDocument, but without the
		// confirmation dialog, so the request leaves as soon as the method is called.
		final MdseDocumentRemark preparePrepaid = new MdseDocumentRemark();
		preparePrepaid.iDoc = iDoc;
		preparePrepaid.strRemark = "".getBytes();

		IMCPModelPresenter model = new IMCPModelPresenter();
		// 根据不同的状态发送不同的命令码
		if (2 == iStatus) {
			model.sendMessage(preparePrepaid, new XResultInfo(), IMCPCommandCode.REQUEST_ROLLBACK_DFRYED_DOC);
		} else if (4 == iStatus) {
			model.sendMessage(preparePrepaid, new XResultInfo(), IMCPCommandCode.REQUEST_ROLLBACK_EXPRED_DOC);
		} else if (3 == iStatus) {
			model.sendMessage(preparePrepaid, new XResultInfo(), IMCPCommandCode.REQUEST_ROLLBACK_RDCTED_DOC);
		} else if (5 == iStatus) {
			model.sendMessage(preparePrepaid, new XResultInfo(), IMCPCommandCode.REQUEST_ROLLBACK_CLOSED_DOC);
		}

		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					XResultInfo resultInfo = (XResultInfo) rst;
					if (null != resultInfo.iCode) {
						if (0 == resultInfo.iCode.intValue()) {
							if (null != mOnSucceedListener) {
								mOnSucceedListener.onResult(true);
							}

						} else {
							if (context != null && null != resultInfo.pValue) {
								showInfoDialog(context, new String(resultInfo.pValue));
							} else {
								showInfoDialog(context, "网络异常");
							}
						}
					} else {
						if (context != null && null != resultInfo.pValue) {
							showInfoDialog(context,new String(resultInfo.pValue));
						} else {
							showInfoDialog(context, "网络异常");
						}
					}
				}
			}
		});
	}

	/*
	 * 表示设置订单已发货请求(3359 0x0D1F)
	 */
	public void expressMdseDocument(final Context context, XInt64 iDoc) {
		// Only the document id is set on the header object before the express command is sent.
		MdseDocumentHdr preparePrepaid = new MdseDocumentHdr();
		preparePrepaid.iDoc = iDoc;
		IMCPModelPresenter model = new IMCPModelPresenter();
		model.sendMessage(preparePrepaid, new XResultInfo(), IMCPCommandCode.REQUEST_EXPRESS_MDSE_DOC);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					XResultInfo resultInfo = (XResultInfo) rst;
					if (null != resultInfo.iCode) {
						// Success notifies only the succeed listener; failures show a dialog and
						// notify nobody.
						if (0 == resultInfo.iCode.intValue()) {
							if (null != mOnSucceedListener) {
								mOnSucceedListener.onResult(true);
							}
						} else {
							if (context != null && null != resultInfo.pValue) {
								showInfoDialog(context, new String(resultInfo.pValue));
							} else {
								showInfoDialog(context, "网络异常");
							}
						}
					} else {
						if (context != null && null != resultInfo.pValue) {
							showInfoDialog(context,new String(resultInfo.pValue));
						} else {
							showInfoDialog(context, "网络异常");
						}
					}
				}
			}
		});
	}

	/*
	 * 表示测试押金请求(3366)
	 */
	public void testMdseDocumentDeposit(Context context, XInt64 iDoc, BigInteger iVender) {

		// The deposit test sends the document id and the vendor as a BigInteger. The
		// MdseDepositExtList reply is forwarded unchanged to the result listener, without any
		// iCode check.
		MdseDocumentDptTest preparePrepaid = new MdseDocumentDptTest();
		preparePrepaid.iDoc = iDoc;
		preparePrepaid.iVender = iVender;
		IMCPModelPresenter model = new IMCPModelPresenter();
		model.sendMessage(preparePrepaid, new MdseDepositExtList(), IMCPCommandCode.REQUEST_TEST___MDSE_DOC_DPT);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					if (null != mOnResultListener) {
						mOnResultListener.onResult(rst);
					}
				}
			}
		});
	}

	/*
	 * 表示设置订单转抵金券请求(3360)
	 */
	public void redirectMdseDocument(final Context context, XInt64 iDoc) {
		// Sends the same header-only request as expressMdseDocument and differs only in the
		// command code; the result handling is identical.
		MdseDocumentHdr preparePrepaid = new MdseDocumentHdr();
		preparePrepaid.iDoc = iDoc;
		IMCPModelPresenter model = new IMCPModelPresenter();
		model.sendMessage(preparePrepaid, new XResultInfo(), IMCPCommandCode.REQUEST_REDIRECT_MDSE_DOC);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					XResultInfo resultInfo = (XResultInfo) rst;
					if (null != resultInfo.iCode) {
						if (0 == resultInfo.iCode.intValue()) {
							if (null != mOnSucceedListener) {
								mOnSucceedListener.onResult(true);
							}
						} else {
							if (context != null && null != resultInfo.pValue) {
								showInfoDialog(context, new String(resultInfo.pValue));
							} else {
								showInfoDialog(context, "网络异常");
							}
						}
					} else {
						if (context != null && null != resultInfo.pValue) {
							showInfoDialog(context,new String(resultInfo.pValue));
						} else {
							showInfoDialog(context, "网络异常");
						}
					}
				}
			}
		});
	}

	/*
	 * 表示结算商品请求(命令码由调用方传入)
	 */
	public void balanceMdseCatalogue(final Context context, XInt64 iDoc, MdseQuantityList lstMerchandise,
			final short iCommandCode) {

		// Wraps the caller's quantities in a MdseCatalogueQuantityList for the given document.
		// piAutoClean is set to true, as XBooleanValue(1), on every balance request.
		MdseCatalogueQuantityList quantityList = new MdseCatalogueQuantityList();
		quantityList.iDoc = iDoc;
		quantityList.piAutoClean = new XBooleanValue(1);
		// The caller's quantity entries are copied into lstMerchandise, so later changes to the
		// caller's list do not alter this request.
		quantityList.lstMerchandise.addAll(lstMerchandise);
		IMCPModelPresenter model = new IMCPModelPresenter();

		// iCommandCode is passed through unchecked, so the caller decides which balance operation
		// the server performs.
		model.sendMessage(quantityList, new XResultInfo(), iCommandCode);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					XResultInfo resultInfo = (XResultInfo) rst;
					if (null != resultInfo.iCode) {
						if (0 == resultInfo.iCode.intValue()) {
							if (null != mOnSucceedListener) {
								mOnSucceedListener.onResult(true);
							}
						} else {
							if (context != null && null != resultInfo.pValue) {
								showInfoDialog(context, new String(resultInfo.pValue));
							} else {
								showInfoDialog(context, "网络异常");
							}
						}
					} else {
						if (context != null && null != resultInfo.pValue) {
							showInfoDialog(context,new String(resultInfo.pValue));
						} else {
							showInfoDialog(context, "网络异常");
						}
					}
				}
			}
		});
	}
	/***************
	 * 创建RefDocument请求(3352 0x0D18)
	 * 
	 * @param creation
	 *       RefDocumentCreation 
	 */
	public void createRefDocument(final Context context, RefDocumentCreation creation) {
		// The caller builds the whole RefDocumentCreation; this method only sends it and handles
		// the XResultInfo.
		IMCPModelPresenter model = new IMCPModelPresenter();
		model.sendMessage(creation, new XResultInfo(), IMCPCommandCode.REQUEST_CREATE_REF__DOC);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					XResultInfo resultInfo = (XResultInfo) rst;
					if (null != resultInfo.iCode) {
						if (0 == resultInfo.iCode.intValue()) {
							if (null != mOnSucceedListener) {
								mOnSucceedListener.onResult(true);
							}
							// On success rst, the same XResultInfo, is also passed on, after the
							// succeed listener has been notified, so callers can inspect it.
							if (null != mOnResultListener) {
								mOnResultListener.onResult(rst);
							}
						} else {
							if (context != null && null != resultInfo.pValue) {
								showInfoDialog(context, new String(resultInfo.pValue));
							} else {
								showInfoDialog(context, "网络异常");
							}
						}
					} else {
						if (context != null && null != resultInfo.pValue) {
							showInfoDialog(context,new String(resultInfo.pValue));
						} else {
							showInfoDialog(context, "网络异常");
						}
					}
				}
			}
		});
	}
	/***************
	 * 保存/创建订单请求(3351 0x0D17)保存和生成订单
	 */
	public void createMdseDocument(final Context context, MdseDocumentCreation creation) {
		// Both saving and creating an order go through this one command; whatever distinguishes
		// the two must already be set in creation by the caller.
		IMCPModelPresenter model = new IMCPModelPresenter();
		model.sendMessage(creation, new XResultInfo(), IMCPCommandCode.REQUEST_CREATE_MDSE_DOC);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					XResultInfo resultInfo = (XResultInfo) rst;
					if (null != resultInfo.iCode) {
						if (0 == resultInfo.iCode.intValue()) {
							if (null != mOnSucceedListener) {
								mOnSucceedListener.onResult(true);
							}
							// As in createRefDocument, success notifies the succeed listener and
							// then forwards the XResultInfo.
							if (null != mOnResultListener) {
								mOnResultListener.onResult(rst);
							}
						} else {
							if (context != null && null != resultInfo.pValue) {
								showInfoDialog(context, new String(resultInfo.pValue));
							} else {
								showInfoDialog(context, "网络异常");
							}
						}
					} else {
						if (context != null && null != resultInfo.pValue) {
							showInfoDialog(context,new String(resultInfo.pValue));
						} else {
							showInfoDialog(context, "网络异常");
						}
					}
				}
			}
		});
	}

	/***************
	 * 提交收货地址请求(3354 0x0D1A)
	 */
	public void readdrMdseDocument(final Context context, XInt64 iDoc, String contactStr, String mobileStr,
			String locationStr) {

		// All three strings are turned into bytes with the default charset, and a null string
		// throws NullPointerException before anything is sent. location.location is written in
		// place, so MdseDocumentLocation must create it.
		MdseDocumentLocation location = new MdseDocumentLocation();
		location.iDoc = iDoc;
		location.location.strContact = contactStr.getBytes();
		location.location.strMobile = mobileStr.getBytes();
		location.location.strLocation = locationStr.getBytes();
		IMCPModelPresenter model = new IMCPModelPresenter();
		model.sendMessage(location, new XResultInfo(), IMCPCommandCode.REQUEST_READDR_MDSE_DOC);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					XResultInfo resultInfo = (XResultInfo) rst;
					if (null != resultInfo.iCode) {
						if (0 == resultInfo.iCode.intValue()) {
							if (null != mOnSucceedListener) {
								mOnSucceedListener.onResult(true);
							}
							// Success forwards the XResultInfo to the result listener after
							// reporting true.
							if (null != mOnResultListener) {
								mOnResultListener.onResult(rst);
							}
						} else {
							if (context != null && null != resultInfo.pValue) {
								showInfoDialog(context, new String(resultInfo.pValue));
							} else {
								showInfoDialog(context, "网络异常");
							}
						}
					} else {
						if (context != null && null != resultInfo.pValue) {
							showInfoDialog(context,new String(resultInfo.pValue));
						} else {
							showInfoDialog(context, "网络异常");
						}
					}
				}
			}
		});
	}

	/***************
	 * 提交订单备注(3358)
	 */
	public void remarkMdseDocument(final Context context, XInt64 iDoc, String strRemark) {
		MdseDocumentRemark documentRemark = new MdseDocumentRemark();
		documentRemark.iDoc = iDoc;
		// strRemark must be non-null, because getBytes is called on it directly;
		// refuseRefundDocument, by contrast, substitutes an empty remark.
		documentRemark.strRemark = strRemark.getBytes();
		IMCPModelPresenter model = new IMCPModelPresenter();
		model.sendMessage(documentRemark, new XResultInfo(), IMCPCommandCode.REQUEST_REMARK_MDSE_DOC);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					XResultInfo resultInfo = (XResultInfo) rst;
					if (null != resultInfo.iCode) {
						if (0 == resultInfo.iCode.intValue()) {
							if (null != mOnSucceedListener) {
								mOnSucceedListener.onResult(true);
							}
							// Both listeners are called on success, in the same order as the other
							// create and update actions.
							if (null != mOnResultListener) {
								mOnResultListener.onResult(rst);
							}
						} else {
							if (context != null && null != resultInfo.pValue) {
								showInfoDialog(context, new String(resultInfo.pValue));
							} else {
								showInfoDialog(context, "网络异常");
							}
						}
					} else {
						if (context != null && null != resultInfo.pValue) {
							showInfoDialog(context,new String(resultInfo.pValue));
						} else {
							showInfoDialog(context, "网络异常");
						}
					}
				}
			}
		});
	}

	/*************************
	 * 查询订单商品部分退货列表(3427)
	 * 
	 * @param refundDocumentCondition
	 *            RefundDocumentCondition 
	 *            RefundDocumentExtList用来接收请求回来的数据
	 */
	public void listRefundDocumentExt(Context context,  RefundDocumentCondition refundDocumentCondition) {
		IMCPModelPresenter model = new IMCPModelPresenter();
		// The RefundDocumentExtList reply goes straight to the result listener; no iCode check
		// applies to this query.
		model.sendMessage(refundDocumentCondition, new RefundDocumentExtList(), IMCPCommandCode.REQUEST_LIST___RFND_DOC_EXT);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					if (null != mOnResultListener) {
						mOnResultListener.onResult(rst);
					}
				}
			}
		});
	}
	
	/***********************
	 * 订单部分退货退回(3423)时代表取消请求
	 * @param context
	 *            Context
	 *         MdseDocumentRemark
	 */
	public void refuseRefundDocument(final Context context, XInt64 iDoc, String remarkStr) {
		MdseDocumentRemark mdseDocumentRemark = new MdseDocumentRemark();
		mdseDocumentRemark.iDoc = iDoc;
		// TextUtils.isEmpty treats null and "" alike, so both become an empty byte array and the
		// request always carries a remark field.
		if (!TextUtils.isEmpty(remarkStr)) {
			mdseDocumentRemark.strRemark = remarkStr.getBytes();
		} else {
			mdseDocumentRemark.strRemark = "".getBytes();
		}

		IMCPModelPresenter model = new IMCPModelPresenter();
		// The refusal reuses the order remark type, paired with the refund-refuse command code.
		model.sendMessage(mdseDocumentRemark, new XResultInfo(), IMCPCommandCode.REQUEST_REFUSE_RFND_DOC);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					XResultInfo resultInfo = (XResultInfo) rst;
					if (null != resultInfo.iCode) {
						if (0 == resultInfo.iCode.intValue()) {
							if (null != mOnSucceedListener) {
								mOnSucceedListener.onResult(true);
							}
							if (null != mOnResultListener) {
								mOnResultListener.onResult(rst);
							}
						} else {
							if (context != null && null != resultInfo.pValue) {
								showInfoDialog(context, new String(resultInfo.pValue));
							} else {
								showInfoDialog(context, "网络异常");
							}
						}
					} else {
						if (context != null && null != resultInfo.pValue) {
							showInfoDialog(context,new String(resultInfo.pValue));
						} else {
							showInfoDialog(context, "网络异常");
						}
					}
				}
			}
		});
	}

	/*************************
	 * 订单提交(3424)时代表确认请求
	 * 
	 * @param context
	 *            Context
	 *         RefundDocumentRemark
	 */
	public void submitRefundDocument(final Context context, XInt64 iDoc) {
		RefundDocumentRemark refundDocumentRemark = new RefundDocumentRemark();
		refundDocumentRemark.iDoc = iDoc;
		// iRemark is fixed at 0 for submission. defrayRefundDocument sends the same shape, and
		// only the command code tells the two apart.
		refundDocumentRemark.iRemark = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		IMCPModelPresenter model = new IMCPModelPresenter();
		model.sendMessage(refundDocumentRemark, new XResultInfo(), IMCPCommandCode.REQUEST_SUBMIT_RFND_DOC);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					XResultInfo resultInfo = (XResultInfo) rst;
					if (null != resultInfo.iCode) {
						if (0 == resultInfo.iCode.intValue()) {
							if (null != mOnSucceedListener) {
								mOnSucceedListener.onResult(true);
							}
							// On success the XResultInfo is forwarded after true has been
							// reported, as in refuseRefundDocument.
							if (null != mOnResultListener) {
								mOnResultListener.onResult(rst);
							}
						} else {
							if (context != null && null != resultInfo.pValue) {
								showInfoDialog(context, new String(resultInfo.pValue));
							} else {
								showInfoDialog(context, "网络异常");
							}
						}
					} else {
						if (context != null && null != resultInfo.pValue) {
							showInfoDialog(context,new String(resultInfo.pValue));
						} else {
							showInfoDialog(context, "网络异常");
						}
					}
				}
			}
		});
	}

	/*************************
	 * 退款(3425)
	 * 退回款项
	 * @param context
	 *            Context
	 *         RefundDocumentRemark
	 */
	public void defrayRefundDocument(final Context context, XInt64 iDoc) {
		RefundDocumentRemark refundDocumentRemark = new RefundDocumentRemark();
		refundDocumentRemark.iDoc = iDoc;
		// Same fixed iRemark of 0 as submitRefundDocument; the command code selects the refund
		// payment instead of the submission.
		refundDocumentRemark.iRemark = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		IMCPModelPresenter model = new IMCPModelPresenter();
		model.sendMessage(refundDocumentRemark, new XResultInfo(), IMCPCommandCode.REQUEST_DEFRAY_RFND_DOC);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					XResultInfo resultInfo = (XResultInfo) rst;
					if (null != resultInfo.iCode) {
						if (0 == resultInfo.iCode.intValue()) {
							if (null != mOnSucceedListener) {
								mOnSucceedListener.onResult(true);
							}
							// Success reaches both listeners; failures only raise a dialog.
							if (null != mOnResultListener) {
								mOnResultListener.onResult(rst);
							}
						} else {
							if (context != null && null != resultInfo.pValue) {
								showInfoDialog(context, new String(resultInfo.pValue));
							} else {
								showInfoDialog(context, "网络异常");
							}
						}
					} else {
						if (context != null && null != resultInfo.pValue) {
							showInfoDialog(context,new String(resultInfo.pValue));
						} else {
							showInfoDialog(context, "网络异常");
						}
					}
				}
			}
		});
	}

	/*************************
	 * 根据品牌商取交易设置列表请求(3372)
	 * @param context
	 *            context
	 * MdseTradeSettingList用来接收请求回来的数据
	 */
	public void listTradeSetting(Context context, BigInteger iBrand, int iMdseTradeSettingType) {
		MdseTradeSettingCondition tradeSettingCondition = new MdseTradeSettingCondition();
		// The brand id is put into the condition as given, next to the setting type.
		tradeSettingCondition.piBrand = iBrand;
		// 交易设置类型
		tradeSettingCondition.piType = new MdseTradeSettingType();
		tradeSettingCondition.piType.value = iMdseTradeSettingType;
		IMCPModelPresenter model = new IMCPModelPresenter();
		// The MdseTradeSettingList reply is forwarded to the result listener without any status
		// check.
		model.sendMessage(tradeSettingCondition, new MdseTradeSettingList(), IMCPCommandCode.REQUEST_LIST_MDSE_TRADE_SETTING);
		model.setOnResultListener(new IMCPModelPresenter.OnResultListener() {

			@Override
			public void onResult(ASN1Type rst, short iCmd) {
				if (null != rst) {
					if (null != mOnResultListener) {
						mOnResultListener.onResult(rst);
					}
				}
			}
		});
	}
	/**
	 * Replaces the listener for all later responses of this instance, including requests already
	 * in flight.
	 */
	public void setOnResultListener(OnResultListener onResultListener) {
		mOnResultListener = onResultListener;
	}

	/**
	 * The object passed in is whatever was delivered for that request; for the action methods it
	 * is the XResultInfo they have already cast.
	 */
	public interface OnResultListener {
		void onResult(ASN1Type rst);
	}

	/**
	 * Replaces the success listener for this instance, including responses still pending.
	 */
	public void setOnSucceedListener(OnSucceedListener onSucceedListener) {
		mOnSucceedListener = onSucceedListener;
	}

	/**
	 * Declared with Boolean, but only the literals true and false are passed to it in this class.
	 */
	public interface OnSucceedListener {
		void onResult(Boolean rst);
	}

	/*
	 * 弹窗
	 */
	public void showInfoDialog(Context context, String result) {

		// Each call builds a new dialog whose single confirm button only closes it; nothing is
		// reported back to the method that raised it.
		final MyDialog myDialog = new MyDialog(context);
		// 自定义dialog
		myDialog.setDialogTitle("信息提示");
		myDialog.setDialogMessage(result);

		myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
			@Override
			public void onAlonePositiveClick(View v) {
				myDialog.dimiss();
			}
		});
	}


	public static String mdsePaymentStr(TradePaymentList lstPayment, int mdsePaymentTradeType) {

		// Returned unchanged when the list is null or empty, or when no entry's iMask.value equals
		// mdsePaymentTradeType.
		String payment = "00.00";
		if (null == lstPayment || 0 == lstPayment.size()) {
			return payment;
		} else {

			// The first matching entry wins. With masks [1, 2, 2] and type 2, the fee of the
			// second element is formatted and returned, and the third element is never read.
			for (int i = 0; i < lstPayment.size(); i++) {
				// The cast relies on every element being a TradePayment; any other element type
				// would throw ClassCastException.
				TradePayment mdsePayment = (TradePayment) lstPayment.get(i);
				if (mdsePaymentTradeType == mdsePayment.iMask.value) {
					// iFeeAll is formatted by StrTransformUtils.strImoneyTransForm, and the loop
					// returns at once with that string.
					payment = StrTransformUtils.strImoneyTransForm(mdsePayment.iFeeAll);
					return payment;
				}
			}
		}

		return payment;
	}
}
