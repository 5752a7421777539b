/*
 * Hosts HomeGroupFragment in a bare FragmentActivity and watches which post list request it sends
 * once the labels arrive. The stub server records every request URI and answers the label lookup
 * with one selected label whose id is 5. The test then polls the main looper until a post/list2
 * request shows up, and asserts that request carries listType=-5, the negated label id.
 */
package com.brarofen.group.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.commonnet.StubServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The group home: a label other than the groups' one (id 1) lists the label's posts (type -id). */
@RunWith(RobolectricTestRunner.class)
public class HomeGroupFragmentTest {

    @Test
    public void aLabelPageListsTheLabelsPosts() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        StubServer server = StubServer.start(exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(uri);
            return uri.contains("group/getLabels")
                    ? "{\"code\":0,\"data\":[{\"id\":5,\"labelName\":\"攻略\",\"select\":1}]}"
                    : "{\"code\":0}";
        });
        try {
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
            // The theme is set before setup, because setup runs onCreate and the fragment's views
            // later inflate against the app's theme attributes.
            controller.get().setTheme(com.brarofen.android.R.style.AppTheme_NoActionBar);
            FragmentActivity activity = controller.setup().get();
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new HomeGroupFragment()).commitNow();
            long end = System.currentTimeMillis() + 30_000;
            // The loop ends at the first post/list2 request or after 30 seconds; the assertion
            // below still fails on a timeout and prints the recorded URIs.
            while (requests.stream().noneMatch(r -> r.contains("post/list2")) && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("post/list2") && r.contains("listType=-5")));
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running into
            // later tests.
            server.stop();
        }
    }
}
