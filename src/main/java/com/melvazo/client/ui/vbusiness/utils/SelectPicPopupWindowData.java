/*
 * Loads a merchandise item's normal specs and their parameter values, then passes all three lists
 * to a listener. requestData clears the stored lists, shows a progress indicator and requests the
 * spec list. Its reply sends one color-parameter request for the first spec and one size-parameter
 * request for each later spec. A color reply only fills the color list, while each size reply
 * fills the size list and calls getData, which dismisses the progress indicator and passes the
 * lists on only if none of them is empty. The color reply must therefore be handled before a size
 * reply; otherwise getData shows a warning instead of calling the listener.
 */
package com.melvazo.client.ui.vbusiness.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eltezo.asn.merchandise.MdseParamCondition;
import com.eltezo.asn.merchandise.MdseParamList;
import com.eltezo.asn.merchandise.MdseSpec;
import com.eltezo.asn.merchandise.MdseSpecCondition;
import com.eltezo.asn.merchandise.MdseSpecList;
import com.eltezo.asn.merchandise.MdseSpecType;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.datasource.IMCPMdseParameter;
import com.melvazo.client.datasource.IMCPMdseSpecific;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.util.ShowProgress;

import java.math.BigInteger;

/**
 * 商品明细抽取（用于获取工具类）
 */
public class SelectPicPopupWindowData {
	private Context context;
	/**
	 * Item id used by the spec request; a null id stops requestData before any request is sent.
	 */
	private BigInteger imdse;
	/**
	 * The no-argument Handler binds to the creating thread's looper, so all three reply types are
	 * handled on that thread one at a time.
	 */
	private SelectPopupWindowDataHandler handler = new SelectPopupWindowDataHandler();

	private MdseSpecList mdseSpecList = new MdseSpecList();
	private MdseParamList mdseParamListColor = new MdseParamList();
	private MdseParamList mdseParamListSize = new MdseParamList();
	private String strMdseColor = "";
	private String strMdseSize = "";
	private final static int REQUEST_MDSE_SPEC_LIST = 0x00000136;
	private final static int REQUEST_MDSE_PARAM_LIST_COLOR = 0x00000137;
	private final static int REQUEST_MDSE_PARAM_LIST_SIZE = 0x00000138;
	private onDataChanageListener mOnDataChanageListener;

	// -------------------------------------逻辑代码
	public void requestData(Context context, BigInteger imdse) {
		this.imdse = imdse;
		this.context = context;
		// Context and id are stored before this check, so even a call with a null id replaces the
		// context that DialogDismiss reads.
		if (imdse == null) {
			return;
		}
		// A finishing Activity gets no progress indicator and no request.
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		
		ShowProgress.getInstance().showActivityAnimation(context, "加载中...");
		ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
		// Replies append with addAll, so without these clears a second call would add to the
		// previous item's data.
		mdseSpecList.clear();
		mdseParamListColor.clear();
		mdseParamListSize.clear();
		getMdseSpecList();
	}
	
	/**
	 * 明细规格
	 */
	public void getMdseSpecList() {
		MdseSpecCondition condition = new MdseSpecCondition();
		condition.piMdse = imdse;
		// Only specs of type INORMAL are requested.
		condition.piType = new MdseSpecType(MdseSpecType.INORMAL);
		IMCPMdseSpecific.list(condition, handler, REQUEST_MDSE_SPEC_LIST);
	}

	/**
	 * 明细颜色
	 */
	public void getMdseParamColor(MdseSpec mdseSpec) {
		MdseParamCondition mdseParamCondition = new MdseParamCondition();
		// Parameters are queried by both the spec id and the item id taken from the spec header.
		mdseParamCondition.piSpec = mdseSpec.header.iSpec;
		mdseParamCondition.piMdse = mdseSpec.header.iMdse;
		IMCPMdseParameter.list(mdseParamCondition, handler,
				REQUEST_MDSE_PARAM_LIST_COLOR);
	}

	/**
	 * 明细尺码
	 */
	public void getMdseParamSize(MdseSpec mdseSpec) {
		MdseParamCondition mdseParamConditionSize = new MdseParamCondition();
		mdseParamConditionSize.piSpec = mdseSpec.header.iSpec;
		mdseParamConditionSize.piMdse = mdseSpec.header.iMdse;
		IMCPMdseParameter.list(mdseParamConditionSize, handler,
				REQUEST_MDSE_PARAM_LIST_SIZE);
	}

	private void mdseSpecListHandlerResult(SKMessageResponder responder) {
		MdseSpecList mSpecList = (MdseSpecList) responder.m_Response;
		if (mSpecList == null || responder.m_iErrorCode != 0) {
			DialogDismiss();
			MyToast.getInstence().showConfusingToast("网络异常");
			return;
		}

		// With fewer than two specs no size request would be sent; one spec stops here with a
		// warning, while two specs give one color request for spec 0 and one size request for spec
		// 1.
		if (mSpecList.size() < 2) {
			DialogDismiss();
			MyToast.getInstence().showWarningToast("未查询到商品明细");
			return;
		}
		// Stored before the parameter requests go out, so getData finds the spec list filled.
		mdseSpecList.addAll(mSpecList);
		for (int i = 0; i < mSpecList.size(); i++) {
			MdseSpec mdseSpec = (MdseSpec) mSpecList.get(i);
			if (i == 0) {
				getMdseParamColor(mdseSpec);
				// The byte name is decoded with the default charset and kept for the warning shown
				// when the color list comes back empty.
				strMdseColor = new String(mdseSpec.strName);
			} else {
				getMdseParamSize(mdseSpec);
				// With three or more specs each later spec sends its own size request and this
				// name ends as the last one's; specs A, B, C give color from A, size requests for
				// B and C, and strMdseSize set to C's name.
				strMdseSize = new String(mdseSpec.strName);
			}
		}
	}
	private void mdseParamListColorHandlerResult(SKMessageResponder responder){
		MdseParamList mParamList = (MdseParamList) responder.m_Response;
		if (mParamList == null || responder.m_iErrorCode != 0) {
			DialogDismiss();
			MyToast.getInstence().showConfusingToast("网络异常");
			return;
		}

		if (mParamList.size() == 0) {
			DialogDismiss();
			MyToast.getInstence().showWarningToast("未查询到"+strMdseColor);
			return;
		}
		// Neither calls getData nor dismisses the progress indicator, which stays up until a size
		// reply or an error arrives.
		mdseParamListColor.addAll(mParamList);
	}
	private void mdseParamListSizeHandlerResutl(SKMessageResponder responder){
		MdseParamList mParamList = (MdseParamList) responder.m_Response;
		if (mParamList == null || responder.m_iErrorCode != 0) {
			DialogDismiss();
			MyToast.getInstence().showConfusingToast("网络异常");
			return;
		}

		if (mParamList.size() == 0) {
			DialogDismiss();
			MyToast.getInstence().showWarningToast("未查询到"+strMdseSize);
			return;
		}
		mdseParamListSize.addAll(mParamList);
		// Runs after every successful size reply, so with several size specs the listener can be
		// called more than once, each time with a longer size list.
		getData();
	}
	
	/**
	 * 返回数据
	 */
	public void getData() {
		DialogDismiss();
		// All three lists must be non-empty before the listener is called; if no listener is set,
		// the data is dropped without a message.
		if (mdseParamListSize.size() != 0 && mdseParamListColor.size() != 0
				&& mdseSpecList.size() != 0) {
			if (mOnDataChanageListener != null) {
				mOnDataChanageListener.getMdseData(mdseSpecList, mdseParamListColor, mdseParamListSize);
			}
		} else {
			MyToast.getInstence().showWarningToast("获取商品明细异常");
		}
	}
	
	public void DialogDismiss(){
		// A finishing Activity is skipped; otherwise the shared progress indicator is closed.
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		ShowProgress.getInstance().dismiss();
	}
	// -------------------------------------接口
	public interface onDataChanageListener {
		public void getMdseData(MdseSpecList mdseSpecList,
				MdseParamList mdseParamListColor,
				MdseParamList mdseParamListSize);
	}

	public void setOnDataChanageListener(onDataChanageListener mChanageListener) {
		mOnDataChanageListener = mChanageListener;
	}

	class SelectPopupWindowDataHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SKMessageKey.REMOTE_PROCESS_HANDLED:
				SKMessageResponder responder = (SKMessageResponder) msg.obj;
				switch (responder.m_iCallbackCode) {
				case REQUEST_MDSE_SPEC_LIST:
					mdseSpecListHandlerResult(responder);
					break;

				case REQUEST_MDSE_PARAM_LIST_COLOR:
					mdseParamListColorHandlerResult(responder);
					break;

				case REQUEST_MDSE_PARAM_LIST_SIZE:
					mdseParamListSizeHandlerResutl(responder);
					break;
				}
			break;
			}
		}
	}
}
