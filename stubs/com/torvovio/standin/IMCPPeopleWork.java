// Stand-in for the IMCP server that can't be had: the server's work on teams, forum notices and topics, inventory, limit and performance initialisation and logs, deputize levels.
package com.torvovio.standin;

import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.brand.MdseDeputize;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.forum.ForumTopic;
import com.eltezo.asn.forum.ForumTopicCreation;
import com.eltezo.asn.initialize.DepositCatalogue;
import com.eltezo.asn.initialize.DeputizeDocument;
import com.eltezo.asn.initialize.DeputizeDocumentModifier;
import com.eltezo.asn.initialize.InitializeDocument;
import com.eltezo.asn.initialize.InitializeDocumentCreation;
import com.eltezo.asn.initialize.InitializeDocumentHdr;
import com.eltezo.asn.initialize.InitializeDocumentStatus;
import com.eltezo.asn.inventory.MdseDeposit;
import com.eltezo.asn.inventory.MdseDepositLog;
import com.eltezo.asn.inventory.MdseDepositLogCatalogue;
import com.eltezo.asn.inventory.MdseInventory;
import com.eltezo.asn.inventory.MdseInventoryLog;
import com.eltezo.asn.inventory.MdseInventoryLogCatalogue;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.report.DeputizeMarqueInventoryReport;
import com.eltezo.asn.report.DeputizeMarqueInventoryReportCondition;
import com.eltezo.asn.report.DeputizeMarqueInventoryReportList;
import com.eltezo.asn.report.DeputizeMdseInventoryReport;
import com.eltezo.asn.report.DeputizeMdseInventoryReportCondition;
import com.eltezo.asn.report.DeputizeMdseInventoryReportList;
import com.eltezo.asn.user.User;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.datasource.IMCPCommandCode;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The server's work on teams, forum notices and topics, inventory, limit and performance
 * initialisation and logs, deputize levels. A topic's creation names its board in iTopic (0 the
 * team notices, a brand id that brand's topics), which the topic keeps as iBrand. Where the app
 * names no order, topics come newest first and levels from the highest ceiling down. An initialise
 * document goes 1 (new) -> 2 (submitted) -> 3 (closed), back to 1 when rejected; closing a limit
 * document sets the vendee's limits and logs the change, closing a performance document sets his
 * deputize quantity. Setting an inventory logs the change.
 */
class IMCPPeopleWork extends IMCPWork
{
	IMCPPeopleWork(IMCPRecordStore store)
	{
		super(store);
	}

	@Override
	ASN1Type answer(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		switch(row.iCommand)
		{
		case IMCPCommandCode.REQUEST_CREATE_FORUM_TOPIC:
			return topic((ForumTopicCreation) request);
		// where the app names no order: topics newest first (column 1; the team screen shows the
		// newest notice first), deputize levels from the highest ceiling down (column 3; the
		// screens take the first level whose ceiling the quantity reaches)
		case IMCPCommandCode.REQUEST_LIST___FORUM_TOPIC_EXT:
			return m_Store.query(row, request, 1, 2);
		case IMCPCommandCode.REQUEST_LIST___DEPUTIZE_LEVEL:
			return m_Store.query(row, request, 3, 2);
		case IMCPCommandCode.REQUEST_LIST_DEPUTIZE_MDSE_INVENTORY_REPORT:
			return inventories((DeputizeMdseInventoryReportCondition) request);
		case IMCPCommandCode.REQUEST_LIST_DEPUTIZE_MARQUE_INVENTORY_REPORT:
			return inventories((DeputizeMarqueInventoryReportCondition) request);
		case IMCPCommandCode.REQUEST_CREATE_DPT_DOC:
			return open((InitializeDocumentCreation) request, InitializeDocument.class);
		case IMCPCommandCode.REQUEST_CREATE_DEPUTIZE_DOC:
			return open((InitializeDocumentCreation) request, DeputizeDocument.class);
		case IMCPCommandCode.REQUEST_SUBMIT_DPT_DOC:
			return move((InitializeDocumentHdr) request, InitializeDocument.class, 1, 2);
		case IMCPCommandCode.REQUEST_REJECT_DPT_DOC:
			return move((InitializeDocumentHdr) request, InitializeDocument.class, 2, 1);
		case IMCPCommandCode.REQUEST_CLOSE__DPT_DOC:
			return move((InitializeDocumentHdr) request, InitializeDocument.class, 2, 3);
		case IMCPCommandCode.REQUEST_SUBMIT_DEPUTIZE_DOC:
			return move((InitializeDocumentHdr) request, DeputizeDocument.class, 1, 2);
		case IMCPCommandCode.REQUEST_REJECT_DEPUTIZE_DOC:
			return move((InitializeDocumentHdr) request, DeputizeDocument.class, 2, 1);
		case IMCPCommandCode.REQUEST_CLOSE__DEPUTIZE_DOC:
			return move((InitializeDocumentHdr) request, DeputizeDocument.class, 2, 3);
		case IMCPCommandCode.REQUEST_MODIFY_DPT_CAT:
			return edit(row, request, ((DepositCatalogue) request).header.iDoc, InitializeDocument.class);
		case IMCPCommandCode.REQUEST_MODIFY_DEPUTIZE_DOC:
			return edit(row, request, ((DeputizeDocumentModifier) request).header.iDoc, DeputizeDocument.class);
		case IMCPCommandCode.REQUEST_INIT___INV:
			return inventory((MdseInventory) request);
		default:
			return null;
		}
	}

	// topic: a topic of the user on the board the creation names
	private ASN1Type topic(ForumTopicCreation request) throws Exception
	{
		if(request.iUser == null || m_Store.held(User.class, request.iUser) == null)
			return IMCPRecordStore.failure("用户不存在");
		ForumTopic topic = new ForumTopic();
		topic.header.iTopic = BigInteger.ZERO;
		topic.iBrand = request.iTopic;
		topic.iUser = request.iUser;
		topic.iContent = request.iContent;
		m_Store.fill(topic, 0);
		m_Store.add(topic);
		return IMCPRecordStore.success(topic.header);
	}

	// inventories: a row for each merchandise of the brands the vendee deputizes or owns, with his
	// inventory of it (all marques) and his limit
	private ASN1Type inventories(DeputizeMdseInventoryReportCondition request) throws Exception
	{
		List<BigInteger> brands = new ArrayList<BigInteger>();
		for(MdseDeputize deputize : m_Store.all(MdseDeputize.class))
			if(deputize.header.iVendee.equals(request.piVendee))
				brands.add(deputize.header.iBrand);
		for(MdseBrand brand : m_Store.all(MdseBrand.class))
			if(brand.iUser != null && brand.iUser.equals(request.piVendee))
				brands.add(brand.header.iBrand);
		List<Merchandise> mdses = m_Store.all(Merchandise.class);
		Collections.sort(mdses, new Comparator<Merchandise>() {
			public int compare(Merchandise a, Merchandise b)
			{
				return a.header.iMdse.compareTo(b.header.iMdse);
			}
		});
		List<DeputizeMdseInventoryReport> lst = new ArrayList<DeputizeMdseInventoryReport>();
		for(Merchandise mdse : mdses)
		{
			if(!brands.contains(mdse.iBrand) || request.piMdse != null && !request.piMdse.equals(mdse.header.iMdse))
				continue;
			DeputizeMdseInventoryReport report = new DeputizeMdseInventoryReport();
			report.merchandise = mdse;
			report.iVendee = request.piVendee;
			report.iInventory = BigInteger.ZERO;
			for(MdseInventory inventory : m_Store.all(MdseInventory.class))
				if(inventory.header.iUser.equals(request.piVendee) && inventory.header.iMdse.equals(mdse.header.iMdse))
					report.iInventory = report.iInventory.add(inventory.iQuantity);
			report.iDeposit = limit(request.piVendee, mdse.header.iMdse);
			lst.add((DeputizeMdseInventoryReport) m_Store.fill(report, 0));
		}
		DeputizeMdseInventoryReportList list = new DeputizeMdseInventoryReportList();
		list.addAll(IMCPRecordStore.page(lst, request));
		return list;
	}

	// inventories: a row for each marque of the merchandise, with the vendee's inventory of it
	private ASN1Type inventories(DeputizeMarqueInventoryReportCondition request) throws Exception
	{
		List<DeputizeMarqueInventoryReport> lst = new ArrayList<DeputizeMarqueInventoryReport>();
		for(MdseMarque marque : m_Store.all(MdseMarque.class))
		{
			if(!marque.header.iMdse.equals(request.iMdse))
				continue;
			DeputizeMarqueInventoryReport report = new DeputizeMarqueInventoryReport();
			report.iVendee = request.iVendee;
			report.iMdse = request.iMdse;
			report.marque = marque;
			MdseInventory inventory = held(request.iVendee, request.iMdse, marque.header.iMarque);
			report.iInventory = inventory == null ? BigInteger.ZERO : inventory.iQuantity;
			lst.add((DeputizeMarqueInventoryReport) m_Store.fill(report, 0));
		}
		DeputizeMarqueInventoryReportList list = new DeputizeMarqueInventoryReportList();
		list.addAll(IMCPRecordStore.page(lst, request));
		return list;
	}

	// open: a new initialise document of the user in the brand, his vender the one he deputizes
	// for there; a limit document gets a row for each merchandise of the brand with his limit, a
	// performance document his deputize quantity
	private ASN1Type open(InitializeDocumentCreation request, Class<? extends ASN1Type> type) throws Exception
	{
		MdseDeputize deputize = null;
		for(MdseDeputize held : m_Store.all(MdseDeputize.class))
			if(held.header.iVendee.equals(request.iUser) && held.header.iBrand.equals(request.iBrand))
				deputize = held;
		if(deputize == null)
			return IMCPRecordStore.failure("该用户不是此品牌的代理");
		for(ASN1Type held : m_Store.all(type))
		{
			int iStatus = ((InitializeDocumentStatus) IMCPRecordStore.get(held, "iStatus")).value;
			if(IMCPRecordStore.get(held, "iVendee").equals(request.iUser) && IMCPRecordStore.get(held, "iBrand").equals(request.iBrand) 
					&& (iStatus == 1 || iStatus == 2))
				return IMCPRecordStore.failure("该用户还有未审核的初始化单");
		}
		ASN1Type document = type.newInstance();
		IMCPRecordStore.field(type, "iBrand").set(document, request.iBrand);
		IMCPRecordStore.field(type, "iVendee").set(document, request.iUser);
		IMCPRecordStore.field(type, "iVender").set(document, deputize.header.iVender);
		IMCPRecordStore.field(type, "iStatus").set(document, new InitializeDocumentStatus(1));
		if(document instanceof DeputizeDocument)
			((DeputizeDocument) document).iQuantity = deputize.iQuantity;
		m_Store.fill(document, 0);
		m_Store.add(document);
		InitializeDocumentHdr header = (InitializeDocumentHdr) IMCPRecordStore.header(document);
		for(Merchandise mdse : document instanceof InitializeDocument ? m_Store.all(Merchandise.class) : new ArrayList<Merchandise>())
		{
			if(!request.iBrand.equals(mdse.iBrand))
				continue;
			DepositCatalogue catalogue = new DepositCatalogue();
			catalogue.header.iDoc = header.iDoc;
			catalogue.header.iMdse = mdse.header.iMdse;
			catalogue.iQuantity = limit(request.iUser, mdse.header.iMdse);
			m_Store.hold(catalogue);
		}
		return IMCPRecordStore.success(header);
	}

	// move: the document goes from one status to the next; closing it takes effect
	private ASN1Type move(InitializeDocumentHdr request, Class<? extends ASN1Type> type, int iFrom, int iTo) throws Exception
	{
		ASN1Type document = m_Store.find(request, type);
		if(document == null)
			return IMCPRecordStore.failure("单据不存在");
		InitializeDocumentStatus status = (InitializeDocumentStatus) IMCPRecordStore.get(document, "iStatus");
		if(status.value != iFrom)
			return IMCPRecordStore.failure("单据当前状态不能进行此操作");
		status.value = iTo;
		if(iTo == 3)
		{
			IMCPRecordStore.field(type, "piETime").set(document, IMCPRecordStore.now());
			if(document instanceof InitializeDocument)
				close((InitializeDocument) document);
			else
				close((DeputizeDocument) document);
		}
		return IMCPRecordStore.success(request);
	}

	// close a limit document: the vendee's limits become the document's, and the change is logged
	private void close(InitializeDocument document) throws Exception
	{
		MdseDepositLog log = new MdseDepositLog();
		log.header.iLog = IMCPRecordStore.xint64(0);
		log.iUser = document.iVendee;
		log.iQuantity = BigInteger.ZERO;
		log.iDeposit = BigInteger.ZERO;
		m_Store.fill(log, 0);
		List<MdseDepositLogCatalogue> lst = new ArrayList<MdseDepositLogCatalogue>();
		for(DepositCatalogue catalogue : m_Store.all(DepositCatalogue.class))
		{
			if(!IMCPRecordStore.value(catalogue.header.iDoc).equals(IMCPRecordStore.value(document.header.iDoc)))
				continue;
			BigInteger iChange = catalogue.iQuantity.subtract(limit(document.iVendee, catalogue.header.iMdse));
			log.iQuantity = log.iQuantity.add(iChange);
			log.iDeposit = log.iDeposit.add(catalogue.iQuantity);
			MdseDeposit deposit = new MdseDeposit();
			deposit.header.iUser = document.iVendee;
			deposit.header.iMdse = catalogue.header.iMdse;
			MdseDeposit held = (MdseDeposit) m_Store.find(deposit.header, MdseDeposit.class);
			if(held == null)
				m_Store.hold(held = deposit);
			held.iQuantity = catalogue.iQuantity;
			if(iChange.signum() == 0)
				continue;
			MdseDepositLogCatalogue entry = new MdseDepositLogCatalogue();
			entry.header.iMdse = catalogue.header.iMdse;
			entry.iQuantity = iChange;
			entry.iDeposit = catalogue.iQuantity;
			lst.add(entry);
		}
		if(lst.isEmpty())
			return;
		m_Store.add(log);
		for(MdseDepositLogCatalogue entry : lst)
		{
			entry.header.iLog = log.header.iLog;
			m_Store.hold(entry);
		}
	}

	// close a performance document: the vendee's deputize quantity becomes the document's
	private void close(DeputizeDocument document) throws Exception
	{
		for(MdseDeputize deputize : m_Store.all(MdseDeputize.class))
			if(deputize.header.iVendee.equals(document.iVendee) && deputize.header.iVender.equals(document.iVender) 
					&& deputize.header.iBrand.equals(document.iBrand))
				deputize.iQuantity = document.iQuantity;
	}

	// edit: a document's row or quantity changes only while the document is new
	private ASN1Type edit(IMCPRecordStore.Row row, ASN1Type request, XInt64 iDoc, Class<? extends ASN1Type> type) throws Exception
	{
		ASN1Type document = m_Store.held(type, iDoc);
		if(document == null || ((InitializeDocumentStatus) IMCPRecordStore.get(document, "iStatus")).value != 1)
			return IMCPRecordStore.failure("单据已提交,不能修改");
		return m_Store.apply(row, request);
	}

	// inventory: the user's inventory of the marque is set, and the change is logged
	private ASN1Type inventory(MdseInventory request) throws Exception
	{
		MdseInventory held = held(request.header.iUser, request.header.iMdse, request.header.iMarque);
		BigInteger iOld = held == null ? BigInteger.ZERO : held.iQuantity;
		if(held == null)
			m_Store.hold(held = request);
		held.iQuantity = request.iQuantity;
		MdseInventoryLog log = new MdseInventoryLog();
		log.header.iLog = IMCPRecordStore.xint64(0);
		log.iUser = request.header.iUser;
		log.iQuantity = request.iQuantity.subtract(iOld);
		log.iInventory = request.iQuantity;
		m_Store.fill(log, 0);
		m_Store.add(log);
		MdseInventoryLogCatalogue entry = new MdseInventoryLogCatalogue();
		entry.header.iLog = log.header.iLog;
		entry.header.iMdse = request.header.iMdse;
		entry.header.iMarque = request.header.iMarque;
		entry.iQuantity = log.iQuantity;
		entry.iInventory = log.iInventory;
		m_Store.hold(entry);
		return IMCPRecordStore.success(request.header);
	}

	// held: the user's inventory of a marque, or null
	private MdseInventory held(BigInteger iUser, BigInteger iMdse, BigInteger iMarque) throws Exception
	{
		for(MdseInventory inventory : m_Store.all(MdseInventory.class))
			if(inventory.header.iUser.equals(iUser) && inventory.header.iMdse.equals(iMdse) && inventory.header.iMarque.equals(iMarque))
				return inventory;
		return null;
	}

	// limit: the user's current limit of a merchandise, 0 before one was set
	private BigInteger limit(BigInteger iUser, BigInteger iMdse) throws Exception
	{
		for(MdseDeposit deposit : m_Store.all(MdseDeposit.class))
			if(deposit.header.iUser.equals(iUser) && deposit.header.iMdse.equals(iMdse))
				return deposit.iQuantity;
		return BigInteger.ZERO;
	}
}
