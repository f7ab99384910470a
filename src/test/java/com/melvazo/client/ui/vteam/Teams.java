package com.melvazo.client.ui.vteam;


import android.content.Context;

import com.eltezo.asn.brand.MdseAuthorize;
import com.eltezo.asn.brand.MdseDeputizeCreation;
import com.eltezo.asn.brand.MdseDeputizeDocument;
import com.eltezo.asn.brand.MdseDeputizeDocumentConfirm;
import com.eltezo.asn.brand.MdseDeputizeDocumentRemark;
import com.eltezo.asn.brand.MdseDeputizeDocumentStatus;
import com.eltezo.asn.brand.MdseDeputizeLevel;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.forum.ForumTopicCreation;
import com.eltezo.asn.initialize.DeputizeDocumentModifier;
import com.eltezo.asn.initialize.InitializeDocumentCreation;
import com.eltezo.asn.initialize.InitializeDocumentHdr;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.themeorder.Orders;
import com.torvovio.kernel.helper.SKBERHelper;

import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;

/**
 * Test support for the team screens: the records that the server's other users make (deputizes,
 * levels, performances, forum topics), sent with their create commands.
 */
public final class Teams {
	private Teams() {
	}

	// the vendee deputizes for the vender (3213)
	public static void deputize(long iVender, long iVendee) {
		MdseDeputizeCreation creation = new MdseDeputizeCreation();
		creation.iVender = BigInteger.valueOf(iVender);
		creation.iVendee = BigInteger.valueOf(iVendee);
		Lotteries.create(IMCPCommandCode.REQUEST_CREATE_MDSE_DEPUTIZE, creation);
	}

	// the vendee's application to deputize for the vender in the brand (3224), submitted (3230)
	// and accepted (3231): the server binds him to the vender there
	public static void appoint(long iVender, long iVendee, long iBrand, String name, String idCode, XInt64 iSelfImage) {
		apply(iVender, iVendee, iBrand, name, idCode, iSelfImage);
		MdseDeputizeDocumentConfirm confirm = new MdseDeputizeDocumentConfirm();
		confirm.iVendee = BigInteger.valueOf(iVendee);
		confirm.iEmployee = BigInteger.valueOf(iVender);
		confirm.strRemark = "".getBytes();
		Lotteries.create(IMCPCommandCode.REQUEST_ACCEPT_MDSE_DEPUTIZE_DOC, confirm);
	}

	// the vendee's application as the form sends it (3224), then submitted (3230)
	public static void apply(long iVender, long iVendee, long iBrand, String name, String idCode, XInt64 iSelfImage) {
		MdseDeputizeDocument document = new MdseDeputizeDocument();
		document.header.iVendee = BigInteger.valueOf(iVendee);
		document.iVender = BigInteger.valueOf(iVender);
		document.iBrand = BigInteger.valueOf(iBrand);
		document.strName = name.getBytes();
		document.strMobile = "13800000000".getBytes();
		document.strWeChat = ("wx" + iVendee).getBytes();
		document.strAddress = "深圳".getBytes();
		document.strIDCode = idCode.getBytes();
		document.iIDImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		document.iSelfImage = iSelfImage;
		document.iTransShot = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		document.iStatus.value = MdseDeputizeDocumentStatus.IINITIALIZE;
		document.iCTime = IMCPHelper.Numeric.valueOf(0L).toXDate();
		document.strRemark = "".getBytes();
		Lotteries.create(IMCPCommandCode.REQUEST_REPL___MDSE_DEPUTIZE_DOC, document);
		MdseDeputizeDocumentRemark remark = new MdseDeputizeDocumentRemark();
		remark.iVendee = document.header.iVendee;
		remark.strRemark = "".getBytes();
		Lotteries.create(IMCPCommandCode.REQUEST_SUBMIT_MDSE_DEPUTIZE_DOC, remark);
	}

	public static void appoint(long iVender, long iVendee, long iBrand) {
		appoint(iVender, iVendee, iBrand, "代理" + iVendee, "110101199001011234", IMCPHelper.Numeric.valueOf(0L).toXInt64());
	}

	// a team level of the brand (3206)
	public static void level(long iBrand, long iCeiling, String name) {
		MdseDeputizeLevel level = new MdseDeputizeLevel();
		level.header.iBrand = BigInteger.valueOf(iBrand);
		level.header.iLevel = BigInteger.ZERO;
		level.iCeiling = BigInteger.valueOf(iCeiling);
		level.iLimitA = BigInteger.ZERO;
		level.iLimitB = BigInteger.ZERO;
		level.strName = name.getBytes();
		Lotteries.create(IMCPCommandCode.RRQUEST_CREATE_DEPUTIZE_LEVEL, level);
	}

	// the brand's levels, 5000 金牌, 3000 银牌, 1000 铜牌, 0 会员 (and a level of another brand),
	// which the team screens read (prefs "brand_token")
	public static void levels(long iBrand) {
		level(iBrand, 1000, "铜牌");
		level(iBrand, 5000, "金牌");
		level(iBrand, 0, "会员");
		level(iBrand, 3000, "银牌");
		level(Orders.brand(0, "别的品牌"), 2500, "别牌");
		RuntimeEnvironment.getApplication().getSharedPreferences("weijia", Context.MODE_PRIVATE).edit()
				.putLong("brand_token", iBrand).commit();
	}

	// the vendee's past performance in the brand as his vender approves it: a performance
	// document (4421) set (4423), submitted (4424) and closed (4426)
	public static void performance(long iVendee, long iBrand, long iQuantity) {
		InitializeDocumentCreation creation = new InitializeDocumentCreation();
		creation.iBrand = BigInteger.valueOf(iBrand);
		creation.iUser = BigInteger.valueOf(iVendee);
		InitializeDocumentHdr document = SKBERHelper.decode(new InitializeDocumentHdr(), Lotteries.create(IMCPCommandCode.REQUEST_CREATE_DEPUTIZE_DOC, creation).pValue);
		DeputizeDocumentModifier modifier = new DeputizeDocumentModifier();
		modifier.header = document;
		modifier.iQuantity = BigInteger.valueOf(iQuantity);
		Lotteries.create(IMCPCommandCode.REQUEST_MODIFY_DEPUTIZE_DOC, modifier);
		Lotteries.create(IMCPCommandCode.REQUEST_SUBMIT_DEPUTIZE_DOC, document);
		Lotteries.create(IMCPCommandCode.REQUEST_CLOSE__DEPUTIZE_DOC, document);
	}

	// the brand's certificate background (3233)
	public static void authorize(long iBrand, XInt64 iImage) {
		MdseAuthorize authorize = new MdseAuthorize();
		authorize.header.iBrand = BigInteger.valueOf(iBrand);
		authorize.iImage = iImage;
		Lotteries.create(IMCPCommandCode.REQUEST_CREATE_MDSE_AUTHORIZE, authorize);
	}

	// a topic with one text of the user on a board (3171, 3181, 3851): board 0 the team notices,
	// a brand id that brand's topics
	public static void topic(long iUser, long iBoard, String text) {
		ForumTopicCreation creation = new ForumTopicCreation();
		creation.iTopic = BigInteger.valueOf(iBoard);
		creation.iUser = BigInteger.valueOf(iUser);
		creation.iContent = Orders.hyperText(text);
		Lotteries.create(IMCPCommandCode.REQUEST_CREATE_FORUM_TOPIC, creation);
	}
}
