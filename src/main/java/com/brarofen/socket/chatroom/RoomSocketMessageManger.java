/*
 * Throttles chat room socket messages through a single FIFO queue. Up to 6 messages per window go
 * out directly and later ones wait. A main-looper Handler drains up to 6 queued messages per tick
 * and reschedules itself every 100 ms. Each message is parsed into a BaseMessage: typeid 0 posts
 * RoomSocketEvent(4), and any other typeid is instantiated by reflection as Type<typeid>Message
 * and posted on the default EventBus. Unlike the gift manager, there is no uid priority.
 */
package com.brarofen.socket.chatroom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.brarofen.chatroom.bean.receivesocket.BaseMessage;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天室socket消息队列
 * 消息按typeid实例化为 com.brarofen.socket.chatroom.message.TypeXXXMessage 并通过EventBus分发
 */
public class RoomSocketMessageManger {

    private static final String TAG = "RoomSocketMessageManger";

    private CopyOnWriteArrayList<String> queenMsgList = new CopyOnWriteArrayList<>();

    private static RoomSocketMessageManger mInstance;
    private Handler handler;
    /**
     * Serves both as the immediate-dispatch allowance in putMessageStr and as the per-tick drain
     * size.
     */
    private int socketTimerOtherCount = 6; //socket 限流 每个100ms周期内最多分发的消息数
    /**
     * Counts messages received since the last drain tick; getOutSocketMsg resets it to 0.
     */
    private int count = 0;

    public static synchronized RoomSocketMessageManger getInstance() {
        if (null == mInstance) {
            mInstance = new RoomSocketMessageManger();
        }

        return mInstance;
    }

    public RoomSocketMessageManger() {
        init();
    }

    private static int socketWater =1000;//socket消息队列最大上限值

    private void init() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                if (1 == what) {
                    getOutSocketMsg();
                }
            }
        };
        queenMsgList.clear();
        handler.sendEmptyMessage(1);
    }

    private synchronized void checkSocketMsgWater() {
        if (null != queenMsgList) {
            int socketMsgCount = queenMsgList.size();
            if (socketMsgCount > socketWater) {
                int temp = 300;
                // Once more than 1000 messages wait, only the newest 300 are kept; for example,
                // 1001 queued drops the oldest 701.
                queenMsgList.subList(0, queenMsgList.size() - temp).clear();
            }
        }
    }


    public synchronized void putMessageStr(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        if (queenMsgList == null) {
            queenMsgList = new CopyOnWriteArrayList<>();
        }
        ++count;
        // For example, with 8 messages in one window, the first 6 are sent immediately and
        // messages 7 and 8 wait for the next tick.
        if (count <= socketTimerOtherCount) {
            sendSocketMsg(jsonString);
        } else {
            queenMsgList.add(jsonString);
        }
    }

    private synchronized void getOutSocketMsg() {
        count = 0;
        checkSocketMsgWater();
        int msgOtherCount = Math.min(queenMsgList.size(), socketTimerOtherCount);
        if (msgOtherCount > 0) {
            for (int i = 0; i < msgOtherCount; i++) {
                if (queenMsgList.size() > 0) {
                    String msg = queenMsgList.remove(0);
                    sendSocketMsg(msg);
                }
            }
        }
        // The loop stops only when release removes the pending what=1 message.
        handler.sendEmptyMessageDelayed(1, 100);

    }

    private void sendSocketMsg(String jsonOri) {
        String jsonString = RoomSocketResultUtils.getInstance().getSocketResult(jsonOri);

        // A null result from parseToObject is dropped in handler.
        BaseMessage baseMessage = BaseMessage.parseToObject(jsonString);
        handler(baseMessage, jsonString);
    }

    //socket事件使用EventBus做事件分发
    private void handler(BaseMessage baseMessage, String jsonString) {
        if (baseMessage == null) {
            return;
        }
        if (baseMessage.getTypeid() == 0) { //0为登陆信息或者心跳包信息
            Log.d(TAG, "登录成功......");
            // Type 0 never reaches reflection; it posts this event and returns.
            EventBus.getDefault().post(new RoomSocketEvent(4));
            return;
        }
        RoomBaseEvent event = null;
        String eventClassPath = "com.brarofen.socket.chatroom.message.Type" + baseMessage.getTypeid() + "Message"; //消息分发
        try {
            // The class needs an accessible no-argument constructor; for example, typeid 12 loads
            // com.brarofen.socket.chatroom.message.Type12Message.
            event = (RoomBaseEvent) RoomBaseEvent.class.getClassLoader().loadClass(eventClassPath).newInstance();
            event.obj1 = baseMessage.getTypeid();
            event.obj2 = baseMessage.getData();
            event.obj3 = jsonString;
            Log.e("roomsocket", "sendSocketMsg typeId" + event.obj1);
        } catch (ClassNotFoundException e) {
            Log.d(TAG, "找不到对应事件 无法进行分发......");
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // event stays null when the class is missing or cannot be instantiated, so nothing is
        // posted.
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }

    public void release() {
        if (queenMsgList != null) {
            queenMsgList.clear();
        }
        // The next getInstance creates a new manager whose init clears the queue and starts a new
        // drain loop.
        mInstance = null;
        count = 0;
        handler.removeMessages(1);
    }
}
