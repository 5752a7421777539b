/*
 * Shows the About screen: app name, version and current network environment, a platform-specific
 * logo, the support hotline and an update badge fetched from the server. checkAppVersions runs
 * once on open with no callback, which fills the badge and hotline. It runs again from the upgrade
 * row with a callback that opens the app store or reports that the app is up to date. Holding the
 * logo for three seconds starts the environment switch, and allowed users get a BaseSwitchNetPop.
 * That popup's clickSure comes back here, logs out of the IM account on the server and, only after
 * that succeeds, stores the new environment and exits the process.
 */
package com.brarofen.usercenter.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.base.AppManager;
import com.brarofen.android.network.BaseSwitchNetPop;
import com.brarofen.android.network.NetEnv;
import com.brarofen.android.network.SwitchNetEnvUtil;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.UsersWhitelistHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.pop.BaseCommonSureTextPop;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.usercenter.ARouterUtil;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.EnvWhiteBean;
import com.brarofen.usercenter.setting.entity.AppVersionsEntity;
import com.brarofen.usercenter.setting.popwindow.AppVersionsUpdateDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AboutActivity extends BaseAppActivity implements BaseSwitchNetPop.BaseSureBack, View.OnLongClickListener {

	private LinearLayout about_phone;
	private LinearLayout about_qq;
	private TextView about_version_number;
	private ImageView ivBack;
	private TextView tv_titlebar_title;
	private TextView version_code;

	private View rlVersionUpgrade;
	private TextView tvVersionUpgrade;
	private TextView tvHotline;
	private View ivVersionRedDot;

	private AppVersionsUpdateDialog appVersionsUpdateDialog;

	private RoundImageView iv_test;
	private RelativeLayout rlLogs;

	@Override
	protected int setBarType() {
		return TYPE_BAR_BLACK_NOALL;
	}

	@Override
	protected int getContentViewId() {
		return R.layout.uc_activity_about;
	}

	@Override
	protected void initViews() {
		about_version_number = (TextView) findViewById(R.id.about_version_number);
		about_phone = (LinearLayout) findViewById(R.id.about_phone);
		rlLogs = findViewById(R.id.rlLogs);
		rlVersionUpgrade = findViewById(R.id.rlVersionUpgrade);
		tvVersionUpgrade = (TextView) findViewById(R.id.tvVersionUpgrade);
		ivVersionRedDot = findViewById(R.id.ivVersionRedDot);
		tvHotline = (TextView) findViewById(R.id.tvHotline);
		about_qq = (LinearLayout) findViewById(R.id.about_qq);
		NetEnv curNetEnv = SwitchNetEnvUtil.getCurNetEnv();
		String textEvroShow = PlatformUtil.getAppName() + " v" + AppUtil.getVersionName();
		// A debug host build still on DEFAULT counts as test. A release build on DEFAULT, or any
		// environment not listed, gets no suffix. E.g. a debug build on DEFAULT shows name, " v",
		// version, the test tag, then [Mock:<switch value>].
		if ((ARouterUtil.getHostAppBuildDebugType() && curNetEnv == NetEnv.DEFAULT) || curNetEnv == NetEnv.TEST) {
			textEvroShow += "[当前测试环境]";
			textEvroShow += "[Mock:" + AppUtil.isNetMockSwitch() + "]";
		} else if (curNetEnv == NetEnv.PRODUCT) {
			textEvroShow += "[当前正式环境]";
			textEvroShow += "[Mock:" + AppUtil.isNetMockSwitch() + "]";
		} else if (curNetEnv == NetEnv.PRE_RELEASE) {
			textEvroShow += "[当前预发布环境]";
			textEvroShow += "[Mock:" + AppUtil.isNetMockSwitch() + "]";
		}
		about_version_number.setText(textEvroShow);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tv_titlebar_title = (TextView) findViewById(R.id.tv_titlebar_title);
		version_code = (TextView) findViewById(R.id.version_code);
		iv_test = findViewById(R.id.iv_test);
		String platform = PlatformUtil.getPlatform();
		int imageId;
		// Platform code strings pick the logo. 104, 154 and 174 share one drawable, and any
		// unlisted code falls back to the last one. Only code 24 also sets the corner radius to 0.
		if ("14".equals(platform)) {
			imageId = R.drawable.uc_tuwanjun_circle_icon_logo;
		} else if ("24".equals(platform)) {
			imageId = R.drawable.uc_brarofen_cirlcle_icon_logo;
			iv_test.setRectAdius(0);
		} else if ("64".equals(platform)) {
			imageId = R.drawable.uc_music_circle_icon_logo;
		} else if ("104".equals(platform)) {
			imageId = R.drawable.uc_wolf_circle_icon_logo;
		} else if ("144".equals(platform)) {
			imageId = R.drawable.uc_pro_wolf_circle_icon_logo;
		} else if ("154".equals(platform)) {
			imageId = R.drawable.uc_wolf_circle_icon_logo;
		} else if ("174".equals(platform)) {
			imageId = R.drawable.uc_wolf_circle_icon_logo;
		} else if ("164".equals(platform)) {
			imageId = R.drawable.uc_txc_circle_icon_logo;
		} else {
			imageId = R.drawable.uc_diandian_circle_icon_logo;
		}
		iv_test.setImageResource(imageId);
	}

	@Override
	protected void initListener() {
		super.initListener();
		// ivBack, about_phone, about_qq and rlVersionUpgrade all go to onClick below, which tells
		// them apart by view id.
		ivBack.setOnClickListener(this);
		about_phone.setOnClickListener(this);
		about_qq.setOnClickListener(this);
		// A 3000 ms hold on the logo calls this activity's onLongClick; the platform's own
		// long-click timing is not used.
		setLongClick(new Handler(), iv_test, 3000, this);
		rlLogs.setOnClickListener(v -> {
			startActivity(new Intent(this, AppLogActivity.class));
		});
		rlVersionUpgrade.setOnClickListener(this);

	}

	/**
	 * Builds a long press with a custom delay. ACTION_DOWN records the touch point and posts the
	 * runnable after delayMillis. ACTION_UP removes it, and so does a move of more than 50 px on
	 * either axis. E.g. a press down at (100,100) that moves to (160,100) has a 60 px gap and is
	 * cancelled, while a hold that drifts only 30 px fires after the delay. Each DOWN first
	 * removes any earlier post, so a new press never leaves an older one queued.
	 */
	private void setLongClick(Handler handler, View longClickView, long delayMillis, View.OnLongClickListener longClickListener) {
		longClickView.setOnTouchListener(new View.OnTouchListener() {
			private int mLastMotionX;
			private int mLastMotionY;
			private int TOUCH_MAX = 50;
			private Runnable r = () -> {
				if (longClickListener != null) {
					longClickListener.onLongClick(longClickView);
				}
			};

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(r);
						mLastMotionX = x;
						mLastMotionY = y;
						handler.postDelayed(r, delayMillis);
						break;
					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(r);
						break;
					case MotionEvent.ACTION_MOVE:
						if (Math.abs(mLastMotionX - x) > TOUCH_MAX || Math.abs(mLastMotionY - y) > TOUCH_MAX) {
							handler.removeCallbacks(r);
						}
						break;
				}
				// Consuming every event keeps MOVE and UP arriving here after DOWN. It also means
				// the view gets no normal click handling.
				return true;
			}
		});
	}

	@Override
	protected void initData() {
		tv_titlebar_title.setText("关于");
		version_code.setText(AppUtil.getVersionCode(AboutActivity.this) + "");

		// With a null callback this call only updates the badge and hotline; the store jump
		// happens only from the upgrade row.
		checkAppVersions(null);
	}

	/**
	 * 检测app的最新版本信息
	 */
	private void checkAppVersions(ResultCallback resultCallback) {
		// Each call makes a new request. A null response, a non-zero code or null data hides the
		// badge and red dot and never calls the callback. A request error hides them the same way
		// through onError.
		CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService.class).checkAppVersions().compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseResp<AppVersionsEntity>>() {
			@Override
			public void onNext(BaseResp<AppVersionsEntity> baseEntity) {
				super.onNext(baseEntity);
				if (baseEntity == null || baseEntity.getCode() != 0 || baseEntity.getData() == null) {
					tvVersionUpgrade.setVisibility(View.GONE);
					ivVersionRedDot.setVisibility(View.GONE);
					return;
				}
				AppVersionsEntity appVersions = baseEntity.getData();
				boolean newVersion = appVersions.isUpdate();
				// The callback runs before the views are updated, and it receives the same entity.
				if (resultCallback != null) {
					resultCallback.callbackUpdateInfo(appVersions);
				}
				// An empty hotline leaves the previous text in place, so the dial dialog uses
				// whatever value the view already shows.
				if (!TextUtils.isEmpty(appVersions.getHotline())) {
					tvHotline.setText(appVersions.getHotline());
				}
				if (newVersion) {
					tvVersionUpgrade.setVisibility(View.VISIBLE);
					ivVersionRedDot.setVisibility(View.VISIBLE);
					tvVersionUpgrade.setText(String.format("V%s", appVersions.getVer()));
				} else {
					tvVersionUpgrade.setVisibility(View.GONE);
					ivVersionRedDot.setVisibility(View.GONE);
					// Runs only when the server reports that there is no update.
					InstallApkService.deleteInstalledApks(AboutActivity.this);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				tvVersionUpgrade.setVisibility(View.GONE);
				ivVersionRedDot.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.about_qq) {
			// navigationImService() is called twice, once for the null check and once for the
			// launch. The page opens only when the service is present.
			if (ARouterUtil.navigationImService() != null)
				ARouterUtil.navigationImService().launchQiYuKfPage(this, "我的客服", false);
		} else if (v.getId() == R.id.about_phone) {
			 showHotlineConfirmDialog();
		} else if (v.getId() == R.id.rlVersionUpgrade) {
			appVersionHandle();
		} else if (v.getId() == R.id.ivBack) {
			finish();
		}
	}

	private boolean isOppoDevice() {
		return Build.MANUFACTURER.equalsIgnoreCase("OPPO");
	}

	private boolean isOnePlusDevice() {
		return Build.MANUFACTURER.equalsIgnoreCase("OnePlus");
	}

	private void showHotlineConfirmDialog() {
		// The number is read from the view, so it is the last non-empty hotline the server sent,
		// or the layout's own text.
		final String hotline = tvHotline != null ? tvHotline.getText().toString().trim() : "";
		if (TextUtils.isEmpty(hotline)) {
			BaseToastUtils.getInstance().showToast("暂无客服热线");
			return;
		}
		BaseCommonSureTextPop surePop = new BaseCommonSureTextPop(this, new BaseCommonSureTextPop.BaseSureBack() {
			@Override
			public void clickSure() {
				dialHotline(hotline);
			}

			@Override
			public void clickNo() {

			}
		});
		surePop.updataUi("呼叫 " + hotline, "取消", "呼叫");
		surePop.showPopupWindow();
	}

	private void dialHotline(String hotline) {
		try {
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call. If no app handles it, the exception becomes a toast.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotline));
			startActivity(intent);
		} catch (Exception e) {
			BaseToastUtils.getInstance().showToast("暂时无法拨打电话");
		}
	}

	/**
	 * app更新版本时的操作
	 */
	private void appVersionHandle() {
		// Fetches the version info again instead of reusing the result from initData, so the store
		// jump follows the server's current answer. A failed request hides the badge and does
		// nothing else.
		checkAppVersions(appVersions -> {
			if (appVersions.isUpdate()) {
				try {
					// Searches the market by app name. When no store app can handle the link, the
					// exception is only printed.
					Uri uri = Uri.parse("market://search?q=" + PlatformUtil.getAppName());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				BaseToastUtils.getInstance().showToast("当前已经是最新版本~");
			}
		});
	}

	/**
	 * Returns false for a null or empty name, and also when the package manager throws
	 * NameNotFoundException. GET_UNINSTALLED_PACKAGES makes packages that were uninstalled but
	 * kept their data count as present.
	 */
	public boolean checkApkExist(Context context, String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			context.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void clickSure(NetEnv netEnv) {
		logoutNeteases(netEnv);
	}

	@Override
	public void clickNo() {

	}

	@Override
	public boolean onLongClick(View v) {
		// Whitelisted users and platform 164 skip the server check. Others need error 0, non-null
		// data and isChange() true; any other answer shows nothing.
		boolean isWhiteUser = UsersWhitelistHelper.isWhiteUser();
		if (isWhiteUser || PlatformUtil.getPlatform().equals("164")) {
			changeEvn();
		} else {
			CommonServiceFactory.getInstance().createService(ApiUserCenterService.class).getEnvWhite().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<EnvWhiteBean>() {
				@Override
				public void onNext(EnvWhiteBean baseResp) {
					super.onNext(baseResp);
					if (baseResp.getError() == 0 && baseResp.getData() != null && baseResp.getData().isChange()) {
						changeEvn();
					}
				}
			});
		}
		// Returns true so the long press is treated as handled.
		return true;
	}

	/**
	 * 切换环境
	 */
	private void changeEvn() {
		BaseSwitchNetPop netPop = new BaseSwitchNetPop(this, this);
		NetEnv curNetEnv = SwitchNetEnvUtil.getCurNetEnv();
		// Preselects the current environment in the popup, resolving DEFAULT by build type: a
		// debug build maps it to TEST and a release build to PRODUCT. Any other environment leaves
		// the popup as constructed.
		if ((ARouterUtil.getHostAppBuildDebugType() && curNetEnv == NetEnv.DEFAULT) || curNetEnv == NetEnv.TEST) {
			netPop.updateUI(NetEnv.TEST);
		} else if ((!ARouterUtil.getHostAppBuildDebugType() && curNetEnv == NetEnv.DEFAULT) || curNetEnv == NetEnv.PRODUCT) {
			netPop.updateUI(NetEnv.PRODUCT);
		} else if (curNetEnv == NetEnv.PRE_RELEASE) {
			netPop.updateUI(NetEnv.PRE_RELEASE);
		} else if (curNetEnv == NetEnv.GAME_TEST_3) {
			netPop.updateUI(NetEnv.GAME_TEST_3);
		}
		netPop.showPopupWindow();
	}

	/**
	 * 退出网易云信
	 */
	private void logoutNeteases(NetEnv netEnv) {
		CommonServiceFactory.getInstance().createService(ApiUserCenterService.class).logoutNetease("json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<BaseResp<RespNoData>>() {
			@Override
			public void onNext(BaseResp<RespNoData> baseRespBaseEntity) {
				super.onNext(baseRespBaseEntity);
				// Only a code-0 reply switches. A null reply, another code or a request error
				// leaves the environment unchanged and shows the failure toast.
				if (baseRespBaseEntity != null && baseRespBaseEntity.getCode() == 0) {
					// Clears the stored socket info, then switches. TEST, PRODUCT and PRE_RELEASE
					// each get a message asking the user to reopen the app; other values get none.
					MmkvDataUtils.getInstance().writeString("KEY_GLOBAL_SOCKET_INFO", "");
					SwitchNetEnvUtil.switchCurNetEnv(netEnv);
					if (netEnv == NetEnv.TEST) {
						BaseToastUtils.getInstance().showToast("已切换至测试环境,请退出程序,重新打开APP");
					} else if (netEnv == NetEnv.PRODUCT) {
						BaseToastUtils.getInstance().showToast("已切换至正式环境,请退出程序,重新打开APP");
					} else if (netEnv == NetEnv.PRE_RELEASE) {
						BaseToastUtils.getInstance().showToast("已切换至预发布环境,请退出程序,重新打开APP");
					}

					MmkvDataUtils.getInstance().writeString("KEY_GLOBAL_SOCKET_INFO", "");
					if (ARouterUtil.navigationImService() != null) {
						ARouterUtil.navigationImService().loginOutAccont();
					}
					// Closes every activity the AppManager tracks and ends the process, so the
					// user has to reopen the app as the toast says.
					AppManager.getAppManager().killAll();
					System.exit(0);
				} else {
					BaseToastUtils.getInstance().showToast("网易云信退出失败，网络环境切换失败");
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				BaseToastUtils.getInstance().showToast("网易云信退出失败，网络环境切换失败");
			}
		});
	}

	/**
	 * Lets appVersionHandle act on the same entity that checkAppVersions just fetched.
	 */
	private interface ResultCallback {
		void callbackUpdateInfo(AppVersionsEntity appVersions);
	}
}
