package com.brarofen.chatroom.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CommonGameRoomRankBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's hero rank list below the top three: each row shows its rank (from 4 on), the
 * player's name, the hero and the count, labelled as assists for sub_type 2 and as kills otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGameHeroAdapterTest {

    @Test
    public void rowsShowRankNameHeroAndLabelledCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        RoomGameHeroAdapter adapter = new RoomGameHeroAdapter();
        list.setAdapter(adapter);

        // As the server sends them; the first one is drawn in the row for rank 4.
        List<CommonGameRoomRankBean> ranks = new Gson().fromJson(
                "[{\"uid\":7,\"nickname\":\"Ann\",\"sex\":1,\"hero_name\":\"Mage\",\"num_str\":\"12\",\"sub_type\":0},"
                        + "{\"uid\":8,\"nickname\":\"Bo\",\"sex\":2,\"hero_name\":\"Healer\",\"num_str\":\"30\",\"sub_type\":2}]",
                new TypeToken<List<CommonGameRoomRankBean>>() { }.getType());
        adapter.setNewInstance(new ArrayList<>(ranks));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getChildCount());
        assertRow(list.getChildAt(0), "4", "Ann", "Mage", "击杀数：12");
        assertRow(list.getChildAt(1), "5", "Bo", "Healer", "辅助数：30");
    }

    private static void assertRow(View row, String rank, String name, String hero, String count) {
        assertEquals(rank, text(row, R.id.tvNumber));
        assertEquals(name, text(row, R.id.tvUserName));
        assertEquals(hero, text(row, R.id.tvGameLevel));
        assertEquals(count, text(row, R.id.tvGameLeveStar));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
