/*
 * Builds a certificate picture for the account named in the launching intent by chaining remote
 * queries, each answered through ZizhiDetailsHandler by its callback code: the user by name, the
 * user's deputize record, the brand's levels, the user's deputize documents, then the brand
 * authorization that supplies the background image. Each step starts the next one only on success;
 * an error code or empty result shows a toast, dismisses the progress dialog and finishes the
 * activity. The fields user, iQuantity and iselfImage are written by earlier callbacks and read by
 * later ones, so the chain order matters. Once the photo and background are set, the certificate
 * layout is captured, saved as a JPEG on external storage, and PhotoDetalsActivity is opened with
 * the same account.
 */
package com.melvazo.client.ui.zizhi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.brand.MdseAuthorize;
import com.eltezo.asn.brand.MdseAuthorizeCondition;
import com.eltezo.asn.brand.MdseAuthorizeList;
import com.eltezo.asn.brand.MdseDeputize;
import com.eltezo.asn.brand.MdseDeputizeCondition;
import com.eltezo.asn.brand.MdseDeputizeDocumentCondition;
import com.eltezo.asn.brand.MdseDeputizeDocumentExt;
import com.eltezo.asn.brand.MdseDeputizeDocumentExtList;
import com.eltezo.asn.brand.MdseDeputizeExt;
import com.eltezo.asn.brand.MdseDeputizeExtList;
import com.eltezo.asn.brand.MdseDeputizeLevel;
import com.eltezo.asn.brand.MdseDeputizeLevelCondition;
import com.eltezo.asn.brand.MdseDeputizeLevelList;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPDeputizeLeave;
import com.melvazo.client.datasource.IMCPMdseBrand;
import com.melvazo.client.datasource.IMCPMdseDeputizeDocument;
import com.melvazo.client.datasource.IMCPMdseDeputizeExt;
import com.melvazo.client.datasource.IMCPUser;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vteam.frump.photopreview.LoadImageViewListen;
import com.melvazo.client.util.ShowProgress;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.text.SimpleDateFormat;

public class MyZhnegshuZizhi extends BaseActivity
{
	/**
	 * Root of the inflated layout; every findViewById and every title helper call goes through it.
	 */
	private View mView;
	/**
	 * Container captured as the certificate image; its background is set to the brand
	 * authorization picture.
	 */
	private RelativeLayout rl_imageView;
	private TextView tv_bianhao_num, tv_zishouqun_name, tv_weichat_num, tv_id_card_num, tv_zizhi_leavel, tv_shouquan_data;
	private SharedPreferences mPreferences;
	private String account = "";
	/**
	 * Holds the user's own photo, first through setLocalFile and later as the rotated bitmap
	 * before capture.
	 */
	private LoadImageViewListen iv_touxiang_image;
	/**
	 * Callback code for the brand authorization query; ZizhiDetailsHandler routes responses by
	 * these codes, so each request constant must be unique.
	 */
	private final int USER_AURHOR___EXT = 190806;
	/**
	 * Image id of the user's own photo, set in setExtData and read in querAuthorExtRes to find the
	 * cached file, so setExtData has to run first.
	 */
	private XInt64 iselfImage;
	/**
	 * First user returned by the name query; getListExt reads its id as the vendee of the document
	 * query.
	 */
	private UserExt user;
	/**
	 * Zero source for left-padding the vendee id in the certificate number.
	 */
	private String bianhao = "00000000000000000000";
	/**
	 * Decoded bitmaps kept in fields so onStop can recycle them.
	 */
	private Bitmap bmp, sampledBitmap, newb;
	/**
	 * Created with the activity on the main thread, so the delayed capture in saveImage runs on
	 * the UI thread.
	 */
	private Handler mlmHandler = new Handler();
	private final int USER_REQUEST_LIST___EXT = 190803;
	private final int TM_REQUEST_LIST___DEPUTIZE_LEVEL = 190808;
	private final int REQUEST_FRIEND = 190909;
	/**
	 * Set from the deputize record before getDataLeaver runs; ListSelfLeave compares it against
	 * each level's ceiling.
	 */
	private long iQuantity; // 授权数量
	private final int REQUEST_MDSE_DEPUTIZE_EXT = 190596;
	private String friendName = "";
	/**
	 * Single receiver passed to every remote call in this class.
	 */
	private ZizhiDetailsHandler handle = new ZizhiDetailsHandler();

	@Override
	protected BaseActivity getSelfActivity ( )
	{
		return this;
	}

	@Override
	protected void initContentViews ( )
	{
		super.initContentViews();

		/* 获取当前设备的宽度与高度 */
		WindowManager mWindowManager = getWindowManager();
		Display mDisplay = mWindowManager.getDefaultDisplay();
		int mScreenWidth = mDisplay.getWidth();
		int mScreenHeight = mDisplay.getHeight();

		// Picks the full layout only when the display is at least 720 wide and 1208 high; any
		// smaller side selects the small layout.
		if (mScreenHeight >= 1208 && mScreenWidth >= 720)
		{
			mView = LayoutInflater.from(this).inflate(R.layout.activity_mine_zhengshu_image, null);
		}
		else
		{
			mView = LayoutInflater.from(this).inflate(R.layout.activity_mine_zhengshu_image_small, null);
		}

		this.setContentView(mView);
		mPreferences = getSelfActivity().getSharedPreferences("weijia", Context.MODE_PRIVATE);
		account = this.getIntent().getStringExtra("account");
		// Without an account nothing can be queried, so the screen closes before any view setup.
		if (account == null)
		{
			MyToast.getInstence().showInfoToast("用户信息过期请重新登录");
			finish();
		}
		else
		{
			// The progress dialog stays up, and cannot be dismissed by touching outside it, until
			// a later step finishes or fails.
			ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "正在获取证件证书,请稍后...");
			ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
			setTitleView();
			initView();
			// Starts the query chain; the next step continues in quereUserExtRes.
			quereUserExt(account);
		}
	}

	private void setTitleView ( )
	{
		IMCPTitleViewHelper.setBackLayoutVisibility(mView, View.VISIBLE);
		// The back button in the title bar only finishes the activity.
		IMCPTitleViewHelper.setBackLayoutClickListtener(mView, new View.OnClickListener()
		{
			@Override
			public void onClick ( View v )
			{
				getSelfActivity().finish();
			}

		});
		IMCPTitleViewHelper.setTitleText(mView, "资质证书");
		IMCPTitleViewHelper.setForwardLayoutVisibility(mView, View.GONE);
	}

	private void initView ( )
	{
		rl_imageView = (RelativeLayout)mView.findViewById(R.id.rl_imageView);
		tv_zishouqun_name = (TextView)mView.findViewById(R.id.tv_zishouqun_name);
		tv_weichat_num = (TextView)mView.findViewById(R.id.tv_weichat_num);
		tv_id_card_num = (TextView)mView.findViewById(R.id.tv_id_card_num);
		tv_zizhi_leavel = (TextView)mView.findViewById(R.id.tv_zizhi_leavel);
		tv_shouquan_data = (TextView)mView.findViewById(R.id.tv_shouquan_data);
		tv_bianhao_num = (TextView)mView.findViewById(R.id.tv_bianhao_num);
		iv_touxiang_image = (LoadImageViewListen)mView.findViewById(R.id.iv_touxiang_image);
	}

	
	/**
	 * Requests the brand's authorization list; the result goes to querAuthorExtRes through
	 * USER_AURHOR___EXT.
	 */
	private void initData(BigInteger iBrand){
		MdseAuthorizeCondition conditionExt = new MdseAuthorizeCondition();
		MdseDeputize deputize = (MdseDeputize)IMCPContext.get("brand.deputize");
		conditionExt.piBrand = iBrand;
		IMCPMdseBrand.listAuthExt(conditionExt, handle, USER_AURHOR___EXT);
	}
	/**
	 * Queries the user's deputize documents, filtered to statuses 2, 3 and 4, with the stored user
	 * as vendee; the result goes to mdseDeputizeExtHandlerResult.
	 */
	private void getListExt ( )
	{
		MdseDeputizeDocumentCondition condition = new MdseDeputizeDocumentCondition();
		// user is set only by quereUserExtRes, so a null here means the earlier step did not
		// succeed.
		if (user==null )
		{
			MyToast.getInstence().showErrorToast("用户信息过期,请稍后重试...");
			ShowProgress.getInstance().dismiss();
			finish();
		}
		else
		{
			condition.piVendee = user.user.header.iId;
			XInt32List xInt32List = new XInt32List();
			condition.plstStatus = xInt32List;
			condition.plstStatus.add(BigInteger.valueOf(2));
			condition.plstStatus.add(BigInteger.valueOf(3));
			condition.plstStatus.add(BigInteger.valueOf(4));
			IMCPMdseDeputizeDocument.listExt(condition, handle, REQUEST_MDSE_DEPUTIZE_EXT);
		}
	}

	/**
	 * Looks only at the first returned document; the certificate is built only when its status is
	 * 4, any other status closes the screen.
	 */
	private void mdseDeputizeExtHandlerResult ( SKMessageResponder reSKMessageResponder )
	{
		final MdseDeputizeDocumentExtList lstDepuizeDmt = (MdseDeputizeDocumentExtList)reSKMessageResponder.m_Response;
		if (reSKMessageResponder.m_iErrorCode == 0)
		{
			if (lstDepuizeDmt.size() != 0)
			{
				final MdseDeputizeDocumentExt ext = (MdseDeputizeDocumentExt)lstDepuizeDmt.get(0);
				if (ext.document.iStatus.value != 4)
				{
					MyToast.getInstence().showInfoToast("暂无证书");
					ShowProgress.getInstance().dismiss();
					finish();
				}
				else
				{
					// Fills the text fields and starts the image steps; the progress dialog is
					// dismissed right after setExtData returns, while image loading can still be
					// under way.
					setExtData(ext);
					ShowProgress.getInstance().dismiss();
				}

			}
			else
			{
				MyToast.getInstence().showInfoToast("暂无证书");
				ShowProgress.getInstance().dismiss();
				finish();
			}
		}
		else
		{
			MyToast.getInstence().showConfusingToast("网络异常");
			ShowProgress.getInstance().dismiss();
			finish();
		}
	}

	/**
	 * Checks name, ID code, WeChat id, vendee id and photo id in that order, filling each view as
	 * it goes; the first missing value shows its own error and closes the screen through
	 * showDialog.
	 */
	private void setExtData ( final MdseDeputizeDocumentExt ext )
	{
		if (ext.document.strName != null)
		{
			tv_zishouqun_name.setText(new String(ext.document.strName));
			if (ext.document.strIDCode != null)
			{
				String id = new String(ext.document.strIDCode);

				// Masks the ID code, keeping its first characters and last two. For an
				// 18-character code "123456789012345678" the long branch keeps "1234" and "78"
				// with stars between; a 5-character code keeps 3 and 2, a 4-character code keeps 2
				// and 2, and anything shorter shows an error text instead.
				if (id.length() < 6)
				{
					if (id.length() == 5)
					{
						String first = id.substring(0, 3);
						String last = id.substring(3, 5);

						tv_id_card_num.setText(first + "*************" + last);
					}
					else if (id.length() == 4)
					{
						String first = id.substring(0, 2);
						String last = id.substring(2, 4);

						tv_id_card_num.setText(first + "**************" + last);
					}
					else
					{
						tv_id_card_num.setText("信息有误: 低于4位数字");
					}
				}
				else
				{
					String first = id.substring(0, 4);
					String last = id.substring(id.length() - 2, id.length());
					tv_id_card_num.setText(first + "************" + last);
				}

				if (ext.document.strWeChat != null)
				{
					tv_weichat_num.setText(new String(ext.document.strWeChat));
					if (ext.vendee.header.iId != null)
					{
						// Pads the vendee id to 10 digits with zeros taken from bianhao. For id
						// 12345, len is 5, bianhao.substring(0, 5) gives "00000", and the number
						// reads "GRS0000012345"; ids of 10 or more digits are used unpadded.
						int len = (ext.vendee.header.iId + "").length();
						if (len < 10)
						{
							String bh = "GRS" + bianhao.substring(0, 10 - len) + ext.vendee.header.iId;
							tv_bianhao_num.setText(bh);
						}
						else
						{
							String bh = "GRS" + ext.vendee.header.iId;
							tv_bianhao_num.setText(bh);
						}
						if (ext.vendee.header.iId != null)
						{

							if (ext.document.iSelfImage != null)
							{
								iselfImage = ext.document.iSelfImage;
								// The photo is cached as weijia<id>.jpg under
								// MyApplication.basePath; querAuthorExtRes later builds the same
								// path from iselfImage.
								File fileLocation = new File(MyApplication.basePath, "weijia" + ext.document.iSelfImage.iLValue.toString() + ".jpg");
								// When the file is already cached the next query starts at once;
								// otherwise it starts from the view's data-change callback.
								if (fileLocation.exists())
								{
									iv_touxiang_image.setLocalFile(ext.document.iSelfImage);
									initData(ext.brand.header.iBrand);
								}
								else
								{
									iv_touxiang_image.setLocalFile(ext.document.iSelfImage);
									iv_touxiang_image.setOnDataChangeListening(new LoadImageViewListen.OnDataChangeListener()
									{

										@Override
										public void change ( )
										{
											initData(ext.brand.header.iBrand);
										}
									});

								}

							}
							else
							{
								MyToast.getInstence().showErrorToast("未查询到有效用户信息照片");
								showDialog();
							}

						}
						else
						{
							MyToast.getInstence().showErrorToast("未查询到有效用户信息编号");
							showDialog();
						}
					}
					else
					{
						MyToast.getInstence().showErrorToast("未查询到有效用户信息编号");
						showDialog();
					}

				}
				else
				{
					MyToast.getInstence().showErrorToast("未查询到有效用户信息微信号");
					showDialog();
				}
			}
			else
			{
				MyToast.getInstence().showErrorToast("未查询到有效用户信息身份证号");
				showDialog();
			}
		}
		else
		{
			MyToast.getInstence().showErrorToast("未查询到有效用户信息姓名");
			showDialog();
		}
	}

	/**
	 * Closes the activity and dismisses the progress dialog.
	 */
	private void showDialog ( )
	{
		getSelfActivity().finish();
		ShowProgress.getInstance().dismiss();
	}

	private boolean isNONull ( Object obj )
	{
		if (obj == null)
		{
			MyToast.getInstence().showErrorToast("未查询到有效用户信息");
			ShowProgress.getInstance().dismiss();
			return false;
		}
		return true;
	}

	/**
	 * Formats a date as yyyy-MM-dd using the default locale and time zone, after converting it
	 * through IMCPHelper.Numeric.
	 */
	private String getTimeStr ( XDate iCTime )
	{
		SimpleDateFormat formatS = new SimpleDateFormat("yyyy-MM-dd");
		return formatS.format(IMCPHelper.Numeric.valueOf(iCTime).toDate());
	}

	/**
	 * Builds the drawing cache, then waits 100 ms on the main handler before reading it, and
	 * clears the cache after saving.
	 */
	private void saveImage ( )
	{
		rl_imageView.setDrawingCacheEnabled(true);
		rl_imageView.buildDrawingCache();
		mlmHandler.postDelayed(new Runnable()
		{
			public void run ( )
			{
				// 获取bitmap
				Bitmap bmp = rl_imageView.getDrawingCache();
				// The file name is the account, so a later capture for the same account overwrites
				// the earlier file.
				savePicture(bmp, account + ".jpg");
				rl_imageView.destroyDrawingCache();
			}
		}, 100);
	}

	/**
	 * Writes the bitmap as JPEG at quality 90 to a zhengshu folder on external storage, then opens
	 * PhotoDetalsActivity with the account and finishes. A null bitmap or any IOException shows a
	 * failure toast and finishes without opening it.
	 */
	public void savePicture ( Bitmap bm, String fileName )
	{
		if (bm == null)
		{
			MyToast.getInstence().showInfoToast("证书生成失败,请稍后再试...");
			ShowProgress.getInstance().dismiss();
			finish();
		}
		else
		{
			File foder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/zhengshu");
			if (!foder.exists())
			{
				foder.mkdirs();
			}
			File myCaptureFile = new File(foder, fileName);
			BufferedOutputStream bos = null;
			try
			{
				if (!myCaptureFile.exists())
				{
					myCaptureFile.createNewFile();
				}
				bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
				bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
				bos.flush();
				bos.close();
				// .nomedia is created with mkdirs, so it ends up as a directory beside the saved
				// file.
				File destDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/zhengshu" + File.separator + ".nomedia");
				if (!destDir.exists())
				{
					destDir.mkdirs();
				}
				ShowProgress.getInstance().dismiss();
				Intent intent = new Intent(getSelfActivity(), PhotoDetalsActivity.class);
				intent.putExtra("account", account);
				startActivity(intent);
				finish();
			}
			catch (IOException e)
			{
				e.printStackTrace();
				ShowProgress.getInstance().dismiss();
				MyToast.getInstence().showInfoToast("证书生成失败,请稍后再试...");
				finish();
			}
			finally
			{
				// Closes the stream again when an exception skipped the close in the try block; an
				// IOException from this close is ignored.
				if (bos != null)
				{
					try
					{
						bos.close();
					}
					catch (IOException ignored)
					{
					}
				}
			}

		}

	}

	/**
	 * Queries users by the trimmed account name, encoded with the default charset; the result goes
	 * to quereUserExtRes. An empty account closes the screen.
	 */
	public void quereUserExt ( String account )
	{
		if (account.length() != 0)
		{
			UserCondition userCondition = new UserCondition();
			userCondition.pstrName = account.trim().getBytes();
			IMCPUser.list(userCondition, handle, USER_REQUEST_LIST___EXT);
		}
		else
		{
			MyToast.getInstence().showErrorToast("用户信息过期,请稍后重试...");
			ShowProgress.getInstance().dismiss();
			finish();
		}
	}

	/**
	 * Rebuilds the vendee id as a new BigInteger from its decimal string and queries the deputize
	 * records for it; the result goes to TeamHomeListDetailsHandlerResultExt.
	 */
	private void getMdseDeputizeConditionListFor ( BigInteger vendeeId )
	{
		MdseDeputizeCondition deputizeCondition = new MdseDeputizeCondition();
		deputizeCondition.piVendee = new BigInteger(vendeeId + "");
		IMCPMdseDeputizeExt.list(deputizeCondition, handle, REQUEST_FRIEND);
	}

	/**
	 * Reads the brand id stored under brand_token in the weijia preferences; the default -1 marks
	 * it as absent and closes the screen.
	 */
	private void getDataLeaver ( )
	{
		MdseDeputizeLevelCondition levelCondition = new MdseDeputizeLevelCondition();
		long ibrand = mPreferences.getLong("brand_token", -1);
		if (ibrand == -1)
		{
			MyToast.getInstence().showErrorToast("用户已过期,请稍后再试...");
			ShowProgress.getInstance().dismiss();
			finish();
		}
		else
		{
			levelCondition.piBrand = BigInteger.valueOf(ibrand);
			IMCPDeputizeLeave.list(levelCondition, handle, TM_REQUEST_LIST___DEPUTIZE_LEVEL);
		}
	}

	/**
	 * Takes the first user returned, stores it for getListExt, and queries that user's deputize
	 * records.
	 */
	private void quereUserExtRes ( SKMessageResponder reSKMessageResponder )
	{
		final UserExtList userList = (UserExtList)reSKMessageResponder.m_Response;
		if (reSKMessageResponder.m_iErrorCode == 0)
		{
			if (userList != null && userList.size() > 0)
			{
				user = (UserExt)userList.get(0);
				if (user != null)
				{
					getMdseDeputizeConditionListFor(user.user.header.iId);
				}
			}
			else
			{
				MyToast.getInstence().showErrorToast("未查询到有效用户信息");
				ShowProgress.getInstance().dismiss();
				finish();
			}
		}
		else
		{
			MyToast.getInstence().showConfusingToast("网络异常");
			ShowProgress.getInstance().dismiss();
			finish();
		}
	}

	/**
	 * Uses only the first deputize record: stores the nickname, or the name when the nickname is
	 * missing or empty, records the quantity and shows the date range, then queries the levels.
	 */
	private void TeamHomeListDetailsHandlerResultExt ( SKMessageResponder reSKMessageResponder )
	{
		final MdseDeputizeExtList lstDeputize = (MdseDeputizeExtList)reSKMessageResponder.m_Response;
		if (reSKMessageResponder.m_iErrorCode == 0)
		{

			if (lstDeputize.size() != 0)
			{
				MdseDeputizeExt ext = (MdseDeputizeExt)lstDeputize.get(0);
				if (ext.vendee.strNickName != null)
				{
					if (ext.vendee.strNickName.length > 0)
					{
						friendName = new String(ext.vendee.strNickName);
					}
					else
					{
						friendName = new String(ext.vendee.pstrName);
					}
				}
				else
				{
					friendName = new String(ext.vendee.pstrName);
				}

				iQuantity = ext.deputize.iQuantity.longValue();
				if (ext.deputize.iCTime != null && ext.deputize.piETime != null)
				{
					// The date range is shown only when both start and end times are present; the
					// chain continues either way.
					tv_shouquan_data.setText(getTimeStr(ext.deputize.iCTime) + " 至 " + getTimeStr(ext.deputize.piETime));
				}
				getDataLeaver();
			}
			else
			{

				MyToast.getInstence().showErrorToast("未查询到有效信息,请稍后重试..");
				ShowProgress.getInstance().dismiss();
				finish();
			}

		}
		else
		{
			MyToast.getInstence().showConfusingToast("网络错误");
			ShowProgress.getInstance().dismiss();
			finish();

		}
	}

	/**
	 * Receives the brand's levels and, once a level is chosen, shows its name and continues to the
	 * document query.
	 */
	private void ListSelfLeave ( SKMessageResponder reSKMessageResponder )
	{
		final MdseDeputizeLevelList lstLevel = (MdseDeputizeLevelList)reSKMessageResponder.m_Response;

		if (reSKMessageResponder.m_iErrorCode == 0)
		{
			if (lstLevel.size() > 0)
			{
				for (int i = 0; i < lstLevel.size(); i++)
				{

					MdseDeputizeLevel ext = (MdseDeputizeLevel)lstLevel.get(i);
					// The first level whose iCeiling is at or below iQuantity wins, so the list
					// order decides the result. When no level matches, the screen closes with an
					// error.
					if (iQuantity >= ext.iCeiling.longValue())
					{
						String name = new String(ext.strName);
						tv_zizhi_leavel.setText(name);
						getListExt();
						return;
					}
				}
				MyToast.getInstence().showErrorToast("获取用户信息失败,请稍后重试...");
				ShowProgress.getInstance().dismiss();
				finish();
			}
			else
			{
				MyToast.getInstence().showErrorToast("获取用户信息失败,请稍后重试...");
				ShowProgress.getInstance().dismiss();
				finish();
			}
		}
		else
		{
			MyToast.getInstence().showConfusingToast("网络错误");
			ShowProgress.getInstance().dismiss();
			finish();
		}
	}

	/**
	 * Maps the EXIF orientation of the file to 0, 90, 180 or 270 degrees; any other orientation,
	 * or an unreadable file, gives 0.
	 */
	private int getBitmapDegree ( String path )
	{
		int degree = 0;
		try
		{
			// 从指定路径下读取图片，并获取其EXIF信息
			ExifInterface exifInterface = new ExifInterface(path);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation)
			{
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Returns a rotated copy and recycles the input, or returns the input itself when createBitmap
	 * throws OutOfMemoryError or returns null.
	 */
	public static Bitmap rotateBitmapByDegree ( Bitmap bm, int degree )
	{
		Bitmap returnBm = null;

		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		try
		{
			// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
			returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
		}
		catch (OutOfMemoryError e)
		{
		}
		if (returnBm == null)
		{
			returnBm = bm;
		}
		// Recycles the input only when a different bitmap came back, so the bitmap being returned
		// is never recycled.
		if (bm != returnBm)
		{
			bm.recycle();
		}
		return returnBm;
	}

	/**
	 * Uses the first authorization's image as the certificate background, then loads the user's
	 * own photo, rotates it by its EXIF degree, shows it in the photo view and captures the
	 * layout.
	 */
	private void querAuthorExtRes ( SKMessageResponder reSKMessageResponder )
	{	 
		final MdseAuthorizeList userList = (MdseAuthorizeList)reSKMessageResponder.m_Response;
		if (reSKMessageResponder.m_iErrorCode == 0)
		{
			if (userList != null && userList.size() > 0)
			{
				final MdseAuthorize user = (MdseAuthorize)userList.get(0);
				if (user != null)
				{
					File fileLocation = new File(MyApplication.basePath, "weijia" + user.iImage.iLValue.toString() + ".jpg");
					// A cached background is applied at once; otherwise a separate
					// LoadImageViewListen loads it and the same steps run in its change callback,
					// where the file is checked again.
					if (fileLocation.exists())
					{
						bmp = BitmapFactory.decodeFile(MyApplication.basePath + File.separator + "weijia" + user.iImage.iLValue.toString() + ".jpg");
						Drawable drawable = new BitmapDrawable(bmp);
						rl_imageView.setBackgroundDrawable(drawable);
						File f = new File(MyApplication.basePath, "weijia" + iselfImage.iLValue.toString() + ".jpg");
						// The photo file must exist by this point; setExtData only started this
						// query after the file was found or its view reported a change.
						if (!f.exists())
						{
							MyToast.getInstence().showInfoToast("获取证件证书失败,请重试。。");
							finish();
						}
						else
						{
							int degree = getBitmapDegree(MyApplication.basePath + File.separator + "weijia" + iselfImage.iLValue.toString() + ".jpg");
							BitmapFactory.Options options = new BitmapFactory.Options();
							// inSampleSize 1 decodes the photo at full resolution.
							options.inSampleSize = 1;
							options.outWidth = 70;
							options.outHeight = 100;
							sampledBitmap = BitmapFactory.decodeFile(MyApplication.basePath + File.separator + "weijia" + iselfImage.iLValue.toString() + ".jpg",
									options);
							newb = rotateBitmapByDegree(sampledBitmap, degree);
							iv_touxiang_image.setImageBitmap(newb);
							saveImage();
						}
					}
					else
					{
						LoadImageViewListen listen = new LoadImageViewListen(getSelfActivity());
						listen.setLocalFile(user.iImage);
						listen.setOnDataChangeListening(new LoadImageViewListen.OnDataChangeListener()
						{

							@Override
							public void change ( )
							{
								File file = new File(MyApplication.basePath, "weijia" + user.iImage.iLValue.toString() + ".jpg");
								if (!file.exists())
								{
									MyToast.getInstence().showInfoToast("获取证件证书失败...");
									finish();
								}
								else
								{
									bmp = BitmapFactory.decodeFile(MyApplication.basePath + File.separator + "weijia" + user.iImage.iLValue.toString() + ".jpg");
									Drawable drawable = new BitmapDrawable(bmp);
									rl_imageView.setBackground(drawable);
									File f = new File(MyApplication.basePath, "weijia" + iselfImage.iLValue.toString() + ".jpg");
									if (!f.exists())
									{
										MyToast.getInstence().showInfoToast("获取证件证书失败,请重试。。");
										finish();
									}
									else
									{
										int degree = getBitmapDegree(MyApplication.basePath + File.separator + "weijia" + iselfImage.iLValue.toString() + ".jpg");
										BitmapFactory.Options options = new BitmapFactory.Options();
										options.inSampleSize = 1;
										options.outWidth = 70;
										options.outHeight = 100;
										sampledBitmap = BitmapFactory.decodeFile(MyApplication.basePath + File.separator + "weijia" + iselfImage.iLValue.toString() + ".jpg",
												options);
										newb = rotateBitmapByDegree(sampledBitmap, degree);
										iv_touxiang_image.setImageBitmap(newb);
										saveImage();
									} 
								}
							}
						});
					}

				}
				else
				{
					MyToast.getInstence().showErrorToast("未查询到有效用户信息:图片");
					ShowProgress.getInstance().dismiss();
					finish();
				} 
			}
			else
			{
				MyToast.getInstence().showErrorToast("未查询到有效用户信息:图片");
				ShowProgress.getInstance().dismiss();
				finish();
			}
		}
		else
		{
			MyToast.getInstence().showConfusingToast("网络异常");
			ShowProgress.getInstance().dismiss();
			finish();
		}
	}

	/**
	 * Back finishes the activity, and the key is still passed to the base class.
	 */
	@Override
	public boolean onKeyDown ( int keyCode, KeyEvent event )
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Recycles the three decoded bitmaps and clears the fields, so a second onStop finds null and
	 * skips them.
	 */
	@Override
	protected void onStop ( )
	{
		super.onStop();
		if (bmp != null && !bmp.isRecycled())
		{
			bmp.recycle();
			bmp = null;
		}
		if (sampledBitmap != null && !sampledBitmap.isRecycled())
		{
			sampledBitmap.recycle();
			sampledBitmap = null;
		}
		if (newb != null && !newb.isRecycled())
		{
			newb.recycle();
			newb = null;
		}
		System.gc();
	}

	/**
	 * Dispatches remote results by callback code to the step that issued the request; messages of
	 * any other kind, or with an unknown code, are ignored.
	 */
	class ZizhiDetailsHandler extends Handler
	{
		@Override
		public void handleMessage ( Message msg )
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				case SKMessageKey.REMOTE_PROCESS_HANDLED:

					SKMessageResponder reSKMessageResponder = (SKMessageResponder)msg.obj;
					switch (reSKMessageResponder.m_iCallbackCode)
					{
						case REQUEST_FRIEND:
							TeamHomeListDetailsHandlerResultExt(reSKMessageResponder);
							break;
						case TM_REQUEST_LIST___DEPUTIZE_LEVEL:
							ListSelfLeave(reSKMessageResponder);
							break;
						case USER_REQUEST_LIST___EXT:
							quereUserExtRes(reSKMessageResponder);
							break;
						case REQUEST_MDSE_DEPUTIZE_EXT:
							mdseDeputizeExtHandlerResult(reSKMessageResponder);
							break;

						case USER_AURHOR___EXT:
							querAuthorExtRes(reSKMessageResponder);
							break;
						default:
							break;
					}

					break;
				default:
					break;
			}
		}
	}
}
