/*
 * Score hub screen: a title bar with a back button, a hand image that repeats a shake animation,
 * and four tap targets that each start a different activity. A background thread loops, posting
 * the animation to a main-thread Handler, until onDestroy sets destroyed. onDestroy also drops any
 * runnables still queued on that Handler.
 */
package com.melvazo.client.ui.integral;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.shake.OnkeyShareActivity;
import com.melvazo.client.ui.integral.shake.OrderScoreActivity;
import com.melvazo.client.ui.integral.shake.ShakeActivity;
import com.melvazo.client.ui.zhuanpan.ZhuanPanActivity;

public class MySocreActivity extends BaseActivity{
	private View view;
	
	private ImageView iv_shake_hand;
	/**
	 * Created at field initialisation on the thread building the activity, so posted runnables run
	 * on that thread's looper, the UI thread.
	 */
	Handler handler=new Handler();
	/**
	 * Volatile so the worker thread sees the flag that onDestroy sets on the main thread.
	 */
	private volatile boolean destroyed;
	private LinearLayout ll_jifen_choujiang;
	private LinearLayout ll_jifen_store;
	private RelativeLayout rl_tongji_jifen;

	@Override
	protected BaseActivity getSelfActivity() {
		return MySocreActivity.this;
	}
	
	@Override
	protected void initContentViews() {
		super.initContentViews();
		view = LayoutInflater.from(this).inflate(R.layout.mine_score_activity, null);
		setContentView(view);
		
		// Both steps read view, so they must follow setContentView's inflate.
		setTitleView();
		initView();
	}
	private void initView() {
		// Loaded once and declared final so every posted runnable reuses the same animation.
		final Animation animation = AnimationUtils.loadAnimation(this,R.anim.shake_xfloat);
		iv_shake_hand =  (ImageView) view.findViewById(R.id.iv_shake_hand);
		// Replay the shake animation every 3 seconds
		new Thread(new Runnable(){

			@Override
			public void run() {
				// The flag is checked once per cycle. The first animation is posted at once, and
				// after destroy the thread can still sleep up to 3000 ms before it exits.
				while (!destroyed) {
					handler.post(new Runnable(){
						@Override
						public void run() {
							iv_shake_hand.startAnimation(animation);
						}
					});
					SystemClock.sleep(3000);
				}
			}
		}).start();
		iv_shake_hand.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MySocreActivity.this, ShakeActivity.class));
			}
		});
		ll_jifen_choujiang = (LinearLayout) view.findViewById(R.id.ll_jifen_choujiang);
		ll_jifen_choujiang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MySocreActivity.this, ZhuanPanActivity.class));
			}
		});
		ll_jifen_store = (LinearLayout) view.findViewById(R.id.ll_jifen_store);
		ll_jifen_store.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MySocreActivity.this, OnkeyShareActivity.class));
			}
		});
		
		rl_tongji_jifen = (RelativeLayout) view.findViewById(R.id.rl_tongji_jifen);
		rl_tongji_jifen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MySocreActivity.this, OrderScoreActivity.class));
			}
		});
	}

	private void setTitleView()
	{
		//设置标题栏属性
		IMCPTitleViewHelper.setTitleText(view, "我的积分");
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				getSelfActivity().finish();
			}
		});
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		// A null token removes every pending post and message on this handler.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	
}
