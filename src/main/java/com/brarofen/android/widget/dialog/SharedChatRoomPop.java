/*
 * Builds a bottom-anchored popup for sharing a chat room. It shows the room cover, name,
 * description and the sharer's avatar and name, plus four platform share buttons and optional
 * action rows: delete, collect, report, block, follow, copy short link, and copy the room or fleet
 * code. Configuration goes into the nested Builder. Its create() or show() calls a private
 * constructor, which runs setUpView to copy the Builder's values and wire every view. Share clicks
 * go through onViewClicked and realShare to ShareManager, and results go to the IShareListener.
 * While showing, the popup is registered on EventBus so that ShareRoomInfoEvenBean events can
 * refresh the shown name and description; onDismiss unregisters it and destroys the popup.
 */
package com.brarofen.android.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.R;
import com.brarofen.android.entity.bus.ShareRoomInfoEvenBean;
import com.brarofen.android.ui.activity.ShareEditChatRoomActivity;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.umen.share.IShareCallback;
import com.brarofen.umen.share.ShareManager;
import com.brarofen.umen.share.SharePlatform;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * Description : 聊天室分享弹窗
 * 底部分享图标，以及删除、收藏、举报、拉黑和关注等操作
 */
public class SharedChatRoomPop extends BasePopupWindow {
    /**
     * Copied from the Builder; it stays null when the Builder was made from a Fragment, because
     * that Builder constructor never sets a Context.
     */
    private Context mContext;
    private Bitmap mBitmap = null;
    private String mBoardTitle;
    private String mCoverImage;
    private String mTitle;
    private String mCoverDescText;
    private IShareListener mShareListener;

    private String mWebUrl;

    /**
     * realShare sends a bitmap only when this flag is true and mBitmap is non-null; otherwise it
     * falls back to the cover card.
     */
    private boolean mIsShareBitmap = false;
    private boolean mIsCanPullBlack;
    private int mPullBlackCustomIcon;
    private int id;
    private String navName;
    private String headerUrl;
    private String userName;
    private int cid;
    private String code;

    /**
     * Kept as fields, not locals, so that onEditRoomInfoEvent can update them after setUpView has
     * returned.
     */
    private TextView tvShareRoomDes;
    private TextView tvShareRoomName;

    /**
     * Gives empty defaults for both callbacks, so a caller overrides only the one it needs;
     * Builder.setShareListener accepts only this type.
     */
    public abstract static class AdapterShareRoomListener implements SharedChatRoomPop.IShareListener {
        /**
         * 分享成功
         *
         * @param platform
         */
        @Override
        public void onSuccess(SharePlatform platform) {

        }

        @Override
        public void onError(int message, SharePlatform platform) {
        }
    }

    public interface IShareListener {
        void onSuccess(SharePlatform platform);

        /**
         * stringRes carries the int that IShareCallback.onFailure reports, passed on unchanged
         * with the platform that failed.
         */
        void onError(int stringRes, SharePlatform platform);
    }


    /**
     * Both constructors are private, so a popup is built only through Builder.create() or
     * Builder.show(), and setUpView runs at the end of each one.
     */
    private SharedChatRoomPop(Context context, Builder builder) {
        super(context);
        setUpView(builder);
    }

    private SharedChatRoomPop(Fragment fragment, Builder builder) {
        super(fragment);
        setUpView(builder);
    }


    /**
     * Slides the panel up from the bottom edge over 200 ms; the dismiss animation below slides it
     * back down over the same time.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper
                .asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper
                .asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toShow();
    }

    /**
     * Both layouts must define every view id that setUpView looks up, because those lookups are
     * dereferenced without null checks.
     */
    @Override
    public View onCreateContentView() {
        return createPopupById(PlatformUtil.isUseTxcUI() ?
                R.layout.con_pop_shared_chat_room_layout_txc : R.layout.con_pop_shared_chat_room_layout);
    }


    /**
     * Copies the Builder's values into fields, then turns each action row on or off from its
     * Builder flag and attaches click handlers that read the Builder at click time. The order of
     * steps matters: the visibility of ll_bottom is decided last, by mIsShowBottomLayout.
     */
    private void setUpView(Builder builder) {
        mContext = builder.mContext;
        mBoardTitle = builder.mBoardTitle;
        mCoverImage = builder.mCoverImage;
        mTitle = builder.mTitle;
        mCoverDescText = builder.mCoverDescText;
        mShareListener = builder.mAdapterShareListener;
        mBitmap = builder.mBitmap;
        mIsShareBitmap = builder.mIsShareBitmap;
        mIsCanPullBlack = builder.mIsCanPullBlack;
        mPullBlackCustomIcon = builder.mPullBlackCustomIcon;

        id = builder.id;
        navName = builder.navName;
        headerUrl = builder.headerUrl;
        userName = builder.userName;
        cid = builder.cid;
        code = builder.code;
        mWebUrl = builder.mWebUrl;
        // The panel is anchored to the bottom of the screen over a dimmed background taken from a
        // color resource.
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_80000000);
        RoundLinearLayout root = findViewById(R.id.root);
        // A resource id of 0 means no color was set, so the layout's own background is kept.
        if (builder.mRootBackgroundColorRes != 0) {
            root.getDelegate().setBackgroundColor(ResUtil.getColor(builder.mRootBackgroundColorRes));
        }

        View ll_bottom = findViewById(R.id.ll_bottom);
        View llBottom2  = findViewById(R.id.ll_bottom2);
        View rl_weixin = findViewById(R.id.rl_weixin);
        View rl_weixin_friends = findViewById(R.id.rl_weixin_friends);
        View rl_qq = findViewById(R.id.rl_qq);
        View rl_weibo = findViewById(R.id.rl_weibo);
        View rl_delete = findViewById(R.id.rl_delete);
        View rl_report = findViewById(R.id.rl_report);
        View rl_collect = findViewById(R.id.rl_collect);
        View rl_pull_black = findViewById(R.id.rl_pull_black);
        View rlCopyShortLine = findViewById(R.id.rlCopyShortLine);
        View rl_attention = findViewById(R.id.rl_attention);
        View llRoomShare = findViewById(R.id.ll_room_share);
        View llFleetShare = findViewById(R.id.ll_fleet_share);
        TextView tv_collect = (TextView) findViewById(R.id.tv_collect);
        View tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_share_board_title = (TextView) findViewById(R.id.tv_share_board_title);

        tvShareRoomName = (TextView) findViewById(R.id.tv_share_room_name);
        TextView tvShareName = (TextView) findViewById(R.id.tv_share_name);
        tvShareRoomDes = (TextView) findViewById(R.id.tv_share_room_des);
        ImageView ivShareRoomEdit = (ImageView) findViewById(R.id.iv_share_room_edit);
        ImageView ivShareRoomBg = (ImageView) findViewById(R.id.iv_room_bg);
        ImageView ivShareHeader = (ImageView) findViewById(R.id.iv_share_header);

        //等于114时隐藏微博，微信和QQ按配置显示
        if(PlatformUtil.getPlatform().equals("114")){
            // On other platforms the four share buttons keep the visibility defined in the layout.
            rl_weibo.setVisibility(View.GONE);
            rl_weixin.setVisibility(PlatformUtil.ifShowWChatIcon()?View.VISIBLE:View.GONE);
            rl_weixin_friends.setVisibility(PlatformUtil.ifShowWChatIcon()?View.VISIBLE:View.GONE);
            rl_qq.setVisibility(PlatformUtil.ifShowQQIcon()?View.VISIBLE:View.GONE);
        }

        // A non-empty board title is shown with its text. In the TXC UI the view is shown even
        // with no title, keeping the layout's default text; otherwise it is hidden.
        if (!TextUtils.isEmpty(mBoardTitle)) {
            tv_share_board_title.setVisibility(View.VISIBLE);
            tv_share_board_title.setText(mBoardTitle);
        } else if (PlatformUtil.isUseTxcUI()) {
            tv_share_board_title.setVisibility(View.VISIBLE);
        } else {
            tv_share_board_title.setVisibility(View.GONE);
        }
        tvShareName.setText(userName);
        tvShareRoomName.setText(mTitle);
        tvShareRoomDes.setText(mCoverDescText);
        GlideTools.loadImageCenterCrop(mContext,mCoverImage,ivShareRoomBg,0,R.color.base_f2f2f2,R.color.base_f2f2f2,R.color.base_f2f2f2);
        GlideTools.loadImageCenterCrop(mContext,headerUrl,ivShareHeader,1,R.drawable.base_circle_f2f2f2_bg,R.drawable.base_circle_f2f2f2_bg,R.drawable.base_circle_f2f2f2_bg);

        //编辑分享房间信息
        ivShareRoomEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // With a null Context, which happens when the popup was built from a Fragment,
              // tapping the edit icon does nothing.
              if(mContext == null)return;
                // The extras are read from the fields when the icon is clicked, not when the popup
                // is built, so values already updated by onEditRoomInfoEvent are passed to the
                // edit screen.
                Intent intent = new Intent(mContext, ShareEditChatRoomActivity.class);
                intent.putExtra("cid",cid);
                intent.putExtra("title",mTitle);
                intent.putExtra("des",mCoverDescText);
                mContext.startActivity(intent);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        /**
         * 是否可删除
         */
        if (builder.mIsCanDelete) {
            // Each enabled action row also makes ll_bottom visible, but the mIsShowBottomLayout
            // check further down can hide it again.
            ll_bottom.setVisibility(View.VISIBLE);
            rl_delete.setVisibility(View.VISIBLE);
            rl_delete.setOnClickListener(v -> {
                // Listeners are held through WeakReference. If the caller keeps no strong
                // reference of its own, the listener may already be collected, and the click then
                // only dismisses the popup.
                if (builder.mOnClickDeleteListener != null && builder.mOnClickDeleteListener.get() != null) {
                    builder.mOnClickDeleteListener.get().onClick();
                }
                dismiss();
            });
        }

        /**
         * 是否可收藏
         */

        if (builder.mIsCanCollect) {
            // The label reflects the initial status given to setCanCollect and does not change
            // while the popup is open.
            if (builder.mCollectStatus) {
                tv_collect.setText("已收藏");
            } else {
                tv_collect.setText("收藏");
            }
            ll_bottom.setVisibility(View.VISIBLE);
            rl_collect.setVisibility(View.VISIBLE);
            rl_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mOnClickCollectListener != null && builder.mOnClickCollectListener.get() != null) {
                        // The callback receives the toggled value. For example, an initial status
                        // of true produces onClick(false), meaning the user asked to remove it
                        // from the collection.
                        builder.mOnClickCollectListener.get().onClick(!builder.mCollectStatus);
                    }
                    dismiss();
                }
            });

        }
        /**
         * 是否可举报
         */
        if (builder.mIsCanReport) {
            ll_bottom.setVisibility(View.VISIBLE);
            rl_report.setVisibility(View.VISIBLE);
            //自定义举报icon
            ImageView reportImageView = (ImageView) findViewById(R.id.iv_report);
            // 0 means no custom icon, so the layout's report icon stays.
            if (builder.mReportCustomIcon != 0) {
                reportImageView.setImageResource(builder.mReportCustomIcon);
            }

            rl_report.setOnClickListener(v -> {
                if (builder.mOnClickReportListener != null && builder.mOnClickReportListener.get() != null) {
                    builder.mOnClickReportListener.get().onClick();
                }
                dismiss();
            });

        }

        /**
         * 是否可拉黑
         */
        if (builder.mIsCanPullBlack) {
            ll_bottom.setVisibility(View.VISIBLE);
            rl_pull_black.setVisibility(View.VISIBLE);
            //自定义拉黑icon
            if (builder.mPullBlackCustomIcon != 0) {
                ImageView pullBlackImageView = (ImageView) findViewById(R.id.iv_pull_black);
                pullBlackImageView.setImageResource(builder.mPullBlackCustomIcon);
            }

            rl_pull_black.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mOnClickPullBlackListener != null && builder.mOnClickPullBlackListener.get() != null) {
                        builder.mOnClickPullBlackListener.get().onClick();
                    }
                    dismiss();
                }
            });
        }

        /**
         * 是否可关注
         */
        if (builder.mIsCanAttention && builder.mAttentionStateListDrawable != null) {
            // The follow row appears only when a state drawable exists, and only the array
            // overload of setCanAttention builds one.
            ll_bottom.setVisibility(View.VISIBLE);
            rl_attention.setVisibility(View.VISIBLE);
            //自定义关注icon
            ImageView attentionIcon = (ImageView) findViewById(R.id.iv_attention);
            attentionIcon.setImageDrawable(builder.mAttentionStateListDrawable);
            TextView attentionTextView = (TextView) findViewById(R.id.tv_attention);
            // Selection is the inverse of the follow state. When already following, the icon is
            // unselected and shows the normal drawable (iconIds[1]); when not following, it is
            // selected and shows iconIds[0].
            if (builder.mIsAttention) {
                attentionTextView.setText("取消关注");
                attentionIcon.setSelected(false);
            } else {
                attentionTextView.setText("关注");
                attentionIcon.setSelected(true);
            }

            rl_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mOnClickAttentionListener != null && builder.mOnClickAttentionListener.get() != null) {
                        // Unlike collect, this passes the current follow state rather than its
                        // opposite, so the listener decides what to do from true (already
                        // following) or false.
                        builder.mOnClickAttentionListener.get().onClick(builder.mIsAttention);
                    }
                    dismiss();
                }
            });
        }

        // This runs after all the action rows, so this flag has the final say: when it is false,
        // which is the Builder's default, ll_bottom is hidden even if delete, collect, report,
        // block or follow made it visible.
        if (builder.mIsShowBottomLayout) {
            ll_bottom.setVisibility(View.VISIBLE);
        } else {
            ll_bottom.setVisibility(View.GONE);
        }

        // The short-link row sits in llBottom2, so it stays visible even when mIsShowBottomLayout
        // hides ll_bottom.
        if(builder.mIsCanShortLine){
            llBottom2.setVisibility(View.VISIBLE);
            rlCopyShortLine.setVisibility(View.VISIBLE);
            rlCopyShortLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mOnClickShortLineListener != null && builder.mOnClickShortLineListener.get() != null) {
                        builder.mOnClickShortLineListener.get().onClick();
                    }
                    dismiss();
                }
            });
        }

        // All four platform buttons share one handler, which picks the platform from the clicked
        // view's id.
        rl_weixin.setOnClickListener(this::onViewClicked);
        rl_weixin_friends.setOnClickListener(this::onViewClicked);
        rl_qq.setOnClickListener(this::onViewClicked);
        rl_weibo.setOnClickListener(this::onViewClicked);

        // The copy rows call the listener without dismissing, so the popup stays open. The room
        // row passes fid 0 and the fleet row passes the Builder's fid.
        llRoomShare.setOnClickListener(v ->{
            if (builder.mOnClickCopyListener != null && builder.mOnClickCopyListener.get() != null) {
                builder.mOnClickCopyListener.get().onClick(cid,0);
            }
        });

        llFleetShare.setOnClickListener(v ->{
            if (builder.mOnClickCopyListener != null && builder.mOnClickCopyListener.get() != null) {
                builder.mOnClickCopyListener.get().onClick(cid,builder.fid);
            }
        });

        // The code-copy row appears only for a positive cid with a non-empty title. For example,
        // cid 12 with title "Room" and fid 0 shows the row with only the room entry; fid 5 also
        // shows the fleet entry.
        if(builder.cid > 0 && !TextUtils.isEmpty(builder.mTitle)){
            llBottom2.setVisibility(View.VISIBLE);
            llFleetShare.setVisibility(builder.fid > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Delivered on the main thread because the handler writes to TextViews; it is received only
     * between onShowing and onDismiss, while the popup is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditRoomInfoEvent(ShareRoomInfoEvenBean shareRoomInfoEvenBean){
        if(shareRoomInfoEvenBean == null)return;
        // Empty values do not overwrite, so an event that carries only a new description keeps the
        // current name.
        if(!TextUtils.isEmpty(shareRoomInfoEvenBean.getRoomName())){
            mTitle = shareRoomInfoEvenBean.getRoomName();
        }

        if(!TextUtils.isEmpty(shareRoomInfoEvenBean.getRoomDes())){
            mCoverDescText = shareRoomInfoEvenBean.getRoomDes();
        }

        // The fields are updated along with the views, so later shares and edit clicks use the
        // edited text.
        tvShareRoomName.setText(mTitle);
        tvShareRoomDes.setText(mCoverDescText);
    }

    /**
     * Maps the clicked button to a SharePlatform and starts the share; ids that match no branch
     * start nothing.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        /**
         * 微信分享
         */
        if (id == R.id.rl_weixin) {
            realShare(SharePlatform.WE_CHAT);
        }
        /**
         * 微信朋友圈
         */
        else if (id == R.id.rl_weixin_friends) {
            realShare(SharePlatform.WE_CHAT_CIRCLE);
        }
        /**
         * QQ好友
         */
        else if (id == R.id.rl_qq) {
            realShare(SharePlatform.QQ);
        }
        /**
         * 微博
         */
        else if (id == R.id.rl_weibo) {
            realShare(SharePlatform.SINA);
        }
        // Runs for every click, so the popup closes right after the share starts; results still
        // reach mShareListener through the callback.
        dismiss();
    }

    /**
     * Picks bitmap sharing or cover-card sharing and forwards each success or failure, together
     * with the platform, to mShareListener when one was set.
     */
    private void realShare(SharePlatform sharePlatform) {
        /**
         * 是否为bitmap分享
         */

        if (mIsShareBitmap && mBitmap != null) {
            // Taken only when setBitmap was called with a non-null bitmap; setBitmap(null) still
            // sets the flag, but the card branch is used.
            new ShareManager.Builder(mContext)
                    .setBitmap(mBitmap)
                    .setSharePlatform(sharePlatform)
                    .build()
                    .shareBitmap(new IShareCallback() {
                        @Override
                        public void onResult() {
                            // A share listener is optional; with none set, results are dropped.
                            if (mShareListener != null) {
                                mShareListener.onSuccess(sharePlatform);
                            }
                        }

                        @Override
                        public void onFailure(final int message) {
                            if (mShareListener != null) {
                                mShareListener.onError(message, sharePlatform);
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });

        }
        /**
         * 分享图文卡片
         */
        else {
            // The card title is navName and mTitle joined directly with no separator; mTitle may
            // have been replaced by onEditRoomInfoEvent.
            new ShareManager.Builder(mContext)
                    .setCoverImage(mCoverImage)
                    .setWebUrl(mWebUrl)
                    .setTitle(navName + mTitle)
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
                        public void onFailure(final int message) {
                            if (mShareListener != null) {
                                mShareListener.onError(message, sharePlatform);
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
    }

    /**
     * Collects every setting for the popup. The popup reads these fields in setUpView and again
     * inside its click handlers, so the Builder stays referenced for as long as the popup does.
     */
    public static class Builder {

        /**
         * Only one of these is set, depending on which Builder constructor was used; create() and
         * show() prefer the Fragment.
         */
        private Context mContext;
        private Fragment mFragment;
        private String mBoardTitle;
        private String mTitle;
        private String mCoverImage;
        private String mCoverDescText;
        /**
         * Each listener is wrapped in a WeakReference when it is set, so the caller owns its
         * lifetime.
         */
        private WeakReference<OnClickListener> mOnClickDeleteListener;
        private WeakReference<OnClickBoolListener> mOnClickCollectListener;
        private WeakReference<OnClickListener> mOnClickReportListener;
        private WeakReference<OnClickListener> mOnClickPullBlackListener;
        private WeakReference<OnClickListener> mOnClickShortLineListener;
        private WeakReference<OnClickCopyListener> mOnClickCopyListener;
        private WeakReference<OnClickBoolListener> mOnClickAttentionListener;
        private AdapterShareRoomListener mAdapterShareListener;

        private int mRootBackgroundColorRes;
        /**
         * All action rows and flags start off, so a bare Builder shows only the header and the
         * share buttons.
         */
        private boolean mIsShowBottomLayout = false;

        private boolean mIsCanDelete = false;
        private boolean mIsCanCollect = false;
        private boolean mCollectStatus = false;
        private boolean mIsCanReport = false;
        private boolean mIsShareBitmap = false;
        private boolean mIsCanPullBlack = false;

        private boolean mIsCanAttention = false;
        private boolean mIsAttention = false;

        private int mAttentionCustomIcon;
        private int mReportCustomIcon;
        private int mPullBlackCustomIcon;

        private Bitmap mBitmap;

        //自定义关注按钮选中态，选中态和正常态
        private StateListDrawable mAttentionStateListDrawable;

        private String mWebUrl;

        private int id;
        private String navName;
        private String headerUrl;
        private String userName;
        private int cid;
        private int fid;
        private String code;
        private boolean mIsCanShortLine = false;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder(Fragment fragment) {
            this.mFragment = fragment;
        }

        public Builder setShareId(int id) {
            this.id = id;
            return this;
        }

        public Builder setNavName(String navName) {
            this.navName = navName;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        /**
         * Used for the edit screen and the copy callbacks, and a positive value is needed for the
         * code-copy row to appear.
         */
        public Builder setRoomCid(int cid) {
            this.cid = cid;
            return this;
        }

        /**
         * Shares its field with setShareCodeCopy, so whichever of the two is called last wins; a
         * positive value shows the fleet entry.
         */
        public Builder setFid(int fid) {
            this.fid = fid;
            return this;
        }

        public Builder setHeaderUrl(String headerUrl) {
            this.headerUrl = headerUrl;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        /**
         * 设置背景颜色
         * @param resId
         * @return
         */
        public Builder setBackgroundColor(int resId) {
            // Takes a color resource id, which setUpView resolves through ResUtil.getColor; 0
            // keeps the layout's background.
            this.mRootBackgroundColorRes = resId;
            return this;
        }

        public Builder setBoardTitle(String boardTitle) {
            this.mBoardTitle = boardTitle;
            return this;
        }

        /**
         * Needs to be true for any row in ll_bottom to be seen, since setUpView applies it after
         * the individual rows.
         */
        public Builder setIsShowBottomLayout(boolean isShowBottomLayout) {
            mIsShowBottomLayout = isShowBottomLayout;
            return this;
        }


        public Builder setCoverImage(String CoverImageUrl) {
            this.mCoverImage = CoverImageUrl;
            return this;
        }

        public Builder setWebUrl(String webUrl) {
            this.mWebUrl = webUrl;
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setCoverDescText(String coverDescText) {
            this.mCoverDescText = coverDescText;
            return this;
        }

        /**
         * Enables or disables delete; the listener is stored even when isCanDelete is false, but
         * it is only wired when the flag is true.
         */
        public Builder setCanDelete(boolean isCanDelete, OnClickListener onClickListener) {
            mIsCanDelete = isCanDelete;
            mOnClickDeleteListener = new WeakReference<>(onClickListener);
            return this;
        }

        /**
         * Sets fid and the listener used by both copy entries in llBottom2.
         */
        public Builder setShareCodeCopy(int fid, OnClickCopyListener onClickCopyListener){
           this.fid = fid;
            mOnClickCopyListener = new WeakReference<>(onClickCopyListener);
            return this;
        }

        /**
         * The flag controls both the row's visibility and whether its click handler is attached.
         */
        public Builder setCanShortLine(boolean isShortLine, OnClickListener onClickShortLineListener){
            mOnClickShortLineListener = new WeakReference<>(onClickShortLineListener);
            mIsCanShortLine = isShortLine;
            return this;
        }

        /**
         * 仅限制删除
         *
         * @param isCanDelete
         * @return
         */
        public Builder setCanDelete(boolean isCanDelete) {
            // Sets only the flag and keeps any earlier listener; with none, tapping delete just
            // dismisses.
            mIsCanDelete = isCanDelete;
            return this;
        }


        /**
         * @param isCanCollect 是否可收藏
         * @param collectState 初始状态
         * @return
         */
        public Builder setCanCollect(boolean isCanCollect, boolean collectState, OnClickBoolListener onClickListener) {
            // collectState is the status before the click; the listener later receives its
            // negation.
            mOnClickCollectListener = new WeakReference<>(onClickListener);
            mCollectStatus = collectState;
            mIsCanCollect = isCanCollect;
            return this;
        }

        /**
         * 设置可拉黑
         *
         * @param onClickListener
         * @return
         */
        public Builder setCanPullBlack(OnClickListener onClickListener) {
            // Passes icon 0 so that the layout's default block icon is kept.
            setCanPullBlack(0, onClickListener);
            return this;
        }


        /**
         * 设置可拉黑
         *
         * @param onClickListener
         * @return
         */
        public Builder setCanPullBlack(int customIcon, OnClickListener onClickListener) {
            // Always enables blocking; there is no way to turn it off once enabled.
            mOnClickPullBlackListener = new WeakReference<>(onClickListener);
            mIsCanPullBlack = true;
            mPullBlackCustomIcon = customIcon;
            return this;
        }

        /**
         * @param iconIds
         * @param isAttention                关注状态
         * @param onClickListener
         * @return
         */
        public Builder setCanAttention(int[] iconIds, boolean isAttention, OnClickBoolListener onClickListener) {
            // iconIds needs at least two entries: [0] is the selected drawable and [1] the normal
            // one.
            mOnClickAttentionListener = new WeakReference<>(onClickListener);
            mIsCanAttention = true;
            mIsAttention = isAttention;
            // StateListDrawable uses the first matching entry, so the selected state is listed
            // first and the empty state set last, as a catch-all that falls back to the normal
            // drawable.
            StateListDrawable stateListDrawable = new StateListDrawable();
            int selectDrawable = iconIds[0];
            int drawable = iconIds[1];
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, ResUtil.getDrawable(selectDrawable));
            stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, ResUtil.getDrawable(drawable));
            stateListDrawable.addState(new int[]{}, ResUtil.getDrawable(drawable));
            mAttentionStateListDrawable = stateListDrawable;
            return this;
        }

        /**
         * @param iconId
         * @param isAttention                关注状态
         * @param onClickListener
         * @return
         */
        public Builder setCanAttention(int iconId, boolean isAttention, OnClickBoolListener onClickListener) {
            // Sets no state drawable and leaves mIsAttention as it was, so this overload on its
            // own does not make setUpView show the follow row.
            mOnClickAttentionListener = new WeakReference<>(onClickListener);
            mIsCanAttention = true;
            mAttentionCustomIcon = iconId;
            return this;
        }


        public Builder setCanReport(boolean isCanReport, OnClickListener onClickListener) {
            // The boolean form keeps the layout's report icon; the int form below also always
            // enables reporting.
            mIsCanReport = isCanReport;
            mOnClickReportListener = new WeakReference<>(onClickListener);
            return this;
        }

        public Builder setCanReport(int customIcon, OnClickListener onClickListener) {
            mReportCustomIcon = customIcon;
            mIsCanReport = true;
            mOnClickReportListener = new WeakReference<>(onClickListener);
            return this;
        }

        /**
         * The adapter type is stored as the popup's IShareListener.
         */
        public Builder setShareListener(AdapterShareRoomListener shareListener) {
            mAdapterShareListener = shareListener;
            return this;
        }

        /**
         * Returns the popup without showing it and without the input-method setting that show()
         * applies.
         */
        public BasePopupWindow create() {
            if (mFragment != null) {
                return new SharedChatRoomPop(mFragment, this);
            } else {
                return new SharedChatRoomPop(mContext, this);
            }
        }

        /**
         * Builds and shows the popup with input-method adjustment turned off; if neither a
         * Fragment nor a Context was given, nothing is shown.
         */
        public void show() {
            SharedChatRoomPop sharedPop = null;
            if (mFragment != null) {
                sharedPop = new SharedChatRoomPop(mFragment, this);
            } else if (mContext != null) {
                sharedPop = new SharedChatRoomPop(mContext, this);
            }

            if (sharedPop != null) {
                sharedPop.setAdjustInputMethod(false);
                sharedPop.showPopupWindow();
            }

        }

        /**
         * 设置bitMap分享 默认为false 如果不传递bitMap bitMap为空 分享网络图片 如果true  会判空
         */
        public Builder setBitmap(Bitmap bitmap) {
            // Switches to bitmap sharing even for a null bitmap; realShare then checks for null
            // and shares the cover card instead.
            mIsShareBitmap = true;
            mBitmap = bitmap;
            return this;
        }
    }

    /**
     * Callback for actions that carry no data: delete, report, block and short link.
     */
    public interface OnClickListener {
        /**
         * 监听选择
         */
        void onClick();
    }

    /**
     * Receives the room cid and a fid, which is 0 when the room entry was tapped.
     */
    public interface OnClickCopyListener {
        /**
         * 点击复制
         */
        void onClick(int cid,int fid);
    }

    /**
     * Used by collect, which passes the toggled status, and by follow, which passes the current
     * state.
     */
    public interface OnClickBoolListener {
        /**
         * 监听选择
         *
         * @param isSelect 是否选中
         */
        void onClick(boolean isSelect);
    }

    /**
     * Every dismiss tears the popup down, so showing again needs a new popup from the Builder.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        // Runs after EventBus and lifecycle cleanup, so no event handler can reach the views once
        // they are destroyed.
        onDestroy();
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // The isRegistered check prevents a second registration if onShowing runs again, which
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
