// Stand-in for the IMCP server that can't be had: the server's work on parcels, bundles, secure codes, exchanges, order edits, agencies and redirects, refund answers, notifications, month reports.
package com.torvovio.standin;

import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.brand.MdseBrandHdr;
import com.eltezo.asn.brand.MdseDeputize;
import com.eltezo.asn.brand.MdseDeputizeCreation;
import com.eltezo.asn.brand.MdseDeputizeExt;
import com.eltezo.asn.brand.MdseDeputizeExtList;
import com.eltezo.asn.brand.MdseDeputizeHdr;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.express.ExpressAllCatalogue;
import com.eltezo.asn.express.ExpressAllCatalogueExt;
import com.eltezo.asn.express.ExpressAllCatalogueHdr;
import com.eltezo.asn.express.ExpressBundle;
import com.eltezo.asn.express.ExpressBundleDeliveration;
import com.eltezo.asn.express.ExpressBundleHdr;
import com.eltezo.asn.express.ExpressBundleType;
import com.eltezo.asn.express.ExpressChild;
import com.eltezo.asn.express.ExpressChildCatQuantityList;
import com.eltezo.asn.express.ExpressChildCatalogue;
import com.eltezo.asn.express.ExpressChildCatalogueHdr;
import com.eltezo.asn.express.ExpressChildCreation;
import com.eltezo.asn.express.ExpressChildHdr;
import com.eltezo.asn.express.ExpressChildReceiption;
import com.eltezo.asn.express.ExpressChildReport;
import com.eltezo.asn.express.ExpressChildReportList;
import com.eltezo.asn.express.ExpressChildSecureCode;
import com.eltezo.asn.express.ExpressChildSecureQRCode;
import com.eltezo.asn.express.ExpressDeliveration;
import com.eltezo.asn.scode.SecureCode;
import com.eltezo.asn.scode.SecureCodeBinder;
import com.eltezo.asn.scode.SecureCodeCreation;
import com.eltezo.asn.scode.SecureCodeDeactiver;
import com.eltezo.asn.scode.SecureCodeExt;
import com.eltezo.asn.scode.SecureCodeExtList;
import com.eltezo.asn.scode.SecureCodeHdr;
import com.eltezo.asn.scode.SecureCodeReactiver;
import com.eltezo.asn.scode.SecureCodeStatus;
import com.eltezo.asn.scode.SecureQRCodeList;
import com.eltezo.asn.inventory.MdseInventory;
import com.eltezo.asn.notification.Notification;
import com.eltezo.asn.report.DeputizeMonthReport;
import com.eltezo.asn.report.DeputizeMonthReportHdr;
import com.eltezo.asn.notification.NotificationCleaner;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.trade.MdseCatalogue;
import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExt;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseCatalogueHdr;
import com.eltezo.asn.trade.MdseCatalogueQuantityList;
import com.eltezo.asn.trade.MdseDocument;
import com.eltezo.asn.trade.MdseDocumentHdr;
import com.eltezo.asn.trade.MdseQuantity;
import com.eltezo.asn.trade.MdseQuantityList;
import com.eltezo.asn.trade.MdseDocumentRemark;
import com.eltezo.asn.express.ExpressLocation;
import com.eltezo.asn.trade.MdseRefQuantity;
import com.eltezo.asn.trade.RedirectDocument;
import com.eltezo.asn.trade.RefCatalogue;
import com.eltezo.asn.trade.RefCatalogueHdr;
import com.eltezo.asn.trade.RefDocumentCreation;
import com.eltezo.asn.trolley.TrolleyCatalogue;
import com.eltezo.asn.trolley.TrolleyRefCatQuantityList;
import com.eltezo.asn.trade.RefundDocument;
import com.eltezo.asn.trade.RefundDocumentRemark;
import com.eltezo.asn.user.UserHdr;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.common.IMCPErrorCode;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.datasource.IMCPNotificationCmdCode;
import com.torvovio.kernel.helper.SKBERHelper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The server's work on parcels, bundles, secure codes, exchanges, order edits, agencies and redirects,
 * refund answers, notifications, month reports.
 * A bundle (its id the order's) holds the order's items by status: still to ship (1), shipped (2),
 * received (3); a parcel (express child) of it holds item rows, and is stocked, sent and signed
 * in turn. The bundle's quantity is what is still to ship and in no unsent parcel. The open work
 * child of a bundle is the latest unsent parcel that 3732 made for it.
 */
class IMCPExpressWork extends IMCPWork
{
	// m work children: the parcels that 3732 made, latest last
	private final List<ExpressChild> m_WorkChildren = new ArrayList<ExpressChild>();

	IMCPExpressWork(IMCPRecordStore store)
	{
		super(store);
	}

	@Override
	ASN1Type answer(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		switch(row.iCommand)
		{
		case IMCPCommandCode.REQUEST_CREATE_MDSE_DEPUTIZE:
			return deputize((MdseDeputizeCreation) request);
		case IMCPCommandCode.REQUEST_LIST___MDSE_DEPUTIZE_ANST_EXT:
			return chain((UserHdr) request);
		case IMCPCommandCode.REQUEST_CREATE_REF__DOC:
			return exchange((RefDocumentCreation) request);
		case IMCPCommandCode.REQUEST_EXPRESS_MDSE_DOC:
			return express((MdseDocumentHdr) request);
		case IMCPCommandCode.REQUEST_REDIRECT_MDSE_DOC:
			return redirect((MdseDocumentHdr) request);
		case IMCPCommandCode.REQUEST_BALN___MDSE_CAT:
		case IMCPCommandCode.REQUEST_REPL___MDSE_CAT:
			return quantities((MdseCatalogueQuantityList) request, row.iCommand == IMCPCommandCode.REQUEST_BALN___MDSE_CAT);
		case IMCPCommandCode.REQUEST_REPORT_MDSE_CAT_MSDE_EXT:
			return overview((MdseCatalogueCondition) request);
		case IMCPCommandCode.REQUEST_REPORT_RFND_CAT_MARQUE_EXT:
			return exchanged((MdseCatalogueCondition) request);
		case IMCPCommandCode.REQUEST_REFUSE_RFND_DOC:
			return refund(((MdseDocumentRemark) request).iDoc, 1, 4, IMCPNotificationCmdCode.NOTIFY_RFND_DOC_REFUSE);
		case IMCPCommandCode.REQUEST_SUBMIT_RFND_DOC:
			return refund(((RefundDocumentRemark) request).iDoc, 1, 2, IMCPNotificationCmdCode.NOTIFY_RFND_DOC_SUBMIT);
		case IMCPCommandCode.REQUEST_DEFRAY_RFND_DOC:
			return refund(((RefundDocumentRemark) request).iDoc, 3, 4, 0);
		case IMCPCommandCode.REQUEST_BALN___TROLLEY_REF:
		case IMCPCommandCode.REQUEST_REPL___TROLLEY_REF:
			return request instanceof TrolleyRefCatQuantityList ? cart((TrolleyRefCatQuantityList) request, row.iCommand == IMCPCommandCode.REQUEST_BALN___TROLLEY_REF) : null;
		case IMCPCommandCode.REQUEST_DELIVER_EXPR_BUNDLE:
			return deliver((ExpressBundleDeliveration) request);
		case IMCPCommandCode.REQUEST_LIST___EXPR_ALL_CAT_EXT:
			return catalogues(row, request);
		case IMCPCommandCode.REQUEST_CREATE_EXPR_CHILD:
		case IMCPCommandCode.REQUEST_CREATE_WORK_CHILD:
			return create((ExpressChildCreation) request, row.iCommand == IMCPCommandCode.REQUEST_CREATE_WORK_CHILD);
		case IMCPCommandCode.REQUEST_REMOVE_EXPR_CHILD:
			return remove((ExpressChildHdr) request);
		case IMCPCommandCode.REQUEST_PREPARE_EXPR_CHILD:
			return stock((ExpressChildHdr) request);
		case IMCPCommandCode.REQUEST_DELIVER_EXPR_CHILD:
		case IMCPCommandCode.REQUEST_REPAIR_EXPR_CHILD:
			return deliver((ExpressDeliveration) request, row.iCommand == IMCPCommandCode.REQUEST_REPAIR_EXPR_CHILD);
		case IMCPCommandCode.REQUEST_RECEIPT_EXPR_CHILD:
			return receipt(request);
		case IMCPCommandCode.REQUEST_REPORT_EXPR_CHILD:
			return report((ExpressChildHdr) request);
		case IMCPCommandCode.REQUEST_REPL___EXPR_CHILD_CAT:
			return fill((ExpressChildCatQuantityList) request);
		case IMCPCommandCode.REQUEST_CREATE_EXPR_CHILD_SCODE:
		case IMCPCommandCode.REQUEST_REMOVE_EXPR_CHILD_SCODE:
			return code((ExpressChildSecureQRCode) request, row.iCommand == IMCPCommandCode.REQUEST_CREATE_EXPR_CHILD_SCODE);
		case IMCPCommandCode.REQUEST_LOAD_DEPUTIZE_MONTH_REPORT:
			return month((DeputizeMonthReportHdr) request);
		case IMCPCommandCode.REQUEST_CLOSE__NTFY:
			return request instanceof NotificationCleaner ? close((NotificationCleaner) request) : null;
		case IMCPCommandCode.REQUEST_CREATE_SECURE_CODE:
			return codes((SecureCodeCreation) request);
		case IMCPCommandCode.REQUEST_BIND___SECURE_CODE:
			return bind((SecureCodeBinder) request);
		case IMCPCommandCode.REQUEST_DISCARD_SECURE_CODE:
			return discard((SecureCodeDeactiver) request);
		case IMCPCommandCode.REQUEST_RESTORE_SECURE_CODE:
			return deliver((SecureCodeReactiver) request);
		default:
			return null;
		}
	}

	@Override
	void after(IMCPRecordStore.Row row, ASN1Type request, ASN1Type reply) throws Exception
	{
		if(!(reply instanceof XResultInfo) || ((XResultInfo) reply).iCode.signum() != 0)
			return;
		XResultInfo result = (XResultInfo) reply;
		if((row.iCommand == IMCPCommandCode.REQUEST_CREATE_MDSE_DOC || row.iCommand == IMCPCommandCode.REQUEST_CREATE_MDSE_DOC_LIST) && result.pValue != null)
		{
			// an order tells its vender
			for(Object iDoc : SKBERHelper.decode(new XInt64List(), result.pValue))
			{
				MdseDocument doc = m_Store.held(MdseDocument.class, (XInt64) iDoc);
				if(doc != null)
					notify(doc.iVender, IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_DEFRAY, doc.iType.value, doc.header);
			}
		}
		else if(row.iCommand == IMCPCommandCode.REQUEST_CREATE_RFND_DOC)
		{
			// a refund asked tells the order's vender
			MdseDocument doc = m_Store.held(MdseDocument.class, ((RefundDocumentRemark) request).iDoc);
			if(doc != null)
				notify(doc.iVender, IMCPNotificationCmdCode.NOTIFY_RFND_DOC_CREATE, 1000, doc.header);
		}
	}

	// deputize (3213): the vendee becomes the vender's agent for the vender's brand (the brand he
	// owns, else the one he is an agent of, else none: 0)
	private ASN1Type deputize(MdseDeputizeCreation request) throws Exception
	{
		BigInteger iBrand = brand(request.iVender);
		MdseDeputize deputize = new MdseDeputize();
		deputize.header = new MdseDeputizeHdr();
		deputize.header.iVendee = request.iVendee;
		deputize.header.iVender = request.iVender;
		deputize.header.iBrand = iBrand == null ? BigInteger.ZERO : iBrand;
		deputize.iQuantity = BigInteger.ZERO;
		deputize.iCTime = IMCPRecordStore.now();
		if(m_Store.find(deputize.header, MdseDeputize.class) != null)
			return IMCPRecordStore.failure("已是代理");
		m_Store.hold(deputize);
		return IMCPRecordStore.success(deputize.header);
	}

	// brand: the brand a user owns, else the brand he is an agent of, or null
	private BigInteger brand(BigInteger iUser) throws Exception
	{
		for(MdseBrand brand : m_Store.all(MdseBrand.class))
			if(iUser.equals(brand.iUser))
				return brand.header.iBrand;
		MdseDeputize deputize = upper(iUser, null);
		return deputize == null ? null : deputize.header.iBrand;
	}

	// upper: the user's own agency (of the brand, when given), or null
	private MdseDeputize upper(BigInteger iUser, BigInteger iBrand) throws Exception
	{
		for(MdseDeputize deputize : m_Store.all(MdseDeputize.class))
			if(deputize.header.iVendee.equals(iUser) && (iBrand == null || deputize.header.iBrand.equals(iBrand)))
				return deputize;
		return null;
	}

	// chain (3221): the user's agencies up to his brand's owner, the brand's direct agent first
	private ASN1Type chain(UserHdr request) throws Exception
	{
		MdseDeputizeExtList list = new MdseDeputizeExtList();
		MdseDeputize deputize = upper(request.iId, null);
		while(deputize != null && list.size() < 100)
		{
			list.add(0, m_Store.convert(deputize, MdseDeputizeExt.class));
			BigInteger iVender = deputize.header.iVender;
			MdseBrand brand = (MdseBrand) m_Store.find(brandHdr(deputize.header.iBrand), MdseBrand.class);
			deputize = brand != null && iVender.equals(brand.iUser) ? null : upper(iVender, deputize.header.iBrand);
		}
		return list;
	}

	// redirect (3360): the order's handler hands it on to his own upper agent
	private ASN1Type redirect(MdseDocumentHdr request) throws Exception
	{
		MdseDocument doc = m_Store.held(MdseDocument.class, request.iDoc);
		if(doc == null)
			return IMCPRecordStore.failure("订单不存在");
		RedirectDocument open = null;
		for(RedirectDocument held : m_Store.all(RedirectDocument.class))
			if(IMCPRecordStore.same(held.header.iDoc, doc.header.iDoc) && held.piETime == null)
				open = held;
		BigInteger iHandler = open == null ? doc.iVender : open.header.iVender;
		MdseDeputize upper = upper(iHandler, doc.iBrand);
		if(upper == null)
			return IMCPRecordStore.failure("没有上级代理");
		if(open != null)
			open.piETime = IMCPRecordStore.now();
		RedirectDocument redirect = new RedirectDocument();
		redirect.header.iDoc = doc.header.iDoc;
		redirect.header.iBrand = doc.iBrand;
		redirect.header.iVendee = iHandler;
		redirect.header.iVender = upper.header.iVender;
		redirect.iCTime = IMCPRecordStore.now();
		m_Store.hold(redirect);
		doc.iStatus.value = 3;
		notify(upper.header.iVender, IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_REDIRECT, doc.iType.value, doc.header);
		return IMCPRecordStore.success(null);
	}

	// exchange (3352): an exchange order of the goods given back (iMarque) for others (iRefMarque),
	// sent to the vendee's default address (else his address) as orders are; with piTrolleyClean its exchange cart lines go
	private ASN1Type exchange(RefDocumentCreation request) throws Exception
	{
		ExpressLocation location = IMCPOrderWork.location(m_Store, request.iVendee);
		if(location == null)
			return IMCPRecordStore.failure(IMCPErrorCode.ERR_USER_ADDR_LOST, "请设置收货地址");
		MdseDocument doc = (MdseDocument) m_Store.build(MdseDocument.class, request);
		doc.header.iDoc = IMCPRecordStore.xint64(0);
		doc.iBrand = BigInteger.ZERO;
		doc.iQuantity = BigInteger.ZERO;
		doc.iStatus.value = 1;
		doc.pLocation = location;
		m_Store.add(doc);
		for(Object o : request.lstMerchandise)
		{
			MdseRefQuantity item = (MdseRefQuantity) o;
			RefCatalogue line = new RefCatalogue();
			line.header = (RefCatalogueHdr) m_Store.build(RefCatalogueHdr.class, item);
			line.header.iDoc = doc.header.iDoc;
			line.iQuantity = item.iQuantity;
			m_Store.hold(line);
			doc.iQuantity = doc.iQuantity.add(item.iQuantity);
			Merchandise mdse = m_Store.held(Merchandise.class, item.iMdse);
			if(mdse != null)
				doc.iBrand = mdse.iBrand;
			for(TrolleyCatalogue cart : m_Store.all(TrolleyCatalogue.class))
				if(request.piTrolleyClean != null && request.piTrolleyClean.value != 0 && cart.header.iVender.equals(request.iVender)
						&& cart.header.iVendee.equals(request.iVendee) && cart.header.iType.value == request.iType.value
						&& cart.header.iMdse.equals(item.iMdse) && cart.header.iMarque.equals(item.iMarque)
						&& cart.header.iRefMarque.equals(item.iRefMarque))
					m_Store.drop(cart);
		}
		return IMCPRecordStore.success(doc.header);
	}

	// exchanged (3398): an exchange order's pieces per goods and marque given back
	private ASN1Type exchanged(MdseCatalogueCondition request) throws Exception
	{
		Map<String, MdseCatalogueExt> items = new LinkedHashMap<String, MdseCatalogueExt>();
		for(RefCatalogue line : m_Store.all(RefCatalogue.class))
		{
			if(!IMCPRecordStore.same(line.header.iDoc, request.piDoc))
				continue;
			MdseCatalogueExt item = items.get(line.header.iMdse + "/" + line.header.iMarque);
			if(item == null)
			{
				MdseCatalogue cat = new MdseCatalogue();
				cat.header = (MdseCatalogueHdr) m_Store.build(MdseCatalogueHdr.class, line.header);
				cat.iQuantity = BigInteger.ZERO;
				item = (MdseCatalogueExt) m_Store.convert(cat, MdseCatalogueExt.class);
				items.put(line.header.iMdse + "/" + line.header.iMarque, item);
			}
			item.catalogue.iQuantity = item.catalogue.iQuantity.add(line.iQuantity);
		}
		MdseCatalogueExtList list = new MdseCatalogueExtList();
		list.addAll(IMCPRecordStore.page(new ArrayList<MdseCatalogueExt>(items.values()), request));
		return list;
	}

	// cart (3653 adds to, 3654 sets the vendee's exchange cart lines; 0 takes one out)
	private ASN1Type cart(TrolleyRefCatQuantityList request, boolean isAdd) throws Exception
	{
		for(Object o : request.lstMerchandise)
		{
			MdseRefQuantity item = (MdseRefQuantity) o;
			Merchandise mdse = m_Store.held(Merchandise.class, item.iMdse);
			if(mdse == null || item.iQuantity.signum() < 0)
				return IMCPRecordStore.failure(mdse == null ? "商品不存在" : "数量有误");
			TrolleyCatalogue line = new TrolleyCatalogue();
			m_Store.copy(item, line.header);
			m_Store.copy(request, line.header);
			IMCPCommonWork.put(m_Store, line, mdse, item.iQuantity, isAdd);
		}
		return IMCPRecordStore.success(null);
	}

	// express (3359): the order's vender confirms shipping; the order's bundle is made
	private ASN1Type express(MdseDocumentHdr request) throws Exception
	{
		MdseDocument doc = m_Store.held(MdseDocument.class, request.iDoc);
		if(doc == null)
			return IMCPRecordStore.failure("订单不存在");
		IMCPOrderWork.startBundle(m_Store, doc);
		doc.iStatus.value = 4;
		notify(doc.iVendee, IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_EXPRESS, doc.iType.value, doc.header);
		return IMCPRecordStore.success(null);
	}

	// quantities (3381 adds to the order's items, 3382 sets them): an item at 0 or less goes,
	// and with piAutoClean an order left without items too
	private ASN1Type quantities(MdseCatalogueQuantityList request, boolean isBalance) throws Exception
	{
		MdseDocument doc = m_Store.held(MdseDocument.class, request.iDoc);
		if(doc == null)
			return IMCPRecordStore.failure("订单不存在");
		for(Object o : request.lstMerchandise)
		{
			MdseQuantity item = (MdseQuantity) o;
			MdseCatalogue line = null;
			for(MdseCatalogue held : IMCPOrderWork.rows(m_Store, doc))
				if(held.header.iMdse.equals(item.iMdse) && held.header.iMarque.equals(item.iMarque))
					line = held;
			long n = (line != null && isBalance ? line.iQuantity.longValue() : 0) + item.iQuantity.longValue();
			if(line == null && n > 0)
			{
				Merchandise mdse = m_Store.held(Merchandise.class, item.iMdse);
				if(mdse == null)
					return IMCPRecordStore.failure("商品不存在");
				line = new MdseCatalogue();
				line.header = new MdseCatalogueHdr();
				line.header.iDoc = doc.header.iDoc;
				line.header.iMdse = item.iMdse;
				line.header.iMarque = item.iMarque;
				line.header.iMoney = mdse.iRCost;
				m_Store.hold(line);
			}
			else if(line == null)
				return IMCPRecordStore.failure("订单没有此商品");
			if(n > 0)
				line.iQuantity = BigInteger.valueOf(n);
			else
				m_Store.drop(line);
		}
		long n = 0;
		for(MdseCatalogue line : IMCPOrderWork.rows(m_Store, doc))
			n += line.iQuantity.longValue();
		doc.iQuantity = BigInteger.valueOf(n);
		if(n == 0 && request.piAutoClean != null && request.piAutoClean.value != 0)
			m_Store.drop(doc);
		return IMCPRecordStore.success(null);
	}

	// refund: the vender answers the order's open refund in a status: 驳回 (3423) closes it and
	// the order goes back to its status before; 同意 (3424) asks the goods back where some were
	// sent, else the money is to be paid; 退款 (3425) pays it and the order is refunded. The
	// vendee is told (iCommand, 0 none).
	private ASN1Type refund(XInt64 iDoc, int iStatus, int iNext, int iCommand) throws Exception
	{
		MdseDocument doc = m_Store.held(MdseDocument.class, iDoc);
		RefundDocument refund = null;
		for(RefundDocument held : m_Store.all(RefundDocument.class))
			if(IMCPRecordStore.same(held.header.iDoc, iDoc) && held.iRStatus.value == iStatus)
				refund = held;
		if(doc == null || refund == null)
			return IMCPRecordStore.failure("没有待处理的售后单");
		if(iNext == 2 && !sent(bundle(iDoc, 1)))
			iNext = 3;
		refund.iRStatus.value = iNext;
		if(iNext == 4)
		{
			refund.piETime = IMCPRecordStore.now();
			doc.iStatus.value = iStatus == 1 ? refund.iDStatus.value : 8;
		}
		if(iCommand != 0)
			notify(doc.iVendee, iCommand, 1000, doc.header);
		return IMCPRecordStore.success(null);
	}

	// sent: some of the bundle's items were sent
	private boolean sent(ExpressBundle bundle) throws Exception
	{
		for(ExpressAllCatalogue cat : m_Store.all(ExpressAllCatalogue.class))
			if(of(cat.header.iBundle, cat.header.iType, bundle) && cat.header.iStatus.value > 1)
				return true;
		return false;
	}

	// overview (3386): the order's pieces per goods, over all its marques
	private ASN1Type overview(MdseCatalogueCondition request) throws Exception
	{
		Map<BigInteger, MdseCatalogueExt> items = new LinkedHashMap<BigInteger, MdseCatalogueExt>();
		for(MdseCatalogue line : m_Store.all(MdseCatalogue.class))
		{
			if(!IMCPRecordStore.same(line.header.iDoc, request.piDoc))
				continue;
			MdseCatalogueExt item = items.get(line.header.iMdse);
			if(item == null)
			{
				item = (MdseCatalogueExt) m_Store.convert(line, MdseCatalogueExt.class);
				item.catalogue = (MdseCatalogue) m_Store.build(MdseCatalogue.class, line);
				item.catalogue.iQuantity = BigInteger.ZERO;
				item.marque = (MdseMarque) m_Store.fill(new MdseMarque(), 0);
				items.put(line.header.iMdse, item);
			}
			item.catalogue.iQuantity = item.catalogue.iQuantity.add(line.iQuantity);
		}
		MdseCatalogueExtList list = new MdseCatalogueExtList();
		list.addAll(IMCPRecordStore.page(new ArrayList<MdseCatalogueExt>(items.values()), request));
		return list;
	}

	// deliver (3702): the bundle's remaining items go into its open work child, which is sent
	private ASN1Type deliver(ExpressBundleDeliveration request) throws Exception
	{
		ExpressBundle bundle = bundle(request.header.iBundle, request.header.iType.value);
		if(bundle == null)
			return IMCPRecordStore.failure("发货单不存在");
		ExpressChild child = work(bundle);
		if(child == null)
		{
			child = child(bundle, request.iEmployer);
			m_WorkChildren.add(child);
		}
		for(ExpressAllCatalogue cat : m_Store.all(ExpressAllCatalogue.class))
		{
			if(of(cat.header.iBundle, cat.header.iType, bundle) && cat.header.iStatus.value == 1)
			{
				long n = quantity(child, cat.header.iMdse, cat.header.iMarque) 
						+ free(bundle, cat.header.iMdse, cat.header.iMarque, child);
				line(child, cat.header.iMdse, cat.header.iMarque, n);
			}
		}
		count(child);
		ExpressDeliveration deliveration = new ExpressDeliveration();
		deliveration.iChild = child.header.iChild;
		deliveration.iEmployee = request.iEmployer;
		deliveration.strCompany = request.strCompany;
		deliveration.strCode = request.strCode;
		return deliver(deliveration, false);
	}

	// catalogues (3722): the bundle's items, each with the transfer's stock and the quantity in
	// the bundle's open work child
	private ASN1Type catalogues(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		Vector<?> list = (Vector<?>) m_Store.query(row, request);
		for(Object o : list)
		{
			ExpressAllCatalogueExt ext = (ExpressAllCatalogueExt) o;
			ExpressAllCatalogueHdr hdr = ext.catalogue.header;
			ExpressBundle bundle = bundle(hdr.iBundle, hdr.iType.value);
			MdseInventory inventory = new MdseInventory();
			inventory.header.iUser = bundle == null ? BigInteger.ZERO : bundle.iTransfer;
			inventory.header.iMdse = hdr.iMdse;
			inventory.header.iMarque = hdr.iMarque;
			MdseInventory held = (MdseInventory) m_Store.find(inventory.header, MdseInventory.class);
			inventory.iQuantity = held == null ? BigInteger.ZERO : held.iQuantity;
			ext.inventory = inventory;
			ExpressChild child = bundle == null ? null : work(bundle);
			ext.iWorkQuantity = BigInteger.valueOf(child == null ? 0 : quantity(child, hdr.iMdse, hdr.iMarque));
		}
		return (ASN1Type) list;
	}

	// create (3731 a parcel with its items, 3732 the bundle's open work child, made where there
	// is none)
	private ASN1Type create(ExpressChildCreation request, boolean isWork) throws Exception
	{
		ExpressBundle bundle = bundle(request.iBundle, request.iType.value);
		if(bundle == null)
			return IMCPRecordStore.failure("发货单不存在");
		ExpressChild child = isWork ? work(bundle) : null;
		if(child == null)
		{
			child = child(bundle, request.iEmployee);
			String error = lines(child, request.lstMerchandise);
			if(error != null)
			{
				m_Store.drop(child);
				return IMCPRecordStore.failure(error);
			}
			if(isWork)
				m_WorkChildren.add(child);
		}
		return IMCPRecordStore.success(child.header.iChild);
	}

	// child: a new parcel of the bundle, without items
	private ExpressChild child(ExpressBundle bundle, BigInteger iStaff) throws Exception
	{
		ExpressChild child = new ExpressChild();
		child.header.iChild = IMCPRecordStore.xint64(0);
		child.iBrand = bundle.iBrand;
		child.iBundle = bundle.header.iBundle;
		child.iType.value = bundle.header.iType.value;
		child.iStatus.value = 1;
		child.iQuantity = BigInteger.ZERO;
		child.iStaff = iStaff;
		m_Store.add(child);
		return child;
	}

	// remove (3733): an unsent parcel goes with its items and codes
	private ASN1Type remove(ExpressChildHdr request) throws Exception
	{
		ExpressChild child = m_Store.held(ExpressChild.class, request.iChild);
		if(child == null || child.piDTime != null)
			return IMCPRecordStore.failure(child == null ? "物流单不存在" : "物流单已发货");
		for(ExpressChildCatalogue line : lines(child))
			m_Store.drop(line);
		for(ExpressChildSecureCode code : m_Store.all(ExpressChildSecureCode.class))
			if(IMCPRecordStore.same(code.header.iChild, child.header.iChild))
				m_Store.drop(code);
		m_Store.drop(child);
		m_WorkChildren.remove(child);
		recount(bundle(child.iBundle, child.iType.value));
		return IMCPRecordStore.success(null);
	}

	// stock (3737): the warehouse has packed an unsent parcel with items
	private ASN1Type stock(ExpressChildHdr request) throws Exception
	{
		ExpressChild child = m_Store.held(ExpressChild.class, request.iChild);
		if(child == null || child.piDTime != null || lines(child).isEmpty())
			return IMCPRecordStore.failure(child == null ? "物流单不存在" : child.piDTime != null ? "物流单已发货" : "物流单没有商品");
		child.piSTime = IMCPRecordStore.now();
		child.piStocker = child.iStaff;
		return IMCPRecordStore.success(null);
	}

	// deliver (3738 sends a parcel; 3740 sets its carrier and code, and sends it where it was
	// not sent yet): a sent parcel's items are shipped from the bundle and its receiver is told
	private ASN1Type deliver(ExpressDeliveration request, boolean isRepair) throws Exception
	{
		ExpressChild child = m_Store.held(ExpressChild.class, request.iChild);
		if(child == null)
			return IMCPRecordStore.failure("物流单不存在");
		if(child.piDTime != null && !isRepair)
			return IMCPRecordStore.failure("物流单已发货");
		List<ExpressChildCatalogue> lines = lines(child);
		if(child.piDTime == null && lines.isEmpty())
			return IMCPRecordStore.failure("物流单没有商品");
		child.pstrCompany = request.strCompany;
		child.pstrCode = request.strCode;
		if(child.piDTime != null)
			return IMCPRecordStore.success(null);
		child.piDTime = IMCPRecordStore.now();
		child.piDeliver = request.iEmployee;
		ExpressBundle bundle = bundle(child.iBundle, child.iType.value);
		for(ExpressChildCatalogue line : lines)
		{
			move(bundle, line.header.iMdse, line.header.iMarque, 1, 2, line.iQuantity.longValue());
		}
		recount(bundle);
		if(bundle != null)
			notify(bundle.iReceiver, IMCPNotificationCmdCode.NOTIFY_EXPR_CHILD_DELIVER, type(bundle), child.header);
		return IMCPRecordStore.success(null);
	}

	// receipt (3739): a sent parcel is signed for; without force, only when each secure coded
	// item has been checked
	private ASN1Type receipt(ASN1Type request) throws Exception
	{
		XInt64 iChild = request instanceof ExpressChildHdr ? ((ExpressChildHdr) request).iChild 
				: ((ExpressChildReceiption) request).iChild;
		boolean isForced = !(request instanceof ExpressChildReceiption) 
				|| ((ExpressChildReceiption) request).piForcely != null && ((ExpressChildReceiption) request).piForcely.value != 0;
		ExpressChild child = m_Store.held(ExpressChild.class, iChild);
		if(child == null || child.piDTime == null || child.piRTime != null)
			return IMCPRecordStore.failure(child == null ? "物流单不存在" : child.piDTime == null ? "物流单尚未发货" : "物流单已签收");
		long unchecked = 0;
		for(ExpressChildCatalogue line : lines(child))
			unchecked += line.iQuantity.longValue() - line.iSQuantity.longValue();
		if(!isForced && codes(child) > 0 && unchecked > 0)
			return IMCPRecordStore.failure(9228, unchecked + "件商品");
		child.piRTime = IMCPRecordStore.now();
		ExpressBundle bundle = bundle(child.iBundle, child.iType.value);
		for(ExpressChildCatalogue line : lines(child))
			move(bundle, line.header.iMdse, line.header.iMarque, 2, 3, line.iQuantity.longValue());
		if(bundle != null)
			notify(bundle.iTransfer, IMCPNotificationCmdCode.NOTIFY_EXPR_CHILD_RECEIPT, type(bundle), child.header);
		return IMCPRecordStore.success(null);
	}

	// report (3746): the parcel's number of item rows and pieces, none while it holds no items
	private ASN1Type report(ExpressChildHdr request) throws Exception
	{
		ExpressChildReportList list = new ExpressChildReportList();
		ExpressChild child = m_Store.held(ExpressChild.class, request.iChild);
		List<ExpressChildCatalogue> lines = child == null ? new ArrayList<ExpressChildCatalogue>() : lines(child);
		if(!lines.isEmpty())
		{
			ExpressChildReport report = new ExpressChildReport();
			report.iChild = child.header.iChild;
			report.iCat = BigInteger.valueOf(lines.size());
			report.iQuantity = child.iQuantity;
			list.add(report);
		}
		return list;
	}

	// fill (3752): the parcel's items get the quantities given (0 takes one out)
	private ASN1Type fill(ExpressChildCatQuantityList request) throws Exception
	{
		ExpressChild child = m_Store.held(ExpressChild.class, request.iChild);
		if(child == null || child.piDTime != null)
			return IMCPRecordStore.failure(child == null ? "物流单不存在" : "物流单已发货");
		String error = lines(child, request.lstMerchandise);
		return error == null ? IMCPRecordStore.success(null) : IMCPRecordStore.failure(error);
	}

	// lines: sets the parcel's items to the quantities given, each no more than is still free
	// in the bundle; the text of the first fault, else null
	private String lines(ExpressChild child, MdseQuantityList lst) throws Exception
	{
		ExpressBundle bundle = bundle(child.iBundle, child.iType.value);
		for(Object o : lst)
		{
			MdseQuantity item = (MdseQuantity) o;
			if(item.iQuantity.signum() < 0)
				return "数量最少一件";
			if(item.iQuantity.longValue() > free(bundle, item.iMdse, item.iMarque, child))
				return "超出原有数量";
		}
		for(Object o : lst)
		{
			MdseQuantity item = (MdseQuantity) o;
			line(child, item.iMdse, item.iMarque, item.iQuantity.longValue());
		}
		count(child);
		recount(bundle);
		return null;
	}

	// line: sets the quantity of one item of the parcel (0 takes it out)
	private void line(ExpressChild child, BigInteger iMdse, BigInteger iMarque, long n) throws Exception
	{
		ExpressChildCatalogue line = null;
		for(ExpressChildCatalogue held : lines(child))
			if(held.header.iMdse.equals(iMdse) && held.header.iMarque.equals(iMarque))
				line = held;
		if(line == null && n > 0)
		{
			line = new ExpressChildCatalogue();
			line.header = new ExpressChildCatalogueHdr();
			line.header.iChild = child.header.iChild;
			line.header.iMdse = iMdse;
			line.header.iMarque = iMarque;
			line.iSQuantity = BigInteger.ZERO;
			m_Store.hold(line);
		}
		if(line != null && n <= 0)
			m_Store.drop(line);
		else if(line != null)
			line.iQuantity = BigInteger.valueOf(n);
	}

	// count: the parcel's quantity is the sum of its items
	private void count(ExpressChild child) throws Exception
	{
		long n = 0;
		for(ExpressChildCatalogue line : lines(child))
			n += line.iQuantity.longValue();
		child.iQuantity = BigInteger.valueOf(n);
	}

	// recount: the bundle's quantity is what is still to ship and in no unsent parcel
	private void recount(ExpressBundle bundle) throws Exception
	{
		if(bundle == null)
			return;
		long n = 0;
		for(ExpressAllCatalogue cat : m_Store.all(ExpressAllCatalogue.class))
			if(of(cat.header.iBundle, cat.header.iType, bundle) && cat.header.iStatus.value == 1)
				n += cat.iQuantity.longValue();
		for(ExpressChild child : m_Store.all(ExpressChild.class))
			if(of(child.iBundle, child.iType, bundle) && child.piDTime == null)
				n -= child.iQuantity.longValue();
		bundle.iQuantity = BigInteger.valueOf(Math.max(0, n));
	}

	// free: how many of an item the bundle still has to ship that no other unsent parcel holds
	private long free(ExpressBundle bundle, BigInteger iMdse, BigInteger iMarque, ExpressChild except) throws Exception
	{
		if(bundle == null)
			return 0;
		ExpressAllCatalogue cat = allCatalogue(bundle, iMdse, iMarque, 1, false);
		long n = cat == null ? 0 : cat.iQuantity.longValue();
		for(ExpressChild child : m_Store.all(ExpressChild.class))
			if(child != except && of(child.iBundle, child.iType, bundle) && child.piDTime == null)
				n -= quantity(child, iMdse, iMarque);
		return n;
	}

	// move: n pieces of an item of the bundle go from one status to the next
	private void move(ExpressBundle bundle, BigInteger iMdse, BigInteger iMarque, int from, int to, long n) throws Exception
	{
		ExpressAllCatalogue cat = bundle == null ? null : allCatalogue(bundle, iMdse, iMarque, from, false);
		if(cat == null)
			return;
		n = Math.min(n, cat.iQuantity.longValue());
		cat.iQuantity = cat.iQuantity.subtract(BigInteger.valueOf(n));
		if(cat.iQuantity.signum() == 0)
			m_Store.drop(cat);
		cat = allCatalogue(bundle, iMdse, iMarque, to, true);
		cat.iQuantity = cat.iQuantity.add(BigInteger.valueOf(n));
	}

	// all catalogue: the bundle's row of an item in a status, made (empty) if asked
	private ExpressAllCatalogue allCatalogue(ExpressBundle bundle, BigInteger iMdse, BigInteger iMarque, int iStatus, 
			boolean isMade) throws Exception
	{
		for(ExpressAllCatalogue cat : m_Store.all(ExpressAllCatalogue.class))
			if(of(cat.header.iBundle, cat.header.iType, bundle) && cat.header.iMdse.equals(iMdse) 
					&& cat.header.iMarque.equals(iMarque) && cat.header.iStatus.value == iStatus)
				return cat;
		if(!isMade)
			return null;
		ExpressAllCatalogue cat = new ExpressAllCatalogue();
		cat.header = new ExpressAllCatalogueHdr();
		cat.header.iBundle = bundle.header.iBundle;
		cat.header.iType = new ExpressBundleType(bundle.header.iType.value);
		cat.header.iMdse = iMdse;
		cat.header.iMarque = iMarque;
		cat.header.iStatus = new com.eltezo.asn.express.ExpressAllStatus(iStatus);
		cat.iQuantity = BigInteger.ZERO;
		m_Store.hold(cat);
		return cat;
	}

	// work: the bundle's open work child, or null
	private ExpressChild work(ExpressBundle bundle) throws Exception
	{
		for(int i = m_WorkChildren.size() - 1; i >= 0; i--)
		{
			ExpressChild child = m_WorkChildren.get(i);
			if(of(child.iBundle, child.iType, bundle) && child.piDTime == null 
					&& m_Store.all(ExpressChild.class).contains(child))
				return child;
		}
		return null;
	}

	// quantity: the pieces of an item in a parcel
	private long quantity(ExpressChild child, BigInteger iMdse, BigInteger iMarque) throws Exception
	{
		for(ExpressChildCatalogue line : lines(child))
			if(line.header.iMdse.equals(iMdse) && line.header.iMarque.equals(iMarque))
				return line.iQuantity.longValue();
		return 0;
	}

	// lines: a parcel's item rows
	private List<ExpressChildCatalogue> lines(ExpressChild child) throws Exception
	{
		List<ExpressChildCatalogue> lst = new ArrayList<ExpressChildCatalogue>();
		for(ExpressChildCatalogue line : m_Store.all(ExpressChildCatalogue.class))
			if(IMCPRecordStore.same(line.header.iChild, child.header.iChild))
				lst.add(line);
		return lst;
	}

	// codes: the number of secure codes in a parcel
	private int codes(ExpressChild child) throws Exception
	{
		int n = 0;
		for(ExpressChildSecureCode code : m_Store.all(ExpressChildSecureCode.class))
			if(IMCPRecordStore.same(code.header.iChild, child.header.iChild))
				n++;
		return n;
	}

	// the held bundle of that id and type, or null
	private ExpressBundle bundle(XInt64 iBundle, int iType) throws Exception
	{
		ExpressBundleHdr hdr = new ExpressBundleHdr();
		hdr.iBundle = iBundle;
		hdr.iType.value = iType;
		return (ExpressBundle) m_Store.find(hdr, ExpressBundle.class);
	}

	// a brand header of that id
	private static MdseBrandHdr brandHdr(BigInteger iBrand)
	{
		MdseBrandHdr hdr = new MdseBrandHdr();
		hdr.iBrand = iBrand;
		return hdr;
	}

	// type: the type of the bundle's order (0 when it is held nowhere)
	private int type(ExpressBundle bundle) throws Exception
	{
		MdseDocument doc = m_Store.held(MdseDocument.class, bundle.header.iBundle);
		return doc == null ? 0 : doc.iType.value;
	}

	// of: the ids name this bundle
	private static boolean of(XInt64 iBundle, ExpressBundleType iType, ExpressBundle bundle) throws Exception
	{
		return bundle != null && IMCPRecordStore.same(iBundle, bundle.header.iBundle) && iType.value == bundle.header.iType.value;
	}

	// code (3761 puts a secure code into an unsent parcel, or checks it in a sent one; 3762 takes
	// it out of an unsent parcel): the code's item row counts it; the reply carries the code
	private ASN1Type code(ExpressChildSecureQRCode request, boolean isPut) throws Exception
	{
		ExpressChild child = m_Store.held(ExpressChild.class, request.iChild);
		SecureCode code = null;
		for(SecureCode held : m_Store.all(SecureCode.class))
			if(IMCPRecordStore.same(held.strQRCode, request.strQRCode))
				code = held;
		if(child == null || code == null || code.piMdse == null)
			return IMCPRecordStore.failure(child == null ? "物流单不存在" : "防伪码无效");
		ExpressChildSecureCode in = null;
		for(ExpressChildSecureCode held : m_Store.all(ExpressChildSecureCode.class))
			if(IMCPRecordStore.same(held.strQRCode, request.strQRCode))
				in = held;
		boolean isHere = in != null && IMCPRecordStore.same(in.header.iChild, child.header.iChild);
		long n = quantity(child, code.piMdse, code.piMarque);
		if(child.piDTime != null)
		{
			// the receiver checks a code of the parcel
			if(!isPut || !isHere)
				return IMCPRecordStore.failure(isPut ? "不在此物流单中" : "物流单已发货");
			for(ExpressChildCatalogue line : lines(child))
				if(line.header.iMdse.equals(code.piMdse) && line.header.iMarque.equals(code.piMarque))
					line.iSQuantity = line.iSQuantity.add(BigInteger.ONE).min(line.iQuantity);
		}
		else if(isPut)
		{
			ExpressBundle bundle = bundle(child.iBundle, child.iType.value);
			if(in != null || bundle == null || !code.iHolder.equals(bundle.iTransfer))
				return IMCPRecordStore.failure(in != null ? "已在物流单中" : "防伪码不属于发货人");
			if(free(bundle, code.piMdse, code.piMarque, child) <= n)
				return IMCPRecordStore.failure("超出原有数量");
			in = new ExpressChildSecureCode();
			in.header.iChild = child.header.iChild;
			in.header.iBrand = code.header.iBrand;
			in.header.iSid = code.header.iSid;
			in.strQRCode = code.strQRCode;
			in.iMdse = code.piMdse;
			in.iMarque = code.piMarque;
			m_Store.hold(in);
			line(child, code.piMdse, code.piMarque, n + 1);
		}
		else
		{
			if(!isHere)
				return IMCPRecordStore.failure("不在此物流单中");
			m_Store.drop(in);
			line(child, code.piMdse, code.piMarque, n - 1);
		}
		count(child);
		recount(bundle(child.iBundle, child.iType.value));
		SecureCodeExtList list = new SecureCodeExtList();
		list.add(m_Store.convert(code, SecureCodeExt.class));
		return IMCPRecordStore.success(list);
	}

	// codes (4351): the brand's new secure codes, each with a text the server issues, held by
	// the brand's owner and bound to nothing yet
	private ASN1Type codes(SecureCodeCreation request) throws Exception
	{
		MdseBrand brand = (MdseBrand) m_Store.find(brandHdr(request.iBrand), MdseBrand.class);
		for(int i = 0; i < request.iQuantity.intValue(); i++)
		{
			SecureCode code = new SecureCode();
			code.header = new SecureCodeHdr();
			code.header.iBrand = request.iBrand;
			code.header.iSid = IMCPRecordStore.xint64(m_Store.nextId());
			code.strQRCode = ("SC" + request.iBrand + "-" + IMCPRecordStore.toLong(code.header.iSid)).getBytes(StandardCharsets.UTF_8);
			code.iHolder = brand == null ? BigInteger.ZERO : brand.iUser;
			code.iStatus = new SecureCodeStatus(SecureCodeStatus.INOTBIND);
			m_Store.hold(code);
		}
		return IMCPRecordStore.success(null);
	}

	// secure codes: the held codes of those texts, or null when one is unknown
	private List<SecureCode> secure(SecureQRCodeList lstQRCode) throws Exception
	{
		List<SecureCode> lst = new ArrayList<SecureCode>();
		for(Object text : lstQRCode)
			for(SecureCode held : m_Store.all(SecureCode.class))
				if(IMCPRecordStore.same(held.strQRCode, text))
					lst.add(held);
		return lst.size() == lstQRCode.size() ? lst : null;
	}

	// bind (4352): the codes name the goods and marque they are put on
	private ASN1Type bind(SecureCodeBinder request) throws Exception
	{
		List<SecureCode> lst = secure(request.lstQRCode);
		if(lst == null)
			return IMCPRecordStore.failure("防伪码无效");
		for(SecureCode code : lst)
		{
			code.piMdse = request.iMdse;
			code.piMarque = request.iMarque;
			code.iStatus.value = SecureCodeStatus.ISTOCKING;
		}
		return IMCPRecordStore.success(null);
	}

	// discard (4354): the deputy's codes of the brand are void
	private ASN1Type discard(SecureCodeDeactiver request) throws Exception
	{
		for(SecureCode code : m_Store.all(SecureCode.class))
			if(code.header.iBrand.equals(request.iBrand) && code.iHolder.equals(request.iDeputy))
				code.iStatus.value = SecureCodeStatus.IDISCARD;
		return IMCPRecordStore.success(null);
	}

	// deliver (4355): the codes go to their receiver, not yet activated
	private ASN1Type deliver(SecureCodeReactiver request) throws Exception
	{
		List<SecureCode> lst = secure(request.lstQRCode);
		if(lst == null)
			return IMCPRecordStore.failure("防伪码无效");
		for(SecureCode code : lst)
		{
			code.iHolder = request.iReceiver;
			code.iStatus.value = SecureCodeStatus.IDELIVERED;
		}
		return IMCPRecordStore.success(null);
	}

	// month (3802): the user's sums of the month's paid orders that were not refunded (status 2
	// to 5), in cents: bought (P) and sold (I), deputy retail (type 4, R) and trade (type 2, T);
	// retail sold to customers (types 5 and 10) in iTRMoney
	private ASN1Type month(DeputizeMonthReportHdr request) throws Exception
	{
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(IMCPRecordStore.toLong(request.iMonth) * 1000);
		XIntervalDate month = IMCPCircleWork.month(c);
		long[] sums = new long[5];
		for(MdseDocument doc : m_Store.all(MdseDocument.class))
		{
			long time = IMCPRecordStore.toLong(doc.iCTime);
			int iType = doc.iType.value;
			if(time < IMCPRecordStore.toLong(month.piMin) || time > IMCPRecordStore.toLong(month.piMax) || !IMCPLotteryWork.isPaid(doc))
				continue;
			long money = IMCPOrderWork.total(m_Store, doc);
			boolean isVendee = doc.iVendee.equals(request.iUser);
			boolean isVender = doc.iVender.equals(request.iUser);
			if(iType == 4 || iType == 2)
			{
				if(isVendee)
					sums[iType == 4 ? 0 : 1] += money;
				if(isVender)
					sums[iType == 4 ? 2 : 3] += money;
			}
			else if((iType == 5 || iType == 10) && isVender)
				sums[4] += money;
		}
		DeputizeMonthReport report = new DeputizeMonthReport();
		report.header = request;
		report.iRPMoney = IMCPRecordStore.xint64(sums[0]);
		report.iTPMoney = IMCPRecordStore.xint64(sums[1]);
		report.iRIMoney = IMCPRecordStore.xint64(sums[2]);
		report.iTIMoney = IMCPRecordStore.xint64(sums[3]);
		report.iTRMoney = IMCPRecordStore.xint64(sums[4]);
		report.iPRebate = IMCPRecordStore.xint64(0);
		report.iIRebate = IMCPRecordStore.xint64(0);
		return report;
	}

	// close (4003): the user's notifications named are read
	private ASN1Type close(NotificationCleaner request) throws Exception
	{
		boolean isFound = false;
		for(Notification notification : m_Store.all(Notification.class))
		{
			if(notification.header.iUser.equals(request.iUser) && request.lstNotification.contains(notification.header.iNotification))
			{
				if(notification.piETime == null)
					notification.piETime = IMCPRecordStore.now();
				isFound = true;
			}
		}
		return isFound ? IMCPRecordStore.success(null) : IMCPRecordStore.failure("消息不存在");
	}
}
