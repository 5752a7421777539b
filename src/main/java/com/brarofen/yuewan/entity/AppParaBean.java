/*
 * Holds an error code and message around DataBean, a set of int and boolean switches shaped like
 * the sample payload, plus ButtonBean with a button's version, zip and colors. Most switches are
 * ints whose meaning of 0 and 1 differs per field, so each field's initialiser decides the
 * behaviour when nothing else writes it. Only isUseNewCommonList and isUseNewUCenterFragment turn
 * an int switch into a boolean; every other getter returns the raw value for callers to compare.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;

//首页协议页所需要的数据bean
public class AppParaBean implements Serializable {

    /**
     * error : 0
     * data : {"tabto":"home_voice","button":{"ver":0,"zip":"","color_normal":"","color_selected":"","stime":0,"etime":0},"gift_queue_num":12}
     */

    private int error;
    /**
     * getData returns null until setData or other code writes this field.
     */
    private DataBean data;
    private String error_msg;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Field initialisers set what each getter returns until the field is written, so a non-zero
     * initialiser such as gift_queue_num's 10 or a use_ flag's 1 is the behaviour when nothing
     * overrides it.
     */
    public static class DataBean implements Serializable {
        /**
         * tabto : home_voice
         * button : {"ver":0,"zip":"","color_normal":"","color_selected":"","stime":0,"etime":0}
         * gift_queue_num : 12
         */

        private String tabto;
        private ButtonBean button;
        /**
         * Starts at 10, while the sample payload above carries 12.
         */
        private int gift_queue_num = 10;
        /**
         * Holds the value isUseNewCommonList tests; no getter returns the raw int.
         */
        private int new_common_list = 0;  //首页控制新用户列表，默认为0，用新的，0用新，1用旧
        /**
         * Read only through isUseNewUCenterFragment.
         */
        private int new_ucenter_fragment = 0; //个人首页控制开关，0：新，1：旧
        private int forbid_cocos_hide_task = 0; //是否禁止切换到后台时暂停游戏
        private int forbid_room_front_service = 0; //进入房间是否打开前台服务
        private int cocosPermission = 0; //游戏权限
        private int listPreload = 0; //列表加载机制
        private int pay_type = 0; //支付方式
        private int is_silent = 0; //是否静音
        private int audio_init_model = 0;
        /**
         * Its default of 1 means the retry login mechanism is off until a 0 is written.
         */
        private int im_use_retry_login = 1;//是否使用IM重新登录机制 0：使用 1：不使用
        /**
         * This field and the four below also default to 1, so by their own comments each feature
         * stays off until 0 is written.
         */
        private int use_recons_brarofen_center = 1;//是否使用重新合成的“我的页面”  0：使用 1：不使用
        private int use_new_nim_remote_module = 1;//是否使用新云商多类型动态化配置 0：使用 1：不使用
        private int use_nim_new_msg_disturb = 1;//是否使用新云商消息免打扰 0：使用 1：不使用
        private int user_x5_web = 1;//用户是否使用x5webview  0：使用 1：不使用
        private int host_mute = 1;//主播是否能静音  0：使用 1：不使用
        /**
         * Defaults to 0, so the non-1 recharge route applies until 1 is written.
         */
        private int recharge_type = 0;//1:威富通 其他wx  充值走原渠道还是威富通。
        private int use_nim_refresh_problem = 1;//是否切换到后台时候退出nim,只在微信支付的时候有效
        /**
         * Here 1 means new, the reverse of the two fields below, where 0 means new.
         */
        private int room_seat_view_mode = 1;//房间麦位显示变化效果  1新的 0旧的
        private int nim_background_send_self_msg = 1;//后台发自己接受消息 0新的 1旧的
        private int use_rebuild_gift_pop_flag1 = 0;//礼物弹窗  0新的 1旧的
        private int diandian_ground_use_old_java = 0;//是否走老的java接口，0使用，其他不使用走原生接口
        /**
         * This and user_memory_optimize default to 1, so both pages are unused until 0 is written.
         */
        private int use_new_recharge = 1;//是否使用新的充值页面 0使用，1不使用
        private int user_new_system = 0;
        private int user_memory_optimize = 1;//是否使用内存优化页面 0使用，1不使用
        /**
         * The only boolean among these switches, defaulting to false.
         */
        private boolean check_oom = false;//监听内存
        private int use_wolf_double_task=0;//接广告是否使用新的任务
        private int use_vap_heads=0;//5分钟座驾是否使用新的动图

        /**
         * True only for exactly 0; 1 or any other value, such as 2, returns false and selects the
         * old list.
         */
        public boolean isUseNewCommonList() {
            return new_common_list == 0;
        }

        /**
         * Same rule: 0 means the new fragment, any other value the old one.
         */
        public boolean isUseNewUCenterFragment() {
            return new_ucenter_fragment == 0;
        }

        /**
         * Of these three booleans only hasClipboardPermissions has a setter; the other two default
         * to true.
         */
        private boolean hasClipboardPermissions = false;
        private boolean isSupportUnityService = true;
        private boolean userNewRoom = true;

        public boolean isHasClipboardPermissions() {
            return hasClipboardPermissions;
        }

        public void setHasClipboardPermissions(boolean hasClipboardPermissions) {
            this.hasClipboardPermissions = hasClipboardPermissions;
        }

        public boolean isCheck_oom() {
            return check_oom;
        }

        public void setCheck_oom(boolean check_oom) {
            this.check_oom = check_oom;
        }

        public int getUser_new_system() {
            return user_new_system;
        }

        public void setUser_new_system(int user_new_system) {
            this.user_new_system = user_new_system;
        }

        public int getAudio_init_model() {
            return audio_init_model;
        }

        public void setAudio_init_model(int audio_init_model) {
            this.audio_init_model = audio_init_model;
        }

        public int getIs_silent() {
            return is_silent;
        }

        public void setIs_silent(int is_silent) {
            this.is_silent = is_silent;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        /**
         * This field, like listPreload, room_seat_view_mode, use_new_recharge,
         * user_memory_optimize, host_mute, recharge_type and use_vap_heads, has a getter but no
         * setter, so its value changes only through a direct write to the private field.
         */
        public int getCocosPermission() {
            return cocosPermission;
        }

        /**
         * Null until written; the sample value is home_voice.
         */
        public String getTabto() {
            return tabto;
        }

        public int getListPreload() {
            return listPreload;
        }

        public void setTabto(String tabto) {
            this.tabto = tabto;
        }

        /**
         * Returns null until a ButtonBean is written.
         */
        public ButtonBean getButton() {
            return button;
        }

        public void setButton(ButtonBean button) {
            this.button = button;
        }

        public int getGift_queue_num() {
            return gift_queue_num;
        }

        public void setGift_queue_num(int gift_queue_num) {
            this.gift_queue_num = gift_queue_num;
        }

        public int getForbid_cocos_hide_task() { return forbid_cocos_hide_task; }

        public void setForbid_cocos_hide_task(int forbid_cocos_hide_task) {
            this.forbid_cocos_hide_task = forbid_cocos_hide_task;
        }

        public int getForbid_room_front_service() {
            return forbid_room_front_service;
        }

        public void setForbid_room_front_service(int forbid_room_front_service) {
            this.forbid_room_front_service = forbid_room_front_service;
        }

        public int getIm_use_retry_login() {
            return im_use_retry_login;
        }

        public void setIm_use_retry_login(int im_use_retry_login) {
            this.im_use_retry_login = im_use_retry_login;
        }

        public int getUse_recons_brarofen_center() {
            return use_recons_brarofen_center;
        }

        public void setUse_recons_brarofen_center(int use_recons_brarofen_center) {
            this.use_recons_brarofen_center = use_recons_brarofen_center;
        }

        public int getUse_nim_new_msg_disturb() {
            return use_nim_new_msg_disturb;
        }

        public void setUse_nim_new_msg_disturb(int use_nim_new_msg_disturb) {
            this.use_nim_new_msg_disturb = use_nim_new_msg_disturb;
        }

        public int getRoom_seat_view_mode() {
            return room_seat_view_mode;
        }

        public int getNim_background_send_self_msg() {
            return nim_background_send_self_msg;
        }

        public void setNim_background_send_self_msg(int nim_background_send_self_msg) {
            this.nim_background_send_self_msg = nim_background_send_self_msg;
        }

        public int getUse_new_nim_remote_module() {
            return use_new_nim_remote_module;
        }

        public void setUse_new_nim_remote_module(int use_new_nim_remote_module) {
            this.use_new_nim_remote_module = use_new_nim_remote_module;
        }

        public int getUse_rebuild_gift_pop_flag1() {
            return use_rebuild_gift_pop_flag1;
        }

        public void setUse_rebuild_gift_pop_flag1(int use_rebuild_gift_pop_flag1) {
            this.use_rebuild_gift_pop_flag1 = use_rebuild_gift_pop_flag1;
        }

        public int getDiandian_ground_use_old_java() {
            return diandian_ground_use_old_java;
        }

        public void setDiandian_ground_use_old_java(int diandian_ground_use_old_java) {
            this.diandian_ground_use_old_java = diandian_ground_use_old_java;
        }

        public int getUse_nim_refresh_problem() {
            return use_nim_refresh_problem;
        }

        public void setUse_nim_refresh_problem(int use_nim_refresh_problem) {
            this.use_nim_refresh_problem = use_nim_refresh_problem;
        }

        public int getUse_new_recharge() {
            return use_new_recharge;
        }

        public int getUser_memory_optimize() {
            return user_memory_optimize;
        }

        public int getUser_x5_web() {
            return user_x5_web;
        }

        public void setUser_x5_web(int user_x5_web) {
            this.user_x5_web = user_x5_web;
        }

        public int getHost_mute() {
            return host_mute;
        }

        /**
         * Returns recharge_type under a camel-case name; only the value 1 picks the route named in
         * its field comment.
         */
        public int getRechargeType() {
            return recharge_type;
        }

        public int getUse_wolf_double_task() {
            return use_wolf_double_task;
        }

        public void setUse_wolf_double_task(int use_wolf_double_task) {
            this.use_wolf_double_task = use_wolf_double_task;
        }

        public int getUse_vap_heads(){
            return use_vap_heads;
        }

        /**
         * Public and mutable with no accessor, unlike its neighbours; it starts at 0.
         */
        public int isWebCrashHandle = 0;

        /**
         * Defaults to 1 and, unlike most flags here, has both a getter and a setter.
         */
        private int use_clear_unity_res = 1;
        public int getUse_clear_unity_res() {
            return use_clear_unity_res;
        }

        public void setUse_clear_unity_res(int use_clear_unity_res) {
            this.use_clear_unity_res = use_clear_unity_res;
        }
        /**
         * Returns true unless the private field is written directly, since no setter exists.
         */
        public boolean isSupportUnityService() {
            return isSupportUnityService;
        }

        /**
         * Same as above: true by default, with no setter.
         */
        public boolean isUserNewRoom() {
            return userNewRoom;
        }

        /**
         * Holds one button's version, zip and two color strings plus stime and etime as longs;
         * until written, strings read null and numbers 0, while the sample shows an empty zip.
         */
        public static class ButtonBean implements Serializable {
            /**
             * ver : 0
             * zip :
             * color_normal :
             * color_selected :
             * stime : 0
             * etime : 0
             */

            private int ver;
            private String zip;
            private String color_normal;
            private String color_selected;
            private long stime;
            private long etime;

            public int getVer() {
                return ver;
            }

            public void setVer(int ver) {
                this.ver = ver;
            }

            public String getZip() {
                return zip;
            }

            public void setZip(String zip) {
                this.zip = zip;
            }

            public String getColor_normal() {
                return color_normal;
            }

            public void setColor_normal(String color_normal) {
                this.color_normal = color_normal;
            }

            public String getColor_selected() {
                return color_selected;
            }

            public void setColor_selected(String color_selected) {
                this.color_selected = color_selected;
            }

            public long getStime() {
                return stime;
            }

            public void setStime(long stime) {
                this.stime = stime;
            }

            public long getEtime() {
                return etime;
            }

            public void setEtime(long etime) {
                this.etime = etime;
            }
        }
    }
}
