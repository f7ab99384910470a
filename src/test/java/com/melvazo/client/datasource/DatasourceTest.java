/*
 * Calls the IMCPExpressChild and IMCPMdseDeputizeExt request methods directly, without screens,
 * and checks their answers. Each request names m_Handler, a main-looper handler that stores the
 * SKMessageResponder in m_Reply. reply() waits for that responder, requires error code 0 and
 * clears the slot. Requests are therefore made one at a time, each followed by reply() before the
 * next one is sent.
 */
package com.melvazo.client.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eltezo.asn.brand.MdseDeputizeCondition;
import com.eltezo.asn.brand.MdseDeputizeExt;
import com.eltezo.asn.brand.MdseDeputizeExtList;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.express.ExpressChildCatalogueCondition;
import com.eltezo.asn.express.ExpressChildCatalogueExtList;
import com.eltezo.asn.express.ExpressChildCondition;
import com.eltezo.asn.express.ExpressChildExt;
import com.eltezo.asn.express.ExpressChildExtList;
import com.eltezo.asn.express.ExpressDeliveration;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.user.UserScreensTest;
import com.melvazo.client.ui.vbusiness.Parcels;
import com.melvazo.client.ui.vteam.Teams;
import com.torvovio.kernel.android.SKMessageResponder;

import java.math.BigInteger;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatasourceTest
{
	/**
	 * A one-slot array, so the anonymous handler can write the reply into a final field.
	 */
	private final SKMessageResponder[] m_Reply = new SKMessageResponder[1];

	private final Handler m_Handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg)
		{
			m_Reply[0] = (SKMessageResponder) msg.obj;
		}
	};

	@Before
	public void setUp()
	{
		StandIn.start();
	}

	// waits for the reply to the last request sent with m_Handler
	private ASN1Type reply()
	{
		StandIn.await(new Callable<Boolean>() {
			public Boolean call()
			{
				return m_Reply[0] != null;
			}
		});
		assertEquals(0, m_Reply[0].m_iErrorCode);
		ASN1Type response = m_Reply[0].m_Response;
		// Clearing the slot makes the next reply() wait for a new answer instead of returning this
		// one again.
		m_Reply[0] = null;
		return response;
	}

	// a parcel of the order's bundle holding one piece of X1 (3731, the server's own), and gives its id
	private static XInt64 createParcel(Parcels p, long iBundle)
	{
		return IMCPHelper.Numeric.valueOf(p.parcel(iBundle, p.x, p.x1, 1)).toXInt64();
	}

	private ExpressChildExtList expressList(long iBundle)
	{
		ExpressChildCondition condition = new ExpressChildCondition();
		condition.piBundle = IMCPHelper.Numeric.valueOf(iBundle).toXInt64();
		IMCPExpressChild.expressList(condition, m_Handler, 1);
		return (ExpressChildExtList) reply();
	}

	@Test
	public void expressListShowsTheParcelsOfTheBundleAndRepairChangesOne() throws Exception
	{
		Parcels p = Parcels.fixture("ds");
		long iBundle = p.shippedOrder();
		XInt64 iChild = createParcel(p, iBundle);
		// Creates two parcels on this bundle and one on another shipped order, which the bundle's
		// list must leave out.
		createParcel(p, iBundle);
		createParcel(p, p.shippedOrder());
		assertEquals(2, expressList(iBundle).size());

		ExpressDeliveration express = new ExpressDeliveration();
		express.iChild = iChild;
		express.iEmployee = BigInteger.valueOf(7001);
		express.strCompany = "SF".getBytes();
		express.strCode = "SF0001".getBytes();
		// Sets the company and code on the first parcel only.
		IMCPExpressChild.repair(express, m_Handler, 2);
		assertEquals(BigInteger.ZERO, ((XResultInfo) reply()).iCode);

		int iRepaired = 0;
		for (Object item : expressList(iBundle))
		{
			ExpressChildExt ext = (ExpressChildExt) item;
			// pstrCode may be null, so it is checked before converting; exactly one parcel must
			// carry SF0001.
			if (ext.child.pstrCode != null && new String(ext.child.pstrCode).equals("SF0001"))
			{
				assertEquals("SF", new String(ext.child.pstrCompany));
				iRepaired++;
			}
		}
		assertEquals(1, iRepaired);
	}

	@Test
	public void childListAnswersWithTheCatalogueOfTheParcel() throws Exception
	{
		ExpressChildCatalogueCondition condition = new ExpressChildCatalogueCondition();
		Parcels p = Parcels.fixture("dc");
		condition.piChild = createParcel(p, p.shippedOrder());
		IMCPExpressChild.childList(condition, m_Handler, 4);
		// Only the answer's type is checked, not its contents.
		assertTrue(reply() instanceof ExpressChildCatalogueExtList);
	}

	private MdseDeputizeExtList deputizeExtList(long iVendee)
	{
		MdseDeputizeCondition condition = new MdseDeputizeCondition();
		condition.piVendee = BigInteger.valueOf(iVendee);
		IMCPMdseDeputizeExt.list(condition, m_Handler, 5);
		return (MdseDeputizeExtList) reply();
	}

	@Test
	public void deputizeExtRemoveDropsTheDeputizeThatListShows() throws Exception
	{
		UserScreensTest.createUser(9851, "13700009851", "", "上级");
		UserScreensTest.createUser(9852, "13700009852", "", "代理");
		// Makes 9852 the deputy of 9851, so the list for vendee 9852 holds one entry.
		Teams.deputize(9851, 9852);
		MdseDeputizeExtList list = deputizeExtList(9852);
		assertEquals(1, list.size());

		// Removes the entry by the header of the listed item; afterwards the same list is empty.
		IMCPMdseDeputizeExt.remove(((MdseDeputizeExt) list.get(0)).deputize.header, m_Handler, 6);
		assertEquals(BigInteger.ZERO, ((XResultInfo) reply()).iCode);
		assertEquals(0, deputizeExtList(9852).size());
	}
}
