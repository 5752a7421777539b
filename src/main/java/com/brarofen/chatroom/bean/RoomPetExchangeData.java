package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The pet lottery box's ways to open (pet/getExchangePayList): each choice's count, price and
 * title and the daily level they open; the pet pop adds its animation and custom-count flag (our reading of the
 * server's fields).
 */
public class RoomPetExchangeData implements Serializable {
    private List<PayItem> list;
    private int dailyLevel;
    private String lotterySvga;
    private boolean canCustomLotteryTimes;

    public List<PayItem> getList() {
        return list;
    }

    public int getDailyLevel() {
        return dailyLevel;
    }

    public String getLotterySvga() {
        return lotterySvga;
    }

    public void setLotterySvga(String lotterySvga) {
        this.lotterySvga = lotterySvga;
    }

    public boolean getCanCustomLotteryTimes() {
        return canCustomLotteryTimes;
    }

    public void setCanCustomLotteryTimes(boolean canCustomLotteryTimes) {
        this.canCustomLotteryTimes = canCustomLotteryTimes;
    }

    public static class PayItem implements Serializable {
        private int num;
        private int price;
        private String title;

        public int getNum() {
            return num;
        }

        public int getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }
    }
}
