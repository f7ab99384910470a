// Stand-in for the IMCP server that can't be had: the server's work on lotteries, levels, tickets and draws, trade and fashion activities, activity tickets, month bonus, shares.
package com.torvovio.standin;

import com.eltezo.asn.activity.ActivityLotteryTicket;
import com.eltezo.asn.activity.ActivityTicket;
import com.eltezo.asn.activity.ActivityTicketHdr;
import com.eltezo.asn.activity.TradeActivity;
import com.eltezo.asn.activity.TradeActivityCondition;
import com.eltezo.asn.activity.TradeActivityExt;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32Value;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.lottery.LotteryDeliveration;
import com.eltezo.asn.lottery.LotteryHdr;
import com.eltezo.asn.lottery.LotteryLevel;
import com.eltezo.asn.lottery.LotteryLevelExt;
import com.eltezo.asn.lottery.LotteryLevelHdr;
import com.eltezo.asn.lottery.LotteryTicket;
import com.eltezo.asn.lottery.LotteryTicketExt;
import com.eltezo.asn.lottery.LotteryTicketHdr;
import com.eltezo.asn.lottery.LotteryWeight;
import com.eltezo.asn.store.StoreMember;
import com.eltezo.asn.store.VirtualStore;
import com.eltezo.asn.store.VirtualStoreHdr;
import com.eltezo.asn.trade.MdseDocument;
import com.eltezo.asn.trade.MdseTradeSetting;
import com.ibm.asn1.ASN1Type;
import com.torvovio.kernel.helper.SKBERHelper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

/**
 * Lottery levels keep the number their creator gives them; 4313 weighs a level; a draw (4323 on a
 * lottery ticket, 4714 on an activity ticket) picks one of the lottery's levels that has weight
 * and quantity left, at random by weight (none: level 0), and spends the ticket; 4325 delivers a
 * drawn ticket. Activity tickets are made by the server: one for each enabled, active trade
 * activity of the brand when an order becomes paid, and one in the share lottery's activity
 * (trade setting 29) for a store's keeper when a member joins the store.
 */
class IMCPLotteryWork extends IMCPWork
{
	// m random
	private final Random m_Random = new Random();

	// m paid, the orders whose activity tickets were made
	private final Set<Object> m_Paid = new HashSet<Object>();

	IMCPLotteryWork(IMCPRecordStore store)
	{
		super(store);
	}

	@Override
	ASN1Type answer(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		if(row.iCommand == 3371)
			settle((MdseTradeSetting) request);
		if(row.iCommand == 4311)
			return level((LotteryLevel) request);
		if(row.iCommand == 4313)
			return weigh((LotteryWeight) request);
		if(row.iCommand == 4315)
			return levels(row, request);
		if(row.iCommand == 4321)
			((LotteryTicket) request).header.iTicket = BigInteger.ZERO;
		if(row.iCommand == 4323)
			return draw((LotteryTicketHdr) request);
		if(row.iCommand == 4325)
			return deliver((LotteryDeliveration) request);
		if(row.iCommand == 4326 || row.iCommand == 4327)
			return tickets(row, request);
		if(row.iCommand == 4705)
			return activities(row, (TradeActivityCondition) request);
		if(row.iCommand == 4714)
			return draw((ActivityTicketHdr) request);
		if(row.iCommand == 4715)
			return drawn(row, request);
		return null;
	}

	@Override
	void after(IMCPRecordStore.Row row, ASN1Type request, ASN1Type reply) throws Exception
	{
		if(row.iCommand == 4491 && ((XResultInfo) reply).iCode.signum() == 0)
			share((StoreMember) request);
		for(MdseDocument doc : m_Store.all(MdseDocument.class))
			if(isPaid(doc) && m_Paid.add(IMCPRecordStore.value(doc.header.iDoc)))
				trade(doc);
	}

	// level: a level keeps its creator's number (level 0 is the one of no prize)
	private ASN1Type level(LotteryLevel request) throws Exception
	{
		if(m_Store.find(request.header, LotteryLevel.class) != null)
			return failure(0x2674, "lottery level exists");
		m_Store.fill(request, 0);
		m_Store.hold(request);
		return IMCPRecordStore.success(request.header);
	}

	// weigh: the level's weight and quantity; what is left grows or shrinks with the quantity
	private ASN1Type weigh(LotteryWeight request) throws Exception
	{
		LotteryLevel level = (LotteryLevel) m_Store.find(request.header, LotteryLevel.class);
		if(level == null)
			return failure(0x2675, "lottery level lost");
		level.iRQuantity = level.iRQuantity.add(request.iQuantity.subtract(level.iQuantity)).max(BigInteger.ZERO);
		level.iQuantity = request.iQuantity;
		level.iWeight = request.iWeight;
		return IMCPRecordStore.success(request.header);
	}

	// levels: a lottery's levels by their number
	@SuppressWarnings("unchecked")
	private ASN1Type levels(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		Vector<Object> list = (Vector<Object>) m_Store.query(row, request);
		Collections.sort(list, new Comparator<Object>() {
			public int compare(Object a, Object b)
			{
				return ((LotteryLevelExt) a).level.header.iLevel.compareTo(((LotteryLevelExt) b).level.header.iLevel);
			}
		});
		return (ASN1Type) list;
	}

	// activities: trade activities, newest first where the condition orders them by time (its
	// column 10); an activity without an algorithm has none joined
	@SuppressWarnings("unchecked")
	private ASN1Type activities(IMCPRecordStore.Row row, TradeActivityCondition request) throws Exception
	{
		XDBRowLimit limit = request.pLimit;
		request.pLimit = null;
		Vector<Object> list = (Vector<Object>) m_Store.query(row, request);
		request.pLimit = limit;
		for(Object item : list)
			if(((TradeActivityExt) item).activity.piAlgorithm == null)
				((TradeActivityExt) item).pAlgorithm = null;
		XDBOrder order = request.plstOrder == null || request.plstOrder.isEmpty() ? null : (XDBOrder) request.plstOrder.get(0);
		if(order != null && order.iColumn.intValue() == 10)
		{
			Collections.sort(list, new Comparator<Object>() {
				public int compare(Object a, Object b)
				{
					TradeActivity x = ((TradeActivityExt) a).activity;
					TradeActivity y = ((TradeActivityExt) b).activity;
					try {
						long iX = IMCPRecordStore.toLong(x.iCTime);
						long iY = IMCPRecordStore.toLong(y.iCTime);
						return iX != iY ? Long.compare(iY, iX) 
								: Long.compare(IMCPRecordStore.toLong(y.header.iActivity), IMCPRecordStore.toLong(x.header.iActivity));
					} catch (Exception ex) {
						throw new IllegalStateException(ex);
					}
				}
			});
		}
		Vector<Object> page = (Vector<Object>) row.reply.newInstance();
		page.addAll(IMCPRecordStore.page(list, request));
		return (ASN1Type) page;
	}

	// tickets: a ticket's level and employee are joined only where it names them
	@SuppressWarnings("unchecked")
	private ASN1Type tickets(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		ASN1Type reply = m_Store.query(row, request);
		for(Object item : (Vector<Object>) reply)
		{
			if(item instanceof LotteryTicketExt)
			{
				LotteryTicketExt ext = (LotteryTicketExt) item;
				if(ext.ticket.piLevel == null)
					ext.pLevel = null;
				if(ext.ticket.piEmployee == null)
					ext.pEmployee = null;
			}
		}
		return reply;
	}

	// draw a lottery ticket: it must be held and not drawn yet
	private ASN1Type draw(LotteryTicketHdr request) throws Exception
	{
		LotteryTicket ticket = (LotteryTicket) m_Store.find(request, LotteryTicket.class);
		if(ticket == null)
			return failure(0x2677, "lottery ticket lost");
		if(ticket.piTime != null)
			return failure(0x267B, "lottery ticket drawn");
		LotteryHdr lottery = new LotteryHdr();
		lottery.iBrand = request.iBrand;
		lottery.iLottery = request.iLottery;
		ticket.piLevel = pick(lottery);
		ticket.piTime = IMCPRecordStore.now();
		LotteryLevelHdr level = new LotteryLevelHdr();
		level.iBrand = request.iBrand;
		level.iLottery = request.iLottery;
		level.iLevel = ticket.piLevel;
		return IMCPRecordStore.success(level);
	}

	// pick: one of the lottery's levels with weight and quantity left, at random by weight, its
	// quantity left one less; none: level 0
	private BigInteger pick(LotteryHdr lottery) throws Exception
	{
		List<LotteryLevel> lst = new ArrayList<LotteryLevel>();
		long iTotal = 0;
		for(LotteryLevel level : m_Store.all(LotteryLevel.class))
		{
			if(level.header.iBrand.equals(lottery.iBrand) && level.header.iLottery.equals(lottery.iLottery)
					&& level.header.iLevel.signum() > 0 && level.iWeight.signum() > 0 && level.iRQuantity.signum() > 0)
			{
				lst.add(level);
				iTotal += level.iWeight.longValue();
			}
		}
		long iPick = iTotal == 0 ? 0 : (long) (m_Random.nextDouble() * iTotal);
		for(LotteryLevel level : lst)
		{
			iPick -= level.iWeight.longValue();
			if(iPick < 0)
			{
				level.iRQuantity = level.iRQuantity.subtract(BigInteger.ONE);
				return level.header.iLevel;
			}
		}
		return BigInteger.ZERO;
	}

	// deliver: a drawn ticket, once
	private ASN1Type deliver(LotteryDeliveration request) throws Exception
	{
		LotteryTicket ticket = (LotteryTicket) m_Store.find(request.header, LotteryTicket.class);
		if(ticket == null)
			return failure(0x2677, "lottery ticket lost");
		if(ticket.piTime == null)
			return failure(0x267A, "lottery ticket not drawn");
		if(ticket.piDTime != null)
			return failure(0x2679, "lottery ticket delivered");
		ticket.piDTime = IMCPRecordStore.now();
		ticket.piEmployee = request.iEmployee;
		ticket.pstrCompany = request.strCompany;
		ticket.pstrCode = request.strCode;
		return IMCPRecordStore.success(request.header);
	}

	// draw an activity ticket: the activity's lottery (its attachment, a LotteryHdr in hex)
	// draws, and the ticket is spent into a drawn lottery ticket of the same number
	private ASN1Type draw(ActivityTicketHdr request) throws Exception
	{
		ActivityTicket ticket = (ActivityTicket) m_Store.find(request, ActivityTicket.class);
		if(ticket == null)
			return failure(0x27E0, "activity ticket lost");
		if(ticket.piTime != null)
			return failure(0x267B, "activity ticket drawn");
		LotteryHdr lottery = lottery(ticket.iActivity);
		if(lottery == null)
			return failure(0x27E1, "activity is no lottery");
		LotteryTicket drawn = new LotteryTicket();
		drawn.header.iBrand = lottery.iBrand;
		drawn.header.iLottery = lottery.iLottery;
		drawn.header.iTicket = BigInteger.valueOf(IMCPRecordStore.toLong(ticket.header.iTicket));
		drawn.iUser = ticket.iUser;
		drawn.piLevel = pick(lottery);
		ticket.piTime = IMCPRecordStore.now();
		drawn.iCTime = ticket.piTime;
		drawn.piTime = ticket.piTime;
		drawn.strReason = new byte[0];
		m_Store.hold((ASN1Type) m_Store.fill(drawn, 0));
		XInt32Value value = new XInt32Value();
		value.iValue = drawn.piLevel;
		return IMCPRecordStore.success(value);
	}

	// lottery: the LotteryHdr that a trade activity's attachment carries in hex, or null
	private LotteryHdr lottery(XInt64 iActivity) throws Exception
	{
		TradeActivity activity = null;
		for(TradeActivity held : m_Store.all(TradeActivity.class))
			if(IMCPRecordStore.value(held.header.iActivity).equals(IMCPRecordStore.value(iActivity)))
				activity = held;
		String hex = activity == null || activity.strAttach == null ? "" : new String(activity.strAttach);
		if(hex.length() == 0 || !hex.matches("([0-9A-Fa-f]{2})+"))
			return null;
		byte[] ber = new BigInteger("1" + hex, 16).toByteArray();
		try {
			return SKBERHelper.decode(new LotteryHdr(), java.util.Arrays.copyOfRange(ber, 1, ber.length));
		} catch (RuntimeException ex) {
			return null;
		}
	}

	// drawn: the spent activity tickets with the lottery ticket each draw made and its level,
	// newest draw first
	@SuppressWarnings("unchecked")
	private ASN1Type drawn(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		List<ActivityLotteryTicket> lst = new ArrayList<ActivityLotteryTicket>();
		for(ActivityTicket ticket : m_Store.all(ActivityTicket.class))
		{
			ActivityLotteryTicket item = (ActivityLotteryTicket) m_Store.convert(ticket, ActivityLotteryTicket.class);
			if(!m_Store.matches(request, ticket, item))
				continue;
			item.pLtyTicket = null;
			item.pLtyLevel = null;
			LotteryHdr lottery = lottery(ticket.iActivity);
			for(LotteryTicket held : lottery == null ? new ArrayList<LotteryTicket>() : m_Store.all(LotteryTicket.class))
			{
				if(held.header.iBrand.equals(lottery.iBrand) && held.header.iLottery.equals(lottery.iLottery) 
						&& held.header.iTicket.longValue() == IMCPRecordStore.toLong(ticket.header.iTicket))
				{
					LotteryLevelHdr hdr = new LotteryLevelHdr();
					hdr.iBrand = lottery.iBrand;
					hdr.iLottery = lottery.iLottery;
					hdr.iLevel = held.piLevel;
					item.pLtyTicket = held;
					item.pLtyLevel = held.piLevel == null ? null : (LotteryLevel) m_Store.find(hdr, LotteryLevel.class);
				}
			}
			lst.add(item);
		}
		Collections.sort(lst, new Comparator<ActivityLotteryTicket>() {
			public int compare(ActivityLotteryTicket a, ActivityLotteryTicket b)
			{
				try {
					long iA = a.ticket.piTime == null ? 0 : IMCPRecordStore.toLong(a.ticket.piTime);
					long iB = b.ticket.piTime == null ? 0 : IMCPRecordStore.toLong(b.ticket.piTime);
					return iA != iB ? Long.compare(iB, iA) : 
						Long.compare(IMCPRecordStore.toLong(b.ticket.header.iTicket), IMCPRecordStore.toLong(a.ticket.header.iTicket));
				} catch (Exception ex) {
					throw new IllegalStateException(ex);
				}
			}
		});
		Vector<Object> list = (Vector<Object>) row.reply.newInstance();
		list.addAll(IMCPRecordStore.page(lst, request));
		return (ASN1Type) list;
	}

	// share: the keeper of the store a member joins gets a ticket in the share lottery's
	// activity (trade setting 29 of brand 0), the member's id attached
	private void share(StoreMember member) throws Exception
	{
		VirtualStoreHdr hdr = new VirtualStoreHdr();
		hdr.iStore = member.header.iStore;
		VirtualStore store = (VirtualStore) m_Store.find(hdr, VirtualStore.class);
		String activity = setting(BigInteger.ZERO, 29);
		if(store == null || activity == null || !activity.matches("[0-9]+"))
			return;
		ActivityTicket ticket = ticket(IMCPRecordStore.xint64(Long.parseLong(activity)), store.iKeeper, null);
		ticket.pstrAttach = member.header.iMember.toString().getBytes();
	}

	// trade: a paid order gets a ticket in each enabled, active trade activity of its brand
	private void trade(MdseDocument doc) throws Exception
	{
		for(TradeActivity activity : m_Store.all(TradeActivity.class))
			if(activity.iBrand.equals(doc.iBrand) && activity.iEnable.value == 1 && activity.iActive.value == 1)
				ticket(activity.header.iActivity, doc.iVendee, doc.header.iDoc);
	}

	// ticket: a new activity ticket of the user
	private ActivityTicket ticket(XInt64 iActivity, BigInteger iUser, XInt64 iDoc) throws Exception
	{
		ActivityTicket ticket = new ActivityTicket();
		ticket.header = new ActivityTicketHdr();
		ticket.iActivity = iActivity;
		ticket.iUser = iUser;
		ticket.piDoc = iDoc;
		m_Store.fill(ticket, 0);
		m_Store.add(ticket);
		return ticket;
	}

	// settle: a brand has one trade setting of a type, the one set last
	private void settle(MdseTradeSetting request) throws Exception
	{
		for(MdseTradeSetting setting : m_Store.all(MdseTradeSetting.class))
			if(setting.iBrand.equals(request.iBrand) && setting.iType.value == request.iType.value)
				m_Store.drop(setting);
	}

	// setting: the text of a brand's latest trade setting of that type, or null
	private String setting(BigInteger iBrand, int iType) throws Exception
	{
		String value = null;
		for(MdseTradeSetting setting : m_Store.all(MdseTradeSetting.class))
			if(setting.iBrand.equals(iBrand) && setting.iType.value == iType)
				value = new String(setting.strValue);
		return value;
	}

	// is paid: an order whose payment was made (defrayed, redirecting, in express or closed)
	static boolean isPaid(MdseDocument doc)
	{
		int iStatus = doc.iStatus.value;
		return iStatus >= 2 && iStatus <= 5;
	}

	// failure: XResultInfo with the server's error code and a text
	private static XResultInfo failure(int iCode, String text)
	{
		XResultInfo result = IMCPRecordStore.failure(text);
		result.iCode = BigInteger.valueOf(iCode);
		return result;
	}
}
