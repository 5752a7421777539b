/*
 * Rate-limits gift socket messages. putMessageStr dispatches the first 8 messages of each window
 * at once and queues the rest. A self-rescheduling main-looper Handler drains up to 8 queued
 * messages every 100 ms and resets the window counter. Queued messages containing the current
 * uid's text go to a priority list that drains before the other list. Each dispatch turns the JSON
 * typeid into a Type<typeid>Message class loaded by reflection and posts it on the default
 * EventBus, and the loop runs until release.
 */
package com.brarofen.socket.chatroom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天室礼物消息队列
 * 和聊天室其他socket消息分开处理，不同管理，避免互相影响
 * 消息按typeid实例化为 com.brarofen.socket.chatroom.message.TypeXXXMessage 并通过EventBus分发
 */
public class GiftSocketMessageManager {
    private static final String TAG = "GiftSocketManager";
    /**
     * Priority queue for messages whose raw text contains currUid; checkSocketMsgWater never trims
     * it.
     */
    private CopyOnWriteArrayList<String> mySocketList = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<String> otherSocketList = new CopyOnWriteArrayList<>();
    private static GiftSocketMessageManager mInstance;
    /**
     * Counts messages received since the last drain tick; getOutSocketMsg resets it to 0, so up to
     * 8 messages per window bypass the queues.
     */
    private int count = 0;

    /**
     * Read once at construction. If the stored uid is missing or not positive, it stays empty and
     * every queued message goes to otherSocketList.
     */
    private String currUid ="";

    public static synchronized GiftSocketMessageManager getInstance() {
        if (null == mInstance) {
            mInstance = new GiftSocketMessageManager();
        }

        return mInstance;
    }

    private GiftSocketMessageManager() {
        init();
    }

    private static int socketWater =1000;//socket消息队列最大上限值

    private void init() {
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                if(1 == what){
                    getOutSocketMsg();
                }
            }
        };
        int uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0);
        if(uid > 0){
            currUid = uid + "";
        }
        // Starts the drain loop right away; each run schedules the next one 100 ms later on the
        // main thread.
        handler.sendEmptyMessage(1);
    }

    private Handler handler;
    private synchronized void getOutSocketMsg() {
        count =0;
        checkSocketMsgWater();
        // For example, 5 own and 10 other queued messages give 5 own dispatches, then min(10, 3) =
        // 3 other ones, 8 in total.
        int msgMyCount = Math.min(mySocketList.size(),8);
        if(msgMyCount > 0){
            for(int i = 0;i < msgMyCount;i ++){
                if(mySocketList.size() > 0){
                    String msg = mySocketList.remove(0);
                    dipatchSocketMsg(msg);
                }
            }
        }
        if(msgMyCount < 8){
            int msgOtherCount = Math.min(otherSocketList.size(),8 - msgMyCount);
            if(msgOtherCount > 0){
                for(int i = 0;i < msgOtherCount;i ++){
                    if(otherSocketList.size() > 0){
                        String msg = otherSocketList.remove(0);
                        dipatchSocketMsg(msg);
                    }
                }
            }
        }
        if(null != handler){
            handler.sendEmptyMessageDelayed(1, 100);
        }

    }

    public synchronized void putMessageStr(String jsonString){
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        if(mySocketList == null){
            mySocketList = new CopyOnWriteArrayList<>();
        }
        if(otherSocketList == null){
            otherSocketList = new CopyOnWriteArrayList<>();
        }
        count ++;

        // Messages inside the allowance are dispatched directly, even while older ones still wait
        // in the queues. The uid check that follows is a plain substring match on the raw JSON
        // text.
        if(count<=8){
            dipatchSocketMsg(jsonString);
        }else{
            //包含当前用户uid的消息优先分发
            if(!TextUtils.isEmpty(currUid) && jsonString.indexOf(currUid) >= 0 ){
                mySocketList.add(jsonString);
            }else{
                otherSocketList.add(jsonString);
            }
        }
    }

    private void checkSocketMsgWater() {
        if(null != otherSocketList){
            int socketMsgCount = otherSocketList.size();
            // Above 1000 queued messages only the newest 300 are kept; for example, 1200 queued
            // clears indices 0 to 899.
            if(socketMsgCount > socketWater){
                int temp = 300;
                otherSocketList.subList(0,otherSocketList.size()-temp).clear();
            }
        }
    }

    private void dipatchSocketMsg(String jsonOri) {
        boolean isEvent = false;
        RoomBaseEvent event = null;
        JSONObject jsonObject;
        try {
            // The raw string passes through RoomSocketResultUtils before parsing; a JSONException
            // leaves isEvent false, so nothing is posted.
            String jsonString = RoomSocketResultUtils.getInstance().getSocketResult(jsonOri);
            jsonObject = new JSONObject(jsonString);
            // optInt yields 0 when typeid is absent, which maps to a Type0Message class name.
            int typeId = jsonObject.optInt("typeid");
            JSONObject data = jsonObject.optJSONObject("data");
            String eventClassPath = "com.brarofen.socket.chatroom.message.Type" + typeId + "Message";
            try {
                // For example, typeid 7 loads com.brarofen.socket.chatroom.message.Type7Message.
                // The class needs an accessible no-argument constructor, and a missing class is
                // logged and the message dropped.
                event = (RoomBaseEvent) RoomBaseEvent.class.getClassLoader().loadClass(eventClassPath).newInstance();
                event.obj1 = typeId;
                event.obj2 = data;
                event.obj3 = jsonString;
                isEvent = true;
            } catch (ClassNotFoundException e) {
                isEvent = false;
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isEvent) {
            EventBus.getDefault().post(event);
        }
    }

    public void release(){
        if(mySocketList != null){
            mySocketList.clear();
        }
        if(otherSocketList != null){
            otherSocketList.clear();
        }
        if(handler != null){
            handler.removeMessages(1);
        }
        // Nulling the singleton makes the next getInstance build a fresh manager, which rereads
        // the uid and restarts the drain loop.
        mInstance = null;
        count = 0;
    }
}
