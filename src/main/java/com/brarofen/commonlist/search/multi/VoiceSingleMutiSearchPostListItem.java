/*
 * Binds search post rows whose tag is 3 and that carry a single audio attachment. The base class
 * binds the shared post parts first. This class then sizes the cover card from the first
 * attachment's width and height, loads the cover and a blurred background, shows the duration, and
 * opens a one-item preview when the card is tapped. The size limits and mActivity come from
 * BaseSearchPostListItem.
 */
package com.brarofen.commonlist.search.multi;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.TimeUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.search.entity.AttachmentInfo;
import com.brarofen.commonlist.search.entity.SearchPostEntity;
import com.brarofen.commonlist.search.entity.SearchRvItemType;

import java.util.ArrayList;

public class VoiceSingleMutiSearchPostListItem extends BaseSearchPostListItem implements ItemViewDelegate<SearchRvItemType> {
    public VoiceSingleMutiSearchPostListItem(Activity activity) {
        super(activity);
    }

    public VoiceSingleMutiSearchPostListItem(Activity activity, int channelId) {
        super(activity, channelId);
    }

    public VoiceSingleMutiSearchPostListItem(Activity activity, int channelId, OnItemClickListener onItemClickListener) {
        super(activity, channelId, onItemClickListener);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.cl_item_group_single_voice1;
    }

    @Override
    public boolean isForViewType(SearchRvItemType item, int position) {
        // Null-safe, so a null item is never claimed by this delegate.
        return item != null && item.getTag() == 3;
    }

    @Override
    public void convert(final ViewHolder holder, final SearchRvItemType item, int position) {
        // Base binding runs first, so this method only adjusts the media area on top of it.
        super.convert(holder, item, position);
        if (item != null && item.getPostInfoBean() != null) {
            final SearchPostEntity dataBean = item.getPostInfoBean();
            if (dataBean.getAttachments() != null && dataBean.getAttachments().size() != 0) {
                // Only the first attachment is shown, even when the list holds more.
                final AttachmentInfo attachment = dataBean.getAttachments().get(0);
                if (attachment != null) {
                    ImageView ivSingleVoice = holder.getView(R.id.iv_single_voice);
                    final CardView cardView = holder.getView(R.id.cd_cardview);
                    FrameLayout.LayoutParams mediaLayoutParams = (FrameLayout.LayoutParams) ivSingleVoice.getLayoutParams();
                    LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
                    //宽图
                    if (attachment.getWidth() > attachment.getHeight() && attachment.getHeight() > 0) {
                        int mHeight = (int) ((float) (maxViewWidth * attachment.getHeight()) / attachment.getWidth());
                        mediaLayoutParams.width = maxViewWidth;
                        mediaLayoutParams.height = Math.min(mHeight, maxViewWidth);
                        cardParams.height = Math.min(mHeight, maxViewWidth);
                    }
                    //竖图
                    else if (attachment.getHeight() > attachment.getWidth() && attachment.getWidth() > 0) {
                        int mWidth = (int) ((float) (mDefaultViewWidth * attachment.getHeight()) / attachment.getWidth());
                        mediaLayoutParams.width = mDefaultViewWidth;
                        mediaLayoutParams.height = Math.min(mWidth, maxViewHeight);
                        cardParams.height = mediaLayoutParams.height;
                    }
                    //等宽
                    else {
                        mediaLayoutParams.width = maxViewWidth;
                        mediaLayoutParams.height = mDefaultViewHeight;
                        cardParams.height = mediaLayoutParams.height;
                    }
                    ivSingleVoice.setLayoutParams(mediaLayoutParams);
                    cardView.setLayoutParams(cardParams);
                    // NoDoubleClickListener stops rapid repeated taps from opening several
                    // previews.
                    cardView.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            startVideoPlayDetail(attachment, dataBean.getPostCommentId());
                        }
                    });

                    //加载图片
                    if (TextUtils.isEmpty(attachment.getCoverUrl())) {
                        Glide.with(mActivity).load(R.drawable.cl_bg_audio_default).into(ivSingleVoice);
                    } else {
                        GlideTools.loadImageCenterCrop(mActivity, attachment.getCoverUrl(), ivSingleVoice, 0, -1);
                    }
                    GlideTools.loadImageBlurCenterCrop(mActivity, attachment.getCoverUrl(), holder.getView(R.id.iv_voice_bg), -1, 30);
                    // Duration text is produced by TimeUtils.timeStamp2Date from the attachment's
                    // duration value.
                    holder.setText(R.id.tv_media_duration, TimeUtils.timeStamp2Date(attachment.getDuration()));
                }

            }
        }
    }

    /**
     * Does nothing when the attachment has no file URL. Otherwise it wraps the single attachment
     * in a list and opens the preview at index 0.
     */
    private void startVideoPlayDetail(AttachmentInfo entity, String mPostCommentId) {
        if (TextUtils.isEmpty(entity.getFileUrl())) {
            return;
        }
        ArrayList<AttachmentInfo> mAttachments = new ArrayList<>();
        mAttachments.add(entity);

        startImageOrVideoReViewActivity(mAttachments, 0, mPostCommentId);
    }

}
