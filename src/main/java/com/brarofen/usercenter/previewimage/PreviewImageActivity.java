/*
 * A full-screen image viewer. launchActivity puts a serializable PreviewImagesDataEntity into the
 * intent under one key, and initViews reads it back to fill a ViewPager with one Glide-loaded
 * ImageView per image. A page-change listener keeps the "n/total" label in step with the shown
 * page.
 */
package com.brarofen.usercenter.previewimage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.usercenter.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows one image, or pages through several starting at the given index, with "n/total" above
 * them; back closes it.
 */
public class PreviewImageActivity extends BaseAppActivity {

    /**
     * The same key is used to write the extra in launchActivity and to read it in initViews.
     */
    private static final String EXTRA_IMAGES = "previewImagesData";

    public static void launchActivity(Activity activity, String imagePath) {
        // A single path becomes a one-item list with an empty name and start index 0.
        List<ImageDataEntity> one = new ArrayList<>(Collections.singletonList(new ImageDataEntity("", imagePath)));
        launchActivity(activity, new PreviewImagesDataEntity(0, one));
    }

    public static void launchActivity(Activity activity, PreviewImagesDataEntity images) {
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        intent.putExtra(EXTRA_IMAGES, images);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.uc_activity_preview_image;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The back button is wired before the data check, so a screen with missing or empty data
        // can still be closed.
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        PreviewImagesDataEntity data = (PreviewImagesDataEntity) getIntent().getSerializableExtra(EXTRA_IMAGES);
        if (data == null || data.getImages() == null || data.getImages().isEmpty()) {
            return;
        }
        List<ImageDataEntity> images = data.getImages();
        TextView index = findViewById(R.id.tvIndex);
        ViewPager pager = findViewById(R.id.vpImages);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page creates its own ImageView, and destroyItem removes it again, so only
                // the pages the pager keeps alive stay in the container.
                ImageView image = new ImageView(container.getContext());
                GlideTools.loadImageFitXy(container.getContext(), images.get(position).getUrl(), image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + "/" + images.size());
            }
        });
        // The start index is clamped to the list. With 3 images, a start of 5 becomes min(5, 2) =
        // 2 and shows "3/3", and a start of -1 becomes 0.
        int start = Math.max(0, Math.min(data.getStartIndex(), images.size() - 1));
        pager.setCurrentItem(start, false);
        // The label is set here as well because showing the page the pager is already on, such as
        // index 0, need not fire onPageSelected.
        index.setText((start + 1) + "/" + images.size());
    }
}
