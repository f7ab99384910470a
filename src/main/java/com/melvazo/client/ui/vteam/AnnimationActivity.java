/*
 * Runs a one-shot congratulation screen: it requests the user's deputize list through MdseCallback
 * and, once the response arrives, either plays a timed falling-text and bubble animation or closes
 * at once. Both paths store false under "show.animation" in the "weijia" preferences before
 * finishing. Timed steps run through one Handler, and the delays count from when initView is
 * called.
 */
package com.melvazo.client.ui.vteam;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseDeputizeCondition;
import com.eltezo.asn.brand.MdseDeputizeExt;
import com.eltezo.asn.brand.MdseDeputizeExtList;
import com.melvazo.client.R;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.lock.textanimation.FallTextView;
import com.melvazo.client.ui.vteam.TX.BubbleView;

import java.util.ArrayList;
import java.util.List;

public class AnnimationActivity extends BaseActivity {

	private BubbleView bview;
	private SharedPreferences mPreferences;
	private FallTextView textviewAnmation;
	/**
	 * Set from the brand name of the first list entry when the response arrives; it stays empty
	 * until then and is read by the 3-second message.
	 */
	String name = "";
	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void initContentViews() {
		super.initContentViews();
		// Mode 0 is Context.MODE_PRIVATE.
		mPreferences = getSelfActivity().getSharedPreferences(
				"weijia", 0);
		View view = LayoutInflater.from(getSelfActivity()).inflate(
				R.layout.animation_activtity, null);
		setContentView(view);
		textviewAnmation = (FallTextView) view
				.findViewById(R.id.textviewAnmation);
		bview = (BubbleView) view.findViewById(R.id.BubbleView);

		MdseCallback call=new MdseCallback();
		MdseDeputizeCondition body=new MdseDeputizeCondition();
		body.piVendee=call.getUserId(bview);
		call.initNetMdseShowProgress(IMCPCommandCode.REQUEST_LIST___MDSE_DEPUTIZE_EXT, body, new MdseDeputizeExtList(), getSelfActivity(), "正在加载,请稍后...");
		call.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
			
			@Override
			public void getDataResponderNet(ASN1Type responder) {
				MdseDeputizeExtList merList = (MdseDeputizeExtList) responder;
				// An empty list skips the animation entirely but still clears the flag, so both
				// outcomes end in the same stored state.
				if (merList.size()>0) {
					MdseDeputizeExt item = (MdseDeputizeExt) merList.get(0);
					name=new String(item.brand.strName);
					// Bubbles start right away, while initView only schedules the text changes for
					// later.
					initView();
					putAnnimation();
				}else {
					mPreferences.edit()
					.putBoolean("show.animation", false).commit();
					AnnimationActivity.this.finish();
				}
			}
		});
	}

	/**
	 * Created during activity construction, so it binds to the main thread's Looper and every
	 * posted Runnable can touch views.
	 */
	private Handler myHandler = new Handler();
	/**
	 * Timeline: at 1 s a red first message, at 3 s a green message with the brand name plus a
	 * bubble restart, and at 6 s the text clears and the activity closes.
	 */
	private void initView(){
		textviewAnmation.setVisibility(View.VISIBLE);
		textviewAnmation.setProgress(0f);
		myHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				textviewAnmation.setTextColor(getSelfActivity().getResources().getColor(R.color.btn_red));
				textviewAnmation.animateText("恭贺您!!!");
			}
		}, 1*1000);
		myHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				textviewAnmation.setTextColor(getSelfActivity().getResources().getColor(R.color.load_green));
				textviewAnmation.animateText("成为"+name+"合伙人!!");	
				putAnnimation();
			}
		}, 3*1000);
		
		myHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				textviewAnmation.animateText("");
				// commit() writes synchronously, so the flag is saved before finish() runs.
				mPreferences.edit().putBoolean("show.animation", false).commit();
				AnnimationActivity.this.finish();
			}
		}, 6*1000);
	}

	private void putAnnimation() {
		// Nine drawables are added, and the deep purple heart appears twice, so it is picked more
		// often if BubbleView chooses among list entries.
		List<Drawable> list = new ArrayList<Drawable>();
		list.add(getResources().getDrawable(R.drawable.ic_favorite_indigo_900_24dp));
		list.add(getResources().getDrawable(R.drawable.ic_favorite_deep_purple_900_24dp));
		list.add(getResources().getDrawable(R.drawable.ic_favorite_cyan_900_24dp));
		list.add(getResources().getDrawable(R.drawable.ic_favorite_blue_900_24dp));
		list.add(getResources().getDrawable(R.drawable.ic_favorite_deep_purple_900_24dp));
		list.add(getResources().getDrawable(R.drawable.ic_favorite_light_blue_900_24dp));
		list.add(getResources().getDrawable(R.drawable.ic_favorite_lime_a200_24dp));
		list.add(getResources().getDrawable(R.drawable.ic_favorite_pink_900_24dp));
		list.add(getResources().getDrawable(R.drawable.ic_favorite_red_900_24dp));
		// 设置图片资源
		bview.setDrawableList(list);
		// 将窗口的宽高传递进去，根据宽高确定粒子的运动轨迹范围
		bview.startAnimation(getWindowWidth(), getWindowHeight());

	}

	/**
	 * Returns the default display's width in pixels, which is passed to BubbleView as the
	 * horizontal range.
	 */
	protected int getWindowWidth() {
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		return display.getWidth();
	}

	protected int getWindowHeight() {
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		return display.getHeight();
	}

}
