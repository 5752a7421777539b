/*
 * Each test parses a bean from JSON shaped as the room receives it, constructs one pop with it,
 * and passes the pop through show. show opens the pop, runs the main looper's pending work and
 * asserts the pop is showing. text and rows then read a TextView's text or a RecyclerView
 * adapter's item count by id. No server is involved, so every assertion checks only what the
 * constructor or setData bound from the bean.
 */
package com.brarofen.chatroom.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.MergedWolfCreatePopBean;
import com.brarofen.chatroom.bean.GameSelfCreateDataBean;
import com.brarofen.chatroom.bean.KingTeamFloatRewardData;
import com.brarofen.chatroom.bean.typebean.TypeId33Type40;
import com.brarofen.chatroom.bean.typebean.TypeId33Type81;
import com.brarofen.chatroom.bean.typebean.TypeId33Type93Data;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import razerdp.basepopup.BasePopupWindow;

/**
 * The room's result and create pops open from the socket/server JSON the room hands them and show
 * what it carries.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGameResultPopsTest {

    private final Gson gson = new Gson();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Generic so each test gets its own pop type back; idling first lets the work posted by the
     * show run before isShowing is checked.
     */
    private <T extends BasePopupWindow> T show(T pop) {
        pop.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pop.isShowing());
        return pop;
    }

    private static String text(BasePopupWindow pop, int id) {
        return ((TextView) pop.findViewById(id)).getText().toString();
    }

    private static int rows(BasePopupWindow pop, int id) {
        // Counts adapter items, not laid-out children, so no measure pass is needed.
        return ((RecyclerView) pop.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void marryResultShowsTheCoupleAndOffersOnlookersABlessing() {
        // The bride and the groom each have awards: one for the bride, two for the groom.
        TypeId33Type81 bean = gson.fromJson("{\"data\":{\"countdown\":5000,\"svga_app\":\"https://example.com/m.svga\",\"typeid\":9,\"channel\":\"c\",\"live\":1,"
                + "\"bride_info\":{\"uid\":3501,\"nickname\":\"Bride\"},\"groom_info\":{\"uid\":3502,\"nickname\":\"Groom\"},"
                + "\"bride_award\":[{\"pic\":\"b.png\",\"title\":\"ring\"}],"
                + "\"groom_award\":[{\"pic\":\"g.png\",\"title\":\"car\"},{\"pic\":\"h.png\",\"title\":\"house\"}]}}", TypeId33Type81.class);
        BaseMarryResultPop pop = show(new BaseMarryResultPop(activity, 1, bean, null));

        assertEquals("Bride", text(pop, R.id.tv_name_left));
        assertEquals("Groom", text(pop, R.id.tv_name_right));
        // The button shows the blessing text, and the award list is GONE, even though both sides
        // have awards.
        assertEquals("为他们送上祝福", text(pop, R.id.bt_button));
        assertEquals(View.GONE, pop.findViewById(R.id.rv_gift).getVisibility());
    }

    @Test
    public void nationalRankShowsTheWinningTeamAndTheRanks() {
        // Team 1 scores 30 against 20, yet the title names team 2, so the winner comes from
        // win_team, not from the scores.
        TypeId33Type93Data data = gson.fromJson("{\"team1\":{\"team_name\":\"Red\",\"score\":30,\"user_list\":[]},"
                + "\"team2\":{\"team_name\":\"Blue\",\"score\":20,\"user_list\":[]},"
                + "\"final_rank_data\":{\"win_team\":2,\"rank_list\":[{\"score\":9,\"user_info\":{\"uid\":3503,\"nickname\":\"A\"},"
                + "\"award_list\":[{\"pic\":\"a.png\",\"title\":\"cup\"}]},{\"score\":7,\"user_info\":{\"uid\":3504,\"nickname\":\"B\"}}],"
                + "\"common_award_list\":[{\"pic\":\"c.png\",\"title\":\"flag\"}]}}", TypeId33Type93Data.class);
        BaseRoomNationalRankPop pop = show(new BaseRoomNationalRankPop(activity, 1, data, 3599));

        // The winning team's name Blue followed by the fixed suffix.
        assertEquals("Blue获胜", text(pop, R.id.tv_winner_title));
        // Two ranked users give two rank rows, and one common award gives one gift row.
        assertEquals(2, rows(pop, R.id.rv_national_rank));
        assertEquals(1, rows(pop, R.id.rclRankGift));
    }

    @Test
    public void weddingRedEnvelopeShowsTheCouple() {
        // userinfo is shown as the groom and userinfo2 as the bride.
        TypeId33Type40.DataBean data = gson.fromJson("{\"userinfo\":{\"nickname\":\"Groom\"},\"userinfo2\":{\"nickname\":\"Bride\"},"
                + "\"tradeno\":\"T1\"}", TypeId33Type40.DataBean.class);
        WeddingRedEnvelopePop pop = show(new WeddingRedEnvelopePop(activity, data));

        assertEquals("Groom", text(pop, R.id.tv_bridegroom_nick_name));
        assertEquals("Bride", text(pop, R.id.tv_bride_nick_name));
    }

    @Test
    public void offlineWolfCreateShowsTheFirstRoomTypeAndTheBackgrounds() {
        // One build type with two room types and two background images; the room has no name and
        // background 0.
        GameSelfCreateDataBean wolf = gson.fromJson("{\"buildTypeInfos\":[{\"typeId\":1,\"roomTypes\":[{\"name\":\"six\",\"id\":6},"
                + "{\"name\":\"nine\",\"id\":9}],\"imageAttachments\":[{\"id\":3,\"fileName\":\"a.png\"},{\"id\":4,\"fileName\":\"b.png\"}]}],"
                + "\"roomInfo\":{\"roomName\":\"\",\"roomBgImg\":0}}", GameSelfCreateDataBean.class);
        BaseWolfOfflineGameCreatePop pop = show(new BaseWolfOfflineGameCreatePop(activity,
                new MergedWolfCreatePopBean(wolf, null), 1, null));

        // The first room type, six, is shown by default, and each image attachment becomes one
        // background row.
        assertEquals("six", text(pop, R.id.tv_game_type_des));
        assertEquals(2, rows(pop, R.id.rv_select_bg));
    }

    @Test
    public void kingTeamRewardCountsDownAndOpensTheDrawOnlyAtStageTwo() {
        BaseKingTeamRewardPop pop = show(new BaseKingTeamRewardPop(activity));
        // At stage 1 the join button stays disabled.
        pop.setData(gson.fromJson("{\"stage\":1,\"text\":\"\",\"cid\":7}", KingTeamFloatRewardData.class));
        assertFalse(pop.findViewById(R.id.ivRewardJoin).isEnabled());

        pop.setData(gson.fromJson("{\"stage\":2,\"text\":\"Draw\",\"cid\":7}", KingTeamFloatRewardData.class));
        // Stage 2 enables the button; updateCountdown(5) writes the text, a colon, the number and
        // S, giving "Draw:5S".
        pop.updateCountdown(5);
        assertTrue(pop.findViewById(R.id.ivRewardJoin).isEnabled());
        assertEquals("Draw:5S", text(pop, R.id.tvTimer));
    }
}
