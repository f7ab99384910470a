/*
 * Requests one page of deputize entries for the current vendee and brand, and passes the reply to
 * a single registered listener. Before sending, it shows a progress dialog that touches outside
 * cannot close. The query carries the vendee and brand ids from UserIdUtils and a row limit built
 * from the offset and row count. When the model presenter returns a result, the dialog is
 * dismissed. A non-null response is cast to the entry list and forwarded to the listener, while a
 * null response closes the dialog without notifying anyone.
 */
package com.melvazo.client.ui.vbusiness.mdsedeputize.presenter;

import android.content.Context;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseDeputizeCondition;
import com.eltezo.asn.brand.MdseDeputizeExtList;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.mvp.IMCPModelPresenter;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.util.ShowProgress;

public class MdseDeputizePopPresenter {
    private Context context;
    /**
     * Model-layer helper that sends the query and reports the response through its result
     * listener.
     */
    private IMCPModelPresenter mPresenter;

    private OnListDeputizeExtListener mOnListDeputizeExtListener;

    public MdseDeputizePopPresenter(Context context) {
        this.context = context;
        mPresenter = new IMCPModelPresenter();
    }

    public void listMdseDeputizeExt(final int offSet, int maxRow) {
        mPresenter.isFinishing(context);
        // The dialog stays up until a result comes back in onResult.
        ShowProgress.getInstance().showActivityAnimation(context, "加载中...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);

        MdseDeputizeCondition mdseDeputizeCondition = new MdseDeputizeCondition();
        mdseDeputizeCondition.piVender = UserIdUtils.getInstance().getVendeeId(context);
        mdseDeputizeCondition.piBrand = UserIdUtils.getInstance().getBrandId(context);
        // Offset and row count are turned into a database row limit by IMCPHelper, which sets
        // which page the server returns.
        mdseDeputizeCondition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);
        // The empty MdseDeputizeExtList is the instance passed with the query, matching the type
        // onResult casts the response to.
        mPresenter.sendMessage(mdseDeputizeCondition, new MdseDeputizeExtList(), IMCPCommandCode.REQUEST_LIST___MDSE_DEPUTIZE_EXT);
        // Each call registers a fresh result listener on the model presenter, replacing the
        // previous one.
        mPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type response, short iCommandCode) {
                mPresenter.isFinishing(context);
                ShowProgress.getInstance().dismiss();
                if (response != null) {
                    // The cast relies on the response being the list type sent with this command.
                    MdseDeputizeExtList mdseDeputizeList = (MdseDeputizeExtList) response;

                    if (mOnListDeputizeExtListener != null) {
                        mOnListDeputizeExtListener.onDeputizeList(mdseDeputizeList);
                    }
                }
            }
        });

    }

    /**
     * Only one listener is held; setting another replaces it.
     */
    public void setOnListDeputizeListener(OnListDeputizeExtListener onListDeputizeListener) {
        mOnListDeputizeExtListener = onListDeputizeListener;
    }

    public interface OnListDeputizeExtListener {
        void onDeputizeList(MdseDeputizeExtList deputizeList);
    }

}
