/*
 * Lets a newly arrived user join a group with an invitation code and then go on to the main tabs.
 * The intent must carry a non-empty "uid", or the screen shows an error and leaves. Once the
 * trimmed code is at least six characters, each edit sends the lower-cased code to the server to
 * decode. A code that decodes to a virtual store header leads to a store lookup that shows the
 * group's image and name. The complete button joins through JoinToCircleDialog; that button,
 * "next", the title's back arrow and the hardware back key all end in setFinish, which opens
 * MainTabActivity.
 */
package com.melvazo.client.circle_buy.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltezo.asn.qrcode.MdseQRCodeType;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.qrcode.MdseQRCode;
import com.eltezo.asn.qrcode.MdseQRCoder;
import com.eltezo.asn.store.VirtualStoreCondition;
import com.eltezo.asn.store.VirtualStoreExt;
import com.eltezo.asn.store.VirtualStoreExtList;
import com.eltezo.asn.store.VirtualStoreHdr;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.MainTabActivity;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.MineCreateCricleListActivity;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.circle_buy.utils.JoinToCircleDialog;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.widget.LoadImageView;

import java.math.BigInteger;

public class WeiChatUserCreateActivity extends MdseActivityBase {
    /**
     * Root of the inflated layout; setTitleView and initView find their widgets through this
     * field, so it must be set before either runs.
     */
    private View view;
    private TextView tv_next, tv_complete, tv_other;
    private EditText et_code;
    private LoadImageView iv_image;
    private TextView tv_circle_name;
    /**
     * Starts as an empty string so the check in initIntent also covers an intent with no "uid"
     * extra.
     */
    private String uid = "";

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is stored before setTitleView is called, because setTitleView reads the field
        // view instead of its views parameter.
        view = LayoutInflater.from(this).inflate(R.layout.activity_weichat_user_create, null);
        setContentView(view);
        setTitleView("加入乐团", view);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleView(String title, View views) {
        // Replaces the inherited title behaviour, so back leads to the main tabs through setFinish
        // and the forward slot is hidden.
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFinish();
            }
        });
        IMCPTitleViewHelper.setTitleText(view, title);
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
    }

    @Override
    public void initIntent() {
        uid = getIntent().getStringExtra("uid");
        // A missing or empty uid leaves the screen at once through setFinish.
        if (uid == null || uid.length() == 0){
            MyToast.getInstence().showInfoToast("数据异常");
            setFinish();
        }
    }

    @Override
    public void initView() {
        tv_next = (TextView) view.findViewById(R.id.tv_next);
        et_code = (EditText) view.findViewById(R.id.et_code);
        iv_image = (LoadImageView) view.findViewById(R.id.iv_image);
        tv_circle_name = (TextView) view.findViewById(R.id.tv_circle_name);
        tv_complete = (TextView) view.findViewById(R.id.tv_complete);
        tv_other = (TextView) view.findViewById(R.id.tv_other);
    }

    @Override
    public void initListener() {
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkEdt();
            }
        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFinish();
            }
        });

        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "join" extra of 1 is passed to the group list screen, and this screen stays
                // open underneath it.
                Intent intent = new Intent(getSelfActivity(), MineCreateCricleListActivity.class);
                intent.putExtra("join", 1);
                getSelfActivity().startActivity(intent);
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
               // The check runs on every change once the trimmed code has six or more characters,
               // so typing an eight-character code sends three decode requests, at lengths 6, 7
               // and 8.
               if (charSequence.toString().trim().length() >= 6){
                   decode(charSequence.toString().trim().toLowerCase());
               }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initMethod() {

    }

    private void checkEdt() {
        if (CircleUtils.isEmpty(et_code)) {
            MyToast.getInstence().showInfoToast("邀请码不能为空");
        } else {
            // The trimmed code is lower-cased here too, matching what decode sends, and
            // JoinToCircleDialog does the joining itself; this screen only leaves through
            // setFinish once the dialog reports back.
            JoinToCircleDialog dialog = new JoinToCircleDialog();
            dialog.createStoreMember(CircleUtils.getText(et_code).toLowerCase(),getSelfActivity());
            dialog.setOnDataCallbackListening(new JoinToCircleDialog.OnDataCallBack() {
                @Override
                public void Responder() {
                    setFinish();
                }
            });
        }
    }

    /**
     * 邀请码解码
     */
    public void decode(String s) {
        NetCallback netCallback = new NetCallback();
        MdseQRCode code = new MdseQRCode();
        code.strEncode = s.getBytes();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_DECODE_QRCODE_SHORT, code, new XResultInfo(),
                getSelfActivity(), "正在解码");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                XResultInfo xinfo = (XResultInfo) asn1Responder;
                MdseQRCoder coder = SKBERHelper.decode(new MdseQRCoder(), xinfo.pValue);
                if (coder.iType.value == MdseQRCodeType.IVIRTUALSTOREHDR){
                    VirtualStoreHdr hdr = SKBERHelper.decode(new VirtualStoreHdr(), coder.strData);
                    listVirtualStoreExt(hdr.iStore);
                }else {
                    // Any other code type is rejected with a prompt to check the code; a network
                    // error in this request is ignored without a message.
                    MyToast.getInstence().showInfoToast("请检查邀请码是否正确");
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String errMsg) {

            }
        });
    }

    /**
     * Fetches the store by id and shows the first result's image and name; an empty list or an
     * error leaves the preview as it was.
     */
    public void listVirtualStoreExt(BigInteger istore) {
        NetCallback callback = new NetCallback();
        VirtualStoreCondition condition = new VirtualStoreCondition();
        condition.piStore = istore;
        callback.getNetResponder(IMCPCommandCode.REQUEST_LIST___VRTL_STORE_EXT,
                condition, new VirtualStoreExtList(), getSelfActivity(), "正在查询数据,请稍后...");
        callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                VirtualStoreExtList list = (VirtualStoreExtList) asn1Responder;
                if (list.size() > 0) {
                    final VirtualStoreExt ext = (VirtualStoreExt) list.get(0);
                    iv_image.setLocalFile(ext.basic.iImage);
                    tv_circle_name.setText(new String(ext.basic.strName));
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String errMsg) {

            }
        });
    }

    /**
     * Every way out of this screen opens MainTabActivity first and then closes this activity,
     * instead of going back to the previous screen.
     */
    private void setFinish(){
        Intent intent = new Intent(getSelfActivity(),MainTabActivity.class);
        startActivity(intent);
        getSelfActivity().finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled; returning true stops the default back
        // handling, so a held key does not fire setFinish again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            setFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
