/*
 * Builds the two chat messages the presenter would and puts them in a MultiItemTypeAdapter with
 * the music room's announcement and mute delegates. It then lays the list out so that each message
 * is bound by the delegate that accepts its type. Both rows carry a tv_one_content text view, so
 * the test reads that same id from each row.
 */
package com.brarofen.chatroom.multiltem.message.music;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RoomAnnouncementBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type35;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The music room's message list picks each row by message type: a mute notice (type 20) shows the
 * message the mute event carries, the room announcement (type 1) shows the room description.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicNoticeRowsTest {

    @Test
    public void muteAndAnnouncementRowsShowTheirText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);

        List<ChatMessageBean> messages = new ArrayList<>();
        // As the presenter builds them from the socket event and the room details.
        ChatMessageBean mute = new ChatMessageBean(20);
        // Only the data's message field is checked on screen; the card and teacher ids ride along
        // unchecked.
        mute.setTypeId33Type35(new Gson().fromJson(
                "{\"data\":{\"cardid\":3,\"teacherid\":\"9\",\"message\":\"Ann was muted\"}}", TypeId33Type35.class));
        messages.add(mute);
        ChatMessageBean notice = new ChatMessageBean(1);
        notice.setRoomAnnouncementBean(new RoomAnnouncementBean("Be kind"));
        messages.add(notice);

        // The mute delegate is added second, yet row 0 is the mute row, because rows follow the
        // message order and each item finds its delegate by type.
        MultiItemTypeAdapter<ChatMessageBean> adapter = new MultiItemTypeAdapter<>(activity, messages);
        adapter.addItemViewDelegate(new MusicRoomAnnouncementMultiItem(activity));
        adapter.addItemViewDelegate(new MusicMuteMultiItem(activity));
        list.setAdapter(adapter);
        // A manual measure and layout pass makes the RecyclerView create both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // One row per message, with neither type dropped or merged.
        assertEquals(2, list.getChildCount());
        assertEquals("Ann was muted", ((TextView) list.getChildAt(0).findViewById(R.id.tv_one_content)).getText().toString());
        assertEquals("Be kind", ((TextView) list.getChildAt(1).findViewById(R.id.tv_one_content)).getText().toString());
    }
}
