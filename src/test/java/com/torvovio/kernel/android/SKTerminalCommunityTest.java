/*
 * Sends requests through the SKTerminalCommunity singleton with a Handler that records messages on
 * the main looper; each reply comes back as a REMOTE_PROCESS_HANDLED message whose obj is the
 * SKMessageResponder. The singleton is shared by all three tests, and the IMCPStandIn that test b
 * starts is never stopped, so test c depends on b having run and connected.
 */
package com.torvovio.kernel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.eltezo.asn.user.UserHdr;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;
import com.torvovio.standin.IMCPStandIn;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/**
 * The client's requests against the IMCP server stand-in on this machine. The methods run in name
 * order: the first one before the stand-in is started.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SKTerminalCommunityTest {
	static {
		// Set in the static initializer so the host is in place before any test method runs.
		System.setProperty("imcp.host", "127.0.0.1");
	}

	// the messages a handler got; waits for the first of the given kind
	private static Message await(List<Message> got, int what) throws InterruptedException {
		// Polls up to 500 times 20 ms apart, about 10 seconds, idling the main looper on each pass
		// so posted messages reach handleMessage.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Message m : got)
				if (m.what == what)
					return m;
			Thread.sleep(20);
		}
		throw new AssertionError("no message " + what);
	}

	private static Handler recorder(final List<Message> got) {
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// A copy is kept because the looper recycles the original Message once
				// handleMessage returns.
				got.add(Message.obtain(msg));
			}
		};
	}

	private static SKMessageResponder send(int code, ASN1Type request, ASN1Type response, int callback)
			throws InterruptedException {
		List<Message> got = new ArrayList<Message>();
		// The callback code is passed through and expected back in the responder's
		// m_iCallbackCode.
		SKTerminalCommunity.getInstance().sendMessage((short) code, request, response, recorder(got), callback);
		return (SKMessageResponder) await(got, SKMessageKey.REMOTE_PROCESS_HANDLED).obj;
	}

	private static User user(String name) {
		User u = new User();
		u.header.iId = BigInteger.ZERO;
		u.pstrName = name.getBytes();
		u.strNickName = name.getBytes();
		u.iImage.iHValue = BigInteger.ZERO;
		u.iImage.iLValue = BigInteger.ZERO;
		return u;
	}

	@Test
	public void a_withNoServerTheReplyCarriesKernelOffline() throws InterruptedException {
		List<Message> status = new ArrayList<Message>();
		// The status recorder is registered before the send, so the OFFLINE change caused by the
		// send's connect attempt is not missed.
		SKTerminalCommunity.getInstance().registerHandler(recorder(status));

		SKMessageResponder r = send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, user("nobody"), new XResultInfo(), 5);

		assertEquals(SKErrorCode.ERR_KERNEL_OFFLINE, r.m_iErrorCode);
		assertEquals(5, r.m_iCallbackCode);
		// The connect that the send started finds nothing listening.
		assertEquals(SKTerminalStatus.OFFLINE, await(status, SKMessageKey.TERMINAL_STATUS_CHANGED).obj);
		assertFalse(SKTerminalCommunity.getInstance().isTerminalConnected());
	}

	@Test
	public void b_requestReachesTheStandInAndTheHandlerGetsTheDecodedReply() throws InterruptedException {
		IMCPStandIn.start(SKTerminalCommunity.DEFAULT_HOST_PORT);
		SKTerminalCommunity.getInstance().startTerminalInitializer();
		// Waits up to 250 × 20 ms = 5 s for the connection but does not fail on timeout; the error
		// code checked below then shows it.
		for (int i = 0; i < 250 && !SKTerminalCommunity.getInstance().isTerminalConnected(); i++)
			Thread.sleep(20);

		SKMessageResponder r = send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, user("alice"), new XResultInfo(), 7);

		assertEquals(SKErrorCode.ERR_SYNC_SEND_OK, r.m_iErrorCode);
		assertEquals(7, r.m_iCallbackCode);
		// An iCode of zero in the decoded reply is the success the test expects.
		assertEquals(BigInteger.ZERO, ((XResultInfo) r.m_Response).iCode);
	}

	@Test
	public void c_createdRecordComesBackInTheList() throws InterruptedException {
		XResultInfo created = (XResultInfo) send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, user("bob"), new XResultInfo(), 0).m_Response;
		// The reply's pValue holds a BER-encoded UserHdr carrying the new record's id.
		BigInteger id = SKBERHelper.decode(new UserHdr(), created.pValue).iId;

		SKMessageResponder r = send(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, new UserCondition(), new UserExtList(), 0);

		boolean isListed = false;
		// The whole list is scanned because other users, such as alice from test b, are also
		// listed.
		for (Object o : (UserExtList) r.m_Response)
			isListed |= id.equals(((UserExt) o).user.header.iId) && "bob".equals(new String(((UserExt) o).user.strNickName));
		assertTrue(isListed);
	}
}
