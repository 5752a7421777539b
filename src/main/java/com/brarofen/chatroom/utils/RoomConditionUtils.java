/*
 * Answers yes/no questions about a room from its integer type id, and for some checks a second
 * code named live or pType, by testing membership in hard-coded id sets. Every method is static
 * and keeps no state, so results depend only on the arguments and, in ifMuteHostsIcon, on
 * ChatUtil.ifIsMusicApp(). ifMuteHostsIcon combines its own lists with isChorusRoom and
 * ifNeedMuteHostsVoice, and ifSendPublishListSocket falls back to
 * ifNeedShowTeamLisstInSpecialRoom; the other methods stand alone. An id outside a method's lists
 * gives false everywhere except ifMuteHostsIcon, where such an id passes both of its tests and
 * gives true.
 */
package com.brarofen.chatroom.utils;

public class RoomConditionUtils {

    // 根据房间类型id判断房间是否静音主播icon
    public static boolean ifMuteHostsIcon(int typeid, int live, boolean ifHideRoomRule){
        // These early branches take precedence over the lists below: 29, 45 and the isChorusRoom
        // ids (49, 50, 52, 53, 55, 56) always return true, and 47 always returns false, whatever
        // live and ifHideRoomRule are.
        if (typeid == 29 || typeid == 45 || RoomConditionUtils.isChorusRoom(typeid)) {
            return true;
        } else  if (typeid == 47) {
            return false;
        }  else if (ChatUtil.ifIsMusicApp() && (typeid == 30 || typeid == 39)) {
            return true;
        }
        // 以下房间类型不显示静音主播icon
        boolean notExcludedType = typeid != 30 && typeid != 33 && typeid != 32 && typeid != 36 && typeid != 37
                && typeid != 38 && typeid != 39 && typeid != 40 && typeid != 41 && typeid != 42 && typeid != 44
                && typeid != 46 && typeid != 51 && typeid != 57 && typeid != 58 && typeid != 60 && typeid != 61
                && typeid != 62 && typeid != 64;
        // 房间成员入口隐藏时，或点歌专属的27房间，也满足条件
        boolean matchesCondition = !RoomConditionUtils.ifNeedMuteHostsVoice(typeid) && !(typeid == 5 && live == 8)
                || ifHideRoomRule
                || ChatUtil.ifIsMusicApp() && typeid == 27;
        // Because && binds tighter than ||, matchesCondition is (not a host-voice id and not type
        // 5 with live 8) or ifHideRoomRule or (music app and type 27), and ifHideRoomRule cannot
        // rescue an excluded id. Example: typeid 10 is a host-voice id, so the result equals
        // ifHideRoomRule; typeid 0 gives true; typeid 5 with live 8 gives ifHideRoomRule; typeid
        // 27 in the music app gives true through the last term.
        return notExcludedType && matchesCondition;
    }


    // 根据房间类型id判断该房间是否允许用户聊天页
    public static boolean allowUserCommonChatFragment(int typeid) {
        // result starts false and is only ORed with a, so the method returns exactly whether
        // typeid is listed; the list is ifEffectiveTypeid's set without id 1, so 1, 12, 34, 59 and
        // ids below 0 or above 64 give false.
        boolean result = false;

        boolean a = (0 == typeid)
                || (5 == typeid)
                || (7 == typeid)
                || (10 == typeid)
                || (11 == typeid)
                || (16 == typeid)
                || (17 == typeid)
                || (18 == typeid)
                || (19 == typeid)
                || (21 == typeid)
                || (22 == typeid)
                || (23 == typeid)
                || (24 == typeid)
                || (25 == typeid)
                || (26 == typeid)
                || (27 == typeid)
                || (28 == typeid)
                || (29 == typeid)
                || (30 == typeid)
                || (31 == typeid)
                || (32 == typeid)
                || (33 == typeid)
                || (35 == typeid)
                || (36 == typeid)
                || (37 == typeid)
                || (38 == typeid)
                || (39 == typeid)
                || (40 == typeid)
                || (41 == typeid)
                || (42 == typeid)
                || (43 == typeid)
                || (44 == typeid)
                || (45 == typeid)
                || (46 == typeid)
                || (47 == typeid)
                || (48 == typeid)
                || (49 == typeid)
                || (50 == typeid)
                || (51 == typeid)
                || (52 == typeid)
                || (53 == typeid)
                || (54 == typeid)
                || (55 == typeid)
                || (56 == typeid)
                || (57 == typeid)
                || (58 == typeid)
                || (60 == typeid)
                || (61 == typeid)
                || (62 == typeid)
                || (63 == typeid)
                || (64 == typeid);
        result = result || a;

        return result;
    }

    /*
     * 判断当前房间是否禁言
     *
     * */
    public static boolean getMutedStatus(int typeid, int live){
        boolean result = false;
        // a is true for any id outside this first list and b for any id inside the second; the two
        // lists share no id, so a && b reduces to membership in the second list. Example: 10 gives
        // true, 33 gives false, and 63 or 100 give false because b fails.
        boolean a = !((-1 == typeid)
                || (0 == typeid)
                || (1 == typeid)
                || (5 == typeid)
                || (7 == typeid)
                || (18 == typeid)
                || (21 == typeid)
                || (19 == typeid)
                || (23 == typeid)
                || (26 == typeid)
                || (28 == typeid)
                || (33 == typeid)
                || (35 == typeid)
                || (37 == typeid)
                || (38 == typeid)
                || (41 == typeid)
                || (42 == typeid)
                || (43 == typeid)
                || (48 == typeid));
        result = result || a;
        boolean b = (10 == typeid)
                || (11 == typeid)
                || (12 == typeid)
                || (16 == typeid)
                || (17 == typeid)
                || (22 == typeid)
                || (24 == typeid)
                || (25 == typeid)
                || (27 == typeid)
                || (29 == typeid)
                || (30 == typeid)
                || (31 == typeid)
                || (32 == typeid)
                || (36 == typeid)
                || (39 == typeid)
                || (40 == typeid)
                || (44 == typeid)
                || (45 == typeid)
                || (46 == typeid)
                || (47 == typeid)
                || (49 == typeid)
                || (50 == typeid)
                || (51 == typeid)
                || (52 == typeid)
                || (53 == typeid)
                || (54 == typeid)
                || (55 == typeid)
                || (56 == typeid)
                || (57 == typeid)
                || (58 == typeid)
                || (60 == typeid)
                || (61 == typeid)
                || (62 == typeid)
                || (64 == typeid);
        result = result && b;

        // Type 5 sits in the first list and so is false at this point; only live 13, 23 or 24 turn
        // it to true, the one case where live matters.
        if ((5 == typeid) && (13 == live || 23 == live || 24 == live)) {
            result = true;
        }
        return result;
    }

    // 根据房间类型id判断该房间id是否是有效id
    public static boolean ifEffectiveTypeid(int typeId) {
        // Same set as allowUserCommonChatFragment plus id 1; 12 is absent here even though
        // getMutedStatus and needUnderWheatByTypeId list it.
        return 0 == typeId
                || 1 == typeId
                || 5 == typeId
                || 7 == typeId
                || 10 == typeId
                || 11 == typeId
                || 16 == typeId
                || 17 == typeId
                || 18 == typeId
                || 19 == typeId
                || 21 == typeId
                || 22 == typeId
                || 23 == typeId
                || 24 == typeId
                || 25 == typeId
                || 26 == typeId
                || 27 == typeId
                || 28 == typeId
                || 29 == typeId
                || 30 == typeId
                || 31 == typeId
                || 32 == typeId
                || 33 == typeId
                || 35 == typeId
                || 36 == typeId
                || 37 == typeId
                || 38 == typeId
                || 39 == typeId
                || 40 == typeId
                || 41 == typeId
                || 42 == typeId
                || 43 == typeId
                || 44 == typeId
                || 45 == typeId
                || 46 == typeId
                || 47 == typeId
                || 48 == typeId
                || 49 == typeId
                || 50 == typeId
                || 51 == typeId
                || 52 == typeId
                || 53 == typeId
                || 54 == typeId
                || 55 == typeId
                || 56 == typeId
                || 57 == typeId
                || 58 == typeId
                || 60 == typeId
                || 61 == typeId
                || 62 == typeId
                || 63 == typeId
                || 64 == typeId;
    }
    //判断当前直播间是否是声网合唱房
    public static boolean isYsdChorusRoom(int typeid, int live) {
        boolean ysdChorus = false;
        // Types 52, 55, 56 and 60 qualify for any live; type 5 qualifies only with live 13 or 24,
        // and every other combination stays false.
        if (52 == typeid || 55 == typeid
         || 56 == typeid || 60 == typeid
        ) {
            ysdChorus = true;
        }
        //小房语音房
        if (5 == typeid && (13 == live || 24 == live)) {
            ysdChorus = true;
        }
        return ysdChorus;
    }

    //判断当前直播间是否是声网合唱房（升级版）
    public static boolean isAgoraChorusRoom(int typeid, int live) {
        boolean ysdChorus = false;
        // Differs from isYsdChorusRoom by including 49 instead of 56, and type 5 counts only with
        // live 13, not 24.
        if (49 == typeid || 52 == typeid || 55 == typeid || 60 == typeid
        ) {
            ysdChorus = true;
        }
        //小房语音房
        if (5 == typeid && (13 == live)) {
            ysdChorus = true;
        }
        return ysdChorus;
    }

    //判断当前直播间是否是声网合唱房（升级）
    public static boolean isAgoraYsdChorusRoom(int typeid, int live) {
        boolean ysdChorus = false;
        // && binds tighter than ||, so the last term is (type 5 and live 13); the result matches
        // isAgoraChorusRoom without id 49.
        if (52 == typeid || 55 == typeid || 60 == typeid || 5 == typeid && 13 == live) {
            ysdChorus = true;
        }
        return ysdChorus;
    }

    //判断当前直播间是否是声网合唱房（小房 升级）
    public static boolean isAgoraYsdLittleChorusRoom(int typeid, int live) {
        boolean ysdChorus = false;
        // The type 5, live 13 case that isYsdChorusRoom, isAgoraChorusRoom and
        // isAgoraYsdChorusRoom also accept.
        if (5 == typeid && 13 == live) {
            ysdChorus = true;
        }
        return ysdChorus;
    }

    // 判断当前直播间是否是KTV房
    public static boolean isKtvRoom(int typeid, int live) {
        boolean ysdChorus = false;
        // Covers all six isChorusRoom ids plus 41, 42 and 60, for any live.
        if (41 == typeid || 42 == typeid || 49 == typeid || 50 == typeid
                || 52 == typeid || 53 == typeid || 55 == typeid || 56 == typeid
                || 60 == typeid
        ) {
            ysdChorus = true;
        }
        // Type 5 counts with live 6, 13 or 24; live 6 is the only code here not accepted by
        // isYsdChorusRoom.
        if (5 == typeid && (6 == live || 13 == live || 24 == live)) {
            ysdChorus = true;
        }
        return ysdChorus;
    }

    /*同城交友小房*/
    public static boolean isSquareSmallRoom(int live) {
        // typeid is not an argument, so any room with live 15, 16, 22 or 27 matches.
        return live == 15 || live == 16 || live == 22 || live == 27;
    }

    //同城交友小房（同城交友麦上顺序表优化）
    public static boolean isSquareSmallRoom2(int live) {
        // Like isSquareSmallRoom but 23 and 25 replace 22: live 22 matches only the first method,
        // live 23 and 25 only this one.
        return live == 15 || live == 16 || live == 23 || live == 25 || live == 27;
    }

    /*同城交友大房*/
    public static boolean isSquareSmoboRoom(int typeid, int live) {
        // Needs type 5 and live 15 or 27, both of which isSquareSmallRoom and isSquareSmallRoom2
        // also accept for live.
        return typeid == 5 && (live == 15 || live == 27);
    }

    /**
     * True for types 51 and 64 at any live, and for type 5 only with live 17 or 18.
     */
    public static boolean isUnityGameRoom(int typeid, int live) {
        boolean ysdChorus = false;
        if (typeid == 51 || typeid == 64) {
            ysdChorus = true;
        }
        //小房
        if (5 == typeid && (live == 17 || live == 18)) {
            ysdChorus = true;
        }
        return ysdChorus;
    }

    /**
     * 即构合唱房（同步点歌）
     */
    public static boolean isZegoChorusRoom(int typeid){
        boolean ysdChorus = false;
        // Only 50 and 53, both of which are also isChorusRoom ids.
        if (50 == typeid || 53 == typeid) {
            ysdChorus = true;
        }
        return ysdChorus;
    }

    /**
     * 腾讯房（同步点歌）
     */
    public static boolean isTencentYsdChorusRoom(int typeid, int live){
        boolean ysdChorus = false;
        // Type 56 at any live, or type 5 with live 24, which isYsdChorusRoom and isKtvRoom also
        // accept.
        if (56 == typeid || (5 == typeid && 24 == live)) {
            ysdChorus = true;
        }
        return ysdChorus;
    }

    /**
     * 需要静音主播声音图标
     */
    public static boolean ifNeedMuteHostsVoice(int typeid){
        // ifMuteHostsIcon negates this set, so an id listed here gives false there unless an
        // earlier branch, ifHideRoomRule or the music-app type 27 term applies.
        return typeid == 10 || typeid == 11 ||
                typeid == 16 || typeid == 17 ||
                typeid == 22 || typeid == 24 ||
                typeid == 25 || typeid == 27 ||
                typeid == 29 || typeid == 30 || typeid == 39 || typeid == 45;
    }

    /**
     * 需要下麦麦上用户的
     * @param typeid 房间类型id
     */
    public static boolean needUnderWheatByTypeId(int typeid){
        // A plain membership test; ids such as 5, 28, 29, 35, 38, 40, 61, 62 and 63 are not listed
        // and give false.
        return typeid == 0 || typeid == 7 || typeid == 10 || typeid == 11 ||
                typeid ==12 || typeid == 16 || typeid == 17 || typeid == 18 ||
                typeid ==19 || typeid == 21 || typeid == 22 || typeid == 23 ||
                typeid ==24 || typeid == 25 || typeid == 26 || typeid == 27 ||
                typeid ==30 || typeid == 31 || typeid == 32 ||
                typeid ==33 || typeid == 36 || typeid == 37 ||
                typeid ==39 || typeid == 41 || typeid == 42 ||
                typeid ==43 || typeid == 44 || typeid == 45 ||
                typeid ==46 || typeid == 47 || typeid == 48 ||
                typeid ==49 || typeid == 50 || typeid == 51 ||
                52 == typeid || 53 == typeid || typeid == 54 ||
                typeid ==55 || typeid == 56 || typeid == 57 ||
                typeid ==58 || typeid == 60 || typeid == 64;
    }

    /**
     * 判断当前房间类型是否需要展示麦位
     * @param typeId    typeid
     * @param pType     pType
     */
    public static boolean ifNeedShowTeamLisstInSpecialRoom(int typeId, int pType) {
        if (typeId == 23 || typeId == 26 || typeId == 28 || typeId == 29 ||
                typeId == 33 || typeId == 35 || typeId == 37 || typeId == 38 ||
                typeId == 40 || typeId == 41 || typeId == 42 || typeId == 43 ||
                typeId == 45 || typeId == 46 || typeId == 48 || typeId == 49 ||
                typeId == 50 || typeId == 51 || typeId == 52 || typeId == 53 ||
                typeId == 54 || typeId == 55 || typeId == 56 || typeId == 57 ||
                typeId == 58 || typeId == 60 || typeId == 64) {
            // Within the listed types pType must be positive, differ from typeId and not be 5.
            // Example: typeId 23 with pType 7 gives true, with pType 23, 5 or 0 gives false; an
            // unlisted typeId gives false for any pType.
            if (pType > 0 && pType != typeId && pType != 5) {
                return true;
            }
        }
        return false;
    }

    /**
     * 房间类型是否为合唱房
     */
    public static boolean isChorusRoom(int typeid) {
        return 49 == typeid || 50 == typeid || 52 == typeid || 53 == typeid || 55 == typeid
                || 56 == typeid;
    }

    /**
     * 是否需要发送排麦人列表
     */
    public static boolean ifSendPublishListSocket(int typeId,int pType,int live,int order_fleet) {
        boolean result = false;
        // Direct list; type 5 counts only with live 10, and pType and order_fleet play no part in
        // this step.
        if (typeId == 22 || typeId == 24 || typeId == 11 || typeId == 16 || typeId == 17 || typeId == 25
                || typeId == 27 || typeId == 29|| typeId == 30 || typeId == 31|| typeId == 32 || typeId == 36 || typeId == 39 || typeId == 44
                ||(typeId==5&&live==10) || typeId == 45 || typeId == 61 || typeId == 62) {
            result = true;
        }

        // The fallback runs only for ids not already accepted, so pType matters only for types
        // outside the direct list.
        if (!result) {
            //其他房间：环形麦MC，显示麦上人列表
            if (RoomConditionUtils.ifNeedShowTeamLisstInSpecialRoom(typeId, pType)) {
                result = true;
            }
        }
        //车队房
        if (typeId == 7 && order_fleet == 1) {
            result = true;
        }
        return result;
    }

    /**
     * 是否需要发送车队房的stage_score数据
     */
    public static boolean ifSendFleetScoreSocket(int typeId,int pTypeId) {
        boolean result = false;
        // pTypeId only matters for 29 (excluded when 32), 45 (excluded when 32 or 45) and 61 and
        // 62 (excluded when 5); every other listed id gives true for any pTypeId. Example: 45 with
        // pTypeId 10 gives true, with pTypeId 45 gives false.
        if (typeId == 22 || typeId == 24 || typeId == 25 || typeId == 11 || typeId == 16|| typeId == 17|| typeId == 27
                || (typeId == 29&&pTypeId!=32) || typeId == 30 || typeId == 31 || typeId == 39
                || (typeId == 45 && pTypeId!= 32 && pTypeId!= 45) || (typeId == 61 && pTypeId!= 5) || (typeId == 62 && pTypeId!= 5)) {
            result = true;
        }
        return result;
    }

}
