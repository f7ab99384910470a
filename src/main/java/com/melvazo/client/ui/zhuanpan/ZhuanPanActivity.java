/*
 * Runs the lottery wheel screen. initContentViews inflates the layout, sets up the title bar and
 * then calls initView, which fills a NewLuckView with the first eight prize names and bitmaps and
 * starts a scrolling text line. When the wheel reports a start, a Runnable picks a random prize
 * index three seconds later and passes it to setStop. When the wheel reports a stop, a toast shows
 * the name in strs at the returned index.
 */
package com.melvazo.client.ui.zhuanpan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.shake.ScrollTextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * 功能：抽奖转盘
 */
public class ZhuanPanActivity extends BaseActivity {
    private View view;
    private NumberPicker mNpChoiceID;
    private ImageView mIvStart;
    /**
     * 转盘
     */
    private NewLuckView luckView;
    /**
     * 图片的id
     */
    private int[] images = new int[]{R.drawable.weijia, R.drawable.weijia, R.drawable.weijia, R.drawable.weijia, R.drawable.weijia, R.drawable.weijia, R.drawable.weijia, R.drawable.weijia, R.drawable.weijia, R.drawable.weijia, R.drawable.weijia, R.drawable.weijia};
    /**
     * 奖品名称
     */
    private String[] strs = new String[]{"从容文胸大大大", "谢谢惠顾", "iPhone 6s", "马卡龙文胸", "mac book", "谢谢惠顾", "男士内裤", "小米手机", "mac book", "谢谢惠顾", "男士内裤", "小米手机"};

    /**
     * 用于滚动的空格
     */
    private String blank = "                            ";

    private RelativeLayout rl_main_zhuanpan;

    private ScrollTextView tv_scrollview;

    /**
     * 获得本类的引用
     */
    @Override
    protected BaseActivity getSelfActivity() {
        // This is the reference the back button uses to finish the activity.
        return ZhuanPanActivity.this;
    }

    @Override
    protected void initContentViews() {
        // The view must be inflated and set as content first: setTitleView works on that view, and
        // initView's findViewById calls only find children once the content is set.
        super.initContentViews();
        view = LayoutInflater.from(this).inflate(R.layout.activity_zhuanpan, null);
        setContentView(view);
        setTitleView();
        initView();

    }

    private void initView() {
        mNpChoiceID = (NumberPicker) findViewById(R.id.np_choice_id);
        mIvStart = (ImageView) findViewById(R.id.iv_start);
        mNpChoiceID.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // strs holds 12 names, so the picker's maximum becomes 11.
        int length = strs.length;
        // 显示时最大值的包括数值应该是抽奖数目减 1
        mNpChoiceID.setMaxValue(length - 1);
        luckView = (NewLuckView) findViewById(R.id.luck_view);

        luckView.setIndicatorResourceId(R.drawable.button_luck_start);
        rl_main_zhuanpan = (RelativeLayout) view.findViewById(R.id.rl_main_zhuanpan);

        ArrayList<LuckItemInfo> itemInfos = new ArrayList<>();
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        // images.length - 4 is 12 - 4 = 8, so only entries 0 to 7 of images and strs go onto the
        // wheel. bitmaps and itemInfos are filled in the same order, so an index refers to the
        // same prize in both lists.
        for (int i = 0; i < images.length - 4; i++) {
            LuckItemInfo itemInfo = new LuckItemInfo();
            itemInfo.prize_name = strs[i];
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), images[i]);
            bitmaps.add(bitmap);
            itemInfos.add(itemInfo);
        }
        LuckBean datas = new LuckBean();
        datas.details = itemInfos;
        luckView.loadData(datas, bitmaps);
        luckView.setLuckViewListener(new NewLuckView.LuckViewListener() {
            @Override
            public void onStart() {
                // Posting through luckView runs the Runnable on the UI thread after 3000 ms. Until
                // then the wheel keeps spinning with no stop index.
                luckView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Random r = new Random();
                        // Picks one of the images.length - 4 prizes shown on the wheel.
                        int i = r.nextInt(images.length - 4);
                        // i lies between 0 and 7 and matches the order in which the wheel entries
                        // were loaded.
                        luckView.setStop(i);

                    }
                }, 3000);


            }

            @Override
            public void onStop(int index) {
                // The index is looked up in strs. Indexes 0 to 7 match the wheel because the wheel
                // was filled from strs in the same order.
                MyToast.getInstence().showInfoToast("抽到:" + strs[index]);
            }
        });
        String s = "";
        tv_scrollview = (ScrollTextView) view.findViewById(R.id.tv_scrollview);


        // Builds eight entries numbered 0 to 7, each followed by the blank spacer. The setText
        // below puts one more unnumbered copy in front, so nine entries scroll in total.
        for (int i = 0; i < 8; i++) {
            s += "美洋洋获取了一台mac.." + i + blank;
        }
        tv_scrollview.setText("美洋洋获取了一台mac..".toString() + s);
    }

    /**
     * 设置标题栏
     */
    @SuppressWarnings("deprecation")
    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "抽奖");
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        // 返回按钮：关闭当前页面
        IMCPTitleViewHelper.setBackLayoutClickListtener(view,
                new View.OnClickListener() {
                    public void onClick(View arg0) {
                        // The back button closes this screen.
                        getSelfActivity().finish();
                    }
                }); // 返回按钮事件
        // The forward button is hidden, so only the back action is offered.
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE); // 前进按钮：隐藏
    }
}
