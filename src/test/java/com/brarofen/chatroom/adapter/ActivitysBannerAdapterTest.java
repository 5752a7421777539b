/*
 * Builds a Banner in a bare activity, parses two server pages from JSON with Gson, hands them to
 * the adapter through updateData, then lays the banner out at a fixed 300 by 200 so ViewPager2
 * creates the page holders. holderAt reaches those holders through the RecyclerView that
 * ViewPager2 keeps as its first child, so each page's views can be checked directly.
 */
package com.brarofen.chatroom.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.bean.ActivitysDataBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The room's activity banner: a ranking activity (pid 4) shows the server's title and rank texts
 * in its colours and fills the bar by score over max score in thousandths; any other activity
 * shows its picture and, when asked, the red dot.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitysBannerAdapterTest {

    @Test
    public void rankingPageShowsTextsAndProgressOtherPagesThePictureAndRedDot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Banner<ActivitysDataBean, ActivitysBannerAdapter> banner = new Banner<>(activity);
        activity.setContentView(banner);
        // As the room view builds it: an adapter without data, the list handed in later.
        ActivitysBannerAdapter adapter = new ActivitysBannerAdapter(null, activity);
        banner.setAdapter(adapter, false);
        // Page 0 is a ranking page (pid 4) with an svga, score 30 of max 120 and three texts; page
        // 1 (pid 1) has a picture and red_dot set to true.
        List<ActivitysDataBean> data = new Gson().fromJson(
                "[{\"pid\":4,\"appsvga\":\"http://127.0.0.1:9/a.svga\",\"maxscore\":120,\"score\":30,"
                        + "\"text\":{\"app_name_text\":{\"content\":\"Rank\",\"color\":\"#ff0000\",\"size\":12},"
                        + "\"app_left_text\":{\"content\":\"No.\"},\"app_right_text\":{\"content\":\"7\"}}},"
                        + "{\"pid\":1,\"appimg\":\"http://127.0.0.1:9/b.png\",\"red_dot\":true}]",
                new TypeToken<List<ActivitysDataBean>>() { }.getType());
        adapter.updateData(data);
        layout(banner);

        ActivitysBannerHolder ranking = holderAt(banner, 0);
        assertEquals(View.VISIBLE, ranking.rl_two.getVisibility());
        assertEquals(View.GONE, ranking.rl_one.getVisibility());
        assertEquals("Rank", ranking.tv_tital.getText().toString());
        // The title text's color #ff0000 parses to Color.RED.
        assertEquals(Color.RED, ranking.tv_tital.getCurrentTextColor());
        assertEquals("No.", ranking.tv_paiming_tital.getText().toString());
        assertEquals("7", ranking.tv_paiming_num.getText().toString());
        // 30 / 120 = 0.25, which is 250 thousandths.
        assertEquals(250, ranking.pb_progress.getProgress());
        assertEquals(View.VISIBLE, ranking.svga_gallry_two.getVisibility());
        assertEquals(SVGAImageView.SvgaCompanion.getSkip_DetachedFromWindow(), ranking.svga_gallry_two.getTag());

        // Switches without smooth scrolling, then lays out again so the second page's holder is
        // created.
        banner.setCurrentItem(1, false);
        layout(banner);
        ActivitysBannerHolder picture = holderAt(banner, 1);
        assertEquals(View.VISIBLE, picture.rl_one.getVisibility());
        assertEquals(View.GONE, picture.rl_two.getVisibility());
        assertEquals(View.VISIBLE, picture.iv_gallry_one.getVisibility());
        assertEquals(View.VISIBLE, picture.rtv_msg_tip.getVisibility());
    }

    /**
     * Exact measure specs give the banner and its pages a non-zero size; the RecyclerView creates
     * holders only when laid out.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 200);
    }

    private static ActivitysBannerHolder holderAt(Banner<?, ?> banner, int position) {
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // Returns null when the page at that position has not been laid out.
        return (ActivitysBannerHolder) pages.findViewHolderForAdapterPosition(position);
    }
}
