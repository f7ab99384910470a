package com.melvazo.client.ui.vteam.frump;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.vteam.adapt.PhotoAdapter;

import java.util.ArrayList;

public class TeamAddNoticeActivity extends BaseActivity {

    /**
     * Hands the base class this concrete activity.
     */
    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    /**
     * These codes only work as tags if every value stays distinct.
     */
    private static final int TEAM_NOTICE_CREATE_CODE = 0x000000B3;
    private static final int TEAM_NOTICE_CREATE_CODE_TEXT = 0x000000C0;
    private static final int TEAM_NOTICE_CREATE_CODE_TEXT_FOR = 0x000000C1;
    private static final int TEAM_NOTICE_CREATE_CODE_IMAGE_FOR = 0x000000C2;
    private static final int TEAM_NOTICE_CREATE_CODE_TEXT_IMAGE = 0x000000C4;


    private Button bt_updata_cinfirm_button;
    private TextView tv_number_left;
    private EditText edt_content;
    private PhotoAdapter photoAdapter;


    private XInt64 itext;

    /**
     * Starts empty rather than null, so it can be iterated before any photo is picked.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private View view;
    boolean isLast = false;
}
