/*
 * Checks two parts of the rs package: how QRCommentActivity answers scanned product codes, and how
 * HeadViewAndNikeNameView fills in a user's name from an id. Each scan shows a dialog whose text
 * depends on the code: a bound code names its goods, an unbound one names its holder, and a
 * handed-on code not yet received adds a note. An unknown code offers a button that opens
 * DisCardQRCodeActivity.
 */
package com.melvazo.client.ui.vbusiness.vb.rs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.melvazo.client.ui.vbusiness.Parcels.dialogText;
import static com.melvazo.client.ui.vbusiness.Parcels.scan;

import android.app.Dialog;

import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.vbusiness.Parcels;
import com.melvazo.client.ui.vbusiness.vb.rs.utils.HeadViewAndNikeNameView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;


@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RSScreensTest {

	@Rule
	public final TestRule standIn = StandIn.rule();

	@Test
	public void scannedProductCodesShowTheirGoodsOrHolder() {
		Parcels p = Parcels.fixture("rs");
		String[] codes = Parcels.codes(p.brand, 2);
		// Only codes[0] is bound to goods; codes[1] is left unbound.
		Parcels.bind(p.x, p.x1, codes[0]);
		Parcels.logIn(p.buyer);
		// Called for its effect on the fixture; its result is not used.
		p.teamBrand();
		QRCommentActivity activity = Robolectric.buildActivity(QRCommentActivity.class).setup().get();

		scan(activity, codes[0]);
		StandIn.await(() -> dialogText().equals("X\nX1"));
		scan(activity, codes[1]);
		StandIn.await(() -> dialogText().equals("持有用户 : rs_seller"));
		// Handing codes[0] from seller to buyer makes the next scan add the not-received line.
		Parcels.handOn(p.seller, p.buyer, codes[0]);
		scan(activity, codes[0]);
		StandIn.await(() -> dialogText().equals("X\nX1\n此商品尚未收货"));
		scan(activity, "nope");
		StandIn.await(() -> dialogText().equals("该商品无法识别,请手动查询"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The positive button of the unknown-code dialog is what leads to the discard screen.
		dialog.findViewById(R.id.dialog_positive_btn).performClick();
		assertEquals(DisCardQRCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	// a user the server doesn't know leaves the head view as it was; a known one fills it
	@Test
	public void headViewShowsTheUserItFinds() {
		Parcels p = Parcels.fixture("hv");
		HeadViewAndNikeNameView head = new HeadViewAndNikeNameView(RuntimeEnvironment.getApplication());
		// The id with no user record comes first; the known id set after it must still be the one
		// shown.
		head.setInfo(BigInteger.valueOf(987654321));
		head.setInfo(p.seller.header.iId);
		StandIn.awaitText(head, "hv_seller");
	}
}
