/*
 * Holds one gift event as plain mutable fields whose setters each return the same instance, so a
 * model can be filled in one chained expression. GiftFrameLayout reads it when a banner shows: the
 * displayed count starts at hitCombo plus giftCount, and a later model adds its own giftCount when
 * its giftId matches.
 */
package org.lanbenex.giftlibrary.widget;

/**
 * One gift to show in a banner: the gift (id, name, picture, count), its sender, when it was sent,
 * and the combo count it continues from.
 */
public class GiftModel {
    /**
     * Compared with TextUtils.equals in GiftFrameLayout.addCombo, so two null ids count as the
     * same gift and the combo is taken.
     */
    private String giftId;
    /**
     * Written by GiftFrameLayout.show into the banner's second name TextView, the one held as
     * nikeNameReceive.
     */
    private String giftName;
    /**
     * Added to the count both when a banner starts and on each matching combo: hitCombo 4 with
     * giftCount 1 shows x5, and a combo of 2 then shows x7.
     */
    private int giftCount;
    /**
     * Loaded into the banner with Glide; a null or empty value clears the image instead.
     */
    private String giftPic;
    private String sendUserId;
    private String sendUserName;
    private String sendUserPic;
    private long sendGiftTime;
    private boolean currentStart;
    /**
     * The count the banner starts from before this gift's own count is added on top.
     */
    private int hitCombo;

    public String getGiftId() {
        return giftId;
    }

    public GiftModel setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public String getGiftName() {
        return giftName;
    }

    public GiftModel setGiftName(String giftName) {
        this.giftName = giftName;
        return this;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public GiftModel setGiftCount(int giftCount) {
        this.giftCount = giftCount;
        return this;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public GiftModel setGiftPic(String giftPic) {
        this.giftPic = giftPic;
        return this;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public GiftModel setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
        return this;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public GiftModel setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
        return this;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public GiftModel setSendUserPic(String sendUserPic) {
        this.sendUserPic = sendUserPic;
        return this;
    }

    public long getSendGiftTime() {
        return sendGiftTime;
    }

    public GiftModel setSendGiftTime(long sendGiftTime) {
        this.sendGiftTime = sendGiftTime;
        return this;
    }

    public boolean isCurrentStart() {
        return currentStart;
    }

    public GiftModel setCurrentStart(boolean currentStart) {
        this.currentStart = currentStart;
        return this;
    }

    public int getHitCombo() {
        return hitCombo;
    }

    public GiftModel setHitCombo(int hitCombo) {
        this.hitCombo = hitCombo;
        return this;
    }
}
