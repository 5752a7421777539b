package com.brarofen.commonlist.search.entity;

/**
 * A user in the search results; isFollow is 1 when followed, and the row sets it after a follow or
 * unfollow.
 */
public class SearchUserEntity {
    private int teacherid;
    private String avatar;
    private String nickname;
    private int age;
    private int sex;
    private String city;
    private String onlinetimeShow;
    private int isFollow;

    public int getTeacherid() {
        return teacherid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public String getOnlinetimeShow() {
        return onlinetimeShow;
    }

    public int isFollow() {
        return isFollow;
    }

    public void setFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
