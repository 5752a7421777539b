/*
 * Keeps at most one group socket.io connection, switched by startService. The same domain and port
 * keep the live socket; anything else closes it and connects again. On connect it emits a login
 * built from the init bean, and each new_msg is parsed and posted as GroupSocketBackBean. Outgoing
 * commands arrive through onSocketEvent, which the instance subscribes in its constructor, so
 * getInstance must run before any GroupSocketEvent is posted.
 */
package com.brarofen.socket.group;

import android.text.TextUtils;
import android.util.Log;

import com.brarofen.android.entity.bus.group.GroupSocketBackBean;
import com.brarofen.android.entity.bus.group.GroupSocketEvent;
import com.brarofen.android.entity.bus.group.GroupSocketInitBean;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.chatroom.bean.LoginMessage;
import com.brarofen.chatroom.bean.receivesocket.BaseMessage;
import com.brarofen.commonnet.OkHttpClientSingleton;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide holder of the group (voice group home) socket.io connection. Commands arrive as
 * GroupSocketEvent over EventBus; each message the socket sends goes back out as
 * GroupSocketBackBean.
 */
public class GroupSocketService {
    private static final String TAG = "GroupSocketService";
    public static final String NEW_MSG = "new_msg";

    private static GroupSocketService instance;

    private Socket mSocket;
    private GroupSocketInitBean mInitBean;

    public static synchronized GroupSocketService getInstance() {
        if (instance == null) {
            instance = new GroupSocketService();
        }
        return instance;
    }

    /**
     * The single instance subscribes here, once. No method of this class unsubscribes it.
     */
    private GroupSocketService() {
        EventBus.getDefault().register(this);
    }

    /**
     * 连接群组socket：同一地址已连接时保留连接，否则关闭旧连接后重新连接
     */
    public void startService(GroupSocketInitBean initBean) {
        // A null bean or an empty domain changes nothing and leaves any current socket connected.
        if (initBean == null || TextUtils.isEmpty(initBean.getSocketDomain())) {
            return;
        }
        // With a live socket, the same domain and port keep the connection. A bean that differs
        // only in token or uid therefore does not reconnect or log in again.
        if (mSocket != null && mInitBean != null
                && mInitBean.getSocketPort() == initBean.getSocketPort()
                && mInitBean.getSocketDomain().equals(initBean.getSocketDomain())) {
            return;
        }
        // Closing comes before the new bean is stored, because closeSocket also clears mInitBean.
        closeSocket();
        mInitBean = initBean;
        int port = initBean.getSocketPort();
        String socketAddress = "https://" + initBean.getSocketDomain() + (port == -1 ? "" : ":" + port);
        try {
            IO.Options options = new IO.Options();
            options.transports = new String[]{"websocket"};
            options.callFactory = OkHttpClientSingleton.getInstance();
            options.webSocketFactory = OkHttpClientSingleton.getInstance();
            mSocket = IO.socket(socketAddress, options);
        } catch (URISyntaxException e) {
            Log.d(TAG, "群组socket地址错误 " + socketAddress);
            return;
        }
        mSocket.on(Socket.EVENT_CONNECT, onConnect).on(NEW_MSG, onNewMessage);
        mSocket.connect();
    }

    /**
     * 发送消息；断开命令先发出消息再关闭连接
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(GroupSocketEvent event) {
        if (mSocket == null || event == null || event.getEvent() == null) {
            return;
        }
        // The payload is always a JSONObject. Null data, or data whose JSON is not an object (a
        // list, for example), sends an empty {}.
        mSocket.emit(event.getEvent(), toJson(event.getData()));
        // A disconnect command still emits its event first and only then closes. Later commands
        // are dropped until the next startService.
        if (event.getType() == GroupSocketEvent.TYPE_DISCONNECT) {
            closeSocket();
        }
    }

    private void closeSocket() {
        if (mSocket != null) {
            mSocket.disconnect();
            mSocket.off();
            mSocket = null;
        }
        mInitBean = null;
    }

    private static JSONObject toJson(Object data) {
        if (data == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(GsonUtil.toJson(data));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private final Emitter.Listener onConnect = args -> {
        // Copied to locals for the same reason as in the global socket: the listener runs off the
        // main thread while closeSocket may null these fields.
        GroupSocketInitBean initBean = mInitBean;
        Socket socket = mSocket;
        if (initBean == null || socket == null) {
            return;
        }
        JSONObject login = new LoginMessage(initBean.getTypeid(), initBean.getUid(), initBean.getTime(),
                initBean.getSocketToken(), initBean.getArg4(), null).toJsonObject();
        if (login != null) {
            socket.emit("login", login);
        }
    };

    private final Emitter.Listener onNewMessage = args -> {
        if (args.length > 0 && args[0] != null) {
            onMessage(args[0].toString());
        }
    };

    /**
     * Unlike the global socket, typeid 0 is not filtered here; only text that cannot be parsed is
     * dropped.
     */
    void onMessage(String jsonStr) {
        BaseMessage msg = BaseMessage.parseToObject(jsonStr);
        if (msg != null) {
            EventBus.getDefault().post(new GroupSocketBackBean(msg.getTypeid(), msg.getData()));
        }
    }
}
