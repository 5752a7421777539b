/*
 * Runs one global socket.io connection in two phases. startGlobalSocketService first fetches the
 * socket address and login data over HTTP. connectSocket then opens a websocket-only socket that
 * emits a login on connect and turns each new_msg into an EventBus post. mSocket and
 * mPortDisposable together block a second start while a fetch is pending or a socket exists.
 * stopGlobalSocketService clears both of them and mSocketBean, so start can run again afterwards.
 */
package com.brarofen.socket.global;

import android.util.Log;

import com.brarofen.android.entity.globalsocket.GlobalSocketReceiveEvent;
import com.brarofen.chatroom.bean.LoginMessage;
import com.brarofen.chatroom.bean.receivesocket.BaseMessage;
import com.brarofen.chatroom.bean.socket.GlobalSocketBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.OkHttpClientSingleton;
import com.brarofen.commonnet.model.BaseResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Process-wide holder of the global socket.io connection (app notices outside the rooms): start
 * asks the server for the socket address and token, connects and logs in; each message the socket
 * sends is posted as GlobalSocketReceiveEvent (its typeid and data) on EventBus, where
 * GlobalEventReceiver handles them from start to stop.
 */
public class GlobalSocketService {
    private static final String TAG = "GlobalSocketService";
    public static final String NEW_MSG = "new_msg";

    /**
     * Created lazily. getInstance is synchronized, so two threads cannot create two instances.
     */
    private static GlobalSocketService instance;

    private Socket mSocket;
    private GlobalSocketBean mSocketBean;
    /**
     * Non-null only while the address request is in flight. It is set in onSubscribe and cleared
     * on either a result or an error.
     */
    private Disposable mPortDisposable;

    public static synchronized GlobalSocketService getInstance() {
        if (instance == null) {
            instance = new GlobalSocketService();
        }
        return instance;
    }

    /**
     * 启动全局长连接：已连接或正在获取地址时不重复连接
     */
    public void startGlobalSocketService() {
        // Registration comes before the guard, so each call to start registers the receiver, even
        // when already connected.
        GlobalEventReceiver.registerEventBus();
        // A call made while connected, or while the address request is still pending, stops here,
        // so at most one socket is opened.
        if (mSocket != null || mPortDisposable != null) {
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getConnectGlobalSocketPort()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<GlobalSocketBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mPortDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResp<GlobalSocketBean> resp) {
                        mPortDisposable = null;
                        // A response with no data or a null domain leaves neither a socket nor a
                        // pending request, so the next start asks again.
                        if (resp != null && resp.getData() != null && resp.getData().getSocketDomain() != null) {
                            connectSocket(resp.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPortDisposable = null;
                        Log.d(TAG, "获取全局socket地址失败 " + e);
                    }
                });
    }

    /**
     * 发送全局socket消息：未连接时丢弃
     */
    public void sendSocketEvenMessage(String eventKey, Object data) {
        // Emits made before connectSocket has created the socket, or after stop, are dropped.
        if (mSocket == null || eventKey == null) {
            return;
        }
        mSocket.emit(eventKey, data);
    }

    /**
     * 断开全局长连接（退出登录时）
     */
    public void stopGlobalSocketService() {
        GlobalEventReceiver.unRegisterEventBus();
        // Disposing the pending request means onNext never runs, so a stop during the address
        // fetch does not connect afterwards.
        if (mPortDisposable != null) {
            mPortDisposable.dispose();
            mPortDisposable = null;
        }
        if (mSocket != null) {
            mSocket.disconnect();
            // Removing all listeners means a late connect or message event from this socket does
            // nothing.
            mSocket.off();
            mSocket = null;
        }
        mSocketBean = null;
    }

    private void connectSocket(GlobalSocketBean socketBean) {
        mSocketBean = socketBean;
        int port = socketBean.getSocketPort();
        String socketAddress = "https://" + socketBean.getSocketDomain() + (port == -1 ? "" : ":" + port);
        try {
            IO.Options options = new IO.Options();
            // Only the websocket transport is used, and the shared OkHttp client serves both the
            // HTTP calls and the websocket.
            options.transports = new String[]{"websocket"};
            options.callFactory = OkHttpClientSingleton.getInstance();
            options.webSocketFactory = OkHttpClientSingleton.getInstance();
            mSocket = IO.socket(socketAddress, options);
        } catch (URISyntaxException e) {
            Log.d(TAG, "全局socket地址错误 " + socketAddress);
            return;
        }
        mSocket.on(Socket.EVENT_CONNECT, onConnect).on(NEW_MSG, onNewMessage);
        mSocket.connect();
    }

    private final Emitter.Listener onConnect = args -> {
        // socket.io calls listeners off the main thread, and stop may null these fields meanwhile.
        // Copying them to locals keeps one consistent pair, and a stopped service skips the login.
        GlobalSocketBean socketBean = mSocketBean;
        Socket socket = mSocket;
        if (socketBean == null || socket == null) {
            return;
        }
        JSONObject login = new LoginMessage(1, socketBean.getUid(), socketBean.getTime(),
                socketBean.getSocketToken(), 1, null).toJsonObject();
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
     * typeid 0 是登录回执，其余消息交给订阅者
     */
    void onMessage(String jsonStr) {
        // Text that cannot be parsed gives null and is dropped. typeid 0 is the login reply and is
        // not posted.
        BaseMessage msg = BaseMessage.parseToObject(jsonStr);
        if (msg == null || msg.getTypeid() == 0) {
            return;
        }
        EventBus.getDefault().post(new GlobalSocketReceiveEvent(msg.getTypeid(), msg.getData()));
    }
}
