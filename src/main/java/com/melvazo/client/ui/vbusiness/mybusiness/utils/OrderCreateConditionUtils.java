/*
 * Builds the query condition objects that order, trolley and refund lists send to the trade
 * service, from paging, role, status, sort and date choices. createCondition dispatches on the
 * document type to one of five builders. Each builder fills an MdseDocumentCondition with a type
 * list, buyer and seller ids that depend on the role, a status list mapped from the screen status
 * code, a single creation-time sort and an optional date range. createConditionShop and
 * createConditionShopItem dispatch the same way to two pairs of TrolleyCatalogueCondition
 * builders, and createRefundCondition builds a RefundDocumentCondition along the same lines. The
 * class has no fields and reads the current user's ids from the UserIdUtils singleton on each
 * call, so calls need no order and each returns a new object.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.utils;

import android.content.Context;
import android.text.TextUtils;

import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.trade.MdseDocumentColumns;
import com.eltezo.asn.trade.MdseDocumentCondition;
import com.eltezo.asn.trade.MdseDocumentStatus;
import com.eltezo.asn.trade.MdseDocumentType;
import com.eltezo.asn.trade.MdseQuantity;
import com.eltezo.asn.trade.MdseQuantityList;
import com.eltezo.asn.trade.RefundDocumentColumns;
import com.eltezo.asn.trade.RefundDocumentCondition;
import com.eltezo.asn.trade.RefundDocumentStatus;
import com.eltezo.asn.trolley.TrolleyCatalogueCondition;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;

import java.math.BigInteger;

/**
 * 功能描述：包装各种实体类的condition的工具类
 */
public class OrderCreateConditionUtils {


    /**
     * 创建condition，按当前类别和查询状态区分
     * @param context
     * @param offSet                     查询起始
     * @param maxRow                     查询条数
     * @param userType                   类型：0：采购；其他：销售；
     * @param mdseDocumentType           订单单据类型
     * @param screenStatus               订单单据状态
     * @param xDBOrderType               排序（升序，降序）
     * @param xIntervalDate              时间选择
     * @param userId                     买方id
     * @param iDoc                       输入的订单号
     * @return mdseDocumentCondition
     */
    public MdseDocumentCondition createCondition(Context context,
                                                 int offSet, int maxRow, int userType, int mdseDocumentType,
                                                 int screenStatus, int xDBOrderType, XIntervalDate xIntervalDate, BigInteger userId, String iDoc) {

        // Every case, including default, assigns a newly built condition, so the null initial
        // value is never returned.
        MdseDocumentCondition mdseDocumentCondition = null;
        // IDEPUTIZERESERVE, IDEPUTIZETRADE, IDEPUTIZERETAIL, IEXCHANGEINVENTORY and IEXCHANGETRADE
        // all route to createD. IDEPUTIZETRANSMIT routes to createT, ITRADERETAIL to createR,
        // IDONATEINVFREE to createDI and IDONATEDPTFREE to createDS. mdseDocumentType itself is
        // not forwarded; each builder writes its own type code into plstType.
        switch (mdseDocumentType) {
            case MdseDocumentType.IDEPUTIZERESERVE:
                mdseDocumentCondition = createD(context, offSet, maxRow, userType, screenStatus, xDBOrderType, xIntervalDate, userId, iDoc);
                break;
            case MdseDocumentType.IDEPUTIZETRADE:
                mdseDocumentCondition = createD(context, offSet, maxRow, userType, screenStatus, xDBOrderType, xIntervalDate, userId,iDoc);
                break;
            case MdseDocumentType.IDEPUTIZETRANSMIT:
                mdseDocumentCondition = createT(context, offSet, maxRow, userType, screenStatus, xDBOrderType, xIntervalDate, userId,iDoc);
                break;
            case MdseDocumentType.IDEPUTIZERETAIL:
                mdseDocumentCondition = createD(context, offSet, maxRow, userType, screenStatus, xDBOrderType, xIntervalDate, userId, iDoc);
                break;
            case MdseDocumentType.ITRADERETAIL:
                mdseDocumentCondition = createR(context, offSet, maxRow, userType, screenStatus, xDBOrderType, xIntervalDate, userId, iDoc);
                break;
            case MdseDocumentType.IEXCHANGEINVENTORY:
                mdseDocumentCondition = createD(context, offSet, maxRow, userType, screenStatus, xDBOrderType, xIntervalDate, userId, iDoc);
                break;
            case MdseDocumentType.IEXCHANGETRADE:
                mdseDocumentCondition = createD(context, offSet, maxRow, userType, screenStatus, xDBOrderType, xIntervalDate, userId, iDoc);
                break;
            case MdseDocumentType.IDONATEINVFREE:
                mdseDocumentCondition = createDI(context, offSet, maxRow, userType, screenStatus, xDBOrderType, xIntervalDate, userId, iDoc);
                break;
            case MdseDocumentType.IDONATEDPTFREE:
                mdseDocumentCondition = createDS(context, offSet, maxRow, userType, screenStatus, xDBOrderType, xIntervalDate, userId, iDoc);
                break;
            default:
                // Unknown type codes fall back to createD, so any int still yields a filled
                // condition rather than null.
                mdseDocumentCondition = createD(context, offSet, maxRow, userType, screenStatus, xDBOrderType, xIntervalDate, userId, iDoc);
                break;
        }
        return mdseDocumentCondition;
    }

    /**
     * 按照条件创建订单
     * @param context         上下文共享数据
     * @param offSet          查询起始
     * @param maxRow          查询条数
     * @return Condition
     */
    private MdseDocumentCondition createD(Context context, int offSet, int maxRow, int userType,
                                          int screenStatus, int xDBOrderType, XIntervalDate xIntervalDate, BigInteger meVendee,String strDoc) {

        // A new condition per call; nothing is shared with earlier calls or with the other
        // builders, so callers may change the returned object freely.
        MdseDocumentCondition mdseDocumentCondition = new MdseDocumentCondition();
        mdseDocumentCondition.plstType = new XInt32List();
        // The type filter holds the single code IDEPUTIZERESERVE, wrapped as BigInteger because
        // XInt32List stores BigInteger values.
        BigInteger iTypeOrder = BigInteger.valueOf(MdseDocumentType.IDEPUTIZERESERVE);
        mdseDocumentCondition.plstType.add(iTypeOrder);
        // Paging window from the caller's start row and row count. For example, offSet 20 and
        // maxRow 10 ask for rows after the first twenty. It is set before the role branch, so a
        // document-number lookup below keeps the same paging.
        mdseDocumentCondition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);
        // userType 0 is the buying side. The current user's id from getVendeeId goes into
        // piVendee, and meVendee and piVender are left alone. Any other userType value is treated
        // as the selling side.
        if (userType == 0) {
            mdseDocumentCondition.piVendee = UserIdUtils.getInstance().getVendeeId(context);

            // A typed document number turns the list query into a lookup. plstDoc gets the parsed
            // numbers and the method returns at once, so no status list, sort or date range is
            // attached. TextUtils.isEmpty treats both null and "" as no search.
            if (!TextUtils.isEmpty(strDoc)) {
                mdseDocumentCondition.plstDoc = ChangeUtils.getXint64List(strDoc);
                return mdseDocumentCondition;
            }

        } else {
            // On the selling side the buyer filter is optional. A null meVendee leaves piVendee as
            // the new condition left it instead of narrowing to one buyer.
            if (meVendee != null) {
                mdseDocumentCondition.piVendee = meVendee;
            }
            // The same getVendeeId value that fills piVendee for buyers fills piVender here. Only
            // the field it lands in depends on userType.
            mdseDocumentCondition.piVender = UserIdUtils.getInstance().getVendeeId(context);

            // Same early return as the buying branch, with the lookup bounded by piVender and,
            // when given, piVendee.
            if (!TextUtils.isEmpty(strDoc)) {
                mdseDocumentCondition.plstDoc = ChangeUtils.getXint64List(strDoc);
                return mdseDocumentCondition;
            }
        }

        // Reached only for list queries. Each screen status code maps to a fixed set of
        // MdseDocumentStatus codes, and some sets depend on userType.
        mdseDocumentCondition.plstStatus = new XInt32List();

        // Default view: IINITIALIZE only when userType is 0, then IDEFRAYED, IREDIRECTING and
        // IEXPRESSING. A buyer gets four codes and a seller three.
        if (screenStatus == OrderStatusCode.ORDER_DEFAULT) {
            if (userType == 0) {
                mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
            }
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
        } else if (screenStatus == OrderStatusCode.ORDER_ALL) {
            // ORDER_ALL is the default set plus ICLOSEDNORMAL: five codes for userType 0, four
            // otherwise.
            if (userType == 0) {
                mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
            }
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.ICLOSEDNORMAL));
        } else if (screenStatus == OrderStatusCode.ORDER_IINITIALIZE) {
            // Each single-status screen code maps to exactly one status without checking userType.
            // A seller choosing ORDER_IINITIALIZE therefore still filters on IINITIALIZE, unlike
            // in the default view.
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
        } else if (screenStatus == OrderStatusCode.ORDER_IDEFRAYED) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
        } else if (screenStatus == OrderStatusCode.ORDER_IREDIRECTING) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
        } else if (screenStatus == OrderStatusCode.ORDER_IEXPRESSING) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
        } else if (screenStatus == OrderStatusCode.ORDER_ICLOSEDNORMAL) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.ICLOSEDNORMAL));
        } else {
            // Any screen code not matched above, including ORDER_IDEFRAYING, which only
            // createRefundCondition handles, gets the same set as ORDER_DEFAULT.
            if (userType == 0) {
                mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
            }
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
        }

        // Exactly one sort key is added, the creation-time column ICTIME.
        mdseDocumentCondition.plstOrder = new XDBOrderList();
        XDBOrder xdOrder = new XDBOrder();
        xdOrder.iColumn = BigInteger.valueOf(MdseDocumentColumns.ICTIME);
        xdOrder.piType = new XDBOrderType();
        // xDBOrderType is copied unchecked as the raw XDBOrderType value, so callers must pass a
        // value that XDBOrderType defines for ascending or descending.
        xdOrder.piType.value = xDBOrderType;
        mdseDocumentCondition.plstOrder.add(xdOrder);
        // The date range is optional. A null xIntervalDate leaves piCTime as the new condition
        // left it, so the query has no time bound.
        if (xIntervalDate != null) {
            mdseDocumentCondition.piCTime = xIntervalDate;
        }

        return mdseDocumentCondition;

    }

    /**
     * 按照条件创建委托单
     * @param context         上下文共享数据
     * @param offSet          查询起始
     * @param maxRow          查询条数
     * @return Condition
     */
    private MdseDocumentCondition createT(Context context, int offSet, int maxRow, int userType,
                                          int screenStatus, int xDBOrderType, XIntervalDate xIntervalDate, BigInteger meVendee,String strDoc) {

        // Same steps and order as createD, but the single type code is IDEPUTIZETRANSMIT. The
        // status mapping here is a copy of createD's, so a change to one must be repeated in
        // createD, createDS and createDI to keep the lists consistent.
        MdseDocumentCondition mdseDocumentCondition = new MdseDocumentCondition();
        mdseDocumentCondition.plstType = new XInt32List();
        BigInteger iTypeOrder = BigInteger.valueOf(MdseDocumentType.IDEPUTIZETRANSMIT);
        mdseDocumentCondition.plstType.add(iTypeOrder);
        // Paging is set before the role branch, so both the list query and the document lookup are
        // bounded by offSet and maxRow.
        mdseDocumentCondition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);

        // For userType 0 the current user is the buyer in piVendee. For any other value the user
        // is the seller in piVender, with an optional buyer taken from meVendee.
        if (userType == 0) {
            mdseDocumentCondition.piVendee = UserIdUtils.getInstance().getVendeeId(context);
            // A document number returns early, with only the type, paging, party ids and plstDoc
            // set.
            if (!TextUtils.isEmpty(strDoc)) {
                mdseDocumentCondition.plstDoc = ChangeUtils.getXint64List(strDoc);
                return mdseDocumentCondition;
            }
        } else {
            if (meVendee != null) {
                mdseDocumentCondition.piVendee = meVendee;
            }
            mdseDocumentCondition.piVender = UserIdUtils.getInstance().getVendeeId(context);
            if (!TextUtils.isEmpty(strDoc)) {
                mdseDocumentCondition.plstDoc = ChangeUtils.getXint64List(strDoc);
                return mdseDocumentCondition;
            }
        }

        // Status, sort and date range apply only to list queries made without a document number.
        mdseDocumentCondition.plstStatus = new XInt32List();
        // Default view: buyers also see IINITIALIZE besides the three open statuses, so userType 0
        // gives four codes and others give three.
        if (screenStatus == OrderStatusCode.ORDER_DEFAULT) {
            if (userType == 0) {
                mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
            }
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
        } else if (screenStatus == OrderStatusCode.ORDER_ALL) {
            if (userType == 0) {
                mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
            }
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.ICLOSEDNORMAL));
        } else if (screenStatus == OrderStatusCode.ORDER_IINITIALIZE) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
        } else if (screenStatus == OrderStatusCode.ORDER_IDEFRAYED) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
        } else if (screenStatus == OrderStatusCode.ORDER_IREDIRECTING) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
        } else if (screenStatus == OrderStatusCode.ORDER_IEXPRESSING) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
        } else if (screenStatus == OrderStatusCode.ORDER_ICLOSEDNORMAL) {
            // ORDER_ICLOSEDNORMAL alone selects closed documents, and the default view never does.
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.ICLOSEDNORMAL));
        } else {
            // The fallback for unmatched screen codes repeats the default view, including its
            // userType check.
            if (userType == 0) {
                mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
            }
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
        }

        // Single ICTIME sort in the direction given by xDBOrderType, then the optional date range.
        mdseDocumentCondition.plstOrder = new XDBOrderList();
        XDBOrder xdOrder = new XDBOrder();
        xdOrder.iColumn = BigInteger.valueOf(MdseDocumentColumns.ICTIME);
        xdOrder.piType = new XDBOrderType();
        xdOrder.piType.value = xDBOrderType;
        mdseDocumentCondition.plstOrder.add(xdOrder);
        if (xIntervalDate != null) {
            mdseDocumentCondition.piCTime = xIntervalDate;
        }
        return mdseDocumentCondition;
    }

    /**
     * 按照条件创建退货单
     * @param context
     * @param offSet       查询起始
     * @param maxRow       查询条数
     * @param userType     判断当前是供应方还是采购方，0：采购方
     * @param screenStatus 搜索条件的状态类型
     * @param xDBOrderType 排序（升序降序）
     * @param xIntervalDate 时间选择
     * @param userId        买方id
     * @param searchDoc     输入的订单号
     * @return mdseDocumentCondition
     */
    public MdseDocumentCondition createR(Context context,
                                                      int offSet, int maxRow, int userType,
                                                      int screenStatus, int xDBOrderType, XIntervalDate xIntervalDate, BigInteger userId,String searchDoc) {

        // Both branches below put the current user's getVendeeId value in piVender and
        // ITRADERETAIL in the type list. They differ only in paging versus document lookup.
        MdseDocumentCondition mdseDocumentCondition = new MdseDocumentCondition();
        // Without a document number, the query is paged with offSet and maxRow.
        if (TextUtils.isEmpty(searchDoc)) {
            mdseDocumentCondition.piVender = UserIdUtils.getInstance().getVendeeId(context);
            mdseDocumentCondition.plstType = new XInt32List();
            BigInteger iTypeOrder = BigInteger.valueOf(MdseDocumentType.ITRADERETAIL);
            mdseDocumentCondition.plstType.add(iTypeOrder);
            mdseDocumentCondition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);

        } else {
            // With a document number, plstDoc gets the parsed numbers and no pLimit is set. Unlike
            // createD there is no early return, so the status list, sort, buyer and date filters
            // below still narrow the lookup.
            mdseDocumentCondition.piVender = UserIdUtils.getInstance().getVendeeId(context);
            mdseDocumentCondition.plstType = new XInt32List();
            BigInteger iTypeOrder = BigInteger.valueOf(MdseDocumentType.ITRADERETAIL);
            mdseDocumentCondition.plstType.add(iTypeOrder);
            mdseDocumentCondition.plstDoc = ChangeUtils.getXint64List(searchDoc);
        }

        // The status list here does not depend on userType.
        mdseDocumentCondition.plstStatus = new XInt32List();
        // Every broad view includes IINITIALIZE: the default and fallback sets give four codes and
        // ORDER_ALL gives five.
        if (screenStatus == OrderStatusCode.ORDER_DEFAULT) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
        } else if (screenStatus == OrderStatusCode.ORDER_ALL) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.ICLOSEDNORMAL));
        } else if (screenStatus == OrderStatusCode.ORDER_IINITIALIZE) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
        } else if (screenStatus == OrderStatusCode.ORDER_IDEFRAYED) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
        } else if (screenStatus == OrderStatusCode.ORDER_IREDIRECTING) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
        } else if (screenStatus == OrderStatusCode.ORDER_IEXPRESSING) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
        } else if (screenStatus == OrderStatusCode.ORDER_ICLOSEDNORMAL) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.ICLOSEDNORMAL));
        } else {
            // Unmatched screen codes, ORDER_IDEFRAYING among them, get the default four statuses.
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
        }

        // One ICTIME sort in the caller's direction, as in the other document builders.
        mdseDocumentCondition.plstOrder = new XDBOrderList();
        XDBOrder xdOrder = new XDBOrder();
        xdOrder.iColumn = BigInteger.valueOf(MdseDocumentColumns.ICTIME);
        xdOrder.piType = new XDBOrderType();
        xdOrder.piType.value = xDBOrderType;
        mdseDocumentCondition.plstOrder.add(xdOrder);

        // The buyer filter is applied after the status list on both branches, and only when userId
        // is non-null.
        if (userId != null) {
            mdseDocumentCondition.piVendee = userId;
        }
        // A null date range leaves piCTime unset, so no time bound is sent.
        if (xIntervalDate != null) {
            mdseDocumentCondition.piCTime = xIntervalDate;
        }

        return mdseDocumentCondition;
    }

    /**
     * 按照条件创建套器单
     * @param context         上下文共享数据
     * @param offSet          查询起始
     * @param maxRow          查询条数
     * @return Condition
     */
    private MdseDocumentCondition createDS(Context context, int offSet, int maxRow, int userType,
                                          int screenStatus, int xDBOrderType, XIntervalDate xIntervalDate,BigInteger meVendee,String strDoc) {

        // Party ids are set first, then type, paging and statuses. There is no document-number
        // branch, so every call builds a paged list query.
        MdseDocumentCondition mdseDocumentCondition = new MdseDocumentCondition();
        // userType 0 places the current user as buyer in piVendee and sets no seller.
        if (userType == 0) {
            mdseDocumentCondition.piVendee = UserIdUtils.getInstance().getVendeeId(context);
        } else {
            // Other userType values take the buyer from meVendee when non-null and place the
            // current user as seller in piVender.
            if (meVendee != null) {
                mdseDocumentCondition.piVendee = meVendee;
            }
            mdseDocumentCondition.piVender = UserIdUtils.getInstance().getVendeeId(context);
        }

        // The type list holds IDONATEDPTFREE only.
        mdseDocumentCondition.plstType = new XInt32List();
        BigInteger iTypeOrder = BigInteger.valueOf(MdseDocumentType.IDONATEDPTFREE);
        mdseDocumentCondition.plstType.add(iTypeOrder);
        // Paging from offSet and maxRow is applied on every call here.
        mdseDocumentCondition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);
        mdseDocumentCondition.plstStatus = new XInt32List();
        // Same status mapping as createD: IINITIALIZE joins the default, ORDER_ALL and fallback
        // sets only for userType 0.
        if (screenStatus == OrderStatusCode.ORDER_DEFAULT) {
            if (userType == 0) {
                mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
            }
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
        } else if (screenStatus == OrderStatusCode.ORDER_ALL) {
            if (userType == 0) {
                mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
            }
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.ICLOSEDNORMAL));
        } else if (screenStatus == OrderStatusCode.ORDER_IINITIALIZE) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
        } else if (screenStatus == OrderStatusCode.ORDER_IDEFRAYED) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
        } else if (screenStatus == OrderStatusCode.ORDER_IREDIRECTING) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
        } else if (screenStatus == OrderStatusCode.ORDER_IEXPRESSING) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
        } else if (screenStatus == OrderStatusCode.ORDER_ICLOSEDNORMAL) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.ICLOSEDNORMAL));
        } else {
            if (userType == 0) {
                mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
            }
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
        }
        // Creation-time sort in the caller's direction and an optional date range, matching the
        // other document builders.
        mdseDocumentCondition.plstOrder = new XDBOrderList();
        XDBOrder xdOrder = new XDBOrder();
        xdOrder.iColumn = BigInteger.valueOf(MdseDocumentColumns.ICTIME);
        xdOrder.piType = new XDBOrderType();
        xdOrder.piType.value = xDBOrderType;
        mdseDocumentCondition.plstOrder.add(xdOrder);
        if (xIntervalDate != null) {
            mdseDocumentCondition.piCTime = xIntervalDate;
        }

        return mdseDocumentCondition;
    }

    /**
     * 按照条件创建采购退货单
     * @param context         上下文共享数据
     * @param offSet          查询起始
     * @param maxRow          查询条数
     * @return Condition
     */
    private MdseDocumentCondition createDI(Context context, int offSet, int maxRow, int userType,
                                           int screenStatus, int xDBOrderType, XIntervalDate xIntervalDate, BigInteger meVendee, String strDoc) {

        // Built in the same order as createDS: party ids, then a single type, paging, statuses,
        // sort and date range.
        MdseDocumentCondition mdseDocumentCondition = new MdseDocumentCondition();
        if (userType == 0) {
            // userType 0 does not put the user in piVendee here. piVendee is set to zero and
            // piVender to the current user's id, the same seller field the other branch fills.
            mdseDocumentCondition.piVendee = BigInteger.valueOf(0L);
            mdseDocumentCondition.piVender = UserIdUtils.getInstance().getVendeeId(context);
        } else {
            // Other userType values match createDS: optional buyer from meVendee, current user as
            // seller.
            if (meVendee != null) {
                mdseDocumentCondition.piVendee = meVendee;
            }
            mdseDocumentCondition.piVender = UserIdUtils.getInstance().getVendeeId(context);
        }

        mdseDocumentCondition.plstType = new XInt32List();
        // The type list holds IDONATEINVFREE only, and paging is applied on every call.
        BigInteger iTypeOrder = BigInteger.valueOf(MdseDocumentType.IDONATEINVFREE);
        mdseDocumentCondition.plstType.add(iTypeOrder);
        mdseDocumentCondition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);
        mdseDocumentCondition.plstStatus = new XInt32List();
        // Status mapping as in createD. IINITIALIZE is added for userType 0 in the default,
        // ORDER_ALL and fallback sets, even though both role branches above place the user in
        // piVender.
        if (screenStatus == OrderStatusCode.ORDER_DEFAULT) {
            if (userType == 0) {
                mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
            }
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
        } else if (screenStatus == OrderStatusCode.ORDER_ALL) {
            if (userType == 0) {
                mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
            }
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.ICLOSEDNORMAL));
        } else if (screenStatus == OrderStatusCode.ORDER_IINITIALIZE) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
        } else if (screenStatus == OrderStatusCode.ORDER_IDEFRAYED) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
        } else if (screenStatus == OrderStatusCode.ORDER_IREDIRECTING) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
        } else if (screenStatus == OrderStatusCode.ORDER_IEXPRESSING) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
        } else if (screenStatus == OrderStatusCode.ORDER_ICLOSEDNORMAL) {
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.ICLOSEDNORMAL));
        } else {
            if (userType == 0) {
                mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IINITIALIZE));
            }
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IREDIRECTING));
            mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IEXPRESSING));
        }

        // Single ICTIME sort in the given direction, then the optional date range.
        mdseDocumentCondition.plstOrder = new XDBOrderList();
        XDBOrder xdOrder = new XDBOrder();
        xdOrder.iColumn = BigInteger.valueOf(MdseDocumentColumns.ICTIME);
        xdOrder.piType = new XDBOrderType();
        xdOrder.piType.value = xDBOrderType;
        mdseDocumentCondition.plstOrder.add(xdOrder);
        if (xIntervalDate != null) {
            mdseDocumentCondition.piCTime = xIntervalDate;
        }
        return mdseDocumentCondition;
    }


    /**
     * 创建只含一个商品的数量列表
     * @param iMdse
     * @param iMarque
     * @param iQuantity
     * @return
     */
    public static MdseQuantityList balanceItem(BigInteger iMdse, BigInteger iMarque,
                                               BigInteger iQuantity) {
        // Static, unlike the condition builders, so it can be called without an instance. It wraps
        // one MdseQuantity holding the three values exactly as given into a list of size one. For
        // example, product 7, marque 2 and quantity 3 become one entry. Null arguments are stored
        // as they are.
        MdseQuantityList lstMerchandise = new MdseQuantityList();
        MdseQuantity lstMdseQuantity = new MdseQuantity();
        lstMdseQuantity.iMdse = iMdse;
        lstMdseQuantity.iMarque = iMarque;
        lstMdseQuantity.iQuantity = iQuantity;
        lstMerchandise.add(lstMdseQuantity);
        return lstMerchandise;
    }

    /**
     * 包装购物车指定的Condition
     * @param context
     * @param offSet                     查询起始
     * @param maxRow                     查询条数
     * @param mdseDocumentType           购物车中显示的订单类型：采购订单，购物车订单等
     * @return condition
     */
    public TrolleyCatalogueCondition createConditionShop(Context context,
                                                         int offSet, int maxRow, int mdseDocumentType) {
        // Routes IDEPUTIZERETAIL, ITRADERETAIL and IDONATEINVFREE to createShopR and every other
        // code, unknown ones included, to createShopD. Unlike createCondition, the matched code
        // itself is forwarded as the single type filter.
        TrolleyCatalogueCondition condition = null;
        switch (mdseDocumentType) {
            case MdseDocumentType.IDEPUTIZERESERVE:
                condition = createShopD(context, offSet, maxRow, mdseDocumentType);
                break;
            case MdseDocumentType.IDEPUTIZETRADE:
                condition = createShopD(context, offSet, maxRow, mdseDocumentType);
                break;
            case MdseDocumentType.IDEPUTIZETRANSMIT:
                condition = createShopD(context, offSet, maxRow, mdseDocumentType);
                break;
            case MdseDocumentType.IDEPUTIZERETAIL:
                condition = createShopR(context, offSet, maxRow, mdseDocumentType);
                break;
            case MdseDocumentType.ITRADERETAIL:
                condition = createShopR(context, offSet, maxRow, mdseDocumentType);
                break;
            case MdseDocumentType.IEXCHANGEINVENTORY:
                condition = createShopD(context, offSet, maxRow, mdseDocumentType);
                break;
            case MdseDocumentType.IEXCHANGETRADE:
                condition = createShopD(context, offSet, maxRow, mdseDocumentType);
                break;
            case MdseDocumentType.IDONATEINVFREE:
                condition = createShopR(context, offSet, maxRow, mdseDocumentType);
                break;
            case MdseDocumentType.IDONATEDPTFREE:
                condition = createShopD(context, offSet, maxRow, mdseDocumentType);
                break;
            default:
                // Unknown codes still get a createShopD condition carrying that code as its type,
                // so the method does not return null.
                condition = createShopD(context, offSet, maxRow, mdseDocumentType);
                break;
        }
        return condition;
    }

    /**
     * 返回购物车、采购单、销售单、套器单等的Condition
     * @param context         上下文共享数据
     * @param offSet          查询起始
     * @param maxRow          查询条数
     * @return Condition
     */
    private TrolleyCatalogueCondition createShopD(Context context, int offSet, int maxRow, int shopType) {
        // All three party ids come from the current user: brand from getBrandId, seller from
        // getVenderId and buyer from getVendeeId. The method has no role parameter, so these do
        // not vary per call.
        TrolleyCatalogueCondition condition = new TrolleyCatalogueCondition();
        condition.piBrand = UserIdUtils.getInstance().getBrandId(context);
        condition.piVender = UserIdUtils.getInstance().getVenderId(context);
        condition.piVendee = UserIdUtils.getInstance().getVendeeId(context);
        // Paged with offSet and maxRow, as the document list queries are.
        condition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);
        condition.plstType = new XInt32List();
        // shopType is the routed MdseDocumentType code, widened to BigInteger for the XInt32List.
        condition.plstType.add(BigInteger.valueOf(shopType));
        return condition;
    }

    /**
     * 返回销售退货的Condition
     * @param context         上下文共享数据
     * @param offSet          查询起始
     * @param maxRow          查询条数
     * @return Condition
     */
    private TrolleyCatalogueCondition createShopR(Context context, int offSet, int maxRow, int shopType) {
        // No brand filter is set. The current user's getVendeeId value goes into piVender and
        // piVendee is zero, the same party layout as the userType 0 branch of createDI.
        TrolleyCatalogueCondition condition = new TrolleyCatalogueCondition();
        condition.piVender = UserIdUtils.getInstance().getVendeeId(context);
        condition.piVendee = BigInteger.valueOf(0L);
        // Paged, then filtered on the single routed type code.
        condition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);
        condition.plstType = new XInt32List();
        condition.plstType.add(BigInteger.valueOf(shopType));
        return condition;
    }


    /**
     * 购物车下的Items
     * @param context               上下文共享数据
     * @param mdseDocumentType      购物车中显示的订单类型：采购订单，购物车订单等
     * @param iMdse                 产品id
     * @param iMarque               商标id
     * @return TrolleyCatalogueCondition
     */
    public TrolleyCatalogueCondition createConditionShopItem(Context context, int mdseDocumentType, BigInteger iMdse, BigInteger iMarque) {
        // Same routing as createConditionShop, except that IDEPUTIZERESERVE passes null instead of
        // iMarque. For that type the item query carries only the product id, even if the caller
        // gave a marque.
        TrolleyCatalogueCondition condition = null;
        switch (mdseDocumentType) {
            case MdseDocumentType.IDEPUTIZERESERVE:
                condition = createShopItemD(context, mdseDocumentType, iMdse, null);
                break;
            case MdseDocumentType.IDEPUTIZETRADE:
                condition = createShopItemD(context, mdseDocumentType, iMdse, iMarque);
                break;
            case MdseDocumentType.IDEPUTIZETRANSMIT:
                condition = createShopItemD(context, mdseDocumentType, iMdse, iMarque);
                break;
            case MdseDocumentType.IDEPUTIZERETAIL:
                condition = createShopItemR(context, mdseDocumentType, iMdse, iMarque);
                break;
            case MdseDocumentType.ITRADERETAIL:
                condition = createShopItemR(context, mdseDocumentType, iMdse, iMarque);
                break;
            case MdseDocumentType.IEXCHANGEINVENTORY:
                condition = createShopItemD(context, mdseDocumentType, iMdse, iMarque);
                break;
            case MdseDocumentType.IEXCHANGETRADE:
                condition = createShopItemD(context, mdseDocumentType, iMdse, iMarque);
                break;
            case MdseDocumentType.IDONATEINVFREE:
                condition = createShopItemR(context, mdseDocumentType, iMdse, iMarque);
                break;
            case MdseDocumentType.IDONATEDPTFREE:
                condition = createShopItemD(context, mdseDocumentType, iMdse, iMarque);
                break;
            default:
                // Unknown codes fall back to createShopItemD with both ids passed through.
                condition = createShopItemD(context, mdseDocumentType, iMdse, iMarque);
                break;
        }
        return condition;
    }

    /**
     * 各种购物车中的items,支持无iMdse和iMarque
     * @param context     上下文共享数据
     * @param shopType    购物车中显示的订单类型：采购订单，购物车订单等
     * @param iMdse       产品id
     * @param iMarque     商标id
     * @return TrolleyCatalogueCondition
     */
    private TrolleyCatalogueCondition createShopItemD(Context context, int shopType, BigInteger iMdse, BigInteger iMarque) {
        // Same three party ids as createShopD, plus product and marque. No pLimit is set, so the
        // item query is not paged.
        TrolleyCatalogueCondition condition = new TrolleyCatalogueCondition();
        condition.piBrand = UserIdUtils.getInstance().getBrandId(context);
        condition.piVender = UserIdUtils.getInstance().getVenderId(context);
        condition.piVendee = UserIdUtils.getInstance().getVendeeId(context);
        // iMdse and iMarque are copied as given. A null from the caller, or the null marque from
        // the IDEPUTIZERESERVE route, leaves that filter null.
        condition.piMdse = iMdse;
        condition.piMarque = iMarque;
        condition.plstType = new XInt32List();
        // The routed MdseDocumentType code is the single type filter.
        condition.plstType.add(BigInteger.valueOf(shopType));
        return condition;
    }

    /**
     * 销售退货中的items
     * @param context     上下文共享数据
     * @param shopType    购物车中显示的订单类型：采购订单，购物车订单等
     * @param iMdse       产品id
     * @param iMarque     商标id
     * @return TrolleyCatalogueCondition
     */
    private TrolleyCatalogueCondition createShopItemR(Context context, int shopType, BigInteger iMdse, BigInteger iMarque) {
        // Same party layout as createShopR, current user as piVender and zero as piVendee, but the
        // brand is also set, which createShopR does not do.
        TrolleyCatalogueCondition condition = new TrolleyCatalogueCondition();
        condition.piBrand = UserIdUtils.getInstance().getBrandId(context);
        condition.piVender = UserIdUtils.getInstance().getVendeeId(context);
        condition.piVendee = BigInteger.valueOf(0L);
        // Product and marque are copied as given, with no paging, matching createShopItemD.
        condition.piMdse = iMdse;
        condition.piMarque = iMarque;
        condition.plstType = new XInt32List();
        condition.plstType.add(BigInteger.valueOf(shopType));
        return condition;
    }


    /**
     * 交易中增加查询心选、存货动销、往来关系单位的条件
     * @param context
     * @param iVendee
     * @param offSet                     查询起始
     * @param maxRow                     查询条数
     * @return MdseDocumentCondition
     */
    public MdseDocumentCondition createMarketCondition(Context context, int iVendee, int offSet, int maxRow) {
        // Builds a paged query for paid documents between a given buyer and the current user as
        // seller, across four document types at once.
        MdseDocumentCondition mdseDocumentCondition = new MdseDocumentCondition();
        // The buyer id arrives as an int and is widened with BigInteger.valueOf, so this method
        // only accepts ids within the int range.
        mdseDocumentCondition.piVendee = BigInteger.valueOf(iVendee);
        mdseDocumentCondition.piVender = UserIdUtils.getInstance().getVendeeId(context);
        //加入查询的类
        mdseDocumentCondition.plstType = new XInt32List();
        // Four types are listed: IDEPUTIZERESERVE, IDEPUTIZETRADE, IDEPUTIZETRANSMIT and
        // IDONATEDPTFREE. Retail, exchange and IDONATEINVFREE documents are left out.
        mdseDocumentCondition.plstType.add(BigInteger.valueOf(MdseDocumentType.IDEPUTIZERESERVE));
        mdseDocumentCondition.plstType.add(BigInteger.valueOf(MdseDocumentType.IDEPUTIZETRADE));
        mdseDocumentCondition.plstType.add(BigInteger.valueOf(MdseDocumentType.IDEPUTIZETRANSMIT));
        mdseDocumentCondition.plstType.add(BigInteger.valueOf(MdseDocumentType.IDONATEDPTFREE));
        mdseDocumentCondition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);
        mdseDocumentCondition.plstStatus = new XInt32List();
        // Only IDEFRAYED is requested. No sort key or date range is attached, unlike the document
        // builders above.
        mdseDocumentCondition.plstStatus.add(BigInteger.valueOf(MdseDocumentStatus.IDEFRAYED));
        return mdseDocumentCondition;
    }

    /**
     * 创建Condition,按当前类别和查询状态区分
     * @param context
     * @param offSet                     查询起始
     * @param maxRow                     查询条数
     * @param screenStatus               订单单据状态
     * @param xDBOrderType               排序（升序，降序）
     * @param xIntervalDate              时间选择
     * @param userId                     买方id
     * @param searchDoc                  输入的订单号
     * @return refundDocumentCondition
     */
    public RefundDocumentCondition createRefundCondition(Context context,
                                                         int offSet, int maxRow,
                                                         int screenStatus, int xDBOrderType, XIntervalDate xIntervalDate, BigInteger userId,String searchDoc) {

        // Fills the current user as seller on both branches, then adds either paging or a single
        // document id, an optional buyer, a RefundDocumentStatus list, a creation-time sort and an
        // optional date range.
        RefundDocumentCondition refundDocumentCondition = new RefundDocumentCondition();

        if (TextUtils.isEmpty(searchDoc)) {
            //售后单进行默认分页查询
            refundDocumentCondition.piVender = UserIdUtils.getInstance().getVendeeId(context);
            // pLimit is set only on this branch, so a document search is not paged.
            refundDocumentCondition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);

        } else {
            //售后单进行条件加载查询
            refundDocumentCondition.piVender = UserIdUtils.getInstance().getVendeeId(context);
            // searchDoc is parsed through IMCPHelper.Numeric into one 64-bit id in piDoc. This is
            // a single value, unlike the plstDoc list the document builders use. Unlike createD,
            // the status, sort and date filters below still apply.
            IMCPHelper.Numeric refunderil = IMCPHelper.Numeric.valueof(searchDoc);
            refundDocumentCondition.piDoc = refunderil.toXInt64();
        }

        // The buyer filter is added on both branches whenever userId is non-null.
        if (userId != null) {
            refundDocumentCondition.piVendee = userId;
        }

        // Refund statuses use their own RefundDocumentStatus codes, so the screen codes map
        // differently here than in the document builders.
        refundDocumentCondition.plstRStatus = new XInt32List();

        // screenStatus 2 和 4 不加入任何状态
        if (screenStatus == OrderStatusCode.ORDER_DEFAULT) {
            // Default view: IPREPARED, IEXPRESSING and IDEFRAYING, three codes.
            refundDocumentCondition.plstRStatus.add(BigInteger.valueOf(RefundDocumentStatus.IPREPARED));
            refundDocumentCondition.plstRStatus.add(BigInteger.valueOf(RefundDocumentStatus.IEXPRESSING));
            refundDocumentCondition.plstRStatus.add(BigInteger.valueOf(RefundDocumentStatus.IDEFRAYING));
        } else if (screenStatus == OrderStatusCode.ORDER_ALL) {
            // ORDER_ALL adds ICLOSED, for four codes.
            refundDocumentCondition.plstRStatus.add(BigInteger.valueOf(RefundDocumentStatus.IPREPARED));
            refundDocumentCondition.plstRStatus.add(BigInteger.valueOf(RefundDocumentStatus.IEXPRESSING));
            refundDocumentCondition.plstRStatus.add(BigInteger.valueOf(RefundDocumentStatus.IDEFRAYING));
            refundDocumentCondition.plstRStatus.add(BigInteger.valueOf(RefundDocumentStatus.ICLOSED));
        } else if (screenStatus == OrderStatusCode.ORDER_IINITIALIZE) {
        } else if (screenStatus == OrderStatusCode.ORDER_IDEFRAYED) {
            // ORDER_IDEFRAYED selects IPREPARED, while ORDER_IDEFRAYING below selects IDEFRAYING.
            refundDocumentCondition.plstRStatus.add(BigInteger.valueOf(RefundDocumentStatus.IPREPARED));
        } else if (screenStatus == OrderStatusCode.ORDER_IREDIRECTING) {
        } else if (screenStatus == OrderStatusCode.ORDER_IEXPRESSING) {
            // ORDER_IEXPRESSING selects the refund IEXPRESSING code.
            refundDocumentCondition.plstRStatus.add(BigInteger.valueOf(RefundDocumentStatus.IEXPRESSING));
        } else if (screenStatus == OrderStatusCode.ORDER_IDEFRAYING) {
            // ORDER_IDEFRAYING has a branch only in this builder; the document builders send it to
            // their fallback sets.
            refundDocumentCondition.plstRStatus.add(BigInteger.valueOf(RefundDocumentStatus.IDEFRAYING));
        } else if (screenStatus == OrderStatusCode.ORDER_ICLOSEDNORMAL) {
            // ORDER_ICLOSEDNORMAL selects ICLOSED, the only way to see closed refunds apart from
            // ORDER_ALL.
            refundDocumentCondition.plstRStatus.add(BigInteger.valueOf(RefundDocumentStatus.ICLOSED));
        } else {
            // Unmatched screen codes fall back to the three default statuses.
            refundDocumentCondition.plstRStatus.add(BigInteger.valueOf(RefundDocumentStatus.IPREPARED));
            refundDocumentCondition.plstRStatus.add(BigInteger.valueOf(RefundDocumentStatus.IEXPRESSING));
            refundDocumentCondition.plstRStatus.add(BigInteger.valueOf(RefundDocumentStatus.IDEFRAYING));
        }

        // One sort key on RefundDocumentColumns.ICTIME, the refund column constant rather than the
        // MdseDocumentColumns one, in the caller's direction.
        refundDocumentCondition.plstOrder = new XDBOrderList();
        XDBOrder xdOrder = new XDBOrder();
        xdOrder.iColumn = BigInteger.valueOf(RefundDocumentColumns.ICTIME);
        xdOrder.piType = new XDBOrderType();
        // xDBOrderType is copied unchecked into XDBOrderType, as in the document builders.
        xdOrder.piType.value = xDBOrderType;
        refundDocumentCondition.plstOrder.add(xdOrder);

        // The date range is set only when non-null, so a null leaves the query without a time
        // bound.
        if (xIntervalDate != null) {
            refundDocumentCondition.piCTime = xIntervalDate;
        }

        return refundDocumentCondition;
    }


}
