/*
 * Reaches the user-centre provider through ARouterUtil, starts its screens from a plain host
 * Activity, and builds each next screen from the intent its predecessor started. A StubServer
 * records every request URI, answers the game record and bind list calls with fixed bodies, and
 * answers any other call with a bare success. The record test waits for the header, lays out the
 * window, then switches to the history view. The settings tests either follow the phone change to
 * the check screen, or add an account to the NIM blacklist and find it on the blacklist page.
 */
package com.brarofen.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonnet.StubServer;
import com.brarofen.commonservice.usercenter.CommonUserCenterService;
import com.brarofen.usercenter.mine.wolf.WolfWarRecordActivity;
import com.brarofen.usercenter.setting.activity.BlacklistActivity;
import com.brarofen.usercenter.setting.bindaccount.BindAccountManagerActivity;
import com.brarofen.usercenter.setting.bindaccount.PhoneMsgCheckActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The user-centre provider as the other modules reach it (ARouter, then its call): the werewolf
 * war record screen and the settings screen with its account binding and blacklist pages, against
 * a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterExportInterImplTest {

    /**
     * Two game summaries: the screen is expected to show the first (count 20, score 900) and,
     * after the header switch, the second (count 80). The single outcome entry with outcome 1 is
     * expected to show as "游戏胜利".
     */
    private static final String RECORDS = "{\"code\":0,\"data\":{\"pageCursor\":2,\"hasMore\":0,"
            + "\"userGameInfo\":{\"userName\":\"Wolfie\",\"ratingName\":\"白银\",\"gameInfoSimpleList\":["
            + "{\"count\":20,\"winning\":\"55%\",\"mvpCount\":3,\"userTotalScore\":900},"
            + "{\"count\":80,\"winning\":\"60%\",\"mvpCount\":9,\"userTotalScore\":1500}]},"
            + "\"outComeList\":[{\"outcome\":1,\"gameTypeDesc\":\"12人局\",\"roomId\":\"r1\",\"gameId\":\"g1\","
            + "\"createTime\":1700000000000,\"roleName\":\"预言家\",\"mvp\":1}]}}";

    private StubServer server;
    /**
     * The server's handler adds to this while the test reads it, which a copy-on-write list
     * allows.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(uri);
            // The reply is picked by a substring of the full request URI, path and query together.
            if (uri.contains("user/getUserGameRecord")) {
                return RECORDS;
            } else if (uri.contains("User/getBindList")) {
                // qq 1 and wx 0 are expected to show as bound and as not bound on the binding
                // page.
                return "{\"code\":0,\"data\":{\"phone\":\"138****0000\",\"qq\":1,\"wx\":0,\"bank\":0}}";
            }
            return "{\"code\":0}";
        });
    }

    @After
    public void stop() {
        // Undoes the blacklist entry made by the blacklist test so it does not carry into other
        // tests.
        NIMClient.getService(FriendService.class).removeFromBlackList("3821");
        server.stop();
    }

    /**
     * Polls for up to 30 seconds, sleeping 20 ms and then running the main looper's posted work.
     * It returns quietly on timeout and leaves the failure to the next assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Each of the three passes first runs the work queued by the previous layout, then measures
     * and lays out the window at exactly 1080 by 1920. Views filled in by that work therefore get
     * laid out too.
     */
    private static void layOut(View root) {
        for (int pass = 0; pass < 3; pass++) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    private static CommonUserCenterService provider() {
        return ARouterUtil.INSTANCE.navigationCommonUserCenterService();
    }

    /**
     * Takes the next intent that from started, checks its target class, and builds that activity
     * through setup with the same intent so its extras reach it.
     */
    private static <T extends Activity> T openNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * The settings class comes from the provider, so a host starts the intent and the test replays
     * it into Robolectric. The cast is unchecked because buildActivity needs an Activity class.
     */
    private Activity openSettings() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivity(new Intent(host, provider().obtainSettingActivityClazz()));
        Intent settings = shadowOf(host).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> clazz = (Class<? extends Activity>) provider().obtainSettingActivityClazz();
        return Robolectric.buildActivity(clazz, settings).setup().get();
    }

    @Test
    public void warRecordsShowTheRecordsAndTheHeaderSwitchesToHistory() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The provider gets the arguments as given, and the intent it starts is then used to build
        // the record screen.
        provider().startGameRecordActivity(host, 1, "24");
        WolfWarRecordActivity records = openNext(host, WolfWarRecordActivity.class);
        TextView name = records.getBinding().getRoot().findViewById(R.id.tvName);
        // The header name arriving shows the records reply has been bound.
        await(() -> "Wolfie".contentEquals(name.getText()));
        View root = records.getWindow().getDecorView();
        // A layout pass is needed before the header counts and list rows are read.
        layOut(root);

        assertEquals("20", ((TextView) root.findViewById(R.id.tvNumberOne)).getText().toString());
        assertEquals("900", ((TextView) root.findViewById(R.id.tvNumberFour)).getText().toString());
        RecyclerView list = records.getBinding().rvList;
        // The adapter is expected to hold two items for this reply.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("游戏胜利", ((TextView) root.findViewById(R.id.tvGameWin)).getText().toString());
        assertEquals("12人局", ((TextView) root.findViewById(R.id.tvGameName)).getText().toString());

        // The header switch must show the second summary under its "历史最高战绩" label.
        root.findViewById(R.id.ivSwitchRecords).performClick();
        TextView count = root.findViewById(R.id.tvNumberOne);
        await(() -> "80".contentEquals(count.getText()));
        assertEquals("80", count.getText().toString());
        assertEquals("历史最高战绩", ((TextView) root.findViewById(R.id.tvNumberNameFour)).getText().toString());
    }

    @Test
    public void accountBindingShowsTheServersStateAndChangingThePhoneOpensTheCheck() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.set_zh).performClick();
        BindAccountManagerActivity bind = openNext(settings, BindAccountManagerActivity.class);
        // Waiting for the phone text shows the bind list reply has been applied.
        await(() -> "138****0000".contentEquals(bind.getBinding().tvBindPhoneNumberStatus.getText()));

        assertEquals("已绑定", bind.getBinding().tvBindQQStatus.getText().toString());
        assertEquals("未绑定", bind.getBinding().tvBindWeChatStatus.getText().toString());
        bind.getBinding().rlBindPhoneNumber.performClick();
        // A one-element array lets the lambda store the popup it found, since a lambda can capture
        // only effectively final locals.
        PopupWindow[] pop = new PopupWindow[1];
        await(() -> (pop[0] = shadowOf(bind.getApplication()).getLatestPopupWindow()) != null);
        View confirm = pop[0].getContentView().findViewById(R.id.tvConfirmSure);
        assertEquals("当前绑定的手机号为 138****0000",
                ((TextView) pop[0].getContentView().findViewById(R.id.tvConfirmContent)).getText().toString());
        confirm.performClick();
        // Runs the work posted by the click so the start of the check screen is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent check = shadowOf(bind).getNextStartedActivity();
        assertEquals(PhoneMsgCheckActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("138****0000", check.getStringExtra("EXT_PHONE_NUMBER"));
        // The check screen must receive both the current phone and the change-phone check type as
        // extras.
        assertEquals(PhoneMsgCheckActivity.CHECK_CHANGE_PHONE, check.getIntExtra("EXT_CHECK_PHONE_TYPE", 0));
    }

    @Test
    public void blacklistListsTheAccountsTheImBlacklistHolds() throws Exception {
        // The account is added before settings open so the blacklist page finds it when it loads.
        NIMClient.getService(FriendService.class).addToBlackList("3821");
        Activity settings = openSettings();
        settings.findViewById(R.id.set_hmd).performClick();
        BlacklistActivity blacklist = openNext(settings, BlacklistActivity.class);

        android.widget.LinearLayout rows = blacklist.findViewById(R.id.llPlainList);
        // At least one row is required, since the blacklist may hold other accounts; the loop then
        // reads each row as a TextView and looks for this account.
        assertTrue(rows.getChildCount() >= 1);
        boolean found = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            found |= "3821".contentEquals(((TextView) rows.getChildAt(i)).getText());
        }
        assertTrue(found);
    }
}
