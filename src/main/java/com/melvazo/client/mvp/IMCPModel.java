/*
 * Sends one ASN.1 request through the SKTerminalCommunity singleton and routes the reply back to
 * the presenter that asked for it. sendMessageModel records the command code in mShortList and
 * also passes it as the callback code, so the handler can match a reply to a pending request. A
 * matched reply goes to the presenter's resultResponse, and its code leaves the list. Other
 * outcomes end in a toast or are dropped. The presenter reference is overwritten on each send, so
 * replies go to the most recent caller.
 */
package com.melvazo.client.mvp;

import android.os.Handler;
import android.os.Message;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XResultInfo;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.android.SKTerminalCommunity;
import com.melvazo.client.ui.base.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Model 数据层
 */
public class IMCPModel {
	
	public IMCPModelPresenter mIMCPModelPresenter;
	public IMCPModelHandler handler = new IMCPModelHandler();

	/**
	 * 发送消息
	 * @param request
	 * @param response
	 * @param iCommandCode
	 */
	public void sendMessageModel(ASN1Type request, ASN1Type response,
								 short iCommandCode,IMCPModelPresenter imcpModelPresenter) {
		// Recorded before sending, because the handler forwards only replies whose callback code
		// is already in this list.
		mShortList.add(iCommandCode);
		mIMCPModelPresenter = imcpModelPresenter;
		SKTerminalCommunity.getInstance().sendMessage(iCommandCode, request, response, handler, iCommandCode);
	}

	public List<Short> mShortList = new ArrayList<Short>();

	public class IMCPModelHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			SKMessageResponder responder;
			// Only REMOTE_PROCESS_HANDLED is acted on. Failed calls arrive under it too, and
			// m_iErrorCode tells them apart.
			switch (msg.what){
				case SKMessageKey.REMOTE_PROCESS_HANDLED: //通信完成（错误后的也通知回来）
					responder = (SKMessageResponder)msg.obj;
					if (responder != null) {
						if (responder.m_iErrorCode == 0) {//成功与网络交互数据
							if(responder.m_Response!=null){
								if(responder.m_Response instanceof XResultInfo){//IMCP的错误码判定,返回的可以转换成XResultInfo
									XResultInfo xresult = (XResultInfo)responder.m_Response;
									if(xresult!=null){
										for (int i = 0; i < mShortList.size(); i++) {
											if(responder.m_iCallbackCode==mShortList.get(i)){
												mIMCPModelPresenter.resultResponse(responder.m_Response,responder.m_iCommandCode);
												mShortList.remove(i);
												break;
											}
											// Reached only after every earlier entry failed to
											// match. With an empty list the loop never runs, so no
											// toast appears.
											if (i==mShortList.size()-1){
												MyToast.getInstence().showConfusingToast("网络异常,未获取到数据");
											}
										}
									}else{
										MyToast.getInstence().showErrorToast("网络异常,未获取到数据");
									}
								}else{
									if(responder.m_Response!=null){
										for (int i = 0; i < mShortList.size(); i++) {
											if(responder.m_iCallbackCode==mShortList.get(i)){
												mIMCPModelPresenter.resultResponse(responder.m_Response,responder.m_iCommandCode);
												mShortList.remove(i);
												break;
											}
											if (i==mShortList.size()-1){
												MyToast.getInstence().showConfusingToast("网络异常,未获取到数据");
											}
										}
									}else{
										MyToast.getInstence().showErrorToast("网络异常,未获取到数据");
									}
								}
							}else{
								MyToast.getInstence().showErrorToast("网络异常,未获取到数据");
							}
						}else{
							MyToast.getInstence().showConfusingToast("网络异常");
						}
					}else {
						MyToast.getInstence().showConfusingToast("网络异常");
					}
					break;
			}
		}
	};
}
