/*
 * Opens the login device activity against a stub server that answers the delete path with success
 * and everything else with one usual local device and one unusual device, with isDel 1. The test
 * expects four rows, lays the list out so holders exist, and taps delete on row 3. The list must
 * then drop to two rows, and a logonDeviceDel request must carry the device's mac and name. The
 * drop from four to two pins that removing a group's last device also removes that group's title.
 */
package com.brarofen.usercenter.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * The login device screen lists the account's devices from ApiUserCenterService on a server on
 * 127.0.0.1 under a title per group; removing a removable device asks the server and drops the
 * row, and the unusual group's title with its last device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManageActivityTest {

    private StubServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(uri);
            // The delete reply uses "code" while the list reply uses "error".
            String reply = uri.contains("logonDeviceDel") ? "{\"code\":0,\"message\":\"\"}"
                    : "{\"error\":0,\"data\":{\"isDel\":1,\"usualDevice\":[{\"device\":\"Phone A\",\"mac\":\"a\",\"isLocal\":1}],"
                    + "\"unUsualDevice\":[{\"device\":\"Phone B\",\"mac\":\"b\",\"isLocal\":0}]}}";
            return reply;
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

    @Test
    public void devicesListAndAnUnusualOneIsRemoved() throws Exception {
        DeviceManageActivity screen = Robolectric.buildActivity(DeviceManageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Waits for more than one row; the exact count is checked next.
        await(() -> list.getAdapter().getItemCount() > 1);
        // two titles, the local phone and the removable one
        assertEquals(4, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Row 3 is the unusual group's device, after that group's title at row 2.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tvDeviceDelete).performClick();
        // Waits for any drop below four, then requires exactly two: the usual group's title and
        // device.
        await(() -> list.getAdapter().getItemCount() < 4);
        assertEquals(2, list.getAdapter().getItemCount());
        // The space in the device name is percent-encoded as %20 in the query.
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("User/logonDeviceDel?format=json&mac=b&device=Phone%20B")));
    }
}
