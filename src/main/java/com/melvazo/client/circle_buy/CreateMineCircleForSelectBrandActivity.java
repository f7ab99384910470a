/*
 * Lets the user pick brands from a paged list of favourite-share records, then creates one
 * favourite share per picked brand for the store whose id comes in the intent. searchBrandList
 * loads pages into brandXlist, which backs the adapter, and scrolling to the bottom advances
 * Offset and loads the next page. The selection lives in iSchecekMap and changes through
 * forSelectBrand and cancleSelectBrand, which both redraw the list. The upload view runs
 * checkReultForUp, which sends one create request per selected brand and uses num to close the
 * screen once all of them have succeeded.
 */
package com.melvazo.client.circle_buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseDeputizeCondition;
import com.eltezo.asn.brand.MdseDeputizeExt;
import com.eltezo.asn.brand.MdseDeputizeExtList;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.store.FavouriteShare;
import com.eltezo.asn.store.FavouriteShareCondition;
import com.eltezo.asn.store.FavouriteShareExt;
import com.eltezo.asn.store.FavouriteShareExtList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.adapter.CreateMineCircleBrandAdapter;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.LoadMoreListView;
import com.melvazo.client.util.ShowProgress;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

public class CreateMineCircleForSelectBrandActivity extends MdseActivityBase {

	private View view;
	private TextView tv_upload;
	private LoadMoreListView lv_brand;

	/**
	 * Page size and 1-based start row: Offset goes 1, 11, 21 as pages load, and drops back by
	 * MaxRows when a page fails.
	 */
	private int MaxRows = 10;
	private int Offset = 1;
	/**
	 * Holds every loaded page in order; the adapter is built on this same list, so appending and
	 * calling notifyDataSetChanged updates the rows.
	 */
	FavouriteShareExtList brandXlist = new FavouriteShareExtList();
	/**
	 * Selected brand ids used as a set, with key and value the same id, so selecting a brand twice
	 * keeps one entry.
	 */
	private HashMap<BigInteger, BigInteger> iSchecekMap = new HashMap<BigInteger, BigInteger>();
	CreateMineCircleBrandAdapter adapter;
	private long istore;

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		view = LayoutInflater.from(this).inflate(
				R.layout.activity_create_new_circle_for_select_brand, null);
		setContentView(view);
		setTitleView("品牌选择", view);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setTitleView(String title, View views) {
		super.setTitleView(title, views);
	}

	@Override
	public void initIntent() {
		// Without an istore extra no share can name its store, so the screen shows an error and
		// closes.
		istore = getIntent().getLongExtra("istore", -1);
		if (istore == -1) {
			MyToast.getInstence().showInfoToast("数据异常");
			getSelfActivity().finish();
		}
	}

	@Override
	public void initView() {
		tv_upload = (TextView) view.findViewById(R.id.tv_upload);
		lv_brand = (LoadMoreListView) view.findViewById(R.id.lv_brand);
	}

	@Override
	public void initListener() {
		lv_brand.setMyPullUpListViewCallBack(new LoadMoreListView.MyPullUpListViewCallBack() {
			@Override
			public void scrollBottomState() {
				Offset += MaxRows;
				searchBrandList();
			}
		});
		tv_upload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkReultForUp();
			}
		});
	}

	@Override
	public void initData() {
	}

	@Override
	public void initMethod() {
		searchBrandList();
	}

	/**
	 * Asks for one page of MaxRows rows from Offset with one sort entry; a non-empty page creates
	 * the adapter on first use and refreshes it afterwards, while an empty page adds nothing but
	 * still ends the loading state.
	 */
	private void searchBrandList() {
		NetCallback netcallback = new NetCallback();
		FavouriteShareCondition condition = new FavouriteShareCondition();
		condition.plstOrder = new XDBOrderList();// 添加排序
		XDBOrder xdOrder = new XDBOrder();
		xdOrder.iColumn = BigInteger.valueOf(5L);
		xdOrder.piType = new XDBOrderType();
		xdOrder.piType.value = 1;
		condition.plstOrder.add(xdOrder);
		condition.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);// 分页

		condition.piUser = netcallback.getUserId();// the user's own shares; the new store has none yet

		netcallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___FVRT_SHARE_EXT, condition,
				new FavouriteShareExtList(), getSelfActivity(), "正在查询品牌");
		netcallback.setOnDataCallbackListening(
				new NetCallback.OnNetDataCallBack() {
					@Override
					public void successResponder(ASN1Type asn1Responder) {
						FavouriteShareExtList brandlist = (FavouriteShareExtList) asn1Responder;
						if (brandlist.size() > 0) {
							brandXlist.addAll(brandlist);
							if (adapter == null) {
								adapter = new CreateMineCircleBrandAdapter(
										getSelfActivity(), brandXlist);
								lv_brand.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
						}
						lv_brand.loadingComplete();// 还原加载状态
						// The empty hint depends on the total so far, so an empty later page
						// leaves earlier rows visible.
						if (brandXlist.size() > 0) {
							lv_brand.setEmptyTextGone();
						} else {
							lv_brand.setEmptyTextShowing(null);
						}
					}

					@Override
					public void errorResponder(NetUtils.ErrorTypeEnum typeEnum,
							String info) {
						// Undoes the advance made before this request so the next scroll asks for
						// the same page again; a failure at 11 returns Offset to 1, and 1 is never
						// lowered.
						if (Offset > 1) {
							Offset -= MaxRows;
						}
						lv_brand.setErrorFinsh();
					}
				});

	}

	/**
	 * Preselects the brand of the first deputize record for the current user; an empty list or an
	 * error changes nothing.
	 */
	private void queryIsdepulize() {
		NetCallback netcallback = new NetCallback();
		MdseDeputizeCondition deputizeCondition = new MdseDeputizeCondition();
		deputizeCondition.piVendee = netcallback.getUserId();

		netcallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___MDSE_DEPUTIZE_EXT,
				deputizeCondition, new MdseDeputizeExtList(),
				getSelfActivity(), "正在查询");
		netcallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

			@Override
			public void successResponder(ASN1Type asn1Responder) {
				MdseDeputizeExtList extlilst = (MdseDeputizeExtList) asn1Responder;
				if (extlilst.size() > 0) {// 只取第一个代理的品牌
					MdseDeputizeExt ext = (MdseDeputizeExt) extlilst.get(0);
					forSelectBrand(ext.brand.header.iBrand);
				}

			}

			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
			}
		});
	}

	/**
	 * Links the store in istore to the given brand, with the current user as sharer and the
	 * current time as creation time. An error only shows the server's message, so num stays above
	 * zero and the screen stays open.
	 */
	public void createStoreShare(BigInteger ibrand) {// 创建门共享
		NetCallback netcallback = new NetCallback();
		FavouriteShare share = new FavouriteShare();
		share.header.iUser = BigInteger.valueOf(istore);// 门店id
		share.header.iBrand = ibrand;
		share.iSharer = netcallback.getUserId();
		share.iVender = BigInteger.valueOf(0);
		// The vender is the one of the listed share of this brand.
		for (int i = 0; i < brandXlist.size(); i++) {
			FavouriteShareExt ext = (FavouriteShareExt) brandXlist.get(i);
			if (ext.brand.header.iBrand.equals(ibrand)) {
				share.iVender = ext.basic.iVender;
			}
		}
		share.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
		// The progress shown by checkReultForUp is dismissed by the reply.
		netcallback.getNetResponder(IMCPCommandCode.REQUEST_CREATE_FVRT_SHARE, share, new XResultInfo(), getSelfActivity(), null);
		netcallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
			@Override
			public void successResponder(ASN1Type asn1Responder) {
				// Each success counts num down; finishes only when every selected brand's share has
				// succeeded.
				if (--num == 0) {
					MyToast.getInstence().showInfoToast("加入品牌成功");
					getSelfActivity().finish();
				}
			}

			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
				MyToast.getInstence().showInfoToast(info);
			}
		});
	}

	public HashMap<BigInteger, BigInteger> getiSchecekMap() {
		return iSchecekMap;
	}

	/**
	 * Create requests still waiting for a successful reply.
	 */
	private int num = 0;

	/**
	 * With nothing selected it dismisses the progress and asks for at least one brand; otherwise
	 * it counts each id into num and sends its share, so with three brands the screen closes after
	 * the third success.
	 */
	private void checkReultForUp() {
		num = 0;
		ShowProgress.getInstance().showActivityAnimation(getSelfActivity(),
				"正在提交,请稍后...");
		if (iSchecekMap.size() == 0) {
			ShowProgress.getInstance().dismiss();
			MyToast.getInstence().showInfoToast("至少选择一个品牌");
		} else {
			Iterator<BigInteger> iterator = iSchecekMap.keySet().iterator();
			while (iterator.hasNext()) {
				BigInteger ibrand = iterator.next();
				num++;
				createStoreShare(ibrand);
			}
		}

	}

	/**
	 * The null check covers calls made before the first page has built the adapter.
	 */
	public void forSelectBrand(BigInteger iband) {
		iSchecekMap.put(iband, iband);// 代理的品牌
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public void cancleSelectBrand(BigInteger iband) {
		iSchecekMap.remove(iband);// 取消代理
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

}
