package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class GetRedEnvelopeBean implements Serializable {
    private String pic;
    private List<String> title;
    private int money;
    private int giveNum;
    private int totalNum;
    private int totalMoney;
    private int giveMoney;
    private List<String> list;

    public String getPic() {
        return pic;
    }
    public List<String> getTitle() {
        return title;
    }
    public int getMoney() {
        return money;
    }
    public int getGiveNum() {
        return giveNum;
    }
    public int getTotalNum() {
        return totalNum;
    }
    public int getTotalMoney() {
        return totalMoney;
    }
    public int getGiveMoney() {
        return giveMoney;
    }
    public List<String> getList() {
        return list;
    }

    public static class UserBean implements Serializable {
    }
}
