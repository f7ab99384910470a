/*
 * Popup window that lists merchandise description entries parsed from a JSON string, and dims the
 * host activity while it is open. The constructor runs initView, initData, initMenu and
 * initListener in that order, because each later step uses views found by initView. Opening and
 * closing both call toggleBright, which animates the activity window's alpha and flips the bright
 * flag when each animation ends. As a result the opening run dims the activity and the later run
 * from dismiss restores it. Both the bottom button and a tap above the panel end in dismiss, which
 * also notifies the OnChooseOperation listener if one is set.
 */
package com.melvazo.client.ui.themeorder.widget;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltezo.asn.merchandise.MdseMarque;
import com.melvazo.client.R;
import com.melvazo.client.ui.themeorder.adapter.MdseDescPopAdapter;
import com.melvazo.client.ui.themeorder.bean.MdseDescBean;
import com.melvazo.client.util.JsonUtil;
import com.melvazo.client.widget.bottompop.AnimUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：自定义弹窗
 */
public class MdseDescPopupWindow extends PopupWindow {

    private Context context;
    private ListView mdseDescListView;
    private TextView bottom1;
    private TextView isEmpty;

    private MdseDescPopAdapter adapter;

    private AnimUtil animUtil = new AnimUtil();
    /**
     * 屏幕透明度使用值
     */
    private float bgAlpha = 1f;
    /**
     * False while the activity is undimmed. The end listener flips it after each animation, so it
     * decides the direction of the next toggleBright.
     */
    private boolean bright = false;

    /**
     * Backing list handed to the adapter and filled in place, so notifyDataSetChanged shows the
     * parsed entries without creating a new adapter.
     */
    private List<MdseDescBean> mMdseDescBeanArrayList = new ArrayList<>();

    private String strDesc = "";


    /**
     * 顶层view
     */
    private View mMenuView;
    private Activity mActivity;

    /**
     * The context must be an Activity, because it is cast here and its window is dimmed later.
     * With a null context nothing is inflated and the window gets no content.
     */
    public MdseDescPopupWindow(Context context,String strDesc) {
        super(context);
        if (context != null) {
            mMenuView = LayoutInflater.from(context).inflate(R.layout.popuwindow_mdse_desc, null);
            this.context = context;
            this.mActivity = (Activity) context;
            this.strDesc = strDesc;
            initView();
            initData();
            initMenu();
            initListener();
        }
    }

    public void initView() {
        mdseDescListView = (ListView) mMenuView.findViewById(R.id.mdseDescListView);
        bottom1 = (TextView) mMenuView.findViewById(R.id.bottom1);
        isEmpty = (TextView) mMenuView.findViewById(R.id.isEmpty);
    }

    private void initData() {
        adapter = new MdseDescPopAdapter(context, mMdseDescBeanArrayList);
        mdseDescListView.setAdapter(adapter);

        //解析数据
        if (!JsonUtil.isGoodJson(strDesc)) {
            // Text that JsonUtil rejects shows the empty hint and leaves the list empty.
            isEmpty.setVisibility(View.VISIBLE);
        }else {
            List<MdseDescBean> mdseDescBeenList = JsonUtil.parserJsonToArrayBeans(strDesc, MdseDescBean.class);
            isEmpty.setVisibility(View.GONE);
            // A null parse result falls back to the empty hint. A non-null list, even an empty
            // one, keeps the hint hidden.
            if(mdseDescBeenList != null) {
                mMdseDescBeanArrayList.addAll(mdseDescBeenList);
                adapter.notifyDataSetChanged();
            }else {
                isEmpty.setVisibility(View.VISIBLE);
            }
        }
        if(TextUtils.isEmpty(strDesc)){

        }

    }

    /**
     * 弹出窗口初始化
     */
    private void initMenu() {
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.Popupwindow);
        //播放动画效果半透明变化
        toggleBright();
        //触摸弹出层上方的空白区域时销毁PopupWindow
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A release whose y lies above pop_layout's top, e.g. y=120 with a top of 300,
                // counts as a tap on the blank area and closes the popup.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch on the content view is consumed, so only an ACTION_UP above the
                // panel has any effect.
                return true;
            }
        });
    }

    private void initListener() {
        bottom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window is gone. bright is true only once the opening animation has ended,
        // and in that case alpha animates from 0.5 back to 1 and the dim flag is cleared at the
        // end.
        toggleBright();
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Sets dimAmount to zero on the activity's own window, not on the popup's.
        lp.dimAmount = 0.0f;
        activity.getWindow().setAttributes(lp);
        if (OnChooseOperation != null) {
            OnChooseOperation.popWindowDismiss();
        }
    }

    /**
     * Optional listener; dismiss checks it for null before calling popWindowDismiss.
     */
    private OnChooseOperation OnChooseOperation;

    public void setOnChooseOperation(OnChooseOperation OnChooseOperation) {
        this.OnChooseOperation = OnChooseOperation;
    }


    public interface OnChooseOperation {

        void placeOrder(MdseMarque mdseMarque, int amount);

        void addCartShop(MdseMarque mdseMarque, int amount);

        void popWindowDismiss();
    }


    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window behind the popup.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Only an alpha of exactly 1 clears FLAG_DIM_BEHIND; any other value keeps it set. The
        // restoring animation must therefore reach progress 1 for the flag to be cleared.
        if (bgAlpha == 1) {
            //完全不透明时取消背景变暗
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * 透明度动画效果
     */
    private void toggleBright() {
        //三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.5f--1f的
        animUtil.setValueAnimator(0.5f, 1f, 350l);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //根据回调的值来改变透明度
                bgAlpha = bright ? progress : (0.5f + 1f - progress);
                backgroundAlpha(bgAlpha);//在此处改变背景
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

}
