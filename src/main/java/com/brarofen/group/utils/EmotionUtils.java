package com.brarofen.group.utils;

import com.brarofen.chatroom.bean.ChatEmotionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The emotions (mark and picture) that the post comment bar offers, fetched once from the server and
 * kept for the app's life.
 */
public class EmotionUtils {

    private static volatile EmotionUtils instance;

    private final List<ChatEmotionBean.DataBean> mListEmotion = new ArrayList<>();

    private EmotionUtils() {
    }

    public static EmotionUtils getInstance() {
        if (instance == null) {
            synchronized (EmotionUtils.class) {
                if (instance == null) {
                    instance = new EmotionUtils();
                }
            }
        }
        return instance;
    }

    public List<ChatEmotionBean.DataBean> getmListEmotion() {
        return mListEmotion;
    }

    /**
     * Keeps the given emotions in place of those kept before; null entries are left out.
     */
    public void setEmotionData(List<? extends ChatEmotionBean.DataBean> emotions) {
        mListEmotion.clear();
        if (emotions == null) {
            return;
        }
        for (ChatEmotionBean.DataBean emotion : emotions) {
            if (emotion != null) {
                mListEmotion.add(emotion);
            }
        }
    }
}
