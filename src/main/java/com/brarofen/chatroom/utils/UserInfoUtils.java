/*
 * Converts user records between the chat-room user model, the socket user model, a typed socket
 * payload and list types from MikePersonsListBean. It also applies partial user updates that
 * arrive as JSON. updataUserInfoByJson edits the cached room user held by RoomUsersHelp, or
 * fetches that user when absent, and sets the static isupdate flag to 1. When
 * convertChatUserInfoToSocketUserInfo is told the result is being sent, it copies that flag into
 * the outgoing record and resets it to -1, so only one send carries each update notice. The list
 * converters go through Gson, serializing one type and parsing the JSON as the other.
 */
package com.brarofen.chatroom.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.typebean.TypeId33Type4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoUtils {

    /**
     * Holds 1 after updataUserInfoByJson changed or fetched a room user, and -1 otherwise; only
     * the sending branch of convertChatUserInfoToSocketUserInfo reads it and resets it.
     */
    public static int isupdate = -1;
    /**
     * 等级信息转换
     * @param userInfo
     * @return
     */
    public static ChatUserInfo convertSocketUserInfoToChatUserInfo(SocketUserInfo userInfo){
        ChatUserInfo chatUserInfo = new ChatUserInfo();
        // A null input yields a fresh, empty ChatUserInfo rather than null, unlike the reverse
        // conversion.
        if (userInfo == null){
            return chatUserInfo;
        }
        // Copies a fixed set of fields one by one, including isupdate and time as they are; fields
        // not listed keep ChatUserInfo defaults.
        chatUserInfo.setUid(userInfo.getUid());
        chatUserInfo.setNickname(userInfo.getNickname());
        chatUserInfo.setViplevel(userInfo.getViplevel());
        chatUserInfo.setVipuid(userInfo.getVipuid());
        chatUserInfo.setTeacher(userInfo.getTeacher());
        chatUserInfo.setMedal(userInfo.getMedal());
        chatUserInfo.setVipicon(userInfo.getVipicon());
        chatUserInfo.setColor(userInfo.getColor());
        chatUserInfo.setPendant(userInfo.getPendant());
        chatUserInfo.setBubble(userInfo.getBubble());
        chatUserInfo.setBubble_app(userInfo.getBubble_app());
        chatUserInfo.setPlatforms(userInfo.getPlatforms());
        chatUserInfo.setIsupdate(userInfo.getIsupdate());
        chatUserInfo.setGuard(userInfo.getGuard());
        chatUserInfo.setAvatar(userInfo.getAvatar());
        chatUserInfo.setSex(userInfo.getSex());
        chatUserInfo.setTime(userInfo.getTime());
        chatUserInfo.setFont_effect(userInfo.getFont_effect());
        return chatUserInfo;

    }

    /**
     * 等级信息转换
     * @param userInfo
     * @return
     */
    public static SocketUserInfo convertChatUserInfoToSocketUserInfo(ChatUserInfo userInfo, boolean isSEndSocket){
        SocketUserInfo socketUserInfo = new SocketUserInfo();
        if (userInfo == null){
            // A null input yields null here, so callers must check the result.
            return null;
        }
        socketUserInfo.setUid(userInfo.getUid());
        socketUserInfo.setNickname(userInfo.getNickname());
        socketUserInfo.setViplevel(userInfo.getViplevel());
        socketUserInfo.setVipuid(userInfo.getVipuid());
        socketUserInfo.setTeacher(userInfo.getTeacher());
        socketUserInfo.setMedal(userInfo.getMedal());
        socketUserInfo.setVipicon(userInfo.getVipicon());
        socketUserInfo.setColor(userInfo.getColor());
        socketUserInfo.setPendant(userInfo.getPendant());
        socketUserInfo.setBubble(userInfo.getBubble());
        socketUserInfo.setBubble_app(userInfo.getBubble_app());
        socketUserInfo.setPlatforms(userInfo.getPlatforms());
        socketUserInfo.setGuard(userInfo.getGuard());
        socketUserInfo.setAvatar(userInfo.getAvatar());
        socketUserInfo.setSex(userInfo.getSex());

        // 时间为空时取系统时间
        socketUserInfo.setTime(TextUtils.isEmpty(userInfo.getTime()) ? TimeUtil.getNowTime() : userInfo.getTime());


        // Beyond the fields shared with the reverse conversion, this direction also carries face,
        // match_user_icon and the vipWealth fields, and sets isupdate in the branch below.
        socketUserInfo.setFace(userInfo.getFace());

        //动态相问 属性
        socketUserInfo.setMatch_user_icon(userInfo.getMatch_user_icon());
        //贵族相关字段额外处理
        socketUserInfo.setVipWealthUrl(userInfo.getVipWealthUrl());
        // The boolean show type is sent as 1 for true and 0 for false.
        socketUserInfo.setVipWealthShowType(userInfo.getVipWealthShowType()?1:0);
        socketUserInfo.setVipWealthRatio(userInfo.getVipWealthRatio());

        socketUserInfo.setFont_effect(userInfo.getFont_effect());

        socketUserInfo.setVipWealthLevel(userInfo.getVipWealthLevel());
        // A record being sent takes the pending isupdate value and clears it to -1, so only the
        // first send after an update reports 1; other callers always get -1 and leave the flag
        // alone.
        if (isSEndSocket){
            socketUserInfo.setIsupdate(isupdate);
            isupdate = -1;
        }else {
            socketUserInfo.setIsupdate(-1);
        }
        return socketUserInfo;
    }


    /**
     * @param typeId33Type4
     * @return
     */
    public static SocketUserInfo convertTypeId33Type4ToSocketUserInfo(TypeId33Type4 typeId33Type4){
        SocketUserInfo socketUserInfo = new SocketUserInfo();
        // Every field comes from getData(), so both the argument and its data must be non-null;
        // fields outside this list, such as time and isupdate, keep SocketUserInfo defaults.
        socketUserInfo.setUid(typeId33Type4.getData().getUid());
        socketUserInfo.setNickname(typeId33Type4.getData().getNickname());
        socketUserInfo.setAvatar(typeId33Type4.getData().getAvatar());

        socketUserInfo.setVipicon(typeId33Type4.getData().getVipicon());
        socketUserInfo.setMedal(typeId33Type4.getData().getMedal());
        socketUserInfo.setColor(typeId33Type4.getData().getColor());
        socketUserInfo.setTeacher(typeId33Type4.getData().getTeacher());
        socketUserInfo.setFace(typeId33Type4.getData().getFace());
        socketUserInfo.setShare_desc(typeId33Type4.getData().getShare_desc());
        socketUserInfo.setShare_nickname(typeId33Type4.getData().getShare_nickname());
        socketUserInfo.setShare_color(typeId33Type4.getData().getShare_color());

        //贵族相关
        socketUserInfo.setName_color(typeId33Type4.getData().getName_color());
        socketUserInfo.setVipWealthUrl(typeId33Type4.getData().getVipWealthUrl());
        socketUserInfo.setVipWealthRatio(typeId33Type4.getData().getVipWealthRatio());
        // The show type is mapped to 1 or 0, as in the ChatUserInfo conversion.
        socketUserInfo.setVipWealthShowType(typeId33Type4.getData().getVipWealthShowType()?1:0);
        socketUserInfo.setVipWealthLevel(typeId33Type4.getData().getVipWealthLevel());
        return socketUserInfo;

    }

    /**
     * 更新用户信息
     *
     * @param jsonObject
     * @param toUid
     */
    public static void updataUserInfoByJson(JSONObject jsonObject, int toUid) {
        // Non-positive uids are ignored.
        if (toUid <= 0) return;
        // The joined-users map is keyed by the uid as a string.
        ChatUserInfo chatUserInfo = (ChatUserInfo) RoomUsersHelp.getInstance().getUsersJoinedMap().get("" + toUid);
        if (chatUserInfo == null) {
            // For a user not yet cached, the JSON is not applied; the full record is requested
            // instead, and the success callback stores it and sets isupdate to 1.
            RoomUtils.getUsersInfo("" + toUid, true,new GetUsersInter(){
                @Override
                public void getUserInfoSuccess(ChatUserInfo mSender) {
                    super.getUserInfoSuccess(mSender);
                    RoomUsersHelp.getInstance().replaceUserInfo(mSender);
                    isupdate = 1;
                }
            });
            return;
        }
        try {
            // Unknown keys are ignored. Each known key is matched and cast in its own try block,
            // so a value of the wrong type skips just that field. Example: org.json parses 1 as an
            // Integer, so a vipWealthRatio of 1 fails the (double) cast and stays unchanged while
            // the other keys still apply.
            Map<String, Object> jsonMap = getMap(jsonObject);
            if (jsonMap == null || jsonMap.size() == 0) return;
            Set<String> strings = jsonMap.keySet();
            for (String key : strings) {
                try {
                    if (key.equals("nickname")) {
                        chatUserInfo.setNickname((String) jsonMap.get(key));
                    }
                } catch (Exception e) {
                }
                try {
                    if (key.equals("viplevel")) {
                        // The (int) cast unboxes only an Integer; a number that org.json stored as
                        // a Long or Double is skipped.
                        chatUserInfo.setViplevel((int) jsonMap.get(key));
                    }
                } catch (Exception e) {
                }
                try {
                    if (key.equals("teacher")) {
                        chatUserInfo.setTeacher((int) jsonMap.get(key));
                    }
                } catch (Exception e) {
                }
                try {
                    if (key.equals("medal")) {
                        chatUserInfo.setMedal((String) jsonMap.get(key));
                    }
                } catch (Exception e) {
                }
                try {
                    if (key.equals("vipicon")) {
                        chatUserInfo.setVipicon((String) jsonMap.get(key));
                    }
                } catch (Exception e) {
                }
                try {
                    if (key.equals("pendant")) {
                        chatUserInfo.setPendant((String) jsonMap.get(key));
                    }
                } catch (Exception e) {
                }
                try {
                    if (key.equals("bubble")) {
                        chatUserInfo.setBubble((int) jsonMap.get(key));
                    }
                } catch (Exception e) {
                }
                try {
                    if (key.equals("bubble_app")) {
                        // The nested value is turned back into JSON text with toString and then
                        // parsed by Gson into BubbleApp.
                        String bubbleApp = jsonMap.get(key).toString();
                        chatUserInfo.setBubble_app(GsonUtil.fromJson(bubbleApp, ChatUserInfo.BubbleApp.class));
                    }
                } catch (Exception e) {
                }
                try {
                    if (key.equals("avatar")) {
                        chatUserInfo.setAvatar((String) jsonMap.get(key));
                    }
                } catch (Exception e) {
                }
                try {
                    if (key.equals("sex")) {
                        chatUserInfo.setSex((int) jsonMap.get(key));
                    }
                } catch (Exception e) {
                }
                try {
                    if (key.equals("face")) {
                        chatUserInfo.setFace((int) jsonMap.get(key));
                    }
                } catch (Exception e) {
                }
                try {
                    if (key.equals("color")) {
                        chatUserInfo.setColor((String) jsonMap.get(key));
                    }
                } catch (Exception e) {
                }
                try {
                    if (key.equals("skin_bg_app_new")) {
                        chatUserInfo.setSkin_bg_app_new((String) jsonMap.get(key));
                    }
                } catch (Exception e) {
                }
                //秀场 头像框 聊天字体 和气泡
                try {
                    if (key.equals("skin_frame_app")) {
                        chatUserInfo.setSkin_frame_app((String) jsonMap.get(key));
                    }
                } catch (Exception e) {
                }
                try {
                    if (key.equals("skin_avatar_frame_app")) {
                        chatUserInfo.setSkin_avatar_frame_app((String) jsonMap.get(key));
                    }
                } catch (Exception e) {
                }
                try {
                    if (key.equals("vipWealthUrl")) {
                        chatUserInfo.setVipWealthUrl((String) jsonMap.get(key));
                    }
                } catch (Exception e) {
                }
                try {
                    if (key.equals("vipWealthRatio")) {
                        chatUserInfo.setVipWealthRatio((double) jsonMap.get(key));
                    }
                } catch (Exception e) {

                }
                try {
                    if (key.equals("vipWealthShowType")) {
                        chatUserInfo.setVipWealthShowType((int) jsonMap.get(key));
                    }
                } catch (Exception e) {

                }

                //聊天字体
                try {
                    if (key.equals("font_effect")) {
                        chatUserInfo.setFont_effect((String) jsonMap.get(key));
                    }
                } catch (Exception e) {

                }
                try {
                    if (key.equals("vipWealthLevel")) {
                        chatUserInfo.setVipWealthLevel((int) jsonMap.get(key));
                    }
                }catch (Exception e) {

                }
                // This runs inside the loop, once per key, even for keys that matched no field, so
                // any non-empty payload stores the user and sets isupdate to 1.
                RoomUsersHelp.getInstance().replaceUserInfo(chatUserInfo);
                isupdate = 1;
            }
        } catch (Exception e) {

        }


    }

    public static Map<String, Object> getMap(JSONObject jsonObject) {
        // Returns null for a null object or when reading a key fails. Otherwise it returns a
        // HashMap of the top-level keys, with values left as org.json gives them; nested
        // JSONObject, JSONArray or JSONObject.NULL values are not unwrapped.
        if (jsonObject == null) return null;
        try {
            Iterator<String> keyIter = jsonObject.keys();
            String key;
            Object value;
            Map<String, Object> valueMap = new HashMap<>();
            // The HashMap does not keep the keys' order, so updataUserInfoByJson visits them in no
            // fixed order.
            while (keyIter.hasNext()) {
                key = (String) keyIter.next();
                value = jsonObject.get(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 服务信息转化
     * @param jsonBeans
     * @return
     */
    public static List<MikePersonsListBean.DataBean.ServicesBean> convertChatUserSerivceToMikePersonChatUserSerivce(List<ChatUserInfo.ChatUserSerivce> jsonBeans){
        // The result starts as an empty list and is returned unchanged when serializing or parsing
        // throws. The conversion relies on both classes sharing JSON field names; fields with no
        // match in ServicesBean are dropped.
        List<MikePersonsListBean.DataBean.ServicesBean> services = new ArrayList<>();
        try {
            String json = GsonUtil.toJson(jsonBeans);
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ServicesBean elements instead of maps.
            services = GsonUtil.fromJson(json, new TypeToken<ArrayList<MikePersonsListBean.DataBean.ServicesBean>>(){}.getType());
        }catch (Exception e){}
        return services;

    }

    /**
     * 守护信息转化
     * @param jsonBeans
     * @return
     */
    public static List<MikePersonsListBean.ChatUserGuard> convertChatUserGuardToMikePersonChatUserGuard(List<ChatUserInfo.ChatUserGuard> jsonBeans){
        // Uses the same Gson round trip as the services converter, into ChatUserGuard; an
        // exception leaves the empty list.
        List<MikePersonsListBean.ChatUserGuard> services = new ArrayList<>();
        try {
            String json = GsonUtil.toJson(jsonBeans);
            services = GsonUtil.fromJson(json, new TypeToken<ArrayList<MikePersonsListBean.ChatUserGuard>>(){}.getType());
        }catch (Exception e){}
        return services;

    }



}
