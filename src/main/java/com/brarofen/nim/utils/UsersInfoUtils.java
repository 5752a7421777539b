/*
 * Fetches user profiles for comma-separated uids through the common network service.
 */
package com.brarofen.nim.utils;

import android.content.Context;

import com.brarofen.android.uitl.AppUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.nim.bean.ChatUserArray;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.service.GetUsersInter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 从服务端取用户资料：uids 为逗号分隔的 uid；isSingle 时回调第一个用户，否则回调列表。请求失败或无数据时不回调
 */
public class UsersInfoUtils {

    public static void getUsersInfo(Context context, String uids, boolean isSingle, GetUsersInter callback) {
        // Empty input or no callback means no request is made at all.
        if (uids == null || uids.isEmpty() || callback == null) {
            return;
        }
        // The request runs on the IO scheduler and the result is observed on the main thread, so
        // the callback may touch views.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .getUserInfo(uids, "json", AppUtil.getVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatUserArray>() {
                    @Override
                    public void onNext(ChatUserArray chatUserArray) {
                        super.onNext(chatUserArray);
                        // A non-zero error code, missing data or an empty list all end here with
                        // no callback.
                        if (chatUserArray == null || chatUserArray.getError() != 0
                                || chatUserArray.getData() == null || chatUserArray.getData().isEmpty()) {
                            return;
                        }
                        // For a single user only the first entry is passed on, whatever the number
                        // of uids asked for.
                        if (isSingle) {
                            callback.getUserInfoSuccess(chatUserArray.getData().get(0));
                        } else {
                            callback.getUserInfoSuccess(chatUserArray.getData());
                        }
                    }
                });
    }
}
