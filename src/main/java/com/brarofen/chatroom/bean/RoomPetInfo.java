package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RoomPetInfo implements Serializable {
    private DailyBean daily;
    private String lotterySvga;
    private boolean canCustomLotteryTimes;
    private int nameEdited;
    private int renamePrice;
    private String petAnimation;
    private String petAnimationMd5;
    private int poolLevel;
    private String consumedOK;
    private String userLeftLotteryTimes;
    private String poolLeft;

    public DailyBean getDaily() {
        return daily;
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
    public String getPetAnimation() {
        return petAnimation;
    }
    public String getPetAnimationMd5() {
        return petAnimationMd5;
    }
    public int getPoolLevel() {
        return poolLevel;
    }
    public String getConsumedOK() {
        return consumedOK;
    }
    public String getUserLeftLotteryTimes() {
        return userLeftLotteryTimes;
    }
    public String getPoolLeft() {
        return poolLeft;
    }

    public static class DailyBean implements Serializable {
        private int currLevel;
        private int level;

        public int getCurrLevel() {
            return currLevel;
        }
        public int getLevel() {
            return level;
        }
    }
}
