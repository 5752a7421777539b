package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * The "setLiveRec" socket message: recommend (status 1) or stop recommending (0) the video of the
 * seat user seatViewUid in room cid; type is the room type that sends it.
 */
public class MsgVideoRecommend implements Serializable {
    private int cid;
    private int seatViewUid;
    private int type;
    private int status;

    public MsgVideoRecommend(int cid, int seatViewUid, int type, int status) {
        this.cid = cid;
        this.seatViewUid = seatViewUid;
        this.type = type;
        this.status = status;
    }
}
