/*
 * Shows the About screen: the app's version, whether an update is waiting, and rows that open an
 * update dialog, two web pages and the app-store listing. init fills in the texts, attaches one
 * shared click listener to five views and gives the logo a listener of its own. A pending update
 * is read from GDApplication.versionBean; confirming it starts a SystemUpdate download and sets
 * isUpdate until the download callback reports completion. Five quick taps on the logo toast the
 * install channel plus the server environment.
 */
package com.ixrono.app.tab.zone;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.Config;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.download.DownloadSizeCallback;
import com.ixrono.app.download.SystemUpdate;
import com.ixrono.app.tab.home.WebViewActivity;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.UpdatePrompDialog;
import com.ixrono.app.utils.AppInfoUtil;
import com.ixrono.app.utils.DeviceInfo;
import com.ixrono.app.utils.ToastUtil;

public class SettingsActivity extends BaseActivity {

	private final String TAG = SettingsActivity.class.getSimpleName();

	private Context context;

	@InjectView(R.id.common_control_left_iv)
	ImageView imgLeft;

	@InjectView(R.id.logo) ImageView mLogo;
	@InjectView(R.id.act_set_version_rl) RelativeLayout rlVer;
	@InjectView(R.id.act_set_version_tv)
	TextView tvDec;

	@InjectView(R.id.act_set_layoutQualification) RelativeLayout layoutQualification;
	@InjectView(R.id.act_set_layout_qa)
	RelativeLayout layoutQA;
	@InjectView(R.id.act_set_giveMark_rl)
	RelativeLayout rlGiveMark;
	@InjectView(R.id.act_set_tv_versionInfo)
	TextView tvVersion;

	/**
	 * True from the moment the user confirms an update until the download callback reports 下载完成;
	 * while it is true, tapping the version row only shows a toast, so a second download is not
	 * started.
	 */
	boolean isUpdate = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_settings);
		context = this;
		init(this);
	}

	@Override
	protected void init(Activity activity) {
		super.init(activity);

		setTopBarTitle("关于");
		showTopBarLeftImg(imgLeft);
		imgLeft.setImageResource(R.mipmap.icon_back);

		tvVersion.setText("风火轮 V" + AppInfoUtil.getVersionCode(this));
		if(GDApplication.versionBean != null) { // 有新版本，更新处理
			tvDec.setTextColor(Color.parseColor("#f37272"));
		}else {
			tvDec.setTextColor(Color.parseColor("#999999"));
			tvDec.setText("已是最新版本");
		}

		imgLeft.setOnClickListener(onClick);
		rlVer.setOnClickListener(onClick);
		layoutQA.setOnClickListener(onClick);
		layoutQualification.setOnClickListener(onClick);
		rlGiveMark.setOnClickListener(onClick);
		// The logo gets its own listener instead of onClick, so every tap goes straight to the hit
		// counter in onDisplaySettingButton.
		mLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDisplaySettingButton();
			}
		});
	}

	private OnClickEvent onClick = new OnClickEvent() {
		@Override
		public void singleClick(View v) {
			switch(v.getId()) {
				case R.id.common_control_left_iv: // 返回
					finish();
					break;
				case R.id.act_set_version_rl: // 去检查更新

					if(isUpdate) {
						ToastUtil.showShort(context, "正在下载...");
						return;
					}

					// With no pending version this click does nothing; init has already set the
					// row text to the up-to-date message.
					if(GDApplication.versionBean != null) {
						new UpdatePrompDialog.Builder(context)
								.setTitle("发现新版本")
								.setMessage(GDApplication.versionBean.description)
								.setNegativeButton("稍后再说", null)
								.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										isUpdate = true;
										ToastUtil.showShort(context, "后台下载中...");
										SystemUpdate su = new SystemUpdate(context);
										su.addAPK(GDApplication.versionBean.downloadurl, null, true, new DownloadSizeCallback() {
											@Override
											public void backSizeStr(String string) {
												if("下载完成".equals(string)) {
													isUpdate = false;
												}
											}
										});

									}
								}).show();
					}
					break;
				// The braces give each case its own scope, so both cases can declare a local named
				// bundle; this row passes type 3 and the QA row passes type 2 to WebViewActivity.
				case R.id.act_set_layoutQualification: {
					Bundle bundle = new Bundle();
					bundle.putInt("type", 3);
					ActivityManager.getInstance().startActivity(context, WebViewActivity.class, bundle);
				}
					break;
				case R.id.act_set_layout_qa:
				{
					Bundle bundle = new Bundle();
					bundle.putInt("type", 2);
					ActivityManager.getInstance().startActivity(context, WebViewActivity.class, bundle);
				}
					break;
				case R.id.act_set_giveMark_rl:
					giveMark();
					break;
			}
		}
	};

	/**
	 * 为我评分
	 */
	private void giveMark() {
		try {
			String mAddress = "market://details?id="+getPackageName();
			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse(mAddress));
			startActivity(marketIntent);
		} catch (Exception e) {
			ToastUtil.showShort(context,"您的手机没有安装Android应用市场");
		}
	}

	/**
	 * Timestamps of the last five logo taps, oldest first; null until the first tap and again
	 * after each burst that fires.
	 */
	long[] mHits = null;
	private String channel;

	// five taps on the logo within one second show the channel and server environment
	public void onDisplaySettingButton() {
		if (mHits == null) {
			mHits = new long[5];
		}

		// Shift everything left and append now, so mHits[0] holds the tap five back. Example: taps
		// at 100, 300, 500, 700 and 900 ms give 900 - 100 = 800 <= 1000, which fires; slots still
		// 0 after a reset make the difference the whole uptime, so fewer than five taps normally
		// never fire.
		System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
		mHits[mHits.length - 1] = SystemClock.uptimeMillis();
		if (SystemClock.uptimeMillis() - mHits[0] <= 1000) {
			mHits = null;

			if(TextUtils.isEmpty(channel)) {
				channel = DeviceInfo.getChannel(this);
			}

			if (Config.SERVER_ENVIRONMENT == 2) {
				ToastUtil.showShort(this, channel + "_online");
			} else {
				ToastUtil.showShort(this, channel + "_test");
			}
		}
	}
}
