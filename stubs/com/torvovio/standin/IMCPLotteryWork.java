// Stand-in for the IMCP server that can't be had: the server's work on lotteries, levels, tickets and draws, trade and fashion activities, activity tickets, month bonus, shares.
package com.torvovio.standin;

import com.eltezo.asn.activity.ActivityLotteryTicket;
import com.eltezo.asn.activity.ActivityTicket;
import com.eltezo.asn.activity.ActivityTicketHdr;
import com.eltezo.asn.activity.TradeActivity;
import com.eltezo.asn.activity.TradeActivityCondition;
import com.eltezo.asn.activity.TradeActivityExt;
import com.eltezo.asn.bonus.BonusLevel;
import com.eltezo.asn.bonus.BonusMonthReport;
import com.eltezo.asn.bonus.BonusMonthReportCondition;
import com.eltezo.asn.bonus.MonthBonus;
import com.eltezo.asn.bonus.MonthBonusCondition;
import com.eltezo.asn.bonus.VirtualBonusMonthReportColumns;
import com.eltezo.asn.common.XInt32Value;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.fashion.FashionActivity;
import com.eltezo.asn.fashion.FashionActivityConditionEx;
import com.eltezo.asn.fashion.FashionDocument;
import com.eltezo.asn.fashion.FashionDocumentReport;
import com.eltezo.asn.fashion.FashionDocumentReportHdr;
import com.eltezo.asn.fashion.FashionMdse;
import com.eltezo.asn.fashion.FashionRule;
import com.eltezo.asn.fashion.GrouponRule;
import com.eltezo.asn.lottery.LotteryDeliveration;
import com.eltezo.asn.lottery.LotteryHdr;
import com.eltezo.asn.lottery.LotteryLevel;
import com.eltezo.asn.lottery.LotteryLevelHdr;
import com.eltezo.asn.lottery.LotteryTicket;
import com.eltezo.asn.lottery.LotteryTicketExt;
import com.eltezo.asn.lottery.LotteryTicketHdr;
import com.eltezo.asn.lottery.LotteryWeight;
import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.store.FavouriteShare;
import com.eltezo.asn.store.FavouriteShareHdr;
import com.eltezo.asn.store.StoreMember;
import com.eltezo.asn.store.StoreWare;
import com.eltezo.asn.store.StoreWareCondition;
import com.eltezo.asn.store.VirtualStore;
import com.eltezo.asn.trade.MdseCatalogue;
import com.eltezo.asn.trade.FshnDocumentCreation;
import com.eltezo.asn.trade.MdseDocument;
import com.eltezo.asn.trade.MdseDocumentCreation;
import com.eltezo.asn.trade.MdseQuantity;
import com.eltezo.asn.trade.MdseTradeSetting;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.common.IMCPErrorCode;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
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
		if(row.iCommand == IMCPCommandCode.REQUEST_REPL_MDSE_TRADE_SETTING)
			settle((MdseTradeSetting) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_CREATE_FSHN_DOC)
			return fashion((FshnDocumentCreation) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_CREATE_LOTTERY_LEVEL)
			return level((LotteryLevel) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_WEIGHT_LOTTERY_LEVEL)
			return weigh((LotteryWeight) request);
		// 4315, 4553, 4867: the app names no order, and its screens read these lists so: lottery
		// levels by number (a lost draw shows the first, level 0), bonus levels by limit (the
		// share screens take the first as the lowest), groupon rules by limit (the bill shows the
		// last as the top rebate)
		if(row.iCommand == IMCPCommandCode.REQUEST_LIST___LOTTERY_LEVEL_EXT)
			return m_Store.query(row, request, 3, 1);
		if(row.iCommand == IMCPCommandCode.REQUEST_CREATE_LOTTERY_TICKET)
			((LotteryTicket) request).header.iTicket = BigInteger.ZERO;
		if(row.iCommand == IMCPCommandCode.REQUEST_DRAW___LOTTERY_TICKET)
			return draw((LotteryTicketHdr) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_DELIVER_LOTTERY_TICKET)
			return deliver((LotteryDeliveration) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_LIST___LOTTERY_TICKET || row.iCommand == IMCPCommandCode.REQUEST_LIST___LOTTERY_TICKET_EXT)
			return tickets(row, request);
		if(row.iCommand == IMCPCommandCode.REQUEST_LIST___TRD_ACTIVITY_EXT)
			return activities(row, (TradeActivityCondition) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_CREATE_FVRT_SHARE)
			return share((FavouriteShare) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_LIST___BONUS_LVL || row.iCommand == IMCPCommandCode.REQUEST_LIST___GRPN_RULE)
			return m_Store.query(row, request, 2, 1);
		if(row.iCommand == IMCPCommandCode.REQUEST_LIST___FVRT_SHARE_ANST_EXT || row.iCommand == IMCPCommandCode.REQUEST_LIST___FVRT_SHARE_DSNT_EXT)
			return shares(row, (FavouriteShareHdr) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_LIST___STORE_WARE_EXT)
			return wares(row, (StoreWareCondition) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_REPL___BONUS_LVL)
			return level((BonusLevel) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_LIST___VENDEE_BONUS || row.iCommand == IMCPCommandCode.REQUEST_LIST___VENDEE_BONUS_EXT || row.iCommand == IMCPCommandCode.REQUEST_LIST___VENDEE_VRTL_BONUS_EXT)
			return monthBonus(row, (MonthBonusCondition) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_REPORT_BONUS_MONTH_VRTL || row.iCommand == IMCPCommandCode.REQUEST_REPORT_BONUS_MONTH_VRTL_EXT)
			return reports(row, (BonusMonthReportCondition) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_DRAW___ACT_TICKET_LTY)
			return draw((ActivityTicketHdr) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_CREATE_FSHN_MDSE)
			return rule(request, ((FashionMdse) request).header, FashionMdse.class);
		if(row.iCommand == IMCPCommandCode.REQUEST_CREATE_FSHN_RULE)
			return rule(request, ((FashionRule) request).header, FashionRule.class);
		if(row.iCommand == IMCPCommandCode.REQUEST_REPL___GRPN_RULE)
			return rule(request, ((GrouponRule) request).header, GrouponRule.class);
		if(row.iCommand == IMCPCommandCode.REQUEST_LIST___GRPN_ACT)
			return groupons(row, (FashionActivityConditionEx) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_REPORT_FSHN_DOC)
			return queue(row, (FashionDocumentReportHdr) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_LIST___ACT_TICKET_LTY)
			return drawn(row, request);
		return null;
	}

	@Override
	void after(IMCPRecordStore.Row row, ASN1Type request, ASN1Type reply) throws Exception
	{
		if(row.iCommand == IMCPCommandCode.REQUEST_CREATE_STORE_MMBR && ((XResultInfo) reply).iCode.signum() == 0)
			share((StoreMember) request);
		for(MdseDocument doc : m_Store.all(MdseDocument.class))
		{
			if(isPaid(doc) && m_Paid.add(IMCPRecordStore.value(doc.header.iDoc)))
			{
				trade(doc);
				queue(doc);
			}
		}
	}

	// level: a level keeps its creator's number (level 0 is the one of no prize)
	private ASN1Type level(LotteryLevel request) throws Exception
	{
		if(m_Store.find(request.header, LotteryLevel.class) != null)
			return IMCPRecordStore.failure(IMCPErrorCode.ERR_LTY_LEVEL_EXIST, "lottery level exists");
		m_Store.fill(request, 0);
		m_Store.hold(request);
		return IMCPRecordStore.success(request.header);
	}

	// weigh: the level's weight and quantity; what is left grows or shrinks with the quantity
	private ASN1Type weigh(LotteryWeight request) throws Exception
	{
		LotteryLevel level = (LotteryLevel) m_Store.find(request.header, LotteryLevel.class);
		if(level == null)
			return IMCPRecordStore.failure(IMCPErrorCode.ERR_LTY_LEVEL_LOST, "lottery level lost");
		level.iRQuantity = level.iRQuantity.add(request.iQuantity.subtract(level.iQuantity)).max(BigInteger.ZERO);
		level.iQuantity = request.iQuantity;
		level.iWeight = request.iWeight;
		return IMCPRecordStore.success(request.header);
	}

	// activities: trade activities; an activity without an algorithm has none joined
	@SuppressWarnings("unchecked")
	private ASN1Type activities(IMCPRecordStore.Row row, TradeActivityCondition request) throws Exception
	{
		Vector<Object> list = (Vector<Object>) m_Store.query(row, request);
		for(Object item : list)
			if(((TradeActivityExt) item).activity.piAlgorithm == null)
				((TradeActivityExt) item).pAlgorithm = null;
		return (ASN1Type) list;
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
			return IMCPRecordStore.failure(IMCPErrorCode.ERR_LTY_TICKET_LOST, "lottery ticket lost");
		if(ticket.piTime != null)
			return IMCPRecordStore.failure(IMCPErrorCode.ERR_LTY_TICKET_DRAWN, "lottery ticket drawn");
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
			return IMCPRecordStore.failure(IMCPErrorCode.ERR_LTY_TICKET_LOST, "lottery ticket lost");
		if(ticket.piTime == null)
			return IMCPRecordStore.failure(IMCPErrorCode.ERR_LTY_TICKET_NOT_DRAW, "lottery ticket not drawn");
		if(ticket.piDTime != null)
			return IMCPRecordStore.failure(IMCPErrorCode.ERR_LTY_TICKET_DELIVERED, "lottery ticket delivered");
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
			return IMCPRecordStore.failure(IMCPErrorCode.ERR_TRADE_ACT_TICKET_LOST, "activity ticket lost");
		if(ticket.piTime != null)
			return IMCPRecordStore.failure(IMCPErrorCode.ERR_LTY_TICKET_DRAWN, "activity ticket drawn");
		LotteryHdr lottery = lottery(ticket.iActivity);
		if(lottery == null)
			return IMCPRecordStore.failure(IMCPErrorCode.ERR_TRADE_ACT_NOT_LOTTERY, "activity is no lottery");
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

	// drawn: the spent activity tickets with the lottery ticket each draw made and its level, in
	// the order asked for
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
		// the app orders by the draw's time alone; draws of one second come newer first too, as
		// its record screens list the draws newest first (the draw record tests check it)
		Collections.reverse(lst);
		return IMCPRecordStore.list(row, lst, request, ActivityLotteryTicket.class);
	}

	// share: a user's (or store's) share of a brand, one per header, kept with its ids
	private ASN1Type share(FavouriteShare request) throws Exception
	{
		if(m_Store.find(request.header, FavouriteShare.class) != null)
			return IMCPRecordStore.failure("该品牌已分享");
		if(IMCPRecordStore.isZero(request.iCTime))
			request.iCTime = IMCPRecordStore.now();
		m_Store.hold((ASN1Type) m_Store.fill(request, 0));
		return IMCPRecordStore.success(request.header);
	}

	// shares: 4466 the share of the header and its ancestors (the share of its sharer, and so
	// on); 4468 the descendants: the shares of the brand whose sharer is the header's user, then
	// theirs
	@SuppressWarnings("unchecked")
	private ASN1Type shares(IMCPRecordStore.Row row, FavouriteShareHdr request) throws Exception
	{
		List<FavouriteShare> lst = new ArrayList<FavouriteShare>();
		Set<BigInteger> users = new HashSet<BigInteger>();
		if(row.iCommand == IMCPCommandCode.REQUEST_LIST___FVRT_SHARE_ANST_EXT)
		{
			FavouriteShare share = (FavouriteShare) m_Store.find(request, FavouriteShare.class);
			while(share != null && users.add(share.header.iUser))
			{
				lst.add(share);
				FavouriteShareHdr hdr = new FavouriteShareHdr();
				hdr.iUser = share.iSharer;
				hdr.iBrand = share.header.iBrand;
				share = (FavouriteShare) m_Store.find(hdr, FavouriteShare.class);
			}
		}
		else
		{
			users.add(request.iUser);
			for(int i = -1; i < lst.size(); i++)
			{
				BigInteger iSharer = i < 0 ? request.iUser : lst.get(i).header.iUser;
				for(FavouriteShare share : m_Store.all(FavouriteShare.class))
					if(share.header.iBrand.equals(request.iBrand) && iSharer.equals(share.iSharer) && users.add(share.header.iUser))
						lst.add(share);
			}
		}
		Vector<Object> list = (Vector<Object>) row.reply.newInstance();
		for(FavouriteShare share : lst)
			list.add(m_Store.convert(share, row.inner));
		return (ASN1Type) list;
	}

	// level: a brand's bonus level keeps its limit (0 included)
	private ASN1Type level(BonusLevel request) throws Exception
	{
		if(m_Store.find(request.header, BonusLevel.class) != null)
			return IMCPRecordStore.failure("积分等级已存在");
		m_Store.hold((ASN1Type) m_Store.fill(request, 0));
		return IMCPRecordStore.success(request.header);
	}

	// reports: the bonus month reports the condition selects, in its order (the model names their
	// columns VirtualBonusMonthReportColumns)
	private ASN1Type reports(IMCPRecordStore.Row row, BonusMonthReportCondition request) throws Exception
	{
		return IMCPRecordStore.list(row, m_Store.items(row.inner, request, reports()), request, VirtualBonusMonthReportColumns.class);
	}

	// reports: per buyer, brand and month, the money of his counted orders and of his friends',
	// the buyers whose share of the brand names him (or a store he keeps) as the sharer; the
	// sharer and vender of the buyer's own share in the header
	List<BonusMonthReport> reports() throws Exception
	{
		Map<String, long[]> sums = new LinkedHashMap<String, long[]>();
		for(MdseDocument doc : m_Store.all(MdseDocument.class))
		{
			if(!isCounted(doc))
				continue;
			long iMonth = month(IMCPRecordStore.toLong(doc.iCTime));
			long iMoney = IMCPOrderWork.total(m_Store, doc);
			sum(sums, doc.iVendee + " " + doc.iBrand + " " + iMonth)[0] += iMoney;
			FavouriteShare share = share(doc.iVendee, doc.iBrand);
			BigInteger iSharer = share == null ? null : share.iSharer;
			VirtualStore store = iSharer == null ? null : m_Store.held(VirtualStore.class, iSharer);
			if(store != null)
				iSharer = store.iKeeper;
			if(iSharer != null && iSharer.signum() > 0 && !iSharer.equals(doc.iVendee))
				sum(sums, iSharer + " " + doc.iBrand + " " + iMonth)[1] += iMoney;
		}
		List<BonusMonthReport> lst = new ArrayList<BonusMonthReport>();
		for(Map.Entry<String, long[]> e : sums.entrySet())
		{
			String[] key = e.getKey().split(" ");
			BonusMonthReport report = new BonusMonthReport();
			report.header.iMonth = IMCPRecordStore.xdate(Long.parseLong(key[2]));
			report.header.iUser = new BigInteger(key[0]);
			report.header.iBrand = new BigInteger(key[1]);
			FavouriteShare share = share(report.header.iUser, report.header.iBrand);
			report.header.iSharer = share == null ? BigInteger.ZERO : share.iSharer;
			report.header.iVender = share == null ? BigInteger.ZERO : share.iVender;
			report.iMoneyAll = IMCPRecordStore.xint64(e.getValue()[0] + e.getValue()[1]);
			report.iMoneyShare = IMCPRecordStore.xint64(e.getValue()[1]);
			lst.add(report);
		}
		return lst;
	}

	private static long[] sum(Map<String, long[]> sums, String key)
	{
		if(!sums.containsKey(key))
			sums.put(key, new long[2]);
		return sums.get(key);
	}

	// share: the user's share of the brand, or null
	private FavouriteShare share(BigInteger iUser, BigInteger iBrand) throws Exception
	{
		FavouriteShareHdr hdr = new FavouriteShareHdr();
		hdr.iUser = iUser;
		hdr.iBrand = iBrand;
		return (FavouriteShare) m_Store.find(hdr, FavouriteShare.class);
	}

	// wares: a store's wares, one per merchandise that its paid orders sold, first sold then
	private ASN1Type wares(IMCPRecordStore.Row row, StoreWareCondition request) throws Exception
	{
		Map<String, StoreWare> wares = new LinkedHashMap<String, StoreWare>();
		for(MdseDocument doc : m_Store.all(MdseDocument.class))
		{
			BigInteger iStore = IMCPOrderWork.store(doc);
			if(!isCounted(doc) || m_Store.held(VirtualStore.class, iStore) == null)
				continue;
			for(MdseCatalogue item : IMCPOrderWork.rows(m_Store, doc))
			{
				StoreWare ware = wares.get(iStore + " " + item.header.iMdse);
				if(ware == null)
				{
					ware = new StoreWare();
					ware.header.iUser = iStore;
					ware.header.iBrand = doc.iBrand;
					ware.header.iMdse = item.header.iMdse;
					ware.iCTime = doc.iCTime;
					wares.put(iStore + " " + item.header.iMdse, ware);
				}
			}
		}
		return IMCPRecordStore.list(row, m_Store.items(row.inner, request, new ArrayList<StoreWare>(wares.values())), request, row.inner);
	}

	// month bonus: the rows of the month bonus (4634 counts circle orders only, bought from a
	// store); a store's row only where the condition names the store, the users' rows else
	private ASN1Type monthBonus(IMCPRecordStore.Row row, MonthBonusCondition request) throws Exception
	{
		boolean isStore = request.piUser != null && m_Store.held(VirtualStore.class, request.piUser) != null;
		List<MonthBonus> lst = new ArrayList<MonthBonus>();
		for(MonthBonus bonus : monthBonus(row.iCommand == IMCPCommandCode.REQUEST_LIST___VENDEE_VRTL_BONUS_EXT))
			if((m_Store.held(VirtualStore.class, bonus.header.iUser) != null) == isStore)
				lst.add(bonus);
		return IMCPRecordStore.list(row, m_Store.items(row.inner, request, lst), request, row.inner);
	}

	// month bonus: per store and month, the money of the counted orders it sold and the bonus of
	// that money; per user and month, the money of the orders he bought, its bonus and the bonus
	// of the stores he keeps. Ranks are places among the users' rows of the month.
	List<MonthBonus> monthBonus(boolean isCircle) throws Exception
	{
		Map<String, Long> stores = new TreeMap<String, Long>();
		Map<String, Long> users = new TreeMap<String, Long>();
		for(MdseDocument doc : m_Store.all(MdseDocument.class))
		{
			BigInteger iStore = IMCPOrderWork.store(doc);
			boolean isSold = m_Store.held(VirtualStore.class, iStore) != null;
			if(!isCounted(doc) || isCircle && !isSold)
				continue;
			long iMonth = month(IMCPRecordStore.toLong(doc.iCTime));
			if(isSold)
				add(stores, iStore + " " + iMonth + " " + doc.iBrand, IMCPOrderWork.total(m_Store, doc));
			add(users, doc.iVendee + " " + iMonth + " " + doc.iBrand, IMCPOrderWork.total(m_Store, doc));
		}
		Map<String, MonthBonus> rows = new LinkedHashMap<String, MonthBonus>();
		for(Map<String, Long> sums : Arrays.asList(stores, users))
		{
			for(Map.Entry<String, Long> e : sums.entrySet())
			{
				String[] key = e.getKey().split(" ");
				MonthBonus bonus = row(rows, new BigInteger(key[0]), Long.parseLong(key[1]));
				add(bonus, e.getValue(), bonus(m_Store, new BigInteger(key[2]), e.getValue()));
			}
		}
		for(MonthBonus bonus : new ArrayList<MonthBonus>(rows.values()))
		{
			VirtualStore store = m_Store.held(VirtualStore.class, bonus.header.iUser);
			if(store != null)
				add(row(rows, store.iKeeper, IMCPRecordStore.toLong(bonus.header.iMonth)), 0, IMCPRecordStore.toLong(bonus.iBonusAll));
		}
		List<MonthBonus> lst = new ArrayList<MonthBonus>(rows.values());
		for(MonthBonus bonus : lst)
		{
			if(m_Store.held(VirtualStore.class, bonus.header.iUser) != null)
				continue;
			long[] rank = {1, 1, 1};
			for(MonthBonus other : lst)
			{
				if(other == bonus || m_Store.held(VirtualStore.class, other.header.iUser) != null 
						|| IMCPRecordStore.toLong(other.header.iMonth) != IMCPRecordStore.toLong(bonus.header.iMonth))
					continue;
				rank[0] += IMCPCircleWork.isBefore(other.iMoney, bonus.iMoney, other.header.iUser, bonus.header.iUser) ? 1 : 0;
				rank[1] += IMCPCircleWork.isBefore(other.iBonusAll, bonus.iBonusAll, other.header.iUser, bonus.header.iUser) ? 1 : 0;
				rank[2] += IMCPCircleWork.isBefore(other.iBonusNet, bonus.iBonusNet, other.header.iUser, bonus.header.iUser) ? 1 : 0;
			}
			bonus.piRankMoney = BigInteger.valueOf(rank[0]);
			bonus.piRankBonusAll = BigInteger.valueOf(rank[1]);
			bonus.piRankBonusNet = BigInteger.valueOf(rank[2]);
		}
		return lst;
	}

	// row: the month bonus row of the owner and month, a new one at zero
	private MonthBonus row(Map<String, MonthBonus> rows, BigInteger iUser, long iMonth)
	{
		MonthBonus bonus = rows.get(iUser + " " + iMonth);
		if(bonus == null)
		{
			bonus = new MonthBonus();
			bonus.header.iUser = iUser;
			bonus.header.iMonth = IMCPRecordStore.xdate(iMonth);
			bonus.iMoney = IMCPRecordStore.xint64(0);
			bonus.iBonusAll = IMCPRecordStore.xint64(0);
			bonus.iBonusNet = IMCPRecordStore.xint64(0);
			rows.put(iUser + " " + iMonth, bonus);
		}
		return bonus;
	}

	// add money and bonus to a row (nothing is deducted in a month: net is all)
	private static void add(MonthBonus bonus, long iMoney, long iBonus) throws Exception
	{
		bonus.iMoney = IMCPRecordStore.xint64(IMCPRecordStore.toLong(bonus.iMoney) + iMoney);
		bonus.iBonusAll = IMCPRecordStore.xint64(IMCPRecordStore.toLong(bonus.iBonusAll) + iBonus);
		bonus.iBonusNet = bonus.iBonusAll;
	}

	// add a value to a key's sum
	static <K> void add(Map<K, Long> sums, K key, long iValue)
	{
		sums.put(key, (sums.containsKey(key) ? sums.get(key) : 0L) + iValue);
	}

	// bonus: the money's bonus by the brand's bonus level (per mille) of the highest limit it
	// reaches, none below the lowest
	static long bonus(IMCPRecordStore store, BigInteger iBrand, long iMoney) throws Exception
	{
		long iLimit = -1;
		long iRate = 0;
		for(BonusLevel level : store.all(BonusLevel.class))
		{
			long iLevel = IMCPRecordStore.toLong(level.header.iLimit);
			if(level.header.iBrand.equals(iBrand) && iLevel <= iMoney && iLevel > iLimit)
			{
				iLimit = iLevel;
				iRate = level.iBonus.longValue();
			}
		}
		return iMoney * iRate / 1000;
	}

	// month: the first second of the month a time (in seconds) lies in
	static long month(long iTime)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(iTime * 1000);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis() / 1000;
	}

	// is counted: a paid order, not refunding or refunded
	static boolean isCounted(MdseDocument doc)
	{
		return isPaid(doc);
	}

	// fashion: an order of the activity's goods (made as 3351 makes orders, from the brand's
	// keeper) and its fashion document, which queues when the order is paid
	private ASN1Type fashion(FshnDocumentCreation request) throws Exception
	{
		FashionActivity activity = m_Store.held(FashionActivity.class, request.iActivity);
		if(activity == null)
			return IMCPRecordStore.failure("活动不存在");
		if(activity.piDTime != null)
			return IMCPRecordStore.failure("该活动已结束");
		MdseDocumentCreation creation = new MdseDocumentCreation();
		creation.iVendee = request.iVendee;
		creation.iVender = BigInteger.ZERO;
		creation.iType.value = 10;
		creation.lstMerchandise = request.lstMerchandise;
		creation.strRemark = request.strRemark;
		creation.piTrolleyClean = request.piTrolleyClean;
		if(!request.lstMerchandise.isEmpty())
		{
			Merchandise mdse = m_Store.held(Merchandise.class, ((MdseQuantity) request.lstMerchandise.get(0)).iMdse);
			MdseBrand held = m_Store.held(MdseBrand.class, mdse == null ? BigInteger.ZERO : mdse.iBrand);
			if(held != null)
				creation.iVender = held.iUser;
		}
		ASN1Type reply = m_Store.answer(IMCPCommandCode.REQUEST_CREATE_MDSE_DOC, SKBERHelper.encode(creation));
		XResultInfo result = (XResultInfo) reply;
		if(result.iCode.signum() != 0)
			return reply;
		for(Object iDoc : SKBERHelper.decode(new XInt64List(), result.pValue))
		{
			FashionDocument doc = new FashionDocument();
			doc.header.iActivity = activity.header.iActivity;
			doc.header.iDoc = (XInt64) iDoc;
			doc.iCTime = IMCPRecordStore.now();
			m_Store.hold(doc);
		}
		return reply;
	}

	// queue: the fashion documents of a paid order join their activity's queue; a document
	// that rule.iOffset more have queued after earns the rule's bonus (while fewer than
	// rule.iLimit of the activity have)
	private void queue(MdseDocument paid) throws Exception
	{
		for(FashionDocument doc : m_Store.all(FashionDocument.class))
		{
			if(!IMCPRecordStore.value(doc.header.iDoc).equals(IMCPRecordStore.value(paid.header.iDoc)) || doc.piATime != null)
				continue;
			doc.piATime = IMCPRecordStore.now();
			FashionActivity activity = m_Store.held(FashionActivity.class, doc.header.iActivity);
			List<FashionDocument> queued = queued(doc.header.iActivity);
			activity.iQuantity = BigInteger.valueOf(queued.size());
			FashionRule rule = m_Store.held(FashionRule.class, activity.iMdse);
			int iRewarded = 0;
			for(FashionDocument held : queued)
				iRewarded += held.piBonus == null ? 0 : 1;
			for(int i = 0; rule != null && i < queued.size(); i++)
			{
				FashionDocument held = queued.get(i);
				if(held.piBonus == null && queued.size() - 1 - i >= rule.iOffset.intValue() && iRewarded < rule.iLimit.intValue())
				{
					held.piBonus = rule.iBonus;
					held.piETime = IMCPRecordStore.now();
					iRewarded++;
				}
			}
		}
	}

	// queued: an activity's documents in its queue, in the order they joined it
	private List<FashionDocument> queued(XInt64 iActivity) throws Exception
	{
		List<FashionDocument> lst = new ArrayList<FashionDocument>();
		for(FashionDocument doc : m_Store.all(FashionDocument.class))
			if(doc.piATime != null && IMCPRecordStore.value(doc.header.iActivity).equals(IMCPRecordStore.value(iActivity)))
				lst.add(doc);
		Collections.sort(lst, new Comparator<FashionDocument>() {
			public int compare(FashionDocument a, FashionDocument b)
			{
				try {
					long iA = IMCPRecordStore.toLong(a.piATime);
					long iB = IMCPRecordStore.toLong(b.piATime);
					return iA != iB ? Long.compare(iA, iB) 
							: Long.compare(IMCPRecordStore.toLong(a.header.iDoc), IMCPRecordStore.toLong(b.header.iDoc));
				} catch (Exception ex) {
					throw new IllegalStateException(ex);
				}
			}
		});
		return lst;
	}

	// queue: the user's documents of the activity (those of orders he bought), with their place
	// in its queue; an unrewarded one of a closed activity reports the bonus -1
	@SuppressWarnings("unchecked")
	private ASN1Type queue(IMCPRecordStore.Row row, FashionDocumentReportHdr request) throws Exception
	{
		FashionActivity activity = m_Store.held(FashionActivity.class, request.iActivity);
		List<FashionDocument> queued = queued(request.iActivity);
		Vector<Object> list = (Vector<Object>) row.reply.newInstance();
		for(FashionDocument doc : m_Store.all(FashionDocument.class))
		{
			MdseDocument order = m_Store.held(MdseDocument.class, doc.header.iDoc);
			if(activity == null || order == null || !order.iVendee.equals(request.iUser) 
					|| !IMCPRecordStore.value(doc.header.iActivity).equals(IMCPRecordStore.value(request.iActivity)))
				continue;
			FashionDocumentReport report = new FashionDocumentReport();
			report.header.iActivity = doc.header.iActivity;
			report.header.iUser = request.iUser;
			report.iDoc = doc.header.iDoc;
			report.piATime = doc.piATime;
			report.piOffset = doc.piATime == null ? null : BigInteger.valueOf(queued.indexOf(doc) + 1);
			report.piBonus = doc.piBonus == null && activity.piDTime != null ? IMCPRecordStore.xint64(-1) : doc.piBonus;
			report.piETime = doc.piETime;
			list.add(report);
		}
		return (ASN1Type) list;
	}

	// groupons: the open group-buys of the goods: the user's own first, then the earliest other
	@SuppressWarnings("unchecked")
	private ASN1Type groupons(IMCPRecordStore.Row row, FashionActivityConditionEx request) throws Exception
	{
		FashionActivity own = null;
		FashionActivity other = null;
		long iNow = IMCPRecordStore.toLong(IMCPRecordStore.now());
		for(FashionActivity activity : m_Store.all(FashionActivity.class))
		{
			if(activity.iType.value != 2 || !activity.iMdse.equals(request.iMdse) || activity.piDTime != null 
					|| IMCPRecordStore.toLong(activity.iETime) < iNow)
				continue;
			if(activity.iUser.equals(request.iUser))
				own = own == null ? activity : own;
			else
				other = other == null ? activity : other;
		}
		Vector<Object> list = (Vector<Object>) row.reply.newInstance();
		for(FashionActivity activity : new FashionActivity[] {own, other})
			if(activity != null)
				list.add(activity);
		return (ASN1Type) list;
	}


	// rule: a fashion or group-buy rule of the goods, or their fashion (4851), kept with its ids
	// (a rule of that header is replaced)
	private ASN1Type rule(ASN1Type request, Object header, Class<?> type) throws Exception
	{
		ASN1Type held = m_Store.find(header, type);
		if(held != null)
			m_Store.drop(held);
		m_Store.hold((ASN1Type) m_Store.fill(request, 0));
		return IMCPRecordStore.success((ASN1Type) header);
	}

	// share: the keeper of the store a member joins gets a ticket in the share lottery's
	// activity (trade setting 29 of brand 0), the member's id attached
	private void share(StoreMember member) throws Exception
	{
		VirtualStore store = m_Store.held(VirtualStore.class, member.header.iStore);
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
}
