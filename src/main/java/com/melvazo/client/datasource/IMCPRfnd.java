package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.trade.MdseDocumentRemark;
import com.eltezo.asn.trade.RefundDocumentCondition;
import com.eltezo.asn.trade.RefundDocumentExtList;
import com.eltezo.asn.trade.RefundDocumentHdr;
import com.eltezo.asn.trade.RefundDocumentRemark;
import com.torvovio.kernel.android.SKTerminalCommunity;

/**
 * The callback parameter is spelled iCallBackCode here but is passed on the same way as elsewhere.
 */
public class IMCPRfnd {

    /**
     * [p1 @ param] 创建（订货）退货单
     *
     * @param param
     * @param response
     * @param iCallBackCode
     */
    public static void create(RefundDocumentRemark param, Handler response, int iCallBackCode) {
        // Create sends a RefundDocumentRemark on 3421 and gets back only a result info.
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CREATE_RFND_DOC,
                param, new XResultInfo(), response,
                iCallBackCode);
    }

    /**
     * [p1 @ hdr] 提交（订货）退货单
     *
     * @param hdr
     * @param response
     * @param iCallBackCode
     */
    public static void submit(RefundDocumentHdr hdr, Handler response, int iCallBackCode) {

    }

    /**
     * [p1 @ hdr] 生效（订货）退货单
     *
     * @param hdr
     * @param response
     * @param iCallBackCode
     */
    public static void receipt(RefundDocumentHdr hdr, Handler response, int iCallBackCode) {

    }

    /**
     * [p1 @ param] 取消（订货）退货单
     *
     * @param param
     * @param response
     * @param iCallBackCode
     */
    public static void cancel(MdseDocumentRemark param, Handler response, int iCallBackCode) {
        // Cancel takes an MdseDocumentRemark, a trade document type, not the refund remark type
        // that create uses.
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CANCEL_RFND_DOC,
                param, new XResultInfo(), response,
                iCallBackCode);
    }

    /**
     * [p1 @ filter] 查询扩展（订货）退货单（分页）
     *
     * @param filter
     * @param response
     * @param iCallBackCode
     */
    public static void listExt(RefundDocumentCondition filter,Handler response, int iCallBackCode){
        // The reply is a RefundDocumentExtList for the filter on code 3427.
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___RFND_DOC_EXT,
                filter, new RefundDocumentExtList(), response,
                iCallBackCode);
    }

    /**
     * [p1 @ filter] 查询（订货）退货单（分页）
     *
     * @param filter
     * @param response
     * @param iCallBackCode
     */
    public static void list(RefundDocumentCondition filter, Handler response, int iCallBackCode){

    }


}
