/*
 * Settings screen that keeps its switches in the private "weijia" SharedPreferences file and reads
 * a gesture password from a separate "patternPSW" store to decide what the lock rows and switches
 * may do. initContentViews inflates the layout and then calls initView, initTitleView and
 * setBtnListener in that order, because setBtnListener uses the views and preferences assigned in
 * initView. The notice switch and the fingerprint switch each refuse to turn on while the other's
 * preference is true. The fingerprint switch hands its change to a separate screen and takes the
 * outcome back in onActivityResult, with the issetting flag telling the listener whether a change
 * came from the user or from code. Two rows send network requests: clearing the cache triggers a
 * trade-report refresh, and the store row queries the user's store memberships.
 */
package com.melvazo.client.ui.vmine.appsetting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.store.StoreMemberCondition;
import com.eltezo.asn.store.StoreMemberExtList;
import com.eltezo.asn.store.StoreMemberMixCondition;
import com.eltezo.asn.store.VirtualStoreCondition;
import com.eltezo.asn.user.UserHdr;
import com.melvazo.client.R;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.FileUtils;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.lock.PatternLockActivityFor;
import com.melvazo.client.ui.lock.SPUtils;
import com.melvazo.client.ui.lock.finger.FingerMainActivitySetting;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback.OnNetDataCallBack;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils.ErrorTypeEnum;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.widget.DialogPopup;
import com.melvazo.client.widget.DialogPopup.setAffirmBtnListener;
import com.melvazo.client.widget.DialogPopup.setCancelBtnListener;
import com.melvazo.client.widget.MyDialog;
import com.melvazo.client.widget.MyDialog.OnAlonePositiveListener;

import java.math.BigInteger;

/**
 * Each switch is restored from its preference key before its listener is attached, so restoring a
 * value writes nothing back.
 */
public class AppSettingActivity extends BaseActivity {
	/**
	 * 更改社团
	 */
	private LinearLayout ll_change_circle;
	/**
	 * 清除缓存
	 */
	private LinearLayout app_setting_cache_layout;
	private TextView app_setting_cache_txt;
	private LinearLayout app_setting_lock;//手势密码
	private View view;
	private Switch app_setting_login_switch;
	/**
	 * 操作引导
	 */
	private Switch guide_for;
	private SharedPreferences mPreferences;
	private Switch sounds_notick;//通知设置
	private Switch lock_finger;//指纹锁
	
	private boolean isProtext=false;//通知开关是否点击过
	/**
	 * True while code, not the user, is changing the fingerprint switch; the listener's else
	 * branch consumes it and resets it to false.
	 */
	private boolean issetting=false;//是否是指纹弹窗层引起状态变化
	private SPUtils spUtils;
	@Override
	protected void initContentViews() {
		super.initContentViews();
		view = LayoutInflater.from(getSelfActivity()).inflate(
				R.layout.activity_app_setting, null);
		setContentView(view);
		initView();
		initTitleView();
		setBtnListener();
	}

	private void initView() {
		ll_change_circle = (LinearLayout) view.findViewById(R.id.ll_change_circle);
		// 操作引导
		LinearLayout ll_caozuoyingdao = (LinearLayout) view
				.findViewById(R.id.ll_caozuoyingdao);
		// 自动登录按钮
		LinearLayout ll_auto_login = (LinearLayout) view
				.findViewById(R.id.ll_auto_login);
		app_setting_cache_layout = (LinearLayout) view
				.findViewById(R.id.app_setting_cache_layout);
		app_setting_cache_txt = (TextView) view
				.findViewById(R.id.app_setting_cache_txt);
		app_setting_login_switch = (Switch) view
				.findViewById(R.id.app_setting_login_switch);
		guide_for = (Switch) view.findViewById(R.id.guide_for);
		// Every switch preference read and written on this screen lives in this one file.
		mPreferences = getSelfActivity().getSharedPreferences("weijia", Context.MODE_PRIVATE);

		sounds_notick = (Switch) view.findViewById(R.id.notict_sound);
		lock_finger = (Switch) view.findViewById(R.id.lock_finger);
		// Final so the confirm callback can reuse the same instance; the size text is filled on
		// open and again after deleting.
		final FileUtils  fileUtils=new FileUtils();
		app_setting_cache_txt.setText(fileUtils.GetSize());
		app_setting_cache_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final DialogPopup dialogPopup = new DialogPopup(
						AppSettingActivity.this, "确认");
				dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
				dialogPopup.setTitle("确认清除缓存？");
				dialogPopup
						.setAffirmBtnListener(new setAffirmBtnListener() {
							@Override
							public void setAffirmClick(View view) {
								ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "");
								dialogPopup.dismiss();
								ShowProgress.getInstance().showActivityAnimation(
										AppSettingActivity.this, "正在清理,请稍后...");
								ShowProgress.getInstance()
										.setCanceledOnTouchOutsid(false);
								// Deletion runs inside the click callback, so the progress dialog
								// shown above stays up only for the length of this call and is
								// dismissed right after.
								fileUtils.deleteallFile();
								app_setting_cache_txt.setText(fileUtils.GetSize());
								ShowProgress.getInstance().dismiss();
								// After clearing, a trade-report refresh is sent whose responses
								// are ignored.
								refreshTradeReport();
							}

						});
				dialogPopup.setCancelBtnListener(new setCancelBtnListener() {
					@Override
					public void setCancelClick(View view) {
						dialogPopup.dismiss();
					}
				});
			}
		});
		// This store holds the gesture password under "password"; both the lock row and the notice
		// switch test it.
		spUtils=new SPUtils(this, "patternPSW");
		app_setting_lock = (LinearLayout) view
				.findViewById(R.id.app_setting_lock);
		app_setting_lock.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final DialogPopup dialogPopup = new DialogPopup(
						AppSettingActivity.this, "确认");
				dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
				
				String psw = spUtils.getString("password");
				// A password counts as set only when it is longer than 3 characters: length 3
				// takes this branch and offers setup, length 4 takes the reset branch.
				if (TextUtils.isEmpty(psw) || psw.length()<=3) {
					dialogPopup.setTitle("确认设置手势？");
					dialogPopup
							.setAffirmBtnListener(new setAffirmBtnListener() {
								@Override
								public void setAffirmClick(View view) {
									dialogPopup.dismiss();
									Intent intent = new Intent(
											AppSettingActivity.this,
											PatternLockActivityFor.class);
									// The lock screen receives "setting" here and "open" in the
									// reset branch.
									intent.putExtra("type", "setting");
									startActivity(intent);
								}

							});
					dialogPopup.setCancelBtnListener(new setCancelBtnListener() {
						@Override
						public void setCancelClick(View view) {
							dialogPopup.dismiss();
						}
					});
				}else {
					dialogPopup.setTitle("确认重置手势？");
					dialogPopup
							.setAffirmBtnListener(new setAffirmBtnListener() {
								@Override
								public void setAffirmClick(View view) {
									dialogPopup.dismiss();
									Intent intent = new Intent(
											AppSettingActivity.this,
											PatternLockActivityFor.class);
									intent.putExtra("type", "open");
									startActivity(intent);
								}

							});
					dialogPopup.setCancelBtnListener(new setCancelBtnListener() {
						@Override
						public void setCancelClick(View view) {
							dialogPopup.dismiss();
						}
					});
				}
				
			}
		});

	}

	private void initTitleView() {
		IMCPTitleViewHelper.setTitleText(view, "应用设置");
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view,
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						getSelfActivity().finish();
					}

				});
	}

	private void setBtnListener() {
		// Defaults when a key is absent: auto login and guide on, notice and fingerprint off.
		boolean autoLogin = mPreferences.getBoolean("automatic_login", true);
		app_setting_login_switch.setChecked(autoLogin);
		
		app_setting_login_switch
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						mPreferences.edit()
								.putBoolean("automatic_login", isChecked)
								.commit();
					}
				});
		boolean isguide = mPreferences.getBoolean("guide.for", true);
		guide_for.setChecked(isguide);
		guide_for
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						mPreferences.edit()
								.putBoolean("guide.for", isChecked)
								.commit();
					}
				});
		
		ll_change_circle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Store type 2 is the only value this screen queries.
				listVirtualStoreType(2);
			}
		});

		boolean isnotice = mPreferences.getBoolean("notice.sounds", false);
		sounds_notick.setChecked(isnotice);
		sounds_notick
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// isProtext, when true, makes one change skip all checks and then clears
						// itself.
						if (!isProtext) {
							String psw = spUtils.getString("password");
							// Without a gesture password the switch is forced off and the
							// preference stored as false, whatever the user chose.
							if (TextUtils.isEmpty(psw)|| psw.length() <=3) {
								sounds_notick.setChecked(false);
								mPreferences.edit().putBoolean("notice.sounds", false)
								.commit();
								MyToast.getInstence().showInfoToast("请先设置手势");
							}else {
								boolean is_finger_protext = mPreferences
										.getBoolean("finger_protect", false);
								// Turning on is refused while fingerprint protection is stored as
								// true; turning off is always stored.
								if (is_finger_protext && isChecked) {
									sounds_notick.setChecked(false);
									MyToast.getInstence().showWarningToast("您已设置过指纹保护");
									mPreferences.edit().putBoolean("notice.sounds", false)
									.commit();
								}else {
									mPreferences.edit().putBoolean("notice.sounds", isChecked)
									.commit();
								}
							}
							
						}else {
							isProtext=false;
						}
						
					}
				});
		// Stores the restored switch state so the key exists even if it was only a default.
		mPreferences.edit().putBoolean("notice.sounds", sounds_notick.isChecked())
		.commit();
		
		//指纹锁
		boolean is_finger_protext = mPreferences
				.getBoolean("finger_protect", false);
		lock_finger.setChecked(is_finger_protext);
		lock_finger.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				boolean is_finger_protexts = mPreferences
						.getBoolean("finger_protect", false);
				
				boolean isnotice = mPreferences.getBoolean("notice.sounds", false);
				// Turning fingerprint on is refused while the notice preference is true; the
				// preference is forced to false.
				if (isnotice && isChecked) {
					lock_finger.setChecked(false);
					mPreferences.edit().putBoolean("finger_protect", false)
					.commit();
					MyToast.getInstence().showWarningToast("您已设置过手势保护");
					
				}else {
					// A user change: the real decision is left to the fingerprint screen, which is
					// told the currently stored state and answers under request code 3790.
					if (!issetting) {
						issetting = true;
						// Puts the switch back to the stored value until the fingerprint screen
						// reports the outcome. A switch calls no listener while its own listener
						// runs, so the flag stays set until onActivityResult.
						lock_finger.setChecked(is_finger_protexts);
						Intent intent=new Intent(AppSettingActivity.this,FingerMainActivitySetting.class);
						intent.putExtra("isOpen", is_finger_protexts);
						startActivityForResult(intent, 3790);
					}else {
						// A change made by onActivityResult: the switch is synced to the stored
						// value and the flag cleared, so the next user tap goes to the fingerprint
						// screen again.
						lock_finger.setChecked(mPreferences.getBoolean("finger_protect", false));
						issetting = false;
					}
					
				}
			}
		});
		// Records the restored fingerprint state, matching the notice switch above.
		mPreferences.edit().putBoolean("finger_protect", lock_finger.isChecked())
		.commit();
		}

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 7609 carries "ischeck", and the stored value becomes its negation: ischeck true
		// stores false and turns the switch off, ischeck false stores true and turns it on.
		if (resultCode==7609) {
			boolean isCheck = data.getBooleanExtra("ischeck", false);
			// Set before setChecked so the listener, if the switch really changes, takes its else
			// branch, syncs to the value just stored and clears the flag.
			issetting=true;
			mPreferences.edit().putBoolean("finger_protect", !isCheck).commit();
			lock_finger.setChecked(isCheck?false:true);
		}else {
			issetting=true;
			// Any other result leaves the preference untouched and only shows its stored value
			// again.
			lock_finger.setChecked(mPreferences
					.getBoolean("finger_protect", false));
			// The switch mostly shows the stored value already, and then no listener call clears
			// the flag, which would swallow the next tap.
			issetting=false;
		}
		
	}
	/**
	 * Sends the current vendee id in a UserHdr; both callbacks are empty, so success and failure
	 * look the same to the user.
	 */
	public void refreshTradeReport() {
		NetCallback callback = new NetCallback();
		UserHdr userHdr = new UserHdr();
		userHdr.iId = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
		callback.getNetResponder(IMCPCommandCode.REQUEST_REFRESH_TRADE_REPORT, userHdr, new XResultInfo(), getSelfActivity(), "");
		callback.setOnDataCallbackListening(new OnNetDataCallBack() {

			@Override
			public void successResponder(ASN1Type asn1Responder) {
			}

			@Override
			public void errorResponder(ErrorTypeEnum typeEnum, String info) {
			}
		});
	}
	/**
	 * 查询虚拟店铺类型
	 */
	public void listVirtualStoreType(int virtualStoreType){
		// The request pairs a member condition (the vendee id) with a store condition holding the
		// requested type, converted to BigInteger as the message field expects.
		StoreMemberMixCondition ReqMsg = new StoreMemberMixCondition();
		ReqMsg.pMember = new StoreMemberCondition();
		ReqMsg.pMember.piMember = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
		
		ReqMsg.pStore = new VirtualStoreCondition();
		ReqMsg.pStore.piType = BigInteger.valueOf(virtualStoreType);
		
		NetCallback netCallback = new NetCallback();
		// The progress text is shown while the query runs; the result arrives in the listener
		// below.
		netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___STORE_MMBR_MIX, ReqMsg,
				new StoreMemberExtList(), getSelfActivity(),"正在查询,请稍后...");
		netCallback.setOnDataCallbackListening(new OnNetDataCallBack() {
			
			@Override
			public void successResponder(ASN1Type asn1Responder) {
				
				StoreMemberExtList storeMemberExtList=(StoreMemberExtList)asn1Responder;
				// The number of stores decides the outcome: 0 shows a notice, exactly 1 opens
				// ChangeStoreActivity, 2 or more shows a dialog with the user id for customer
				// support.
				if (storeMemberExtList.size()==0) {
					showDialog(AppSettingActivity.this, "您未加入小歌店~");
				}else if (storeMemberExtList.size()==1) {
					Intent intent = new Intent(getSelfActivity(),
							ChangeStoreActivity.class);
					startActivity(intent);
				}else {
					// This dialog has a single button, which only dismisses it.
					final MyDialog myDialog=new MyDialog(getSelfActivity());
					myDialog.setDialogTitle("查询你已加入多个优选店");
					myDialog.setDialogMessage("用户ID:"+UserIdUtils.getInstance().getVendeeId(getSelfActivity())
							+",请联系客服帮你确认~");
					myDialog.setOnkey(true);
					myDialog.setOnAlonePositiveListener("好的", new OnAlonePositiveListener() {

						@Override
						public void onAlonePositiveClick(View v) {
							myDialog.dimiss();
						}
					});
				}
			}
			
			@Override
			public void errorResponder(ErrorTypeEnum typeEnum, String info) {
				// Errors with an empty message are dropped without any dialog.
				if (!TextUtils.isEmpty(info)) {
					showDialog(getSelfActivity(), info);
				}
			}
		});
	}
	

}
