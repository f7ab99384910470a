package com.melvazo.client.ui.vteam;

import static org.junit.Assert.assertEquals;

import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.brand.MdseBrandHdr;
import com.eltezo.asn.brand.MdseDeputizeCreation;
import com.eltezo.asn.brand.MdseDeputizeLevel;
import com.eltezo.asn.common.XAnonymous;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.HyperTextHdr;
import com.eltezo.asn.forum.ForumTopicCreation;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.MdseMarqueHdr;
import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.merchandise.MerchandiseHdr;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.common.IMCPHelper;
import com.torvovio.kernel.helper.SKBERHelper;

import java.math.BigInteger;

/**
 * Test support for the team screens: the records that the server's other users make (brands,
 * deputizes, levels, merchandise, forum topics), sent with their create commands.
 */
public final class Teams {
	private Teams() {
	}

	static XResultInfo sent(int code, ASN1Type request) {
		XResultInfo info = (XResultInfo) Circles.send(code, request, new XResultInfo());
		assertEquals(0, info.iCode.intValue());
		return info;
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
		return SKBERHelper.decode(new MdseBrandHdr(), sent(3201, brand).pValue).iBrand.longValue();
	}

	// the vendee deputizes for the vender (3213)
	public static void deputize(long iVender, long iVendee) {
		MdseDeputizeCreation creation = new MdseDeputizeCreation();
		creation.iVender = BigInteger.valueOf(iVender);
		creation.iVendee = BigInteger.valueOf(iVendee);
		sent(3213, creation);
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
		sent(3206, level);
	}

	// a merchandise of the brand, as the brand screens make it (3251), its id
	public static long merchandise(long iBrand, String name) {
		Merchandise mdse = new Merchandise();
		mdse.header.iMdse = BigInteger.ZERO;
		mdse.iType.value = 1;
		mdse.iApproval = BigInteger.ONE;
		mdse.iBrand = BigInteger.valueOf(iBrand);
		mdse.strName = name.getBytes();
		mdse.strDesc = name.getBytes();
		mdse.iLogoFile = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		mdse.iAnimation = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		mdse.iDetail = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		mdse.iECost = IMCPHelper.Numeric.valueOf(100L).toXInt64();
		mdse.iRCost = IMCPHelper.Numeric.valueOf(100L).toXInt64();
		return SKBERHelper.decode(new MerchandiseHdr(), sent(3251, mdse).pValue).iMdse.longValue();
	}

	// a marque of the merchandise (3275), its id
	public static long marque(long iMdse, String name) {
		MdseMarque marque = new MdseMarque();
		marque.header.iMdse = BigInteger.valueOf(iMdse);
		marque.header.iMarque = BigInteger.ZERO;
		marque.strName = name.getBytes();
		marque.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		marque.strDesc = name.getBytes();
		return SKBERHelper.decode(new MdseMarqueHdr(), sent(3275, marque).pValue).iMarque.longValue();
	}

	// a topic with one text of the user on a board (3171, 3181, 3851): board 0 the team notices,
	// a brand id that brand's topics
	public static void topic(long iUser, long iBoard, String text) {
		HyperTextHdr hyperText = SKBERHelper.decode(new HyperTextHdr(), sent(3171, new XAnonymous()).pValue);
		HyperTextCatalogue entry = new HyperTextCatalogue();
		entry.header.iText = hyperText.iText;
		entry.header.iCatalogue = BigInteger.ZERO;
		entry.strDesc = text.getBytes();
		entry.iFile = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		sent(3181, entry);
		ForumTopicCreation creation = new ForumTopicCreation();
		creation.iTopic = BigInteger.valueOf(iBoard);
		creation.iUser = BigInteger.valueOf(iUser);
		creation.iContent = hyperText.iText;
		sent(3851, creation);
	}
}
