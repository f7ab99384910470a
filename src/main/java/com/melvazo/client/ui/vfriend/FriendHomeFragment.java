/*
 * Shows the contacts tab: it puts the NIM recent-sessions list into the host activity, reloads the
 * user's friends on every resume, and runs a QR scan that can end in a deputize request. The scan
 * path is: scan button, storage permission, camera permission, the scanner (or the image picker it
 * hands back to), server-side decoding with callback code 151, then a dialog for user codes. If
 * that dialog's ApplyActivity returns 701, a deputize document is created through the second
 * handler. The shared state is veederid, set when a user code is found and read when ApplyActivity
 * returns, and xfList, which onResume clears before each friend reload.
 */
package com.melvazo.client.ui.vfriend;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.eltezo.asn.brand.MdseDeputizeDocument;
import com.eltezo.asn.brand.MdseDeputizeDocumentStatus;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.express.ExpressChildHdr;
import com.eltezo.asn.qrcode.MdseQRCode;
import com.eltezo.asn.qrcode.MdseQRCoder;
import com.eltezo.asn.user.FriendCondition;
import com.eltezo.asn.user.FriendExtList;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserHdr;
import com.netease.nim.uikit.recent.RecentContactsCallback;
import com.netease.nim.uikit.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.helper.SKBERHelper;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.melvazo.client.MainTabActivity;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPMdseDeputizeDocument;
import com.melvazo.client.datasource.IMCPQrcode;
import com.melvazo.client.datasource.IMCPUserFriend;
import com.melvazo.client.ui.base.BaseFragment;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.chat_nim.extension.GuessAttachment;
import com.melvazo.client.ui.chat_nim.extension.RTSAttachment;
import com.melvazo.client.ui.chat_nim.extension.SnapChatAttachment;
import com.melvazo.client.ui.chat_nim.extension.StickerAttachment;
import com.melvazo.client.ui.chat_nim.reminder.ReminderManager;
import com.melvazo.client.ui.chat_nim.session.SessionHelper;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.ui.BusineNewsActivity;
import com.melvazo.client.ui.vbusiness.news.GetNewsDataUtils;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.ui.zxing_scanner.ApplyActivity;
import com.melvazo.client.ui.zxing_scanner.ImageUtil;
import com.melvazo.client.ui.zxing_scanner.SecondActivity;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.widget.DialogPopup;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Two Handlers split the server replies: handler routes only code 151 (QR decode), mhandler routes
 * the friend list (333) and the deputize creation (334). Both are built when the fragment is
 * constructed, so they use that thread's Looper.
 */
public class FriendHomeFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    private View view;
    private RecentContactsFragment contactsFragment;
    private ImageView im_add_friend;
    private MyListView lv_my_firend;
    /**
     * Rebuilt on each non-empty friend reply and set to null in onResume, so it never outlives one
     * load.
     */
    private MyFriendlListAdapter adapter;
    /**
     * Created once in onCreateView, emptied in onResume and filled by ListfriendExt, so it holds
     * only the latest reply.
     */
    private FriendExtList xfList;
    private Button saoyisao;

    /**
     * Callback codes, not activity request codes: FriendListActivityHandler matches them against
     * m_iCallbackCode.
     */
    private static final int REQUEST_LIST_FRIEND = 333;
    private static final int ADD_DEPULIZE_USER = 334;
    /**
     * Used both for the runtime camera request and for the settings dialog shown after a permanent
     * denial.
     */
    public static final int REQUEST_CAMERA_PERM = 101;
    /**
     * Request code for the scanner screen; its result bundle carries result_type and
     * result_string.
     */
    public static final int REQUEST_CODE = 111;
    public static final int REQUEST_IMAGE = 112;

    /**
     * Routes only QR decode replies (callback code 151).
     */
    private FriendHomeFragHandler handler = new FriendHomeFragHandler();
    /**
     * Routes the friend list (333) and deputize creation (334) replies.
     */
    private FriendListActivityHandler mhandler = new FriendListActivityHandler();
    /**
     * Number shown as the badge on the news button; onResume replaces the -1 start value with the
     * context's "mdse.news" entry.
     */
    private int position = -1;
    /**
     * User id from a scanned user code, kept until ApplyActivity returns so onActivityResult can
     * submit it; cancelling the dialog leaves it set.
     */
    private String veederid;
    private int MaxRows = 8;
    private int Offset = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root params are not applied against the
        // container.
        view = inflater.inflate(R.layout.friend_home_fragment, null);
        // xfList must exist before onResume runs initdata, which leads to ListfriendExt adding to
        // it.
        xfList = new FriendExtList();
        setTitleView();
        lv_my_firend = (MyListView) view.findViewById(R.id.lv_my_firend);
        addRecentContactsFragment();
        return view;

    }


    /**
     * ------------------------- NIM —会话 ---------------------------
     */

    private void addRecentContactsFragment() {
        // The host must be a MainTabActivity or the cast below fails. The callback is set on the
        // instance addFragment returns, not on the one built here, so it reaches whichever
        // fragment the activity actually holds.
        contactsFragment = new RecentContactsFragment();
        contactsFragment.setContainerId(R.id.text);
        MainTabActivity activity = (MainTabActivity) getActivity();
        contactsFragment = (RecentContactsFragment) activity.addFragment(contactsFragment);
        contactsFragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
                Log.e("", "");
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                Log.e("", "");
                // Pushes the unread total to the shared reminder so other tabs' badges can follow
                // it.
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Only one-to-one and team sessions open a chat; any other session type is ignored
                // on click.
                switch (recent.getSessionType()) {
                    case P2P:
                        SessionHelper.startP2PSession(getActivity(), recent.getContactId());
                        break;
                    case Team:
                        SessionHelper.startTeamSession(getActivity(), recent.getContactId());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public String getDigestOfAttachment(MsgAttachment attachment) {
                // Any attachment type not listed returns null, and the recent list then uses its
                // own digest for it.
                String content = null;
                if (attachment instanceof GuessAttachment) {
                    GuessAttachment guess = (GuessAttachment) attachment;
                    content = guess.getValue().getDesc();
                } else if (attachment instanceof RTSAttachment) {
                    RTSAttachment rts = (RTSAttachment) attachment;
                    content = rts.getContent();
                } else if (attachment instanceof StickerAttachment) {
                    content = "[贴图]";
                } else if (attachment instanceof SnapChatAttachment) {
                    content = "[阅后即焚]";
                }
                return content;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                // A blocking lookup by the one recent message id. The digest is the remote
                // extension's "content" value, and it is null when the message or that map is
                // absent.
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        return (String) content.get("content");
                    }
                }
                return null;
            }
        });
    }


    /**
     * --------------------------- GET_LIST------------------------------------------
     */
    private void initdata() {
        // The friend query needs the current user's id. It comes from the logged-in user in
        // IMCPContext, else from the "weijia" preference user_id. Example: a stored 42 becomes
        // BigInteger("42"), while the default -1 forces re-login and sends nothing.
        FriendCondition condition = new FriendCondition();
        if (IMCPContext.get("login.user") != null) {
            condition.piUser = ((User) IMCPContext.get("login.user")).header.iId;
        } else if (IMCPContext.get("login.user") == null) {
            SharedPreferences sp = getSelfActivity().getSharedPreferences("weijia", Context.MODE_PRIVATE);
            long user_id = sp.getLong("user_id", -1);
            if (user_id >= 0) {
                condition.piUser = new BigInteger("" + user_id);
            } else {
                MyApplication.reLoginIn(view);
                MyToast.getInstence().showConfusingToast("用户信息过期,请重新登录");
                return;
            }

        }
        // The reply comes back on mhandler with code 333 and ends in ListfriendExt.
        IMCPUserFriend.listExt(condition, mhandler, REQUEST_LIST_FRIEND);
    }


    class FriendListActivityHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    // Codes other than 333 and 334 fall through unhandled.
                    switch (responder.m_iCallbackCode) {
                        case REQUEST_LIST_FRIEND:
                            ListfriendExt(responder);
                            break;
                        case ADD_DEPULIZE_USER:
                            addDepulizrResponse(responder);
                            break;
                    }
                    break;
            }
        }
    }


    private void ListfriendExt(SKMessageResponder responder) {
        // A zero error code with a non-empty list appends to xfList and rebinds a fresh adapter.
        // An empty or null list only shows a "no more data" toast, and a non-zero code shows a
        // network error.
        FriendExtList fList = (FriendExtList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {

            if (fList != null && fList.size() > 0) {
                xfList.addAll(fList);
                adapter = new MyFriendlListAdapter(getActivity(), xfList, this);
                lv_my_firend.setAdapter(adapter);
            } else {
                MyToast.getInstence().showInfoToast("没有更多数据..");

            }
        } else {
            MyToast.getInstence().showConfusingToast("网络错误,请稍后再试..");
        }
    }


    /**
     * Wires the title bar: the add-friend icon gets a click handler but is hidden (GONE), so only
     * the scan button is usable.
     */
    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "联系人");
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);
        saoyisao = (Button) view.findViewById(R.id.bt_saoyisao);
        im_add_friend = (ImageView) view.findViewById(R.id.im_add_friend);
        im_add_friend.setVisibility(View.GONE);
        im_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendHomeFragment.this.startActivityForIntent(MineFriendAddActivity.class, new Intent());
            }
        });

        saoyisao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the scan chain; storage permission is checked first, camera permission
                // only after it.
                intipremiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing here and appending in ListfriendExt means each resume shows exactly the latest
        // server list instead of adding duplicates.
        if (xfList != null) {
            xfList.clear();
        }
        if (adapter != null) {
            adapter = null;
        }
        MaxRows = 8;
        Offset = 1;
        // Reloads friends on every return to the tab, including after ApplyActivity or the scanner
        // closes.
        initdata();
        GetNewsDataUtils.getInstence().getMdseList();
        // The value is unboxed to int, so the context must hold an Integer under "mdse.news" here.
        position = (int) IMCPContext.get("mdse.news");
        setForWrodView();
    }

    /**
     * Sets the title's forward button to the news icon with position as its count; tapping it
     * opens BusineNewsActivity.
     */
    private void setForWrodView() {
        IMCPTitleViewHelper.setForwardLayoutResource(view, R.drawable.news_normal);
        IMCPTitleViewHelper.setForwardLayoutNumber(view, position);
        IMCPTitleViewHelper.setForwardClickListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendHomeFragment.this.startActivityForIntent(BusineNewsActivity.class, new Intent());
            }
        });
    }

    private void intipremiss() {
        // Request code 405 is a bare literal that must match the 405 branch in
        // onPermissionsDenied. Granting 405 does not start the camera on its own, because only
        // code 101 has an @AfterPermissionGranted method.
        boolean hasStoragePermission = EasyPermissions.hasPermissions(getSelfActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasStoragePermission) {
            cameraTask();
        } else {
            EasyPermissions.requestPermissions(this, "需要读取内存权限", 405,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scanner can return RESULT_ALBUM to ask for a gallery image instead; that is checked
        // before any request code.
        if (resultCode == SecondActivity.RESULT_ALBUM) {
            startKuIMc();
        } else {
            // Scanner result: result_type 1 carries the text and goes to server decoding with code
            // 151, 2 means the scan failed, and any other value is ignored.
            if (requestCode == REQUEST_CODE) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        Log.e("test", result.getBytes() + "-----------" + result + "----" + result.length());
                        MdseQRCode code = new MdseQRCode();
                        // The scanned text is sent as bytes in the platform default charset;
                        // decoding happens on the server, not on the device.
                        code.strEncode = result.getBytes();
                        IMCPQrcode.decode(code, handler, 151);

                    } else if (bundle.getInt("result_type") == 2) {
                        MyToast.getInstence().showErrorToast("解析二维码失败");
                    }
                }
            } else if (requestCode != REQUEST_CAMERA_PERM) {
                // Matches ApplyActivity's success code 701 for any request code except 111 and
                // 101, and only when a scanned user id is pending in veederid.
                if (resultCode == 701 && veederid != null) {
                    addToveederDeplize(veederid);
                }
            }

            // Gallery path: the picked URI is turned into a file path and scanned locally. Success
            // joins the same server decode as the camera, while failure or any exception shows the
            // same parse-error toast.
            if (requestCode == REQUEST_IMAGE && data != null) {
                Uri uri = data.getData();
                try {
                    CodeUtils.analyzeBitmap(ImageUtil.getImageAbsolutePath(getSelfActivity(), uri), new CodeUtils.AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                            MdseQRCode code = new MdseQRCode();
                            code.strEncode = result.getBytes();
                            IMCPQrcode.decode(code, handler, 151);
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            MyToast.getInstence().showErrorToast("解析二维码失败");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.getInstence().showErrorToast("解析二维码失败");
                }
            }

        }
    }

    private void startKuIMc() {
        // Opens any app that can return an openable image; its result arrives as REQUEST_IMAGE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //当页面不关闭时,权限赋予成功,再次回到该页面执行
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Re-run by EasyPermissions after camera permission is granted, so the scanner opens without a
     * second tap.
     */
    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void cameraTask() {
        // Without camera permission it warns and asks; a grant then calls this method again
        // through the annotation.
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
            Intent intent = new Intent(getActivity(), SecondActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            MyToast.getInstence().showWarningToast("没有相机权限");
            EasyPermissions.requestPermissions(this, "需要请求camera权限", REQUEST_CAMERA_PERM,
                    Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A settings dialog appears only after a permanent denial; an ordinary denial just ends
        // the flow. Each dialog uses the same request code as its permission.
        if (requestCode == REQUEST_CAMERA_PERM) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this, "当前App需要申请camera权限,需要打开设置页面么?")
                        .setTitle("权限申请")
                        .setPositiveButton("确认")
                        .setNegativeButton("取消", null)
                        .setRequestCode(REQUEST_CAMERA_PERM)
                        .build()
                        .show();
            }
        } else if (requestCode == 405) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this, "当前App需要申请读取相册权限,需要打开设置页面么?")
                        .setTitle("权限申请")
                        .setPositiveButton("确认")
                        .setNegativeButton("取消", null)
                        .setRequestCode(405)
                        .build()
                        .show();
            }
        }

    }


    private void RequestQrcodeHandlerResutle(SKMessageResponder responder) {
        XResultInfo xResultInfo = (XResultInfo) responder.m_Response;
        // A zero error code with a zero iCode decodes the payload; a non-zero error code shows
        // pValue as text.
        if (responder.m_iErrorCode == 0) {
            if (xResultInfo.iCode.longValue() == 0L) {
                MdseQRCoder coder = new MdseQRCoder();
                // The QR payload is decoded twice. pValue is decoded into an MdseQRCoder, then for
                // type 4 its strData is decoded into an ExpressChildHdr, for type 5 (a user's code)
                // into a UserHdr. Other types, and any non-zero iCode, are ignored without a message.
                coder = SKBERHelper.decode(coder, xResultInfo.pValue);
                switch (coder.iType.value) {
                    // express child QR code
                    case 4:
                        ExpressChildHdr child = new ExpressChildHdr();
                        child = SKBERHelper.decode(child, coder.strData);
                        ToExpressChildHdr(child);
                        break;
                    case 5:
                        // For a user code, the decoded UserHdr id becomes the veederid candidate
                        // and the confirmation dialog opens.
                        addDepulize(SKBERHelper.decode(new UserHdr(), coder.strData).iId.toString());
                        break;
                    default:
                        break;

                }
            }
        } else {
            MyToast.getInstence().showErrorToast("失败:" + new String(xResultInfo.pValue));
        }


    }

    private void ToExpressChildHdr(ExpressChildHdr child) {
        //快递跳转
    }

    /**
     * A server iCode of 0 means the current user became the scanned user's sub-agent; any other
     * iCode shows pValue as the reason. A transport error shows no message, but the progress
     * indicator is dismissed in every case.
     */
    private void addDepulizrResponse(SKMessageResponder responder) {
        XResultInfo xresult = (XResultInfo) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            if (xresult.iCode.longValue() == 0L) {
                MyToast.getInstence().showSuccessToast("添加成功,已成为对方下级代理");
            } else {
                MyToast.getInstence().showErrorToast("添加失败:" + new String(xresult.pValue));
            }

        }
        ShowProgress.getInstance().dismiss();
    }


    class FriendHomeFragHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:

                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case 151:

                            RequestQrcodeHandlerResutle(responder);
                            break;
                    }
                    break;
            }
        }
    }


    private void addDepulize(final String id) {

        // Stored before the dialog opens, because the id is needed later in onActivityResult,
        // after ApplyActivity returns with 701.
        veederid = id;
        final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "查看");
        // Gravity 0 at offset (0,0) anchored to the fragment's root view.
        dialogPopup.showAtLocation(view, 0, 0, 0);
        dialogPopup.setTitle("发现了一个好友信息");
        dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
            @Override
            public void setAffirmClick(View view) {
                dialogPopup.dismiss();
                Intent intent = new Intent(getSelfActivity(), ApplyActivity.class);
                intent.putExtra("veederid", id);
                // Request code 600 is not checked directly; onActivityResult reacts to result code
                // 701 instead.
                startActivityForResult(intent, 600);

            }
        });

        dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
            @Override
            public void setCancelClick(View view) {
                dialogPopup.dismiss();
            }
        });

    }

    private void addToveederDeplize(String id) {
        MdseDeputizeDocument creation = new MdseDeputizeDocument();
        // The scanned id becomes iVender after trimming; text that is not a decimal number throws
        // NumberFormatException from BigInteger.
        creation.iVender = new BigInteger(id.trim());
        // The buyer side, iVendee, is the logged-in user, or the id stored in preferences when the
        // context has no user. When neither is available nothing is sent.
        if (IMCPContext.get("login.user") != null) {
            creation.header.iVendee = ((User) IMCPContext.get("login.user")).header.iId;
        } else if (IMCPContext.get("login.user") == null) {
            SharedPreferences sp = getSelfActivity().getSharedPreferences("weijia", Context.MODE_PRIVATE);
            long user_id = sp.getLong("user_id", -1);
            if (user_id >= 0) {
                creation.header.iVendee = new BigInteger("" + user_id);
            } else {
                MyApplication.reLoginIn(view);
                MyToast.getInstence().showConfusingToast("用户信息过期,请重新登录");
                return;
            }
        }
        // Filled as ApplyActivityForRejectOld fills its create, with no form: empty texts, no photos.
        creation.iBrand = BigInteger.valueOf(1);
        creation.strName = creation.strMobile = creation.strWeChat = creation.strAddress = creation.strIDCode = creation.strRemark = "".getBytes();
        // All three image references are set to a zero XInt64, meaning no images are attached.
        creation.iIDImage = creation.iSelfImage = creation.iTransShot = new IMCPHelper.Numeric(0).toXInt64();
        creation.iStatus.value = MdseDeputizeDocumentStatus.IINITIALIZE;
        // Creation time is the device's current time when the request is built.
        creation.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
        // The reply arrives on mhandler with code 334 and is reported by addDepulizrResponse.
        IMCPMdseDeputizeDocument.create(creation, mhandler, ADD_DEPULIZE_USER);
    }


}
