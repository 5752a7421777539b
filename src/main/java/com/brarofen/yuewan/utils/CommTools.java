package com.brarofen.yuewan.utils;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.yuewan.entity.HomeTipsBean;

/**
 * 首页公共数据的本地存取
 */
public class CommTools {
    private static final String KEY_YOUTH_DATA = "youth_data";

    /**
     * Keeps the last youth-mode state from the server, as JSON.
     */
    public static void saveYouthData(HomeTipsBean.DataBean.YouthsBean youthsBean) {
        MmkvDataUtils.getInstance().writeString(KEY_YOUTH_DATA, youthsBean == null ? "" : GsonUtil.toJson(youthsBean));
    }

    /**
     * The youth-mode state kept by saveYouthData, or null when none is kept.
     */
    public static HomeTipsBean.DataBean.YouthsBean getYouthData() {
        return GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(KEY_YOUTH_DATA), HomeTipsBean.DataBean.YouthsBean.class);
    }
}
