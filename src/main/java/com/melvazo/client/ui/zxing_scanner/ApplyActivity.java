/*
 * Shows the account whose id arrives in the intent and asks the user to confirm joining that
 * account's team. initContentViews inflates the layout and wires the views, the title bar and the
 * button. When an id is present, it then starts a remote user query, and the reply comes back
 * through MmyHandler to handleLoadQuerUserLogoResult, which fills the avatar, the label and
 * team_name. The confirm button opens a dialog naming team_name: confirming returns result 701 to
 * the caller, while the title bar's back action finishes with no result set.
 */
package com.melvazo.client.ui.zxing_scanner;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.datasource.IMCPUser;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.widget.DialogPopup;

import java.math.BigInteger;

/**
 * 确认申请
 */
public class ApplyActivity extends BaseActivity {
    private View view;
    private LoadImageView activity_apply_image;
    private TextView activity_apply_name;
    private Button activity_apply_btn;
    /**
     * Receives the query reply on the thread whose looper it was created with; only the callback
     * code below is acted on.
     */
    private MmyHandler handler = new MmyHandler();
    private static final int CALLBACK_LOAD_QUERY_USER_LOGO = 311;
    /**
     * Filled only by handleLoadQuerUserLogoResult, so a tap before the reply arrives, or after a
     * lookup that found nobody, shows empty brackets in the dialog.
     */
    private String team_name = "";
    private String veenerid;

    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_apply, null);
        setContentView(view);
        // Read under the key "veederid"; when the extra is missing no query runs and the screen
        // keeps its layout defaults.
        veenerid = getIntent().getStringExtra("veederid");
        // Views are looked up before the query starts so the reply handler can write into them.
        initView();
        initTitleView();
        setBtnClickListener();
        if (veenerid != null) {
            initdata();
        }
    }

    private void initdata() {
        UserCondition con = new UserCondition();
        // The id must be a decimal number after trimming, e.g. " 1024 " becomes 1024, while a
        // non-numeric extra makes the BigInteger constructor throw NumberFormatException here.
        con.piUser = new BigInteger(veenerid.trim());

        IMCPUser.list(con, handler, CALLBACK_LOAD_QUERY_USER_LOGO);
    }

    /**
     * 对button按键进行监听
     */
    private void setBtnClickListener() {
        activity_apply_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "确认");
                // The dialog is placed relative to the root view with gravity 0 and no offset.
                dialogPopup.showAtLocation(view, 0, 0, 0);
                dialogPopup.setTitle("确认加入 [" + team_name + "] 的团队");
                dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
                    @Override
                    public void setAffirmClick(View v) {
                        dialogPopup.dismiss();
                        // The caller receives result 701 once the user confirms.
                        setResult(701);
                        finish();
                    }
                });

                dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
                    @Override
                    public void setCancelClick(View v) {
                        // Cancel only closes the dialog; the activity stays open and no result is
                        // set.
                        dialogPopup.dismiss();

                    }
                });
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        activity_apply_image = (LoadImageView) view.findViewById(R.id.activity_apply_image);
        activity_apply_name = (TextView) view.findViewById(R.id.activity_apply_name);
        activity_apply_btn = (Button) view.findViewById(R.id.activity_apply_btn);
    }

    /**
     * 添加title
     */
    private void initTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "新代理申请");
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
    }

    class MmyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages other than a completed remote call, and completed calls with any other
            // callback code, fall through and are ignored.
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case CALLBACK_LOAD_QUERY_USER_LOGO:
                            handleLoadQuerUserLogoResult(responder);
                            break;
                    }
                    break;
            }

        }


    }

    private void handleLoadQuerUserLogoResult(SKMessageResponder responder) {
        UserExtList list = (UserExtList) responder.m_Response;
        UserExt user = null;

        // Only the first match is used; a null or empty list leaves the image, the label and
        // team_name untouched.
        if (list != null && list.size() > 0) {
            user = (UserExt) (list.get(0));
        }
        if (user != null) {
            activity_apply_image.setLocalRoundFile(user.user.iImage);
            // The nickname wins when it has at least one byte; otherwise the login name is shown
            // under a different label prefix and becomes team_name. Both byte arrays are decoded
            // with the platform default charset.
            if (user.user.strNickName != null && user.user.strNickName.length > 0) {

                team_name = new String(user.user.strNickName);
                activity_apply_name.setText("上级代理昵称:" + new String(user.user.strNickName));

            } else {
                activity_apply_name.setText("上级代理用户名:" + new String(user.user.pstrName));
                team_name = new String(user.user.pstrName);
            }
        }
    }

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }
}
