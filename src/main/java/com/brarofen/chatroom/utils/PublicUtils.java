/*
 * Provides stateless helpers for the chat room. They read the socket cookie and current user
 * fields from stored key-value data, convert between comma-separated strings and lists, and parse
 * URL query values and level numbers. They also format counts in units of ten thousand and probe
 * the device and this app's task list. None of the methods calls another; NetUtils.getDirMp3 uses
 * getStrFromListByStr1 to build the string it stores.
 */
package com.brarofen.chatroom.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class PublicUtils {

    //获取用于socket连接时候需要的cookie信息，去除其中的Tuwan_Passport=
    public static String getSocketCookieStr(){
        String tempCookie = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
        String returnCookie = "";
        // replace removes every occurrence of the prefix, so "Brarofen_Passport=abc" becomes
        // "abc". A cookie without the prefix is returned unchanged.
        if(tempCookie.contains("Brarofen_Passport=")){
            returnCookie = tempCookie.replace("Brarofen_Passport=","");
        }else{
            returnCookie = tempCookie;
        }
        return returnCookie;
    }

    /**
     * 适用于随机序列
     * @param endNum  结束数值范围
     * @return 随机后的num
     */
    public static int getNum(int endNum) {
        // Returns a value in [0, endNum), or 0 when endNum is zero or negative. A new Random is
        // created on each call.
        Random random = new Random();
        if(endNum > 0){
            return random.nextInt(endNum);
        }
        return 0;
    }

    /**
     * 用逗号分割字符串并存入List
     */
    public static List<String> getListFromStr(String content) {
        List<String> list = new ArrayList<>();
        // Null or empty input gives an empty ArrayList that can be changed.
        if (TextUtils.isEmpty(content)) {
            return list;
        } else {
            // Arrays.asList gives a fixed-size list, so add or remove on the result throws
            // UnsupportedOperationException. split drops trailing empty pieces, so "a,b," gives
            // [a, b].
            List<String> strsList = Arrays.asList(content.split(","));
            if (strsList != null) {
                list = strsList;
            }
        }
        return list;
    }
    /**
     * Returns true when an element equals target. A null list returns false.
     */
    public static boolean ifInStrList(String target,List<String> strList){
        if(strList != null){
            for (int i = 0; i < strList.size(); i++) {
                if(strList.get(i).equals(target)){
                    return true;
                }
            }
        }
        return false;
    }

    //从url中获取等级
    public static int getLevelFromUrl(String url) {
        // Checks are tried in order from 0 to 14, and the first match wins: ".../12.png" gives 12.
        // The dot after the digits keeps "/1." from matching "/12.". A URL with no match returns
        // 0, the same result as level 0.
        if (url.contains("/0.")) {
            return 0;
        } else if (url.contains("/1.")) {
            return 1;
        } else if (url.contains("/2.")) {
            return 2;
        } else if (url.contains("/3.")) {
            return 3;
        } else if (url.contains("/4.")) {
            return 4;
        } else if (url.contains("/5.")) {
            return 5;
        } else if (url.contains("/6.")) {
            return 6;
        } else if (url.contains("/7.")) {
            return 7;
        } else if (url.contains("/8.")) {
            return 8;
        } else if (url.contains("/9.")) {
            return 9;
        } else if (url.contains("/10.")) {
            return 10;
        } else if (url.contains("/11.")) {
            return 11;
        } else if (url.contains("/12.")) {
            return 12;
        } else if (url.contains("/13.")) {
            return 13;
        } else if (url.contains("/14.")) {
            return 14;
        }
        return 0;
    }

    //判断给定的位置和数组，决定取数组某位的数据是否安全
    public static boolean ifAllowGetPositionData(int position, List<Fragment> projectFragment) {
        // Returns true only when 0 <= position < size, so a get(position) on the list cannot go
        // out of bounds.
        if (projectFragment == null || projectFragment.size() <= 0 || position < 0 || projectFragment.size() <= position) {
            return false;
        }
        return true;
    }

    //根据List<str>返回,分割的str，最后一个str后面不带,
    public static String getStrFromListByStr1(List<String> data) {
        // ["a", "b", "c"] becomes "a,b,c". A null or empty list gives "", and a null element is
        // added as the text "null".
        String forbiddenRes = "";
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                forbiddenRes += data.get(i);
                forbiddenRes += (i == data.size() - 1) ? ("") : (",");
            }
        }
        return forbiddenRes;
    }

    //根据List<int>返回,分割的str
    public static String getStrFromListByStr(List<Integer> data) {
        // This is the Integer version of getStrFromListByStr1: [1, 2] becomes "1,2".
        String forbiddenRes = "";
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                forbiddenRes += data.get(i);
                forbiddenRes += (i == data.size() - 1) ? ("") : (",");
            }
        }
        return forbiddenRes;
    }

    public static boolean isTaskAlive(Context context, String taskTopViewName) {
        if(context == null || TextUtils.isEmpty(taskTopViewName)){
            return false;
        }

        // getAppTasks lists only this app's own tasks, and each is matched by the full class name
        // of its base activity.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(activityManager == null){
            return false;
        }

        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
        for (ActivityManager.AppTask appTask : appTasks) {
            if(appTask!= null){
                ActivityManager.RecentTaskInfo info = appTask.getTaskInfo();
                if(info != null && info.baseActivity != null){
                    if(info.baseActivity.getClassName().equals(taskTopViewName)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //获取uid
    public static int getCurentUidInt() {
        // Reads the room config uid key, not the DATAKEY_CURENT_UID key that
        // NetUtils.flushUserInfo writes.
        return MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
    }

    //获取uid
    public static String getCurentUidStr() {
        return "" + MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
    }

    //获取用户昵称
    public static String getCurentNikeName() {
        return MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME);
    }

    //根据url获取对应的参数值
    public static String getUrlValueByName(String url, String name) {
        // With no '?', indexOf returns -1, so the whole URL is split. For "x?a=1&b=2" and name "b"
        // the result is "2".
        String[] tempRes = url.substring(url.indexOf("?") + 1).split("&");
        for (String stem : tempRes) {
            // Matches any segment that contains name anywhere, so an earlier key such as "ba" wins
            // over "a". Returns "" when nothing matches.
            if (stem.contains(name)) {
                return stem.replace(name + "=", "");
            }
        }
        return "";
    }


    public static String getValue2Str(long value) {
        long toValue = 10000;

        long toBigger = 10000000;

        // 9999 stays as "9999". Values up to 10,000,000 get two decimals and larger values get
        // one: 12345 gives "1.23w", 20000 gives "2w" and 12345678 gives "1234.6w".
        if (value < toValue) {
            return "" + value;
        } else {
            String res;
            if(value > toBigger){
                res = "%.1f";
            }else{
                res = "%.2f";
            }
            String tempRes = String.format(res, value / 10000.f);
            //去除末尾多余的0和小数点
            tempRes = tempRes.replaceAll("\\.?0*$","");

            return tempRes + "w";
        }
    }

    public static boolean isPad(Context context){
        if(context == null){
            return false;
        }
        // A smallest width of 600 dp or more counts as a tablet.
        int smallestWidth = context.getResources().getConfiguration().smallestScreenWidthDp;
        if(smallestWidth >= 600){
            return true;
        }else{
            return  false;
        }
    }

    public static boolean isFoldPhone(Context context){

        if(context == null){
            return false;
        }
        //在Android10(含)以下或包管理器中没有这个功能的情况下，返回false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        // Requires API level 30 or higher and a hinge-angle sensor feature. A missing
        // PackageManager also gives false.
        if (pm == null || !pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)) {
            return false;
        }
        return true;
    }
}
