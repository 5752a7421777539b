/*
 * Builds and sends analytics events for full-screen gift animations. addReportGiftEvent drops any
 * event without a positive sender uid and gift id. It maps the numeric stage to an event type name
 * and packs the gift, room and user ids into a string map. It then hands the map to reportEven,
 * which sends it under one fixed event name and swallows any exception, so reporting never breaks
 * the caller.
 */
package com.brarofen.chatroom.utils;

import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.bean.FullScreenBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 全屏礼物动效的上报：收到、播放、加载失败、播放失败。
 */
public class ReportFullGifUtils {
    private static final String EVENT_NAME = "FullGifEvent";

    public static void reportEven(Map<String, String> params) {
        // Reporting failures are printed and dropped, so callers need no try block of their own.
        try {
            ReportEvenUtils.reportEven(EVENT_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type：0 收到，1 播放，2 加载失败，3 播放失败；只在送礼人与礼物id都有效时上报。
     */
    public static void addReportGiftEvent(FullScreenBean fullScreenBean, int cid, int selfUid, int type, String msg) {
        if (fullScreenBean == null || fullScreenBean.getSendUid() <= 0 || fullScreenBean.getGiftId() <= 0) {
            return;
        }
        String eventType;
        switch (type) {
            case 0:
                eventType = "gift_all_receive";
                break;
            case 1:
                eventType = "gift_all_play";
                break;
            case 2:
                eventType = "gift_load_fail";
                break;
            case 3:
                eventType = "gift_play_fail";
                break;
            // Any other type still sends an event, just without one of the four stage names.
            default:
                eventType = "";
                break;
        }
        Map<String, String> param = new HashMap<>();
        param.put("type", eventType);
        param.put("giftid", "" + fullScreenBean.getGiftId());
        param.put("cid", "" + cid);
        param.put("uid", "" + fullScreenBean.getSendUid());
        param.put("teacherid", "" + fullScreenBean.getToUid());
        param.put("selfuid", "" + selfUid);
        param.put("msg", msg);
        reportEven(param);
    }
}
