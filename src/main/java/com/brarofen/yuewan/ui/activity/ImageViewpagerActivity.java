/*
 * Shows a full-screen, swipeable gallery that is built entirely in code. A black FrameLayout holds
 * a ViewPager that fills the screen and a white page counter pinned near the bottom. onCreate
 * parses the image list from the intent and closes at once when the list is missing or empty. It
 * then wires an adapter that creates one ImageView per page and a page listener that keeps the
 * counter in step. Finally the start page is clamped into range, set on the pager, and the counter
 * is written for it.
 */
package com.brarofen.yuewan.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.bean.ImageViewPagerBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 大图浏览：ImageDataExport 为图片列表的 json（原图与缩略图地址），从第 ClickPosition 张开始左右翻看，
 * 底部显示“当前/总数”，点图片关闭。
 */
public class ImageViewpagerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list comes from a JSON string extra. A null result or an empty list ends the
        // activity below before any view is built, so the adapter can rely on at least one image.
        List<ImageViewPagerBean> images = GsonUtil.fromJson(getIntent().getStringExtra("ImageDataExport"),
                new TypeToken<List<ImageViewPagerBean>>() {
                }.getType());
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvIndex = new TextView(this);
        tvIndex.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts 40 dp to pixels with the display density, e.g. 40 * 3.0 = 120 px on a density-3
        // screen.
        indexParams.bottomMargin = (int) (40 * getResources().getDisplayMetrics().density);
        root.addView(tvIndex, indexParams);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page key is the ImageView that instantiateItem returns, so an identity
                // check matches a page to its key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageViewPagerBean image = images.get(position);
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Falls back to the thumbnail when the original URL is null or empty; the
                // thumbnail URL itself is not checked.
                String url = image.getOriginalImageUrl() == null || image.getOriginalImageUrl().isEmpty()
                        ? image.getThumbnailImageUrl() : image.getOriginalImageUrl();
                GlideTools.loadImageCenterCrop(container.getContext(), url, imageView, 0, 0);
                // A tap on any page closes the whole gallery.
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The pager calls this for pages that leave its kept range; instantiateItem
                // rebuilds them when they come back.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is zero-based, so page 0 of 5 shows "1/5".
                tvIndex.setText((position + 1) + "/" + images.size());
            }
        });
        // Clamps the requested start into 0..size-1: with 3 images, a ClickPosition of 7 becomes 2
        // and -1 becomes 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("ClickPosition", 0), images.size() - 1));
        pager.setCurrentItem(position);
        // Sets the counter directly so it shows even when no page-selected event fires for the
        // start page, as with a start at page 0.
        tvIndex.setText((position + 1) + "/" + images.size());
    }
}
