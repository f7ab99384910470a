/*
 * Fetches the logged-in user's address list from the server and hands each default address to a
 * registered listener. GetLocationReq sends the request with the inner handler and callback code
 * 907; when the handler receives a handled remote reply with that code,
 * RequestLocationHanlderResult unpacks the list and calls the listener. The listener has to be set
 * through setOnDataChangeListening before the reply arrives, since it is called directly.
 */
package com.melvazo.client.ui.vbusiness.vb.fenye;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eltezo.asn.user.AddressCondition;
import com.eltezo.asn.user.AddressExt;
import com.eltezo.asn.user.AddressExtList;
import com.eltezo.asn.user.User;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPUserAddress;

public class LocationUtils {
	/**
	 * Created with the object, so the handler is bound to the looper of the thread that constructs
	 * LocationUtils.
	 */
	private BusinessLocationHandler handler=new BusinessLocationHandler();
	
	/**
	 * Being a final field with a constant initializer, 907 can serve as a case label in the
	 * handler's switch.
	 */
	public final int CONTEXT_REQUEST_LOCATION_CODE=907;
	
	OnDataChangeListener onlistener=null;
	
	
	private Context context;
	public LocationUtils(Context context){
		this.context=context;
	
	}
	
	/**获取账号地址
	 */
	public void GetLocationReq() {
		AddressCondition condition = new AddressCondition();
		// Requires a User stored under login.user; its id limits the query to that user's
		// addresses.
		condition.piUser = ((User) IMCPContext.get("login.user")).header.iId;
		IMCPUserAddress.listExt(condition, handler ,CONTEXT_REQUEST_LOCATION_CODE);
	}
		
	class BusinessLocationHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SKMessageKey.REMOTE_PROCESS_HANDLED:
				SKMessageResponder sndr = (SKMessageResponder)msg.obj;
				switch (sndr.m_iCallbackCode){
				
				case CONTEXT_REQUEST_LOCATION_CODE:
					RequestLocationHanlderResult(sndr);
					break;
					
				}
				
			}
		}
	}
	
	/**获取账号地址  	-加载数据
	 */
	public void RequestLocationHanlderResult(SKMessageResponder responder){
		AddressExtList addressList = (AddressExtList)responder.m_Response;
		if(responder.m_iErrorCode == 0){
			if(addressList.size() != 0){
				for(int i = 0; i < addressList.size(); i++){
					AddressExt obj = (AddressExt)addressList.get(i);
					// Any address with a nonzero iDefault is reported, so several default entries
					// mean several listener calls.
					if(obj.address.iDefault.longValue() != 0){

						String strName = new String (obj.address.strName == null?"".getBytes():obj.address.strName);
						String strMobile = obj.address.strMobile == null?"":obj.address.strMobile;
						// Null parts become empty strings but keep their spaces: province A, city
						// null, county C, location D gives "A  C D".
						String strVillege = new String (obj.address.strProvince == null?"".getBytes():obj.address.strProvince) + " "
								+ new String (obj.address.strCity == null?"".getBytes():obj.address.strCity) + " "
								+ new String (obj.address.strCounty == null?"".getBytes():obj.address.strCounty) + " "
								+ new String (obj.address.strLocation == null?"".getBytes():obj.address.strLocation);
						
						
						onlistener.change(strName, strMobile, strVillege);
						
						
					}
				}
			}
		}
	}
	
	
	public void setOnDataChangeListening(OnDataChangeListener listen){
		this.onlistener=listen;
	}
	
	
	
	public interface OnDataChangeListener{
		public void change(String strName, String strMobile, String strVillege);
		
	}
	
	
	
	
	
	
}
