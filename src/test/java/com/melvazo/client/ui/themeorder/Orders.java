package com.melvazo.client.ui.themeorder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.merchandise.MerchandiseHdr;
import com.eltezo.asn.trade.MdseQuantity;
import com.eltezo.asn.trade.MdseDocumentCreation;
import com.eltezo.asn.user.User;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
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
        MdseDocumentCreation creation = new MdseDocumentCreation();
        creation.iVendee = BigInteger.valueOf(VENDEE);
        creation.iVender = BigInteger.valueOf(VENDER);
        creation.iType.value = 10;
        creation.strRemark = "".getBytes();
        MdseQuantity quantity = new MdseQuantity();
        quantity.iMdse = BigInteger.valueOf(iMdse);
        quantity.iMarque = BigInteger.ONE;
        quantity.iQuantity = BigInteger.ONE;
        creation.lstMerchandise.add(quantity);
        XResultInfo info = (XResultInfo) send(3431, creation, new XResultInfo());
        return (XInt64) SKBERHelper.decode(new XInt64List(), info.pValue).get(0);
    }

    // creates a product the way the brand screens do (code 3251), returns its id
    public static long createMerchandise(String name, long price) {
        Merchandise mdse = new Merchandise();
        mdse.header.iMdse = BigInteger.ZERO;
        mdse.iType.value = 1;
        mdse.iApproval = BigInteger.ONE;
        mdse.iBrand = BigInteger.ONE;
        mdse.strName = name.getBytes();
        mdse.strDesc = name.getBytes();
        mdse.iLogoFile = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        mdse.iAnimation = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        mdse.iDetail = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        mdse.iECost = IMCPHelper.Numeric.valueOf(price).toXInt64();
        mdse.iRCost = IMCPHelper.Numeric.valueOf(price).toXInt64();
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
