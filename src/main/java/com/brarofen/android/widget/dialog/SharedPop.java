/*
 * Builds and shows a bottom-anchored share sheet that also offers optional actions such as delete,
 * collect, report, block, short link, follow, pin, cover and permission settings. Callers fill a
 * SharedPop.Builder and then call show(), or call create() and show the result themselves. Either
 * way the Builder goes to a constructor that runs setUpView once, which copies the share data into
 * fields and wires each row. Action rows call the caller's callback if one was given, then
 * dismiss. The four platform rows go through onViewClicked and realShare, which hand either a
 * bitmap or a link card to ShareManager and pass its result on to the listener set on the builder.
 * Which rows appear depends both on builder flags and on PlatformUtil checks made during setup.
 */
package com.brarofen.android.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.R;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.umen.share.IShareCallback;
import com.brarofen.umen.share.ShareManager;
import com.brarofen.umen.share.SharePlatform;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 分享弹窗
 * 同时具备删除、收藏、举报、拉黑、关注、置顶等功能
 */
public class SharedPop extends BasePopupWindow {

    /**
     * Share data copied from the Builder in setUpView; realShare reads these fields, not the
     * builder.
     */
    private String mBoardTitle;
    private String mCoverImage;
    private String mWebUrl;
    private String mTitle;
    private String mCoverDescText;
    /**
     * Bitmap mode is used only when mIsShareBitmap is true and this is non-null; otherwise
     * realShare falls back to the link card.
     */
    private Bitmap mBitmap = null;
    private boolean mIsShareBitmap = false;
    private Context mContext;
    /**
     * May be null; each share callback checks it before use.
     */
    private IShareListener mShareListener;
    private boolean mIsCanPullBlack;
    private int mPullBlackCustomIcon;

    /**
     * Used by the Builder when it was created from a Fragment. Both constructors call setUpView
     * right after the base constructor, and its id lookups run against the layout chosen in
     * onCreateContentView.
     */
    private SharedPop(Fragment fragment, Builder builder) {
        super(fragment);
        setUpView(builder);
    }

    private SharedPop(Context context, Builder builder) {
        super(context);
        setUpView(builder);
    }

    /**
     * Slides the sheet in from the bottom over 200 ms, which matches the BOTTOM gravity set in
     * setUpView.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM
                        .duration(200))
                .toShow();
    }

    /**
     * Dismiss animation, built from a 200 ms translation set toward the bottom.
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM
                        .duration(200))
                .toShow();
    }

    /**
     * Picks the layout variant from PlatformUtil.isUseTxcUI(). Both layouts must contain every id
     * that setUpView looks up, because those views are cast and used without null checks.
     */
    @Override
    public View onCreateContentView() {
        return createPopupById(PlatformUtil.isUseTxcUI() ? R.layout.con_pop_shared_layout_txc : R.layout.con_pop_shared_layout);
    }

    /**
     * Runs once per popup. Each optional row is shown only when its builder flag is set, and its
     * click calls the caller's listener when present, then dismisses. Order matters at the end:
     * the bottom-layout block overrides the ll_bottom visibility that earlier blocks set.
     */
    private void setUpView(final Builder builder) {
        this.mContext = builder.mContext;
        this.mBoardTitle = builder.mBoardTitle;
        this.mCoverImage = builder.mCoverImage;
        this.mWebUrl = builder.mWebUrl;
        this.mTitle = builder.mTitle;
        this.mCoverDescText = builder.mCoverDescText;
        this.mShareListener = builder.mAdapterShareListener;
        this.mBitmap = builder.mBitmap;
        this.mIsShareBitmap = builder.mIsShareBitmap;
        this.mIsCanPullBlack = builder.mIsCanPullBlack;
        this.mPullBlackCustomIcon = builder.mPullBlackCustomIcon;
        //基本属性设置
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_80000000);

        final RoundLinearLayout rootLayout = (RoundLinearLayout) findViewById(R.id.root);
        // Zero means no color was chosen, so the layout keeps its own background.
        if (builder.mRootBackgroundColorRes != 0) {
            rootLayout.getDelegate().setBackgroundColor(ResUtil.getColor(builder.mRootBackgroundColorRes));
        }
        final View llBottom = findViewById(R.id.ll_bottom);
        //微信 微信朋友圈 QQ 微博 分享条目
        final View rlWeixin = findViewById(R.id.rl_weixin);
        final View rlWeixinFriends = findViewById(R.id.rl_weixin_friends);
        final View rlQq = findViewById(R.id.rl_qq);
        final View rlWeibo = findViewById(R.id.rl_weibo);
        //删除 举报 收藏 等条目
        final View rlDelete = findViewById(R.id.rl_delete);
        final View rlReport = findViewById(R.id.rl_report);
        final View rlCollect = findViewById(R.id.rl_collect);
        final View rlPullBlack = findViewById(R.id.rl_pull_black);
        final View rlCopyShortLine = findViewById(R.id.rlCopyShortLine);
        final View rlAttention = findViewById(R.id.rl_attention);
        final View rlSetTop = findViewById(R.id.rl_set_top);
        final TextView tvCollect = (TextView) findViewById(R.id.tv_collect);
        //取消
        final View tvCancel = findViewById(R.id.tv_cancel);
        //boardTitle
        final TextView tvShareBoardTitle = (TextView) findViewById(R.id.tv_share_board_title);
        //进行基本界面元素显示
        if (!PlatformUtil.ifShowWChatIcon()) {
            rlWeixin.setVisibility(View.GONE);
            rlWeixinFriends.setVisibility(View.GONE);
        }

        if (!PlatformUtil.ifShowQQIcon()) {
            rlQq.setVisibility(View.GONE);
        }

        if (PlatformUtil.getPlatform().equals("114")) {
            rlWeibo.setVisibility(View.GONE);
        }

        // A non-empty board title is shown. With a null or empty title, the header stays visible
        // only in the alternate layout, where it keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(mBoardTitle)) {
            tvShareBoardTitle.setVisibility(View.VISIBLE);
            tvShareBoardTitle.setText(mBoardTitle);
        } else {
            if (PlatformUtil.isUseTxcUI()) {
                tvShareBoardTitle.setVisibility(View.VISIBLE);
            } else {
                tvShareBoardTitle.setVisibility(View.GONE);
            }
        }
        //基本监听
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Delete, collect, report, block and short-link rows each reveal ll_bottom, but the final
        // block may hide it again.
        if (builder.mIsCanDelete) {
            llBottom.setVisibility(View.VISIBLE);
            rlDelete.setVisibility(View.VISIBLE);
            rlDelete.setOnClickListener(v -> {
                if (null != builder.mOnClickDeleteListener) {
                    builder.mOnClickDeleteListener.onClick();
                }
                dismiss();
            });
        }
        // The label shows the current state, and the click passes the opposite state, the one the
        // caller is asked to switch to. For example, with collectStatus true the row reads 已收藏 and
        // the listener receives false.
        if (builder.mIsCanCollect) {
            if (builder.mCollectStatus) {
                tvCollect.setText("已收藏");
            } else {
                tvCollect.setText("收藏");
            }
            llBottom.setVisibility(View.VISIBLE);
            rlCollect.setVisibility(View.VISIBLE);
            rlCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != builder.mOnClickCollectListener) {
                        builder.mOnClickCollectListener.onClick(!builder.mCollectStatus);
                    }
                    dismiss();
                }
            });
        }
        //举报 默认false
        if (builder.mIsCanReport) {
            llBottom.setVisibility(View.VISIBLE);
            rlReport.setVisibility(View.VISIBLE);
            final ImageView ivReport = (ImageView) findViewById(R.id.iv_report);
            // Zero keeps the layout's default report icon; any other value is used as a drawable
            // resource id.
            if (builder.mReportCustomIcon != 0) {
                ivReport.setImageResource(builder.mReportCustomIcon);
            }
            rlReport.setOnClickListener(v -> {
                if (null != builder.mOnClickReportListener) {
                    builder.mOnClickReportListener.onClick();
                }
                dismiss();
            });
        }
        //加入黑名单，拉入黑名单 默认false
        if (builder.mIsCanPullBlack) {
            llBottom.setVisibility(View.VISIBLE);
            rlPullBlack.setVisibility(View.VISIBLE);
            // Same rule as the report icon: zero keeps the layout's default block icon.
            if (builder.mPullBlackCustomIcon != 0) {
                final ImageView ivPullBlack = (ImageView) findViewById(R.id.iv_pull_black);
                ivPullBlack.setImageResource(builder.mPullBlackCustomIcon);
            }
            rlPullBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != builder.mOnClickPullBlackListener) {
                        builder.mOnClickPullBlackListener.onClick();
                    }
                    dismiss();
                }
            });
        }
        //短连接
        if (builder.mIsCanShortLine) {
            llBottom.setVisibility(View.VISIBLE);
            rlCopyShortLine.setVisibility(View.VISIBLE);
            rlCopyShortLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != builder.mOnClickShortLineListener) {
                        builder.mOnClickShortLineListener.onClick();
                    }
                    dismiss();
                }
            });
        }
        // The row needs the state-list drawable, and only the icon-array overload of
        // setCanAttention builds it. With the int overload alone, the flag is set but the row is
        // hidden here.
        if (builder.mIsCanAttention && builder.mAttentionStateListDrawable != null) {
            llBottom.setVisibility(View.VISIBLE);
            rlAttention.setVisibility(View.VISIBLE);
            final ImageView ivAttention = (ImageView) findViewById(R.id.iv_attention);
            ivAttention.setImageDrawable(builder.mAttentionStateListDrawable);
            final TextView tvAttention = (TextView) findViewById(R.id.tv_attention);
            // Selection runs opposite to isAttention. When already following, the row reads 取消关注
            // and shows the unselected icon, iconId[1]. Otherwise it reads 关注 and shows the
            // selected icon, iconId[0].
            if (builder.mIsAttention) {
                tvAttention.setText("取消关注");
                ivAttention.setSelected(false);
            } else {
                tvAttention.setText("关注");
                ivAttention.setSelected(true);
            }
            rlAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != builder.mOnClickAttentionListener) {
                        // Unlike collect, the current follow state is passed unchanged, so the
                        // listener decides how to toggle.
                        builder.mOnClickAttentionListener.onClick(builder.mIsAttention);
                    }
                    dismiss();
                }
            });
        } else {
            rlAttention.setVisibility(View.GONE);
        }
        // Unlike the rows above, the pin, cover and permission rows leave ll_bottom's visibility
        // alone.
        if (builder.mCanDealTop) {
            rlSetTop.setVisibility(View.VISIBLE);
            final TextView tvSetTop = (TextView) findViewById(R.id.tv_set_top);
            final ImageView ivSetTop = (ImageView) findViewById(R.id.iv_set_top);
            // mTopOrCancel true shows the 置顶 label with the set-top icon; false shows 取消置顶 with
            // the cancel icon.
            if (builder.mTopOrCancel) {
                tvSetTop.setText("置顶");
                ivSetTop.setImageResource(R.drawable.con_ic_post_set_top);
            } else {
                tvSetTop.setText("取消置顶");
                ivSetTop.setImageResource(R.drawable.con_ic_post_cancel_top);
            }
            rlSetTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != builder.mOnClickDealTopListener) {
                        builder.mOnClickDealTopListener.onClick();
                    }
                    dismiss();
                }
            });
        }
        if (builder.mCanSetCover) {
            final View rlSetCover = findViewById(R.id.rl_set_cover);
            rlSetCover.setVisibility(View.VISIBLE);
            rlSetCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != builder.mOnClickSetCoverListener) {
                        builder.mOnClickSetCoverListener.onClick();
                    }
                    dismiss();
                }
            });
        }
        if (builder.mShowPermissionSet) {
            final View rlPremissionSet = findViewById(R.id.rl_premission_set);
            rlPremissionSet.setVisibility(View.VISIBLE);
            rlPremissionSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != builder.mOnClickPermisionSetListener) {
                        builder.mOnClickPermisionSetListener.onClick();
                    }
                    dismiss();
                }
            });
        }
        // Runs last, so it decides ll_bottom's final visibility. With setIsShowBottomLayout(true),
        // ll_bottom is shown. Otherwise it is shown only when short link is enabled, and then the
        // report, follow and block rows are forced hidden even if enabled above. In every other
        // case it is hidden whatever the earlier flags were; for example, setCanDelete(true) alone
        // leaves ll_bottom gone.
        if (builder.mIsShowBottomLayout) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            if (builder.mIsCanShortLine) {
                llBottom.setVisibility(View.VISIBLE);
                rlReport.setVisibility(View.GONE);
                rlAttention.setVisibility(View.GONE);
                rlPullBlack.setVisibility(View.GONE);
            } else {
                llBottom.setVisibility(View.GONE);
            }
        }
        // All four platform rows share one handler that dispatches on view id.
        rlWeixin.setOnClickListener(this::onViewClicked);
        rlWeixinFriends.setOnClickListener(this::onViewClicked);
        rlQq.setOnClickListener(this::onViewClicked);
        rlWeibo.setOnClickListener(this::onViewClicked);
    }

    /**
     * Maps the clicked row's id to a SharePlatform and starts the share, then dismisses. An id
     * that matches none of the four rows only dismisses.
     */
    private void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.rl_weixin) {
            realShare(SharePlatform.WE_CHAT);
        } else if (viewId == R.id.rl_weixin_friends) {
            realShare(SharePlatform.WE_CHAT_CIRCLE);
        } else if (viewId == R.id.rl_qq) {
            realShare(SharePlatform.QQ);
        } else if (viewId == R.id.rl_weibo) {
            realShare(SharePlatform.SINA);
        }
        // Dismiss follows as soon as realShare returns, so ShareManager results may arrive after
        // the popup is gone; those callbacks touch only mShareListener.
        dismiss();
    }

    /**
     * Chooses between two ShareManager paths and passes its onResult and onFailure on to
     * mShareListener, together with the platform used.
     */
    private void realShare(SharePlatform sharePlatform) {
        // setBitmap sets the flag even for a null bitmap, and a null bitmap falls through to the
        // link-card path below.
        if (mIsShareBitmap && mBitmap != null) {
            new ShareManager.Builder(mContext)
                    .setBitmap(mBitmap)
                    .setSharePlatform(sharePlatform)
                    .build()
                    .shareBitmap(new IShareCallback() {
                        @Override
                        public void onResult() {
                            if (mShareListener != null) {
                                mShareListener.onSuccess(sharePlatform);
                            }
                        }

                        @Override
                        public void onFailure(int code) {
                            if (mShareListener != null) {
                                mShareListener.onError(code, sharePlatform);
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    });
        } else {
            // A link card needs both a URL and a title. If either is null or empty, the listener
            // gets error code -1000 and no share is started.
            if (TextUtils.isEmpty(mWebUrl) || TextUtils.isEmpty(mTitle)) {
                if (mShareListener != null) {
                    mShareListener.onError(-1000, sharePlatform);
                }
                return;
            }
            // Cover image and description are passed as given and may be null or empty.
            new ShareManager.Builder(mContext)
                    .setCoverImage(mCoverImage)
                    .setWebUrl(mWebUrl)
                    .setTitle(mTitle)
                    .setSharePlatform(sharePlatform)
                    .setCoverDescText(mCoverDescText)
                    .build()
                    .shareCoverCard(new IShareCallback() {
                        @Override
                        public void onResult() {
                            if (mShareListener != null) {
                                mShareListener.onSuccess(sharePlatform);
                            }
                        }

                        @Override
                        public void onFailure(int code) {
                            if (mShareListener != null) {
                                mShareListener.onError(code, sharePlatform);
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    });
        }
    }

    /**
     * Collects the configuration. Every boolean option defaults to false and every listener to
     * null, so an unconfigured builder shows only the share rows and cancel. create and show each
     * build a new popup from the current values, so one builder can produce several popups.
     */
    public static class Builder {

        private Context mContext;
        /**
         * When set, the popup is bound to this Fragment instead of to mContext alone.
         */
        private Fragment mFragment;
        private String mBoardTitle;
        private String mCoverImage;
        private String mWebUrl;
        private String mTitle;
        private String mCoverDescText;
        private boolean mIsShowBottomLayout = false;
        private boolean mIsCanDelete = false;
        private boolean mIsCanCollect = false;
        private boolean mCollectStatus = false;
        private boolean mIsCanReport = false;
        private boolean mCanDealTop = false;
        private boolean mTopOrCancel = false;
        private boolean mCanSetCover = false;
        private boolean mShowPermissionSet = false;
        /**
         * Color resource id; 0 keeps the layout's background.
         */
        private int mRootBackgroundColorRes;
        private OnClickListener mOnClickDeleteListener;
        private OnClickBoolListener mOnClickCollectListener;
        private OnClickListener mOnClickReportListener;
        private OnClickListener mOnClickDealTopListener;
        private OnClickListener mOnClickSetCoverListener;
        private OnClickListener mOnClickPermisionSetListener;
        private AdapterShareListener mAdapterShareListener;
        private Bitmap mBitmap;
        private boolean mIsShareBitmap = false;
        private boolean mIsCanPullBlack = false;
        private boolean mIsCanAttention = false;
        private boolean mIsAttention = false;
        private OnClickListener mOnClickPullBlackListener;
        private OnClickBoolListener mOnClickAttentionListener;
        private OnClickListener mOnClickShortLineListener;
        private boolean mIsCanShortLine = false;
        private int mPullBlackCustomIcon;
        private int mAttentionCustomIcon;
        private int mReportCustomIcon;
        private StateListDrawable mAttentionStateListDrawable;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * mContext comes from fragment.getContext(), which is null if the fragment is not
         * attached; realShare hands mContext to ShareManager.
         */
        public Builder(Fragment fragment) {
            mFragment = fragment;
            mContext = fragment.getContext();
        }

        public Builder setBackgroundColor(int colorRes) {
            this.mRootBackgroundColorRes = colorRes;
            return this;
        }

        public Builder setBoardTitle(String boardTitle) {
            this.mBoardTitle = boardTitle;
            return this;
        }

        public Builder setIsShowBottomLayout(boolean isShowBottomLayout) {
            this.mIsShowBottomLayout = isShowBottomLayout;
            return this;
        }

        public Builder setCoverImage(String coverImage) {
            mCoverImage = coverImage;
            return this;
        }

        public Builder setWebUrl(String webUrl) {
            mWebUrl = webUrl;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setCoverDescText(String coverDescText) {
            mCoverDescText = coverDescText;
            return this;
        }

        /**
         * The listener may be null, in which case the row only dismisses the popup.
         */
        public Builder setCanDelete(boolean isCanDelete, OnClickListener onClickListener) {
            this.mIsCanDelete = isCanDelete;
            this.mOnClickDeleteListener = onClickListener;
            return this;
        }

        /**
         * Enables or disables delete without changing a listener set earlier.
         */
        public Builder setCanDelete(boolean isCanDelete) {
            this.mIsCanDelete = isCanDelete;
            return this;
        }

        /**
         * collectStatus is the current state; setUpView uses it for the label and passes back its
         * opposite on click.
         */
        public Builder setCanCollect(boolean isCanCollect, boolean collectStatus, OnClickBoolListener onClickListener) {
            this.mOnClickCollectListener = onClickListener;
            this.mCollectStatus = collectStatus;
            this.mIsCanCollect = isCanCollect;
            return this;
        }

        /**
         * Delegates with icon 0, which keeps the layout's default block icon.
         */
        public Builder setCanPullBlack(OnClickListener onClickListener) {
            return setCanPullBlack(0, onClickListener);
        }

        public Builder setCanPullBlack(int customIconId, OnClickListener onClickListener) {
            this.mOnClickPullBlackListener = onClickListener;
            this.mIsCanPullBlack = true;
            this.mPullBlackCustomIcon = customIconId;
            return this;
        }

        public Builder setCanShortLine(boolean isCanShortLine, OnClickListener onClickListener) {
            this.mOnClickShortLineListener = onClickListener;
            this.mIsCanShortLine = isCanShortLine;
            return this;
        }

        //iconId[0] 为选中图标，iconId[1] 为未选中图标
        public Builder setCanAttention(int[] iconId, boolean isAttention, OnClickBoolListener onClickListener) {
            this.mOnClickAttentionListener = onClickListener;
            this.mIsCanAttention = true;
            this.mIsAttention = isAttention;
            final StateListDrawable drawable = new StateListDrawable();
            int selectIconId = iconId[0];
            final int unSelectedIconId = iconId[1];
            drawable.addState(new int[]{android.R.attr.state_selected}, ResUtil.getDrawable(selectIconId));
            drawable.addState(new int[]{-android.R.attr.state_selected}, ResUtil.getDrawable(unSelectedIconId));
            drawable.addState(new int[]{}, ResUtil.getDrawable(unSelectedIconId));
            mAttentionStateListDrawable = drawable;
            return this;
        }

        /**
         * Sets the flag and listener but neither the state-list drawable nor isAttention, so
         * setUpView's follow check fails unless the icon-array overload was also called.
         */
        public Builder setCanAttention(int customIconId, boolean isAttention, OnClickBoolListener onClickListener) {
            this.mOnClickAttentionListener = onClickListener;
            this.mIsCanAttention = true;
            this.mAttentionCustomIcon = customIconId;
            return this;
        }

        /**
         * Leaves any custom icon set earlier unchanged.
         */
        public Builder setCanReport(boolean isCanReport, OnClickListener onClickListener) {
            this.mIsCanReport = isCanReport;
            this.mOnClickReportListener = onClickListener;
            return this;
        }

        /**
         * Always turns report on; passing 0 as the icon keeps the default.
         */
        public Builder setCanReport(int customIconId, OnClickListener onClickListener) {
            this.mReportCustomIcon = customIconId;
            this.mIsCanReport = true;
            this.mOnClickReportListener = onClickListener;
            return this;
        }

        public Builder setCanDealTop(boolean isCanDealTop, boolean IsTop, OnClickListener onClickListener) {
            this.mCanDealTop = isCanDealTop;
            this.mTopOrCancel = IsTop;
            this.mOnClickDealTopListener = onClickListener;
            return this;
        }

        public Builder setCanSetCover(boolean isCanSetCover, OnClickListener onClickListener) {
            this.mCanSetCover = isCanSetCover;
            this.mOnClickSetCoverListener = onClickListener;
            return this;
        }

        public Builder showPermissionSet(boolean isShowPermissionSet, OnClickListener onClickListener) {
            this.mShowPermissionSet = isShowPermissionSet;
            this.mOnClickPermisionSetListener = onClickListener;
            return this;
        }

        public Builder setShareListener(AdapterShareListener adapterShareListener) {
            this.mAdapterShareListener = adapterShareListener;
            return this;
        }

        /**
         * Returns the popup without showing it; the caller must call showPopupWindow.
         */
        public BasePopupWindow create() {
            if (mFragment != null) {
                return new SharedPop(mFragment, this);
            } else {
                return new SharedPop(mContext, this);
            }
        }

        /**
         * Prefers the Fragment. With neither a Fragment nor a Context, nothing is shown.
         */
        public void show() {
            if (mFragment != null) {
                new SharedPop(mFragment, this).showPopupWindow();
            } else if (mContext != null) {
                new SharedPop(mContext, this).showPopupWindow();
            }
        }

        /**
         * Switches sharing to bitmap mode; see realShare for what happens with a null bitmap.
         */
        public Builder setBitmap(Bitmap mBitmap) {
            this.mIsShareBitmap = true;
            this.mBitmap = mBitmap;
            return this;
        }
    }

    /**
     * Callback for actions that carry no state.
     */
    public interface OnClickListener {
        void onClick();
    }

    /**
     * status is the requested new state for collect and the current state for follow.
     */
    public interface OnClickBoolListener {
        void onClick(boolean status);
    }

    public interface IShareListener {

        void onSuccess(SharePlatform platform);

        void onError(int errorCode, SharePlatform platform);
    }

    /**
     * Empty defaults let callers override only the callback they need; the Builder accepts only
     * this type as a share listener.
     */
    public static abstract class AdapterShareListener implements IShareListener {

        @Override
        public void onSuccess(SharePlatform platform) {
        }

        @Override
        public void onError(int errorCode, SharePlatform platform) {
        }
    }
}
