/*
 * Unlike most of these beans it is not Serializable, so it only travels in memory. All values are
 * fixed in the constructor, with getters only.
 */
package com.brarofen.nim.bean;

import java.util.List;

/**
 * 送礼成功后排队等待弹出的表白/称号弹窗：收礼用户、礼物、平台、tid 与提示类型（1 称号弹窗，2 表白弹窗）
 */
public class GiftConfessionBean {
    /**
     * The caller's list is kept as passed, not copied, so later changes to it show through
     * getListUids.
     */
    private List<Integer> listUids;
    private int giftId;
    private int platform;
    private int tid;
    private int tips_type;

    public GiftConfessionBean(List<Integer> listUids, int giftId, int platform, int tid, int tips_type) {
        this.listUids = listUids;
        this.giftId = giftId;
        this.platform = platform;
        this.tid = tid;
        this.tips_type = tips_type;
    }

    public List<Integer> getListUids() {
        return listUids;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getPlatform() {
        return platform;
    }

    public int getTid() {
        return tid;
    }

    public int getTips_type() {
        return tips_type;
    }
}
