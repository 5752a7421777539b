package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class TeacherCardInfo implements Serializable {
    private List<String> bgImgArr;
    private int fid;
    private UserInfoBean userInfo;

    public List<String> getBgImgArr() {
        return bgImgArr;
    }
    public int getFid() {
        return fid;
    }
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class UserInfoBean implements Serializable {
        private String nickname;
        private String age;
        private String city;
        private int sex;

        public String getNickname() {
            return nickname;
        }
        public String getAge() {
            return age;
        }
        public String getCity() {
            return city;
        }
        public int getSex() {
            return sex;
        }
    }
}
