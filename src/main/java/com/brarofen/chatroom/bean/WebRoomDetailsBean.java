/*
 * Holds a room-details response: an int error code, an error message, and a nested DataBean with
 * the room's settings. DataBean carries identifiers, user-id lists and sub-objects such as
 * live-code video sizes, recording config, game info and share-screen power. Almost every member
 * is a plain getter or setter over one field. A few methods derive a boolean by comparing an int
 * flag to exactly 1, and isBoss checks the uid against two id lists. No constructor is declared,
 * so a fresh instance has only the field initializers until setters or writes to public fields
 * change them.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Every Serializable class in this file lacks a serialVersionUID, so the runtime computes one from
 * the class shape. Adding, removing or retyping a field changes that id, and instances serialized
 * under the old shape then fail to deserialize.
 */
public class WebRoomDetailsBean implements Serializable
{

    private int error;
    private String error_msg;
    /**
     * Null until setData is called, whatever value error holds; nothing here ties a zero error to
     * a present data, so callers of getData() need their own null check.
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
     * Static nested, so it can be created and serialized without any WebRoomDetailsBean. Its inner
     * classes WeddingCustomBean and GameCustomBean, by contrast, each need an existing DataBean to
     * be created.
     */
    public static class DataBean implements Serializable
    {
        /**
         * Starts true, while most boolean fields here start false. Only isMute_room_message reads
         * it, and no setter exists, so this class's methods cannot change it after construction.
         */
        private boolean mute_room_message = true;
        private int ktv_audio; // KTV 房: 1 伴奏, 其他 原唱

        public int getKtv_audio() {
            return ktv_audio;
        }

        private String socketToken;//socket链接秘钥
        private String socketDomain;//socket链接域名
        /**
         * Starts at -1, outside the TCP port range 0 to 65535, so getSocketPort returns -1 until
         * setSocketPort stores a real port.
         */
        private int socketPort=-1;
        /**
         * fleet_type : 0
         * is_sing_power : false
         */

        private int fleet_type;
        /**
         * Read through getIs_sing_power rather than an is-style accessor; there is no setter.
         */
        private boolean is_sing_power;
        private boolean isTeamMem;
        private List<String> manage_user;
        private String manage_uid;
        private int vipid;
        private int groudType;
        private int volume_log;
        /**
         * volume_time starts at 30 while volume_log keeps the int default 0; both are exposed only
         * through getVolume_log and getVolume_time, with no setters.
         */
        private int volume_time = 30;
        private String cap_role;
        private List<String> boss_ids;
        private String all_wheat_icon;
        private String img_wheat_app;
        private int roomType;
        private int appid;
        private String group_img;
        private int group_id;
        /**
         * Explicitly false, which matches the Java default; it can be changed through
         * setRoom_guard.
         */
        private boolean room_guard = false;

        public boolean isRoom_guard() {
            return room_guard;
        }

        public void setRoom_guard(boolean room_guard) {
            this.room_guard = room_guard;
        }

        public boolean isFleetWaitRoom() {
            return isFleetWaitRoom;
        }

        public void setFleetWaitRoom(boolean fleetWaitRoom) {
            isFleetWaitRoom = fleetWaitRoom;
        }

        /**
         * Declared below its accessors, which Java allows because a field is visible anywhere in
         * the class body. The setter is named setFleetWaitRoom, without the is prefix, so the
         * field name and setter name differ.
         */
        private boolean isFleetWaitRoom=false;

        public boolean isUserNewRadioUserListDialog() {
            return userNewRadioUserListDialog;
        }

        /**
         * This public flag and the public flags and ints that follow can be assigned directly from
         * outside, bypassing any accessor. Several of them have a getter but no setter, so a
         * direct write is the only way to change them.
         */
        public boolean useExoManualLoop = true;

        public boolean isType6OpenMic() {
            return type6OpenMic;
        }

        public boolean isFixedSizeDraweeSpan() {
            return isFixedSizeDraweeSpan;
        }

        public boolean type6OpenMic = true;
        public boolean isFixedSizeDraweeSpan = true;

        /**
         * The getter isUserOldInputBoxCommentDialog reads this field with its trailing 1, so
         * renaming either side requires updating the other.
         */
        public boolean userOldInputBoxCommentDialog1 = false;

        public boolean isUserOldInputBoxCommentDialog() {
            return userOldInputBoxCommentDialog1;
        }

        public boolean userNewRadioUserListDialog = true;

        public int getGiftMemoryThreshold() {
            return giftMemoryThreshold;
        }

        /**
         * Defaults of 90 and 4 hold until something writes the public fields directly, since
         * neither has a setter.
         */
        public int giftMemoryThreshold = 90;
        public int giftBatchSizeLow = 4;

        public int getGiftBatchSizeLow() {
            return giftBatchSizeLow;
        }

        private boolean rollBackSvgaRemove = false;


        /**
         * Defaults to false and has no setter, so this getter returns false unless the field is
         * changed by other means such as deserialization.
         */
        public boolean isRollBackSvgaRemove() {
            return rollBackSvgaRemove;
        }

        private boolean userOldVoiceReport = false;

        public boolean isUserOldVoiceReport() {
            return userOldVoiceReport;
        }

        private boolean forceSetWheatPri;

        public boolean isForceSetWheatPri() {
            return forceSetWheatPri;
        }

        private boolean blockGiftAnimPri;

        public boolean isBlockGiftAnimPri() {
            return blockGiftAnimPri;
        }

        /**
         * Defaults to 0; setFid overwrites it without any range check, so negative values are
         * stored as given.
         */
        private int fid = 0;

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        private boolean welcomeFleetQuestionnaire = false;

        public boolean isWelcomeFleetQuestionnaire() {
            return welcomeFleetQuestionnaire;
        }

        public int getGift_filter() {
            return gift_filter;
        }

        public void setGift_filter(int gift_filter) {
            this.gift_filter = gift_filter;
        }

        /**
         * Declared after its getter and setter; it starts at 0 and setGift_filter stores any int
         * unchanged.
         */
        private int gift_filter = 0;

        private int asmr;
        private int time_check;
        /**
         * getWheat_bgs returns this same list object, not a copy. Edits made through the returned
         * list therefore change this bean, and the result is null when the list was never
         * assigned.
         */
        private List<WheatBgs> wheat_bgs;

        public int getAsmr() {
            return asmr;
        }

        public int getTime_check() {
            return time_check;
        }

        public List<WheatBgs> getWheat_bgs() {
            return wheat_bgs;
        }

        //U3D游戏地址与参数
        private GameInfo game_info;

        public int getGroup_id() {
            return group_id;
        }

        public String getGroup_img() {
            return group_img;
        }

        public String getFleet_name() {
            return fleet_name;
        }

        public int getFleet_id() {
            return fleet_id;
        }

        public String getGiftPackIcon() {
            return gift_pack_icon;
        }

        private String gift_pack_icon;

        private String fleet_name;
        private int fleet_id;
        public GameInfo getGame_info() {
            return game_info;
        }

        private boolean wheatAvatarOpen;

        public boolean isWheatAvatarOpen() {
            return wheatAvatarOpen;
        }
        private int tpl_id;
        private int effects_blocking;

        public int getTpl_id() {
            return tpl_id;
        }

        public int getEffects_blocking() {
            return effects_blocking;
        }

        public void setEffects_blocking(int effects_blocking) {
            this.effects_blocking = effects_blocking;
        }

        private boolean is_wx_code;

        /**
         * Reads a field declared just below; Java resolves the forward reference because method
         * bodies see every field of the class.
         */
        public boolean isMiniGameCanInvite() {
            return miniGameCanInvite;
        }

        private boolean miniGameCanInvite;
        private int miniGameId;
        private int miniGameStatus;
        private String miniGameWinUrl;

        public String getMiniGameWinUrl() {
            return miniGameWinUrl;
        }

        public void setMiniGameWinUrl(String miniGameWinUrl) {
            this.miniGameWinUrl = miniGameWinUrl;
        }

        public void setMiniGameId(int miniGameId) {
            this.miniGameId = miniGameId;
        }

        public int getMiniGameId() {
            return miniGameId;
        }

        public int getMiniGameStatus() {
            return miniGameStatus;
        }

        /**
         * The accessor name isWxCode differs from the field is_wx_code it returns, so search by
         * field name will not find this method.
         */
        public boolean isWxCode() {
            return is_wx_code;
        }

        private boolean is_warband_game_fleet;
        private boolean is_activity_fleet;
        private int team_role;
        private String team_name;
        private String team_rank_url;
        private int team_stage;
        private int event_pk_type;
        private boolean show_match_button;

        private int complete_state = 0;
        private long team_countdown;// 人满，等待倒计时（秒）
        private long team_cd_countdown;// 房间被关闭后，禁止创建倒计时（秒）
        private long team_countdown_time;

        private int max_member;// 房间满员人数
        private int min_member;// 房间最小成员
        private String match_mode;// 匹配方式
        private String match_code;// 执行当前匹配码模式

        /**
         * Defaults to 0 and is one of the few fields with both getter and setter.
         */
        private int heart_shaped_wheat = 0;
        /**
         * Both fields are public. pet has getPet and setPet, while trumpet has only getTrumpet, so
         * a direct assignment is the only way to replace it.
         */
        public RoomPet pet;
        public RoomTrumpet trumpet;

        /**
         * The method has exactly the field's name. Java keeps fields and methods in separate
         * namespaces, so this returns the field without recursing.
         */
        public boolean is_warband_game_fleet() {
            return is_warband_game_fleet;
        }

        /**
         * Same pattern as above: the method name equals the field name, and the call returns the
         * boolean field directly.
         */
        public boolean is_activity_fleet(){
            return is_activity_fleet;
        }

        public String getH5url() {
            return h5url;
        }

        public void setH5url(String h5url) {
            this.h5url = h5url;
        }

        private String h5url;

        public String getBroadcast_msg() {
            return broadcast_msg;
        }

        private String broadcast_msg;

        public int getHeart_shaped_wheat() {
            return heart_shaped_wheat;
        }

        public void setHeart_shaped_wheat(int heart_shaped_wheat) {
            this.heart_shaped_wheat = heart_shaped_wheat;
        }

        public int getComplete_state() {
            return complete_state;
        }

        public void setComplete_state(int complete_state) {
            this.complete_state = complete_state;
        }

        public RoomPet getPet() {
            return pet;
        }
        public RoomTrumpet getTrumpet(){
            return trumpet;
        }

        public void setPet(RoomPet pet) {
            this.pet = pet;
        }

        /**
         * is_have_share_screen_power : {"user":false,"room":false}
         */

        private ShareScreenPower is_have_share_screen_power;

        /**
         * Returns the field of the same name, which stays null until assigned. The comment above
         * the field shows the expected shape with a user flag and a room flag.
         */
        public ShareScreenPower is_have_share_screen_power() {
            return is_have_share_screen_power;
        }

        public boolean isMute_room_message() {
            return mute_room_message;
        }



        public int getIs_patrol() {
            return is_patrol;
        }

        /**
         * Defaults to 0 and has only a getter, so code in this class never changes it.
         */
        private int is_patrol = 0;
        /**
         * record : {"is_record":true,"record_config":{"open_voice_sec":4,"section_max_sec":30,"duration":7,"is_record":0}}
         */

        private RecordBean record;
        private boolean show_welcome_fleet;
        /**
         * fleetlist_tips starts at 1 rather than 0, so getFleetlist_tips reports 1 on a fresh
         * instance.
         */
        private int fleetlist_tips = 1;

        private int useNewSeatView = 1;//默认新
        private boolean annual_match_live_button = false;

        /**
         * The accessor is called getRecordBean while the field is named record, so the two names
         * do not line up.
         */
        public RecordBean getRecordBean() {
            return record;
        }

        private String app_task_url;

        public int getUseNativeCaptainTask() {
            return useNativeCaptainTask;
        }

        public int getAnchor_task_icon() {
            return anchor_task_icon;
        }

        private int anchor_task_icon = 0;
        /**
         * anchor_task_icon and useNativeCaptainTask both default to 0 and are exposed as raw ints,
         * not booleans.
         */
        private int useNativeCaptainTask = 0;

        public String getApp_task_url() {
            return app_task_url;
        }

        private int is_yinsuda_api = 0;

        /**
         * True only when the flag equals 1. The default 0, and values such as 2 or -1, all return
         * false.
         */
        public boolean isYsdAPi(){
            return is_yinsuda_api==1;
        }

        private int isUseFleetChannel;

        /**
         * The method shares its name with an int field, which Java permits. It maps the int to a
         * boolean: exactly 1 gives true, and the default 0 or any other value gives false.
         */
        public boolean isUseFleetChannel(){
            return isUseFleetChannel==1;
        }

        public int getNumber() {
            return number;
        }

        public int getWarBandRankShow() {
            return warband_rank_show;
        }

        private int warband_rank_show;

        public int getOrder_fleet() {
            return order_fleet;
        }

        /**
         * order_fleet starts at 6, not 0, so a fresh instance reports 6 from getOrder_fleet.
         */
        private int order_fleet = 6;

        public void setNumber(int number) {
            this.number = number;
        }

        private int number;

        public int getHide_qrcode() {
            return hide_qrcode;
        }

        public void setHide_qrcode(int hide_qrcode) {
            this.hide_qrcode = hide_qrcode;
        }

        private int hide_qrcode;
        private int at;
        private int is_match;

        public int getAt() {
            return at;
        }

        public int getIs_match() {
            return is_match;
        }

        public int getChat_act_type() {
            return chat_act_type;
        }

        /**
         * Defaults to 0 and has only a getter.
         */
        private int chat_act_type=0;

        public int getOrder_song() {
            return order_song;
        }

        private int order_song;

        /**
         * Returns true only when the field equals 1; its default of 1 makes this true on a fresh
         * instance.
         */
        public boolean useNewSeatView() {
            return useNewSeatView==1;
        }

        /**
         * Reads the same useNewSeatView field as the method above, so the two always return the
         * same value and cannot be switched independently.
         */
        public boolean getUseNewMsgUserInfoView() {
            return useNewSeatView==1;
        }


        private List<Integer> admin_spe_user;
        private List<Integer> admin_user;
        private int live;
        private String rtm_token;
        private String channelKey;//声网秘钥
        private int pgameid;
        private String fleet_list_img;
        public String fleet_list_img_new;
        /**
         * Declared as HashMap rather than Map, and the getter returns that exact map object, so
         * changes made through it show up in this bean.
         */
        private HashMap<String, String> fleet_list_button_img;
        /**
         * Public int with no accessor, so it is read and written only as a field.
         */
        public int isSupportFleet;
        public int getPgameid() {
            return pgameid;
        }

        public List<Integer> getAdmin_spe_user() {
            return admin_spe_user;
        }

        public List<Integer> getAdmin_user() {
            return admin_user;
        }

        /**
         * Stores the caller's list reference as is, so later changes the caller makes to that list
         * also appear through getAdmin_user.
         */
        public void setAdmin_user(List<Integer> admin_user) {
            this.admin_user = admin_user;
        }

        public int getLive() {
            return live;
        }

        public void setLive(int live) {
            this.live = live;
        }

        /**
         * Compares forward, declared further down with default 0, to 1. It is therefore false on a
         * fresh instance, and no setter exists to change it.
         */
        public boolean isForward() {
            return forward == 1;
        }

        private int first;

        public int getInvite_cd_time() {
            return invite_cd_time;
        }

        /**
         * Starts at -1 instead of 0, so getInvite_cd_time returns -1 when no value was provided.
         */
        private int invite_cd_time=-1;

        public int getFirst() {
            return first;
        }

        public List<String> getAnchor_ids() {
            return anchor_ids;
        }

        public List<String> getWaiter_ids() {
            return waiter_ids;
        }

        /**
         * isBoss searches these String lists for uid written as decimal text. An id stored with
         * other formatting, for example with leading zeros or spaces, will not match.
         */
        private List<String> anchor_ids;
        private List<String> waiter_ids;

        public int getIs_single_chorus() {
            return is_single_chorus;
        }

        /**
         * Starts at 1, so getIs_single_chorus reports 1 on a fresh instance.
         */
        private int is_single_chorus=1;

        private int forward = 0;// 0关闭1开启

        /**
         * Returns the raw int rather than a boolean, with default 0; callers decide which values
         * count as on.
         */
        public int userYjxSongs(){
           return yjx_song_switch;
        }

        private int yjx_song_switch = 0;

        // true when the user is neither in waiter_ids nor in anchor_ids (both lists must be present)
        public boolean isBoss(){
            // Concatenation with an empty string turns the int uid into decimal text, e.g. 123
            // becomes "123". The lists hold Strings and contains compares with equals, so a boxed
            // Integer would never match. An unset uid is checked as "0".
            String uid=this.uid+"";
            boolean is = false;
            // Each flag becomes 1 only when its list exists and lacks the uid, so a null list
            // leaves its flag at 0 and forces false. Example: with waiter_ids ["5"] and anchor_ids
            // ["7"], uid 9 sets both flags to 1 and returns true. uid 5 leaves the waiter flag at
            // 0 and returns false. Two empty lists return true.
            int no_waiter_ids = 0;
            int no_anchor_ids = 0;
            if(waiter_ids!=null){
                if(!waiter_ids.contains(uid)){
                    no_waiter_ids = 1;
                }
            }
            if(anchor_ids!=null){
                if(!anchor_ids.contains(uid)){
                    no_anchor_ids =1;
                }
            }
            is = no_waiter_ids ==1 && no_anchor_ids ==1?true:false;
            return is;
        }

        public String getRtm_token() {
            return rtm_token;
        }

        public boolean isBgm_switch() {
            return bgm_switch;
        }

        private boolean bgm_switch;

        public List<String> getManage_user() {
            return manage_user;
        }

        public int getVipid() {
            return vipid;
        }

        public String getManage_uid() {
            return manage_uid;
        }

        public String getCap_role() {
            return cap_role;
        }

        public List<String> getBoss_ids() {
            return boss_ids;
        }

        public int getRoomType() {
            return roomType;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

        public int getFleet_type() {
            return fleet_type;
        }

        /**
         * Assigns the parameter fleetType to fleet_type; the differing names prevent shadowing, so
         * no this qualifier is needed.
         */
        public void setFleet_type(int fleetType) {
            fleet_type = fleetType;
        }

        public int getGroudType() {
            return groudType;
        }

        public boolean isTeamMem() {
            return isTeamMem;
        }

        public boolean getIs_sing_power() {
            return is_sing_power;
        }

        public String getPchannel() {
            return pchannel;
        }

        private String pchannel;

        public void setPchannel(String pchannel) {
            this.pchannel = pchannel;
        }

        public String getPTitle(){
            return ptitle;
        }

        public int getPtype() {
            return ptype;
        }

        /**
         * The getter name starts with a lowercase p after get, matching the field pListType rather
         * than the usual getter naming.
         */
        public int getpListType() {
            return pListType;
        }

        private int ptype;
        private int pListType; //设置原本父频道列表的类型
        private int game_type; //表示父频道所在的游戏模式
        private String ptitle;

        public int getGame_type() {
            return game_type;
        }

        public void setPtype(int ptype) {
            this.ptype = ptype;
        }

        /**
         * Returns new_chat_mode, declared near the end of DataBean, so the accessor name does not
         * reveal which field it reads.
         */
        public int getFleetMode(){
            return new_chat_mode;
        }

        private LiveCodeBean live_code;

        public String getOrder_btn() {
            return order_btn;
        }

        private String order_btn;

        public LiveCodeBean getLive_code() {
            return live_code;
        }

        /**
         * Reads room_manage, which is declared much further down with an explicit 0.
         */
        public int getRoom_manage() {
            return room_manage;
        }

        public String getImg_head() {
            return img_head;
        }

        public String getImg_head2() {
            return img_head2;
        }

        private String img_head;
        private String img_head2;

        public WeddingCustomBean getWedding_custom() {
            return wedding_custom;
        }

        /**
         * True only when is_hall_captain equals exactly 1; the default 0 and any other value give
         * false.
         */
        public boolean isHallCaptain() {
            return is_hall_captain==1;
        }

        public String getFleet_list_img() {
            return fleet_list_img;
        }

        public HashMap<String, String> getFleet_list_button_img() {
            return fleet_list_button_img;
        }

        private int is_hall_captain;

        public GameCustomBean getTruth_custom() {
            return truth_custom;
        }

        /**
         * Maps is_user_game to a boolean the same way: only 1 returns true.
         */
        public boolean isUserGameShow() {
            return is_user_game==1;
        }


        /**
         * This field uses the inner GameCustomBean, which holds only background and border colors.
         * It is a different type from the static GameCustom held by game_custom below.
         */
        private GameCustomBean truth_custom;

        public int getIs_double_chatroom() {
            return is_double_chatroom;
        }

        private int is_double_chatroom;
        private WeddingCustomBean wedding_custom;
        private int is_user_game;

        public int getSource_channel_uid() {
            return source_channel_uid;
        }

        public String getSource_channel_key() {
            return source_channel_key;
        }

        /**
         * source_channel_uid is an int while source_channel_key is a String; both have getters
         * only.
         */
        private int source_channel_uid;
        private String source_channel_key;

        public String getOther_channel() {
            return other_channel;
        }

        public String getOther_channel_key() {
            return other_channel_key;
        }

        private String other_channel;
        private String other_channel_key;

        public int getWolf_user_level() {
            return wolf_user_level;
        }

        private int wolf_user_level;

        public GameCustom getGame_custom() {
            return game_custom;
        }

        /**
         * Holds the static GameCustom type with a game list, team names, button text and an h5
         * url. Do not confuse it with the truth_custom field above.
         */
        private GameCustom game_custom;

        public int getVolume_log() {
            return volume_log;
        }

        public int getVolume_time() {
            return volume_time;
        }

        private int room_manage =0 ;

        /**
         * Inner rather than static nested, so each instance keeps a hidden reference to an
         * enclosing DataBean. Creating one needs an existing DataBean, written as outer.new
         * WeddingCustomBean(). Serializing one also writes that DataBean.
         */
        public class WeddingCustomBean implements Serializable {
            private String line_color;

            public String getLine_color() {
                return line_color;
            }

            public String getBg_color_android() {
                return bg_color_android;
            }

            private String bg_color_android;

        }
        /**
         * Static nested pair of a type id and a background string; instances are the elements of
         * the wheat_bgs list.
         */
        public static class WheatBgs implements Serializable {

            private int typeid;
            private String bg;

            public int getTypeid() {
                return typeid;
            }

            public void setTypeid(int typeid) {
                this.typeid = typeid;
            }

            public String getBg() {
                return bg;
            }

            public void setBg(String bg) {
                this.bg = bg;
            }
        }
        /**
         * big : {"width":320,"height":240,"fps":15,"kbps":200}
         * small : {"width":160,"height":120,"fps":15,"kbps":75}
         */

        public static class LiveCodeBean implements Serializable {
            /**
             * big and small both use the BigBean type, matching the two same-shaped samples in the
             * comment above. Only big has a setter, while small has only a getter.
             */
            private LiveCodeBean.BigBean big;
            private LiveCodeBean.BigBean small;

            public LiveCodeBean.BigBean getBig() {
                return big;
            }

            public void setBig(LiveCodeBean.BigBean big) {
                this.big = big;
            }

            public LiveCodeBean.BigBean getSmall() {
                return small;
            }


            /**
             * Holds width, height, fps and kbps as ints that default to 0. kbps alone has a getter
             * but no setter.
             */
            public static class BigBean implements Serializable {

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public int getFps() {
                    return fps;
                }

                public void setFps(int fps) {
                    this.fps = fps;
                }

                public int getKbps() {
                    return kbps;
                }

                private int width;
                private int height;
                private int fps;
                private int kbps;

            }

        }
        public int getSalary_manage() {
            return salary_manage;
        }

        /**
         * The accessor drops the field's is_ prefix and underscores; it returns
         * is_fleet_invite_back unchanged.
         */
        public boolean isFleetInviteBack() {
            return is_fleet_invite_back;
        }

        public boolean isShow_welcome_fleet() {
            return show_welcome_fleet;
        }

        public int getFleetlist_tips() {
            return fleetlist_tips;
        }

        /**
         * salary_manage starts at 0; new_chat_mode below is the value getFleetMode returns.
         */
        private int salary_manage = 0;
        private boolean is_fleet_invite_back;
        private int new_chat_mode;

        public boolean isAnnual_match_live_button() {
            return annual_match_live_button;
        }



        public String getTeam_rank_url() {
            return team_rank_url;
        }

        public int getTeam_stage() {
            return team_stage;
        }

        public void setTeam_stage(int team_stage) {
            this.team_stage = team_stage;
        }

        public int getEvent_pk_type() {
            return event_pk_type;
        }

        public void setEvent_pk_type(int event_pk_type) {
            this.event_pk_type = event_pk_type;
        }

        public boolean isShow_match_button() {
            return show_match_button;
        }

        public void setShow_match_button(boolean show_match_button) {
            this.show_match_button = show_match_button;
        }

        public long getTeam_countdown() {
            return team_countdown;
        }

        public void setTeam_countdown(long team_countdown) {
            this.team_countdown = team_countdown;
        }

        /**
         * Returns the long countdown as stored, with no unit conversion; the field comment gives
         * seconds.
         */
        public long getTeam_cd_countdown() {
            return team_cd_countdown;
        }

        public long getTeam_countdown_time() {
            return team_countdown_time;
        }

        /**
         * These setters store values as given, with no check that min_member stays at or below
         * max_member.
         */
        public void setMax_member(int max_member) {
            this.max_member = max_member;
        }

        public void setMin_member(int min_member) {
            this.min_member = min_member;
        }

        public void setMatch_mode(String match_mode) {
            this.match_mode = match_mode;
        }

        public void setMatch_code(String match_code) {
            this.match_code = match_code;
        }

        public int getMax_member() {
            return max_member;
        }

        public int getMin_member() {
            return min_member;
        }

        public String getMatch_mode() {
            return match_mode;
        }

        public String getMatch_code() {
            return match_code;
        }

        public int getTeam_role() {
            return team_role;
        }

        public String getTeam_name() {
            return team_name;
        }

        public String getAll_wheat_icon() {
            return all_wheat_icon;
        }

        public void setAll_wheat_icon(String all_wheat_icon) {
            this.all_wheat_icon = all_wheat_icon;
        }

        public String getImg_wheat_app() {
            return img_wheat_app;
        }

        public void setImg_wheat_app(String img_wheat_app) {
            this.img_wheat_app = img_wheat_app;
        }

        /**
         * Inner class like WeddingCustomBean, so each instance is bound to, and serialized with,
         * an enclosing DataBean. It is used for truth_custom and is separate from the static
         * GameCustom.
         */
        public class GameCustomBean implements Serializable {
            private String background_color;

            public String getBackground_color() {
                return background_color;
            }

            public String getBorder_color_android() {
                return border_color_android;
            }

            private String border_color_android;
        }

        public String getFilter_type() {
            return filter_type;
        }

        private String filter_type;

        private List<ServerButtonList> button_list;
        private int is_system_fleet;
        /**
         * is_system_fleet is an int while is_system_fleet_power is a String, so the two do not
         * share a type despite similar names.
         */
        private String is_system_fleet_power;

        public List<ServerButtonList> getButton_list() {
            return button_list;
        }

        public String getIs_system_fleet_power() {
            return is_system_fleet_power;
        }

        public int getIs_system_fleet() {
            return is_system_fleet;
        }

        private int limit_team;
        private String saibaoMatchId;
        private String wb_uuid;
        private String wb_token;
        private int beginning_active;
        private String active_url;

        public int getAppid() {
            return appid;
        }

        public void setAppid(int appid) {
            this.appid = appid;
        }

        public int getLimit_team() {
            return limit_team;
        }

        public void setLimit_team(int limit_team) {
            this.limit_team = limit_team;
        }

        public String getSaibaoMatchId() {
            return saibaoMatchId;
        }

        public void setSaibaoMatchId(String saibaoMatchId) {
            this.saibaoMatchId = saibaoMatchId;
        }

        /**
         * Returns wb_uuid under a different name; getWhiteRoomToken below likewise returns
         * wb_token.
         */
        public String getWhiteRoomUUId() {
            return wb_uuid;
        }

        public String getWhiteRoomToken() {
            return wb_token;
        }

        public int getBeginning_active() {
            return beginning_active;
        }

        public void setBeginning_active(int beginning_active) {
            this.beginning_active = beginning_active;
        }

        public String getActive_url() {
            return active_url;
        }

        public void setActive_url(String active_url) {
            this.active_url = active_url;
        }

        public int getUid() {
            return uid;
        }

        /**
         * Changing uid changes what isBoss returns, because isBoss compares this value against the
         * waiter and anchor id lists.
         */
        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * img_cover has only this getter, while img_cover_app below also has a setter.
         */
        public String getImg_cover() {
            return img_cover;
        }

        public String getImg_cover_app() {
            return img_cover_app;
        }

        public void setImg_cover_app(String img_cover_app) {
            this.img_cover_app = img_cover_app;
        }

        public int getSeats() {
            return seats;
        }

        public String getChannelKey() {
            return channelKey;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getAccess() {
            return access;
        }

        public int getSpeaking() {
            return speaking;
        }

        public void setSpeaking(int speaking) {
            this.speaking = speaking;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        /**
         * pcid has a getter but no setter, unlike cid just above.
         */
        public int getPcid() {
           return pcid;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        /**
         * The parameter is named Token with a capital T and is stored into socketToken.
         */
        public void setSocketToken(String Token) {
            this.socketToken = Token;
        }

        public String getSocketToken() {
            return this.socketToken;
        }

        public void setSocketDomain(String socketDomain) {
            this.socketDomain = socketDomain;
        }

        public String getSocketDomain() {
            return this.socketDomain;
        }

        public void setSocketPort(int socketPort) {
            this.socketPort = socketPort;
        }

        public int getSocketPort() {
            return this.socketPort;
        }


        public int getFleetnum() {
            return fleetnum;
        }

        public String getRule_desc() {
            return rule_desc;
        }

        /**
         * These core fields are declared after their accessors. They start at the Java defaults,
         * null for Strings and 0 for ints, so seats, access and typeid read 0 until set.
         */
        private int uid;
        private String title;
        private String img_cover;
        private String img_cover_app;
        private String desc;
        private String tag;
        private String channel;
        private String token;
        private int cid;
        private int pcid;
        private int seats;
        private int access;
        private int speaking;
        private int time;
        private int typeid;
        private int fleetnum;
        private String rule_desc;

        /**
         * h5 is a separate field from h5url; getH5 and getH5url return different values.
         */
        public String getH5() {
            return h5;
        }

        private String h5;
    }

    /**
     * Its user and room flags are public and also have getters and setters. A fresh instance has
     * both false, whatever the sample comments show.
     */
    public static class ShareScreenPower implements Serializable {

        public boolean isRoom() {
            return room;
        }

        public void setRoom(boolean room) {
            this.room = room;
        }

        public boolean isUser() {
            return user;
        }

        public void setUser(boolean user) {
            this.user = user;
        }

        /**
         * user : true
         * room : true
         */

        public boolean user;
        public boolean room;
    }

    /**
     * Offers getters only, so instances get their four int values by means other than this class's
     * methods.
     */
    public static class RecordConfig implements Serializable {
        /**
         * open_voice_sec : 4
         * section_max_sec : 30
         * duration : 7
         * is_record : 0
         */

        private int open_voice_sec;
        private int section_max_sec;
        private int duration;
        /**
         * This is_record is an int, while RecordBean.is_record is a boolean, matching the 0 and
         * true in the sample above. Keep the two types apart when reading either.
         */
        private int is_record;

        public int getOpen_voice_sec() {
            return open_voice_sec;
        }

        public int getSection_max_sec() {
            return section_max_sec;
        }

        public int getDuration() {
            return duration;
        }

        public int getIs_record() {
            return is_record;
        }
    }

    public static class RecordBean implements Serializable {
        private boolean is_record;
        private RecordConfig record_config;

        /**
         * The method has the same name as the boolean field and returns it. A fresh RecordBean
         * also has a null record_config, so getRecord_config needs a null check.
         */
        public boolean is_record() {
            return is_record;
        }

        public RecordConfig getRecord_config() {
            return record_config;
        }
    }

    /**
     * Static nested group of game settings. Only is_u3d, ratio and gameid have setters; the rest
     * are read-only through this class.
     */
    public static class GameInfo implements Serializable {
        private String game_url;//游戏链接
        private int is_u3d;
        private int fleetid;
        private int gameid;
        private String but_img;
        private String def_img;
        private String explain_url;
        /**
         * Stored as a float with a setter; nothing here checks that it is positive or nonzero.
         */
        private float ratio;
        private int butBottomDimension;
        /**
         * The getter keeps the field's spelling exactly, so renaming one requires renaming the
         * other.
         */
        private String remoteGameMinifestUrl;

        public int getIs_u3d() {
            return is_u3d;
        }

        public void setIs_u3d(int is_u3d) {
            this.is_u3d = is_u3d;
        }

        public float getRatio() {
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public int getFleetid() {
            return fleetid;
        }

        public int getGameid() {
            return gameid;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public String getExplain_url() {
            return explain_url;
        }

        public String getGame_url() {
            return game_url;
        }

        public String getDef_img() {
            return def_img;
        }

        public String getBut_img() {
            return but_img;
        }

        public int getButBottomDimension() {
            return butBottomDimension;
        }

        public String getRemoteGameMinifestUrl() {
            return remoteGameMinifestUrl;
        }
    }

    /**
     * Has only public fields and no accessors, so list elements are read and written directly as
     * fields.
     */
    public static class Game implements Serializable {

        public int game_id;
        public String game_name;
        public String game_desc;
        public String intro;

    }

    /**
     * getGame_list returns the list object itself, not a copy. Only h5_url has a setter, while the
     * team names and button text are read-only here.
     */
    public static class GameCustom implements Serializable{

        public List<Game> getGame_list() {
            return game_list;
        }

        private List<Game> game_list;
        private String h5_url;

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public String getTeam1_name() {
            return team1_name;
        }

        public String getTeam2_name() {
            return team2_name;
        }

        private String team1_name;
        private String team2_name;

        public String getButton_desc() {
            return button_desc;
        }

        private String button_desc;

    }
}
