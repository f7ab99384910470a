/*
 * Creates server records for the lottery, fashion, file and notification tests and reads a few
 * back, by building the ASN.1 request objects and sending them through Circles.send. Each creating
 * call goes through create(), which fails the test unless the reply code is 0; most then
 * BER-decode the reply's pValue into the new record's header to return its id. Ids flow from call
 * to call: lottery() gives the header that level(), ticket(), activity() and weigh() need, and
 * activity() gives the id that tickets() and draw() use. The view helpers at the end drive
 * screens: awaitRows() lays out a list so its rows exist, and page() opens a brand's tab and
 * returns its fragment's view.
 */
package com.melvazo.client.circle_buy.lottoryactivity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.eltezo.asn.activity.TradeActivity;
import com.eltezo.asn.activity.TradeActivityHdr;
import com.eltezo.asn.activity.ActivityAlgorithm;
import com.eltezo.asn.activity.ActivityAlgorithmHdr;
import com.eltezo.asn.activity.ActivityTicketCondition;
import com.eltezo.asn.activity.ActivityTicketExt;
import com.eltezo.asn.activity.ActivityTicketExtList;
import com.eltezo.asn.activity.TradeActivityType;
import com.eltezo.asn.common.XInt32Value;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.fashion.FashionActivityCreation;
import com.eltezo.asn.fashion.FashionActivityHdr;
import com.eltezo.asn.fashion.FashionMdse;
import com.eltezo.asn.fashion.FashionRule;
import com.eltezo.asn.fashion.FashionType;
import com.eltezo.asn.fashion.GrouponRule;
import com.eltezo.asn.file.Fragment;
import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.LocalFile;
import com.eltezo.asn.file.LocalFileHdr;
import com.eltezo.asn.lottery.Lottery;
import com.eltezo.asn.lottery.LotteryHdr;
import com.eltezo.asn.lottery.LotteryLevel;
import com.eltezo.asn.lottery.LotteryLevelType;
import com.eltezo.asn.lottery.LotteryTicket;
import com.eltezo.asn.lottery.LotteryTicketHdr;
import com.eltezo.asn.lottery.LotteryWeight;
import com.eltezo.asn.notification.Notification;
import com.eltezo.asn.store.VirtualStoreCondition;
import com.eltezo.asn.store.VirtualStoreExt;
import com.eltezo.asn.store.VirtualStoreExtList;
import com.eltezo.asn.trade.FshnDocumentCreation;
import com.eltezo.asn.trade.MdseQuantity;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.datasource.IMCPNotificationCmdCode;
import com.melvazo.client.ui.themeorder.Orders;
import com.torvovio.kernel.helper.SKBERHelper;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Test support for the lottery screens: the records that the server's other users make
 * (lotteries, levels, tickets, trade activities, trade settings), sent with the server's own
 * create commands.
 */
public final class Lotteries {
    private Lotteries() {
    }

    // sends a command and returns its reply, which must be a success
    public static XResultInfo create(int code, ASN1Type request) {
        XResultInfo info = (XResultInfo) Circles.send(code, request, new XResultInfo());
        // When the reply carries a pValue it becomes the failure message, so a refusal shows the
        // server's own text; only code 0 counts as success.
        assertEquals(new String(info.pValue == null ? new byte[0] : info.pValue), 0, info.iCode.intValue());
        return info;
    }

    // a lottery of the brand (4301), returns its header
    public static LotteryHdr lottery(long iBrand, String title) {
        Lottery lottery = new Lottery();
        lottery.header.iBrand = BigInteger.valueOf(iBrand);
        // The request carries id 0, and the decoded reply header carries the lottery's id that
        // later calls use.
        lottery.header.iLottery = BigInteger.ZERO;
        lottery.strTitle = title.getBytes();
        lottery.iTicket = BigInteger.ZERO;
        lottery.iTotal = BigInteger.ZERO;
        lottery.strDesc = title.getBytes();
        lottery.iForeground = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        lottery.iBackground = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        // Times are in seconds: the lottery runs from a day (86400 s) before now to a day after,
        // so it is open whenever the test runs.
        long now = System.currentTimeMillis() / 1000;
        lottery.iCTime = IMCPHelper.Numeric.valueOf(now).toXDate();
        lottery.iSTime = IMCPHelper.Numeric.valueOf(now - 86400).toXDate();
        lottery.iETime = IMCPHelper.Numeric.valueOf(now + 86400).toXDate();
        return SKBERHelper.decode(new LotteryHdr(), create(IMCPCommandCode.REQUEST_CREATE_LOTTERY, lottery).pValue);
    }

    // a level of the lottery under its number (4311)
    public static void level(LotteryHdr lottery, int iLevel, String desc, int iWeight, String location, int iVisible) {
        LotteryLevel level = new LotteryLevel();
        level.header.iBrand = lottery.iBrand;
        level.header.iLottery = lottery.iLottery;
        level.header.iLevel = BigInteger.valueOf(iLevel);
        // Each level made here is of the real-goods type, with 10 in stock and 10 remaining.
        level.iType.value = LotteryLevelType.IREALITY;
        level.iQuantity = BigInteger.TEN;
        level.iRQuantity = BigInteger.TEN;
        // The share tests give weight 0 to levels they expect never to win and 1 to the level they
        // expect.
        level.iWeight = BigInteger.valueOf(iWeight);
        level.iVisible = BigInteger.valueOf(iVisible);
        level.strLocation = location.getBytes();
        level.strDesc = desc.getBytes();
        level.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        create(IMCPCommandCode.REQUEST_CREATE_LOTTERY_LEVEL, level);
    }

    // a ticket of the lottery for the user (4321), returns its header
    public static LotteryTicketHdr ticket(LotteryHdr lottery, long iUser) {
        LotteryTicket ticket = new LotteryTicket();
        ticket.header.iBrand = lottery.iBrand;
        ticket.header.iLottery = lottery.iLottery;
        // The request has ticket id 0 and a zero creation time, and the returned header identifies
        // the created ticket.
        ticket.header.iTicket = BigInteger.ZERO;
        ticket.iUser = BigInteger.valueOf(iUser);
        ticket.strReason = new byte[0];
        ticket.iCTime = IMCPHelper.Numeric.valueOf(0L).toXDate();
        return SKBERHelper.decode(new LotteryTicketHdr(), create(IMCPCommandCode.REQUEST_CREATE_LOTTERY_TICKET, ticket).pValue);
    }

    // a trade activity of the brand (4701) drawing on the lottery (its header in hex, as the
    // screens read it), returns its id
    public static long activity(long iBrand, String name, LotteryHdr lottery, boolean isEnabled, Integer iAlgorithm, long iRemark) {
        TradeActivity activity = new TradeActivity();
        activity.header = new TradeActivityHdr();
        activity.header.iActivity = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        activity.iBrand = BigInteger.valueOf(iBrand);
        activity.iType.value = TradeActivityType.ILOTTERYNORMAL;
        activity.strName = name.getBytes();
        activity.iAnimation = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        // A null algorithm leaves the optional field unset, and a number becomes its id.
        activity.piAlgorithm = iAlgorithm == null ? null : BigInteger.valueOf(iAlgorithm);
        StringBuilder hex = new StringBuilder();
        // Each byte of the encoded header becomes two upper-case hex digits, so byte 10 gives "0A"
        // and the attachment is twice the encoded length.
        for (byte b : SKBERHelper.encode(lottery))
            hex.append(String.format("%02X", b));
        activity.strAttach = hex.toString().getBytes();
        // Enabled follows the flag, while active is always 1.
        activity.iEnable.value = isEnabled ? 1 : 0;
        activity.iActive.value = 1;
        activity.iRemark = IMCPHelper.Numeric.valueOf(iRemark).toXInt64();
        activity.iCTime = IMCPHelper.Numeric.valueOf(0L).toXDate();
        TradeActivityHdr hdr = SKBERHelper.decode(new TradeActivityHdr(), create(IMCPCommandCode.REQUEST_CREATE_TRD_ACTIVITY, activity).pValue);
        // Turns the returned XInt64 id into a long for the callers.
        return IMCPHelper.Numeric.valueOf(hdr.iActivity).toInt64();
    }

    // weighs a level of the lottery (4313)
    public static void weigh(LotteryHdr lottery, int iLevel, int iWeight) {
        LotteryWeight weight = new LotteryWeight();
        weight.header.iBrand = lottery.iBrand;
        weight.header.iLottery = lottery.iLottery;
        weight.header.iLevel = BigInteger.valueOf(iLevel);
        // Quantity 10, as level() gives.
        weight.iQuantity = BigInteger.TEN;
        weight.iWeight = BigInteger.valueOf(iWeight);
        create(IMCPCommandCode.REQUEST_WEIGHT_LOTTERY_LEVEL, weight);
    }

    // lays a list out until its rows show the text
    public static void awaitRows(final View list, final String text) {
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                // The list is laid out by hand on every poll, so it creates rows for its adapter's
                // data; the 20000 px height leaves room for all of them.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 20000);
                return StandIn.texts(list).contains(text);
            }
        });
    }

    // the user's unspent tickets of the activity (4713)
    public static ActivityTicketExtList tickets(long iActivity, long iUser) {
        ActivityTicketCondition condition = new ActivityTicketCondition();
        condition.piActivity = IMCPHelper.Numeric.valueOf(iActivity).toXInt64();
        condition.piUser = BigInteger.valueOf(iUser);
        condition.piTime = IMCPHelper.makeIntervalDateEx(null, null, true);
        return (ActivityTicketExtList) Circles.send(IMCPCommandCode.REQUEST_LIST___ACT_TICKET_EXT, condition, new ActivityTicketExtList());
    }

    // draws the user's first unspent ticket of the activity (4714), returns the level won
    public static int draw(long iActivity, long iUser) {
        // Takes the first of the unspent tickets, so the list must hold at least one.
        ActivityTicketExt ticket = (ActivityTicketExt) tickets(iActivity, iUser).get(0);
        XResultInfo info = create(IMCPCommandCode.REQUEST_DRAW___ACT_TICKET_LTY, ticket.ticket.header);
        // The reply's pValue holds the level drawn as an XInt32Value.
        return SKBERHelper.decode(new XInt32Value(), info.pValue).iValue.intValue();
    }

    // an algorithm for trade activities (4721), returns its id
    public static int algorithm(String name) {
        ActivityAlgorithm algorithm = new ActivityAlgorithm();
        // Id 0 in the request; the returned header gives the algorithm's id.
        algorithm.header.iAlgorithm = BigInteger.ZERO;
        algorithm.strName = name.getBytes();
        algorithm.strWhat = name.getBytes();
        algorithm.strRemark = new byte[0];
        algorithm.iCTime = IMCPHelper.Numeric.valueOf(0L).toXDate();
        return SKBERHelper.decode(new ActivityAlgorithmHdr(), create(IMCPCommandCode.REQUEST_CREATE_ACT_ALGORITHM, algorithm).pValue).iAlgorithm.intValue();
    }

    // a picture of that size, as PNG bytes
    public static byte[] picture(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank ARGB_8888 bitmap compressed as PNG; PNG is lossless, so the quality of 100 does
        // not change the bytes.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    // uploads the bytes as a file of that many fragments (3151, 3161), returns its id
    public static long upload(byte[] data, int iFragments) {
        LocalFile file = new LocalFile();
        file.header.iFile = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        file.iFragments = BigInteger.valueOf(iFragments);
        file.strName = "picture.png".getBytes();
        file.strDesc = new byte[0];
        XInt64 iFile = SKBERHelper.decode(new LocalFileHdr(), create(IMCPCommandCode.REQUEST_CREATE_LOCAL_FILE, file).pValue).iFile;
        // Rounds up, so the fragments cover every byte: 10 bytes in 3 fragments gives 4 a
        // fragment, cut as 0-4, 4-8 and 8-10. iFragments must be at least 1.
        int iSize = (data.length + iFragments - 1) / iFragments;
        for (int i = 0; i < iFragments; i++) {
            Fragment fragment = new Fragment();
            fragment.header.iFile = iFile;
            // Fragments are numbered from 1.
            fragment.header.iFragment = BigInteger.valueOf(i + 1);
            // Both ends are clamped to the data length, so later fragments stay in range; with 2
            // bytes in 3 fragments the last one is empty (2-2).
            fragment.strData = Arrays.copyOfRange(data, Math.min(data.length, i * iSize), Math.min(data.length, (i + 1) * iSize));
            create(IMCPCommandCode.REQUEST_SAVE_FILE_FRAGMENT, fragment);
        }
        return IMCPHelper.Numeric.valueOf(iFile).toInt64();
    }

    // a bonus notification of the user (4001, command 1401): its kind and amount
    public static void notification(long iUser, int iSubType, long iAmount) {
        Notification notification = new Notification();
        notification.header.iUser = BigInteger.valueOf(iUser);
        notification.header.iNotification = BigInteger.ZERO;
        notification.iCommand = BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_BONUS_BANK);
        notification.iSubType = BigInteger.valueOf(iSubType);
        // The amount goes as a BER-encoded XInt64 inside the notification's data.
        notification.strData.strValue = SKBERHelper.encode(IMCPHelper.Numeric.valueOf(iAmount).toXInt64());
        notification.iCTime = IMCPHelper.Numeric.valueOf(System.currentTimeMillis() / 1000).toXDate();
        create(IMCPCommandCode.REQUEST_CREATE_NTFY, notification);
    }

    // a fashion activity (4871) of the goods: type 1 a queue, 2 a group-buy; open for a day,
    // returns its id
    public static XInt64 fashionActivity(int iType, String name, long iUser, long iMdse) {
        FashionActivityCreation creation = new FashionActivityCreation();
        creation.iType = new FashionType(iType);
        creation.strName = name.getBytes();
        creation.iUser = BigInteger.valueOf(iUser);
        creation.iMdse = BigInteger.valueOf(iMdse);
        creation.iPopup = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        creation.iLogo = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        creation.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        // The activity ends a day (86400 s) from now.
        creation.piETime = IMCPHelper.Numeric.valueOf(System.currentTimeMillis() / 1000 + 86400).toXDate();
        return SKBERHelper.decode(new FashionActivityHdr(), create(IMCPCommandCode.REQUEST_CREATE_FSHN_ACT, creation).pValue).iActivity;
    }

    // an order of one piece in the fashion activity (3373, as the product screen places it),
    // paid offline; returns its id
    public static XInt64 fashionOrder(XInt64 iActivity, long iVendee, long iMdse) {
        FshnDocumentCreation creation = new FshnDocumentCreation();
        creation.iActivity = iActivity;
        creation.iVendee = BigInteger.valueOf(iVendee);
        creation.strRemark = "".getBytes();
        MdseQuantity quantity = new MdseQuantity();
        quantity.iMdse = BigInteger.valueOf(iMdse);
        // One piece of marque 1.
        quantity.iMarque = BigInteger.ONE;
        quantity.iQuantity = BigInteger.ONE;
        creation.lstMerchandise.add(quantity);
        // The reply is a list of document ids, and the first one is this order's.
        XInt64 iDoc = (XInt64) SKBERHelper.decode(new XInt64List(), create(IMCPCommandCode.REQUEST_CREATE_FSHN_DOC, creation).pValue).get(0);
        // Paid at once, so the order counts as paid.
        Orders.pay(iDoc);
        return iDoc;
    }

    // the queue rule of the goods (4861): a document earns the bonus once iOffset more queued
    public static void fashionRule(long iMdse, int iOffset, long iBonus) {
        FashionRule rule = new FashionRule();
        rule.header.iMdse = BigInteger.valueOf(iMdse);
        rule.iBonus = IMCPHelper.Numeric.valueOf(iBonus).toXInt64();
        rule.iOffset = BigInteger.valueOf(iOffset);
        rule.iLimit = BigInteger.TEN;
        create(IMCPCommandCode.REQUEST_CREATE_FSHN_RULE, rule);
    }

    // a group-buy rule of the goods (4865): from iLimit buyers on, iBonus a piece
    public static void grouponRule(long iMdse, int iLimit, long iBonus) {
        GrouponRule rule = new GrouponRule();
        rule.header.iMdse = BigInteger.valueOf(iMdse);
        rule.header.iLimit = BigInteger.valueOf(iLimit);
        rule.iBonus = IMCPHelper.Numeric.valueOf(iBonus).toXInt64();
        create(IMCPCommandCode.REQUEST_REPL___GRPN_RULE, rule);
    }

    // the goods' fashion (4851) that their product screen shows, type 2 a group-buy; the stand-in
    // joins it to goods of the same type
    public static void fashion(long iMdse, int iType) {
        FashionMdse fashion = new FashionMdse();
        fashion.header.iMdse = BigInteger.valueOf(iMdse);
        fashion.header.iType = new FashionType(iType);
        fashion.iCTime = IMCPHelper.Numeric.valueOf(System.currentTimeMillis() / 1000).toXDate();
        fashion.strDesc = new byte[0];
        create(IMCPCommandCode.REQUEST_CREATE_FSHN_MDSE, fashion);
    }

    // the page of the brand in a screen of brand tabs: its tab clicked, its fragment's view
    public static View page(FragmentActivity screen, final String name, long iBrand) {
        final LinearLayout tabs = (LinearLayout) screen.findViewById(R.id.sivMoretabIndicator);
        // Waits for the tab bar to show the name, since the tabs fill in asynchronously.
        StandIn.await(() -> StandIn.texts(tabs).contains(name));
        // Every tab whose text contains the name is clicked, so a name that is part of another
        // tab's name clicks both.
        for (int i = 0; i < tabs.getChildCount(); i++)
            if (StandIn.texts(tabs.getChildAt(i)).contains(name))
                tabs.getChildAt(i).performClick();
        StandIn.settle();
        // The page is found by its iBrand argument; Bundle.getLong gives 0 for a missing key, so
        // with iBrand 0 a fragment lacking that argument matches too.
        for (android.support.v4.app.Fragment fragment : screen.getSupportFragmentManager().getFragments())
            if (fragment.getArguments() != null && fragment.getArguments().getLong("iBrand") == iBrand)
                return fragment.getView();
        // If no fragment matches, the test fails.
        throw new AssertionError("no page of " + name);
    }

    // the names of the stores the user keeps (4485)
    public static String storeNames(long iKeeper) {
        VirtualStoreCondition condition = new VirtualStoreCondition();
        condition.piKeeper = BigInteger.valueOf(iKeeper);
        StringBuilder names = new StringBuilder();
        // One name per line, each followed by a newline; a keeper with no stores gives an empty
        // string.
        for (Object store : (VirtualStoreExtList) Circles.send(IMCPCommandCode.REQUEST_LIST___VRTL_STORE_EXT, condition, new VirtualStoreExtList()))
            names.append(new String(((VirtualStoreExt) store).basic.strName)).append('\n');
        return names.toString();
    }

    // a picture of a hypertext (3181): the products made by Orders.createMerchandise show the
    // hypertext 0
    public static void catalogue(long iText, long iFile) {
        HyperTextCatalogue catalogue = new HyperTextCatalogue();
        catalogue.header.iText = IMCPHelper.Numeric.valueOf(iText).toXInt64();
        // Catalogue number 0 in the request, with the picture's file id set below.
        catalogue.header.iCatalogue = BigInteger.ZERO;
        catalogue.strDesc = new byte[0];
        catalogue.iFile = IMCPHelper.Numeric.valueOf(iFile).toXInt64();
        create(IMCPCommandCode.REQUEST_CREATE_HYPER_TEXT_CAT, catalogue);
    }
}
