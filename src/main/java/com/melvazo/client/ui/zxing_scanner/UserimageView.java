/*
 * Hides itself, then shows itself only if the given account turns out to be a deputize vendee or a
 * brand owner. IsNeedShowing looks up the user by login name, and the reply drives a chain of
 * remote queries through one IsDepulizeHandler, with each callback code choosing the next step. A
 * found user leads to a deputize query by the user's id, and an empty deputize list leads to a
 * brand query by the same id. A non-empty list at either stage makes the view visible, while a
 * non-zero error code or an empty user list ends the chain with the view still hidden.
 */
package com.melvazo.client.ui.zxing_scanner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.eltezo.asn.brand.MdseBrandCondition;
import com.eltezo.asn.brand.MdseBrandList;
import com.eltezo.asn.brand.MdseDeputizeCondition;
import com.eltezo.asn.brand.MdseDeputizeList;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.datasource.IMCPMdseBrand;
import com.melvazo.client.datasource.IMCPMdseDeputize;
import com.melvazo.client.datasource.IMCPUser;

public class UserimageView extends ImageView {

    /**
     * Replaced on every IsNeedShowing call; only the newest instance's replies are acted on.
     */
    private IsDepulizeHandler handle = new IsDepulizeHandler();
    /**
     * Set by quereUserExt and read later by quereIsChangJia, so the brand query relies on the user
     * reply having arrived first.
     */
    private UserExt user;

    public UserimageView(Context context) {
        super(context);
    }

    public UserimageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserimageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //  判断是否需要显示
    public void IsNeedShowing(String account) {
        setVisibility(GONE);
        // Must be assigned before the query starts so the first reply passes the identity check in
        // handleMessage.
        handle = new IsDepulizeHandler();
        UserCondition con = new UserCondition();
        // A null account throws here; the trimmed name is sent as bytes in the platform default
        // charset.
        con.pstrName = account.trim().getBytes();
        IMCPUser.list(con, handle, 675323);
    }

    private void quereUser(UserExt user) {
        MdseDeputizeCondition con = new MdseDeputizeCondition();
        con.piVendee = user.user.header.iId;
        IMCPMdseDeputize.list(con, handle, 675324);
    }

    private void quereIsChangJia() {
        MdseBrandCondition con = new MdseBrandCondition();
        con.piUser = user.user.header.iId;
        IMCPMdseBrand.list(con, handle, 675325);
    }

    private void quereUserExt(SKMessageResponder responder) {
        UserExtList userlist = (UserExtList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            if (userlist == null || userlist.size() == 0) {
                return;
            } else {
                user = (UserExt) (userlist.get(0));
                if (user != null) {
                    quereUser(user);
                }
            }
        }
    }

    private void quereDepulize(SKMessageResponder responder) {
        MdseDeputizeList MdseList = (MdseDeputizeList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            // A non-empty deputize list is enough on its own; the brand query is skipped.
            if (MdseList.size() != 0) {
                setVisibility(VISIBLE);
            } else {
                quereIsChangJia();
            }
        }
    }

    private void quereChangJia(SKMessageResponder responder) {
        MdseBrandList lstBrand = (MdseBrandList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            if (lstBrand.size() == 0) {
                return;
            } else {
                setVisibility(VISIBLE);
            }
        }
    }


    public class IsDepulizeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Replies addressed to a handler that a later IsNeedShowing call has replaced are
            // dropped, so an older account cannot change visibility.
            if (this != handle) {
                return;
            }
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case 675323:
                            quereUserExt(responder);
                            break;
                        case 675324:
                            quereDepulize(responder);
                            break;
                        case 675325:
                            quereChangJia(responder);
                            break;
                    }
                    break;
            }
        }
    }

}
