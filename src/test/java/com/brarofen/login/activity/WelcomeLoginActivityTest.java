package com.brarofen.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brarofen.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The code-login screen opens from its route (its views found by login's R, whose ids other
 * modules share); the phone field groups the digits as 3-4-4 and the code button comes alive only
 * for a whole number.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeLoginActivityTest {

    @Test
    public void routeOpensTheScreenAndTheNumberEnablesTheCodeButton() {
        Postcard postcard = ARouter.getInstance().build("/login/welcomeLogin");
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination());

        WelcomeLoginActivity activity = Robolectric.buildActivity(WelcomeLoginActivity.class, intent).setup().get();
        EditText phone = activity.findViewById(R.id.et_phone_num);
        TextView codeButton = activity.findViewById(R.id.tv_verfication);
        assertFalse(codeButton.isClickable());

        phone.setText("1381234");
        assertEquals("138 1234", phone.getText().toString());
        assertFalse(codeButton.isSelected());

        phone.setText("13812345678");
        assertEquals("138 1234 5678", phone.getText().toString());
        assertTrue(codeButton.isClickable());
        assertTrue(codeButton.isSelected());
    }
}
