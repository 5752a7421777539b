/*
 * Takes the current user off their seat when they leave a room from outside the room page. It
 * reads the uid and team id from MMKV. With a team id it leaves the team through ChatRoomUtils;
 * otherwise it emits a "setwheat" event on the room socket.
 */
package com.brarofen.chatroom.utils;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.socket.chatroom.RoomSocketUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不在房间页面（如悬浮窗中）离开房间时让当前用户下麦
 */
public class LeaveRoomUtils {

    /**
     * 当前用户下麦：在车队中时离开车队，否则离开嘉宾位
     *
     * @param cid    房间号
     * @param typeid 房间类型
     */
    public static void leaveRoomDownWeat(int cid, int typeid) {
        int currentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        if (cid <= 0 || currentUid <= 0) {
            return;
        }
        // The default of -1 makes a missing team id count as not in a team, so only positive ids
        // take the team path.
        if (MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, -1) > 0) {
            ChatRoomUtils.closeDownSeatInTeam(currentUid, cid);
            return;
        }
        TeacherUpMikeBean bean = new TeacherUpMikeBean(currentUid, 2, cid, -1);
        bean.setTypeid(typeid);
        try {
            // The bean is turned into JSON with Gson, then wrapped in a JSONObject for emit.
            JSONObject leaveObject = new JSONObject(GsonUtil.toJson(bean));
            // Without a socket the event is dropped and nothing is retried.
            if (RoomSocketUtils.getInstance().getmSocket() != null) {
                RoomSocketUtils.getInstance().getmSocket().emit("setwheat", leaveObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
