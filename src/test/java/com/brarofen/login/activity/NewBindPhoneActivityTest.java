/*
 * Fills in the bind-phone form and checks the buttons' colors at each step, then clicks the code
 * button and waits for its text to turn grey. The stub records every request path and answers all
 * of them with the same error 0 session reply. waitFor drains the main looper between 50 ms sleeps
 * and asserts the condition itself when it ends.
 */
package com.brarofen.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.login.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The bind-phone screen: a full number readies the code button, number and code ready the bind button, and the code button asks the server for a code. */
@RunWith(RobolectricTestRunner.class)
public class NewBindPhoneActivityTest {
    /**
     * ARGB colors: PINK marks a ready button and GREY the code button while the resend is locked.
     */
    private static final int PINK = 0xFFFF6691;
    private static final int GREY = 0xFF8889A0;

    private StubServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            // Every path gets the same reply, so whichever request the click sends is answered.
            return "{\"error\":0,\"sessionid\":\"s4752\"}";
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void filledFormReadiesTheButtonsAndTheCodeButtonAsksForACode() {
        // As the room's bind-phone pop opens it.
        NewBindPhoneActivity activity = Robolectric.buildActivity(NewBindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewBindPhoneActivity.class)).setup().get();
        TextView getCode = activity.findViewById(R.id.btn_register_get);
        TextView bind = activity.findViewById(R.id.btn_register);

        ((EditText) activity.findViewById(R.id.et_register_number)).setText("13800004752");
        // The 11-digit number alone should turn the code button's text pink.
        assertEquals(PINK, getCode.getCurrentTextColor());
        ((EditText) activity.findViewById(R.id.et_register_ma)).setText("4752");
        // The bind button's background must be a GradientDrawable; once number and code are both
        // filled, its fill color should be pink.
        assertEquals(PINK, ((GradientDrawable) bind.getBackground()).getColor().getDefaultColor());

        getCode.performClick();
        // Grey text is expected once the code request has gone out and the resend is locked, so by
        // then requests should hold at least one path.
        waitFor(() -> getCode.getCurrentTextColor() == GREY);
        assertTrue(requests.size() > 0);
        // The button text is passed as the message so a failure shows what the button actually
        // says.
        assertTrue(getCode.getText().toString(), getCode.getText().toString().endsWith("可重发"));
    }

    /**
     * On interruption it restores the flag and returns without the final assertion; on timeout the
     * final assertTrue fails.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
