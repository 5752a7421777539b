/*
 * Each test starts a local stub server that records every request URI and answers with whatever
 * `reply` holds at that moment, so a test sets `reply` before the action that sends a request. The
 * `await` helper polls a condition every 20 ms and drains the main looper each time, so replies
 * posted back to the UI thread get applied. It gives up silently after 30 seconds, and a later
 * assertion then reports the failure. One test checks the message screen's hint and the request
 * its toggle sends. The other checks that the server's answer, not the tap, decides the
 * invisible-visitor switch.
 */
package com.brarofen.usercenter.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brarofen.android.widget.SwitchButton;
import com.brarofen.commonnet.StubServer;
import com.brarofen.usercenter.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message and invisible-visitor settings screens, opened as the settings screen opens them,
 * read and change their switch through ApiUserCenterService on a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingSwitchScreensTest {

    private StubServer server;
    /**
     * The server thread appends and the test thread reads, hence the copy-on-write list.
     * `requests.get(1)` in the first test relies on the load made on open being index 0 and the
     * toggle request being index 1.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that the server thread sees a reply the test thread set between steps. It is
     * empty until a test sets it.
     */
    private volatile String reply = "";

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            requests.add(exchange.getRequestURI().toString());
            return reply;
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns on the first true check or at the deadline, without throwing. The sleep gives the
     * server thread time to answer, and `idle()` runs whatever the answer posted to the main
     * looper.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void messageSettingsShowTheServersHintAndSendTheSwitch() throws Exception {
        // The Java literal yields the JSON text first\\nsecond, which decodes to a backslash
        // followed by n. The assertion below expects a real line break, so the screen must turn
        // that two-character sequence into a newline.
        reply = "{\"error\":0,\"data\":{\"stranger\":\"first\\\\nsecond\"}}";
        // The reply carries no switch field, so the checked state asserted below comes from this
        // imSwitch extra of 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgSettingActivity.class).putExtra("imSwitch", 1);
        Activity screen = Robolectric.buildActivity(MsgSettingActivity.class, intent).setup().get();
        TextView hint = screen.findViewById(R.id.tv_hint);
        await(() -> hint.getText().length() > 0);
        assertEquals("first\nsecond", hint.getText().toString());
        SwitchButton switchButton = screen.findViewById(R.id.switchButton);
        assertTrue(switchButton.isChecked());

        // Set before the click so that the toggle request gets this answer. With error 0 the
        // switch stays off after the tap.
        reply = "{\"error\":0}";
        switchButton.performClick();
        // The switch is disabled as soon as it is tapped and enabled again when the request
        // finishes, which is what the next `await` waits for.
        assertFalse(switchButton.isEnabled());
        await(switchButton::isEnabled);
        // open=0 because the tap turned the checked switch off.
        assertTrue(requests.get(1), requests.get(1).contains("Im/setSwitch?format=json&open=0"));
        assertFalse(switchButton.isChecked());
    }

    @Test
    public void theServersAnswerDecidesTheInvisibleVisitorSwitch() throws Exception {
        // typeid 1 makes the switch start checked, and desc fills the hint.
        reply = "{\"code\":0,\"data\":{\"typeid\":1,\"desc\":\"hidden from visitors\"}}";
        Activity screen = Robolectric.buildActivity(InvisibleVisitorSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvisibleVisitorSetActivity.class)).setup().get();
        TextView hint = screen.findViewById(R.id.tv_hint);
        SwitchButton switchButton = screen.findViewById(R.id.switchButton);
        await(() -> hint.getText().length() > 0);
        assertEquals("hidden from visitors", hint.getText().toString());
        assertTrue(switchButton.isChecked());
        // Waits for the initial load to re-enable the switch before tapping it.
        await(switchButton::isEnabled);

        // asked to turn it off, the server keeps it on
        reply = "{\"code\":0,\"message\":\"kept\",\"data\":{\"typeid\":1}}";
        switchButton.performClick();
        await(switchButton::isEnabled);
        // The last recorded URI is the toggle request just sent.
        String last = requests.get(requests.size() - 1);
        // typeid=0 is what the tap asked for. The answer's typeid of 1 then keeps the switch
        // checked.
        assertTrue(last, last.contains("User/setInvisibleVisitor?format=json&typeid=0"));
        assertTrue(switchButton.isChecked());

        // an answer without data puts the switch back where it was before the tap
        reply = "{\"code\":3,\"message\":\"try later\"}";
        switchButton.performClick();
        await(switchButton::isEnabled);
        // Still checked: the answer has no data, so the switch returns to its pre-tap state, which
        // the previous step left checked.
        assertTrue(switchButton.isChecked());
    }
}
