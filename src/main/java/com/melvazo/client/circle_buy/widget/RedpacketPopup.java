/*
 * Shows a full-screen, focusable popup with the red_packet_popup layout that closes when its
 * dismiss image is tapped. The constructor runs initPopup, initView and initListener in that
 * order. initPopup already starts an animation that dims the host activity window, so dimming
 * begins at construction. dismiss runs the same animation the other way and resets dimAmount. The
 * bright flag, flipped when each animation ends, sets the direction of the next one.
 */
package com.melvazo.client.circle_buy.widget;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.melvazo.client.R;
import com.melvazo.client.widget.bottompop.AnimUtil;

public class RedpacketPopup extends PopupWindow {
    private Context context;
    private Activity mActivity;
    public View view;
    private ImageView dimissImage;
    private AnimUtil animUtil = new AnimUtil();
    private float bgAlpha = 1f;
    /**
     * False means the next toggleBright dims the window; true means it brightens it.
     */
    private boolean bright = false;

    public RedpacketPopup(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            // A finishing activity gets no layout, listeners or dimming, and the popup is left
            // empty.
            if (((Activity) context).isFinishing()) {
                return;
            }
            mActivity = (Activity) context;
        }
        view = LayoutInflater.from(context).inflate(R.layout.red_packet_popup, null);
        initPopup();
        initView();
        initListener();
    }

    private void initPopup() {
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.AnimationSlide);
        setOutsideTouchable(false);
        setFocusable(true);
        toggleBright();
    }

    private void initView() {
        dimissImage = (ImageView) view.findViewById(R.id.dismissImage);
    }

    private void initListener() {
        dimissImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        toggleBright();
        // The context must be an Activity here, or the cast throws.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.dimAmount = 0f;
        activity.getWindow().setAttributes(lp);
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // An alpha of exactly 1 clears the dim flag, and any other value keeps it set.
        if (bgAlpha == 1) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    private void toggleBright() {
        // Each toggle runs the animator from 0.5 to 1 over 350 units.
        animUtil.setValueAnimator(0.5f, 1f, 350);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // While dimming, 1.5 - progress maps 0.5..1 to 1..0.5; while brightening, progress
                // is used as is.
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

}
