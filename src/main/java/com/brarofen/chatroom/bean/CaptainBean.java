/*
 * Holds a response with an int error, an error message and a DataBean payload; it has no logic
 * beyond field access. DataBean lays out six task groups as flat fields, each with a text, a
 * total, a progress value and a unit, next to sign-in, gift and button fields. It also holds a
 * list of ItemData rows that keep their own total and progress as strings. Every member is a plain
 * getter or setter, so any checks on these values belong to the code that reads them.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class and DataBean are Serializable, but ItemData is not. Java serialization of a
 * whole instance therefore succeeds only while DataBean.list is null or empty; any element makes
 * it throw NotSerializableException.
 */
public class CaptainBean implements Serializable {

    /**
     * Starts at 0 and is never checked in this class, so callers decide what a non-zero value
     * means.
     */
    private int error;
    private String error_msg;
    /**
     * Null until setData is called, so callers must check it before reading any DataBean field.
     */
    private DataBean data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created and serialized without an enclosing CaptainBean.
     */
    public static class DataBean implements Serializable {
        /**
         * Has a getter but no setter, and no method here assigns it. It stays null unless it is
         * filled by field-level access.
         */
        private String broadcast_msg;
        private int listype;
        private int button;
        private String msg;
        private String giftPic;
        private String giftName;
        private int num;
        private int state;
        private int captain_type;
        /**
         * Null by default, not an empty list, so iterate it only after a null check.
         */
        private List<ItemData> list;
        /**
         * The accessors for this field are spelled getYuaMsgTotal and setYuaMsgTotal, unlike the
         * yuanMsg ones, so a search for one spelling misses the other.
         */
        private int yuaMsgTotal;// 任务1总积分
        private String yuanMsg;// 任务1文本及进度
        /**
         * The six progress and total pairs are plain ints with no bounds. Nothing here keeps
         * progress at or below total, or total above zero, so a caller computing a ratio must
         * guard against division by zero.
         */
        private int yuanMsgProcess;// 任务1进度
        private String yuanMsgUnit;// 任务1单位
        private String bossMsg;// 任务2文本及进度
        private int bossMsgTotal;//任务2总积分
        private int bossMsgProcess;//任务2进度
        private String bossMsgUnit;//任务2单位
        private String sendMsg;//任务3文本及进度
        private int sendTotal;//任务3总积分
        private int sendProcess;//任务3进度
        private String sendUnit;//任务3单位
        private String imMsg;//任务4文本及进度
        private int imTotal;//任务4总积分
        private int imProcess;//任务4进度
        private String imUnit;//任务4单位
        private String giveMsg;//任务5文本及进度
        private int giveTotal;//任务5总积分
        private int giveProcess;//任务5进度
        private String giveUnit;//任务5单位
        private String runMsg;//任务6文本及进度
        private int runTotal;//任务6总积分
        private int runProcess;//任务6进度
        private String runUnit;//任务6单位
        /**
         * packagename and buttoname have getters only, so like broadcast_msg they keep whatever
         * field-level access gave them, or null.
         */
        private String packagename;
        private String buttoname;
        /**
         * sign_time and can_sign_time are stored as strings, unparsed. Comparing or formatting
         * them is up to the caller.
         */
        private String sign_time;
        private String can_sign_time;
        private String content1;
        private String content2;
        /**
         * These explicit initialisers equal Java's defaults, so an instance built without data
         * reads 0, 0, false, false.
         */
        private int is_sign = 0;
        private int type = 0;
        private boolean is_first_sign = false;
        private boolean isPreload = false;

        public String getBroadcast_msg() {
            return broadcast_msg;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public List<ItemData> getList() {
            return list;
        }

        public void setList(List<ItemData> list) {
            this.list = list;
        }

        public String getSendMsg() {
            return sendMsg;
        }

        public void setSendMsg(String sendMsg) {
            this.sendMsg = sendMsg;
        }

        public int getSendTotal() {
            return sendTotal;
        }

        public void setSendTotal(int sendTotal) {
            this.sendTotal = sendTotal;
        }

        public int getSendProcess() {
            return sendProcess;
        }

        public void setSendProcess(int sendProcess) {
            this.sendProcess = sendProcess;
        }

        public String getSendUnit() {
            return sendUnit;
        }

        public void setSendUnit(String sendUnit) {
            this.sendUnit = sendUnit;
        }

        public String getImMsg() {
            return imMsg;
        }

        public void setImMsg(String imMsg) {
            this.imMsg = imMsg;
        }

        public int getImTotal() {
            return imTotal;
        }

        public void setImTotal(int imTotal) {
            this.imTotal = imTotal;
        }

        public int getImProcess() {
            return imProcess;
        }

        public void setImProcess(int imProcess) {
            this.imProcess = imProcess;
        }

        public String getImUnit() {
            return imUnit;
        }

        public void setImUnit(String imUnit) {
            this.imUnit = imUnit;
        }

        public String getGiveMsg() {
            return giveMsg;
        }

        public void setGiveMsg(String giveMsg) {
            this.giveMsg = giveMsg;
        }

        public int getGiveTotal() {
            return giveTotal;
        }

        public void setGiveTotal(int giveTotal) {
            this.giveTotal = giveTotal;
        }

        public int getGiveProcess() {
            return giveProcess;
        }

        public void setGiveProcess(int giveProcess) {
            this.giveProcess = giveProcess;
        }

        public String getGiveUnit() {
            return giveUnit;
        }

        public void setGiveUnit(String giveUnit) {
            this.giveUnit = giveUnit;
        }

        public String getRunMsg() {
            return runMsg;
        }

        public void setRunMsg(String runMsg) {
            this.runMsg = runMsg;
        }

        public int getRunTotal() {
            return runTotal;
        }

        public void setRunTotal(int runTotal) {
            this.runTotal = runTotal;
        }

        public int getRunProcess() {
            return runProcess;
        }

        public void setRunProcess(int runProcess) {
            this.runProcess = runProcess;
        }

        public String getRunUnit() {
            return runUnit;
        }

        public void setRunUnit(String runUnit) {
            this.runUnit = runUnit;
        }

        public String getBossMsg() {
            return bossMsg;
        }

        public void setBossMsg(String bossMsg) {
            this.bossMsg = bossMsg;
        }

        public int getBossMsgTotal() {
            return bossMsgTotal;
        }

        public void setBossMsgTotal(int bossMsgTotal) {
            this.bossMsgTotal = bossMsgTotal;
        }

        public int getBossMsgProcess() {
            return bossMsgProcess;
        }

        public void setBossMsgProcess(int bossMsgProcess) {
            this.bossMsgProcess = bossMsgProcess;
        }

        public String getBossMsgUnit() {
            return bossMsgUnit;
        }

        public void setBossMsgUnit(String bossMsgUnit) {
            this.bossMsgUnit = bossMsgUnit;
        }

        public String getYuanMsg() {
            return yuanMsg;
        }

        public void setYuanMsg(String yuanMsg) {
            this.yuanMsg = yuanMsg;
        }

        public int getYuaMsgTotal() {
            return yuaMsgTotal;
        }

        public void setYuaMsgTotal(int yuaMsgTotal) {
            this.yuaMsgTotal = yuaMsgTotal;
        }

        public int getYuanMsgProcess() {
            return yuanMsgProcess;
        }

        public void setYuanMsgProcess(int yuanMsgProcess) {
            this.yuanMsgProcess = yuanMsgProcess;
        }

        public String getYuanMsgUnit() {
            return yuanMsgUnit;
        }

        public void setYuanMsgUnit(String yuanMsgUnit) {
            this.yuanMsgUnit = yuanMsgUnit;
        }

        public int getListype() {
            return listype;
        }

        public void setListype(int listype) {
            this.listype = listype;
        }

        public int getButton() {
            return button;
        }

        public void setButton(int button) {
            this.button = button;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getGiftPic() {
            return giftPic;
        }

        public void setGiftPic(String giftPic) {
            this.giftPic = giftPic;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public int getCaptain_type() {
            return captain_type;
        }

        public void setCaptain_type(int captain_type) {
            this.captain_type = captain_type;
        }

        public String getPackagename() {
            return packagename;
        }

        public String getButtoname() {
            return buttoname;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getSign_time() {
            return sign_time;
        }

        public void setSign_time(String sign_time) {
            this.sign_time = sign_time;
        }

        public String getCan_sign_time() {
            return can_sign_time;
        }

        public void setCan_sign_time(String can_sign_time) {
            this.can_sign_time = can_sign_time;
        }

        public String getContent1() {
            return content1;
        }

        public void setContent1(String content1) {
            this.content1 = content1;
        }

        public String getContent2() {
            return content2;
        }

        public void setContent2(String content2) {
            this.content2 = content2;
        }

        /**
         * Boolean accessors follow the field names literally, as isIs_first_sign and
         * isPreload/setPreload. A rename must keep the field and its accessors in step.
         */
        public boolean isIs_first_sign() {
            return is_first_sign;
        }

        public void setIs_first_sign(boolean is_first_sign) {
            this.is_first_sign = is_first_sign;
        }

        public boolean isPreload() {
            return isPreload;
        }

        public void setPreload(boolean preload) {
            isPreload = preload;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Static and nested inside DataBean, but not Serializable, unlike its enclosing classes.
         */
        public static class ItemData {
            private String popup;
            private String msg;
            /**
             * total and process are strings here, unlike the int totals in DataBean, so callers
             * must parse them before any arithmetic and handle null or non-numeric text.
             */
            private String total;
            private String process;
            private String unit;
            /**
             * This field is exposed as getH5url and setH5url. Tools that bind by field name see
             * apph5url, while tools that bind by property see h5url.
             */
            private String apph5url;
            private String h5msg;
            /**
             * Stored and returned unchanged; nothing in this class reads it.
             */
            private int dblock;
            private boolean is_first_sign = false;
            private int type;
            /**
             * Defaults to 0 unless set, with no range enforced.
             */
            private int progress_bar = 0;
            /**
             * Like the other int flags in this class, it has no defined value range; any int is
             * accepted.
             */
            private int redDotState;//红点状态
            private String welcomeTypeid;
            private int buttonState;
            private String buttonTitle;//个人任务：按钮的名称
            /**
             * Defaults to an empty string rather than null and has no setter, so it reads ""
             * unless it is filled by field-level access.
             */
            private String title_toast = "";

            /**
             * buttonsong, status and score start at 0. buttonType has no initialiser, but Java
             * gives it 0 as well.
             */
            private int buttonsong = 0;
            private int status = 0;
            private int score = 0;
            private int buttonType;

            public String getPopup() {
                return popup;
            }

            public void setPopup(String popup) {
                this.popup = popup;
            }

            /**
             * Returns the raw int as set, with no scaling or clamping.
             */
            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getButtonsong() {
                return buttonsong;
            }

            public void setButtonsong(int buttonsong) {
                this.buttonsong = buttonsong;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getButtonState() {
                return buttonState;
            }

            public void setButtonState(int buttonState) {
                this.buttonState = buttonState;
            }

            public String getButtonTitle() {
                return buttonTitle;
            }

            public void setButtonTitle(String buttonTitle) {
                this.buttonTitle = buttonTitle;
            }

            public String getWelcomeTypeid() {
                return welcomeTypeid;
            }

            public void setWelcomeTypeid(String welcomeTypeid) {
                this.welcomeTypeid = welcomeTypeid;
            }

            public int getProgress_bar() {
                return progress_bar;
            }

            public void setProgress_bar(int progress_bar) {
                this.progress_bar = progress_bar;
            }

            public String getTitle_toast() {
                return title_toast;
            }

            public boolean isIs_first_sign() {
                return is_first_sign;
            }

            public void setIs_first_sign(boolean is_first_sign) {
                this.is_first_sign = is_first_sign;
            }

            public int getDblock() {
                return dblock;
            }

            public void setDblock(int dblock) {
                this.dblock = dblock;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getProcess() {
                return process;
            }

            public void setProcess(String process) {
                this.process = process;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getH5url() {
                return apph5url;
            }

            public void setH5url(String h5url) {
                this.apph5url = h5url;
            }

            public String getH5msg() {
                return h5msg;
            }

            public void setH5msg(String h5msg) {
                this.h5msg = h5msg;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Plain accessor with no validation; any int passes straight through.
             */
            public int getButtonType() {
                return buttonType;
            }

            public void setButtonType(int buttonType) {
                this.buttonType = buttonType;
            }

            public int getRedDotState() {
                return redDotState;
            }

            public void setRedDotState(int redDotState) {
                this.redDotState = redDotState;
            }
        }
    }
}
