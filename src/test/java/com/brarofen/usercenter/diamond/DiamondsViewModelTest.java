/*
 * Tests the diamond view model directly: a stub server answers every request with the current
 * reply string and the chosen HTTP status, and a coroutine on the immediate main dispatcher
 * collects the model's shared flow into a list. Pack loading is checked through the live data's
 * value. Balance payment is checked by whether it produced an event or a toast. Five replies cover
 * success, the real-name code, the insufficient-funds code, another code with a message, and an
 * HTTP failure.
 */
package com.brarofen.usercenter.diamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.usercenter.mine.entity.DemonInfoBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The diamond recharge screen's model: the packs on offer load through ApiUserCenterService from a
 * server on 127.0.0.1 that the settings name, and paying from the balance answers by the server's
 * code.
 */
@RunWith(RobolectricTestRunner.class)
public class DiamondsViewModelTest {

    private StubServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the test thread writes it and the server thread reads it for each request.
     */
    private volatile String reply = "";

    private DiamondsViewModel viewModel;
    private final List<DiamondsViewModel.DimondsEven> events = new CopyOnWriteArrayList<>();
    private Job collector;

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            requests.add(exchange.getRequestURI().toString());
            return reply;
        });
        viewModel = new DiamondsViewModel(RuntimeEnvironment.getApplication());
        // Launched in GlobalScope, so the collector is not tied to the test; stop cancels it
        // explicitly.
        collector = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT,
                (scope, continuation) -> viewModel.getDiamondsSharedFlow().collect((event, c) -> {
                    events.add(event);
                    return Unit.INSTANCE;
                }, continuation));
        // Runs the launched coroutine until it is collecting, before any test calls the model.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        collector.cancel(null);
        server.stop();
    }

    private void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Sets the reply and status, snapshots the event and toast counts, calls netBalancePay(6, 1),
     * and waits until either count grows. A case that changes neither waits the full 30 s. The
     * expected URI shows these arguments as money=6&rechargeType=1.
     */
    private void balancePay(String answer, int httpStatus) throws InterruptedException {
        reply = answer;
        server.status = httpStatus;
        int eventsBefore = events.size();
        int toastsBefore = ShadowToast.shownToastCount();
        viewModel.netBalancePay(6, 1);
        await(() -> events.size() > eventsBefore || ShadowToast.shownToastCount() > toastsBefore);
    }

    /**
     * Returns the latest toast's text. It reads from the shadow when the toast has no custom view;
     * otherwise it reads the view itself if it is a TextView, or its android.R.id.message child.
     * Returns null when no toast has been shown.
     */
    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        android.view.View view = toast.getView();
        TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    @Test
    public void thePacksOnOfferLoadFromTheServer() throws Exception {
        reply = "{\"code\":0,\"data\":{\"list\":[{\"diamond\":60,\"money\":6},{\"diamond\":300,\"money\":30}]}}";

        viewModel.netDeiamondInfo(1);
        // A non-null live data value marks that the reply has been parsed.
        await(() -> viewModel.getDiamondsLiveData().getValue() != null);

        List<DemonInfoBean.DataBean.DiamondPackBean> packs = viewModel.getDiamondsLiveData().getValue().getList();
        assertEquals(2, packs.size());
        // Index 1 is the second list entry, 300 diamonds for 30.
        assertEquals(300, packs.get(1).getDiamond());
        assertEquals(30, packs.get(1).getMoney());
        // The first recorded request, since this test makes only one call.
        assertTrue(requests.get(0), requests.get(0).contains("Diamond/payinfo?format=json&rechargeType=1"));
    }

    @Test
    public void balancePayAnswersByTheServersCode() throws Exception {
        balancePay("{\"code\":0}", 200);
        assertEquals(1, events.size());
        assertEquals(DiamondsViewModel.DimondsEven.RechargeSuccess.INSTANCE, events.get(0));
        assertTrue(requests.get(0), requests.get(0).contains("Diamond/recharge?format=json&money=6&rechargeType=1"));

        // Code -1006 gives the open-authentication event as the second event.
        balancePay("{\"code\":-1006,\"message\":\"need real name\"}", 200);
        assertEquals(DiamondsViewModel.DimondsEven.OpenAuthenticationPop.INSTANCE, events.get(1));

        balancePay("{\"code\":2,\"message\":\"no money\"}", 200);
        // Code 2 shows a fixed toast text rather than the server's message.
        assertEquals("点点币不足，请重新选择充值方式", latestToast());

        // Any other code shows the server's message as the toast.
        balancePay("{\"code\":7,\"message\":\"closed today\"}", 200);
        assertEquals("closed today", latestToast());

        // HTTP 500 with an empty body shows the fixed failure toast.
        balancePay("", 500);
        assertEquals("点点币充值失败", latestToast());
        // Only the first two replies produced events; the three toast cases added none.
        assertEquals(2, events.size());
    }
}
