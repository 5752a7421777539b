/*
 * Keeps one Socket.IO connection to a chat room server and bridges it with EventBus. A connection
 * is opened by startService or by a type 1 RoomSocketEvent, and a login message is emitted once it
 * connects. Incoming "new_msg" payloads are expanded through RoomSocketResultUtils, parsed, and
 * posted as a message event whose class is chosen by the payload's typeid. Type 2 and type 3
 * events emit outgoing messages, and an outgoing "disconnect" tears the connection down.
 * closeSocket resets the shared state (mSocket, socketAddress and mWebRoomDetailsBean), clears the
 * socket held by RoomSocketUtils and releases the two message managers.
 */
package com.brarofen.socket.chatroom;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.chatroom.bean.LoginMessage;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.receivesocket.BaseMessage;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.OkHttpClientSingleton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RoomSocketService {
    private static final String TAG = "SocketService";

    private static RoomSocketService instance;

    private Socket mSocket;
    private String socketAddress;
    public static final String SOCKET_SEND = "socket_send";
    public static final String SOCKET_RECEIVE = "socket_receive";
    public static final String NEW_MSG = "new_msg";
    private static final String TAG1 = "接收到消息";
    /**
     * The room the current or pending connection belongs to. Null means there is none, which
     * startService treats as a first login. OnConnect builds the login from it, and
     * addRoomLeaveReport takes the room id from it.
     */
    WebRoomDetailsBean mWebRoomDetailsBean;

    /**
     * Synchronized lazy singleton. The constructor is public, so other instances can exist, and
     * each one registers itself on EventBus.
     */
    public static synchronized RoomSocketService getInstance() {
        if (instance == null) {
            instance = new RoomSocketService();
        }
        return instance;

    }

    public RoomSocketService() {
        onCreate();
    }


    /**
     * 断开连接
     */
    public void disconnectSocket() {
        closeSocket();
    }

    /**
     * 启动连接服务
     *
     * @param webRoomDetailsBean 地址
     */
    public void startService(WebRoomDetailsBean webRoomDetailsBean) {
        Log.d(TAG, "onStartCommand......");
        if (mWebRoomDetailsBean == null) {
            Log.d(TAG, "第一次登录......");
            connectSocket(webRoomDetailsBean);
        } else {
            Log.d(TAG, "更换地址重新登录......");
            // The same port and the same domain mean the same server. In that case the open socket
            // is reused and success is announced with a type 4 event, or, if the socket was
            // closed, it reconnects with the stored details. Otherwise the current connection is
            // closed before connecting to the new address.
            if (webRoomDetailsBean != null
                    && (mWebRoomDetailsBean.getData().getSocketPort() == webRoomDetailsBean.getData().getSocketPort())
                    && (mWebRoomDetailsBean.getData().getSocketDomain().equals(webRoomDetailsBean.getData().getSocketDomain()))) {
                Log.d(TAG, "地址一致 不需要重新登录......");
                if (mSocket != null) {
                    EventBus.getDefault().post(new RoomSocketEvent(4));
                } else {
                    connectSocket(mWebRoomDetailsBean);
                }
            } else {
                closeSocket();
                connectSocket(webRoomDetailsBean);
            }
        }
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(context, RoomSocketService.class);
        context.stopService(intent);
    }


    public void onCreate() {
        Log.d(TAG, "创建长连接服务......");
        // The guard keeps repeated onCreate calls from registering the same object twice. The type
        // 0 event posted next reaches this object's own subscriber, whose default branch only logs
        // it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EventBus.getDefault().post(new RoomSocketEvent(0));
    }


    /**
     * Runs on the main thread. Type 1 carries room details in obj1; types 2 and 3 carry an event
     * name in obj1 and a payload in obj2. The type 4 events this class posts also arrive here and
     * are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(RoomSocketEvent event) {
        Log.d(TAG, "收到socket事件 id=" + event.type);
        Log.d(TAG, GsonUtil.toJson(event));
        switch (event.type) {
            case 1:
                if (event.obj1 != null && event.obj1 instanceof WebRoomDetailsBean) {
                    connectSocket((WebRoomDetailsBean) event.obj1);
                }
                break;
            case 2:
                if (mSocket != null && event.obj1 != null && event.obj2 != null) {
                    Log.d(TAG, GsonUtil.toJson(event.obj2));
                    mSocket.emit((String) event.obj1, event.obj2);
                    // After a "disconnect" message has been emitted, the local socket is closed
                    // and the room state cleared.
                    if ("disconnect".equals(event.obj1)) {
                        closeSocket();
                    }
                }
                break;
            case 3:
                putMessageEvent(event);
                break;
            default:
                Log.d(TAG, "未处理的事件 id=" + event.type);
                break;
        }
    }

    private void putMessageEvent(RoomSocketEvent event) {
        if (mSocket == null) {
            return;
        }
        if (event.type == 3) {
            if (event.obj1 != null && event.obj2 != null) {
                if (mSocket != null) {
                    mSocket.emit((String) event.obj1, event.obj2);
                }
                if ("disconnect".equals(event.obj1)) {
                    closeSocket();
                }
            }
        }
    }


    /**
     * 连接Socket
     *
     * @param webRoomDetailsBean
     */
    private void connectSocket(WebRoomDetailsBean webRoomDetailsBean) {
        // Stored before connecting so that OnConnect, which fires later, can build the login from
        // it.
        mWebRoomDetailsBean = webRoomDetailsBean;
        WebRoomDetailsBean.DataBean dataBean = webRoomDetailsBean.getData();
        if (AppUtil.isSocketMockSwitch()) {
            socketAddress = "https://ddmock.apphost.example" + "/";
        } else {
            int port = dataBean.getSocketPort();
            socketAddress = "https://" + dataBean.getSocketDomain() + (port == -1 ? "" : ":" + port);
        }
        Log.d(TAG, "连接--- " + socketAddress);
        try {
            IO.Options options = new IO.Options();
            // Only the WebSocket transport is used, and the shared OkHttp client serves both the
            // HTTP calls and the WebSocket.
            options.transports = new String[]{"websocket"};
            options.callFactory = OkHttpClientSingleton.getInstance();
            options.webSocketFactory = OkHttpClientSingleton.getInstance();
            mSocket = IO.socket(socketAddress, options);
            // The new socket is also handed to RoomSocketUtils; closeSocket clears it there again.
            RoomSocketUtils.getInstance().setmSocket(mSocket);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // Each new socket gets the full set of listeners. Only connect, disconnect, new_msg and
        // reconnect do more than log.
        mSocket.on("connect", OnConnect)
                .on("disconnect", onDisconnect)
                .on("error", OnError)
                .on(NEW_MSG, onNewMessage)
                .on("message", onEventMessage)
                .on("connect_error", onConnectError)
                .on("connect_timeout", onConnectTimeout)
                .on("reconnect", onReconnect)
                .on("reconnect_error", onReconnectError)
                .on("reconnect_failed", onReconnectFailed)
                .on("reconnect_attempt", onReconnectAttempt)
                .on("reconnecting", onReconnecting);
        mSocket.connect();
        ApmDotHelper.dotUserPath("聊天室模块", "开始连接Socket，uri = " + socketAddress);
    }

    /**
     * Tokens are expanded before parsing, so both the parsed object and the raw string passed on
     * carry the full values. Any failure while parsing or dispatching drops the message.
     */
    private Emitter.Listener onNewMessage = args -> {
        Log.d(TAG, "收到消息......");
        if (args.length > 0) {
            try {
                String jsonStr = args[0].toString();
                // notify data中替换内容
                jsonStr = RoomSocketResultUtils.getInstance().getSocketResult(jsonStr);
                BaseMessage msg = BaseMessage.parseToObject(jsonStr);
                handler(msg, jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Emitter.Listener OnError = args -> Log.d(TAG, "收到错误消息......");

    private Emitter.Listener OnConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.d(TAG, "连接成功=" + socketAddress);
            // Login is sent only when room details and their data are present. It carries the uid,
            // time, socket token and device and app statistics; the server's typeid 0 reply is
            // handled in handler.
            if (mWebRoomDetailsBean != null) {
                WebRoomDetailsBean.DataBean dataBean = mWebRoomDetailsBean.getData();
                if (dataBean != null) {
                    String mac = DeviceUtils.getNewMac();
                    LoginMessage.DataStatistics statistics = new LoginMessage.DataStatistics(mac, PlatformUtil.getPlatform(), SystemUtil.getSystemModel(), SystemUtil.getSystemVersion(), AppUtil.getVersionName(), AppUtil.getUMChannelCode(), MmkvConfigUtils.getInstance().getSessionId());
                    LoginMessage msg = new LoginMessage(1, dataBean.getUid(), dataBean.getTime(),
                            dataBean.getSocketToken(), 1, statistics);
                    JSONObject json = msg.toJsonObject();

                    if (json != null && mSocket != null) {
                        Log.d(TAG, "发送登录事件....");
                        sendSocketMessage("login", json);
                    }
                }
            }
            ApmDotHelper.dotUserPath("聊天室模块", "Socket连接成功，uri = " + socketAddress);
        }
    };
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.d(TAG, "连接失败=" + socketAddress);
            ApmDotHelper.dotUserPath("聊天室模块", "Socket连接失败，uri = " + socketAddress);
        }
    };
    private Emitter.Listener onEventMessage = args -> Log.d(TAG, "onEventMessage......");
    private Emitter.Listener onConnectError = args -> Log.d(TAG, "onConnectError......");
    private Emitter.Listener onConnectTimeout = args -> Log.d(TAG, "onConnectTimeout......");
    /**
     * Announces the reconnection to other components through an EvenTagBean event.
     */
    private Emitter.Listener onReconnect = args -> {
        Log.d(TAG, "onReconnect......");
        EventBus.getDefault().post(new EvenTagBean(5072));
    };
    private Emitter.Listener onReconnectError = args -> Log.d(TAG, "onReconnectError......");
    private Emitter.Listener onReconnectFailed = args -> Log.d(TAG, "onReconnectFailed......");
    private Emitter.Listener onReconnectAttempt = args -> Log.d(TAG, "onReconnectAttempt......");
    private Emitter.Listener onReconnecting = args -> Log.d(TAG, "onReconnecting......");
    private Emitter.Listener onPing = args -> Log.d(TAG, "onPing......");
    private Emitter.Listener onPong = args -> Log.d(TAG, "onPong......");


    /**
     * messag分发  socket
     */
    // 登陆成功typeid = 0
    private void handler(BaseMessage msg, String jsonStr) {
        // A null message is ignored. Typeid 0 is the login acknowledgement and becomes a type 4
        // RoomSocketEvent; every other typeid becomes a message event, and any exception is
        // swallowed.
        if (msg != null) {
            try {
                int typeid = msg.getTypeid();
                if (typeid != 0) {
                    // 找到对应的socket事件
                    String className = "com.brarofen.socket.chatroom.message.Type" + typeid + "Message";
                    RoomBaseEvent baseEvent = null;
                    try {
                        Class clazz = RoomBaseEvent.class.getClassLoader().loadClass(className);
                        // The class must extend RoomBaseEvent and have an accessible no-argument
                        // constructor. obj1 receives the typeid, obj2 the data part and obj3 the
                        // whole expanded JSON.
                        baseEvent = (RoomBaseEvent) clazz.newInstance();
                        baseEvent.obj1 = msg.getTypeid();
                        baseEvent.obj2 = msg.getData();
                        baseEvent.obj3 = jsonStr;
                        if (msg.getTypeid() != 33) {//33不打日志

                            Log.d(RoomSocketService.SOCKET_RECEIVE, "typeid  : " + msg.getTypeid());
                            Log.d(RoomSocketService.SOCKET_RECEIVE, "jsonStr : " + jsonStr);
                        }
                    } catch (ClassNotFoundException e) {
                        Log.d(TAG, "找不到对应事件 无法进行分发......");
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                    // If the class is missing or cannot be instantiated, nothing is posted.
                    if (baseEvent != null) {
                        EventBus.getDefault().post(baseEvent);
                    }
                } else {
                    Log.d(TAG, "登录成功......");
                    EventBus.getDefault().post(new RoomSocketEvent(4));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 发送socket消息
     */
    private void sendSocketMessage(String event, JSONObject json) {
        // Messages are dropped, with only a log line, while no socket exists.
        if (mSocket == null) {
            Log.d(TAG, "mSocket 对象为空 消息发送失败......");
            return;
        }
        mSocket.emit(event, json);
    }


    /**
     * 关闭连接
     */
    private void closeSocket() {
        ApmDotHelper.dotUserPath("聊天室模块", "Socket断开连接，uri = " + socketAddress);
        Log.d(TAG, "关闭连接=" + socketAddress);
        // Only an existing socket is disconnected and triggers the leave report.
        if (mSocket != null) {
            mSocket.disconnect();
            mSocket = null;
            RoomSocketUtils.getInstance().setmSocket(null);
            //退房间
            addRoomLeaveReport();
        }
        // Cleared only after addRoomLeaveReport, which needs the room id. The managers below are
        // released even when no socket was open.
        mWebRoomDetailsBean = null;
        socketAddress = null;
        RoomSocketMessageManger.getInstance().release();
        GiftSocketMessageManager.getInstance().release();
    }

    /**
     * 上报离开房间
     */
    private void addRoomLeaveReport() {
        if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) {
            return;
        }
        // The request runs on an io thread and its result is delivered on the main thread to an
        // observer that adds no handling of its own.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).reportLeaveRoom(mWebRoomDetailsBean.getData().getCid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ErrorMsgBean>() {
        });
    }

    /**
     * True whenever a socket object exists, whether or not it is currently connected.
     */
    public boolean inRoomSokcet() {
        return mSocket != null;
    }
}
