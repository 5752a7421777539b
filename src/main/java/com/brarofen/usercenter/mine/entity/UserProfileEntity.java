package com.brarofen.usercenter.mine.entity;

import com.brarofen.usercenter.mine.label.UserEditUserLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile shown on the edit-profile screens (ApiUserCenterService.getAppInfo): avatar, name,
 * birthday (age as "yyyy-m-d" and its year, month and day), sex (1 male, 2 female), body, contact
 * ids, intro, photos, video, voice tags and the label counter. teacher is "1" for a teacher;
 * is_apply_desc 1 while an intro change is under review.
 */
public class UserProfileEntity {
    private String avatar;
    private String nickname;
    private String age;
    private int year;
    private int month;
    private int day;
    private int sex;
    private String teacher;
    private String height;
    private String weight;
    private String interest;
    private String qq;
    private String wx;
    private String desc;
    private int is_apply_desc;
    private String video;
    private List<PhotoBean> photo;
    private List<GlamourBean> tags;
    private UserEditUserLabel userEditLabel;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAge() {
        return age;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getSex() {
        return sex;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getInterest() {
        return interest;
    }

    public String getQq() {
        return qq;
    }

    public String getWx() {
        return wx;
    }

    public String getDesc() {
        return desc;
    }

    public int getIs_apply_desc() {
        return is_apply_desc;
    }

    public String getVideo() {
        return video;
    }

    /** The photos; an answer without them reads as none. */
    public List<PhotoBean> getPhoto() {
        if (photo == null) {
            photo = new ArrayList<>();
        }
        return photo;
    }

    public List<GlamourBean> getTags() {
        return tags;
    }

    public UserEditUserLabel getUserEditLabel() {
        return userEditLabel;
    }

    /** One profile photo; state 0 while it is under review. */
    public static class PhotoBean {
        private int id;
        private String image;
        private int state;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getState() {
            return state;
        }
    }

    /** One voice tag; selected 0 when the user has not picked it. */
    public static class GlamourBean {
        private String id;
        private String name;
        private int selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSelected() {
            return selected;
        }
    }
}
