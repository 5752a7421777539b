/*
 * Opens UnityActivity with a main listener registered under key 9 on UnityBridgeHelper, so every
 * message the bridge hands to the app side is recorded as type and JSON. The test checks the
 * foreground service start, a message of type 30000 with null JSON during opening, the load tip
 * for a progress message, and that another message is passed on. It also checks that destroying
 * the screen stops the service. A separate test closes the screen through callUnityActivity.
 */
package com.brarofen.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.unity3d.player.bridge.UnityBridgeHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The Unity game screen: it opens with its loading view, keeps the process in the foreground,
 * shows the game's load progress and passes the game's other messages on to the app's side.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityActivityTest {

    private final List<String> heardByApp = new ArrayList<>();

    @After
    public void tearDown() {
        // Removing key 9 stops the listener from recording into a later test.
        UnityBridgeHelper.removeMainListener(9);
    }

    private ActivityController<UnityActivity> open() {
        UnityBridgeHelper.addMainListener(9, (type, json) -> heardByApp.add(type + ":" + json));
        ActivityController<UnityActivity> controller = Robolectric.buildActivity(UnityActivity.class).setup();
        // Advancing the main looper clock by three seconds runs the delayed posts from opening, so
        // messages sent then are already heard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return controller;
    }

    @Test
    public void gameScreenOpensAndTalksToTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<UnityActivity> controller = open();
        UnityActivity activity = controller.get();

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(KeepUnityForegroundService.class.getName(), service.getComponent().getClassName());
        assertTrue(heardByApp.contains("30000:null"));

        // A percent of 130 is expected to show as 100, after the desc and a space.
        UnityBridgeHelper.engine2Unity(104, "{\"percent\":130,\"desc\":\"下载资源\"}");
        shadowOf(Looper.getMainLooper()).idle();
        TextView tip = activity.findViewById(R.id.tvLoadingTip);
        assertEquals("下载资源 100%", tip.getText().toString());

        // The screen's tip does not use this type, and the message is expected to reach the app
        // listener unchanged.
        UnityBridgeHelper.engine2Unity(5, "{\"seat\":2}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heardByApp.contains("5:{\"seat\":2}"));

        // Taking the activity through pause, stop and destroy must stop the foreground service
        // again.
        controller.pause().stop().destroy();
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(KeepUnityForegroundService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void finishFromTheAppClosesTheScreen() {
        UnityActivity activity = open().get();

        UnityBridgeHelper.callUnityActivity(4, "finishActivity");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}
