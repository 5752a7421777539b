/*
 * Carries a list of box entries, each with its own list of users, for a type-14 (OPEN_BOX)
 * message. parseData does not read the JSONObject key by key. It turns the object back into text,
 * parses that text into a temporary OpenBoxAttachment through GsonUtil, and copies the temporary's
 * type and list into this instance. packData goes the other way by letting fastjson convert the
 * whole object through its getters. DataBean and UidsBean hold the entries and their users.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *         开启宝箱广播消息
 */

public class OpenBoxAttachment extends CustomAttachment{

    /**
     * The no-argument constructor makes this a mutable ArrayList, which parseData relies on when
     * it calls clear and addAll. The two-argument constructor and setData store whatever list they
     * are given.
     */
    private List<DataBean> data ;

    public OpenBoxAttachment() {
        super(BaseCustomAttachmentType.OPEN_BOX);
        data = new ArrayList<>();
    }

    /**
     * Lets a caller choose any type number and list. If that list is null or cannot be modified, a
     * later parseData fails at clear and the exception is swallowed.
     */
    public OpenBoxAttachment(int type, List<DataBean> data) {
        super(type);
        this.data = data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The parameter named data shadows the field, which is why the field is always written as
        // this.data below.
        try {
            // The JSONObject is turned into text and parsed again into a separate
            // OpenBoxAttachment, whose values are then copied over.
            OpenBoxAttachment attachment =  GsonUtil.fromJson(data.toString(),OpenBoxAttachment.class);
            // attachment.type is read before the null check two lines down. A null result from
            // GsonUtil therefore throws here, the catch swallows it, and the list is left as it
            // was.
            this.type = attachment.type;
            // Calling clear and then addAll refills the same list object, so a list obtained
            // earlier from getData sees the new entries. If the temporary has no list, this leaves
            // the list empty.
            this.data.clear();
            if (attachment != null && attachment.getData() != null) {
                this.data.addAll(attachment.getData());
            }
        } catch (Exception e) {

        }
    }

    /**
     * fastjson builds the JSONObject from the bean's getters, so the list appears under "data" and
     * this class's type under "type".
     */
    @Override
    protected JSONObject packData() {

        return (JSONObject) JSON.toJSON(this);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Returns this class's type field, which parseData overwrites with the value found in the
     * parsed body.
     */
    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }




    /**
     * One entry of the list. Neither constructor sets every field. The five-argument one fills
     * only title, box_num, box_name, uids and box_icon. The nineteen-argument one fills everything
     * except grade and box_icon, which stay null unless set later.
     */
    public static class DataBean implements Serializable{

        private int id;

        private String title;
        private String pic;
        private String gifpic;
        private String intro;
        private int price;
        private int charm_score;
        private int diamond;
        private int uuid;
        private int tuid;
        private int create_time;
        private String app_gif;
        private int show_type;
        private int giftime;
        private int type;
        private int self;
        private int box_num;
        private String box_name;
        private String grade;
        private List<UidsBean> uids;
        private String box_icon;

        public DataBean(String title, int box_num, String box_name, List<UidsBean> uids, String box_icon) {
            this.title = title;
            this.box_num = box_num;
            this.box_name = box_name;
            this.uids = uids;
            this.box_icon = box_icon;
        }

        public DataBean(int id, String title, String pic, String gifpic, String intro, int price, int charm_score, int diamond, int uuid,
                        int tuid, int create_time, String app_gif, int show_type, int giftime, int type, int self, int box_num, String box_name, List<UidsBean> uids) {
            this.id = id;
            this.title = title;
            this.pic = pic;
            this.gifpic = gifpic;
            this.intro = intro;
            this.price = price;
            this.charm_score = charm_score;
            this.diamond = diamond;
            this.uuid = uuid;
            this.tuid = tuid;
            this.create_time = create_time;
            this.app_gif = app_gif;
            this.show_type = show_type;
            this.giftime = giftime;
            this.type = type;
            this.self = self;
            this.box_num = box_num;
            this.box_name = box_name;
            this.uids = uids;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getGifpic() {
            return gifpic;
        }

        public void setGifpic(String gifpic) {
            this.gifpic = gifpic;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getCharm_score() {
            return charm_score;
        }

        public void setCharm_score(int charm_score) {
            this.charm_score = charm_score;
        }

        public int getDiamond() {
            return diamond;
        }

        public void setDiamond(int diamond) {
            this.diamond = diamond;
        }

        public int getUuid() {
            return uuid;
        }

        public void setUuid(int uuid) {
            this.uuid = uuid;
        }

        public int getTuid() {
            return tuid;
        }

        public void setTuid(int tuid) {
            this.tuid = tuid;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public String getApp_gif() {
            return app_gif;
        }

        public void setApp_gif(String app_gif) {
            this.app_gif = app_gif;
        }

        public int getShow_type() {
            return show_type;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public int getGiftime() {
            return giftime;
        }

        public void setGiftime(int giftime) {
            this.giftime = giftime;
        }

        /**
         * The field is named type, but its accessors are getTypeX and setTypeX, so getter-based
         * serialisation such as packData's emits it under "typeX".
         */
        public int getTypeX() {
            return type;
        }

        public void setTypeX(int type) {
            this.type = type;
        }

        public int getSelf() {
            return self;
        }

        public void setSelf(int self) {
            this.self = self;
        }

        public int getBox_num() {
            return box_num;
        }

        public void setBox_num(int box_num) {
            this.box_num = box_num;
        }

        public String getBox_name() {
            return box_name;
        }

        public void setBox_name(String box_name) {
            this.box_name = box_name;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public List<UidsBean> getUids() {
            return uids;
        }

        public void setUids(List<UidsBean> uids) {
            this.uids = uids;
        }

        public String getBox_icon() {
            return box_icon;
        }

        public void setBox_icon(String box_icon) {
            this.box_icon = box_icon;
        }

        public static class UidsBean implements Serializable {

            private int uid;
            private String nickname;
            private int num;

            public UidsBean(int uid, String nickname, int num) {
                this.uid = uid;
                this.nickname = nickname;
                this.num = num;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
