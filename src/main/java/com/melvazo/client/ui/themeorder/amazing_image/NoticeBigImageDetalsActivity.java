/*
 * Shows a large image for a file id passed in the xiflie extra, under a title bar whose forward
 * button opens LotteryActivity only when an iLottery extra other than -1 was supplied.
 * initContentViews reads the extras, and if xiflie is missing it shows a toast and finishes before
 * any view setup. Otherwise the image comes from the shared cache file when that file exists. If
 * it does not, LoadImageViewListen fetches the image, and its change callback reloads the same
 * cache file into the SmoothImageView.
 */
package com.melvazo.client.ui.themeorder.amazing_image;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltezo.asn.common.XInt64;
import com.melvazo.client.R;
import com.melvazo.client.personalclient.lottery.LotteryActivity;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vteam.frump.photopreview.LoadImageViewListen;
import com.melvazo.client.ui.vteam.frump.photopreview.SmoothImageView;

import java.io.File;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;

/**
 * @Description:常图大图
 */
public class NoticeBigImageDetalsActivity extends BaseActivity {

	private View mView;
	private String xiflie = "";
	private RelativeLayout rl_imageView;
	/**
	 * Brand id passed on to the lottery screen; it stays 1 when the extra is absent.
	 */
	private long iBrand = 1;
	/**
	 * The default of -1 keeps the lottery button hidden in the title bar.
	 */
	private long iLottery = -1;

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void initContentViews() {
		super.initContentViews();
		mView = LayoutInflater.from(this).inflate(
				R.layout.activity_notice_changtu, null);
		setContentView(mView);
		Intent intent = getIntent();
		// xiflie holds the id as "low&#high"; for example, "12&#34" gives iLValue 12 and iHValue
		// 34.
		xiflie = intent.getStringExtra("xiflie");
		iBrand = intent.getLongExtra("iBrand", iBrand);
		iLottery = intent.getLongExtra("iLottery", iLottery);
		// Without an id there is nothing to show, so the screen closes before initView, which
		// splits xiflie.
		if (xiflie == null) {
			MyToast.getInstence().showInfoToast("用户信息过期请重新登录");
			finish();
		} else {
			setTitleView();
			initView();
		}
	}

	private void setTitleView() {
		// 设置返回按钮
		IMCPTitleViewHelper.setBackLayoutVisibility(mView, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(mView,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 返回键
						getSelfActivity().finish();
					}
				});
		// 设置标题
		IMCPTitleViewHelper.setTitleText(mView, "活动详情");
		// The forward button starts hidden and is shown again below only when a lottery id was
		// supplied.
		IMCPTitleViewHelper.setForwardLayoutVisibility(mView, View.GONE);
		if (iLottery == -1) {
			IMCPTitleViewHelper.setForwardLayoutVisibility(mView, View.GONE);
		} else {
			IMCPTitleViewHelper.setForwardLayoutVisibility(mView, View.VISIBLE);
			IMCPTitleViewHelper.setForwardLayoutText(mView, "活动抽奖");
			IMCPTitleViewHelper.setForwardLayoutTextColor(mView,
					getSelfActivity().getResources().getColor(R.color.btn_red));
			IMCPTitleViewHelper.setForwardClickListener(mView,
					new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(getSelfActivity(),
									LotteryActivity.class);
							// The lottery screen receives the same brand, lottery and xiflie
							// extras this screen was opened with; it reads the lottery as "lottery".
							intent.putExtra("iBrand", iBrand);
							intent.putExtra("lottery", iLottery);
							intent.putExtra("xiflie", xiflie);
							startActivity(intent);
						}
					});
		}
	}

	/**
	 * Reads the Date header of an HTTP response as milliseconds and returns true only when it is
	 * not later than the fixed moment parsed with the pattern yyyy-MM-dd HH-mm-ss. A missing Date
	 * header makes getDate return 0, which also yields true. Any exception, such as no network or
	 * a parse failure, leaves the result false. The call does network I/O, so it blocks the
	 * calling thread.
	 */
	private boolean getTimeFromNet() {
		boolean flag = false;
		URL url;
		try {
			url = new URL("http://time.bj.cn/");
			URLConnection uc = url.openConnection();
			uc.connect();
			long netTime = uc.getDate();
			// 得到网络标准时间（毫秒数）

			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH-mm-ss");
			String dates = "2017-11-13 0-0-0";
			long setTime = dateFormat.parse(dates).getTime();
			if (netTime > setTime) {
				flag = false;
			}else{
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	private void initView() {
		XInt64 xInt64 = new XInt64();
		// A value without the &# separator throws ArrayIndexOutOfBoundsException, and a
		// non-numeric part throws NumberFormatException.
		String[] arr =xiflie.split("&#");
		xInt64.iLValue = new BigInteger(arr[0]);
		xInt64.iHValue = new BigInteger(arr[1]);
		SmoothImageView imageView_changtu = (SmoothImageView) mView
				.findViewById(R.id.imageView_changtu);
		// This uses the same naming scheme as LoadImageViewFor, so both classes read and write the
		// same cache file for a given id.
		String imageName = "weijia" + xInt64.iLValue.toString() + ".jpg";
		File fileLocation = new File(MyApplication.basePath, imageName);// 文件位置
		if (fileLocation.exists()) {
			Glide.with(MyApplication.mContext.getApplicationContext())
					.load(fileLocation)
					.thumbnail(0.2f)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.into(imageView_changtu);
		} else {
			LoadImageViewListen listen = new LoadImageViewListen(
					getSelfActivity());
			listen.setLocalFile(xInt64);
			// The listener is attached after setLocalFile starts the fetch; change() reloads the
			// cache file path computed above instead of taking bytes from the listener.
			listen.setOnDataChangeListening(new LoadImageViewListen.OnDataChangeListener() {

				@Override
				public void change() {
					Glide.with(MyApplication.mContext.getApplicationContext())
					.load(fileLocation)
					.thumbnail(0.2f)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.into(imageView_changtu);
				}
			});
		}
	}

}
