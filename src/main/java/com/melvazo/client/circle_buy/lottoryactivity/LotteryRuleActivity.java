/*
 * Shows the lottery rules as one full-screen image whose id comes from the "iRemark" intent extra.
 * When that id is 0 or missing, initIntent sets up a dialog saying there are no rules. The
 * dialog's button closes it and finishes the screen.
 */
package com.melvazo.client.circle_buy.lottoryactivity;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.themeorder.widget.ThemeOrderLoadImageView;
import com.melvazo.client.util.DisplayUtils;
import com.melvazo.client.widget.MyDialog;

/**
 * 抽奖规则
 */

public class LotteryRuleActivity extends MdseActivityBase {
    private View view;
    private ThemeOrderLoadImageView iv1;
    private Long iRemark = 0l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_lottery_rule, null);
        this.setContentView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntent() {
        // Passing the current value as the default keeps 0 when the extra is absent, which the
        // check below treats as no rules.
        iRemark = getIntent().getLongExtra("iRemark", iRemark);
        if (iRemark.longValue() == 0) {
            MyDialog myDialog = new MyDialog(getSelfActivity());
            myDialog.setDialogTitle("信息异常");
            myDialog.setDialogMessage("暂无抽奖规则");
            myDialog.setOnAlonePositiveListener("确认", new MyDialog.OnAlonePositiveListener() {
                @Override
                public void onAlonePositiveClick(View v) {
                    myDialog.dimiss();
                    getSelfActivity().finish();
                }
            });
        }
    }

    @Override
    public void initView() {
        iv1 = (ThemeOrderLoadImageView) view.findViewById(R.id.iv1);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        setTitleView("抽奖规则", view);
        // The long id is converted to the XInt64 form the image view loads from.
        iv1.setLocalFile(IMCPHelper.Numeric.valueOf(iRemark.longValue()).toXInt64());
        Point displaySize = DisplayUtils.getDisplaySize(getSelfActivity());
        ViewGroup.LayoutParams lp = iv1.getLayoutParams();
        // Stretches the image view to the whole display and caps its maximum size at the same
        // values, for example 1080 by 1920 on a display of that size.
        lp.width = displaySize.x;
        lp.height = displaySize.y;
        iv1.setLayoutParams(lp);
        iv1.setMaxWidth(displaySize.x);
        iv1.setMaxHeight(displaySize.y);
    }

    @Override
    public void initMethod() {

    }
}
