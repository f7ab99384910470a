/*
 * A bottom popup lets the user pick one of two payment methods and passes the choice, with the
 * price, to a callback supplied by the caller. The constructor builds the views, shows the price,
 * selects the first method, wires the pay button and starts toggleBright, which animates the host
 * Activity window from full to half alpha. dismiss runs toggleBright again to animate back,
 * relying on the bright flag that flips at the end of each animation. A tap released above the
 * pop_layout panel closes the popup.
 */
package com.melvazo.client.ui.themeorder.widget;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.widget.bottompop.AnimUtil;

public class SelectPaymentPopWindow extends PopupWindow {
    private View mMenuView;
    private Context context;
    private RadioButton payment_pop_radiobtn1;
    private RadioButton payment_pop_radiobtn2;
    private RadioGroup payment_pop_radiogroup;
    private TextView payment_pop_original_money;
    private TextView payment_pop_ruling_money;
    private Button payment_pop_paybtn;
    private Activity mActivity;
    private AnimUtil animUtil = new AnimUtil();
    private float bgAlpha = 1f;
    private boolean bright = false;
    private int money = 0;
    private payforMoney PayforMoney;
    /**
     * money is the price in hundredths of the displayed unit. context must be an Activity because
     * it is cast to one. A null context leaves the popup with no content view.
     */
    public SelectPaymentPopWindow(Context context,int money) {
        super(context);
        if (null != context) {
            this.context = context;
            this.money = money;
            mActivity = ((Activity) context);
            LayoutInflater inflater = LayoutInflater.from(context);
            mMenuView = inflater.inflate(R.layout.select_payment_popwidnow, null);
            initView();
            initData();

            setBtnListener();
            // 设置弹出窗体的View
            this.setContentView(mMenuView);
            // 设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体可点击
            this.setFocusable(true);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(new BitmapDrawable());
            // 设置弹出窗体动画效果
            this.setAnimationStyle(R.style.Popupwindow);
            // Dims the Activity behind the popup while it shows; on this first run bright is
            // false, so window alpha goes from 1.0 down to 0.5.
            toggleBright();
            // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
            mMenuView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {

                    int height = mMenuView.findViewById(R.id.pop_layout)
                            .getTop();
                    int y = (int) event.getY();
                    // Only a release strictly above the top of pop_layout, outside the panel,
                    // closes the popup; every touch is consumed either way.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
    }

    private void initView(){
        payment_pop_original_money = (TextView)mMenuView.findViewById(R.id.payment_pop_original_money);
        payment_pop_ruling_money = (TextView)mMenuView.findViewById(R.id.payment_pop_ruling_money);
        payment_pop_radiogroup = (RadioGroup)mMenuView.findViewById(R.id.payment_pop_radiogroup);
        payment_pop_radiobtn1 = (RadioButton)mMenuView.findViewById(R.id.payment_pop_radiobtn1);
        payment_pop_radiobtn2 = (RadioButton)mMenuView.findViewById(R.id.payment_pop_radiobtn2);
        payment_pop_paybtn = (Button) mMenuView.findViewById(R.id.payment_pop_paybtn);
    }

    private void setBtnListener(){
        payment_pop_paybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set the button does nothing. The popup stays open after a
                // payment is requested.
                if(PayforMoney != null ){
                    PayforMoney.payfor(choosePayType(),money);
                }
            }
        });
    }

    private void initData(){
        payment_pop_original_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // Integer division drops the remainder, so money 1999 shows "价格：￥19.00". Both labels show
        // the same value, and the first one is struck through.
        payment_pop_original_money.setText("价格：￥" + money / 100 + ".00");
        payment_pop_ruling_money.setText("价格：￥" + money / 100 + ".00");
        payment_pop_radiobtn1.setChecked(true);
    }

    /**
     * Returns 1 when the first radio button is checked and 2 otherwise; initData checks the first
     * one, so 2 means the user picked the second.
     */
    public int choosePayType(){
        return (payment_pop_radiobtn1.isChecked())? 1:2;
    }

    @Override
    public void dismiss() {
        // If the opening animation has finished, bright is now true, so this run takes alpha from
        // 0.5 back to 1.0. Setting dimAmount to 0 then removes the dim behind.
        super.dismiss();
        toggleBright();
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.dimAmount = 0;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added on every animation step; dismiss cancels its effect by setting
        // dimAmount to 0.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 切换透明度0.5-1之间
     */
    private void toggleBright() {
        //三个参数,0.5f,1.0f,表示透明度变化,time为动画时长
        animUtil.setValueAnimator(0.5f, 1.0f, 350);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // Progress runs from 0.5 to 1.0. With bright false, 1.5 minus progress maps it to
                // 1.0 down to 0.5, which dims; with bright true, progress is used as is, which
                // brightens.
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);//在此处调用了设置透明度的方法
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


    public void setPayforMoney(payforMoney PayforMoney) {
        this.PayforMoney = PayforMoney;
    }

    public interface payforMoney {
        void payfor(int payType, int price);
    }
}
