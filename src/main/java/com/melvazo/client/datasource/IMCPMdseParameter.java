/*
 * Sends create, remove, modify and paged list requests for merchandise discount parameters through
 * the SKTerminalCommunity singleton, each with its own command code and a new empty response
 * object. Create and modify send a whole MdseParam, and remove sends only its MdseParamHdr. Before
 * list sends its request, it overwrites the sort order on the caller's condition object.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.merchandise.MdseParam;
import com.eltezo.asn.merchandise.MdseParamCondition;
import com.eltezo.asn.merchandise.MdseParamHdr;
import com.eltezo.asn.merchandise.MdseParamList;
import com.torvovio.kernel.android.SKTerminalCommunity;

import java.math.BigInteger;

/**
 * 商品优惠参数
 */
public class IMCPMdseParameter {

    /**
     * 添加商品优惠参数
     *
     * @param param
     * @param handler
     * @param iCallbackCode
     */
    public static void create(MdseParam param, Handler handler, int iCallbackCode) {
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CREATE_MDSE_PARAMETER,
                param, new XResultInfo(), handler, iCallbackCode);
    }

    /**
     * 删除商品优惠参数
     *
     * @param param
     * @param handler
     * @param iCallbackCode
     */
    public static void remove(MdseParamHdr param, Handler handler, int iCallbackCode) {
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REMOVE_MDSE_PARAMETER,
                param, new XResultInfo(), handler, iCallbackCode);
    }

    /**
     * 修改商品优惠参数
     *
     * @param param
     * @param handler
     * @param iCallbackCode
     */
    public static void modify(MdseParam param, Handler handler, int iCallbackCode) {
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_MODIFY_MDSE_PARAMETER,
                param, new XResultInfo(), handler, iCallbackCode);
    }

    /**
     * 查询商品优惠参数（分页）
     *
     * @param condition
     * @param handler
     * @param iCallbackCode
     */
    public static void list(MdseParamCondition condition, Handler handler, int iCallbackCode) {
        // 按第5列排序
        condition.plstOrder = new XDBOrderList();
        // The assignment above discards any ordering the caller had set. Because the condition
        // object itself is changed, it still carries this single order after the call returns.
        XDBOrder xdbOrder = new XDBOrder();
        // iColumn is a BigInteger, so the column number 5 is wrapped with BigInteger.valueOf.
        xdbOrder.iColumn = BigInteger.valueOf( 5);
        // IASC gives ascending order on that column.
        xdbOrder.piType = new XDBOrderType(XDBOrderType.IASC);
        condition.plstOrder.add(xdbOrder);
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___MDSE_PARAMETER,
                condition, new MdseParamList(), handler, iCallbackCode);
    }
}
