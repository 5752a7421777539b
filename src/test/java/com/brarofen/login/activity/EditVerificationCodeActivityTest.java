/*
 * Resolves the code-entry route through ARouter's LogisticsCenter to its destination class and
 * builds that activity with a PhoneNum extra, then builds a second one with no extra at all. The
 * first screen is expected to show the number spaced 3-4-4 and a countdown hint, and the second is
 * expected to be finishing right after setup.
 */
package com.brarofen.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
 * The code-entry screen that the code-login screen routes to shows the number the code went to as
 * 3-4-4 and locks the resend behind its countdown; without a number it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class EditVerificationCodeActivityTest {

    @Test
    public void routeOpensTheScreenWithTheNumberAndTheCountdown() {
        Postcard postcard = ARouter.getInstance().build("/login/editverificationcode");
        // completion fills in the postcard's destination from the route table; without it
        // getDestination has nothing to return.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination())
                .putExtra("PhoneNum", "13812345678");

        EditVerificationCodeActivity activity = Robolectric.buildActivity(EditVerificationCodeActivity.class, intent).setup().get();
        assertEquals("138 1234 5678", ((TextView) activity.findViewById(R.id.login_3_subtitle)).getText().toString());
        // Only the suffix is checked because the seconds count at the front changes while the
        // countdown runs.
        assertTrue(((TextView) activity.findViewById(R.id.login_2_bottomtitle)).getText().toString().endsWith("s后重新获取验证码"));

        EditVerificationCodeActivity noNumber = Robolectric.buildActivity(EditVerificationCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditVerificationCodeActivity.class)).setup().get();
        // This screen is built straight from the activity class with no PhoneNum extra.
        assertTrue(noNumber.isFinishing());
    }
}
