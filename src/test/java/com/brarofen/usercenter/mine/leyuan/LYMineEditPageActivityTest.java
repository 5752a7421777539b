/*
 * Opens the profile edit activity with ifIsTeacher 0 against a stub server. The server answers
 * getAppInfo with a profile (nickname, height 170, one photo with id 3) and every other path with
 * null data. After the profile binds, the test walks the view tree to find the shown delete label,
 * taps it, accepts the alert dialog, and expects a delPhoto request carrying the photo's id. These
 * replies use an "error" key rather than "code".
 */
package com.brarofen.usercenter.mine.leyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The profile edit screen, opened as the home page's info tab opens it, shows the profile from a
 * server on 127.0.0.1, and deleting a profile photo (after the confirmation) asks the server to
 * delete it by id.
 */
@RunWith(RobolectricTestRunner.class)
public class LYMineEditPageActivityTest {

    private StubServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(uri);
            String answer = uri.contains("User/getAppInfo")
                    ? "{\"error\":0,\"data\":{\"nickname\":\"Lin\",\"age\":\"22\",\"sex\":2,\"height\":\"170\","
                    + "\"photo\":[{\"id\":3,\"image\":\"\",\"state\":1}]}}"
                    : "{\"error\":0,\"data\":null}";
            return answer;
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
     * Depth-first search in child index order that returns the first TextView whose text equals
     * the string and which is shown, meaning it and its ancestors are visible. Returns null when
     * nothing matches.
     */
    private static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void profileShowsAndAPhotoIsDeleted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LYMineEditPageActivity.class);
        intent.putExtra("ifIsTeacher", 0);
        LYMineEditPageActivity page = Robolectric.buildActivity(LYMineEditPageActivity.class, intent).setup().get();
        TextView height = page.findViewById(R.id.tvHeight);
        // Height is displayed with a cm suffix added to the reply's "170"; waiting on it marks
        // that the profile has been bound.
        await(() -> "170cm".contentEquals(height.getText()));
        assertEquals("Lin", ((TextView) page.findViewById(R.id.tvNickname)).getText().toString());
        assertEquals("170cm", height.getText().toString());

        View root = page.getWindow().getDecorView();
        // The delete label is awaited separately from the text fields before it is clicked.
        await(() -> findText(root, "删除") != null);
        View delete = findText(root, "删除");
        assertNotNull("delete button", delete);
        delete.performClick();
        // The click is expected to show an AlertDialog; the cast fails for any other dialog type.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button is the confirmation the deletion follows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> requests.stream().anyMatch(r -> r.contains("User/delPhoto")));
        // id=3 is the photo id from the getAppInfo reply.
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("User/delPhoto?id=3")));
    }
}
