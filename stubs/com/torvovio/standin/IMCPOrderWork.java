// Stand-in for the IMCP server that can't be had: the server's work on orders: their item rows, prices, payments, refunds, and the bundle a paid order makes.
package com.torvovio.standin;

import com.eltezo.asn.bonus.Bonus;
import com.eltezo.asn.bonus.BonusCondition;
import com.eltezo.asn.bonus.BonusList;
import com.eltezo.asn.bonus.BonusSimulate;
import com.eltezo.asn.common.XBinary;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.coupon.CouponRule;
import com.eltezo.asn.coupon.CouponTicket;
import com.eltezo.asn.express.ExpressAllCatalogue;
import com.eltezo.asn.express.ExpressBundle;
import com.eltezo.asn.express.ExpressBundleList;
import com.eltezo.asn.express.ExpressLocation;
import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.payment.TradePayment;
import com.eltezo.asn.payment.TradePaymentBatchPrepaid;
import com.eltezo.asn.payment.TradePaymentList;
import com.eltezo.asn.payment.TradePaymentPrepaid;
import com.eltezo.asn.payment.TradePaymentTunnel;
import com.eltezo.asn.store.FavouriteShare;
import com.eltezo.asn.store.FavouriteShareHdr;
import com.eltezo.asn.store.VirtualStore;
import com.eltezo.asn.trade.MdseCatalogue;
import com.eltezo.asn.trade.MdseDocument;
import com.eltezo.asn.trade.MdseDocumentCleaner;
import com.eltezo.asn.trade.MdseDocumentCreation;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.MdseDocumentHdr;
import com.eltezo.asn.trade.MdseDocumentPrepareResult;
import com.eltezo.asn.trade.MdseDocumentRemark;
import com.eltezo.asn.trade.MdseQuantity;
import com.eltezo.asn.trade.RefundDocument;
import com.eltezo.asn.trade.RefundDocumentExt;
import com.eltezo.asn.trade.RefundDocumentRemark;
import com.eltezo.asn.trolley.TrolleyCatalogue;
import com.eltezo.asn.user.Address;
import com.eltezo.asn.user.User;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.common.IMCPErrorCode;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The server's work on orders: their item rows, prices, payments, refunds, and the bundle a paid order makes.
 * An order (3351/3431) is one MdseDocument per vender and brand of its goods, with an MdseCatalogue
 * row per good at the merchandise's iRCost. Pricing (3355/3433) gives each order its defray
 * payment (TradePayment iMask 1, strAttach the BER of the order's header, as TradePayment has no
 * field for its order). Paying (3356/3434) fills that payment; the offline tunnel 1 and a payment
 * the bonus covers count as made, and defraying (3357/3435) a made payment pays the order: status
 * 2, its express bundle, its coupon used. A refund (3421) of a paid order is its RefundDocument
 * (status 7 until done), cancelled (3422) while the seller has not taken it up; 3368 and 3427
 * join the payments and bundles the generic join cannot find; 3436 simulates the cashback.
 */
class IMCPOrderWork extends IMCPWork
{
	// the store each order bought in a store went from to the seller of its share, by the order's id
	private static final Map<Long, BigInteger> s_Stores = new LinkedHashMap<Long, BigInteger>();

	IMCPOrderWork(IMCPRecordStore store)
	{
		super(store);
	}

	@Override
	ASN1Type answer(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		switch(row.iCommand)
		{
		case IMCPCommandCode.REQUEST_CREATE_MDSE_DOC:
		case IMCPCommandCode.REQUEST_CREATE_MDSE_DOC_LIST:
			return create((MdseDocumentCreation) request);
		case IMCPCommandCode.REQUEST_REMOVE_MDSE_DOC:
			return remove((MdseDocumentCleaner) request);
		case IMCPCommandCode.REQUEST_PREPARE_MDSE_DOC:
		case IMCPCommandCode.REQUEST_PREPARE_MDSE_DOC_LIST:
			return prepare(request);
		case IMCPCommandCode.REQUEST_PREPAY_MDSE_DOC:
		case IMCPCommandCode.REQUEST_PREPAY_MDSE_DOC_LIST:
			return prepay(request);
		case IMCPCommandCode.REQUEST_DEFRAY_MDSE_DOC:
			return defray(Arrays.asList(((MdseDocumentRemark) request).iDoc));
		case IMCPCommandCode.REQUEST_DEFRAY_MDSE_DOC_LIST:
			return defray(list((XInt64List) request));
		case IMCPCommandCode.REQUEST_LIST___MDSE_DOC_EXT:
			return exts(m_Store.query(row, request));
		case IMCPCommandCode.REQUEST_CREATE_RFND_DOC:
			return refund((RefundDocumentRemark) request);
		case IMCPCommandCode.REQUEST_CANCEL_RFND_DOC:
			return cancel((MdseDocumentRemark) request);
		case IMCPCommandCode.REQUEST_LIST___RFND_DOC_EXT:
			ASN1Type reply = m_Store.query(row, request);
			for(Object ext : reply instanceof Vector ? (Vector<?>) reply : new Vector<Object>())
				complete(((RefundDocumentExt) ext).doc);
			return reply;
		case IMCPCommandCode.REQUEST_SMLT___MDSE_DOC_BONUS:
			return simulate((MdseDocumentHdr) request);
		default:
			return null;
		}
	}

	// create: one order per vender and brand of the goods, status 1, the vendee's default address,
	// a row per good at its price; with piTrolleyClean the vendee's cart rows of the goods go
	private ASN1Type create(MdseDocumentCreation request) throws Exception
	{
		Map<String, MdseDocument> docs = new LinkedHashMap<String, MdseDocument>();
		List<MdseCatalogue> rows = new ArrayList<MdseCatalogue>();
		List<TrolleyCatalogue> carts = new ArrayList<TrolleyCatalogue>();
		for(Object o : request.lstMerchandise)
		{
			MdseQuantity quantity = (MdseQuantity) o;
			Merchandise mdse = m_Store.held(Merchandise.class, quantity.iMdse);
			if(mdse == null)
				return IMCPRecordStore.failure("商品不存在");
			if(quantity.iQuantity == null || quantity.iQuantity.signum() <= 0)
				return IMCPRecordStore.failure("商品数量必须大于0");
			BigInteger iVender = request.iVender;
			for(TrolleyCatalogue cart : m_Store.all(TrolleyCatalogue.class))
			{
				if(cart.header.iVendee.equals(request.iVendee) && cart.header.iType.value == request.iType.value 
						&& cart.header.iMdse.equals(quantity.iMdse) && cart.header.iMarque.equals(quantity.iMarque) 
						&& (iVender.signum() == 0 || cart.header.iVender.equals(iVender)))
				{
					iVender = cart.header.iVender;
					carts.add(cart);
				}
			}
			// an order from a store goes to its seller, the vender of the store's share (4461) of the brand
			FavouriteShareHdr hdr = new FavouriteShareHdr();
			hdr.iUser = iVender;
			hdr.iBrand = mdse.iBrand;
			FavouriteShare share = m_Store.held(VirtualStore.class, iVender) == null ? null : (FavouriteShare) m_Store.find(hdr, FavouriteShare.class);
			if(share != null)
				iVender = share.iVender;
			MdseDocument doc = docs.get(iVender + "/" + mdse.iBrand);
			if(doc == null)
			{
				doc = document(request, iVender, mdse.iBrand);
				docs.put(iVender + "/" + mdse.iBrand, doc);
				if(share != null)
					s_Stores.put(IMCPRecordStore.toLong(doc.header.iDoc), share.header.iUser);
			}
			doc.iQuantity = doc.iQuantity.add(quantity.iQuantity);
			MdseCatalogue row = null;
			for(MdseCatalogue held : rows)
				if(held.header.iDoc == doc.header.iDoc && held.header.iMdse.equals(quantity.iMdse) 
						&& held.header.iMarque.equals(quantity.iMarque))
					row = held;
			if(row == null)
			{
				row = new MdseCatalogue();
				row.header.iDoc = doc.header.iDoc;
				row.header.iMdse = quantity.iMdse;
				row.header.iMarque = quantity.iMarque;
				row.header.iMoney = mdse.iRCost;
				row.iQuantity = BigInteger.ZERO;
				rows.add(row);
			}
			row.iQuantity = row.iQuantity.add(quantity.iQuantity);
		}
		if(docs.isEmpty())
			docs.put("", document(request, request.iVender, BigInteger.ZERO));
		XInt64List lst = new XInt64List();
		for(MdseDocument doc : docs.values())
		{
			m_Store.add(doc);
			lst.add(doc.header.iDoc);
		}
		for(MdseCatalogue row : rows)
			m_Store.hold(row);
		if(request.piTrolleyClean != null && request.piTrolleyClean.value != 0)
			for(TrolleyCatalogue cart : carts)
				m_Store.drop(cart);
		return IMCPRecordStore.success(lst);
	}

	// document: a new order of the creation for that vender and brand, with a fresh id
	private MdseDocument document(MdseDocumentCreation request, BigInteger iVender, BigInteger iBrand) throws Exception
	{
		MdseDocument doc = (MdseDocument) m_Store.build(MdseDocument.class, request);
		doc.header.iDoc = IMCPRecordStore.xint64(m_Store.nextId());
		doc.iVender = iVender;
		doc.iBrand = iBrand;
		doc.iQuantity = BigInteger.ZERO;
		doc.iStatus.value = 1;
		doc.pLocation = location(m_Store, doc.iVendee);
		return doc;
	}

	// location: the user's default address (else the first held one) as an order's location, or
	// null
	static ExpressLocation location(IMCPRecordStore store, BigInteger iUser)
	{
		Address found = null;
		for(Address address : store.all(Address.class))
			if(address.header.iUser.equals(iUser) && (found == null || BigInteger.ONE.equals(address.iDefault)
					&& !BigInteger.ONE.equals(found.iDefault)))
				found = address;
		if(found == null)
			return null;
		ExpressLocation location = new ExpressLocation();
		location.strContact = found.strName;
		location.strMobile = (found.strMobile == null ? "" : found.strMobile).getBytes(StandardCharsets.UTF_8);
		String text = "";
		for(byte[] part : new byte[][] {found.strProvince, found.strCity, found.strCounty, found.strLocation})
			if(part != null && part.length > 0)
				text += (text.isEmpty() ? "" : " ") + new String(part, StandardCharsets.UTF_8);
		location.strLocation = text.getBytes(StandardCharsets.UTF_8);
		return location;
	}

	// remove: an unpaid order goes with its rows and its payment; a paid one stays
	private ASN1Type remove(MdseDocumentCleaner request) throws Exception
	{
		MdseDocument doc = document(request.iDoc);
		if(doc == null)
			return IMCPRecordStore.failure("订单不存在");
		TradePayment payment = payment(doc);
		if(payment != null && payment.piETime != null)
			return IMCPRecordStore.failure("订单已付款，不能删除");
		m_Store.drop(doc);
		for(MdseCatalogue row : rows(doc))
			m_Store.drop(row);
		if(payment != null)
			m_Store.drop(payment);
		return IMCPRecordStore.success(null);
	}

	// prepare: each order in status 1 gets its defray payment for the goods' total; a coupon ticket
	// of the vendee takes its rule's denomination off the first order of the rule's brand that
	// reaches the rule's limit
	private ASN1Type prepare(ASN1Type request) throws Exception
	{
		List<XInt64> lstDoc = new ArrayList<XInt64>();
		Object coupon = IMCPRecordStore.get(request, "piCoupon");
		if(request instanceof XInt64List)
			lstDoc = list((XInt64List) request);
		else if(IMCPRecordStore.get(request, "lstDoc") != null)
			lstDoc = list((XInt64List) IMCPRecordStore.get(request, "lstDoc"));
		else
			lstDoc.add((XInt64) IMCPRecordStore.get(request, "iDoc"));
		List<MdseDocument> docs = documents(lstDoc);
		if(docs == null || docs.isEmpty())
			return IMCPRecordStore.failure("订单不存在");
		for(MdseDocument doc : docs)
			if(doc.iStatus.value != 1)
				return IMCPRecordStore.failure("订单" + IMCPRecordStore.toLong(doc.header.iDoc) + "不是待付款订单");
		long iDenomination = 0;
		CouponTicket ticket = null;
		MdseDocument couponDoc = null;
		if(coupon != null)
		{
			ticket = m_Store.held(CouponTicket.class, coupon);
			CouponRule rule = ticket == null ? null : m_Store.held(CouponRule.class, ticket.iRule);
			if(rule == null || ticket.iStatus.value != 2 || !ticket.iUser.equals(docs.get(0).iVendee))
				return IMCPRecordStore.failure("代金券不可用");
			for(MdseDocument doc : docs)
				if(couponDoc == null && rule.iBrand.equals(doc.iBrand) && IMCPRecordStore.toLong(rule.iLimit) <= total(m_Store, doc))
					couponDoc = doc;
			if(couponDoc == null)
				return IMCPRecordStore.failure("代金券不适用于此订单");
			iDenomination = IMCPRecordStore.toLong(rule.iDenomination);
		}
		long iFeeAll = 0;
		long iFeeCoupon = 0;
		for(MdseDocument doc : docs)
		{
			long iFee = total(m_Store, doc);
			long iCoupon = doc == couponDoc ? Math.min(iFee, iDenomination) : 0;
			TradePayment payment = payment(doc);
			if(payment == null)
			{
				payment = new TradePayment();
				payment.header.iPayment = IMCPRecordStore.xint64(0);
				payment.iType.value = 1;
				payment.iMask.value = 1;
				payment.strAttach = SKBERHelper.encode(doc.header);
				m_Store.add(payment);
			}
			payment.iUser = doc.iVendee;
			payment.piCoupon = doc == couponDoc ? ticket.header.iTicket : null;
			payment.iFeeAll = IMCPRecordStore.xint64(iFee);
			payment.iFeeCoupon = IMCPRecordStore.xint64(iCoupon);
			payment.iFeeBonus = IMCPRecordStore.xint64(0);
			payment.iFeeMoney = IMCPRecordStore.xint64(iFee - iCoupon);
			payment.piTunnel = null;
			payment.pstrTradeNo = null;
			payment.iCTime = IMCPRecordStore.now();
			iFeeAll += iFee;
			iFeeCoupon += iCoupon;
		}
		MdseDocumentPrepareResult result = new MdseDocumentPrepareResult();
		result.iFeeAll = IMCPRecordStore.xint64(iFeeAll);
		result.iFeeCoupon = IMCPRecordStore.xint64(iFeeCoupon);
		return IMCPRecordStore.success(result);
	}

	// prepay: the priced orders' payments take the bonus and money, which must make up what they
	// owe; the offline tunnel 1 and a payment the bonus covers count as made, the others wait for
	// the outside billing (the reply carries its prepay order)
	private ASN1Type prepay(ASN1Type request) throws Exception
	{
		List<XInt64> lstDoc = request instanceof TradePaymentPrepaid 
				? Arrays.asList(((TradePaymentPrepaid) request).iDoc) : list(((TradePaymentBatchPrepaid) request).lstDoc);
		long iBonus = IMCPRecordStore.toLong(IMCPRecordStore.get(request, "iBonus"));
		long iMoney = IMCPRecordStore.toLong(IMCPRecordStore.get(request, "iMoney"));
		int iTunnel = ((TradePaymentTunnel) IMCPRecordStore.get(request, "iTunnel")).value;
		List<MdseDocument> docs = documents(lstDoc);
		if(docs == null || docs.isEmpty())
			return IMCPRecordStore.failure("订单不存在");
		long iDue = 0;
		for(MdseDocument doc : docs)
		{
			TradePayment payment = payment(doc);
			if(doc.iStatus.value != 1 || payment == null || payment.piETime != null)
				return IMCPRecordStore.failure("订单未计价或已付款");
			iDue += IMCPRecordStore.toLong(payment.iFeeAll) - IMCPRecordStore.toLong(payment.iFeeCoupon);
		}
		if(iBonus < 0 || iMoney < 0 || iBonus + iMoney != iDue)
			return IMCPRecordStore.failure("付款金额与订单金额不符");
		if(iBonus > 0 && iBonus > balance(docs.get(0).iVendee))
			return IMCPRecordStore.failure("积分不足");
		String tradeNo = String.valueOf(m_Store.nextId());
		for(MdseDocument doc : docs)
		{
			TradePayment payment = payment(doc);
			long iOwed = IMCPRecordStore.toLong(payment.iFeeAll) - IMCPRecordStore.toLong(payment.iFeeCoupon);
			long iPart = Math.min(iBonus, iOwed);
			iBonus -= iPart;
			payment.iFeeBonus = IMCPRecordStore.xint64(iPart);
			payment.iFeeMoney = IMCPRecordStore.xint64(iOwed - iPart);
			payment.piTunnel = new TradePaymentTunnel(iTunnel);
			payment.pstrTradeNo = tradeNo.getBytes(StandardCharsets.UTF_8);
		}
		XBinary prepay = new XBinary();
		prepay.strValue = new byte[0];
		if(iTunnel != 1 && iMoney > 0)
			prepay.strValue = ("<xml><prepayid>" + tradeNo + "</prepayid><package>Sign=WXPay</package></xml>")
					.getBytes(StandardCharsets.UTF_8);
		return IMCPRecordStore.success(prepay);
	}

	// balance: the user's bonus as the server's bonus query (4564) tells it
	private long balance(BigInteger iUser) throws Exception
	{
		BonusCondition condition = new BonusCondition();
		condition.piUser = iUser;
		ASN1Type reply = m_Store.answer(IMCPCommandCode.REQUEST_LIST___BONUS_BANK, SKBERHelper.encode(condition));
		long iBonus = 0;
		for(Object bonus : reply instanceof BonusList ? (BonusList) reply : new BonusList())
			iBonus += IMCPRecordStore.toLong(((Bonus) bonus).iBonus);
		return iBonus;
	}

	// defray: orders whose payment is made are paid: payment time, status 2, the express bundle,
	// and the coupon they were priced with is used. 8501: not prepaid; 8502: the payment is not
	// made yet
	private ASN1Type defray(List<XInt64> lstDoc) throws Exception
	{
		List<MdseDocument> docs = documents(lstDoc);
		if(docs == null || docs.isEmpty())
			return IMCPRecordStore.failure("订单不存在");
		for(MdseDocument doc : docs)
		{
			TradePayment payment = payment(doc);
			if(payment == null || payment.pstrTradeNo == null)
				return IMCPRecordStore.failure(IMCPErrorCode.ERR_DOC_NOT_DEFRAYED, "订单未付款");
			if(payment.piETime == null && !isMade(payment))
				return IMCPRecordStore.failure(IMCPErrorCode.ERR_DOC_DEFRAYING, "正在结算中");
		}
		for(MdseDocument doc : docs)
		{
			TradePayment payment = payment(doc);
			if(payment.piETime != null)
				continue;
			payment.piETime = IMCPRecordStore.now();
			doc.iStatus.value = 2;
			startBundle(m_Store, doc);
			if(payment.piCoupon != null)
			{
				CouponTicket ticket = m_Store.held(CouponTicket.class, payment.piCoupon);
				if(ticket != null)
				{
					ticket.iStatus.value = 4;
					ticket.piDoc = doc.header.iDoc;
				}
			}
		}
		return IMCPRecordStore.success(null);
	}

	// made: the offline tunnel takes the money in person, and a payment without money is all bonus
	private static boolean isMade(TradePayment payment) throws Exception
	{
		return payment.piTunnel != null && payment.piTunnel.value == 1 || IMCPRecordStore.toLong(payment.iFeeMoney) == 0;
	}

	// start bundle: a paid order's delivery: its type-1 express bundle (never a second one) with a
	// stocking row per good of the order
	static void startBundle(IMCPRecordStore store, MdseDocument doc) throws Exception
	{
		for(ExpressBundle held : store.all(ExpressBundle.class))
			if(IMCPRecordStore.same(held.header.iBundle, doc.header.iDoc) && held.header.iType.value == 1)
				return;
		ExpressBundle bundle = new ExpressBundle();
		bundle.header.iBundle = doc.header.iDoc;
		bundle.header.iType.value = 1;
		bundle.iBrand = doc.iBrand;
		bundle.iTransfer = doc.iVender;
		bundle.iReceiver = doc.iVendee;
		if(doc.pLocation != null)
			bundle.location = doc.pLocation;
		bundle.iQuantity = doc.iQuantity;
		store.fill(bundle, 0);
		bundle.iCTime = IMCPRecordStore.now();
		store.hold(bundle);
		for(MdseCatalogue row : rows(store, doc))
		{
			ExpressAllCatalogue all = new ExpressAllCatalogue();
			store.fill(all, 0);
			all.header.iBundle = doc.header.iDoc;
			all.header.iType.value = 1;
			all.header.iMdse = row.header.iMdse;
			all.header.iMarque = row.header.iMarque;
			all.header.iStatus.value = 1;
			all.iQuantity = row.iQuantity;
			store.hold(all);
		}
	}

	// refund: a paid order (or one under or after delivery) without an open refund gets its refund
	// document with the reason's text id, and goes to status 7 until the refund is done
	private ASN1Type refund(RefundDocumentRemark request) throws Exception
	{
		MdseDocument doc = document(request.iDoc);
		if(doc == null)
			return IMCPRecordStore.failure("订单不存在");
		int iStatus = doc.iStatus.value;
		if(iStatus != 2 && iStatus != 4 && iStatus != 5)
			return IMCPRecordStore.failure("此订单不能申请退款");
		for(RefundDocument held : m_Store.all(RefundDocument.class))
		{
			if(IMCPRecordStore.same(held.header.iDoc, doc.header.iDoc))
			{
				if(held.iRStatus.value != 4)
					return IMCPRecordStore.failure("此订单已申请退款");
				m_Store.drop(held);
			}
		}
		RefundDocument rdoc = new RefundDocument();
		rdoc.header.iDoc = doc.header.iDoc;
		rdoc.iBrand = doc.iBrand;
		rdoc.iVendee = doc.iVendee;
		rdoc.iVender = doc.iVender;
		rdoc.iDStatus.value = iStatus;
		rdoc.iRStatus.value = 1;
		rdoc.iCTime = IMCPRecordStore.now();
		rdoc.iRemark = request.iRemark;
		m_Store.hold(rdoc);
		doc.iStatus.value = 7;
		return IMCPRecordStore.success(rdoc.header);
	}

	// cancel: a refund not yet taken up by the seller goes, and the order is back in the status it
	// had when the refund was applied for
	private ASN1Type cancel(MdseDocumentRemark request) throws Exception
	{
		MdseDocument doc = document(request.iDoc);
		for(RefundDocument held : m_Store.all(RefundDocument.class))
		{
			if(doc != null && IMCPRecordStore.same(held.header.iDoc, doc.header.iDoc) && held.iRStatus.value == 1)
			{
				m_Store.drop(held);
				doc.iStatus.value = held.iDStatus.value;
				return IMCPRecordStore.success(null);
			}
		}
		return IMCPRecordStore.failure("没有可取消的退款");
	}

	// simulate: the buyer's cashback on the order: its total at the rate (per mille) of the
	// brand's bonus level with the highest limit the total reaches
	private ASN1Type simulate(MdseDocumentHdr request) throws Exception
	{
		MdseDocument doc = document(request.iDoc);
		if(doc == null)
			return IMCPRecordStore.failure("订单不存在");
		BonusSimulate simulate = new BonusSimulate();
		simulate.iUserBonus = IMCPRecordStore.xint64(IMCPLotteryWork.bonus(m_Store, doc.iBrand, total(m_Store, doc)));
		simulate.iChainUser = BigInteger.ZERO;
		simulate.iChainBonus = IMCPRecordStore.xint64(0);
		return IMCPRecordStore.success(simulate);
	}

	// exts: the orders' Exts with their payments, bundles and the order they refer to
	private ASN1Type exts(ASN1Type reply) throws Exception
	{
		for(Object ext : reply instanceof Vector ? (Vector<?>) reply : new Vector<Object>())
			complete((MdseDocumentExt) ext);
		return reply;
	}

	// complete: what the generic join cannot know: the payments of the order (strAttach), its
	// bundles (iBundle = iDoc), the order piRefDoc names, and the ids of users not held
	void complete(MdseDocumentExt ext) throws Exception
	{
		MdseDocument doc = ext.document;
		ext.pRefDoc = doc.piRefDoc == null ? null : document(doc.piRefDoc);
		ext.lstPayment = new TradePaymentList();
		for(TradePayment payment : m_Store.all(TradePayment.class))
			if(Arrays.equals(payment.strAttach, SKBERHelper.encode(doc.header)))
				ext.lstPayment.add(payment);
		ext.lstExprBundle = new ExpressBundleList();
		for(ExpressBundle bundle : m_Store.all(ExpressBundle.class))
			if(IMCPRecordStore.same(bundle.header.iBundle, doc.header.iDoc))
				ext.lstExprBundle.add(bundle);
		for(User user : new User[] {ext.vender, ext.vendee})
			if(user != null && user.header.iId.signum() == 0)
				user.header.iId = user == ext.vender ? doc.iVender : doc.iVendee;
	}

	// payment: the order's defray payment, or null while it is unpriced
	TradePayment payment(MdseDocument doc) throws Exception
	{
		byte[] attach = SKBERHelper.encode(doc.header);
		for(TradePayment payment : m_Store.all(TradePayment.class))
			if(payment.iMask.value == 1 && Arrays.equals(payment.strAttach, attach))
				return payment;
		return null;
	}

	// store: the store an order was sold in, its vender unless a store's share sent it on
	static BigInteger store(MdseDocument doc) throws Exception
	{
		BigInteger iStore = s_Stores.get(IMCPRecordStore.toLong(doc.header.iDoc));
		return iStore == null ? doc.iVender : iStore;
	}

	// total: the goods' total of an order, each row's quantity times its price
	static long total(IMCPRecordStore store, MdseDocument doc) throws Exception
	{
		long iFee = 0;
		for(MdseCatalogue row : rows(store, doc))
			iFee += row.iQuantity.longValue() * IMCPRecordStore.toLong(row.header.iMoney);
		return iFee;
	}

	private List<MdseCatalogue> rows(MdseDocument doc) throws Exception
	{
		return rows(m_Store, doc);
	}

	// rows: the order's item rows, in creation order
	static List<MdseCatalogue> rows(IMCPRecordStore store, MdseDocument doc) throws Exception
	{
		List<MdseCatalogue> lst = new ArrayList<MdseCatalogue>();
		for(MdseCatalogue row : store.all(MdseCatalogue.class))
			if(IMCPRecordStore.same(row.header.iDoc, doc.header.iDoc))
				lst.add(row);
		return lst;
	}

	// document: the held order of that id, or null
	MdseDocument document(XInt64 iDoc) throws Exception
	{
		return iDoc == null ? null : m_Store.held(MdseDocument.class, iDoc);
	}

	// documents: the held orders of the ids, or null when one is not held
	private List<MdseDocument> documents(List<XInt64> lstDoc) throws Exception
	{
		List<MdseDocument> docs = new ArrayList<MdseDocument>();
		for(XInt64 iDoc : lstDoc)
		{
			MdseDocument doc = document(iDoc);
			if(doc == null)
				return null;
			docs.add(doc);
		}
		return docs;
	}

	@SuppressWarnings("unchecked")
	private static List<XInt64> list(XInt64List lst)
	{
		return new ArrayList<XInt64>((Vector<XInt64>) lst);
	}
}
