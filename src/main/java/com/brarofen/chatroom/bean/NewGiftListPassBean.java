/*
 * Bundles nine values handed together to gift list code: cid, tab id, a list of
 * GiftTabsBean.DataBean, platform, tid, a VIP button flag, a type id, a preset amount and a gift
 * id to select. The constructor fixes all nine, and getters read them back; with no setters, an
 * instance never changes its own fields.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class NewGiftListPassBean implements Serializable {
    private int cid;
    private int tabId;
    private List<GiftTabsBean.DataBean> list;
    private int platform;
    private int tid;
    private boolean fromVipButtom;
    private int typeId;
    private int giftOfSpecifiedAmount;
    private int defaultSelectGiftId;

    public NewGiftListPassBean(int cid, int tabId, List<GiftTabsBean.DataBean> list, int platform, int tid, boolean fromVipButtom, int typeId, int giftOfSpecifiedAmount, int defaultSelectGiftId) {
        this.cid = cid;
        this.tabId = tabId;
        // Stores the caller's list itself rather than a copy, so later changes to that list show
        // through getList.
        this.list = list;
        this.platform = platform;
        this.tid = tid;
        this.fromVipButtom = fromVipButtom;
        this.typeId = typeId;
        this.giftOfSpecifiedAmount = giftOfSpecifiedAmount;
        this.defaultSelectGiftId = defaultSelectGiftId;
    }

    public List<GiftTabsBean.DataBean> getList() {
        return list;
    }

    public int getCid() {
        return cid;
    }

    public int getTabId() {
        return tabId;
    }

    public int getPlatform() {
        return platform;
    }

    public int getTid() {
        return tid;
    }

    public boolean isFromVipButtom() {
        return fromVipButtom;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getGiftOfSpecifiedAmount() {
        return giftOfSpecifiedAmount;
    }

    public int getDefaultSelectGiftId() {
        return defaultSelectGiftId;
    }
}
