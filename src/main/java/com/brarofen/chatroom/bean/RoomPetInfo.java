/*
 * Every field has only a getter, so a fresh instance reads as empty: null strings and lists, false
 * flags, 0 ints and null levels. daily and month share the RoomPetLevel type, and getDaily() or
 * getMonth() return null until filled.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The room pet (pet/getPetInfo): name and pictures, daily and monthly levels, the animation, the
 * lottery box and pools, what the user may still do (our reading of the server's fields, as the
 * pet pop reads them).
 */
public class RoomPetInfo implements Serializable {
    private String name;
    /**
     * canEditName is a boolean while nameEdited and renamePrice are separate ints; none is derived
     * from another here.
     */
    private boolean canEditName;
    private String levelIcon;
    private String bgImg;
    private RoomPetLevel daily;
    private RoomPetLevel month;
    private boolean transformedEntry;
    private boolean criticButton;
    private boolean freeFeeding;
    private List<String> petAnimation;
    /**
     * Paired with petAnimation; this class stores both but never checks the hash against the list.
     */
    private String petAnimationMd5;
    private String lotteryPoolBox;
    private int poolLevel;
    private boolean consumedOK;
    /**
     * Kept as a String, unlike the int poolLeft, so callers that need a number must parse it and
     * handle a non-numeric value.
     */
    private String userLeftLotteryTimes;
    private int poolLeft;
    /**
     * RoomPetExchangeData has setters for fields with these same two names, so a caller can copy
     * lotterySvga and canCustomLotteryTimes from here into that bean.
     */
    private String lotterySvga;
    private boolean canCustomLotteryTimes;
    private int nameEdited;
    private int renamePrice;

    public String getName() {
        return name;
    }

    public boolean getCanEditName() {
        return canEditName;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getBgImg() {
        return bgImg;
    }

    public RoomPetLevel getDaily() {
        return daily;
    }

    public RoomPetLevel getMonth() {
        return month;
    }

    public boolean getTransformedEntry() {
        return transformedEntry;
    }

    public boolean getCriticButton() {
        return criticButton;
    }

    public boolean getFreeFeeding() {
        return freeFeeding;
    }

    public List<String> getPetAnimation() {
        return petAnimation;
    }

    public String getPetAnimationMd5() {
        return petAnimationMd5;
    }

    public String getLotteryPoolBox() {
        return lotteryPoolBox;
    }

    public int getPoolLevel() {
        return poolLevel;
    }

    public boolean getConsumedOK() {
        return consumedOK;
    }

    public String getUserLeftLotteryTimes() {
        return userLeftLotteryTimes;
    }

    public int getPoolLeft() {
        return poolLeft;
    }

    public String getLotterySvga() {
        return lotterySvga;
    }

    public boolean getCanCustomLotteryTimes() {
        return canCustomLotteryTimes;
    }

    public int getNameEdited() {
        return nameEdited;
    }

    public int getRenamePrice() {
        return renamePrice;
    }
}
