/*
 * Lets a caller send a request and receive the reply through an OnResultListener. Each sendMessage
 * builds a fresh IMCPModel, which calls resultResponse on this presenter when the matching reply
 * arrives. A reply that comes in while no listener is set is dropped.
 */
package com.melvazo.client.mvp;

import android.app.Activity;
import android.content.Context;

import com.ibm.asn1.ASN1Type;

/**
 * 接收网络结果,回调给View，或者其它 
 */
public class IMCPModelPresenter {


	public interface OnResultListener {
		public void onResult(ASN1Type response, short iCommandCode);
	};
	/**
	 * Holds a single listener; setting another replaces it.
	 */
	private OnResultListener mOnResultListener;


  public void sendMessage( ASN1Type request, ASN1Type response,short iCommandCode){
	  IMCPModel imcpModel = new IMCPModel();
	  imcpModel.sendMessageModel(request, response, iCommandCode,this);
  }

  public void resultResponse(ASN1Type response,short iCommandCode){
	  if(mOnResultListener!=null){
		  mOnResultListener.onResult(response, iCommandCode);
	  }
  }

  public void setOnResultListener(OnResultListener onResultListener){
	  mOnResultListener = onResultListener;
  }
  
  public void isFinishing(Context context){
	  Activity activity = null;
	if(context==null){
		return ;
	}
	if(context instanceof Activity){
		activity = (Activity) context;
		if(activity.isFinishing()){
			return ;
		}
		}
  }
}
