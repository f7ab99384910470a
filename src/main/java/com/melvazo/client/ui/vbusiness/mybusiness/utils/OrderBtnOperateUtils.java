/*
 * Runs the server call chains behind an order's pay, ship and redirect buttons. Each step creates
 * a new BusinessTradeUtils or BusinessTrolleyUtils request and continues from inside that
 * request's listener, so the steps run strictly in sequence. A false or null result ends a chain
 * without any report. Only when a full chain completes is the stored OnResultListener told true;
 * no path reports false. For document type 1, a free-gift catalogue is fetched first and, if it is
 * non-empty, shown in a popup the user must confirm. mOnResultListener is read only when a chain
 * finishes, so it should be set before an action starts.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.inventory.MdseDepositExtList;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseDocumentPrepareResult;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.ui.widget.PickShopStockOutPopup;
import com.melvazo.client.ui.widget.PresentedPopup;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;

/**
 * 订单按钮的操作逻辑
 */
public class OrderBtnOperateUtils {
	/**
	 * One listener shared by every flow on this instance; while it is null, successful results are
	 * dropped.
	 */
	private OnResultListener mOnResultListener;

	/**
	 * 付钱
	 */
	public void payForOrder(final Context context, final XInt64 iDoc, final int mdseDocumentType) {
		// This prepare call is used only as a success gate. The private overload prepares the
		// document again and reads the amount from that second result.
		BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
		
		businessTradeUtils.prepareMdseDocument(context, iDoc, null);
		businessTradeUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
			
			@Override
			public void onResult(Boolean isSucceed) {
				if (isSucceed) {
					// Type 1 checks for free gifts first. A non-empty list opens the gift popup,
					// an empty list pays at once, and a null result ends the flow. Cancelling the
					// popup only dismisses it and reports nothing.
					if (mdseDocumentType == 1) {
						BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
						businessTradeUtils.listFreeCatExt(context, iDoc);
						businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
							
							@Override
							public void onResult(ASN1Type asn1Type) {
								if (asn1Type != null) {
									final MdseCatalogueExtList mdseCatalogueExtList = 
											(MdseCatalogueExtList) asn1Type;
									if (mdseCatalogueExtList.size() != 0) {
										final PresentedPopup presentedOrderPopup = new PresentedPopup(context, "确认", mdseCatalogueExtList);
										presentedOrderPopup.showAtLocation(new View(context), Gravity.NO_GRAVITY, 0, 0);
										presentedOrderPopup.setTitle("赠送信息");
										presentedOrderPopup.setAffirmBtnListener(new PresentedPopup.setAffirmBtnListener() {
											
											@Override
											public void setAffirmClick(View view) {
												presentedOrderPopup.dismiss();
												payForOrder(context, iDoc);
											}
										});
										presentedOrderPopup.setCancelBtnListener(new PresentedPopup.setCancelBtnListener() {
											
											@Override
											public void setCancelClick(View view) {
												presentedOrderPopup.dismiss();
											}
										});
									}else {
										payForOrder(context, iDoc);
									}
								}
							}
						});
					}else {
						payForOrder(context, iDoc);
					}
					
				}
			}
		});
	}

	/**
	 * Prepare, then prepay the amount read from the decoded prepare result, then defray. The
	 * listener gets true only after defray succeeds; failure at any step stops the chain silently.
	 */
	private void payForOrder(final Context context, final XInt64 iDoc) {
		BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
		businessTradeUtils.prepareMdseDocument(context, iDoc, null);
		businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
			
			@Override
			public void onResult(ASN1Type asn1Type) {
				if (asn1Type != null) {
					XResultInfo xResultInfo = (XResultInfo) asn1Type;
					// The prepare result arrives as BER bytes in XResultInfo.pValue and is decoded
					// by SKBERHelper into a new MdseDocumentPrepareResult, whose amount
					// StrTransformUtils extracts.
					MdseDocumentPrepareResult mdseDocumentPrepareResult = 
							SKBERHelper.decode(new MdseDocumentPrepareResult(),
							xResultInfo.pValue);
					BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
					businessTradeUtils.prepayMdseDocument(context, iDoc, StrTransformUtils
							.getPrepareMoney(mdseDocumentPrepareResult));
					businessTradeUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
						
						@Override
						public void onResult(Boolean isSucceed) {
							if (isSucceed) {
								BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
								businessTradeUtils.defrayMdseDocument(context, iDoc);
								businessTradeUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
									
									@Override
									public void onResult(Boolean isSucceed) {
										if (isSucceed) {
											if (mOnResultListener != null) {
												mOnResultListener.onResult(true);
											}
										}
									}
								});
							}
						}
					});
				}
			}
		});
	}

	/**
	 * 开始下单发货
	 */
	public void affirmOrder(final Context context, final XInt64 iDoc, final int mdseDocumentType) {
		// Same gate as payment: type 1 shows the gift list in a shipping-confirmation popup before
		// shipping; every other type ships at once.
		if (mdseDocumentType == 1) {
			BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
			businessTradeUtils.listFreeCatExt(context, iDoc);
			businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
				
				@Override
				public void onResult(ASN1Type asn1Type) {
					if (asn1Type != null) {
						MdseCatalogueExtList mdseCatalogueExtList = 
								(MdseCatalogueExtList) asn1Type;
						if (mdseCatalogueExtList.size() != 0) {
							final PresentedPopup presentedOrderPopup = new PresentedPopup(context, "下单", mdseCatalogueExtList);
							presentedOrderPopup.showAtLocation(new View(context), Gravity.NO_GRAVITY, 0, 0);
							presentedOrderPopup.setTitle("确认发货？");
							presentedOrderPopup.setAffirmBtnListener(new PresentedPopup.setAffirmBtnListener() {
								
								@Override
								public void setAffirmClick(View view) {
									presentedOrderPopup.dismiss();
									expressMdseDocument(context, iDoc);
								}
							});
							presentedOrderPopup.setCancelBtnListener(new PresentedPopup.setCancelBtnListener() {
								
								@Override
								public void setCancelClick(View view) {
									presentedOrderPopup.dismiss();
								}
							});
						}else {
							expressMdseDocument(context, iDoc);
						}
					}
				}
			});
		}else {
			expressMdseDocument(context, iDoc);
		}
	}

	/**
	 * 确认发货
	 */
	public void expressMdseDocument(Context context, XInt64 iDoc) {
		// Public, so callers can ship without the gift check; it reports true only when the server
		// returns success.
		BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
		businessTradeUtils.expressMdseDocument(context, iDoc);
		businessTradeUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
			
			@Override
			public void onResult(Boolean isSucceed) {
				if (isSucceed) {
					if (mOnResultListener != null) {
						mOnResultListener.onResult(true);
					}
				}
			}
		});
	}

	/**
	 * 检查余量后转单，余量不足时提示补货
	 */
	public void redirectMdseDocument(final Context context, final XInt64 iDoc, final BigInteger iVender) {
		// testMdseDocumentDeposit returns the deposits that fall short. An empty list means stock
		// suffices and the document is redirected. A non-empty list is shown so the user can
		// restock instead, and in that case the document is not redirected.
		BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
		businessTradeUtils.testMdseDocumentDeposit(context, iDoc, iVender);
		businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
			
			@Override
			public void onResult(ASN1Type asn1Type) {
				if (asn1Type != null) {
					MdseDepositExtList mdseDepositExtList = (MdseDepositExtList) asn1Type;
					if (mdseDepositExtList.size() == 0) {
						BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
						businessTradeUtils.redirectMdseDocument(context, iDoc);
						businessTradeUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
							
							@Override
							public void onResult(Boolean isSucceed) {
								if (isSucceed) {
									if (mOnResultListener != null) {
										mOnResultListener.onResult(true);
									}
								}
							}
						});
					}else {
						
						// The popup lists the deposits that fall short and asks whether to restock
						// them into the order trolley.
						final PickShopStockOutPopup popup = new PickShopStockOutPopup(context, "确认", mdseDepositExtList);
						popup.showAtLocation(new View(context), Gravity.NO_GRAVITY, 0, 0);
						popup.setTitle("余量不足,是否补货到订货车?");
						popup.setAffirmBtnListener(new PickShopStockOutPopup.setAffirmBtnListener() {
							
							@Override
							public void setAffirmClick(View view) {
									popup.dismiss();
									// A second dialog asks whether to clear the trolley: "not
									// clear" calls repaireDeposit with 0 and "clear" with 1. A
									// success on either shows an info dialog, but neither path
									// calls mOnResultListener.
									final MyDialog myDialog = new MyDialog(context);
									myDialog.setDialogTitle("余量不足");
									myDialog.setDialogMessage("是否清空订货车");
									myDialog.setOnNegativeListenr("不清空", new MyDialog.OnNegativeListenr() {
										
										@Override
										public void onNegativeClick(View view) {
											myDialog.dimiss();
											final BusinessTrolleyUtils businessTrolleyUtils = new BusinessTrolleyUtils();
											businessTrolleyUtils.repaireDeposit(context, iDoc, 0);
											businessTrolleyUtils.setOnSucceedListener(new BusinessTrolleyUtils.OnSucceedListener() {
												
												@Override
												public void onResult(Boolean isSucceed) {
													if (isSucceed) {
														businessTrolleyUtils.showInfoDialog(context, "余量补货成功");
													}
												}
											});
										}
									});
									myDialog.setOnPositiveListener("清空", new MyDialog.OnPositiveListener() {
										
										@Override
										public void onPositiveClick(View view) {
											myDialog.dimiss();
											final BusinessTrolleyUtils businessTrolleyUtils = new BusinessTrolleyUtils();
											businessTrolleyUtils.repaireDeposit(context, iDoc, 1);
											businessTrolleyUtils.setOnSucceedListener(new BusinessTrolleyUtils.OnSucceedListener() {
												
												@Override
												public void onResult(Boolean isSucceed) {
													if (isSucceed) {
														businessTrolleyUtils.showInfoDialog(context, "余量补货成功");
													}
												}
											});
										}
									});
							}
						});
						// Declining the restock only closes the popup; no request is sent and
						// nothing is reported.
						popup.setCancelBtnListener(new PickShopStockOutPopup.setCancelBtnListener() {
							
							@Override
							public void setCancelClick(View view) {
								popup.dismiss();
							}
						});
					}
				}
			}
		});
	}
	
	/**
	 * 设置结果监听接口
	 * @param onResultListener
	 */
	public void setOnResultListener(OnResultListener onResultListener) {
		// Replaces any earlier listener; passing null turns reporting off.
		this.mOnResultListener = onResultListener;
	}
	
	/**
	 * This class only ever calls onResult with true, after a chain has fully succeeded.
	 */
	public interface OnResultListener {
		void onResult(Boolean isSucceed);
	}
}
