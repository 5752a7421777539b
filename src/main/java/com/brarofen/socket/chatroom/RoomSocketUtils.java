package com.brarofen.socket.chatroom;

import io.socket.client.Socket;

/**
 * Access to the room socket for the room's own pages: the socket that RoomSocketService has open
 * (null when none), and dropping the room messages still queued for dispatch, so that they do not
 * reach the next room.
 */
public class RoomSocketUtils {

    private static volatile RoomSocketUtils instance;

    private volatile Socket mSocket;

    public static RoomSocketUtils getInstance() {
        if (instance == null) {
            synchronized (RoomSocketUtils.class) {
                if (instance == null) {
                    instance = new RoomSocketUtils();
                }
            }
        }
        return instance;
    }

    public Socket getmSocket() {
        return mSocket;
    }

    public void setmSocket(Socket socket) {
        mSocket = socket;
    }

    /**
     * Drops the queued messages of the room socket.
     */
    public void removeLastSocketEven() {
        RoomSocketMessageManger.getInstance().release();
    }

    /**
     * Drops the queued gift messages of the room socket.
     */
    public void removeLastSocketEvenV2() {
        GiftSocketMessageManager.getInstance().release();
    }
}
