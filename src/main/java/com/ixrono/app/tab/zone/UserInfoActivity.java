/*
 * Screen that loads the signed-in user's profile from the server and fills a list of rows: avatar,
 * nickname, sex, mail, address, real-name status, phone and channel. Tapping a row either edits
 * the value in place (sex through a bottom menu, avatar through camera or album followed by an
 * upload) or opens an editor screen for result. onActivityResult then applies the returned value
 * locally or reloads the whole profile. The field userInfoBean is shared state: it is filled by
 * serviceGetUserInfo and read by the click handlers and by setAddress, so rows only get listeners
 * once a load has succeeded. Logging out clears local user data after a short delay, posts login
 * and unread-message events, and closes the screen.
 */
package com.ixrono.app.tab.zone;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.MyUDeskManager;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.QiniuBean;
import com.ixrono.app.datacenter.bean.UserInfoBean;
import com.ixrono.app.datacenter.bean.eventbus.MessageReadStatusChange;
import com.ixrono.app.datacenter.bean.eventbus.UserStatusChange;
import com.ixrono.app.datacenter.http.ConfigHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.LoginHttpImp;
import com.ixrono.app.datacenter.http.ZoneHttp;
import com.ixrono.app.login.RevisePhoneActivity;
import com.ixrono.app.ui.wight.BottomMenuDialog;
import com.ixrono.app.ui.wight.CircleImage;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.ImageCutUtil;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.RandomCodeUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UpLoadImageUtil;
import com.ixrono.app.utils.UploadImageManager;
import com.ixrono.app.utils.permission.PermissionFail;
import com.ixrono.app.utils.permission.PermissionSuccess;
import com.ixrono.app.utils.permission.PermissionUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class UserInfoActivity extends BaseActivity {

	// 编辑类型
	public static final int EDIT_TYPE_ADDRESS = 3;
	/**
	 * These values match the "type" codes that onActivityResult branches on: 1 name, 2 mail, 3 and
	 * 4 reload, 5 finish.
	 */
	public static final int EDIT_TYPE_AUTH = 4;
	public static final int EDIT_TYPE_MAIL = 2;
	public static final int EDIT_TYPE_NAME = 1;
	public static final int EDIT_TYPE_PHONE = 5;

	private final String TAG = "UserInfoActivity";

	/**
	 * A request code that ties PermissionUtil.needPermission to the two annotated callbacks below.
	 * It must be a compile-time constant so that it can be used in their annotations.
	 */
	private final int PER_CAMERA = 2;

	/**
	 * Holds this activity so that anonymous callbacks and dialogs can reach it. It is set in
	 * onCreate before init starts any request.
	 */
	private Context context;
	// 注销对话框
	private WAlertDialog.Builder logoutDialog;
	// 用户照片对话框
	BottomMenuDialog headerDialog;
	// 用户性别对话框
	BottomMenuDialog sexDialog;

	// 用户性别
	String strNewSex;

	// 编辑成功返回码
	public static int RESULT_CODE_EDIT_OK = 2;

	// 用户信息
	UserInfoBean userInfoBean;
	// 返回键
	@InjectView(R.id.common_control_left_iv)
	ImageView imgLeft;
	// 注销登录
	@InjectView(R.id.act_info_logout_tv)
	TextView tvLogout;

	// 用户头像布局
	@InjectView(R.id.act_info_header_rl)
	RelativeLayout rlHeader;
	/**
	 * Shows either the remote head URL loaded in updateViews or, right away, a freshly picked
	 * bitmap before that bitmap is uploaded.
	 */
	@InjectView(R.id.act_info_img_header)
	CircleImage imgHeader;

	// 用户名布局
	@InjectView(R.id.act_info_name_rl)
	RelativeLayout rlName;
	// 邮箱布局
	@InjectView(R.id.act_info_mail_rl)
	RelativeLayout rlMail;
	// 地址布局
	@InjectView(R.id.act_info_address_rl)
	RelativeLayout layout_address;
	// 性别布局
	@InjectView(R.id.act_info_sex_rl)
	RelativeLayout rlSex;
	// 实名认证布局
	@InjectView(R.id.act_info_real_rl)
	RelativeLayout rlRealInfo;
	// 渠道号布局
	@InjectView(R.id.act_info_channel_rl)
	RelativeLayout layoutChannel;
	// 手机号布局
	@InjectView(R.id.act_info_phone_rl)
	RelativeLayout layoutPhone;

	// 用户名称
	@InjectView(R.id.act_userInfo_tv_name)
	TextView tv_name;
	// 用户邮箱
	@InjectView(R.id.act_userInfo_tv_mail)
	TextView tv_mail;
	// 用户地址
	@InjectView(R.id.act_userInfo_tv_address)
	TextView tv_city;
	// 用户性别
	@InjectView(R.id.act_userInfo_tv_sex)
	TextView tv_sex;
	// 用户认证状态
	@InjectView(R.id.act_userInfo_tv_authStatus)
	TextView tv_authStatus;
	// 用户手机号
	@InjectView(R.id.act_userInfo_tv_phone)
	TextView tv_phone;
	// 用户渠道号
	@InjectView(R.id.act_userInfo_tv_channel)
	TextView tv_channel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated before init, because init reads imgLeft and tvLogout at once.
		setContentView(R.layout.act_userinfo);
		this.context = this;
		init(this);
	}

	@Override
	protected void init(Activity activity) {
		super.init(activity);
		setTopBarTitle(R.string.userinfo_title);
		// 设置控件
		showTopBarLeftImg(imgLeft);
		imgLeft.setImageResource(R.mipmap.icon_back);

		imgLeft.setOnClickListener(onClick);
		tvLogout.setOnClickListener(onClick);
		// Only a logged-in user sees the logout label. Otherwise the same view acts as a login
		// entry, matching the branch in onClick.
		if (UserManager.isLogin()) {
			tvLogout.setText("退出登录");
		} else {
			tvLogout.setText("登录");
		}
		// The progress indicator is dismissed on both the success and failure paths of
		// serviceGetUserInfo.
		showProgress(null);
		serviceGetUserInfo();
	}

	/**
	 * 显示注销对话框
	 */
	private void showLogoutDialog() {
		// The builder is created on first use and reused, so later taps show the same dialog
		// again.
		if (logoutDialog == null) {
			logoutDialog = new WAlertDialog.Builder(context).setMessage("确认要退出登录吗?").setNegativeButton("取消", null)
					.setPositiveButton("确认", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// logout() posts its own 300 ms clearing task first. This task is
							// posted after it with the same delay on the same main-thread looper,
							// so it is due no earlier than the clearing of local user info.
							logout(UserManager.getUserMobile());
							// 延时退出登录
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									ToastUtil.showShort(context, "您已退出登录");
									// 登录状态变为false
									EventBus.getDefault().post(new UserStatusChange(false));
									// 未读消息状态改变
									EventBus.getDefault().post(new MessageReadStatusChange());
									finish();
								}
							}, 300);
						}
					});

		}
		logoutDialog.show();
	}

	/** 注销 */
	private void logout(String mobile) {
		// The server result is only logged. Local logout goes ahead whether the request succeeds
		// or fails.
		LoginHttpImp.logout(mobile, new HttpResultCallback() {

			@Override
			public void onSuccess(Object response) {
				LogUtil.e(TAG, "logout onSuccess");
			}

			@Override
			public void onFailure(int code, String errMsg) {
				LogUtil.e(TAG, "logout fail : " + errMsg);
			}
		});

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				LogUtil.e(TAG, "clear userInfo success");
				// Local data is cleared first, then the UDesk session is ended and set up again
				// with this context.
				UserManager.clearUserInfo();
				// 注销UDESK
				MyUDeskManager.logoutUDesk();
				// 初始化UDESK
				MyUDeskManager.initUDesk(context);
			}
		}, 300);
	}

	/** 更新 UI */
	private void updateViews(UserInfoBean userInfoBean) {
		// 绑定事件
		rlHeader.setOnClickListener(onClick);
		rlName.setOnClickListener(onClick);
		rlSex.setOnClickListener(onClick);
		rlMail.setOnClickListener(onClick);
		rlRealInfo.setOnClickListener(onClick);
		layout_address.setOnClickListener(onClick);
		layoutPhone.setOnClickListener(onClick);

		// 用户手机号
		tv_phone.setText(StringUtil.getEncryptPhone(UserManager.getUserMobile()));
		// 用户名
		tv_name.setText(StringUtil.isNull(userInfoBean.nickname) ? "" : userInfoBean.nickname);
		// 用户性别
		tv_sex.setText(StringUtil.isNull(userInfoBean.sex) ? "" : userInfoBean.sex);
		// 用户渠道号
		if (StringUtil.isNull(userInfoBean.channelName)) {
			layoutChannel.setVisibility(View.GONE);
		} else {
			layoutChannel.setVisibility(View.VISIBLE);
			tv_channel.setText(userInfoBean.channelName);
		}
		// 用户邮箱
		if (StringUtil.isNull(userInfoBean.contact_email)) {
			tv_mail.setText("");
		} else {
			// Long addresses are cut so the row stays short. For example, a 20-character mail
			// shows its first 15 characters followed by "...".
			if (userInfoBean.contact_email.length() > 15) {
				tv_mail.setText(userInfoBean.contact_email.substring(0, 15) + "...");
			} else {
				tv_mail.setText(userInfoBean.contact_email);
			}
		}
		// 用户地址
		setAddress();

		// 用户头像
		String headUrl = UserManager.getUserHeadUrl();
		if (!StringUtil.isNull(headUrl)) {
			ImageLoaderUtil.INSTANCE.loadImageView(imgHeader, headUrl, R.mipmap.icon_default_circle);
		}
		// 认证信息状态
		switch (UserManager.getUserAuthStatus()) {
			case 0: {
				rlRealInfo.setEnabled(true);
				tv_authStatus.setText("未认证");
			}
				break;
			case 1: {
				rlRealInfo.setEnabled(true);
				tv_authStatus.setText("认证中");
			}
				break;
			case 2: {
				rlRealInfo.setEnabled(true);
				tv_authStatus.setText("认证失败");
			}
				break;
			case 3: {
				rlRealInfo.setEnabled(true);
				tv_authStatus.setText("已认证");
			}
				break;
		}
	}

	/**
	 * 设置用户地址
	 */
	private void setAddress() {
		// Reads the field userInfoBean, not updateViews' parameter. For example, "abc/de/fgh" has
		// 10 characters, which is more than 9, so it shows as "abc/de/fg...".
		if (userInfoBean.delivery != null) {
			String str = userInfoBean.delivery.province + "/" + userInfoBean.delivery.city + "/" + userInfoBean.delivery.area;
			if (str.length() > 9) {
				tv_city.setText(str.substring(0, 9) + "...");
			} else {
				tv_city.setText(str);
			}
		} else {
			tv_city.setText("");
		}
	}

	/** 上传用户性别 */
	private void serviceEditUserInfo() {
		// Only the sex argument carries a value. strNewSex must be set before this call, because
		// it is read from the field and not passed in.
		ZoneHttp.editUserInfo("", "", strNewSex, "", "", "", new HttpResultCallback() {

			@Override
			public void onFailure(int code, String errMsg) {
				ActivityManager.getInstance().checkHttpErrorCode(context, true, code, errMsg);
			}

			@Override
			public void onSuccess(Object response) {
				// 设置最新的性别数据
				EventBus.getDefault().post(new UserStatusChange(true));
				ToastUtil.showShort(context, "修改成功");
				// The label changes only after the server accepts the edit. On failure the old sex
				// stays on screen.
				if (!StringUtil.isNull(strNewSex)) {
					tv_sex.setText(strNewSex);
				}
			}
		});
	}

	/**
	 * 上传用户头像
	 * 
	 * @param headerUrl
	 *            图片地址
	 */
	private void editHeader(String headerUrl) {
		// Sends the uploaded image URL as the first argument. imgHeader already shows the bitmap
		// by the time this is called.
		ZoneHttp.editUserInfo(headerUrl, "", "", "", "", "", new HttpResultCallback() {

			@Override
			public void onFailure(int code, String errMsg) {
				ActivityManager.getInstance().checkHttpErrorCode(context, true, code, errMsg);
			}

			@Override
			public void onSuccess(Object response) {
				// 设置最新的头像数据
				EventBus.getDefault().post(new UserStatusChange(true));
				ToastUtil.showShort(context, "修改成功");
			}
		});
	}

	/**
	 * 获取用户基本信息
	 */
	private void serviceGetUserInfo() {
		// Called from init, from result types 3 and 4, and from loginStatusChanged. On success it
		// replaces userInfoBean before the rows are redrawn.
		ZoneHttp.getUserInfo(new HttpResultCallback() {
			@Override
			public void onFailure(int code, String errMsg) {
				disProgress();
				ActivityManager.getInstance().checkHttpErrorCode(context, true, code, errMsg);
			}

			@Override
			public void onSuccess(Object response) {
				userInfoBean = (UserInfoBean) response;
				// 更新 UI
				updateViews(userInfoBean);
				disProgress();
			}
		});
	}

	/**
	 * One handler, shared by every clickable view, that dispatches on the view id.
	 */
	private OnClickEvent onClick = new OnClickEvent() {
		@Override
		public void singleClick(View v) {
			switch (v.getId()) {
				case R.id.common_control_left_iv: {
					finish();
				}
					break;
				case R.id.act_info_logout_tv: {
					if (UserManager.isLogin()) {
						showLogoutDialog();
					} else {
						ActivityManager.getInstance().startLoginAct(context, true);
					}
				}
					break;
				case R.id.act_info_header_rl: {
					// When this check returns false, no menu is shown on this tap.
					boolean isMarshmallow = UpLoadImageUtil.checkPermission(UserInfoActivity.this);
					if (isMarshmallow) {
						// 上传头像对话框
						headerDialog = new BottomMenuDialog.Builder(context).setTitle("编辑头像信息").addMenu("拍摄新照片", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								headerDialog.dismiss();
								PermissionUtil.needPermission(UserInfoActivity.this, PER_CAMERA, Manifest.permission.CAMERA);
							}
						}).addMenu("从相册选择", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								headerDialog.dismiss();
								ImageCutUtil.getByAlbum(UserInfoActivity.this);
							}
						}).create();
						headerDialog.show();
					}
				}
					break;
				case R.id.act_info_name_rl: {
					// onActivityResult reads "type" and "name" back from the editor's result when
					// the result code is RESULT_CODE_EDIT_OK.
					Bundle bundle_name = new Bundle();
					bundle_name.putString("name", userInfoBean.nickname);
					bundle_name.putInt("type", 1);
					// 返回码为EDIT_OK
					ActivityManager.getInstance().startActivityForResult(context, EditUserInfoActivity.class, bundle_name);
				}
					break;
				case R.id.act_info_sex_rl: {
					sexDialog = new BottomMenuDialog.Builder(context).setTitle("请选择性别").addMenu("男", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							sexDialog.dismiss();
							// The choice is stored before the upload, because serviceEditUserInfo
							// reads strNewSex.
							strNewSex = "男";
							serviceEditUserInfo();
						}
					}).addMenu("女", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							sexDialog.dismiss();
							strNewSex = "女";
							serviceEditUserInfo();
						}
					}).create();
					sexDialog.show();
				}
					break;
				case R.id.act_info_mail_rl: {
					Bundle bundle_mail = new Bundle();
					bundle_mail.putString("mail", userInfoBean.contact_email);
					bundle_mail.putInt("type", 2);
					// 返回码为EDIT_OK
					ActivityManager.getInstance().startActivityForResult(context, EditUserInfoActivity.class, bundle_mail);
				}
					break;
				case R.id.act_info_address_rl: {
					Bundle bundle_address = new Bundle();
					// A result of type 3 from this screen triggers a full reload instead of a
					// local update.
					bundle_address.putSerializable("address", userInfoBean.delivery);
					bundle_address.putInt("type", 100);
					// 返回码为EDIT_OK
					ActivityManager.getInstance().startActivityForResult(context, AddressInfoAct.class, bundle_address);
				}
					break;
				case R.id.act_info_real_rl: {
					Bundle bundle = new Bundle();
					bundle.putString("name", userInfoBean.name);
					bundle.putString("idcard", userInfoBean.idcard);
					bundle.putString("idcard_opposite", userInfoBean.idcard_opposite);
					bundle.putString("idcard_positive", userInfoBean.idcard_positive);
					// 此处表示从个人信息页面传递过来
					bundle.putBoolean("fromUserInfoPage", true);
					// 返回码为EDIT_OK
					ActivityManager.getInstance().startActivityForResult(context, RealNameActivity.class, bundle);
				}
					break;
				case R.id.act_info_phone_rl: {
					// Uses a plain startActivityForResult with request code 0. A type 5 result
					// closes this screen.
					startActivityForResult(new Intent(context, RevisePhoneActivity.class), 0);
				}
					break;
			}
		}
	};

	/** 获取用户上传的头像及编辑结果 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 803 with a non-null bitmap updates the avatar and starts the upload.
		// Requests 801 and 802, or a null bitmap, are only logged.
		if (requestCode == 803 || requestCode == 802 || requestCode == 801) {
			Bitmap bitmap = ImageCutUtil.getBitmapFromData(UserInfoActivity.this, requestCode, resultCode, data, 400, 400, 1, 1);
			if (bitmap != null && requestCode == 803) {
				imgHeader.setImageBitmap(bitmap);
				getQiNiuToken(bitmap);
			} else {
				LogUtil.e(TAG, "onActivityResult error requestCode:" + requestCode);
			}
		}
		// 编辑界面返回码
		if (resultCode == RESULT_CODE_EDIT_OK) {
			int resultType = data.getExtras().getInt("type");
			if (resultType == 1) {
				String newName = data.getExtras().getString("name");
				tv_name.setText(newName);
				userInfoBean.nickname = newName;
			} else if (resultType == 2) {
				String newMail = data.getExtras().getString("mail");
				// Uses the same 15-character cut as updateViews and also updates the bean, so a
				// later mail click passes the new value.
				if (newMail.length() > 15) {
					tv_mail.setText(newMail.substring(0, 15) + "...");
				} else {
					tv_mail.setText(newMail);
				}
				userInfoBean.contact_email = newMail;
			} else if (resultType == 3) {
				serviceGetUserInfo();
			} else if (resultType == 4) {
				serviceGetUserInfo();
			} else if (resultType == 5) {
				// 修改手机号
				this.finish();
			}
		}
		// When request 101 returns, the label is recomputed from the current login state using the
		// same rule as init.
		if (requestCode == 101) {
			if (UserManager.isLogin()) {
				tvLogout.setText("退出登录");
			} else {
				tvLogout.setText("登录");
			}
		}
	}

	/** 获取七牛token并上传头像图片 */
	private void
	getQiNiuToken(final Bitmap bitmap) {
		// The chain is: get an upload token, upload the bitmap under a random short key, build the
		// URL as visitDomian plus the returned key, then save it with editHeader.
		ConfigHttpImp.getQiNiuToken(2, new HttpResultCallback() {
			@Override
			public void onSuccess(Object response) {
				final QiniuBean qiniuBean = (QiniuBean) response;
				UploadImageManager.upload(UploadImageManager.getUploadManager(qiniuBean.zone), bitmap, RandomCodeUtil.generateShortUuid(), qiniuBean.token, new HttpResultCallback() {
					@Override
					public void onSuccess(Object response) {
						// The temporary file is cleared on every outcome: success, upload failure
						// and token failure.
						ImageCutUtil.clearTempFile(context);
						String fileKey = (String) response;
						String imageUrl = qiniuBean.visitDomian + fileKey;
						// 上传用户头像
						editHeader(imageUrl);
					}

					@Override
					public void onFailure(int code, String errMsg) {
						ImageCutUtil.clearTempFile(context);
						ToastUtil.showShort(context, "上传失败");
					}
				});
			}

			@Override
			public void onFailure(int code, String errMsg) {
				ImageCutUtil.clearTempFile(context);
				ToastUtil.showShort(context, errMsg);
			}
		});
	}

	// 权限
	@PermissionSuccess(requestCode = PER_CAMERA)
	private void grantPermissionSuccess() {
		// Runs only after the camera permission is granted for PER_CAMERA, so the camera never
		// opens without it.
		ImageCutUtil.getByCamera(this);
	}

	@PermissionFail(requestCode = PER_CAMERA)
	private void grantPersmissionFail() {
		ToastUtil.showShort(context, "未获取相机拍摄权限");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Passes the result to PermissionUtil, which calls the annotated success or fail method
		// for the matching request code.
		PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	/**
	 * Every close path, including back, logout, a phone change and the back key's default
	 * handling, returns RESULT_OK to the caller.
	 */
	@Override
	public void finish() {
		// The result has to be set before super.finish(), which hands it to the caller.
		setResult(Activity.RESULT_OK);
		super.finish();
	}

	/**
	 * Runs on the main thread, so it can update views directly. It reloads only while a user is
	 * logged in.
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void loginStatusChanged(UserStatusChange userStatusChange) {
		if (UserManager.isLogin()) {
			serviceGetUserInfo();
		}
	}
}
