/*
 * Covers two popups of PhotoWallReviewActivity against a StubServer that serves one photo (id 91,
 * owned by the user the test chooses) and accepts gift and title requests. MMKV holds the current
 * user and the gift-notice setting. open waits until the title shows. One test sends flowers to
 * another user's photo through the confirm popup. The other, as the owner, renames the photo in
 * the title dialog and checks the request and the new title.
 */
package com.brarofen.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.commonnet.StubServer;
import com.brarofen.group.R;
import com.tencent.mmkv.MMKV;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The photo wall review screen's pops: sending flowers to another user's photo through the
 * confirm pop, and the owner renaming a photo in the title dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoWallReviewPopsTest {

    /**
     * Written to MMKV as the current user. A test makes the photo its own or another's by setting
     * owner equal to this or not.
     */
    private static final int ME = 4701;

    private StubServer server;
    private final List<String> queries = new CopyOnWriteArrayList<>();
    /**
     * Read by the server thread when it builds the photo list, so each test sets it before open.
     */
    private int owner;

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            queries.add(path + "?" + exchange.getRequestURI().getQuery());
            if (path.endsWith("/content-web/dd/photo/list")) {
                // flowerAmount 3 is the price the confirm popup must show; flowerCount 0 is the
                // starting gift count.
                return "{\"code\":0,\"data\":{\"total\":1,\"page\":1,\"hasNext\":false,\"list\":["
                        + "{\"postCommentId\":\"91\",\"postTitle\":\"海边日落\",\"flowerAmount\":3,\"flowerCount\":0,"
                        + "\"userInfo\":{\"userId\":" + owner + "},\"attachment\":{\"fileUrl\":\"\"}}]}}";
            }
            if (path.endsWith("/Diamond/giftPhoto")) {
                // The gift endpoint answers with error 0 rather than code 0.
                return "{\"error\":0,\"giftinfo\":{\"id\":1}}";
            }
            return "{\"code\":0}";
        });
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, ME);
        // Starts at 1; ticking the choice and confirming is expected to store 2.
        MmkvDataUtils.getInstance().writeInt("showSendWallGiftNotice", 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds the activity for photo 91 of the current owner and waits until its title arrives from
     * the server.
     */
    private PhotoWallReviewActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoWallReviewActivity.class);
        intent.putExtra("uid", owner);
        intent.putExtra("listType", 102);
        intent.putExtra("postId", "91");
        PhotoWallReviewActivity activity = Robolectric.buildActivity(PhotoWallReviewActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tvPhotoTitle);
        await(() -> title.getText().length() > 0);
        return activity;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void flowersAreSentThroughTheConfirmPopWhichKeepsTheNoticeChoice() throws Exception {
        // Not the current user, so the gift button offers flowers.
        owner = 4702;
        PhotoWallReviewActivity activity = open();
        activity.findViewById(R.id.flPhotoWallGift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric keeps the last PopupWindow shown on the application.
        PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        assertEquals("3", ((TextView) pop.getContentView().findViewById(R.id.tvPrice)).getText().toString());

        // Ticks the notice choice before confirming, which is what changes the stored value.
        pop.getContentView().findViewById(R.id.llChoosed).performClick();
        pop.getContentView().findViewById(R.id.tv_queding).performClick();
        TextView giftNum = activity.findViewById(R.id.tvPhotoWallGiftNum);
        // The count goes from 0 to 1 once the gift answer is handled.
        await(() -> "1".equals(giftNum.getText().toString()));

        String gift = queries.stream().filter(q -> q.contains("/Diamond/giftPhoto")).findFirst().orElse("none?");
        // The gift goes to the photo's owner.
        assertTrue(gift, gift.contains("uids=4702"));
        assertEquals("1", giftNum.getText().toString());
        // The default 1 would be returned if nothing had been stored.
        assertEquals(2, MmkvDataUtils.getInstance().readInt("showSendWallGiftNotice", 1));
    }

    @Test
    public void theOwnerRenamesAPhotoInTheTitleDialog() throws Exception {
        // Same as the current user, so the title edit is available.
        owner = ME;
        PhotoWallReviewActivity activity = open();
        activity.findViewById(R.id.viewTitleEdit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        EditText input = dialog.findViewById(R.id.etInput);
        assertEquals("海边日落", input.getText().toString());
        // The title "海边日落" has 4 characters, and the counter reads "4/10", so the dialog counts
        // against a limit of 10.
        assertEquals("4/10", ((TextView) dialog.findViewById(R.id.tvInputNum)).getText().toString());

        input.setText("山间小屋");
        dialog.findViewById(R.id.tvConfirm).performClick();
        TextView title = activity.findViewById(R.id.tvPhotoTitle);
        await(() -> "山间小屋".equals(title.getText().toString()));

        String update = queries.stream().filter(q -> q.contains("/post/updateTitle")).findFirst().orElse("none?");
        // Both parameters come back decoded from getQuery.
        assertTrue(update, update.contains("postId=91") && update.contains("title=山间小屋"));
        assertEquals("山间小屋", title.getText().toString());
        // Confirming closes the dialog once the rename has been applied.
        assertTrue(!dialog.isShowing());
    }
}
