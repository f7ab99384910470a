package com.melvazo.client.ui.themeorder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.brand.MdseBrandHdr;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.merchandise.MerchandiseHdr;
import com.eltezo.asn.payment.TradePaymentPrepaid;
import com.eltezo.asn.trade.MdseDocumentCondition;
import com.eltezo.asn.trade.MdseDocumentCreation;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.eltezo.asn.trade.MdseDocumentHdr;
import com.eltezo.asn.trade.MdseDocumentPrepareResult;
import com.eltezo.asn.trade.MdseDocumentRemark;
import com.eltezo.asn.trade.MdseQuantity;
import com.eltezo.asn.trade.MdseTradeSetting;
import com.eltezo.asn.user.Address;
import com.eltezo.asn.user.AddressHdr;
import com.eltezo.asn.user.User;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.util.StrTransformUtils;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.android.SKTerminalCommunity;
import com.torvovio.kernel.helper.SKBERHelper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.math.BigInteger;
import java.util.concurrent.Callable;

/**
 * Test support for the order screens: logs a user in and sends requests to the stand-in the way
 * the app's screens do.
 */
public final class Orders {
    public static final long VENDEE = 9009;
    public static final long VENDER = 9010;

    private Orders() {
    }

    public static void logIn() {
        StandIn.start();
        IMCPContext.clear();
        User user = new User();
        user.header.iId = BigInteger.valueOf(VENDEE);
        IMCPContext.setFor("login.user", user);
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

    // places an order for one piece of iMdse with the product screen's command, returns its iDoc
    public static XInt64 placeOrder(long iMdse) {
        return placeOrder(new long[] {iMdse, 1});
    }

    // places an order of the goods, given as pairs of iMdse and quantity (marque 1), with the
    // product screen's command, returns its iDoc
    public static XInt64 placeOrder(long[] goods) {
        MdseDocumentCreation creation = new MdseDocumentCreation();
        creation.iVendee = BigInteger.valueOf(VENDEE);
        creation.iVender = BigInteger.valueOf(VENDER);
        creation.iType.value = 10;
        creation.strRemark = "".getBytes();
        for (int i = 0; i < goods.length; i += 2) {
            MdseQuantity quantity = new MdseQuantity();
            quantity.iMdse = BigInteger.valueOf(goods[i]);
            quantity.iMarque = BigInteger.ONE;
            quantity.iQuantity = BigInteger.valueOf(goods[i + 1]);
            creation.lstMerchandise.add(quantity);
        }
        XResultInfo info = (XResultInfo) send(3431, creation, new XResultInfo());
        return (XInt64) SKBERHelper.decode(new XInt64List(), info.pValue).get(0);
    }

    // prices an order as the order list's pay button does (3355)
    public static void price(XInt64 iDoc) {
        MdseDocumentHdr hdr = new MdseDocumentHdr();
        hdr.iDoc = iDoc;
        assertEquals(0, ((XResultInfo) send(3355, hdr, new XResultInfo())).iCode.intValue());
    }

    // pays an order offline as OrderBtnOperateUtils does: prices it (3355), prepays its total
    // through tunnel 1 (3356) and defrays it (3357)
    public static void pay(XInt64 iDoc) {
        MdseDocumentHdr hdr = new MdseDocumentHdr();
        hdr.iDoc = iDoc;
        XResultInfo priced = (XResultInfo) send(3355, hdr, new XResultInfo());
        TradePaymentPrepaid prepaid = new TradePaymentPrepaid();
        prepaid.iDoc = iDoc;
        prepaid.iBonus = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        prepaid.iMoney = StrTransformUtils.getPrepareMoney(SKBERHelper.decode(new MdseDocumentPrepareResult(), priced.pValue));
        prepaid.iTunnel.value = 1;
        assertEquals(0, ((XResultInfo) send(3356, prepaid, new XResultInfo())).iCode.intValue());
        MdseDocumentRemark remark = new MdseDocumentRemark();
        remark.iDoc = iDoc;
        remark.strRemark = "".getBytes();
        assertEquals(0, ((XResultInfo) send(3357, remark, new XResultInfo())).iCode.intValue());
    }

    // the orders of the ids with their parts, as the screens ask for them (3368)
    public static MdseDocumentExtList orders(XInt64... iDocs) {
        MdseDocumentCondition condition = new MdseDocumentCondition();
        condition.plstDoc = new XInt64List();
        for (XInt64 iDoc : iDocs)
            condition.plstDoc.add(iDoc);
        return (MdseDocumentExtList) send(3368, condition, new MdseDocumentExtList());
    }

    // creates the buyer and the seller with their names, as the account screens do (3001)
    public static void users() {
        send(3001, Circles.user(VENDEE, "buyer", "买家小王"), new XResultInfo());
        send(3001, Circles.user(VENDER, "seller", "卖家小李"), new XResultInfo());
    }

    // creates a brand as the brand screens do (3201) with its pay mode setting 28 = "1" (money
    // only, 3371), returns its id
    public static long brand(String name) {
        MdseBrand brand = new MdseBrand();
        brand.header.iBrand = BigInteger.ZERO;
        brand.iUser = BigInteger.valueOf(VENDER);
        brand.iLevel = BigInteger.ONE;
        brand.strName = name.getBytes();
        brand.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        brand.strDesc = new byte[0];
        brand.strWeChat = new byte[0];
        XResultInfo info = (XResultInfo) send(3201, brand, new XResultInfo());
        long iBrand = SKBERHelper.decode(new MdseBrandHdr(), info.pValue).iBrand.longValue();
        MdseTradeSetting setting = new MdseTradeSetting();
        setting.iBrand = BigInteger.valueOf(iBrand);
        setting.iType.value = 28;
        setting.strValue = "1".getBytes();
        assertEquals(0, ((XResultInfo) send(3371, setting, new XResultInfo())).iCode.intValue());
        return iBrand;
    }

    // the buyer's address as the address screen sends it (3101)
    public static void address(String name) {
        Address address = new Address();
        address.header = new AddressHdr();
        address.header.iUser = BigInteger.valueOf(VENDEE);
        address.header.iAddr = BigInteger.ZERO;
        address.strName = name.getBytes();
        address.strMobile = "13900000000";
        address.strRealName = name.getBytes();
        address.strIDCode = new byte[0];
        address.strAlias = new byte[0];
        address.strProvince = "广东省".getBytes();
        address.strCity = "深圳市".getBytes();
        address.strCounty = "南山区".getBytes();
        address.strLocation = "科技园1号".getBytes();
        address.iDefault = BigInteger.ONE;
        assertEquals(0, ((XResultInfo) send(3101, address, new XResultInfo())).iCode.intValue());
    }

    // creates a product the way the brand screens do (code 3251), returns its id
    public static long createMerchandise(String name, long price) {
        return createMerchandise(name, price, price, 1);
    }

    // creates a product of the brand with its price (iRCost) and its struck-out price (iECost)
    public static long createMerchandise(String name, long iRCost, long iECost, long iBrand) {
        Merchandise mdse = new Merchandise();
        mdse.header.iMdse = BigInteger.ZERO;
        mdse.iType.value = 1;
        mdse.iApproval = BigInteger.ONE;
        mdse.iBrand = BigInteger.valueOf(iBrand);
        mdse.strName = name.getBytes();
        mdse.strDesc = name.getBytes();
        mdse.iLogoFile = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        mdse.iAnimation = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        mdse.iDetail = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        mdse.iECost = IMCPHelper.Numeric.valueOf(iECost).toXInt64();
        mdse.iRCost = IMCPHelper.Numeric.valueOf(iRCost).toXInt64();
        XResultInfo info = (XResultInfo) send(3251, mdse, new XResultInfo());
        return SKBERHelper.decode(new MerchandiseHdr(), info.pValue).iMdse.longValue();
    }

    // the texts of every window on screen: the activity, its dialogs and popups
    public static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View view : windows.getViews())
            texts(view, sb);
        return sb.toString();
    }

    public static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView)
            sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), sb);
    }

    // idles the main looper until the screen shows the text
    public static void awaitText(final Activity activity, final String text) {
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                return texts(activity).contains(text);
            }
        });
    }
}
