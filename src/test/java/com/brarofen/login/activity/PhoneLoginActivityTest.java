/*
 * Resolves the phone login route and builds the activity twice: once from the plain intent and
 * once from a copy carrying a GetPhoneInfo extra. Without the extra, the one-login row is expected
 * gone and the button text set to phone-number login. With it, the row should show, the button
 * should switch to one-tap login, and the masked number and a carrier support line should appear.
 */
package com.brarofen.login.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brarofen.android.uitl.onelogin.GetPhoneInfo;
import com.brarofen.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The quick-login screen that its route names opens as plain phone login; with the carrier's phone
 * info it turns to one-tap login showing the masked number and its carrier.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    @Test
    public void routeOpensPhoneLoginAndPhoneInfoTurnsItToOneTap() {
        Application app = RuntimeEnvironment.getApplication();
        Postcard postcard = ARouter.getInstance().build("/login/phoneLogin");
        LogisticsCenter.completion(postcard);
        // The route must resolve to this class, so the screens built below are the same ones the
        // router would open.
        assertEquals(PhoneLoginActivity.class, postcard.getDestination());

        Intent intent = new Intent(app, postcard.getDestination());
        PhoneLoginActivity plain = Robolectric.buildActivity(PhoneLoginActivity.class, intent).setup().get();
        assertEquals(View.GONE, plain.findViewById(R.id.ll_one_login).getVisibility());
        assertEquals("手机号登录", ((TextView) plain.findViewById(R.id.tv_one_login_btn_text)).getText().toString());

        // new Intent(intent) copies the component, so the extra is the only difference between the
        // two screens; the masked number in it is expected on screen exactly as given.
        Intent withInfo = new Intent(intent).putExtra("getPhoneInfo",
                new GetPhoneInfo("138****5678", "CMCC", "中国移动认证服务条款", "https://example.org/cmcc"));
        PhoneLoginActivity oneTap = Robolectric.buildActivity(PhoneLoginActivity.class, withInfo).setup().get();
        assertEquals(View.VISIBLE, oneTap.findViewById(R.id.ll_one_login).getVisibility());
        assertEquals("一键登录", ((TextView) oneTap.findViewById(R.id.tv_one_login_btn_text)).getText().toString());
        assertEquals("138****5678", ((TextView) oneTap.findViewById(R.id.tv_one_login_number)).getText().toString());
        // The support line must name the same carrier that the extra describes.
        assertEquals("由中国移动提供技术支持", ((TextView) oneTap.findViewById(R.id.tv_company_desc)).getText().toString());
    }
}
