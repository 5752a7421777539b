/*
 * Holds a custom chat-message attachment of type 13 whose payload is a list of item records. Each
 * record carries prop fields, a box count, name and icon, and a nested list of winner entries.
 * Incoming JSON goes through parseData, which has Gson rebuild a temporary attachment and then
 * copies its type and list into this one. Outgoing JSON comes from packData, which has fastjson
 * turn this object into a JSONObject through its getters.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SendBoxAttachment extends CustomAttachment {

    /**
     * Starts as an empty list, so getData returns null only after setData is given null. parseData
     * refills this same list object instead of replacing it.
     */
    private List<DataBean> data = new ArrayList<>();

    /**
     * Passes the fixed type code 13 to CustomAttachment; parseData later overwrites the type field
     * with the parsed value.
     */
    public SendBoxAttachment() {
        super(13);
    }

    @Override
    protected void parseData(JSONObject object) {

        try {
            // Gson rebuilds a complete SendBoxAttachment from the whole payload, so JSON keys must
            // match the Java field names, including those of the nested DataBean and UidsBean.
            SendBoxAttachment boxAttachment = GsonUtil.fromJson(object.toString(), SendBoxAttachment.class);
            // Any exception here or in the Gson call reaches the empty catch before data is
            // cleared, so the old type and list entries survive a failed parse.
            this.type = boxAttachment.type;
            // Clearing and refilling keeps the same list instance, so a caller already holding the
            // list from getData sees the new entries. When the parsed object has no data, the list
            // ends up empty rather than null.
            data.clear();
            if(boxAttachment != null && boxAttachment.getData() != null){
                data.addAll(boxAttachment.getData());
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected JSONObject packData() {
        // fastjson builds the object from public getters, so each getter here and in the nested
        // beans decides a key in the outgoing payload. The cast relies on a bean converting to a
        // JSONObject rather than to an array or a primitive.
        return (JSONObject) JSON.toJSON(this);
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the list reference itself, unlike parseData, which refills the existing list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public int getType() {
        // Returns the inherited type field, which parseData replaces with the parsed value.
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * One entry of the data list; tid and grade are set by neither constructor and are filled only
     * by setters or deserialization.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String title;   //道具标题
        private String pic;  //道具静态奖励图
        private String gifpic;
        private String intro;
        private int price;   //单价
        private int charm_score; //魅力值
        private int diamond;
        private int uuid;
        private int tuid;
        private int create_time;
        private String app_gif;
        private int show_type;
        private int giftime;
        private int type;
        private int self;  //自己送出的道具标识
        private int box_num;  //礼包个数
        private String box_name;   //礼包标题
        private List<UidsBean> uids;  //中奖用户信息
        private String box_icon;

        private long tid;
        private String grade;

        /**
         * Short form for box records: every field not passed here keeps its default, so numbers
         * read 0 and pic, intro, box_icon and the other strings read null.
         */
        public DataBean(String title, int box_num, String box_name, List<UidsBean> uids) {
            this.title = title;
            this.box_num = box_num;
            this.box_name = box_name;
            this.uids = uids;
        }
        /**
         * Full form covering every field except tid and grade, which stay 0 and null.
         */
        public DataBean(int id, String title, String pic, String gifpic, String intro, int price, int charm_score, int diamond, int uuid, int tuid, int create_time, String app_gif, int show_type, int giftime, int type, int self, int box_num, String box_name, List<UidsBean> uids,String box_icon) {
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
            this.box_icon=box_icon;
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
         * Reads this record's own type field, which is separate from the outer attachment's type
         * returned by getType.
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

        public long getTid() {
            return tid;
        }

        public void setTid(long tid) {
            this.tid = tid;
        }

        public String getBox_icon() {
            return box_icon;
        }

        public void setBox_icon(String box_icon) {
            this.box_icon = box_icon;
        }

        /**
         * One entry of the uids list, holding a user id, a nickname and a num value, all set
         * together by the constructor.
         */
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
