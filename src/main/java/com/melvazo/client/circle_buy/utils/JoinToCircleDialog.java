/*
 * Joins the current user to a group store from an invite code in two network steps.
 * showPopUpWindow asks for the code, and createStoreMember sends it lowercased as a short-code
 * decode request. If the decoded MdseQRCoder has the virtual store header type, it is decoded
 * again into a VirtualStoreHdr and passed to joinStore, which creates a store member record. Each
 * step shows its own toast on failure, and the registered callback runs only after the member
 * record is created.
 */
package com.melvazo.client.circle_buy.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.eltezo.asn.qrcode.MdseQRCodeType;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.qrcode.MdseQRCode;
import com.eltezo.asn.qrcode.MdseQRCoder;
import com.eltezo.asn.store.StoreMember;
import com.eltezo.asn.store.VirtualStoreHdr;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;

import java.util.Calendar;

/**
 * 输入邀请码加入团：解码邀请码得到团店，再把当前用户加为团店成员，成功后回调
 */
public class JoinToCircleDialog {

    /**
     * Optional; when null, a successful join only shows the toast.
     */
    private OnDataCallBack callback;

    /**
     * @param type 调用方都传 0
     */
    public void showPopUpWindow(final Activity activity, int type) {
        final EditText et_code = new EditText(activity);
        et_code.setHint("请输入邀请码");
        new AlertDialog.Builder(activity)
                .setTitle("加入团")
                .setView(et_code)
                .setNegativeButton("取消", null)
                .setPositiveButton("加入", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty field shows a toast, but the positive button still closes the
                        // dialog, so the user must reopen it to try again.
                        if (CircleUtils.isEmpty(et_code)) {
                            MyToast.getInstence().showInfoToast("邀请码不能为空");
                        } else {
                            createStoreMember(CircleUtils.getText(et_code).toLowerCase(), activity);
                        }
                    }
                }).show();
    }

    /**
     * 解析邀请码并加入团店
     *
     * @param number 邀请码
     */
    public void createStoreMember(String number, final Activity activity) {
        NetCallback netCallback = new NetCallback();
        MdseQRCode code = new MdseQRCode();
        // getBytes uses the platform default charset.
        code.strEncode = number.getBytes();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_DECODE_QRCODE_SHORT, code, new XResultInfo(), activity, "正在解码");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                XResultInfo xinfo = (XResultInfo) asn1Responder;
                // The reply's pValue holds an encoded MdseQRCoder. A null decode result, or any
                // type other than the virtual store header, is treated as a wrong code.
                MdseQRCoder coder = SKBERHelper.decode(new MdseQRCoder(), xinfo.pValue);
                if (coder != null && coder.iType.value == MdseQRCodeType.IVIRTUALSTOREHDR) {//邀请码
                    VirtualStoreHdr hdr = SKBERHelper.decode(new VirtualStoreHdr(), coder.strData);
                    joinStore(hdr, activity);
                } else {
                    MyToast.getInstence().showErrorToast("请检查邀请码是否正确");
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                MyToast.getInstence().showErrorToast("解码失败:" + info);
            }
        });
    }

    private void joinStore(VirtualStoreHdr hdr, Activity activity) {
        NetCallback netCallback = new NetCallback();
        StoreMember member = new StoreMember();
        member.header.iStore = hdr.iStore;
        // The member is the current user id from NetCallback, joined to the store id taken from
        // the decoded header, with the creation time set to now.
        member.header.iMember = netCallback.getUserId();
        member.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_CREATE_STORE_MMBR, member, new XResultInfo(), activity, "正在加入");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MyToast.getInstence().showInfoToast("加入成功");
                if (callback != null) {
                    // Callers are notified only on success; decode or join errors end with a toast
                    // alone.
                    callback.Responder();
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                MyToast.getInstence().showErrorToast("加入失败:" + info);
            }
        });
    }

    public interface OnDataCallBack {
        void Responder();
    }

    public void setOnDataCallbackListening(OnDataCallBack callback) {
        this.callback = callback;
    }
}
