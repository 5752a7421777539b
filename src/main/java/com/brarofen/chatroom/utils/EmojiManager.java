package com.brarofen.chatroom.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brarofen.chatroom.bean.ChatEmotionBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The room's emotion pictures for text: getDrawable answers the picture of an emotion code
 * ([mark]) once it has been loaded; the first ask starts loading it from the room's emotion list
 * and answers null, so that the code stays as text until then.
 */
public class EmojiManager {

    private static final Map<String, Drawable> CACHE = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> LOADING = new ConcurrentHashMap<>();

    @Nullable
    public static Drawable getDrawable(Context context, String code) {
        Drawable cached = CACHE.get(code);
        if (cached != null) {
            return cached.getConstantState() == null ? cached : cached.getConstantState().newDrawable().mutate();
        }
        ChatEmotionBean.DataBean bean = RoomUsersHelp.getInstance().getmMapEmotion().get(code);
        if (bean == null || TextUtils.isEmpty(bean.getImg()) || LOADING.containsKey(code)) {
            return null;
        }
        LOADING.put(code, true);
        Glide.with(context.getApplicationContext()).asDrawable().load(bean.getImg())
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        CACHE.put(code, resource);
                        LOADING.remove(code);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        LOADING.remove(code);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        return null;
    }
}
