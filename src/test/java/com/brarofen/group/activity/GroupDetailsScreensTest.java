/*
 * Opens the group details screen, its manage page and the notice page under Robolectric against a
 * StubServer that answers by path suffix and records each request as "path?query". Tests wait for
 * the server's data to appear in views, then check both the rendered text and the queries the
 * screens sent. await advances the looper clock as it idles, so delayed tasks run too. query finds
 * the first recorded request for an endpoint.
 */
package com.brarofen.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.group.R;

import java.time.Duration;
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
 * The group details screen as a group row opens it (a bare intent with "group_id"), its post page
 * and its manager's page, and the group notice page, against a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailsScreensTest {

    /**
     * The test expects the title from roomInfoVo.title and the info line built from
     * roomInfoVo.number, members and posts. With isGroupManager 1 the more button must be visible.
     */
    private static final String DETAIL = "{\"code\":0,\"data\":{\"isGroupManager\":1,\"isFollow\":0,\"members\":12,"
            + "\"posts\":3,\"groupDesc\":\"周末开黑\",\"roomInfoVo\":{\"id\":39,\"title\":\"湖畔小厅\",\"number\":5},"
            + "\"groupTabs\":[{\"tabId\":3,\"tabName\":\"最新\"}]}}";
    /**
     * One post, with hasNext false so no further page is expected.
     */
    private static final String POSTS = "{\"code\":0,\"data\":{\"hasNext\":false,\"searchAfter\":\"p2\",\"list\":["
            + "{\"postCommentId\":\"3921\",\"postContent\":\"今晚八点集合\",\"attachments\":[],"
            + "\"userInfo\":{\"userId\":3921,\"nickName\":\"小鹿\"}}]}}";
    /**
     * One notice row whose nickname and content are checked.
     */
    private static final String NOTICES = "{\"code\":0,\"data\":{\"list\":[{\"id\":7,\"userId\":3931,"
            + "\"nickName\":\"阿泽\",\"commentContent\":\"说得好\",\"postId\":\"3921\",\"sourceType\":1}]}}";

    private StubServer server;
    private final List<String> queries = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        // Suffixes are tried in order; any other path gets a bare code 0.
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            queries.add(path + "?" + exchange.getRequestURI().getQuery());
            return path.endsWith("/group/groupDetail") ? DETAIL
                    : path.endsWith("/group/groupPostList") ? POSTS
                    : path.endsWith("/post/remindList") ? NOTICES
                    : path.endsWith("/groupManager/editGroupInfo") ? "{\"code\":0,\"message\":\"已保存\"}"
                    : "{\"code\":0}";
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Unlike a plain idle, idleFor moves the looper clock on by 50 ms each turn, so posted delayed
     * tasks run as well. The time check comes first, so the condition is not evaluated once time
     * is up.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Falls back to "none" so a missing request fails the assertion with a readable message
     * instead of a null.
     */
    private String query(String pathEnd) {
        return queries.stream().filter(q -> q.contains(pathEnd)).findFirst().orElse("none");
    }

    @Test
    public void detailsScreenShowsTheGroupAndItsPostsAndTheManagerSavesTheIntro() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailsActivity.class);
        // The int extra "group_id" must reach the detail and post requests as groupId=3901.
        intent.putExtra("group_id", 3901);
        // visible() attaches the window, so the views are laid out and the lists create their
        // rows.
        GroupDetailsActivity activity = Robolectric.buildActivity(GroupDetailsActivity.class, intent).setup().visible().get();
        TextView title = activity.findViewById(R.id.tvGroupTitle);
        await(() -> "湖畔小厅".contentEquals(title.getText()));

        assertEquals("湖畔小厅", title.getText().toString());
        // Online count 5 from roomInfoVo.number, members 12 and posts 3, in that order.
        assertEquals("在线 5 成员 12 作品 3", ((TextView) activity.findViewById(R.id.tvGroupInfo)).getText().toString());
        assertTrue(query("/group/groupDetail").contains("groupId=3901"));

        // A one-element array lets the lambda store the view. It is looked up on every poll
        // because the list may be added to the screen later.
        RecyclerView[] posts = new RecyclerView[1];
        await(() -> {
            posts[0] = activity.findViewById(R.id.rv_group);
            return posts[0] != null && posts[0].getChildCount() > 0;
        });
        assertTrue(query("/group/groupPostList"), query("/group/groupPostList").contains("groupId=3901"));
        TextView desc = posts[0].getChildAt(0).findViewById(R.id.itemPostDesc);
        assertEquals("今晚八点集合", desc.getText().toString());

        View more = activity.findViewById(R.id.ivMore);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // The intent the more button started is used to build the manage activity directly.
        Intent started = shadowOf(activity).getNextStartedActivity();
        LibGroupManageActivity manage = Robolectric.buildActivity(LibGroupManageActivity.class, started).setup().get();
        // Found by position: the content's first child is a LinearLayout whose child 1 is the
        // intro field and child 2 the save button. Reordering that layout breaks these lookups.
        LinearLayout page = (LinearLayout) ((android.view.ViewGroup) manage.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) page.getChildAt(1)).setText("周五开黑");
        ((Button) page.getChildAt(2)).performClick();
        // The manage page finishes once the save answer arrives, so finishing is the signal that
        // the request was sent.
        await(manage::isFinishing);
        String save = query("/groupManager/editGroupInfo");
        // The new intro is sent in the query; getQuery returns it decoded.
        assertTrue(save, save.contains("groupId=3901") && save.contains("groupDesc=周五开黑"));
    }

    @Test
    public void noticePageListsTheServersNotices() throws Exception {
        GroupImNoticeActivity activity = Robolectric.buildActivity(GroupImNoticeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupImNoticeActivity.class)).setup().visible().get();
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            list[0] = activity.findViewById(R.id.rv_listview);
            return list[0] != null && list[0].getChildCount() > 0;
        });

        // The notice page asks for the first page.
        assertTrue(query("/post/remindList").contains("pageNo=1"));
        View row = list[0].getChildAt(0);
        assertEquals("阿泽", ((TextView) row.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("说得好", ((TextView) row.findViewById(R.id.tv_user_description)).getText().toString());
    }
}
