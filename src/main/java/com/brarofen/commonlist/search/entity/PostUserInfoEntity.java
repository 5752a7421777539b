package com.brarofen.commonlist.search.entity;

/**
 * The author of a post in the search results (sex 1 a man).
 */
public class PostUserInfoEntity {
    private int userId;
    private String nickName;
    private String headImg;
    private int sex;
    private int age;

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }
}
