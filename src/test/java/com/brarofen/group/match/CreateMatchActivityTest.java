/*
 * Opens CreateMatchActivity with no extras against a stub that answers the match type list with
 * two organizers and the game list with one game, and gives null data on every other path. The
 * test polls the main looper until the organizer and game views both show the first entries. It
 * then expects the organizer arrow visible because there are two organizers, the game arrow gone
 * because there is only one game, and the name counter at 0 of 8.
 */
package com.brarofen.group.match;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.group.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The create-match screen takes the organizers and games that
 * GroupNetApiService loads from a server on 127.0.0.1: the first of each is chosen, and the
 * pickers' arrows show only when there is a choice.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateMatchActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = "{\"code\":0,\"data\":null}";
            if (path.endsWith("/content-web/jcc/match/matchTypeList")) {
                // The two entries differ in matchType: the first carries cid and cName, the second
                // uid and nickname, and the first entry's cName is the one expected on screen.
                body = "{\"code\":0,\"data\":[{\"matchType\":1,\"cid\":3901,\"cName\":\"青竹厅\"},"
                        + "{\"matchType\":2,\"uid\":3902,\"nickname\":\"阿青\"}]}";
            } else if (path.endsWith("/content-web/jcc/match/gameList")) {
                // A single game leaves nothing to pick, so its arrow is expected to stay hidden.
                body = "{\"code\":0,\"data\":[{\"gameId\":12,\"gameName\":\"云顶对决\"}]}";
            }
            return body;
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void takesTheFirstOrganizerAndGameTheServerGives() throws Exception {
        CreateMatchActivity activity = Robolectric.buildActivity(CreateMatchActivity.class).setup().get();
        TextView organizer = activity.findViewById(R.id.tv_organizer_value);
        TextView game = activity.findViewById(R.id.tv_game_name);
        long end = System.currentTimeMillis() + 30_000;
        // Both texts are checked because the two replies arrive separately; contentEquals compares
        // each CharSequence without converting it, and the loop stops after 30 seconds.
        while ((!"青竹厅".contentEquals(organizer.getText()) || !"云顶对决".contentEquals(game.getText()))
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("青竹厅", organizer.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_organizer_arrow).getVisibility());
        assertEquals("云顶对决", game.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_game_arrow).getVisibility());
        // The name field starts empty, so the counter should read zero out of an 8-character
        // limit.
        assertEquals("0/8", ((TextView) activity.findViewById(R.id.tv_name_count)).getText().toString());
    }
}
