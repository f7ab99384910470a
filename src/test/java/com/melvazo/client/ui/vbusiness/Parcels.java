package com.melvazo.client.ui.vbusiness;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.brand.MdseBrandHdr;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.express.ExpressBundleType;
import com.eltezo.asn.express.ExpressChildCondition;
import com.eltezo.asn.express.ExpressChildCreation;
import com.eltezo.asn.express.ExpressChildExt;
import com.eltezo.asn.express.ExpressChildExtList;
import com.eltezo.asn.express.ExpressChildHdr;
import com.eltezo.asn.express.ExpressDeliveration;
import com.eltezo.asn.trade.MdseDocumentCondition;
import com.eltezo.asn.trade.MdseDocumentCreation;
import com.eltezo.asn.trade.MdseDocumentType;
import com.eltezo.asn.trade.MdseRefQuantityList;
import com.eltezo.asn.trade.RefDocumentCreation;
import com.eltezo.asn.trolley.TrolleyRefCatQuantityList;
import com.eltezo.asn.scode.SecureCodeBinder;
import com.eltezo.asn.scode.SecureCodeCondition;
import com.eltezo.asn.scode.SecureCodeCreation;
import com.eltezo.asn.scode.SecureCodeExt;
import com.eltezo.asn.scode.SecureCodeExtList;
import com.eltezo.asn.scode.SecureCodeReactiver;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.eltezo.asn.trade.MdseDocumentHdr;
import com.eltezo.asn.trade.MdseQuantity;
import com.eltezo.asn.trade.MdseQuantityList;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.torvovio.kernel.helper.SKBERHelper;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.themeorder.Orders;
import com.melvazo.client.ui.PointsTests;

/**
 * Test support for the business screens: users, a brand and its goods, orders between two
 * users, and the parcels of an order's bundle, made by sending the commands the app and the
 * server's other users send.
 */
public final class Parcels {
	// the base fixture: seller, buyer, goods X (A类, marques X1 and X2) and Y (B类, marque Y1)
	public User seller, buyer;
	public long brand, x, y, x1, x2, y1;

	private Parcels() {
	}

	// the base fixture, nobody logged in
	public static Parcels fixture(String name) {
		Parcels p = new Parcels();
		p.seller = user(name + "_seller");
		p.buyer = user(name + "_buyer");
		p.brand = Orders.brand(p.seller.header.iId.longValue(), name + "品牌");
		p.x = Orders.createMerchandise("X", 1234, 1234, p.brand);
		p.y = Orders.createMerchandise("Y", 500, 500, p.brand, 2);
		p.x1 = Orders.marque(p.x, "X1");
		p.x2 = Orders.marque(p.x, "X2");
		p.y1 = Orders.marque(p.y, "Y1");
		return p;
	}

	// the fixture's brand of the seller as the team screens choose it (context "team.brand")
	public MdseBrand teamBrand() {
		MdseBrand teamBrand = new MdseBrand();
		teamBrand.header = new MdseBrandHdr();
		teamBrand.header.iBrand = BigInteger.valueOf(brand);
		teamBrand.iUser = seller.header.iId;
		IMCPContext.set("team.brand", teamBrand);
		return teamBrand;
	}

	// an order of the buyer to the seller, shipped by the seller (its bundle made): X1×2, Y1×3
	public long shippedOrder() {
		long iDoc = order(seller, buyer, 1, x, x1, 2, y, y1, 3);
		express(iDoc);
		return iDoc;
	}

	// a user with a name and nickname (3001, as UserCreateActivity sends it)
	public static User user(String name) {
		User user = Circles.user(0, name, name);
		user.header.iId = PointsTests.createUser(name, name);
		return user;
	}

	public static void logIn(User user) {
		IMCPContext.clear();
		IMCPContext.setFor("login.user", user);
	}

	// an order of the vendee to the vender (3351): lines of (iMdse, iMarque, quantity)
	public static long order(User vender, User vendee, int iType, long... lines) {
		MdseDocumentCreation creation = new MdseDocumentCreation();
		creation.iType.value = iType;
		creation.iVender = vender.header.iId;
		creation.iVendee = vendee.header.iId;
		creation.strRemark = "".getBytes();
		creation.lstMerchandise = quantities(lines);
		XInt64List ids = SKBERHelper.decode(new XInt64List(), Lotteries.create(IMCPCommandCode.REQUEST_CREATE_MDSE_DOC, creation).pValue);
		return IMCPHelper.Numeric.valueOf((XInt64) ids.get(0)).toInt64();
	}

	// the vendee's exchange cart with the vender (3654, as the exchange screens set it): lines of
	// (iMdse, iMarque given back, iRefMarque wanted, quantity)
	public static void exchangeCart(User vender, User vendee, long... lines) {
		TrolleyRefCatQuantityList cart = new TrolleyRefCatQuantityList();
		cart.iVender = vender.header.iId;
		cart.iVendee = vendee.header.iId;
		cart.iType = new MdseDocumentType(MdseDocumentType.IEXCHANGEINVENTORY);
		cart.lstMerchandise = new MdseRefQuantityList();
		for (int i = 0; i + 3 < lines.length; i += 4)
			IMCPHelper.append(cart.lstMerchandise, (int) lines[i], (int) lines[i + 1], (int) lines[i + 2], (int) lines[i + 3]);
		Lotteries.create(IMCPCommandCode.REQUEST_REPL___TROLLEY_REF, cart);
	}

	// the vendee's exchange order of those lines to the vender, as the exchange cart orders it
	// (3352 with the cart cleaned); returns its id
	public static long exchange(User vender, User vendee, long... lines) {
		RefDocumentCreation creation = new RefDocumentCreation();
		creation.iType.value = MdseDocumentType.IEXCHANGEINVENTORY;
		creation.iVender = vender.header.iId;
		creation.iVendee = vendee.header.iId;
		creation.strRemark = "".getBytes();
		creation.piTrolleyClean = new XBooleanValue(1);
		for (int i = 0; i + 3 < lines.length; i += 4)
			IMCPHelper.append(creation.lstMerchandise, (int) lines[i], (int) lines[i + 1], (int) lines[i + 2], (int) lines[i + 3]);
		return IMCPHelper.Numeric.valueOf(SKBERHelper.decode(new MdseDocumentHdr(), Lotteries.create(IMCPCommandCode.REQUEST_CREATE_REF__DOC, creation).pValue).iDoc).toInt64();
	}

	// n new secure codes of the brand (4351, the server's own), their texts as the app reads them
	// (4357 by brand and unbound status)
	public static String[] codes(long iBrand, int n) {
		SecureCodeCreation creation = new SecureCodeCreation();
		creation.iBrand = BigInteger.valueOf(iBrand);
		creation.iQuantity = BigInteger.valueOf(n);
		Lotteries.create(IMCPCommandCode.REQUEST_CREATE_SECURE_CODE, creation);
		SecureCodeCondition condition = new SecureCodeCondition();
		condition.piBrand = BigInteger.valueOf(iBrand);
		condition.plstStatus = new XInt32List();
		condition.plstStatus.add(BigInteger.ONE);
		SecureCodeExtList list = (SecureCodeExtList) Circles.send(IMCPCommandCode.REQUEST_LIST___SECURE_CODE_EXT, condition, new SecureCodeExtList());
		String[] texts = new String[list.size()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = new String(((SecureCodeExt) list.get(i)).scode.strQRCode);
		return texts;
	}

	// the codes are put on the goods' marque (4352)
	public static void bind(long iMdse, long iMarque, String... codes) {
		SecureCodeBinder binder = new SecureCodeBinder();
		binder.iMdse = BigInteger.valueOf(iMdse);
		binder.iMarque = BigInteger.valueOf(iMarque);
		for (String code : codes)
			binder.lstQRCode.add(code.getBytes());
		Lotteries.create(IMCPCommandCode.REQUEST_BIND___SECURE_CODE, binder);
	}

	// the codes are handed to the receiver, not yet activated (4355)
	public static void handOn(User transfer, User receiver, String... codes) {
		SecureCodeReactiver reactiver = new SecureCodeReactiver();
		reactiver.iTransfer = transfer.header.iId;
		reactiver.iReceiver = receiver.header.iId;
		for (String code : codes)
			reactiver.lstQRCode.add(code.getBytes());
		Lotteries.create(IMCPCommandCode.REQUEST_RESTORE_SECURE_CODE, reactiver);
	}

	// a code the scanner's camera read: the capture fragment hands it to the screen's callback
	public static void scan(FragmentActivity activity, String text) {
		try {
			CaptureFragment capture = (CaptureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
			java.lang.reflect.Field callback = CaptureFragment.class.getDeclaredField("analyzeCallback");
			callback.setAccessible(true);
			((CodeUtils.AnalyzeCallback) callback.get(capture)).onAnalyzeSuccess(null, text);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	// the order's handler hands it on to his upper agent (3360, as the order menu's 递单 sends it)
	public static void redirect(long iDoc) {
		MdseDocumentHdr hdr = new MdseDocumentHdr();
		hdr.iDoc = IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
		Lotteries.create(IMCPCommandCode.REQUEST_REDIRECT_MDSE_DOC, hdr);
	}

	// the order as the server holds it (3368, as the order screens ask), or null
	public static MdseDocumentExt document(long iDoc) {
		MdseDocumentCondition condition = new MdseDocumentCondition();
		condition.plstDoc = new XInt64List();
		condition.plstDoc.add(IMCPHelper.Numeric.valueOf(iDoc).toXInt64());
		MdseDocumentExtList list = (MdseDocumentExtList) Circles.send(IMCPCommandCode.REQUEST_LIST___MDSE_DOC_EXT, condition, new MdseDocumentExtList());
		return list.isEmpty() ? null : (MdseDocumentExt) list.get(0);
	}

	// the vender ships the order: its bundle is made (3359)
	public static void express(long iDoc) {
		MdseDocumentHdr hdr = new MdseDocumentHdr();
		hdr.iDoc = IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
		Lotteries.create(IMCPCommandCode.REQUEST_EXPRESS_MDSE_DOC, hdr);
	}

	// a parcel of the bundle holding those lines (3731, the server's own); returns its id
	public long parcel(long iBundle, long... lines) {
		ExpressChildCreation creation = new ExpressChildCreation();
		creation.iBundle = IMCPHelper.Numeric.valueOf(iBundle).toXInt64();
		creation.iType = new ExpressBundleType(ExpressBundleType.INORMAL);
		creation.iEmployee = seller.header.iId;
		creation.lstMerchandise = quantities(lines);
		return IMCPHelper.Numeric.valueOf(SKBERHelper.decode(new XInt64(), Lotteries.create(IMCPCommandCode.REQUEST_CREATE_EXPR_CHILD, creation).pValue)).toInt64();
	}

	// the bundle's open work child (3732, as the consignment screen asks for it); returns its id
	public long workChild(long iBundle) {
		ExpressChildCreation creation = new ExpressChildCreation();
		creation.iBundle = IMCPHelper.Numeric.valueOf(iBundle).toXInt64();
		creation.iType = new ExpressBundleType(ExpressBundleType.INORMAL);
		creation.iEmployee = seller.header.iId;
		creation.lstMerchandise = new MdseQuantityList();
		return IMCPHelper.Numeric.valueOf(SKBERHelper.decode(new XInt64(), Lotteries.create(IMCPCommandCode.REQUEST_CREATE_WORK_CHILD, creation).pValue)).toInt64();
	}

	// the warehouse packs the parcel (3737)
	public static void stock(long iChild) {
		ExpressChildHdr hdr = new ExpressChildHdr();
		hdr.iChild = IMCPHelper.Numeric.valueOf(iChild).toXInt64();
		Lotteries.create(IMCPCommandCode.REQUEST_PREPARE_EXPR_CHILD, hdr);
	}

	// the parcel is sent with a carrier (3738)
	public void deliver(long iChild, String company, String code) {
		ExpressDeliveration deliveration = new ExpressDeliveration();
		deliveration.iChild = IMCPHelper.Numeric.valueOf(iChild).toXInt64();
		deliveration.iEmployee = seller.header.iId;
		deliveration.strCompany = company.getBytes();
		deliveration.strCode = code.getBytes();
		Lotteries.create(IMCPCommandCode.REQUEST_DELIVER_EXPR_CHILD, deliveration);
	}

	// the parcel as the server holds it (3742, as the parcel screens ask)
	public static ExpressChildExt parcel(long iChild) {
		ExpressChildCondition condition = new ExpressChildCondition();
		condition.piChild = IMCPHelper.Numeric.valueOf(iChild).toXInt64();
		ExpressChildExtList list = (ExpressChildExtList) Circles.send(IMCPCommandCode.REQUEST_LIST___EXPR_CHILD_EXT, condition, new ExpressChildExtList());
		assertEquals(1, list.size());
		return (ExpressChildExt) list.get(0);
	}

	// the parcels of the bundle, as the server holds them (3742)
	public static java.util.List<ExpressChildExt> parcels(long iBundle) {
		ExpressChildCondition condition = new ExpressChildCondition();
		condition.piBundle = IMCPHelper.Numeric.valueOf(iBundle).toXInt64();
		java.util.List<ExpressChildExt> lst = new java.util.ArrayList<ExpressChildExt>();
		for (Object o : (ExpressChildExtList) Circles.send(IMCPCommandCode.REQUEST_LIST___EXPR_CHILD_EXT, condition, new ExpressChildExtList()))
			lst.add((ExpressChildExt) o);
		return lst;
	}

	// a list's row i after its header views
	public static View item(ListView list, int i) {
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	// the message of the latest message dialog (MyDialog), or ""
	public static String dialogText() {
		java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			View message = dialogs.get(i).findViewById(R.id.dialog_message_txt);
			if (message != null)
				return ((TextView) message).getText().toString();
		}
		return "";
	}

	static MdseQuantityList quantities(long... lines) {
		MdseQuantityList lst = new MdseQuantityList();
		for (int i = 0; i + 2 < lines.length; i += 3) {
			MdseQuantity quantity = new MdseQuantity();
			quantity.iMdse = BigInteger.valueOf(lines[i]);
			quantity.iMarque = BigInteger.valueOf(lines[i + 1]);
			quantity.iQuantity = BigInteger.valueOf(lines[i + 2]);
			lst.add(quantity);
		}
		return lst;
	}
}
