/*
 * Every test opens one screen against a stub server that records each request URI. The server
 * answers User/getBindList with a fixed bind state (a masked phone, QQ and bank bound, WeChat not)
 * and any other path with a bare code 0. `await` polls every 20 ms while draining the main looper,
 * so replies delivered to the UI thread are applied, and stops after 30 seconds without failing.
 * `requested` scans the recorded URIs for a substring. The tests follow the flow from the bind
 * list to the phone check: the leyuan screen opens the check for a phone change, and the wolf
 * screen opens it for a QQ unbind. The check screen stops at a refused captcha, and the code
 * screen submits one six-digit code.
 */
package com.brarofen.usercenter.setting.bindaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.leyuan.LYBindAccountManagerActivity;
import com.brarofen.usercenter.mine.wolf.WolfBindAccountManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The leyuan and wolf account-binding screens, the phone check they open and the code screen,
 * against a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class BindAccountScreensTest {

    private StubServer server;
    /**
     * Copy-on-write because the server thread appends while the test thread iterates and streams
     * it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(uri);
            // Only the bind-list path gets data. The captcha request also gets the bare code 0
            // below, which the phone check test expects to end in the refusal toast.
            if (uri.contains("User/getBindList")) {
                return "{\"code\":0,\"data\":{\"phone\":\"139****4150\",\"qq\":1,\"wx\":0,\"bank\":1}}";
            }
            return "{\"code\":0}";
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Linear scan that returns true on the first URI containing `part`, and false when none does
     * or the list is empty.
     */
    private boolean requested(String part) {
        for (String uri : requests) {
            if (uri.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * `setup()` runs create, start, postCreate, resume and visible, so the returned screen is
     * resumed with its views attached.
     */
    private static <T extends Activity> T open(Class<T> clazz, Intent intent) {
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    @Test
    public void leyuanScreenShowsTheServersStateAndChangingThePhoneOpensTheCheckWithoutEditing() throws Exception {
        LYBindAccountManagerActivity bind = open(LYBindAccountManagerActivity.class, new Intent());
        // Waits for the masked phone from getBindList. The assertions below expect the other
        // statuses to be set by then.
        await(() -> "139****4150".contentEquals(bind.getBinding().tvBindPhoneNumberStatus.getText()));

        assertEquals("账号绑定", bind.getBinding().icTitleTop.tvTitle.getText().toString());
        assertEquals("已绑定", bind.getBinding().tvBindQQStatus.getText().toString());
        assertEquals("未绑定", bind.getBinding().tvBindWeChatStatus.getText().toString());
        assertEquals("已绑定", bind.getBinding().tvBindBankStatus.getText().toString());
        // Tapping the phone row first shows a confirm popup. The check screen starts only after
        // that popup's confirm button is clicked.
        bind.getBinding().rlBindPhoneNumber.performClick();
        // A one-element array lets the lambda hand the popup out, since a lambda can capture only
        // effectively final locals.
        PopupWindow[] pop = new PopupWindow[1];
        await(() -> (pop[0] = shadowOf(bind.getApplication()).getLatestPopupWindow()) != null);
        pop[0].getContentView().findViewById(R.id.tvConfirmSure).performClick();
        // Runs the work the click posted, so that the start of the next activity has been
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();

        Intent check = shadowOf(bind).getNextStartedActivity();
        assertEquals(PhoneMsgCheckActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(PhoneMsgCheckActivity.CHECK_CHANGE_PHONE, check.getIntExtra("EXT_CHECK_PHONE_TYPE", 0));
        // The masked number from the server is passed on unchanged.
        assertEquals("139****4150", check.getStringExtra("EXT_PHONE_NUMBER"));
        assertTrue(check.getBooleanExtra("EXT_CHECK_NO_EDIT", false));
    }

    @Test
    public void wolfScreenUnbindsABoundQqThroughThePhoneCheck() throws Exception {
        WolfBindAccountManagerActivity bind = open(WolfBindAccountManagerActivity.class, new Intent());
        await(() -> "已绑定".contentEquals(bind.getBinding().tvBindQQStatus.getText()));

        assertEquals("139****4150", bind.getBinding().tvBindPhoneNumberStatus.getText().toString());
        // With QQ bound, tapping the row starts the phone check directly, with no popup, unlike
        // the phone row in the leyuan test.
        bind.getBinding().rlBindQQNumber.performClick();
        Intent[] check = new Intent[1];
        await(() -> (check[0] = shadowOf(bind).getNextStartedActivity()) != null);
        assertEquals(PhoneMsgCheckActivity.class.getName(), check[0].getComponent().getClassName());
        assertEquals(PhoneMsgCheckActivity.CHECK_UNBIND_QQ, check[0].getIntExtra("EXT_CHECK_PHONE_TYPE", 0));
    }

    @Test
    public void phoneCheckAsksTheServerForTheCaptchaCookieAndReportsTheRefusedCaptcha() throws Exception {
        Intent intent = new Intent().putExtra("EXT_CHECK_PHONE_TYPE", PhoneMsgCheckActivity.CHECK_UNBIND_BANK)
                .putExtra("EXT_PHONE_NUMBER", "13900004150");
        PhoneMsgCheckActivity check = open(PhoneMsgCheckActivity.class, intent);
        LinearLayout rows = check.findViewById(R.id.llPlainList);
        // The send button is taken to be the last child of the rows container.
        TextView send = (TextView) rows.getChildAt(rows.getChildCount() - 1);
        assertEquals("获取验证码", send.getText().toString());

        send.performClick();
        // Waits for the refusal toast that follows the sendTGID request answered with the bare
        // code 0.
        await(() -> "人机验证失败，请重试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(requested("api/sendTGID.ashx"));
        assertEquals("人机验证失败，请重试", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // After a refused captcha no code is requested and no screen is started.
        assertFalse(requested("api/requestCode.ashx"));
        assertEquals(null, shadowOf(check).getNextStartedActivity());
    }

    @Test
    public void codeScreenSendsAFullCodeToCheckTheCurrentPhoneAndClosesWhenItPasses() throws Exception {
        // CHECK_CUR_PHONE_NUMBER makes the submitted code check this number, which reappears as
        // mobile=13900004150 in the request.
        Intent intent = new Intent().putExtra(InputPhoneMsgCodeActivity.EXT_PHONE_NUMBER, "13900004150")
                .putExtra(InputPhoneMsgCodeActivity.EXT_MSG_CODE_TYPE, InputPhoneMsgCodeActivity.CHECK_CUR_PHONE_NUMBER);
        InputPhoneMsgCodeActivity code = open(InputPhoneMsgCodeActivity.class, intent);
        assertEquals("验证码已发送至 13900004150", code.getBinding().tvSendMsgToPhoneNumber.getText().toString());
        // Opening the screen starts the resend countdown, and the countdown view stays disabled
        // while it runs.
        await(() -> code.getBinding().tvPhoneMsgCodeCountdown.getText().toString().endsWith("s后重新获取"));
        assertFalse(code.getBinding().tvPhoneMsgCodeCountdown.isEnabled());

        // Five digits send nothing, as the single checkPhoneCode request counted at the end shows.
        // `idle()` runs anything this text change posted.
        code.getBinding().etInputPhoneMsgCode.setText("41501");
        shadowOf(Looper.getMainLooper()).idle();
        // The sixth digit sends the check. The code 0 answer finishes the screen and shows the
        // success toast.
        code.getBinding().etInputPhoneMsgCode.setText("415015");
        await(code::isFinishing);

        assertTrue(code.isFinishing());
        assertTrue(requested("User/checkPhoneCode?format=json&mobile=13900004150&code=415015"));
        assertEquals(1, requests.stream().filter(uri -> uri.contains("User/checkPhoneCode")).count());
        assertEquals("验证成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }
}
