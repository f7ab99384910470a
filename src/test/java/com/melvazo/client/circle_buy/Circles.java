package com.melvazo.client.circle_buy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltezo.asn.user.User;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.android.SKTerminalCommunity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.util.concurrent.Callable;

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
        user.iType.value = 1;
        user.pstrName = name == null ? null : name.getBytes();
        user.strNickName = nickName.getBytes();
        user.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        return user;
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

    public static String texts(View view) {
        if (view instanceof TextView)
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "\n" : "";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    // waits until the screen shows the text
    public static void awaitText(final View view, final String text) {
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                return texts(view).contains(text);
            }
        });
    }

    // waits until the latest dialog or toast shows the text
    public static void awaitShown(final String text) {
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                return dialog().contains(text) || toast().contains(text);
            }
        });
    }

    public static String dialog() {
        return ShadowDialog.getLatestDialog() == null ? "" : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    public static String toast() {
        return ShadowToast.getLatestToast() == null ? "" : texts(ShadowToast.getLatestToast().getView());
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
