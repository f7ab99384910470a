package com.melvazo.client.circle_buy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.payment.TradePaymentMask;
import com.eltezo.asn.payment.TradePaymentType;
import com.eltezo.asn.qrcode.MdseQRCode;
import com.eltezo.asn.qrcode.MdseQRCodeCategory;
import com.eltezo.asn.qrcode.MdseQRCodeType;
import com.eltezo.asn.qrcode.MdseQRCoder;
import com.eltezo.asn.store.FavouriteShare;
import com.eltezo.asn.store.StoreMember;
import com.eltezo.asn.store.StoreMemberCondition;
import com.eltezo.asn.store.StoreMemberExt;
import com.eltezo.asn.store.StoreMemberExtList;
import com.eltezo.asn.store.VirtualStore;
import com.eltezo.asn.store.VirtualStoreHdr;
import com.eltezo.asn.bonus.Bonus;
import com.eltezo.asn.bonus.BonusCondition;
import com.eltezo.asn.bonus.BonusLevel;
import com.eltezo.asn.bonus.BonusList;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.payment.TradePayment;
import com.eltezo.asn.payment.TradePaymentTunnel;
import com.eltezo.asn.trade.MdseDocumentType;
import com.eltezo.asn.trade.MdseTradeSetting;
import com.eltezo.asn.trolley.TrolleyCatQuantityList;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserType;
import com.eltezo.asn.user.WechatUserRepairation;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.fragment.PersonalShopCartFragment;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.themeorder.Orders;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.android.SKTerminalCommunity;
import com.torvovio.kernel.helper.SKBERHelper;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.concurrent.Callable;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;

/**
 * Test support for the circle screens: logs a user in, sends requests to the stand-in the way the
 * screens do, and reads what a screen, its latest dialog or toast shows.
 */
public final class Circles {
    private Circles() {
    }

    public static void logIn(long iUser) {
        StandIn.start();
        IMCPContext.clear();
        User user = new User();
        user.header.iId = BigInteger.valueOf(iUser);
        IMCPContext.setFor("login.user", user);
    }

    // a user record as the app's account screens send it
    public static User user(long iUser, String name, String nickName) {
        User user = new User();
        user.header.iId = BigInteger.valueOf(iUser);
        user.iType.value = UserType.INORMAL;
        user.pstrName = name == null ? null : name.getBytes();
        user.strNickName = nickName.getBytes();
        user.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        return user;
    }

    // a user with a name and password, bound to a WeChat union id as the binding screen does it
    public static void wechatUser(long iUser, String name, String nickName, String unionId) {
        User user = user(iUser, name, nickName);
        user.pstrPassword = "pass1234".getBytes();
        send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, user, new XResultInfo());
        WechatUserRepairation wechat = new WechatUserRepairation();
        wechat.strName = name.getBytes();
        wechat.strPassword = user.pstrPassword;
        wechat.strUnionId = unionId.getBytes();
        wechat.strOpenId = ("open-" + unionId).getBytes();
        wechat.strNickName = nickName.getBytes();
        wechat.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        wechat.iTunnel.value = TradePaymentTunnel.IWECHAT2;
        send(IMCPCommandCode.REQUEST_REPAIR_WECHAT_USER, wechat, new XResultInfo());
    }

    // a paid bonus recharge of the user (fen), as the server's recharge command takes it
    public static void recharge(long iUser, long iFen) {
        TradePayment payment = new TradePayment();
        payment.header.iPayment = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        payment.iType.value = TradePaymentType.IBONUSRCHG;
        payment.iMask.value = TradePaymentMask.IDEFRAY;
        payment.strAttach = new byte[0];
        payment.iUser = BigInteger.valueOf(iUser);
        payment.iFeeAll = IMCPHelper.Numeric.valueOf(iFen).toXInt64();
        payment.iFeeMoney = payment.iFeeAll;
        payment.iFeeCoupon = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        payment.iFeeBonus = payment.iFeeCoupon;
        payment.piTunnel = new TradePaymentTunnel();
        payment.piTunnel.value = TradePaymentTunnel.IWECHAT2;
        payment.pstrTradeNo = ("rchg-" + iUser + "-" + iFen).getBytes();
        payment.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
        payment.piETime = payment.iCTime;
        send(IMCPCommandCode.REQUEST_CREATE_BONUS_RCHG, payment, new XResultInfo());
    }

    // a trade setting as the server's settings command takes it
    public static void setting(long iBrand, int iType, String value) {
        MdseTradeSetting setting = new MdseTradeSetting();
        setting.iBrand = BigInteger.valueOf(iBrand);
        setting.iType.value = iType;
        setting.strValue = value.getBytes();
        Lotteries.create(IMCPCommandCode.REQUEST_REPL_MDSE_TRADE_SETTING, setting);
    }

    // a paid order of the vendee from the vender, the goods given as pairs of iMdse and quantity
    // (marque 1): placed as the product screen does (3431) and paid offline (Orders.pay)
    public static XInt64 paidOrder(long iVendee, long iVender, long... goods) {
        XInt64 iDoc = Orders.order(iVendee, iVender, 10, 1, goods);
        Orders.pay(iDoc);
        return iDoc;
    }

    // a brand's bonus rate (per mille) from that money on, as the server's bonus level command
    // takes it
    public static void bonusLevel(long iBrand, long iLimit, long iPerMille) {
        BonusLevel level = new BonusLevel();
        level.header.iBrand = BigInteger.valueOf(iBrand);
        level.header.iLimit = IMCPHelper.Numeric.valueOf(iLimit).toXInt64();
        level.iBonus = BigInteger.valueOf(iPerMille);
        level.strRemark = new byte[0];
        send(IMCPCommandCode.REQUEST_REPL___BONUS_LVL, level, new XResultInfo());
    }

    // a user's (or store's) share of a brand, as the share screens send it (4461)
    public static void share(long iUser, long iBrand, long iSharer, long iVender) {
        FavouriteShare share = new FavouriteShare();
        share.header.iUser = BigInteger.valueOf(iUser);
        share.header.iBrand = BigInteger.valueOf(iBrand);
        share.iSharer = BigInteger.valueOf(iSharer);
        share.iVender = BigInteger.valueOf(iVender);
        share.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
        send(IMCPCommandCode.REQUEST_CREATE_FVRT_SHARE, share, new XResultInfo());
    }

    // goods of the vender put in the buyer's cart as the product screen does (3651)
    public static void addToCart(long iVendee, long iVender, long iMdse, long iMarque, int iQuantity) {
        TrolleyCatQuantityList cart = new TrolleyCatQuantityList();
        cart.iVender = BigInteger.valueOf(iVender);
        cart.iVendee = BigInteger.valueOf(iVendee);
        cart.iType.value = MdseDocumentType.ISTORERETAIL;
        PersonalShopCartFragment.append(cart.lstMerchandise, BigInteger.valueOf(iMdse), BigInteger.valueOf(iMarque),
                BigInteger.valueOf(iQuantity));
        Lotteries.create(IMCPCommandCode.REQUEST_BALN___TROLLEY, cart);
    }

    // the user's bonus as the bonus screens ask for it (4564), in fen
    public static long bonus(long iUser) {
        BonusCondition condition = new BonusCondition();
        condition.piUser = BigInteger.valueOf(iUser);
        return ((Bonus) ((BonusList) send(IMCPCommandCode.REQUEST_LIST___BONUS_BANK, condition, new BonusList())).get(0)).iBonus.iLValue.longValue();
    }

    // a circle of the keeper as CreateMineCircleActivity makes it; returns its id
    public static long circle(long iKeeper, String name) {
        return circle(iKeeper, name, 0);
    }

    // a store of that type (1 mall store, 2 gracing store) of the keeper; returns its id
    public static long circle(long iKeeper, String name, int iType) {
        VirtualStore store = new VirtualStore();
        store.iType.value = iType;
        store.header.iStore = BigInteger.ZERO;
        store.iKeeper = BigInteger.valueOf(iKeeper);
        store.strName = name.getBytes();
        store.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        store.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
        XResultInfo info = (XResultInfo) send(IMCPCommandCode.REQUEST_CREATE_VRTL_STORE, store, new XResultInfo());
        return SKBERHelper.decode(new VirtualStoreHdr(), info.pValue).iStore.longValue();
    }

    // the circle's invite code as the share utils ask for it
    public static String code(long iStore) {
        MdseQRCoder coder = new MdseQRCoder();
        coder.iCategory.value = MdseQRCodeCategory.INORMAL;
        coder.iType.value = MdseQRCodeType.IVIRTUALSTOREHDR;
        VirtualStoreHdr hdr = new VirtualStoreHdr();
        hdr.iStore = BigInteger.valueOf(iStore);
        coder.strData = SKBERHelper.encode(hdr);
        XResultInfo info = (XResultInfo) send(IMCPCommandCode.REQUEST_ENCODE_QRCODE_SHORT, coder, new XResultInfo());
        return new String(SKBERHelper.decode(new MdseQRCode(), info.pValue).strEncode);
    }

    // the user joins the circle as JoinToCircleDialog does
    public static void join(long iStore, long iMember) {
        StoreMember member = new StoreMember();
        member.header.iStore = BigInteger.valueOf(iStore);
        member.header.iMember = BigInteger.valueOf(iMember);
        member.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
        Lotteries.create(IMCPCommandCode.REQUEST_CREATE_STORE_MMBR, member);
    }

    // the names of the circles the user is a member of, as the joined list asks for them
    public static String joined(long iMember) {
        StoreMemberCondition condition = new StoreMemberCondition();
        condition.piMember = BigInteger.valueOf(iMember);
        StringBuilder sb = new StringBuilder();
        for (Object ext : (StoreMemberExtList) send(IMCPCommandCode.REQUEST_LIST___STORE_MMBR_EXT, condition, new StoreMemberExtList()))
            sb.append(new String(((StoreMemberExt) ext).store.strName)).append("\n");
        return sb.toString();
    }

    // types into the latest AlertDialog's text field and clicks its positive button
    public static void answerDialog(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the view of that id in the list row that shows the text
    public static View inRow(View list, String text, int id) {
        AdapterView<?> rows = (AdapterView<?>) find(list, AdapterView.class);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (StandIn.texts(rows.getChildAt(i)).contains(text))
                return rows.getChildAt(i).findViewById(id);
        throw new AssertionError("no row shows " + text);
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view))
            return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null)
                return found;
        }
        return null;
    }

    // sends one request and idles the main looper until its reply has come back
    public static ASN1Type send(int code, ASN1Type request, ASN1Type reply) {
        final SKMessageResponder[] out = new SKMessageResponder[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.obj instanceof SKMessageResponder)
                    out[0] = (SKMessageResponder) msg.obj;
            }
        };
        SKTerminalCommunity.getInstance().sendMessage((short) code, request, reply, handler, 1);
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                return out[0] != null;
            }
        });
        return out[0].m_Response;
    }

    // waits until the latest dialog or toast shows the text
    public static void awaitShown(final String text) {
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                return dialog().contains(text) || StandIn.toast().contains(text);
            }
        });
    }

    public static String dialog() {
        return ShadowDialog.getLatestDialog() == null ? "" : StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
