// Stand-in for the IMCP server that can't be had: the server's work on the cart, coupons, stock reports, employees.
package com.torvovio.standin;

import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.merchandise.MerchandiseHdr;
import com.eltezo.asn.trade.MdseDocumentType;
import com.eltezo.asn.trade.MdseQuantity;
import com.eltezo.asn.trolley.TrolleyCatQuantityList;
import com.eltezo.asn.trolley.TrolleyCatalogue;
import com.ibm.asn1.ASN1Type;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's work on the cart, coupons, stock reports, employees. The cart: 3651 adds the
 * quantities to the rows of (vender, vendee, type, merchandise, marque), 3652 sets them (0 takes
 * the row away); a new row carries the merchandise's brand and current price.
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
		if(row.iCommand == 3651 || row.iCommand == 3652)
			return balance((TrolleyCatQuantityList) request, row.iCommand == 3651);
		return null;
	}

	// balance: each quantity is added to (or with isSet false, set on) its cart row; every
	// merchandise must be held and every quantity above zero (a set may be zero)
	private ASN1Type balance(TrolleyCatQuantityList request, boolean isAdd) throws Exception
	{
		List<Merchandise> lst = new ArrayList<Merchandise>();
		for(Object o : request.lstMerchandise)
		{
			MdseQuantity quantity = (MdseQuantity) o;
			MerchandiseHdr mdse = new MerchandiseHdr();
			mdse.iMdse = quantity.iMdse;
			lst.add((Merchandise) m_Store.find(mdse, Merchandise.class));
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
			TrolleyCatalogue held = (TrolleyCatalogue) m_Store.find(row.header, TrolleyCatalogue.class);
			BigInteger iQuantity = isAdd && held != null ? held.iQuantity.add(quantity.iQuantity) : quantity.iQuantity;
			if(held != null && iQuantity.signum() == 0)
				m_Store.drop(held);
			else if(held != null)
				held.iQuantity = iQuantity;
			else if(iQuantity.signum() > 0)
			{
				row.iBrand = lst.get(i).iBrand;
				row.iQuantity = iQuantity;
				row.iMoney = IMCPRecordStore.xint64(IMCPRecordStore.toLong(lst.get(i).iECost));
				row.iCTime = IMCPRecordStore.now();
				m_Store.hold(row);
			}
		}
		return IMCPRecordStore.success(null);
	}
}
