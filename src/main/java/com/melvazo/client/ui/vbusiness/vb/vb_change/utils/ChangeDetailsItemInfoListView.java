/*
 * A ListView that shows the line items of one order in two stages. First it fetches quantities per
 * marque through MdseCallback into a name-to-quantity map. Once that map holds at least one entry,
 * it asks ChangeUtils.queryItemsNew for the reference catalogue rows, and the reply comes back on
 * its own Handler. Rows pile up in one list that the adapter wraps together with the map, and
 * loadMore moves the window forward a page at a time. After a quantity change or a replacement
 * succeeds, setReFalsh resets everything and reloads from the first page. The Context must be a
 * BusinessChangeDetalisActivity, because results are reported to it by cast.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ListView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExt;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.RefCatalogueCondition;
import com.eltezo.asn.trade.RefCatalogueExtList;
import com.eltezo.asn.trade.RefCatalogueQuantityList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.BusinessChangeDetalisActivity;
import com.melvazo.client.ui.vbusiness.vb.vb_change.adaper.ChangeItemDetailsListViewAdapter;
import com.melvazo.client.util.ShowProgress;

import java.math.BigInteger;
import java.util.LinkedHashMap;

/**订单详情  设置界面
 */
public class ChangeDetailsItemInfoListView extends ListView {

	/**
	 * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that constructs this view, and replies are handled on that thread.
	 */
	private OrderItemListHandler hander = new OrderItemListHandler();
	/**
	 * Tags the item-list request so that handleMessage can route its reply to
	 * MdseCatalogueExtListHandlerResult.
	 */
	private static final int CHANGE_REQUEST_LIST___MDSE_XDOC_CAT_EXT = 171;
	/**订单编码*/
	private XInt64 iDoc;
	/**列表对象*/
	private RefCatalogueExtList xmdseCatalogueExtList;
	/**商品目录列表记录条数*/
	private int MaxRows=20;
	
	/**
	 * 1-based first row passed to makeDBRowLimit by both stages; after two loadMore calls it is
	 * 41.
	 */
	private int Offset=1;
	private Context context;
	private int mode;
	private ChangeItemDetailsListViewAdapter adapter;
	/**
	 * Marque name to quantity, in insertion order. A repeated name overwrites the earlier
	 * quantity. The adapter gets this same map object, so clearing it here affects the adapter.
	 */
	private LinkedHashMap<String, Integer> mapnum=new LinkedHashMap<String, Integer>();
	
	
	public ChangeDetailsItemInfoListView(Context context){
        this(context, null);
    }
	
	public ChangeDetailsItemInfoListView(Context context,AttributeSet attrs){
        this(context, attrs, 0);
    }
	
	public ChangeDetailsItemInfoListView(Context context,AttributeSet attrs,int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
    }
	
	public void setOrderData(Context context,XInt64 iDoc,int topmargin,int mode)
	{
		this.mode=mode;
		this.iDoc=iDoc;
		// This context replaces the constructor's and is the one later cast to the activity; the
		// result list starts empty before the first load.
		this.context=context;
		xmdseCatalogueExtList = new RefCatalogueExtList();
		initData();
	}
	
	/**加载更多*/
    public void loadMore()
    {
    	
    	// Moves to the next page, e.g. 1 to 21 with MaxRows 20; the error branch of the result
    	// handler takes the step back.
    	Offset+=MaxRows;
		initData();
    }
    
    //加载操作数
    private void initData(){
		MdseCallback mdseCallback = new MdseCallback();
		
		MdseCatalogueCondition condition = new MdseCatalogueCondition();
		condition.piDoc = IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
		condition.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);
		// Stage one uses the same Offset and MaxRows window as the item request made later by
		// getList.
		mdseCallback.initNetMdse(IMCPCommandCode.REQUEST_REPORT_RFND_CAT_MARQUE_EXT,condition,new MdseCatalogueExtList());
		mdseCallback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
			
			@Override
			public void getDataResponderNet(ASN1Type ASN1Typeresponder) {
				MdseCatalogueExtList mList=(MdseCatalogueExtList)ASN1Typeresponder;
				if(mList.size()>0){
					MdseCatalogueExt mMdse=null;
					for(int i=0;i<mList.size();i++){
						mMdse=(MdseCatalogueExt)mList.get(i);
						mapnum.put(new String(mMdse.marque.strName), mMdse.catalogue.iQuantity.intValue());
					}
				}
				// Stage two starts only when at least one quantity is known, so an empty quantity
				// reply leaves the list as it is and shows no progress.
				if(mapnum.size()>0){
					getList();//获取列表
				}
			}
		});
    }
    
    /**
	 * 获取order列表信息
	 */
	private void getList()
	{
		// The progress shown here is dismissed when the reply reaches
		// MdseCatalogueExtListHandlerResult.
		ShowProgress.getInstance().showActivityAnimation(context, "正在加载数据,请请稍后..");// 进度条
				RefCatalogueCondition conditionc=new RefCatalogueCondition();
				conditionc.piDoc=IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
				conditionc.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);
				conditionc.plstOrder=new XDBOrderList();
				XDBOrder xdOrder=new XDBOrder();
				// Adds one sort clause: column index 4 with order type value 2.
				xdOrder.iColumn=BigInteger.valueOf(4);
				xdOrder.piType=new XDBOrderType();
				xdOrder.piType.value=2;
				conditionc.plstOrder.add(xdOrder);
				ChangeUtils.queryItemsNew(conditionc, hander, CHANGE_REQUEST_LIST___MDSE_XDOC_CAT_EXT);
			
		
		
	}
    
	private void MdseCatalogueExtListHandlerResult(SKMessageResponder responder) {
		ShowProgress.getInstance().dismiss(); // 取消进度条
		// Throws ClassCastException if the view's context is not that activity.
		BusinessChangeDetalisActivity mactivity = (BusinessChangeDetalisActivity) this.context;
		RefCatalogueExtList smdseCatalogueExtList = (RefCatalogueExtList) responder.m_Response;
		if (responder.m_iErrorCode == 0) {
			if (smdseCatalogueExtList.size() != 0) {
				// Appends to the same list the adapter was built with, so after the first page a
				// notifyDataSetChanged is enough.
				xmdseCatalogueExtList.addAll(smdseCatalogueExtList);
				if (adapter == null) {
					adapter = new ChangeItemDetailsListViewAdapter(context,xmdseCatalogueExtList,mode,this,mapnum);
					this.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				if(!mactivity.isFinishing())
				mactivity.setFalshOverSuccess();
			} else {
				// An empty page is reported as the end of the data but still counts as a success
				// for the activity.
				MyToast.getInstence().showInfoToast("没有更多数据");
				if(!mactivity.isFinishing())
				mactivity.setFalshOverSuccess();
			}
			
		} else {
			// Undoes the loadMore step so the next call asks for the same page again, e.g. 21 back
			// to 1; the guard keeps the first page at 1.
			if(Offset>1)
			Offset-=MaxRows;
			if(!mactivity.isFinishing())
			mactivity.setFalshOverError();
		}

	}
	class OrderItemListHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case SKMessageKey.REMOTE_PROCESS_HANDLED:
				SKMessageResponder responder = (SKMessageResponder) msg.obj;
				// Only REMOTE_PROCESS_HANDLED messages carrying this view's callback code are
				// processed; all others are ignored.
				switch (responder.m_iCallbackCode) {
				case CHANGE_REQUEST_LIST___MDSE_XDOC_CAT_EXT:
					MdseCatalogueExtListHandlerResult(responder);
					break;
				default:
					break;
				}
				break;
			}
		}
	}
	
	/**
	 * 修改数量
	 * @param iMdse  商品内码
	 * @param iMarque  主商标
	 * @param iRefMarque 参照商标
	 * @param iQuantity  修改后数量
	 * @param des   操作名称，用于进度提示
	 * @param position  列表位置
	 */
	public void reSetCatologue(int iMdse,int iMarque,int iRefMarque,int iQuantity,String des,final int position){
		RefCatalogueQuantityList catalogues = new RefCatalogueQuantityList();
		catalogues.iDoc = iDoc;
		// Sends one entry: the goods, its marque, its reference marque and the new quantity, with
		// piAutoClean set to 1.
		IMCPHelper.append(catalogues.lstMerchandise, iMdse, iMarque, iRefMarque, iQuantity);
		catalogues.piAutoClean = new XBooleanValue(1);
		MdseCallback mdseCallback=new MdseCallback();
		mdseCallback.setDes(des);
		mdseCallback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_BALN___REF_CAT, catalogues, new  XResultInfo(),context,"正在"+des+"请稍后...");
		mdseCallback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
			
			@Override
			public void getDataResponderNet(ASN1Type ASN1Typeresponder) {
				XResultInfo xinfo=(XResultInfo)ASN1Typeresponder;
				// Only result code 0 triggers a reload; any other code leaves the list untouched.
				if(xinfo.iCode.longValue()==0){
					setReFalsh(position);
				}
			}
		});
		
	}
	
	/**
	 * 置换
	 * @param iMdse  商品内码
	 * @param iMarque  被置换的商标
	 * @param iRefMarque 参照商标
	 * @param Xrefmarque  修改后商标
	 * @param iQuantity  修改后数量
	 * @param des   操作名称，用于进度提示
	 * @param position   列表位置
	 */
	public void reSetCatologueForSet(int iMdse,int iMarque,int iRefMarque,int Xrefmarque,int iQuantity,String des,final int position){
		RefCatalogueQuantityList balance = new RefCatalogueQuantityList();
		balance.iDoc = iDoc;
		// A replacement is sent as two entries under the same reference marque: the old marque set
		// to quantity 0, then the new marque with the requested quantity.
		IMCPHelper.append(balance.lstMerchandise, iMdse, iMarque, iRefMarque,0);
		IMCPHelper.append(balance.lstMerchandise, iMdse, Xrefmarque, iRefMarque,iQuantity);
		balance.piAutoClean = new XBooleanValue(1);
		MdseCallback mdseCallback=new MdseCallback();
		mdseCallback.setDes(des);
		mdseCallback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_REPL___REF_CAT, balance, new  XResultInfo(),context,"正在"+des+"请稍后...");
		
		mdseCallback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
			
			@Override
			public void getDataResponderNet(ASN1Type ASN1Typeresponder) {
				XResultInfo xinfo=(XResultInfo)ASN1Typeresponder;
				if(xinfo.iCode.longValue()==0){
					setReFalsh(position);
				}
			}
		});
	}
	
	
	/**
	 * 数量修改成功 刷新
	 * @param position 列表位置
	 */
	public void setReFalsh(int position) 
	{
		// Clears the rows and quantities and raises the shared isNeedRefash flag. Dropping the
		// adapter makes the next reply build a new one, and the window goes back to the first 20
		// rows before reloading. The activity is then asked to refresh its counts.
		xmdseCatalogueExtList.clear();
		mapnum.clear();
		ChangeUtils.isNeedRefash=true;
		if(adapter!=null)
			adapter.clearMap();
		adapter=null;
		Offset=1;
		MaxRows=20;
		initData();
		BusinessChangeDetalisActivity activity=(BusinessChangeDetalisActivity)context;
		if(!activity.isFinishing())
		activity.refalshNum();
		
	}


}
