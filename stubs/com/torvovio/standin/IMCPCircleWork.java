// Stand-in for the IMCP server that can't be had: the server's work on circles (virtual stores) and members, invite codes, bonus balances and withdrawals, month retail.
package com.torvovio.standin;

import com.eltezo.asn.bonus.Bonus;
import com.eltezo.asn.bonus.BonusCondition;
import com.eltezo.asn.bonus.BonusList;
import com.eltezo.asn.bonus.BonusTransfer;
import com.eltezo.asn.bonus.BonusTransferCondition;
import com.eltezo.asn.bonus.MonthRetail;
import com.eltezo.asn.bonus.MonthRetailCondition;
import com.eltezo.asn.bonus.MonthRetailExt;
import com.eltezo.asn.bonus.MonthRetailExtList;
import com.eltezo.asn.bonus.MonthRetailMdse;
import com.eltezo.asn.bonus.MonthRetailMdseCondition;
import com.eltezo.asn.bonus.MonthRetailMdseExt;
import com.eltezo.asn.bonus.MonthRetailMdseExtList;
import com.eltezo.asn.bonus.MonthRetailMixCondition;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.payment.TradePayment;
import com.eltezo.asn.qrcode.MdseQRCode;
import com.eltezo.asn.qrcode.MdseQRCoder;
import com.eltezo.asn.store.StoreMember;
import com.eltezo.asn.store.StoreMemberExt;
import com.eltezo.asn.store.StoreMemberHdr;
import com.eltezo.asn.store.StoreMemberReplacement;
import com.eltezo.asn.store.VirtualStore;
import com.eltezo.asn.trade.MdseCatalogue;
import com.eltezo.asn.trade.MdseDocument;
import com.eltezo.asn.trade.MdseTradeSetting;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.common.IMCPErrorCode;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The server's work on circles (virtual stores) and members, invite codes, bonus balances and withdrawals, month retail.
 * A member joins a held store once (4491); 4492 moves a membership to another store, or with
 * store 0 ends it; 4493 puts one membership of the member on top. 4054 issues a six-character
 * code for a coder (the same coder keeps its code) and 4053 gives the coder of a code back. The
 * member lists (4496/4497) carry the member's money and bonus of this month's paid orders with
 * the store as vender, and come in the order asked for. A user's bonus (4564) is the paid bonus
 * recharges (4581, payment type 2) less the withdrawals (4591) less the bonus paid for orders.
 * Month retail (4606/4607) is a row a buyer of the seller's counted orders of the month, and
 * 4609 a row a merchandise the seller sold in it.
 */
class IMCPCircleWork extends IMCPWork
{
	// m codes: the codes issued, each with its coder
	private final Map<String, MdseQRCoder> m_Codes = new LinkedHashMap<String, MdseQRCoder>();

	IMCPCircleWork(IMCPRecordStore store)
	{
		super(store);
	}

	@Override
	ASN1Type answer(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		switch(row.iCommand)
		{
		case IMCPCommandCode.REQUEST_DECODE_QRCODE_SHORT:
			return decode((MdseQRCode) request);
		case IMCPCommandCode.REQUEST_ENCODE_QRCODE_SHORT:
			return encode((MdseQRCoder) request);
		case IMCPCommandCode.REQUEST_CREATE_STORE_MMBR:
			return join((StoreMember) request);
		case IMCPCommandCode.REQUEST_REPL___STORE_MMBR:
			return replace((StoreMemberReplacement) request);
		case IMCPCommandCode.REQUEST_ADJUST_STORE_MMBR:
			return adjust((StoreMember) request);
		case IMCPCommandCode.REQUEST_LIST___STORE_MMBR_EXT:
		case IMCPCommandCode.REQUEST_LIST___STORE_MMBR_MIX:
			return members(row, request);
		case IMCPCommandCode.REQUEST_LIST___BONUS_BANK:
			return balance((BonusCondition) request);
		case IMCPCommandCode.REQUEST_CREATE_BONUS_RCHG:
			return recharge(row, (TradePayment) request);
		case IMCPCommandCode.REQUEST_CREATE_BONUS_RDMP:
			return transfer(row, (BonusTransfer) request);
		case IMCPCommandCode.REQUEST_LIST___BONUS_RDMP:
			return transfers(row, (BonusTransferCondition) request);
		case IMCPCommandCode.REQUEST_LIST___MONTH_RETAIL_EXT:
			return retails((MonthRetailCondition) request, null, request);
		case IMCPCommandCode.REQUEST_LIST___MONTH_RETAIL_MIX:
			MonthRetailMixCondition mix = (MonthRetailMixCondition) request;
			return retails(mix.pRetail, mix.pVendee == null ? null : mix.pVendee.pstrNickName, mix);
		case IMCPCommandCode.REQUEST_LIST___MONTH_RETAIL_MDSE_EXT:
			return retailMdses((MonthRetailMdseCondition) request);
		default:
			return null;
		}
	}

	// encode: a code for the coder, the one it was given before if any
	private ASN1Type encode(MdseQRCoder request) throws Exception
	{
		byte[] coder = SKBERHelper.encode(request);
		String text = null;
		for(Map.Entry<String, MdseQRCoder> e : m_Codes.entrySet())
			if(Arrays.equals(SKBERHelper.encode(e.getValue()), coder))
				text = e.getKey();
		if(text == null)
		{
			// six characters of [0-9a-z], distinct for distinct ids
			text = Long.toString(60466176L + m_Store.nextId() * 104729L % 2116316160L, 36);
			m_Codes.put(text, request);
		}
		MdseQRCode code = new MdseQRCode();
		code.strEncode = text.getBytes();
		return IMCPRecordStore.success(code);
	}

	// decode: the coder of an issued code
	private ASN1Type decode(MdseQRCode request)
	{
		MdseQRCoder coder = m_Codes.get(new String(request.strEncode));
		return coder == null ? IMCPRecordStore.failure("邀请码无效") : IMCPRecordStore.success(coder);
	}

	// join: the member joins a held store once
	private ASN1Type join(StoreMember request) throws Exception
	{
		if(m_Store.held(VirtualStore.class, request.header.iStore) == null)
			return IMCPRecordStore.failure("团不存在");
		if(m_Store.find(request.header, StoreMember.class) != null)
			return IMCPRecordStore.failure("已加入该团");
		if(IMCPRecordStore.isZero(request.iCTime))
			request.iCTime = IMCPRecordStore.now();
		m_Store.hold(request);
		return IMCPRecordStore.success(request.header);
	}

	// replace: the membership moves to the sink store; sink store 0 ends it; without a store it
	// came from, the member just joins the sink store
	private ASN1Type replace(StoreMemberReplacement request) throws Exception
	{
		StoreMember held = request.iHistStore == null ? null : membership(request.iHistStore, request.iMember);
		if(held == null && request.iHistStore != null)
			return IMCPRecordStore.failure("未加入该团");
		boolean isLeaving = request.iSinkStore.signum() == 0;
		if(!isLeaving && m_Store.held(VirtualStore.class, request.iSinkStore) == null)
			return IMCPRecordStore.failure("团不存在");
		if(!isLeaving && membership(request.iSinkStore, request.iMember) != null)
			return IMCPRecordStore.failure("已加入该团");
		if(held != null)
			m_Store.drop(held);
		if(isLeaving)
			return IMCPRecordStore.success(null);
		StoreMember member = new StoreMember();
		member.header.iStore = request.iSinkStore;
		member.header.iMember = request.iMember;
		member.iCTime = IMCPRecordStore.now();
		m_Store.hold(member);
		return IMCPRecordStore.success(member.header);
	}

	// adjust: the membership goes on top (priority 1, the time sent); the member's others lose
	// their priority
	private ASN1Type adjust(StoreMember request) throws Exception
	{
		StoreMember held = membership(request.header.iStore, request.header.iMember);
		if(held == null)
			return IMCPRecordStore.failure("未加入该团");
		for(StoreMember other : m_Store.all(StoreMember.class))
			if(other.header.iMember.equals(held.header.iMember))
				other.piPriority = null;
		held.piPriority = request.piPriority;
		held.iCTime = request.iCTime;
		return IMCPRecordStore.success(held.header);
	}

	// members: the memberships the condition selects, each with the member's money and bonus of
	// this month's paid orders from the store, in the order asked for
	private ASN1Type members(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		XIntervalDate month = month(Calendar.getInstance());
		List<StoreMemberExt> lst = new ArrayList<StoreMemberExt>();
		for(StoreMember member : m_Store.all(StoreMember.class))
		{
			StoreMemberExt ext = (StoreMemberExt) m_Store.convert(member, StoreMemberExt.class);
			if(!m_Store.matches(request, member, ext))
				continue;
			Map<BigInteger, Long> brands = new LinkedHashMap<BigInteger, Long>();
			for(MdseDocument doc : orders(member.header.iStore, member.header.iMember, month))
				IMCPLotteryWork.add(brands, doc.iBrand, IMCPOrderWork.total(m_Store, doc));
			long iMoney = 0;
			for(long v : brands.values())
				iMoney += v;
			ext.iMoney = IMCPRecordStore.xint64(iMoney);
			ext.iBonus = IMCPRecordStore.xint64(bonus(brands));
			lst.add(ext);
		}
		return IMCPRecordStore.list(row, lst, request, StoreMemberExt.class);
	}

	// balance: the user's bonus, also when it is none
	private ASN1Type balance(BonusCondition request) throws Exception
	{
		Bonus bonus = new Bonus();
		bonus.header.iUser = request.piUser;
		bonus.iBonus = IMCPRecordStore.xint64(balance(request.piUser));
		BonusList list = new BonusList();
		list.add(bonus);
		return list;
	}

	// the user's bonus: paid recharges less withdrawals less the bonus paid for orders
	private long balance(BigInteger iUser) throws Exception
	{
		long iBonus = 0;
		for(TradePayment payment : m_Store.all(TradePayment.class))
		{
			if(!iUser.equals(payment.iUser))
				continue;
			if(payment.iType.value == 2 && payment.piETime != null)
				iBonus += IMCPRecordStore.toLong(payment.iFeeAll);
			else if(payment.iType.value == 1 && payment.iFeeBonus != null)
				iBonus -= IMCPRecordStore.toLong(payment.iFeeBonus);
		}
		for(BonusTransfer transfer : m_Store.all(BonusTransfer.class))
			if(iUser.equals(transfer.iUser))
				iBonus -= IMCPRecordStore.toLong(transfer.iBonus);
		return iBonus;
	}

	// recharge: a bonus recharge (payment type 2) of a positive amount is kept as it comes
	private ASN1Type recharge(IMCPRecordStore.Row row, TradePayment request) throws Exception
	{
		if(request.iType.value != 2 || IMCPRecordStore.toLong(request.iFeeAll) <= 0)
			return IMCPRecordStore.failure("充值无效");
		return m_Store.apply(row, request);
	}

	// transfer: a withdrawal of more than nothing, within the balance and not below the least
	// withdrawal (trade setting type 10 of brand 0, in fen); the payout gets a trade number
	private ASN1Type transfer(IMCPRecordStore.Row row, BonusTransfer request) throws Exception
	{
		long iBonus = IMCPRecordStore.toLong(request.iBonus);
		long iLeast = 0;
		for(MdseTradeSetting setting : m_Store.all(MdseTradeSetting.class))
			if(setting.iType.value == 10 && BigInteger.ZERO.equals(setting.iBrand))
				iLeast = Long.parseLong(new String(setting.strValue).trim());
		if(iBonus <= 0)
			return IMCPRecordStore.failure("提现积分无效");
		if(iBonus > balance(request.iUser))
			return IMCPRecordStore.failure(IMCPErrorCode.ERR_BONUS_BANK_INSF, "积分余额不足");
		if(iBonus < iLeast)
			return IMCPRecordStore.failure(IMCPErrorCode.ERR_BONUS_RDMP_LIMIT, "低于最低提现积分");
		request.header.iTransfer = IMCPRecordStore.xint64(0);
		request.pstrTradeNo = String.valueOf(m_Store.nextId()).getBytes();
		request.iCTime = IMCPRecordStore.now();
		request.piETime = null;
		return m_Store.apply(row, request);
	}

	// transfers: the withdrawals the condition selects, in the order asked for
	private ASN1Type transfers(IMCPRecordStore.Row row, BonusTransferCondition request) throws Exception
	{
		return IMCPRecordStore.list(row, m_Store.items(BonusTransfer.class, request, m_Store.all(BonusTransfer.class)), request, 
				BonusTransfer.class);
	}

	// retails: one row a vendee and vender of the month asked for (this month by default), from
	// the counted orders: the money, the bonus and their places among the vender's rows; those
	// the condition selects (and whose vendee's nickname is like the pattern, % any run of
	// characters), in the order asked for
	private ASN1Type retails(MonthRetailCondition condition, byte[] pattern, ASN1Type paged) throws Exception
	{
		XIntervalDate month = condition.piMonth != null ? condition.piMonth : month(Calendar.getInstance());
		Map<String, MonthRetail> rows = new LinkedHashMap<String, MonthRetail>();
		Map<String, Map<BigInteger, Long>> brands = new LinkedHashMap<String, Map<BigInteger, Long>>();
		for(MdseDocument doc : orders(condition.piVender, condition.piVendee, month))
		{
			String key = doc.iVendee + "/" + doc.iVender;
			if(!rows.containsKey(key))
			{
				MonthRetail retail = new MonthRetail();
				retail.header.iVendee = doc.iVendee;
				retail.header.iVender = doc.iVender;
				retail.header.iMonth = month.piMin;
				rows.put(key, retail);
				brands.put(key, new LinkedHashMap<BigInteger, Long>());
			}
			IMCPLotteryWork.add(brands.get(key), doc.iBrand, IMCPOrderWork.total(m_Store, doc));
		}
		final List<MonthRetail> all = new ArrayList<MonthRetail>();
		for(Map.Entry<String, MonthRetail> e : rows.entrySet())
		{
			MonthRetail retail = e.getValue();
			long iMoney = 0;
			for(long v : brands.get(e.getKey()).values())
				iMoney += v;
			retail.iMoney = IMCPRecordStore.xint64(iMoney);
			retail.iBonusAll = IMCPRecordStore.xint64(bonus(brands.get(e.getKey())));
			retail.iBonusNet = retail.iBonusAll;
			all.add(retail);
		}
		for(MonthRetail retail : all)
		{
			retail.iRankMoney = BigInteger.ONE;
			retail.iRankBonusAll = BigInteger.ONE;
			for(MonthRetail other : all)
			{
				if(other == retail || !other.header.iVender.equals(retail.header.iVender))
					continue;
				if(isBefore(other.iMoney, retail.iMoney, other.header.iVendee, retail.header.iVendee))
					retail.iRankMoney = retail.iRankMoney.add(BigInteger.ONE);
				if(isBefore(other.iBonusAll, retail.iBonusAll, other.header.iVendee, retail.header.iVendee))
					retail.iRankBonusAll = retail.iRankBonusAll.add(BigInteger.ONE);
			}
			retail.iRankBonusNet = retail.iRankBonusAll;
		}
		List<MonthRetailExt> lst = new ArrayList<MonthRetailExt>();
		for(MonthRetail retail : all)
		{
			MonthRetailExt ext = (MonthRetailExt) m_Store.convert(retail, MonthRetailExt.class);
			if(m_Store.matches(condition, retail, ext) && (pattern == null || isLike(ext.vendee.strNickName, pattern)))
				lst.add(ext);
		}
		IMCPRecordStore.order(lst, IMCPRecordStore.get(paged, "plstOrder") != null ? paged : condition, MonthRetailExt.class);
		MonthRetailExtList list = new MonthRetailExtList();
		list.addAll(IMCPRecordStore.page(lst, paged));
		return list;
	}

	// retail mdses: one row a merchandise the user sold in the month asked for, with its quantity
	// and its place by quantity; those the condition selects, in the order asked for
	private ASN1Type retailMdses(MonthRetailMdseCondition condition) throws Exception
	{
		XIntervalDate month = condition.piMonth != null ? condition.piMonth : month(Calendar.getInstance());
		Map<BigInteger, MonthRetailMdse> rows = new LinkedHashMap<BigInteger, MonthRetailMdse>();
		for(MdseDocument doc : orders(condition.piUser, null, month))
		{
			for(MdseCatalogue item : IMCPOrderWork.rows(m_Store, doc))
			{
				MonthRetailMdse row = rows.get(item.header.iMdse);
				if(row == null)
				{
					row = new MonthRetailMdse();
					row.header.iMonth = month.piMin;
					row.header.iUser = doc.iVender;
					row.header.iMdse = item.header.iMdse;
					row.iQuantity = BigInteger.ZERO;
					rows.put(item.header.iMdse, row);
				}
				row.iQuantity = row.iQuantity.add(item.iQuantity);
			}
		}
		for(MonthRetailMdse row : rows.values())
		{
			row.iRankQuantity = BigInteger.ONE;
			for(MonthRetailMdse other : rows.values())
				if(other != row && isBefore(other.iQuantity, row.iQuantity, other.header.iMdse, row.header.iMdse))
					row.iRankQuantity = row.iRankQuantity.add(BigInteger.ONE);
		}
		List<Object> lst = m_Store.items(MonthRetailMdseExt.class, condition, new ArrayList<MonthRetailMdse>(rows.values()));
		IMCPRecordStore.order(lst, condition, MonthRetailMdseExt.class);
		MonthRetailMdseExtList list = new MonthRetailMdseExtList();
		list.addAll(IMCPRecordStore.page(lst, condition));
		return list;
	}

	// is before: a row with value v and id i places before one with w and j (more first, ties
	// by the smaller id)
	static boolean isBefore(Object v, Object w, BigInteger i, BigInteger j) throws Exception
	{
		int c = ((BigInteger) IMCPRecordStore.value(v)).compareTo((BigInteger) IMCPRecordStore.value(w));
		return c > 0 || c == 0 && i.compareTo(j) < 0;
	}

	// is like: the text matches the pattern, % standing for any run of characters
	private static boolean isLike(byte[] text, byte[] pattern)
	{
		StringBuilder regex = new StringBuilder();
		String[] parts = new String(pattern).split("%", -1);
		for(int i = 0; i < parts.length; i++)
			regex.append(i > 0 ? ".*" : "").append(Pattern.quote(parts[i]));
		return text != null && new String(text).matches(regex.toString());
	}

	// the held membership of the member in the store
	private StoreMember membership(BigInteger iStore, BigInteger iMember) throws Exception
	{
		StoreMemberHdr hdr = new StoreMemberHdr();
		hdr.iStore = iStore;
		hdr.iMember = iMember;
		return iStore == null || iMember == null ? null : (StoreMember) m_Store.find(hdr, StoreMember.class);
	}

	// orders: the counted orders (paid, not refunding or refunded) of the month, of that vender
	// and vendee where they are given
	private List<MdseDocument> orders(BigInteger iVender, BigInteger iVendee, XIntervalDate month) throws Exception
	{
		List<MdseDocument> lst = new ArrayList<MdseDocument>();
		for(MdseDocument doc : m_Store.all(MdseDocument.class))
		{
			long iTime = doc.iCTime == null ? 0 : IMCPRecordStore.toLong(doc.iCTime);
			if(IMCPLotteryWork.isPaid(doc) && (iVender == null || iVender.equals(doc.iVender)) 
					&& (iVendee == null || iVendee.equals(doc.iVendee)) 
					&& iTime >= IMCPRecordStore.toLong(month.piMin) && iTime <= IMCPRecordStore.toLong(month.piMax))
				lst.add(doc);
		}
		return lst;
	}

	// bonus of money by brand: each brand's money at the rate (per mille) of its highest bonus
	// level the money reaches
	private long bonus(Map<BigInteger, Long> brands) throws Exception
	{
		long iBonus = 0;
		for(Map.Entry<BigInteger, Long> e : brands.entrySet())
			iBonus += IMCPLotteryWork.bonus(m_Store, e.getKey(), e.getValue());
		return iBonus;
	}

	// month: the month of that day, from its first second to its last, as the app asks for it
	static XIntervalDate month(Calendar day)
	{
		Calendar c = (Calendar) day.clone();
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		XIntervalDate month = new XIntervalDate();
		month.piMin = IMCPRecordStore.xdate(c.getTimeInMillis() / 1000);
		c.add(Calendar.MONTH, 1);
		month.piMax = IMCPRecordStore.xdate(c.getTimeInMillis() / 1000 - 1);
		return month;
	}
}
