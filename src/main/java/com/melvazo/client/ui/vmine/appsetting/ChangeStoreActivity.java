/*
 * Lets the current user move their store membership from the store they are in now to another
 * store named by a short code. On start it asks for the user's memberships of one store type; if
 * there is exactly one, it shows that store's name and keeper and keeps the store id in piStore.
 * Typing a six-character code decodes it on the server and, if it names a virtual store, previews
 * that store's keeper. Confirming decodes the code again and asks the server to swap the
 * remembered store for the decoded one, closing the screen on success. Every request is
 * asynchronous, so piStore is only filled in once the start-up lookups have returned.
 */
package com.melvazo.client.ui.vmine.appsetting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.qrcode.MdseQRCodeType;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.qrcode.MdseQRCode;
import com.eltezo.asn.qrcode.MdseQRCoder;
import com.eltezo.asn.store.StoreMemberCondition;
import com.eltezo.asn.store.StoreMemberExt;
import com.eltezo.asn.store.StoreMemberExtList;
import com.eltezo.asn.store.StoreMemberMixCondition;
import com.eltezo.asn.store.StoreMemberReplacement;
import com.eltezo.asn.store.VirtualStoreCondition;
import com.eltezo.asn.store.VirtualStoreHdr;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;


/**
 * Activity whose view fields are written from network callbacks as well as from the UI thread, so
 * each callback relies on initView having already looked the views up.
 */
public class ChangeStoreActivity extends BaseActivity {

    /**
     * Root of the inflated layout; every findViewById goes through it, including the preview block
     * ll_change_msg that the code watcher shows and hides.
     */
    private View view;
    private LoadImageView changeHeaderLoadImageView;
    private TextView changeNameTextView;
    private TextView storekeeperTextView;
    private EditText editText;
    private RelativeLayout confirmChangeStoreRelativeLayout;
    private TextView currentJoinStoreTextView;

    /**
     * Id of the store the user currently belongs to. Only listStoreMember's success handler writes
     * it, so it stays null until that request returns, and the confirm click passes whatever it
     * holds at that moment as the store being left.
     */
    private BigInteger piStore;

    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_change_store, null);
        setContentView(view);
        initView();
        initTitleView();
        initDate();
    }

    /**
     * Starts the start-up chain with store type 2; the value is passed straight into
     * VirtualStoreCondition.piType without further meaning attached here.
     */
    private void initDate() {
        listVirtualStoreType(2);
    }

    private void initView() {


        changeHeaderLoadImageView = (LoadImageView) view.findViewById(R.id.lv_change_header);
        changeNameTextView = (TextView) view.findViewById(R.id.tv_change_name);
        editText = (EditText) view.findViewById(R.id.et_store_code);
        currentJoinStoreTextView = (TextView) view.findViewById(R.id.tv_current_join_store);
        storekeeperTextView = (TextView) view.findViewById(R.id.tv_current_join_store_storekeeper);
        confirmChangeStoreRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_change_store);

        // The confirm button ignores the preview result and decodes the code again through
        // createStoreMember, so a code that was never previewed can still be submitted.
        confirmChangeStoreRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field stops here with a toast saying the invitation code cannot be
                // empty, and no request is sent.
                if (CircleUtils.isEmpty(editText)) {
                    MyToast.getInstence().showInfoToast("邀请码不能为空");
                } else {
                    // Normalises the code before sending, for example " AB12CD " becomes "ab12cd".
                    String number = editText.getText().toString().trim().toLowerCase();
                    createStoreMember(number, piStore);

                }
            }
        });

        // Only afterTextChanged does any work; the other two callbacks are required by the
        // TextWatcher interface and left empty.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A complete 6-character store code: decode it and preview the store keeper
                if (editable.length() == 6) {
                    // Each time the text reaches length 6 a fresh decode request is sent. The
                    // check uses the raw length while the request sends trimmed text, so "ab12c "
                    // (length 6) sends the five bytes "ab12c".
                    NetCallback netCallback = new NetCallback();
                    MdseQRCode code = new MdseQRCode();
                    code.strEncode = editable.toString().trim().getBytes();
                    netCallback.setDes("解码");
                    netCallback.getNetResponder(IMCPCommandCode.REQUEST_DECODE_QRCODE_SHORT, code, new XResultInfo(), getSelfActivity(), "正在解码");
                    netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                        @Override
                        public void successResponder(ASN1Type asn1Responder) {
                            XResultInfo xinfo = (XResultInfo) asn1Responder;
                            // The decode reply carries an encoded MdseQRCoder in pValue; its iType
                            // says what the code stands for, and only a virtual store header leads
                            // to the preview.
                            MdseQRCoder coder = SKBERHelper.decode(new MdseQRCoder(), xinfo.pValue);
                            if (coder.iType.value == MdseQRCodeType.IVIRTUALSTOREHDR) {
                                VirtualStoreHdr hdr = SKBERHelper.decode(new VirtualStoreHdr(), coder.strData);
                                NetCallback netCallback = new NetCallback();
                                // Member query for the decoded store with no member filter, so any
                                // returned row carries that store and its keeper id.
                                StoreMemberMixCondition condition = new StoreMemberMixCondition();

                                condition.pStore = new VirtualStoreCondition();
                                condition.pStore.piStore = hdr.iStore;
                                condition.plstOrder = new XDBOrderList();

                                // Four ascending sort orders are added in the sequence columns 4,
                                // 3, 2, 1, so column 4 is the primary key of the sort and column 1
                                // the last tie-breaker.
                                XDBOrder xdOrder = new XDBOrder();
                                xdOrder.iColumn = BigInteger.valueOf(4);
                                xdOrder.piType = new XDBOrderType();
                                xdOrder.piType.value = XDBOrderType.IASC;
                                condition.plstOrder.add(xdOrder);

                                XDBOrder xdOrder3 = new XDBOrder();
                                xdOrder3.iColumn = BigInteger.valueOf(3);
                                xdOrder3.piType = new XDBOrderType();
                                xdOrder3.piType.value = XDBOrderType.IASC;
                                condition.plstOrder.add(xdOrder3);

                                XDBOrder xdOrder2 = new XDBOrder();
                                xdOrder2.iColumn = BigInteger.valueOf(2);
                                xdOrder2.piType = new XDBOrderType();
                                xdOrder2.piType.value = XDBOrderType.IASC;
                                condition.plstOrder.add(xdOrder2);

                                XDBOrder xdOrder1 = new XDBOrder();
                                xdOrder1.iColumn = BigInteger.valueOf(1);
                                xdOrder1.piType = new XDBOrderType();
                                xdOrder1.piType.value = XDBOrderType.IASC;
                                condition.plstOrder.add(xdOrder1);

                                // Limits the result to rows starting at offset 0, at most 100 of
                                // them; only the first row is read below.
                                condition.pLimit = IMCPHelper.makeDBRowLimit(0, 100);

                                netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___STORE_MMBR_MIX, condition, new StoreMemberExtList(), getSelfActivity(), "正在查询,请稍后...");
                                netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                                    @Override
                                    public void successResponder(ASN1Type asn1Responder) {
                                        StoreMemberExtList list = (StoreMemberExtList) asn1Responder;

                                        // An empty member list leaves the preview hidden;
                                        // otherwise the first row's store.iKeeper is used to fetch
                                        // the keeper's user record.
                                        if (list.size() > 0) {
                                            StoreMemberExt storeMemberExt = (StoreMemberExt) list.get(0);
                                            BigInteger bigInteger = storeMemberExt.store.iKeeper;
                                            MdseCallback callback = new MdseCallback();
                                            UserCondition userCondition = new UserCondition();
                                            userCondition.piUser = bigInteger;
                                            callback.initNetMdse(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, userCondition, new UserExtList());
                                            callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
                                                @Override
                                                public void getDataResponderNet(ASN1Type ASN1Typeresponder) {
                                                    UserExtList userList = (UserExtList) ASN1Typeresponder;
                                                    // The preview block is made visible only once the
                                                    // keeper's record arrives, so a failed or empty user
                                                    // lookup leaves it hidden.
                                                    if (userList.size() > 0) {
                                                        view.findViewById(R.id.ll_change_msg).setVisibility(View.VISIBLE);
                                                        UserExt ext = (UserExt) userList.get(0);

                                                        changeHeaderLoadImageView.setLocalRoundFile(ext.user.iImage);
                                                        // Name fallback works on byte array lengths:
                                                        // nickname if it has any bytes, else pstrName, else
                                                        // the mobile field as it is.
                                                        if (ext.user.strNickName.length > 0) {
                                                            changeNameTextView.setText(new String(ext.user.strNickName));
                                                        } else if (ext.user.pstrName.length > 0) {
                                                            changeNameTextView.setText(new String(ext.user.pstrName));
                                                        } else {
                                                            changeNameTextView.setText(ext.user.pstrMobile);
                                                        }

                                                    }

                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                                        // Errors in the member lookup show a toast only when the
                                        // server supplied a non-empty message; otherwise they are
                                        // silent.
                                        if (!TextUtils.isEmpty(info)) {
                                            MyToast.getInstence().showInfoToast(info);
                                        }
                                    }
                                });
                            } else {
                                // A code that decodes to anything other than a virtual store
                                // header gets the same "please enter a valid store code" dialog as
                                // a decode failure.
                                final MyDialog myDialog = new MyDialog(getSelfActivity());
                                myDialog.setDialogTitle("提示");
                                myDialog.setDialogMessage("请输入有效的店铺码");
                                myDialog.setOnAlonePositiveListener("好的", new MyDialog.OnAlonePositiveListener() {
                                    @Override
                                    public void onAlonePositiveClick(View view) {
                                        myDialog.dimiss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                            // A failed decode request uses the same dialog as a code of the wrong
                            // type, so the user cannot tell the two apart.
                            final MyDialog myDialog = new MyDialog(getSelfActivity());
                            myDialog.setDialogTitle("提示");
                            myDialog.setDialogMessage("请输入有效的店铺码");
                            myDialog.setOnAlonePositiveListener("好的", new MyDialog.OnAlonePositiveListener() {
                                @Override
                                public void onAlonePositiveClick(View view) {
                                    myDialog.dimiss();
                                }
                            });
                        }
                    });
                } else {
                    // Any length other than 6 hides the preview, for example deleting one
                    // character from a six-character code.
                    view.findViewById(R.id.ll_change_msg).setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Sets the "change store" title, hides the forward control and makes back close the activity.
     */
    private void initTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "更换店铺");
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSelfActivity().finish();
            }
        });
    }

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }


    /**
     * Asks for the current vendee's memberships filtered by store type, at most 100 rows, and
     * branches on how many come back.
     */
    public void listVirtualStoreType(int virtualStoreType) {
        StoreMemberMixCondition condition = new StoreMemberMixCondition();
        condition.pMember = new StoreMemberCondition();
        // The member filter uses the vendee id from UserIdUtils, while listStoreMember and
        // replaceStoreMember take the user id from NetCallback.getUserId().
        condition.pMember.piMember = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        condition.pStore = new VirtualStoreCondition();
        condition.pStore.piType = BigInteger.valueOf(virtualStoreType);
        NetCallback netCallback = new NetCallback();
        condition.pLimit = IMCPHelper.makeDBRowLimit(0, 100);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___STORE_MMBR_MIX, condition, new StoreMemberExtList(), getSelfActivity(), "正在查询,请稍后,,,");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                StoreMemberExtList storeMemberExtList = (StoreMemberExtList) asn1Responder;

                // Zero rows: a dialog says the user has not joined a store, and piStore stays
                // null.
                if (storeMemberExtList.size() == 0) {
                    showDialog(ChangeStoreActivity.this,"您未加入小歌店~");
                } else if (storeMemberExtList.size() == 1) {
                    StoreMemberExt storeMemberExt = (StoreMemberExt) storeMemberExtList.get(0);
                    // The store id is read from the member header, not from the store part of the
                    // row.
                    BigInteger iStore = storeMemberExt.member.header.iStore;
                    listStoreMember(iStore);
                } else {
                    final MyDialog myDialog = new MyDialog(getSelfActivity());
                    myDialog.setDialogTitle("查询你已加入多个优选店");
                    myDialog.setDialogMessage("用户ID:" + UserIdUtils.getInstance().getVendeeId(getSelfActivity()) + ",请联系客服帮你确认~");
                    myDialog.setOnkey(true);
                    myDialog.setOnAlonePositiveListener("好的", new MyDialog.OnAlonePositiveListener() {
                        @Override
                        public void onAlonePositiveClick(View view) {
                            myDialog.dimiss();
                        }
                    });
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // A request error shows a dialog only when the message is non-empty, and piStore
                // is left untouched either way.
                if (!TextUtils.isEmpty(info)) {
                    showDialog(getSelfActivity(),info);
                }
            }
        });
    }


    /**
     * Decodes the typed code and, if it names a virtual store, hands both store ids to
     * replaceStoreMember; istore is final so the inner callback can read it.
     */
    public void createStoreMember(String number, final BigInteger istore) {

        NetCallback netCallback = new NetCallback();
        MdseQRCode code = new MdseQRCode();
        code.strEncode = number.getBytes();
        netCallback.setDes("解码");
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_DECODE_QRCODE_SHORT, code, new XResultInfo(), getSelfActivity(), "正在解码");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                XResultInfo xinfo = (XResultInfo) asn1Responder;
                MdseQRCoder coder = SKBERHelper.decode(new MdseQRCoder(), xinfo.pValue);
                if (coder.iType.value == MdseQRCodeType.IVIRTUALSTOREHDR) {
                    VirtualStoreHdr hdr = SKBERHelper.decode(new VirtualStoreHdr(), coder.strData);
                    // The store being left comes from the caller, normally piStore, and the target
                    // store comes from the decoded header.
                    replaceStoreMember(istore, hdr.iStore);
                } else {
                    // Wrong code type ends the flow with a dialog; no replacement request is sent.
                    final MyDialog myDialog = new MyDialog(getSelfActivity());
                    myDialog.setDialogTitle("提示");
                    myDialog.setDialogMessage("请输入有效的店铺码");
                    myDialog.setOnAlonePositiveListener("好的", new MyDialog.OnAlonePositiveListener() {
                        @Override
                        public void onAlonePositiveClick(View view) {
                            myDialog.dimiss();
                        }
                    });
                }

            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // Decode failure ends the flow with the same dialog as a wrong code type.
                final MyDialog myDialog = new MyDialog(getSelfActivity());
                myDialog.setDialogTitle("提示");
                myDialog.setDialogMessage("请输入有效的店铺码");
                myDialog.setOnAlonePositiveListener("好的", new MyDialog.OnAlonePositiveListener() {
                    @Override
                    public void onAlonePositiveClick(View view) {
                        myDialog.dimiss();

                    }
                });
            }
        });
    }

    /**
     * Asks the server to move the member from one store to another in a single replacement
     * request.
     */
    public void replaceStoreMember(BigInteger istore, BigInteger ipstore) {
        NetCallback netCallback = new NetCallback();
        StoreMemberReplacement member = new StoreMemberReplacement();

        // iHistStore is the store being left and iSinkStore the store being joined; swapping the
        // arguments would reverse the move.
        member.iHistStore = istore;
        member.iSinkStore = ipstore;
        member.iMember = netCallback.getUserId();
        netCallback.setDes("更换");
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_REPL___STORE_MMBR, member, new XResultInfo(), getSelfActivity(), "正在更换");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                // The screen closes only after the server accepts the replacement; on error it
                // stays open so the user can retry.
                getSelfActivity().finish();
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // The error toast appears only when the server supplied a message.
                if (!TextUtils.isEmpty(info))
                    MyToast.getInstence().showInfoToast(info);
            }
        });
    }


    /**
     * Loads the current user's membership row in the given store, using the same four ascending
     * sort orders as the preview query, and fills piStore and the current-store labels from the
     * first row.
     */
    private void listStoreMember(BigInteger istore) {
        NetCallback netCallback = new NetCallback();
        StoreMemberMixCondition condition = new StoreMemberMixCondition();

        condition.pStore = new VirtualStoreCondition();
        condition.pStore.piStore = istore;

        condition.pMember = new StoreMemberCondition();
        // Filters by both store and member, so the first row is the user's own membership in that
        // store.
        condition.pMember.piMember = netCallback.getUserId();
        condition.plstOrder = new XDBOrderList();

        XDBOrder xdOrder = new XDBOrder();
        xdOrder.iColumn = BigInteger.valueOf(4);
        xdOrder.piType = new XDBOrderType();
        xdOrder.piType.value = XDBOrderType.IASC;
        condition.plstOrder.add(xdOrder);

        XDBOrder xdOrder3 = new XDBOrder();
        xdOrder3.iColumn = BigInteger.valueOf(3);
        xdOrder3.piType = new XDBOrderType();
        xdOrder3.piType.value = XDBOrderType.IASC;
        condition.plstOrder.add(xdOrder3);

        XDBOrder xdOrder2 = new XDBOrder();
        xdOrder2.iColumn = BigInteger.valueOf(2);
        xdOrder2.piType = new XDBOrderType();
        xdOrder2.piType.value = XDBOrderType.IASC;
        condition.plstOrder.add(xdOrder2);

        XDBOrder xdOrder1 = new XDBOrder();
        xdOrder1.iColumn = BigInteger.valueOf(1);
        xdOrder1.piType = new XDBOrderType();
        xdOrder1.piType.value = XDBOrderType.IASC;
        condition.plstOrder.add(xdOrder1);

        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___STORE_MMBR_MIX, condition, new StoreMemberExtList(), getSelfActivity(), "正在查询,请稍后,,,");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                StoreMemberExtList list = (StoreMemberExtList) asn1Responder;

                if (list.size() > 0) {
                    StoreMemberExt storeMemberExt = (StoreMemberExt) list.get(0);
                    // piStore is assigned before the name check, so it is set even when the store
                    // name is empty and the labels stay blank.
                    piStore = storeMemberExt.member.header.iStore;
                    // The store name and keeper are shown only when the name bytes decode to a
                    // non-empty string; the keeper lookup is skipped otherwise.
                    if (!(TextUtils.isEmpty(new String(storeMemberExt.store.strName)) || new String(storeMemberExt.store.strName).length() == 0)) {
                        currentJoinStoreTextView.setText("你当前加入的小歌店铺:" + new String(storeMemberExt.store.strName));
                        listUserMsg(storeMemberExt.store.iKeeper);
                    }
                }


            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                if (!TextUtils.isEmpty(info))
                    MyToast.getInstence().showInfoToast(info);
            }
        });
    }

    /**
     * Fetches one user by id and writes the keeper label with the prefix "店主:". It uses the same
     * fallback as the preview: nickname, then pstrName, then mobile.
     */
    private void listUserMsg(BigInteger piUser) {
        MdseCallback callback = new MdseCallback();
        UserCondition userCondition = new UserCondition();
        userCondition.piUser = piUser;
        callback.initNetMdse(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, userCondition, new UserExtList());
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type ASN1Typeresponder) {
                UserExtList userList = (UserExtList) ASN1Typeresponder;
                // An empty user list leaves the keeper label unchanged.
                if (userList.size() > 0) {


                    UserExt ext = (UserExt) userList.get(0);


                    // Each fallback step tests the byte array's length, so a nickname of only
                    // spaces still counts as present.
                    if (ext.user.strNickName.length > 0) {
                        storekeeperTextView.setText("店主:" + new String(ext.user.strNickName));
                    } else if (ext.user.pstrName.length > 0) {
                        storekeeperTextView.setText("店主:" + new String(ext.user.pstrName));
                    } else {
                        storekeeperTextView.setText("店主:" + ext.user.pstrMobile);
                    }

                }

            }
        });
    }
}
