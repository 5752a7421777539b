/*
 * Debug popup for choosing a network environment and setting three developer switches. The
 * constructor binds the views, shows the stored mock, socket-mock and WebView-debug values, and
 * sets click listeners. Tapping an environment button highlights it and records it in netEnv.
 * Confirm writes the three switch states through AppUtil, dismisses the popup, and passes netEnv
 * to the callback. Cancel dismisses it and calls clickNo without saving any switch changes.
 */
package com.brarofen.android.network;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brarofen.android.R;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.ResUtil;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 进行环境切换
 */
public class BaseSwitchNetPop extends BasePopupWindow implements View.OnClickListener {
    private TextView tvCancel, tvConfirm;
    /**
     * Environment buttons; their RoundTextView delegate supplies the stroke color that marks the
     * current selection.
     */
    private RoundTextView tvTestNetEnv, tvReleaseEnv, tvPreReleaseNetEnv, tvGameTest3Env;
    /**
     * Shows the DeviceUtils.getNewMac value, which is also the text that copyDiD copies.
     */
    private TextView tvNetMac;
    /**
     * Stays null until selected or updateUI runs, so confirming before either one passes null to
     * clickSure.
     */
    private NetEnv netEnv;
    private RoundTextView tvCopyDid;
    private SwitchMaterial swMock;
    private SwitchMaterial swSocketMock;
    private SwitchMaterial swWebViewDebug;
    /**
     * Receives the cancel or confirm outcome; it is set by the constructor and never reassigned.
     */
    private final BaseSureBack mBaseSureBack;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.con_pop_switch_net);
    }

    public BaseSwitchNetPop(Context context, BaseSureBack baseSureBack) {
        super(context);
        this.mBaseSureBack = baseSureBack;
        // Centered over a dimmed background, and outside taps do not dismiss it, so the user
        // closes it through cancel or confirm.
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_80000000);
        setOutSideDismiss(false);
        // Views are bound before listeners are attached, because initListener uses the fields that
        // initView sets.
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size around the center over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1)
                        .duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Shrinks from full size to 10% around the center over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f)
                        .duration(360))
                .toShow();
    }

    private void initView() {
        tvCancel = findViewById(R.id.tvCancel);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvTestNetEnv = findViewById(R.id.tvTestNetEnv);
        tvPreReleaseNetEnv = findViewById(R.id.tvPreReleaseNetEnv);
        tvReleaseEnv = findViewById(R.id.tvReleaseEnv);
        tvGameTest3Env = findViewById(R.id.tvGameTest3Env);
        tvNetMac = findViewById(R.id.tvNetMac);
        swMock = findViewById(R.id.swMock);
        swSocketMock = findViewById(R.id.swSocketMock);
        swWebViewDebug = findViewById(R.id.swWebViewDebug);
        tvCopyDid = findViewById(R.id.tvCopyDid);
        tvNetMac.setText(DeviceUtils.getNewMac());
        // The switches show the stored values but get no listeners, so their state is read only
        // when confirm is tapped.
        swMock.setChecked(AppUtil.isNetMockSwitch());
        swSocketMock.setChecked(AppUtil.isSocketMockSwitch());
        swWebViewDebug.setChecked(AppUtil.isWebViewDebugSwitch());
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvTestNetEnv.setOnClickListener(this);
        tvPreReleaseNetEnv.setOnClickListener(this);
        tvReleaseEnv.setOnClickListener(this);
        tvCopyDid.setOnClickListener(this);
        tvGameTest3Env.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; tvNetMac and the switches are not wired to this handler.
        if (v.getId() == R.id.tvCancel) {
            dismiss();
            mBaseSureBack.clickNo();
        } else if (v.getId() == R.id.tvConfirm) {
            // Switch states are saved before dismissing and before the callback, so clickSure
            // already sees the new values through AppUtil.
            AppUtil.setNetMockSwitch(swMock.isChecked());
            AppUtil.setSocketMockSwitch(swSocketMock.isChecked());
            AppUtil.setWebViewDebugSwitch(swWebViewDebug.isChecked());
            dismiss();
            mBaseSureBack.clickSure(netEnv);
        } else if (v.getId() == R.id.tvTestNetEnv) {
            selected(NetEnv.TEST);
        } else if (v.getId() == R.id.tvPreReleaseNetEnv) {
            selected(NetEnv.PRE_RELEASE);
        } else if (v.getId() == R.id.tvReleaseEnv) {
            selected(NetEnv.PRODUCT);
        } else if (v.getId() == R.id.tvGameTest3Env) {
            selected(NetEnv.GAME_TEST_3);
        } else if (v.getId() == R.id.tvCopyDid) {
            copyDiD();
        }
    }

    private void copyDiD() {
        // Uses the global application context, so AppContext.init must have run first.
        ClipboardManager clipboardManager = (ClipboardManager) AppContext.mAppContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the displayed device id text under the clip label DID, then shows a confirmation
        // toast.
        ClipData clipData = ClipData.newPlainText("DID", tvNetMac.getText().toString());
        clipboardManager.setPrimaryClip(clipData);
        BaseToastUtils.show("已复制");
    }

    /**
     * Each branch paints the chosen button base_ff6691 and the other three base_c3c4d6. An
     * environment outside these four leaves the colors unchanged but is still stored in netEnv.
     */
    private void selected(NetEnv netEnv) {
        if (netEnv == NetEnv.TEST) {
            tvTestNetEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_ff6691));
            tvTestNetEnv.setTextColor(ResUtil.getColor(R.color.base_ff6691));
            tvPreReleaseNetEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvPreReleaseNetEnv.setTextColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvReleaseEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvReleaseEnv.setTextColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvGameTest3Env.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvGameTest3Env.setTextColor(ResUtil.getColor(R.color.base_c3c4d6));
        } else if (netEnv == NetEnv.PRODUCT) {
            tvReleaseEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_ff6691));
            tvReleaseEnv.setTextColor(ResUtil.getColor(R.color.base_ff6691));
            tvTestNetEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvTestNetEnv.setTextColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvPreReleaseNetEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvPreReleaseNetEnv.setTextColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvGameTest3Env.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvGameTest3Env.setTextColor(ResUtil.getColor(R.color.base_c3c4d6));
        } else if (netEnv == NetEnv.PRE_RELEASE) {
            tvPreReleaseNetEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_ff6691));
            tvPreReleaseNetEnv.setTextColor(ResUtil.getColor(R.color.base_ff6691));
            tvTestNetEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvTestNetEnv.setTextColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvReleaseEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvReleaseEnv.setTextColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvGameTest3Env.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvGameTest3Env.setTextColor(ResUtil.getColor(R.color.base_c3c4d6));
        } else if (netEnv == NetEnv.GAME_TEST_3) {
            tvGameTest3Env.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_ff6691));
            tvGameTest3Env.setTextColor(ResUtil.getColor(R.color.base_ff6691));
            tvPreReleaseNetEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvPreReleaseNetEnv.setTextColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvTestNetEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvTestNetEnv.setTextColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvReleaseEnv.getDelegate().setStrokeColor(ResUtil.getColor(R.color.base_c3c4d6));
            tvReleaseEnv.setTextColor(ResUtil.getColor(R.color.base_c3c4d6));
        }
        this.netEnv = netEnv;
    }

    /**
     * Lets the caller preselect the current environment; this also sets netEnv, so confirming
     * right away returns it.
     */
    public void updateUI(NetEnv netEnv) {
        selected(netEnv);
    }

    /**
     * Callback for the popup result; clickSure receives the last selected environment.
     */
    public interface BaseSureBack {

        void clickNo();

        void clickSure(NetEnv netEnv);
    }
}
