/*
 * Shares content to social platforms from settings collected once. The Builder stages the context,
 * platform, bitmap, title, link and cover fields, and build() copies them into final fields.
 * shareBitmap and shareCoverCard go through UMeng ShareAction: each checks its inputs and that the
 * target app is installed, then turns UMShareListener events into IShareCallback calls. The Douyin
 * and Kwai video methods take an activity on each call. The Kwai API is created once and kept in
 * mKwaiOpenAPI. The host must forward onActivityResult to the static method for UMeng results to
 * arrive.
 */
package com.brarofen.umen.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.Log;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo;
import com.kwai.opensdk.sdk.model.postshare.SingleVideoClip;
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

public class ShareManager {

    /**
     * Used as the UMeng context and, by cast, as the Activity hosting the share, so it must be an
     * Activity or the share methods throw ClassCastException.
     */
    private final Context mContext;
    /**
     * Read by both UMeng share paths through getPlatform; if it is left null, the ordinal() call
     * there throws NullPointerException.
     */
    private final SharePlatform mSharePlatform;
    private final Bitmap mBitmap;
    private final String mTitle;
    private final String mWebUrl;
    private final String mCoverDescText;
    private final String mCoverImageUrl;
    /**
     * Reused across Kwai shares; it is cleared and refilled on each call, so each request names
     * exactly one target, "kwai_app".
     */
    private final ArrayList<String> platformList = new ArrayList<>(2);
    /**
     * Built lazily on the first Kwai share with that call's activity, then reused, so later calls
     * keep the first instance and its configuration.
     */
    private KwaiOpenAPI mKwaiOpenAPI;

    /**
     * Stages the share fields without validating them; each share method checks what it needs only
     * when it is called.
     */
    public static class Builder {
        private Context mContext;
        private SharePlatform mSharePlatform;
        private Bitmap mBitmap;
        private String mTitle;
        private String mWebUrl;
        private String mCoverImageUrl;
        private String mCoverDescText;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setSharePlatform(SharePlatform sharePlatform) {
            mSharePlatform = sharePlatform;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.mBitmap = bitmap;
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setWebUrl(String webUrl) {
            this.mWebUrl = webUrl;
            return this;
        }

        public Builder setCoverImage(String coverImage) {
            this.mCoverImageUrl = coverImage;
            return this;
        }

        public Builder setCoverDescText(String coverDesc) {
            mCoverDescText = coverDesc;
            return this;
        }

        /**
         * Each call yields a new ShareManager that holds the builder's values at that moment, so
         * later setter calls do not change it.
         */
        public ShareManager build() {
            return new ShareManager(this);
        }
    }

    /**
     * Does the same as shareBitmap(IShareCallback): shares the stored bitmap to the stored
     * platform.
     */
    public void setBitmap(IShareCallback shareCallback) {
        shareBitmap(mSharePlatform, shareCallback);
    }

    public void shareBitmap(IShareCallback shareCallback) {
        shareBitmap(mSharePlatform, shareCallback);
    }

    /**
     * Checks run in order: a null context or bitmap reports onError, a missing platform app
     * reports onFailure(UN_INSTALL), and only then does the share start. Both public callers pass
     * mSharePlatform, so the install check and the share target resolve to the same platform.
     */
    private void shareBitmap(SharePlatform sharePlatform, final IShareCallback shareCallback) {
        if (this.mContext == null) {
            shareCallback.onError();
            return;
        }
        if (mBitmap == null) {
            shareCallback.onError();
            return;
        }
        boolean install = UMShareAPI.get(mContext).isInstall((Activity) mContext, getPlatform(mSharePlatform));
        if (!install) {
            shareCallback.onFailure(UN_INSTALL);
            return;
        }
        if (getPlatform(mSharePlatform) == SHARE_MEDIA.QQ) {
            Tencent.setIsPermissionGranted(true);
        }
        UMImage umImage = new UMImage(mContext, mBitmap);
        // Success maps to onResult, while both an error and a user cancel map to onError, so the
        // callback cannot tell a cancel from a failure.
        new ShareAction((Activity) mContext).setPlatform(getPlatform(sharePlatform)).withMedia(umImage).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                shareCallback.onResult();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                shareCallback.onError();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                shareCallback.onError();
            }
        }).share();
    }

    /**
     * Shares a link card: the cover image URL becomes the thumbnail, the title and optional
     * description are attached, and the link opens mWebUrl. A null cover URL reports onError
     * before the install check.
     */
    public void shareCoverCard(final IShareCallback shareCallback) {
        if (this.mContext == null) {
            shareCallback.onError();
            return;
        }
        if (mCoverImageUrl == null) {
            shareCallback.onError();
            return;
        }
        boolean install = UMShareAPI.get(mContext).isInstall((Activity) mContext, getPlatform(mSharePlatform));
        if (!install) {
            shareCallback.onFailure(UN_INSTALL);
            return;
        }
        UMImage umImage = new UMImage(mContext, mCoverImageUrl);
        UMWeb umWeb = new UMWeb(mWebUrl);
        umWeb.setTitle(mTitle);
        umWeb.setThumb(umImage);
        if (mCoverDescText != null) {
            // The description may hold HTML; fromHtml parses it and toString keeps the text only,
            // e.g. "<b>Hi</b> there" becomes "Hi there".
            umWeb.setDescription(Html.fromHtml(mCoverDescText).toString());
        }
        if (getPlatform(mSharePlatform) == SHARE_MEDIA.QQ) {
            Tencent.setIsPermissionGranted(true);
        }

        // Maps outcomes to the callback the same way shareBitmap does, and also logs each event
        // under the shareCoverCard tag.
        new ShareAction((Activity) mContext).setPlatform(getPlatform(mSharePlatform)).withMedia(umWeb).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e("shareCoverCard", "");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                shareCallback.onResult();
                Log.e("shareCoverCard", "");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                shareCallback.onError();
                Log.e("shareCoverCard", "");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                shareCallback.onError();
                Log.e("shareCoverCard", "");
            }
        }).share();
    }

    // Maps the platform by declaration order: QQ, WeChat, Sina, WeChat moments
    private SHARE_MEDIA getPlatform(SharePlatform sharePlatform) {
        if (sharePlatform.ordinal() == 0) {
            return SHARE_MEDIA.QQ;
        } else if (sharePlatform.ordinal() == 1) {
            return SHARE_MEDIA.WEIXIN;
        } else if (sharePlatform.ordinal() == 2) {
            return SHARE_MEDIA.SINA;
        } else if (sharePlatform.ordinal() == 3) {
            return SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        // Any ordinal above 3 falls back to WeChat rather than failing.
        return SHARE_MEDIA.WEIXIN;
    }

    private ShareManager(Builder builder) {
        this.mContext = builder.mContext;
        this.mSharePlatform = builder.mSharePlatform;
        this.mBitmap = builder.mBitmap;
        this.mTitle = builder.mTitle;
        this.mWebUrl = builder.mWebUrl;
        this.mCoverImageUrl = builder.mCoverImageUrl;
        this.mCoverDescText = builder.mCoverDescText;

    }

    /**
     * 在调用分享的Activity/Fragment中，重写onActivityResult方法
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Must be called from the host's onActivityResult so UMeng receives the result of the
        // platform app it launched. It is static, so no ShareManager instance is needed.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 字节跳动
     */
    public void shareVideoWithByteDance(Activity activity, String cacheFile, ArrayList<String> hashTagList, String videoContent,
                                        IShareCallback callback) {
        // Only these two early exits call the callback; once the request goes to
        // douYinOpenApi.share, this method reports no outcome.
        if (activity == null) {
            callback.onError();
            return;
        }
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
        if (!douYinOpenApi.isAppInstalled()) {
            callback.onFailure(UN_INSTALL);
            return;
        }
        // Wraps the single file path as a one-element list, then nests it as path list,
        // VideoObject, MediaContent and request. Hashtags pass through unchanged.
        Share.Request request = new Share.Request();
        ArrayList<String> imgList = new ArrayList<>();
        imgList.add(cacheFile);
        VideoObject object = new VideoObject();
        object.mVideoPaths = imgList;
        MediaContent content = new MediaContent();
        content.mMediaObject = object;
        request.mMediaContent = content;
        request.mHashTagList = hashTagList;
        douYinOpenApi.share(request);

    }

    /**
     * 快手
     */
    public void shareVideoWithKwai(Activity activity, String path, ArrayList<String> hashTagList, String videoContent,
                            final IShareCallback callback) {
        // The config below is applied only when the API is first built; later calls skip this
        // whole block.
        if (mKwaiOpenAPI == null) {
            mKwaiOpenAPI = new KwaiOpenAPI(activity);
            OpenSdkConfig config = new OpenSdkConfig.Builder()
                    //设置当显示该应用的下载页面是否需要跳转（或重定向）到该应用的下载渠道页面上。
                    .setGoToMargetAppNotInstall(true)
                    //设置如果最新版本的KwaiApp不支持该API时，是否需要跳转到该KwaiApp的下载渠道页面上。
                    .setGoToMargetAppVersionNotSupport(true)
                    //设置是否需要开启一个新的任务
                    .setSetNewTaskFlag(true)
                    //设置是否要清除对应的taskFlag属性设置，如果清除，那么最后显示页面并非一定是API请求中的页面。如果添加FLAG_ACTIVITY_CLEAR_TOP flag，则当要启动的Activity已存在于当前栈时，该Activity之上的其他Activity均会被销毁
                    .setSetClearTaskFlag(true)
                    //API是否显示默认的转场动画。
                    .setShowDefaultLoading(false)
                    .build();

            //设置KwaiOpenAPI的OpenSdkConfig配置
            mKwaiOpenAPI.setOpenSdkConfig(config);
        }
        platformList.clear();
        platformList.add("kwai_app");
        SingleVideoClip.Req req = new SingleVideoClip.Req();
        // Tags the request with the API's session id and a fixed transaction name; both are set
        // before the request is sent.
        req.sessionId = mKwaiOpenAPI.getOpenAPISessionId();
        req.transaction = "SingleVideoClip";
        req.setPlatformArray(platformList.toArray(new String[platformList.size()]));
        req.mediaInfo = new PostShareMediaInfo();
        ArrayList<String> memberList = new ArrayList<>();
        // A null or empty path sends nothing and reports onFailure(UN_FIND_VIDEO).
        if (path != null && !path.isEmpty()) {
            memberList.add(path);
            req.mediaInfo.mMultiMediaAssets = memberList;
            if (hashTagList != null && hashTagList.size() > 0) {
                // Only the first hashtag is sent; e.g. ["music", "cover"] sends just "music".
                req.mediaInfo.mTag = hashTagList.get(0);
            }

            mKwaiOpenAPI.sendReq(req, activity);
            // Registered on the shared API right after the request is sent;
            // unRemoveKwaiAPIEventListerer detaches it.
            mKwaiOpenAPI.addKwaiAPIEventListerer(resp -> {
                Log.i("shellray", "resp=" + resp);

                if (resp != null) {
                    Log.i("shellray", "errorCode=" + resp.errorCode + ", errorMsg=" + resp.errorMsg + ", cmd=" + resp.getCommand() + ", transaction=" + resp.transaction + ", platform=" + resp.platform);
                    // Code 100 reports onResult; any other code except 1, and a null response,
                    // report onError.
                    if (resp.errorCode == 100) {
                        callback.onResult();
                    } else if (resp.errorCode == 1) {
                        // error code 1 is ignored without notifying the callback
                    } else {
                        callback.onError();
                    }
                } else {
                    callback.onError();
                }
            });

        } else {
            callback.onFailure(UN_FIND_VIDEO);
        }
    }

    /**
     * Does nothing if no Kwai share has yet created the API.
     */
    public void unRemoveKwaiAPIEventListerer() {
        if (mKwaiOpenAPI != null) {
            mKwaiOpenAPI.removeKwaiAPIEventListerer();
        }
    }

    /**
     * Codes passed to onFailure: UN_INSTALL when the target app is missing, UN_FIND_VIDEO when the
     * Kwai video path is null or empty.
     */
    public static final int UN_INSTALL = 901;
    public static final int UN_FIND_VIDEO = 902;

}
