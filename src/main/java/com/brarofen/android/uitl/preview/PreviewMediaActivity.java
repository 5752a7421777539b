/*
 * A full-screen pager over a Serializable list of PreviewMediaEntity items. MediaAdapter builds
 * each page in code: an ImageView loaded through GlideTools and, for items with a play URL, a
 * hidden VideoView with a play label. Every VideoView created is tracked in players, so page
 * changes and onPause can stop and hide all of them, and destroyItem drops a page's player from
 * the list.
 */
package com.brarofen.android.uitl.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonui.preview.MediaType;
import com.brarofen.commonui.preview.PreviewMediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏浏览一组图片、视频与音频：左右翻页，从 position 开始。图片显示原图（没有时显示封面），
 * 视频与音频显示封面，点一下在本页播放，翻走时停止；点图片关闭页面。
 */
public class PreviewMediaActivity extends AppCompatActivity {

    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_MEDIAS = "medias";

    /**
     * Players of the pages the adapter currently holds: instantiateItem adds to it and destroyItem
     * removes from it.
     */
    private final List<VideoView> players = new ArrayList<>();

    /**
     * Starts from the application context, so FLAG_ACTIVITY_NEW_TASK is required; medias travels
     * as a Serializable ArrayList extra.
     */
    public static void launchActivity(int position, ArrayList<PreviewMediaEntity> medias) {
        Context context = AppContext.mAppContext;
        Intent intent = new Intent(context, PreviewMediaActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_MEDIAS, medias);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<PreviewMediaEntity> medias = (ArrayList<PreviewMediaEntity>) getIntent().getSerializableExtra(EXTRA_MEDIAS);
        // An empty or missing list finishes at once, before any view is set.
        if (medias == null || medias.isEmpty()) {
            finish();
            return;
        }
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new MediaAdapter(medias));
        // Any page change stops playback on all pages, including the one just left.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                stopPlayers();
            }
        });
        // Clamps the start index to the list: with 5 items, 9 becomes 4 and -2 becomes 0.
        pager.setCurrentItem(Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), medias.size() - 1)));
        setContentView(pager);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops and hides every player.
        stopPlayers();
    }

    private void stopPlayers() {
        for (VideoView player : players) {
            // Only a playing player needs stopPlayback, but every player is hidden so the cover
            // underneath shows again.
            if (player.isPlaying()) {
                player.stopPlayback();
            }
            player.setVisibility(View.GONE);
        }
    }

    private class MediaAdapter extends PagerAdapter {
        private final List<PreviewMediaEntity> medias;

        MediaAdapter(List<PreviewMediaEntity> medias) {
            this.medias = medias;
        }

        @Override
        public int getCount() {
            return medias.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the page view itself, as instantiateItem returns it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PreviewMediaEntity media = medias.get(position);
            FrameLayout page = new FrameLayout(container.getContext());
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            String playUrl = null;
            String imageUrl = null;
            // An Image item takes its url, falling back to coverUrl when url is null, and only
            // image pages close the activity on tap. Any other type, or an Image with no image
            // data, falls through to video data, then audio data; if neither exists, imageUrl and
            // playUrl stay null.
            if (media.getType() == MediaType.Image && media.getImageData() != null) {
                imageUrl = media.getImageData().getUrl() != null ? media.getImageData().getUrl() : media.getImageData().getCoverUrl();
                imageView.setOnClickListener(v -> finish());
            } else if (media.getVideoData() != null) {
                imageUrl = media.getVideoData().getCoverUrl();
                playUrl = media.getVideoData().getUrl();
            } else if (media.getAudioData() != null) {
                imageUrl = media.getAudioData().getCoverUrl();
                playUrl = media.getAudioData().getUrl();
            }
            GlideTools.loadImageCenterCrop(container.getContext(), imageUrl, imageView, 0, 0);
            // Video and audio items both get a VideoView, which stays GONE until the play label is
            // tapped.
            if (playUrl != null) {
                VideoView player = new VideoView(container.getContext());
                player.setVisibility(View.GONE);
                page.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                // Registered so that stopPlayers can reach it from other pages and from onPause.
                players.add(player);
                TextView play = new TextView(container.getContext());
                play.setText("▶");
                play.setTextColor(Color.WHITE);
                play.setTextSize(48);
                page.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                Uri uri = Uri.parse(playUrl);
                // The tap first stops every player, so at most one plays at a time, then shows
                // this one and starts it on the parsed URI. The label stays above the player, so
                // tapping again stops it and plays the URI anew.
                play.setOnClickListener(v -> {
                    stopPlayers();
                    player.setVisibility(View.VISIBLE);
                    player.setVideoURI(uri);
                    player.start();
                });
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View page = (View) object;
            // Walks the page's direct children and stops each VideoView, dropping it from players
            // before the page leaves the pager.
            for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++) {
                View child = ((ViewGroup) page).getChildAt(i);
                if (child instanceof VideoView) {
                    ((VideoView) child).stopPlayback();
                    players.remove(child);
                }
            }
            container.removeView(page);
        }
    }
}
