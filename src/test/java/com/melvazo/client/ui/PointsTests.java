package com.melvazo.client.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.eltezo.asn.user.UserHdr;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.datasource.IMCPUser;
import com.melvazo.client.StandIn;
import com.melvazo.client.file.IMCPFileHolder;
import com.melvazo.client.file.IMCPFileUploadHandler;
import com.melvazo.client.util.IMCPByteBufferUploader;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.helper.SKBERHelper;


import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;

/**
 * Test support for the points screens: sends a request through the app's datasource and waits
 * for its reply, writes and uploads pictures, and reads the last toast's text.
 */
public final class PointsTests {
	private PointsTests() {
	}

	public interface Send {
		void to(Handler handler);
	}

	// the reply to one request sent through the app's own datasource
	public static SKMessageResponder call(Send send) {
		final SKMessageResponder[] reply = new SKMessageResponder[1];
		send.to(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == SKMessageKey.REMOTE_PROCESS_HANDLED)
					reply[0] = (SKMessageResponder) msg.obj;
			}
		});
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return reply[0] != null;
			}
		});
		return reply[0];
	}

	// creates a user (code 3001, as UserCreateActivity sends it) and returns the id the server gave it
	public static BigInteger createUser(String name, String nickName) {
		return createUser(name, nickName, null);
	}

	// a user with a mobile (null: none)
	public static BigInteger createUser(String name, String nickName, String mobile) {
		User user = Circles.user(0, name, nickName);
		user.pstrMobile = mobile;
		return SKBERHelper.decode(new UserHdr(), Lotteries.create(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, user).pValue).iId;
	}

	// the first user that the server answers for this id, as the screens ask for it (code 3007)
	public static User firstUser(BigInteger id) {
		final UserCondition condition = new UserCondition();
		condition.piUser = id;
		UserExtList users = (UserExtList) call(new Send() {
			public void to(Handler handler) {
				IMCPUser.list(condition, handler, 1);
			}
		}).m_Response;
		return ((UserExt) users.get(0)).user;
	}

	// writes a w x h picture to the file and returns its path
	public static String png(File file, int w, int h) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getAbsolutePath();
	}

	// uploads the file as the app's screens do (codes 3151, 3161) and returns the id the server gave it
	public static XInt64 upload(String path) throws Exception {
		return upload(Files.readAllBytes(new File(path).toPath()));
	}

	// uploads the bytes as the app's uploader does and returns the id the server gave the file
	public static XInt64 upload(byte[] data) {
		final XInt64[] id = new XInt64[1];
		new IMCPByteBufferUploader(data, new IMCPFileUploadHandler() {
			public void handleFileUploadResult(IMCPFileHolder file, int iErrorCode) {
			}

			public void handleXFileUploadResult(XInt64 file, int iErrorCode) {
				assertEquals(0, iErrorCode);
				id[0] = file;
			}
		}).upload();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return id[0] != null;
			}
		});
		return id[0];
	}
}
