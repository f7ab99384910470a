package com.melvazo.client.ui.themeorder;


import android.app.Activity;
import android.view.View;

import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.brand.MdseBrandHdr;
import com.eltezo.asn.common.XAnonymous;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.HyperTextHdr;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.MdseMarqueHdr;
import com.eltezo.asn.merchandise.MdseMarqueSpec;
import com.eltezo.asn.merchandise.MdseParam;
import com.eltezo.asn.merchandise.MdseParamHdr;
import com.eltezo.asn.merchandise.MdseParamType;
import com.eltezo.asn.merchandise.MdseParamValue;
import com.eltezo.asn.merchandise.MdseSpec;
import com.eltezo.asn.merchandise.MdseSpecHdr;
import com.eltezo.asn.merchandise.MdseSpecType;
import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.merchandise.MerchandiseHdr;
import com.eltezo.asn.payment.TradePaymentPrepaid;
import com.eltezo.asn.payment.TradePaymentTunnel;
import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseDocumentCondition;
import com.eltezo.asn.trade.MdseDocumentCreation;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.eltezo.asn.trade.MdseDocumentHdr;
import com.eltezo.asn.trade.MdseDocumentPrepareResult;
import com.eltezo.asn.trade.MdseDocumentRemark;
import com.eltezo.asn.trade.MdseQuantity;
import com.eltezo.asn.trade.RefundDocumentRemark;
import com.eltezo.asn.user.Address;
import com.eltezo.asn.user.AddressHdr;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.util.StrTransformUtils;
import com.torvovio.kernel.helper.SKBERHelper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.math.BigInteger;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;

/**
 * Test support for the order screens: logs a user in and sends requests to the stand-in the way
 * the app's screens do.
 */
public final class Orders {
    public static final long VENDEE = 9009;
    public static final long VENDER = 9010;

    private Orders() {
    }

    // the buyer logged in, whose orders the helpers place
    private static long s_iVendee = VENDEE;

    public static void logIn() {
        logIn(VENDEE);
    }

    // logs in another buyer, so a test's orders are the only ones in the buyer's lists
    public static void logIn(long iVendee) {
        s_iVendee = iVendee;
        Circles.logIn(iVendee);
    }

    // places an order for one piece of iMdse with the product screen's command, returns its iDoc
    public static XInt64 placeOrder(long iMdse) {
        return placeOrder(new long[] {iMdse, 1});
    }

    // places an order of the goods, given as pairs of iMdse and quantity (marque 1), with the
    // product screen's command, returns its iDoc
    public static XInt64 placeOrder(long[] goods) {
        return order(s_iVendee, VENDER, 10, 1, goods);
    }

    // an order of the vendee from the vender, of its type, as the product screen places it
    // (3431): the goods given as pairs of iMdse and quantity, all of the marque; returns its iDoc
    public static XInt64 order(long iVendee, long iVender, int iType, long iMarque, long... goods) {
        MdseDocumentCreation creation = new MdseDocumentCreation();
        creation.iVendee = BigInteger.valueOf(iVendee);
        creation.iVender = BigInteger.valueOf(iVender);
        creation.iType.value = iType;
        creation.strRemark = "".getBytes();
        for (int i = 0; i < goods.length; i += 2) {
            MdseQuantity quantity = new MdseQuantity();
            quantity.iMdse = BigInteger.valueOf(goods[i]);
            quantity.iMarque = BigInteger.valueOf(iMarque);
            quantity.iQuantity = BigInteger.valueOf(goods[i + 1]);
            creation.lstMerchandise.add(quantity);
        }
        XResultInfo info = (XResultInfo) Circles.send(IMCPCommandCode.REQUEST_CREATE_MDSE_DOC_LIST, creation, new XResultInfo());
        return (XInt64) SKBERHelper.decode(new XInt64List(), info.pValue).get(0);
    }

    // prices an order as the order list's pay button does (3355)
    public static void price(XInt64 iDoc) {
        MdseDocumentHdr hdr = new MdseDocumentHdr();
        hdr.iDoc = iDoc;
        Lotteries.create(IMCPCommandCode.REQUEST_PREPARE_MDSE_DOC, hdr);
    }

    // pays an order offline as OrderBtnOperateUtils does: prices it (3355), prepays its total
    // through tunnel 1 (3356) and defrays it (3357)
    public static void pay(XInt64 iDoc) {
        MdseDocumentHdr hdr = new MdseDocumentHdr();
        hdr.iDoc = iDoc;
        XResultInfo priced = (XResultInfo) Circles.send(IMCPCommandCode.REQUEST_PREPARE_MDSE_DOC, hdr, new XResultInfo());
        TradePaymentPrepaid prepaid = new TradePaymentPrepaid();
        prepaid.iDoc = iDoc;
        prepaid.iBonus = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        prepaid.iMoney = StrTransformUtils.getPrepareMoney(SKBERHelper.decode(new MdseDocumentPrepareResult(), priced.pValue));
        prepaid.iTunnel.value = TradePaymentTunnel.IOFFLINE;
        Lotteries.create(IMCPCommandCode.REQUEST_PREPAY_MDSE_DOC, prepaid);
        MdseDocumentRemark remark = new MdseDocumentRemark();
        remark.iDoc = iDoc;
        remark.strRemark = "".getBytes();
        Lotteries.create(IMCPCommandCode.REQUEST_DEFRAY_MDSE_DOC, remark);
    }

    // applies for the refund of a paid order with its reason, as the refund screen does: the
    // reason's text (3171, 3181), then the refund (3421)
    public static void refund(XInt64 iDoc, String reason) {
        RefundDocumentRemark remark = new RefundDocumentRemark();
        remark.iDoc = iDoc;
        remark.iRemark = hyperText(reason);
        Lotteries.create(IMCPCommandCode.REQUEST_CREATE_RFND_DOC, remark);
    }

    // a hypertext of one text, as the screens write it (3171, 3181); returns its id
    public static XInt64 hyperText(String text) {
        HyperTextCatalogue catalogue = new HyperTextCatalogue();
        catalogue.header.iText = SKBERHelper.decode(new HyperTextHdr(), Lotteries.create(IMCPCommandCode.REQUEST_CREATE_HYPER_TEXT, new XAnonymous()).pValue).iText;
        catalogue.header.iCatalogue = BigInteger.ZERO;
        catalogue.strDesc = text.getBytes();
        catalogue.iFile = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        Lotteries.create(IMCPCommandCode.REQUEST_CREATE_HYPER_TEXT_CAT, catalogue);
        return catalogue.header.iText;
    }

    // the orders of the ids with their parts, as the screens ask for them (3368)
    public static MdseDocumentExtList orders(XInt64... iDocs) {
        MdseDocumentCondition condition = new MdseDocumentCondition();
        condition.plstDoc = new XInt64List();
        for (XInt64 iDoc : iDocs)
            condition.plstDoc.add(iDoc);
        return (MdseDocumentExtList) Circles.send(IMCPCommandCode.REQUEST_LIST___MDSE_DOC_EXT, condition, new MdseDocumentExtList());
    }

    // creates the buyer logged in and the seller with their names, as the account screens do (3001)
    public static void users() {
        Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(s_iVendee, "buyer" + s_iVendee, "买家小王"), new XResultInfo());
        Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(VENDER, "seller", "卖家小李"), new XResultInfo());
    }

    // creates a brand of the seller as the brand screens do (3201) with its pay mode setting 28 =
    // "1" (money only, 3371), returns its id
    public static long brand(String name) {
        long iBrand = brand(VENDER, name);
        Circles.setting(iBrand, 28, "1");
        return iBrand;
    }

    // a brand of the owner (3201), its id
    public static long brand(long iOwner, String name) {
        MdseBrand brand = new MdseBrand();
        brand.header.iBrand = BigInteger.ZERO;
        brand.iUser = BigInteger.valueOf(iOwner);
        brand.iLevel = BigInteger.ONE;
        brand.strName = name.getBytes();
        brand.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        brand.strDesc = name.getBytes();
        brand.strWeChat = "".getBytes();
        return SKBERHelper.decode(new MdseBrandHdr(), Lotteries.create(IMCPCommandCode.REQUEST_CREATE_MDSE_BRAND, brand).pValue).iBrand.longValue();
    }

    // the address of the buyer logged in, as the address screen sends it (3101)
    public static void address(String name) {
        address(s_iVendee, name);
    }

    // the user's default address, as the address screen sends it (3101)
    public static void address(long iUser, String name) {
        address(iUser, name, "13900000000", "科技园1号", 1);
    }

    // an address of the user in 广东省深圳市南山区 at the location, the default one when iDefault is 1
    public static void address(long iUser, String name, String mobile, String location, int iDefault) {
        Address address = new Address();
        address.header = new AddressHdr();
        address.header.iUser = BigInteger.valueOf(iUser);
        address.header.iAddr = BigInteger.ZERO;
        address.strName = name.getBytes();
        address.strMobile = mobile;
        address.strRealName = name.getBytes();
        address.strIDCode = new byte[0];
        address.strAlias = new byte[0];
        address.strProvince = "广东省".getBytes();
        address.strCity = "深圳市".getBytes();
        address.strCounty = "南山区".getBytes();
        address.strLocation = location.getBytes();
        address.iDefault = BigInteger.valueOf(iDefault);
        Lotteries.create(IMCPCommandCode.REQUEST_CREATE_ADDRESS, address);
    }

    // creates a product the way the brand screens do (code 3251), returns its id
    public static long createMerchandise(String name, long price) {
        return createMerchandise(name, price, price, 1);
    }

    // creates a product of the brand with its price (iRCost) and its struck-out price (iECost)
    public static long createMerchandise(String name, long iRCost, long iECost, long iBrand) {
        return createMerchandise(name, iRCost, iECost, iBrand, 1);
    }

    // a product of that type: 1 A类, 2 B类
    public static long createMerchandise(String name, long iRCost, long iECost, long iBrand, int iType) {
        Merchandise mdse = new Merchandise();
        mdse.header.iMdse = BigInteger.ZERO;
        mdse.iType.value = iType;
        mdse.iApproval = BigInteger.ONE;
        mdse.iBrand = BigInteger.valueOf(iBrand);
        mdse.strName = name.getBytes();
        mdse.strDesc = name.getBytes();
        mdse.iLogoFile = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        mdse.iAnimation = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        mdse.iDetail = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        mdse.iECost = IMCPHelper.Numeric.valueOf(iECost).toXInt64();
        mdse.iRCost = IMCPHelper.Numeric.valueOf(iRCost).toXInt64();
        XResultInfo info = (XResultInfo) Circles.send(IMCPCommandCode.REQUEST_CREATE_MERCHANDISE, mdse, new XResultInfo());
        return SKBERHelper.decode(new MerchandiseHdr(), info.pValue).iMdse.longValue();
    }

    // a marque of the merchandise as the brand screens make it (3275); returns its id
    public static long marque(long iMdse, String name) {
        MdseMarque marque = new MdseMarque();
        marque.header.iMdse = BigInteger.valueOf(iMdse);
        marque.header.iMarque = BigInteger.ZERO;
        marque.strName = name.getBytes();
        marque.strDesc = name.getBytes();
        marque.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        return SKBERHelper.decode(new MdseMarqueHdr(), Lotteries.create(IMCPCommandCode.REQUEST_CREATE_MDSE_MARQUE, marque).pValue).iMarque.longValue();
    }

    // gives a product a colour and a size (two specs, 3263, each with one value, 3268) and the
    // marque of that colour and size (3275, 3282), as the brand screens do; returns the marque's id
    public static long marque(long iMdse, String color, String size) {
        MdseMarque marque = new MdseMarque();
        marque.header.iMdse = BigInteger.valueOf(iMdse);
        marque.header.iMarque = BigInteger.ZERO;
        marque.strName = (color + " " + size).getBytes();
        marque.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        marque.strDesc = new byte[0];
        XResultInfo info = (XResultInfo) Circles.send(IMCPCommandCode.REQUEST_CREATE_MDSE_MARQUE, marque, new XResultInfo());
        BigInteger iMarque = SKBERHelper.decode(new MdseMarqueHdr(), info.pValue).iMarque;
        String[][] specs = {{"颜色", color}, {"尺码", size}};
        for (String[] spec : specs) {
            MdseSpec mdseSpec = new MdseSpec();
            mdseSpec.header.iMdse = BigInteger.valueOf(iMdse);
            mdseSpec.header.iSpec = BigInteger.ZERO;
            mdseSpec.iType.value = MdseSpecType.INORMAL;
            mdseSpec.strName = spec[0].getBytes();
            info = (XResultInfo) Circles.send(IMCPCommandCode.REQUEST_CREATE_MDSE_SPECIFIC, mdseSpec, new XResultInfo());
            BigInteger iSpec = SKBERHelper.decode(new MdseSpecHdr(), info.pValue).iSpec;
            MdseParam param = new MdseParam();
            param.header.iMdse = BigInteger.valueOf(iMdse);
            param.header.iSpec = iSpec;
            param.header.iParam = BigInteger.ZERO;
            param.iType.value = MdseParamType.ITEXT;
            param.value.choiceId = MdseParamValue.STRVALUE_CID;
            param.value.strValue = spec[1].getBytes();
            info = (XResultInfo) Circles.send(IMCPCommandCode.REQUEST_CREATE_MDSE_PARAMETER, param, new XResultInfo());
            MdseMarqueSpec marqueSpec = new MdseMarqueSpec();
            marqueSpec.header.iMdse = BigInteger.valueOf(iMdse);
            marqueSpec.header.iMarque = iMarque;
            marqueSpec.header.iSpec = iSpec;
            marqueSpec.iParam = SKBERHelper.decode(new MdseParamHdr(), info.pValue).iParam;
            Lotteries.create(IMCPCommandCode.REQUEST_CREATE_MDSE_MARQUE_SPEC, marqueSpec);
        }
        return iMarque.longValue();
    }

    // gives a product one spec (3263) with one value (3268), as the brand screens do
    public static void spec(long iMdse, String name, String value) {
        MdseSpec mdseSpec = new MdseSpec();
        mdseSpec.header.iMdse = BigInteger.valueOf(iMdse);
        mdseSpec.header.iSpec = BigInteger.ZERO;
        mdseSpec.iType.value = MdseSpecType.INORMAL;
        mdseSpec.strName = name.getBytes();
        XResultInfo info = (XResultInfo) Circles.send(IMCPCommandCode.REQUEST_CREATE_MDSE_SPECIFIC, mdseSpec, new XResultInfo());
        MdseParam param = new MdseParam();
        param.header.iMdse = BigInteger.valueOf(iMdse);
        param.header.iSpec = SKBERHelper.decode(new MdseSpecHdr(), info.pValue).iSpec;
        param.header.iParam = BigInteger.ZERO;
        param.iType.value = MdseParamType.ITEXT;
        param.value.choiceId = MdseParamValue.STRVALUE_CID;
        param.value.strValue = value.getBytes();
        Circles.send(IMCPCommandCode.REQUEST_CREATE_MDSE_PARAMETER, param, new XResultInfo());
    }

    // the goods of an order, as the order screens ask for them (3388)
    public static MdseCatalogueExtList goods(XInt64 iDoc) {
        MdseCatalogueCondition condition = new MdseCatalogueCondition();
        condition.piDoc = iDoc;
        return (MdseCatalogueExtList) Circles.send(IMCPCommandCode.REQUEST_REPORT_MDSE_CAT_MARQUE_EXT, condition, new MdseCatalogueExtList());
    }

    // the view of that id in the latest window on screen that has one: the activity, a dialog or
    // a popup
    public static View view(Activity activity, int id) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        View found = null;
        for (View root : windows.getViews())
            if (root.findViewById(id) != null)
                found = root.findViewById(id);
        return found;
    }
}
