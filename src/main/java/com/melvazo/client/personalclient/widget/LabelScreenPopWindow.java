/*
 * Popup window that fills the screen width and holds a flow group of label filters inflated from a
 * layout. It uses a see-through background and a fade animation, and it consumes every touch on
 * its view, closing on a release below the top of the pop_layouts area. On API 24 and above,
 * showAsDropDown first sets the height to the space between the anchor's bottom edge and the
 * screen bottom. A Handler subclass routes REMOTE_PROCESS_HANDLED messages whose callback code is
 * RCMD_MALL_EXT_LIST to the mall-label result method.
 */
package com.melvazo.client.personalclient.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.ui.widget.FlowRadioGroups;

public class LabelScreenPopWindow extends PopupWindow {
    /**
     * Matched against SKMessageResponder.m_iCallbackCode in the handler to pick the result method.
     */
    private static final int RCMD_MALL_EXT_LIST = 287;//获取商城下面的标签信息

    private Context context;
    private View view;

    private FlowRadioGroups label_screen_layout;//标签筛选

    public LabelScreenPopWindow(Context context) {
        super(context);
        this.context = context;
        // Without a context nothing is inflated and the window is closed at once.
        if (context == null) dismiss();
        else {
            // The view must be inflated before initView looks up the label group inside it.
            view = LayoutInflater.from(context).inflate(R.layout.label_screen_pop_view, null);
            initView();
            initData();
            getRecmdMallExt();
            setContentView(view);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_alpha_shade);
            view.setAnimation(animation);
            // Alpha 0 makes the popup backdrop see-through, so only the inflated layout is
            // visible.
            ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
            setBackgroundDrawable(dw);
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View arg0, MotionEvent event) {
                    // The top of pop_layouts and event.getY are both measured in the popup view's
                    // coordinates. For example, with the top at 120, a release at y=300 closes the
                    // window and one at y=80 does not.
                    int height = view.findViewById(R.id.pop_layouts).getTop();
                    int left = view.findViewById(R.id.pop_layouts).getLeft();
                    int y = (int) event.getY();
                    int x = (int) event.getX();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y > height) {
                            dismiss();
                        }
                    }
                    // Returning true consumes every touch on the view, including those that do not
                    // close it.
                    return true;
                }
            });
        }
    }

    /**
     * Android 7.0 (API 24) 及以上，将高度设为锚点底部到屏幕底部的距离
     */
    @Override
    public void showAsDropDown(View anchor) {
        // Example: with a screen height of 1920 and an anchor bottom at 400 in global coordinates,
        // the popup height becomes 1520.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    private void initData() {
    }

    /**
     * 初始化界面内容
     */
    private void initView() {
        label_screen_layout = (FlowRadioGroups) view.findViewById(R.id.label_screen_layout);
    }

    private void getRecmdMallExt() {
    }

    private void recmdMallExtListHandlerResult(SKMessageResponder responder) {
    }


    /**
     * msg结果处理器
     */
    public class LabelScreenPopWindowHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            SKMessageResponder responderData;
            // Only REMOTE_PROCESS_HANDLED messages are looked at; their obj must be an
            // SKMessageResponder.
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    responderData = (SKMessageResponder) msg.obj;
                    switch (responderData.m_iCallbackCode) {
                        case RCMD_MALL_EXT_LIST:
                            recmdMallExtListHandlerResult(responderData);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A Handler made with the no-argument constructor is bound to the Looper of the thread that
     * builds the window.
     */
    private LabelScreenPopWindowHandler mHandler = new LabelScreenPopWindowHandler();

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private OnCheckedChangeListener OnCheckedChangeListener;

    public void setOnCheckedChangeListener(com.melvazo.client.personalclient.widget.LabelScreenPopWindow.OnCheckedChangeListener onCheckedChangeListener) {
        OnCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {

    }

}
