package com.melvazo.client.ui.themeorder.amazing_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.lottery.Lottery;
import com.eltezo.asn.lottery.LotteryHdr;
import com.eltezo.asn.lottery.LotteryTicket;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.file.IMCPFileHolder;
import com.melvazo.client.file.IMCPFileUploadHandler;
import com.melvazo.client.personalclient.lottery.LotteryActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.Orders;
import com.melvazo.client.util.IMCPByteBufferUploader;
import com.torvovio.kernel.helper.SKBERHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AmazingImageScreensTest {

    @Before
    public void setUp() {
        Orders.logIn();
    }

    // lets the replies still under way reach this test's screens, not the next test's
    @After
    public void tearDown() {
        StandIn.settle();
    }

    // the long picture of an activity with a lottery: the screen fetches the picture it was opened
    // for, and its 活动抽奖 button opens the lottery, which counts the user's unused tickets of it
    @Test
    public void bigImageShowsThePictureAndOpensItsLottery() throws Exception {
        upload("first picture".getBytes());
        XInt64 iFile = upload("second picture".getBytes());
        long iLottery = lottery();
        long other = lottery();
        ticket(iLottery, Orders.VENDEE);
        ticket(iLottery, Orders.VENDEE);
        ticket(iLottery, Orders.VENDER);
        ticket(other, Orders.VENDEE);
        final File file = new File(MyApplication.basePath, "weijia" + iFile.iLValue + ".jpg");
        file.delete();
        NoticeBigImageDetalsActivity activity = Robolectric.buildActivity(NoticeBigImageDetalsActivity.class, new Intent()
                .putExtra("xiflie", iFile.iLValue + "&#" + iFile.iHValue).putExtra("iBrand", BRAND)
                .putExtra("iLottery", iLottery)).setup().get();
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                return file.exists() && file.length() == "second picture".length();
            }
        });
        assertEquals("second picture", new String(Files.readAllBytes(file.toPath())));
        activity.findViewById(R.id.forward_layout).performClick();
        Intent next = Circles.next(activity);
        assertEquals(LotteryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(iLottery, next.getLongExtra("lottery", -1));
        LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class, next).setup().get();
        Orders.awaitText(lottery, "(共计2次抽奖机会)");
    }

    private static final long BRAND = 1;

    // uploads a picture as the app's uploader does (3151, 3161), returns its file id
    private static XInt64 upload(byte[] data) {
        final XInt64[] out = new XInt64[1];
        new IMCPByteBufferUploader(data, new IMCPFileUploadHandler() {
            @Override
            public void handleFileUploadResult(IMCPFileHolder file, int iErrorCode) {
            }

            @Override
            public void handleXFileUploadResult(XInt64 file, int iErrorCode) {
                assertEquals(0, iErrorCode);
                out[0] = file;
            }
        }).upload();
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                return out[0] != null;
            }
        });
        return out[0];
    }

    // a lottery of the brand, made by the server's other users (4301), returns its id
    private static long lottery() {
        Lottery lottery = new Lottery();
        lottery.header.iBrand = BigInteger.valueOf(BRAND);
        lottery.header.iLottery = BigInteger.ZERO;
        lottery.strTitle = "新年抽奖".getBytes();
        lottery.iTicket = BigInteger.ZERO;
        lottery.iTotal = BigInteger.ZERO;
        lottery.iForeground = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        lottery.iBackground = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        lottery.iCTime = IMCPHelper.Numeric.valueOf(0L).toXDate();
        lottery.iSTime = IMCPHelper.Numeric.valueOf(0L).toXDate();
        lottery.iETime = IMCPHelper.Numeric.valueOf(0L).toXDate();
        lottery.strDesc = new byte[0];
        XResultInfo info = (XResultInfo) Circles.send(4301, lottery, new XResultInfo());
        return SKBERHelper.decode(new LotteryHdr(), info.pValue).iLottery.longValue();
    }

    // an unused ticket of the lottery for the user, made by the server's other users (4321)
    private static void ticket(long iLottery, long iUser) {
        LotteryTicket ticket = new LotteryTicket();
        ticket.header.iBrand = BigInteger.valueOf(BRAND);
        ticket.header.iLottery = BigInteger.valueOf(iLottery);
        ticket.header.iTicket = BigInteger.ZERO;
        ticket.iUser = BigInteger.valueOf(iUser);
        ticket.iCTime = IMCPHelper.Numeric.valueOf(0L).toXDate();
        ticket.strReason = "下单".getBytes();
        Lotteries.create(4321, ticket);
    }

    // without the picture id the screen closes at once
    @Test
    public void bigImageWithoutPictureCloses() {
        NoticeBigImageDetalsActivity activity = Robolectric.buildActivity(NoticeBigImageDetalsActivity.class,
                new Intent()).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void themeOrderForOpensWithShare() {
        ThemeOrderActivityFor activity = Robolectric.buildActivity(ThemeOrderActivityFor.class, new Intent()
                .putExtra("ThemeOrderType", 1).putExtra("agencyId", "5")).setup().get();
        assertNotNull(activity.getShareApi());
    }
}
