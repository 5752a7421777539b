package com.brarofen.common.routerService;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.brarofen.common.bean.SharedInfoBean;
import com.brarofen.common.callback.ShareCallBack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Description:分享 登录 等一些第三方sdk
 */
public interface ShareService extends IProvider {

    /**
     * 简单友盟分享
     * @param activity
     * @param platform
     * @param title
     * @param description
     * @param url
     * @param path  小程序需要
     * @param callBack
     */
    void share(Activity activity, SHARE_MEDIA platform, String title, String description, String url, String path, ShareCallBack callBack);

    /**
     * 第三方登录，微信，QQ 等
     * @param activity
     * @param platform
     * @param umAuthListener
     */
    void login(Activity activity, SHARE_MEDIA platform, UMAuthListener umAuthListener);
    /**
     * 旧代妓友分享
     * @param context
     * @param sharedInfoBean
     */
    void showBaseSharedPop(Context context, SharedInfoBean sharedInfoBean,String headUrl);
    /**
     * 新代妓友分享
     * @param context
     */
    void showBaseXXSharedPop(Context context, String shareUrl, String logo, String type, String title,String context2);

    /**
     * 截图分享
     * @param context
     */
    void shareBitmap(Context context, Bitmap bitmap);
}
