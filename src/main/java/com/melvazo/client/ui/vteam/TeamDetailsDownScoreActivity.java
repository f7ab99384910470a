/*
 * Shows one downstream member's monthly sales figures, their pickup quantity against the next
 * level's ceiling, and the review state of two setup documents. The member comes from the
 * "iDownid" extra. initContentViews reads the extras and wires the views. onStart sends a
 * level-list request and a month-report request through one handler, which uses callback codes 150
 * and 151 to pick ListSelfLeave plus flashUpview or FindMonth. onResume asks
 * TeamInitInventoryUtils for the two document lists, and the year and month popups change
 * mYear/mMonth and request the report again.
 */
package com.melvazo.client.ui.vteam;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.initialize.InitializeDocumentStatus;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseDeputizeLevel;
import com.eltezo.asn.brand.MdseDeputizeLevelCondition;
import com.eltezo.asn.brand.MdseDeputizeLevelList;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.initialize.DepositDocumentList;
import com.eltezo.asn.initialize.DeputizeDocument;
import com.eltezo.asn.initialize.DeputizeDocumentCondition;
import com.eltezo.asn.initialize.DeputizeDocumentList;
import com.eltezo.asn.initialize.InitializeDocument;
import com.eltezo.asn.initialize.InitializeDocumentCondition;
import com.eltezo.asn.report.DeputizeMonthReport;
import com.eltezo.asn.report.DeputizeMonthReportHdr;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPDeputizeLeave;
import com.melvazo.client.datasource.IMCPMdseMOnthReportHdr;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vteam.TX.DensityUtil;
import com.melvazo.client.ui.vteam.adapt.SelectPicPopupDeliveryOrderMonth;
import com.melvazo.client.ui.vteam.inventory.TeamInitInventoryUtils;
import com.melvazo.client.ui.vteam.inventory.TeamInitLimitActivity;
import com.melvazo.client.ui.vteam.inventory.TeamInitPerformanceActivity;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * 团队管理
 */

public class TeamDetailsDownScoreActivity extends BaseActivity {
    /**
     * Callback code that routes level-list responses in TeamScoreDetailsHandle; it must differ
     * from the month-report code 151 so the two replies are not confused.
     */
    private static final int TM_REQUEST_LIST___DEPUTIZE_LEVEL = 150;
    /**
     * Created during activity construction, so the no-argument Handler binds to that thread's
     * looper and its callbacks may touch the views directly.
     */
    private TeamDetailsDownScoreActivity.TeamScoreDetailsHandle handle = new TeamDetailsDownScoreActivity.TeamScoreDetailsHandle();
    private TextView team_score_year;// 销售业绩年份
    private TextView team_score_month;// 销售业绩月份
    private TextView tv_personal_score;// 个人业绩
    private TextView tv_team_score;// 团队业绩
    private TextView tv_tidian;// 提点业绩
    private TextView tv_tidian_team;// 提点业绩
    private TextView down_team_name;// 下级团队名称
    private TextView up_team_name;// 上级团队名称

    /**
     * Kept as a field because setTitleView and getDatamonthScore read extras from it after
     * initContentViews returns.
     */
    private Intent intent;
    private SharedPreferences mPreferences;
    private TextView myselsf_iquantity;
    private RelativeLayout team_home_info_relativeLayout;
    private ProgressBar team_progress;
    private TextView myselsf_iq_max;
    private String deputizeUpname;
    private String deputizeDownname = "";
    /**
     * Pickup quantity from the "iDowniquantity" extra, 0 when absent; ListSelfLeave compares it
     * against each level ceiling and flashUpview divides it by the target ceiling.
     */
    private Long iQuantity;
    /**
     * Ceiling of the last level visited by the ListSelfLeave loop; flashUpview falls back to it
     * when no target ceiling was found.
     */
    private BigInteger UpiCeiling;
    /**
     * Ceiling of the nearest level not yet reached, or null when there is none; it is the divisor
     * for the progress bar.
     */
    private BigInteger UpiCeilingFor;

    private int progress;
    private LinearLayout ll_year;
    private LinearLayout ll_month;
    private SelectPicPopupDeliveryOrderMonth ordermenu;
    /**
     * Selected report year and 1-based month; getDatamonthScore subtracts 1 from the month because
     * Calendar months start at 0.
     */
    private int mYear;
    private int mMonth;
    private View view;
    private TextView tv_month_linshou;
    private XIntervalDate xIntervalDate = null;


    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();


        intent = getIntent();
        // Passing vendee itself as the default keeps it at 0 when the extra is missing.
        vendee = intent.getLongExtra("iDownid",vendee);
        // These preferences supply the "brand_token" that getData needs before any request is
        // sent.
        mPreferences = getSelfActivity().getSharedPreferences("weijia", MODE_PRIVATE);
        // The inflated root is kept because the title helper, some view lookups and the popup
        // anchor all use it.
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.team_yeji_details, null);
        setContentView(view);
        setTitleView();
        initView();
    }

    private void initView() {
        myselsf_iquantity = ((TextView) findViewById(R.id.myselsf_iquantity));//提货量
        myselsf_iq_max = ((TextView) findViewById(R.id.myselsf_iq_max));//提货上限
        down_team_name= ((TextView) findViewById(R.id.down_team_name));//下级等级
        up_team_name= ((TextView) findViewById(R.id.up_team_name));//上级等级
        team_score_year = (TextView) findViewById(R.id.team_score_year);
        team_score_month = (TextView) findViewById(R.id.team_score_month);
        tv_personal_score = (TextView) findViewById(R.id.tv_personal_score);
        tv_team_score = (TextView) findViewById(R.id.tv_team_score);
        tv_tidian = (TextView) findViewById(R.id.tv_tidian);
        tv_tidian_team= (TextView) view.findViewById(R.id.tv_tidian_team);
        team_progress= (ProgressBar) findViewById(R.id.team_progress);
        ll_year= (LinearLayout) findViewById(R.id.ll_year);
        ll_month= (LinearLayout) findViewById(R.id.ll_month);
        team_home_info_relativeLayout= (RelativeLayout) findViewById(R.id.team_home_info_relativeLayout);
        tv_month_linshou = (TextView) findViewById(R.id.tv_month_linshou);
        // Both listeners pass the activity root view, not the clicked view; mode 0 opens the month
        // list and mode 1 opens the year list.
        ll_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(view,0);
            }
        });
        ll_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(view,1);
            }
        });
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so in March it returns 2 and mMonth becomes 3.
        mMonth = c.get(Calendar.MONTH)+1;
        team_score_year.setText(mYear+"");
        team_score_month.setText(mMonth+"");
        // Must be set here, before onStart's level request is answered, because ListSelfLeave
        // reads iQuantity.
        iQuantity=intent.getLongExtra("iDowniquantity",0);
        myselsf_iquantity.setText(iQuantity+"");//下级提货量

        // The two setup-document tiles are looked up here so the callbacks started from onResume
        // can update them.
        team_performance_layout = (RelativeLayout) view.findViewById(R.id.team_performance_layout);//业绩初始化
        team_limit_layout = (RelativeLayout) view.findViewById(R.id.team_limit_layout);//余量初始化
        team_performance_image = (ImageView) view.findViewById(R.id.team_performance_image);
        team_limit_image = (ImageView) view.findViewById(R.id.team_limit_image);
        team_performance_txt = (TextView) view.findViewById(R.id.team_performance_txt);
        team_limit_txt = (TextView) view.findViewById(R.id.team_limit_txt);
        team_limit_reopen = (TextView) view.findViewById(R.id.team_limit_reopen);
        team_performance_reopen = (TextView) view.findViewById(R.id.team_performance_reopen);
    }


    private void setTitleView() {
        // The title is the downstream member's name passed in as "iDownname".
        IMCPTitleViewHelper.setTitleText(view, intent.getStringExtra("iDownname"));
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getSelfActivity().finish();
                    }
                });
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
    }


    private RelativeLayout team_performance_layout;
    private RelativeLayout team_limit_layout;

    private ImageView team_performance_image;
    private ImageView team_limit_image;

    private TextView team_performance_txt;
    private TextView team_limit_txt;
    private TextView team_performance_reopen;
    private TextView team_limit_reopen;

    /**
     * Downstream member id; every request in this activity is scoped to it.
     */
    private long vendee=0;

    /**
     * 初始化业绩信息
     */
    private void initPerformanceData() {
        // Query scoped to the current user as vender and the downstream member as vendee, limited
        // with makeDBRowLimit(1, 1); only the first entry of the result is read.
        DeputizeDocumentCondition condition = new DeputizeDocumentCondition();
        condition.piVender = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        condition.piVendee = BigInteger.valueOf(vendee);
        condition.pLimit = IMCPHelper.makeDBRowLimit(1, 1);
        /*业绩初始化*/
        TeamInitInventoryUtils teamInitInventoryUtils = new TeamInitInventoryUtils();
        teamInitInventoryUtils.listDeputizeDocument(getSelfActivity(), condition);

        teamInitInventoryUtils.setOnResultListener(new TeamInitInventoryUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type tp) {
                // A null result leaves the tile untouched and without a click listener, so tapping
                // it does nothing.
                if (tp != null) {
                    final DeputizeDocumentList deputizeDocumentList = (DeputizeDocumentList) tp;
                    // The tile opens the performance setup screen with userType 1 and this vendee
                    // only after a list has arrived.
                    team_performance_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("userType", 1);
                            intent.putExtra("vendee",vendee);
                            getSelfActivity().startActivityForIntent(TeamInitPerformanceActivity.class, intent);
                        }
                    });
                    // With an empty list the icon is reset to normal and the status text keeps its
                    // layout value.
                    if (deputizeDocumentList.size()!=0) {
                        DeputizeDocument deputizeDocument = (DeputizeDocument) deputizeDocumentList.get(0);
                        // The highlighted icon appears only for IPREPARED. The text has three
                        // cases: IPREPARED means pending review, ICLOSED means reviewed, and any
                        // other status means not submitted.
                        if (deputizeDocument.iStatus.value == InitializeDocumentStatus.IPREPARED) {
                            team_performance_image.setImageResource(R.drawable.init_performance_focus);
                        }else {
                            team_performance_image.setImageResource(R.drawable.init_performance_normal);
                        }
                        // The reopen label is hidden in every branch.
                        team_performance_reopen.setVisibility(View.GONE);
                        if (deputizeDocument.iStatus.value == InitializeDocumentStatus.IPREPARED) {
                            team_performance_txt.setText("业绩初始化审核（待审核）");

                        } else if (deputizeDocument.iStatus.value == InitializeDocumentStatus.ICLOSED) {
                            team_performance_txt.setText("业绩初始化审核（已审核）");
                        } else {
                            team_performance_txt.setText("业绩初始化审核（未提交）");
                        }
                    } else {
                        team_performance_image.setImageResource(R.drawable.init_performance_normal);
                        team_performance_reopen.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 初始化余量信息
     */
    private void iniitLimitData() {
        // Same flow as initPerformanceData, but for deposit documents, the limit tile and
        // TeamInitLimitActivity.
        InitializeDocumentCondition condition = new InitializeDocumentCondition();
        condition.piVender = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        condition.piVendee = BigInteger.valueOf(vendee);
        condition.pLimit = IMCPHelper.makeDBRowLimit(1, 1);

        TeamInitInventoryUtils teamInitInventoryUtils = new TeamInitInventoryUtils();
        teamInitInventoryUtils.listDepositDocument(getSelfActivity(), condition);
        teamInitInventoryUtils.setOnResultListener(new TeamInitInventoryUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type tp) {
                if (tp != null) {
                    final DepositDocumentList depositDocumentList = (DepositDocumentList) tp;
                    team_limit_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("userType", 1);
                            intent.putExtra("vendee",vendee);
                            getSelfActivity().startActivityForIntent(TeamInitLimitActivity.class, intent);
                        }
                    });

                    if (depositDocumentList.size()!=0) {
                        // Entries of the deposit list are read as InitializeDocument and checked
                        // against the same status constants.
                        InitializeDocument initializeDocument = (InitializeDocument) depositDocumentList.get(0);
                        if (initializeDocument.iStatus.value == InitializeDocumentStatus.IPREPARED) {
                            team_limit_image.setImageResource(R.drawable.init_limit_focus);
                        }else {
                            team_limit_image.setImageResource(R.drawable.init_limit_nomal);
                        }
                        team_limit_reopen.setVisibility(View.GONE);
                        if (initializeDocument.iStatus.value == InitializeDocumentStatus.IPREPARED) {
                            team_limit_txt.setText("余量初始化审核（待审核）");

                        } else if (initializeDocument.iStatus.value == InitializeDocumentStatus.ICLOSED) {
                            team_limit_txt.setText("余量初始化审核（已审核）");
                        } else {
                            team_limit_txt.setText("余量初始化审核（未提交）");
                        }
                    } else {
                        team_limit_image.setImageResource(R.drawable.init_limit_nomal);
                        team_limit_reopen.setVisibility(View.GONE);
                    }
                }
            }
        });

    }
    /**
     * Level and month data reload each time the screen becomes visible; onResume refreshes the
     * tiles, so their status is current after returning from either setup screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initPerformanceData();
        iniitLimitData();
    }

    /**
     * Non-static inner class so it can reach the activity's fields. Only REMOTE_PROCESS_HANDLED
     * messages are acted on, and m_iCallbackCode then picks the request type.
     */
    class TeamScoreDetailsHandle extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED: {
                    SKMessageResponder response = (SKMessageResponder) msg.obj;

                    switch (response.m_iCallbackCode) {
                        case TM_REQUEST_LIST___DEPUTIZE_LEVEL://代理等级列表
                            ListSelfLeave(response);
                            // Must run after ListSelfLeave because it shows the names and ceilings
                            // that method sets.
                            flashUpview();
                            break;
                        case TM_REQUEST_LOAD_DEPUTIZE_MONTH_REPORT://请求月度业绩
                            FindMonth(response);
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
        }
    }

    private static final int TM_REQUEST_LOAD_DEPUTIZE_MONTH_REPORT = 151; //加载提货月度业绩

    /**
     * A missing brand token (-1) only shows an error toast. Neither the level list nor the month
     * report is requested, so the screen keeps its layout defaults.
     */
    private void getData() {
        MdseDeputizeLevelCondition condition = new MdseDeputizeLevelCondition();
        long ibrand = mPreferences.getLong("brand_token", -1);//品牌id
        if (ibrand == -1) {
            MyToast.getInstence().showErrorToast("用户已过期,请稍后再试...");
        } else {
            condition.piBrand = BigInteger.valueOf(ibrand);//品牌编号
            IMCPDeputizeLeave.list(condition, handle, TM_REQUEST_LIST___DEPUTIZE_LEVEL);
            // The month report is requested only when a brand token exists.
            getDatamonthScore();
        }
    }

    private void getDatamonthScore() {
        DeputizeMonthReportHdr mouthAndYearcondition = new DeputizeMonthReportHdr();
        // The user is read again from "iDownid", here with 0 as default.
        mouthAndYearcondition.iUser = BigInteger.valueOf(intent.getLongExtra("iDownid",0));
        //设置月份
        Calendar c = Calendar.getInstance();
        // Day 5 is just a date inside the selected month; for example mMonth 7 becomes Calendar
        // month 6.
        c.set(mYear, mMonth-1, 5);
        mouthAndYearcondition.iMonth = IMCPHelper.Numeric.valueOf(c).toXDate();
        IMCPMdseMOnthReportHdr.list(mouthAndYearcondition, handle, TM_REQUEST_LOAD_DEPUTIZE_MONTH_REPORT);
    }

    /**
     * The response is cast before the error check, but its fields are read only when m_iErrorCode
     * is 0; on error the previous figures stay on screen.
     */
    private void FindMonth(SKMessageResponder response){
        DeputizeMonthReport deputizeMonthReport = (DeputizeMonthReport) response.m_Response;
        if(response.m_iErrorCode == 0){
            DecimalFormat df = new DecimalFormat("0.00");
            // Two stored amounts are added and divided by 100, then shown with two decimals; for
            // example 12345 + 655 gives 130.00.
            tv_personal_score.setText((df.format((double)( deputizeMonthReport.iRPMoney.iLValue.longValue() +deputizeMonthReport.iTPMoney.iLValue.longValue())/100)+""));//个人销售业绩
            tv_team_score.setText((df.format((double)( deputizeMonthReport.iRIMoney.iLValue.longValue() +deputizeMonthReport.iTIMoney.iLValue.longValue())/100)+""));//团队销售业绩
            // Both commission fields are always shown as "-".
            tv_tidian.setText("-");
            tv_tidian_team.setText("-");
            // Retail is the single iTRMoney amount, scaled the same way.
            tv_month_linshou.setText(df.format((double) deputizeMonthReport.iTRMoney.iLValue.longValue()/100)+"");//零售业绩

        }
    }
    private void flashUpview(){
        // Set first and then overwritten below when UpiCeilingFor is null.
        myselsf_iq_max.setText(UpiCeilingFor+"");
        up_team_name.setText(deputizeUpname);
        down_team_name.setText(deputizeDownname);
        // Null when the first compared level is already reached, or when no level was compared.
        // The bar is then shown full against the last ceiling read rather than a target; with no
        // ceiling read at all, it stays empty and the label shows "-".
        if(UpiCeilingFor==null){
            if(UpiCeiling==null){
                progress=0;
                myselsf_iq_max.setText("-");
            }else{
                progress=100;
                myselsf_iq_max.setText(UpiCeiling+"");
            }
        }else{
            // UpiCeilingFor is only set for a ceiling above iQuantity, so the result stays under
            // 100 and integer division truncates it; quantity 30 against ceiling 120 gives
            // 3000/120 = 25.
            progress=(int) (iQuantity*100/UpiCeilingFor.longValue());
        }
        team_progress.setProgress(progress);
    }
    /**
     * Treats the list as ordered from the highest ceiling down. The defaults are the first name as
     * the upper level and the last name as the current level. Ceilings 1000, 500, 100, 0 with
     * quantity 600 give target 1000 and current level 500, so progress is 60. Quantity 50 passes
     * every compared level, keeps the last name and has target 100. Quantity 2000 stops at the
     * first level with no target. On a nonzero error code nothing changes, but flashUpview still
     * runs.
     */
    private void ListSelfLeave(SKMessageResponder response) {
        MdseDeputizeLevelList lstLevel = (MdseDeputizeLevelList) response.m_Response;
        if (response.m_iErrorCode == 0) {
            if (lstLevel.size() > 0) {
                deputizeUpname = new String(((MdseDeputizeLevel) lstLevel.get(0)).strName);
                deputizeDownname = new String(((MdseDeputizeLevel) lstLevel.get(lstLevel.size() - 1)).strName);
            }
            // Position counter used only to stop before the last level.
            int i=0;
            for (MdseDeputizeLevel record : (Iterable<MdseDeputizeLevel>) lstLevel) {

                if(i==lstLevel.size()-1){//最后一个等级不参与比较
                    return;
                }
                UpiCeiling=record.iCeiling;
                // Each unreached level overwrites the target, so the last unreached one before the
                // stop, the closest above the quantity, wins.
                if(iQuantity<UpiCeiling.longValue()){//未达到该等级，则该等级为上一级目标
                    deputizeUpname=new String(record.strName);
                    UpiCeilingFor=record.iCeiling;
                }

                // The first reached level ends the loop, so lower levels are never compared.
                if(iQuantity>=UpiCeiling.longValue()){//大于最小值则该用户是这个等级
                    deputizeDownname=new String(record.strName);
                    return;
                }
                i++;
            }

        }
    }
    private void showPopupMenu(View v,final int mode) {


        // The popup gets the mode and current year so it can build the month or year list, and is
        // shown 160dp down from the top of the root view.
        ordermenu = new SelectPicPopupDeliveryOrderMonth(getSelfActivity(),mode,mYear);
        ordermenu.showAtLocation(view, Gravity.NO_GRAVITY, 0, DensityUtil.dip2px(this,160));

        // Child 0 is skipped. Child i stands for month i in month mode, and for year i + 2016 in
        // year mode.
        for (int i = 1; i < ordermenu.pop_deliveryorder_layout.getChildCount(); i++) {
            TextView textView = (TextView) ordermenu.pop_deliveryorder_layout.getChildAt(i);
            // A final copy of the index is needed for the anonymous listener to capture it.
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        if (mode == 0) {
                           mMonth=finalI;
                            team_score_month.setText(mMonth+"");
                        }else{
                            mYear=finalI+2016;
                            Calendar c = Calendar.getInstance();
                            int mmYear = c.get(Calendar.YEAR);
                            // When the chosen year is the current one, a selected month later than
                            // now is pulled back; with the current month 4 and month 9 selected,
                            // mMonth becomes 4.
                            if (mmYear == mYear) {
                                //所选月份晚于当前月份时，取当前月份
                                int mmMonth = c.get(Calendar.MONTH)+1;
                                if (mmMonth < mMonth) {
                                    mMonth = (c.get(Calendar.MONTH)+1);
                                    team_score_month.setText(mMonth+"");
                                }
                            }
                            team_score_year.setText(mYear+"");
                        }
                        // Only the month report is requested again; level data and tiles are left
                        // as they are.
                        getDatamonthScore();
                        ordermenu.dismiss();
                }
            });
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the activity; repeats do not, and the super call
        // still runs in both cases.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            getSelfActivity().finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
