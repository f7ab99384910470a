/*
 * Holds string keys and two integer codes as public static fields, plus a standalone entry point
 * that starts a kernel connection and sends one catalogue-mix list request.
 * listExpressAllCatalogueMix builds a condition with piTransfer set to 6 and a status list holding
 * 1. It then passes that condition, a command code and an empty result list to a helper.
 */
package com.melvazo.client.ui.vbusiness.vb.rs.utils;

import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.express.ExpressAllCatalogueCondition;
import com.eltezo.asn.express.ExpressAllCatalogueExtList;
import com.eltezo.asn.express.ExpressAllCatalogueMixCondition;
import com.eltezo.asn.express.ExpressBundleCondition;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.integral.shake.IMCPHelper;

import java.math.BigInteger;

public class RSUtils {
    public static String IMDSE = "imdse";
    public static String MODE = "mode";
    public static String MARQUE = "marque";
    public static String QCODESREING = "qrstring";
    public static String FInISH = "FINISH";
    public static String QRCOMMENT = "qecomment";
    public static int resCode = 2677;
    public static int resDetalsCode = 2678;

    public static void main(String[] args) {
        // The connection is started first, and then the request is sent.
        com.melvazo.client.ui.integral.shake.IMCPHelper.StartKernelComminity("192.168.1.108",8090);
        listExpressAllCatalogueMix();
    }
    public static void listExpressAllCatalogueMix(){

        ExpressAllCatalogueMixCondition condition = new ExpressAllCatalogueMixCondition();
        // Each nested condition object must be created before its fields are set, or the
        // assignment below throws a NullPointerException.
        condition.pBundle = new ExpressBundleCondition();
        condition.pBundle.piTransfer = BigInteger.valueOf(6);

        condition.pCatalogue = new ExpressAllCatalogueCondition();
        condition.pCatalogue.plstStatus=new XInt32List();
        // The status value is appended through the common IMCPHelper, which is not the shake
        // IMCPHelper used to send.
        com.melvazo.client.common.IMCPHelper.append(condition.pCatalogue.plstStatus,1);


        // A new ExpressAllCatalogueExtList is passed together with the condition and the command
        // code.
        IMCPHelper.handle(condition, IMCPCommandCode.REQUEST_LIST___EXPR_ALL_CAT_MIX, new ExpressAllCatalogueExtList());
    }
}
