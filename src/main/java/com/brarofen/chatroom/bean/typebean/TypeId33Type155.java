/*
 * Models a message with a typeid, type and cid header and a DataBean payload describing a game
 * event: game id and name, sub type, play id, a wheatUpdate list, a popQuiz result, extraData and
 * a resource tree. The payload and its nested types expose only getters, except
 * DataBean.setExtraData. Apart from extraData, their values therefore come from whatever builds
 * the object outside these methods.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.SongGameExtraData;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type155 implements Serializable {
    private int typeid;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int cid;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int gameId;
        private String gameName;
        private int subType;
        private int playId;
        /**
         * Any of these object fields may be null, so a chain such as
         * getResource().getNumberBobmSvgaConfig().getUrl() needs a null check at each step.
         */
        private List<WheatUpdate> wheatUpdate;
        private PopQuiz popQuiz;
        private SongGameExtraData extraData;
        private Resource resource;

        public int getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public int getPlayId() {
            return playId;
        }

        public int getSubType() {
            return subType;
        }

        public List<WheatUpdate> getWheatUpdate() {
            return wheatUpdate;
        }

        public PopQuiz getPopQuiz() {
            return popQuiz;
        }

        public Resource getResource() {
            return resource;
        }

        public SongGameExtraData getExtraData() {
            return extraData;
        }

        /**
         * The only setter in the payload, letting code attach or replace extraData after the other
         * fields are filled.
         */
        public void setExtraData(SongGameExtraData extraData) {
            this.extraData = extraData;
        }
    }

    public static class WheatUpdate implements Serializable {
        private int uid;
        private int count;
        private int status;
        /**
         * unit is a free string and count a plain int; nothing here ties the two together or
         * checks them.
         */
        private String unit;

        public int getUid() {
            return uid;
        }

        public int getCount() {
            return count;
        }

        public int getStatus() {
            return status;
        }

        public String getUnit() {
            return unit;
        }
    }

    public static class PopQuiz implements Serializable {
        private boolean correct;

        /**
         * Reads false when the value was never set.
         */
        public boolean isCorrect() {
            return correct;
        }
    }

    public static class Resource implements Serializable {
        private BobmSvgaConfig numberBobmSvgaConfig;

        public BobmSvgaConfig getNumberBobmSvgaConfig() {
            return numberBobmSvgaConfig;
        }
    }

    public static class BobmSvgaConfig implements Serializable {
        private String url;
        private int nodeFrame;

        public String getUrl() {
            return url;
        }

        public int getNodeFrame() {
            return nodeFrame;
        }
    }

}
