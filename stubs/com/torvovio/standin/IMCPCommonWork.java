// Stand-in for the IMCP server that can't be had: the server's work on the cart, coupons, stock reports, employees.
package com.torvovio.standin;

import com.eltezo.asn.coupon.CouponReport;
import com.eltezo.asn.coupon.CouponRule;
import com.eltezo.asn.coupon.CouponTicket;
import com.eltezo.asn.coupon.CouponTicketCreateResult;
import com.eltezo.asn.coupon.CouponTicketCreation;
import com.eltezo.asn.coupon.CouponTicketStatus;
import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.express.ExpressBundle;
import com.eltezo.asn.express.ExpressChild;
import com.eltezo.asn.express.ExpressChildCatalogue;
import com.eltezo.asn.inventory.MdseInventory;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.report.MgmtMarqueReport;
import com.eltezo.asn.report.MgmtMarqueReportCondition;
import com.eltezo.asn.trade.MdseCatalogue;
import com.eltezo.asn.trade.MdseDocument;
import com.eltezo.asn.trade.MdseDocumentStatus;
import com.eltezo.asn.trade.MdseDocumentType;
import com.eltezo.asn.trade.MdseQuantity;
import com.eltezo.asn.trolley.TrolleyCatQuantityList;
import com.eltezo.asn.trolley.TrolleyCatalogue;
import com.eltezo.asn.trolley.TrolleyDocImportion;
import com.eltezo.asn.user.Employee;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.datasource.IMCPCommandCode;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The server's work on the cart, coupons, stock reports, employees. The cart: 3651 adds the
 * quantities to the rows of (vender, vendee, type, merchandise, marque), 3652 sets them (0 takes
 * the row away), 3658 adds an order's goods; a new row carries the merchandise's brand and
 * price. Coupons: 4911 makes a ticket of an enabled rule, a ticket whose rule has ended is
 * expired, 4923 counts the tickets of each user, rule and status; the coupon lists come in their
 * plstOrder. Stock: 3811 reports each marque's stock, paid orders waiting for delivery and
 * parcels on their way. Employees: 3954 changes only the texts it carries.
 */
class IMCPCommonWork extends IMCPWork
{
	IMCPCommonWork(IMCPRecordStore store)
	{
		super(store);
	}

	@Override
	ASN1Type answer(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		if(row.iCommand == IMCPCommandCode.REQUEST_BALN___TROLLEY || row.iCommand == IMCPCommandCode.REQUEST_REPL___TROLLEY)
			return balance((TrolleyCatQuantityList) request, row.iCommand == IMCPCommandCode.REQUEST_BALN___TROLLEY);
		if(row.iCommand == IMCPCommandCode.REQUEST_IMPORT_TROLLEY_DOC)
			return importion((TrolleyDocImportion) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_LIST_MGMT_MARQUE_REPORT)
			return marques(row, (MgmtMarqueReportCondition) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_PASSWD_EMPLOYEE)
			return password((Employee) request);
		if(row.iCommand == IMCPCommandCode.REQUSET_CREATE_COUPON_TICKET)
			return ticket((CouponTicketCreation) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_LIST___COUPON_RULE || row.iCommand == IMCPCommandCode.REQUEST_LIST___COUPON_TICKET_MIX || row.iCommand == IMCPCommandCode.REQUEST_LIST___COUPON_REPORT_MIX)
		{
			List<CouponTicket> tickets = expire(m_Store.all(CouponTicket.class));
			return IMCPRecordStore.list(row, m_Store.items(row.inner, request, row.iCommand == IMCPCommandCode.REQUEST_LIST___COUPON_RULE ? m_Store.all(CouponRule.class) 
					: row.iCommand == IMCPCommandCode.REQUEST_LIST___COUPON_TICKET_MIX ? tickets : reports(tickets)), request, row.inner);
		}
		return null;
	}

	// importion: the order's goods go into the cart as 3651 adds them
	private ASN1Type importion(TrolleyDocImportion request) throws Exception
	{
		MdseDocument doc = m_Store.held(MdseDocument.class, request.iDoc);
		if(doc == null)
			return IMCPRecordStore.failure("no such order");
		TrolleyCatQuantityList cart = new TrolleyCatQuantityList();
		cart.iVender = request.iVender;
		cart.iVendee = request.iVendee;
		cart.iType = request.iType;
		for(MdseCatalogue item : IMCPOrderWork.rows(m_Store, doc))
		{
			MdseQuantity quantity = new MdseQuantity();
			quantity.iMdse = item.header.iMdse;
			quantity.iMarque = item.header.iMarque;
			quantity.iQuantity = item.iQuantity;
			cart.lstMerchandise.add(quantity);
		}
		return balance(cart, true);
	}

	// marques: a report for each marque of the merchandise: the stock that the brand's owner
	// holds of it, the quantity of the owner's paid orders waiting for delivery, and the quantity
	// in parcels on their way to the owner (delivered, not yet received)
	@SuppressWarnings("unchecked")
	private ASN1Type marques(IMCPRecordStore.Row row, MgmtMarqueReportCondition request) throws Exception
	{
		Merchandise merchandise = m_Store.held(Merchandise.class, request.iMdse);
		MdseBrand owner = merchandise == null || merchandise.iBrand == null ? null 
				: m_Store.held(MdseBrand.class, merchandise.iBrand);
		List<MgmtMarqueReport> lst = new ArrayList<MgmtMarqueReport>();
		for(MdseMarque marque : owner == null ? new ArrayList<MdseMarque>() : m_Store.all(MdseMarque.class))
		{
			if(!marque.header.iMdse.equals(request.iMdse))
				continue;
			MgmtMarqueReport report = new MgmtMarqueReport();
			report.merchandise = merchandise;
			report.marque = marque;
			report.iInventory = BigInteger.ZERO;
			for(MdseInventory inventory : m_Store.all(MdseInventory.class))
				if(inventory.header.iUser.equals(owner.iUser) && inventory.header.iMdse.equals(request.iMdse)
						&& inventory.header.iMarque.equals(marque.header.iMarque))
					report.iInventory = report.iInventory.add(inventory.iQuantity);
			report.iInvDeliver = BigInteger.ZERO;
			for(MdseCatalogue item : m_Store.all(MdseCatalogue.class))
			{
				MdseDocument doc = m_Store.held(MdseDocument.class, item.header.iDoc);
				if(doc != null && doc.iVender.equals(owner.iUser) && doc.iStatus.value == MdseDocumentStatus.IDEFRAYED
						&& item.header.iMdse.equals(request.iMdse) && item.header.iMarque.equals(marque.header.iMarque))
					report.iInvDeliver = report.iInvDeliver.add(item.iQuantity);
			}
			report.iInvFlowReceipt = BigInteger.ZERO;
			for(ExpressChildCatalogue item : m_Store.all(ExpressChildCatalogue.class))
			{
				ExpressChild parcel = m_Store.held(ExpressChild.class, item.header.iChild);
				ExpressBundle to = parcel == null ? null : m_Store.held(ExpressBundle.class, parcel.iBundle);
				if(to != null && owner.iUser.equals(to.iReceiver) && parcel.piDTime != null && parcel.piRTime == null
						&& item.header.iMdse.equals(request.iMdse) && item.header.iMarque.equals(marque.header.iMarque))
					report.iInvFlowReceipt = report.iInvFlowReceipt.add(item.iQuantity);
			}
			lst.add(report);
		}
		Vector<Object> list = (Vector<Object>) row.reply.newInstance();
		list.addAll(IMCPRecordStore.page(lst, request));
		return (ASN1Type) list;
	}

	// password: the held employee gets the texts the request carries; an empty one leaves its
	// text as it is (the reset screen sends only the password)
	private ASN1Type password(Employee request) throws Exception
	{
		Employee held = (Employee) m_Store.find(request.header, Employee.class);
		if(held == null)
			return IMCPRecordStore.failure("no such employee");
		for(Field f : IMCPRecordStore.fields(Employee.class))
			if(f.getType() == byte[].class && f.get(request) != null && ((byte[]) f.get(request)).length > 0)
				f.set(held, f.get(request));
		return IMCPRecordStore.success(held.header);
	}

	// ticket: a coupon ticket of an enabled rule; a gift (a rule without a price) is available
	// at once, a priced one waits for its payment
	private ASN1Type ticket(CouponTicketCreation request) throws Exception
	{
		CouponRule rule = m_Store.held(CouponRule.class, request.iRule);
		if(rule == null || rule.iEnable == null || rule.iEnable.intValue() != 1)
			return IMCPRecordStore.failure("no such coupon rule");
		CouponTicket ticket = (CouponTicket) m_Store.create(request, null);
		ticket.iStatus.value = rule.piMoney == null || IMCPRecordStore.isZero(rule.piMoney) ? CouponTicketStatus.IAVAILABLE
				: CouponTicketStatus.IINITIALIZE;
		CouponTicketCreateResult result = new CouponTicketCreateResult();
		result.iTicket = ticket.header.iTicket;
		return IMCPRecordStore.success(result);
	}

	// expire: a ticket not yet used whose rule has ended is expired; returns the tickets
	private List<CouponTicket> expire(List<CouponTicket> lst) throws Exception
	{
		long now = IMCPRecordStore.toLong(IMCPRecordStore.now());
		for(CouponTicket ticket : lst)
		{
			CouponRule rule = m_Store.held(CouponRule.class, ticket.iRule);
			if(ticket.iStatus.value >= CouponTicketStatus.IINITIALIZE && ticket.iStatus.value <= CouponTicketStatus.IPREPAYED
					&& rule != null && !IMCPRecordStore.isZero(rule.iETime) && IMCPRecordStore.toLong(rule.iETime) < now)
				ticket.iStatus.value = CouponTicketStatus.IEXPIRED;
		}
		return lst;
	}

	// reports: for each user, rule and ticket status, the number of such tickets
	private static List<CouponReport> reports(List<CouponTicket> lst) throws Exception
	{
		Map<String, CouponReport> map = new LinkedHashMap<String, CouponReport>();
		for(CouponTicket ticket : lst)
		{
			String key = ticket.iUser + "/" + IMCPRecordStore.toLong(ticket.iRule) + "/" + ticket.iStatus.value;
			CouponReport report = map.get(key);
			if(report == null)
			{
				report = new CouponReport();
				report.header.iUser = ticket.iUser;
				report.header.iRule = ticket.iRule;
				report.header.iStatus = new CouponTicketStatus(ticket.iStatus);
				report.iQuantity = BigInteger.ZERO;
				map.put(key, report);
			}
			report.iQuantity = report.iQuantity.add(BigInteger.ONE);
		}
		return new ArrayList<CouponReport>(map.values());
	}

	// balance: each quantity is added to (or with isSet false, set on) its cart row; every
	// merchandise must be held and every quantity above zero (a set may be zero)
	private ASN1Type balance(TrolleyCatQuantityList request, boolean isAdd) throws Exception
	{
		List<Merchandise> lst = new ArrayList<Merchandise>();
		for(Object o : request.lstMerchandise)
		{
			MdseQuantity quantity = (MdseQuantity) o;
			lst.add(m_Store.held(Merchandise.class, quantity.iMdse));
			if(lst.get(lst.size() - 1) == null)
				return IMCPRecordStore.failure("no such merchandise");
			if(quantity.iQuantity.signum() < (isAdd ? 1 : 0))
				return IMCPRecordStore.failure("cart quantity illegal");
		}
		for(int i = 0; i < lst.size(); i++)
		{
			MdseQuantity quantity = (MdseQuantity) request.lstMerchandise.get(i);
			TrolleyCatalogue row = new TrolleyCatalogue();
			row.header.iVender = request.iVender;
			row.header.iVendee = request.iVendee;
			row.header.iType = new MdseDocumentType(request.iType);
			row.header.iMdse = quantity.iMdse;
			row.header.iMarque = quantity.iMarque;
			row.header.iRefMarque = BigInteger.ZERO;
			put(m_Store, row, lst.get(i), quantity.iQuantity, isAdd);
		}
		return IMCPRecordStore.success(null);
	}

	// put: the quantity is added to (or with isAdd false, set on) the held cart row of the row's
	// header; 0 takes the row away; a new row carries the merchandise's brand and price
	static void put(IMCPRecordStore store, TrolleyCatalogue row, Merchandise mdse, BigInteger iAdded, boolean isAdd) throws Exception
	{
		TrolleyCatalogue held = (TrolleyCatalogue) store.find(row.header, TrolleyCatalogue.class);
		BigInteger iQuantity = isAdd && held != null ? held.iQuantity.add(iAdded) : iAdded;
		if(held != null && iQuantity.signum() == 0)
			store.drop(held);
		else if(held != null)
			held.iQuantity = iQuantity;
		else if(iQuantity.signum() > 0)
		{
			row.iBrand = mdse.iBrand;
			row.iQuantity = iQuantity;
			row.iMoney = IMCPRecordStore.xint64(IMCPRecordStore.toLong(mdse.iRCost));
			row.iCTime = IMCPRecordStore.now();
			store.hold(row);
		}
	}
}
