/*
 * Checks two parts of team photo posting under Robolectric: the grid adapter over picked photos
 * and the Luban compression run through a listener. The adapter test keeps the list it hands to
 * PhotoAdapter and grows it afterwards, so the counts rest on the adapter reading that same list.
 * The compression test writes a PNG with PointsTests.png and starts Luban. It then polls through
 * StandIn.await until the listener has stored a file or an error.
 */
package com.melvazo.client.ui.vteam;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.BitmapFactory;

import com.melvazo.client.StandIn;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.vteam.adapt.PhotoAdapter;
import com.melvazo.client.ui.vteam.yasuo.Luban;
import com.melvazo.client.ui.vteam.yasuo.OnCompressListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import com.melvazo.client.ui.PointsTests;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PhotoUploadTest {

	@Test
	public void theAddCellFollowsThePhotosUntilNineArePicked() {
		Application app = RuntimeEnvironment.getApplication();
		ArrayList<String> photos = new ArrayList<String>(Arrays.asList("a.jpg", "b.jpg"));
		PhotoAdapter adapter = new PhotoAdapter(app, photos);
		// Two photos give three cells: the photos at 0 and 1 and the add cell at 2.
		assertEquals(3, adapter.getItemCount());
		assertEquals(PhotoAdapter.TYPE_PHOTO, adapter.getItemViewType(1));
		assertEquals(PhotoAdapter.TYPE_ADD, adapter.getItemViewType(2));
		// Adds 2.jpg through 8.jpg, seven more photos, for nine in all.
		for (int i = 2; i < 9; i++)
			photos.add(i + ".jpg");
		// With nine photos the count stays at nine and the last cell is a photo, so the add cell
		// is gone.
		assertEquals(9, adapter.getItemCount());
		assertEquals(PhotoAdapter.TYPE_PHOTO, adapter.getItemViewType(8));
	}

	@Test
	public void compressionScalesALargePhotoDown() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File photo = new File(PointsTests.png(new File(app.getCacheDir(), "big.png"), 1600, 1000));
		// Slot 0 takes the compressed file and slot 1 the error; the array lets the anonymous
		// listener write results that the test can read.
		final Object[] result = new Object[2];
		OnCompressListener listener = new OnCompressListener() {
			public void onStart() {
			}

			public void onSuccess(File file) {
				result[0] = file;
			}

			public void onError(Throwable e) {
				result[1] = e;
			}
		};
		Luban.with(app).load(photo).setCompressListener(listener).launch();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return result[0] != null || result[1] != null;
			}
		});
		// An error is rethrown as the cause, so the failure shows the exception Luban reported.
		if (result[1] != null)
			throw new AssertionError((Throwable) result[1]);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inJustDecodeBounds makes decodeFile fill in only the output's size, without decoding
		// pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(((File) result[0]).getAbsolutePath(), options);
		// halved until the longer side is at most 1280
		assertEquals(800, options.outWidth);
		// From 1600 by 1000, one halving gives 800 by 500, whose longer side is already under
		// 1280; the height keeps the 8 to 5 ratio.
		assertEquals(500, options.outHeight);
	}
}
