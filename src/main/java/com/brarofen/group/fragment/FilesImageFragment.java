/*
 * Builds a page that loads one image into pv_image, with a preview address and a full address
 * handed to GlideTools in one call.
 */
package com.brarofen.group.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;

/**
 * Shows one image attachment as a page: the thumbnail first, then the full picture. Local files
 * are loaded through a file:// address.
 */
public class FilesImageFragment extends BaseAppFragment {
    private ImageView pv_image;
    private String thumbnailPath, imagePath;
    private int currentPosition;
    private boolean ifLocation;

    /**
     * Leaves both paths null and ifLocation false; only the five-argument constructor fills them
     * in.
     */
    public FilesImageFragment() {
    }

    public FilesImageFragment(Context context, String thumbnailPath, String imagePath, int currentPosition, boolean ifLocation) {
        mContext = context;
        this.thumbnailPath = thumbnailPath;
        this.imagePath = imagePath;
        this.currentPosition = currentPosition;
        this.ifLocation = ifLocation;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_files_image;
    }

    @Override
    protected void initViews() {
        super.initViews();
        pv_image = rootView.findViewById(R.id.pv_image);
    }

    @Override
    protected void initData() {
        super.initData();
        String original = ifLocation ? "file://" + imagePath : imagePath;
        String preview = thumbnailPath == null || thumbnailPath.isEmpty() ? original
                : (ifLocation ? "file://" + thumbnailPath : thumbnailPath);
        GlideTools.loadImageCenterFitCenterWithThumb(mContext, preview, original, pv_image, 0, -1);
    }
}
