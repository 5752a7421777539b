/*
 * Carries a game-join request as one Serializable object. Every field except entrance_type comes
 * from the single constructor, and each field also has a setter.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * 公聊大厅&游戏弹幕调用
 */
public class JoinRandomEvenBusBean implements Serializable {
    private int fid;
    private int cid;
    private int gameId;
    private String gameIcon;
    private boolean finishAudio;
    private int verTypeid;
    /**
     * Has no default value here, unlike gameVersion in the other join beans, so it is null
     * whenever the caller passes null.
     */
    private String gameVersion;
    private int is_u3d;
    /**
     * Not a constructor parameter, so it starts at 0 and only setEntrance_type changes it.
     */
    private int entrance_type = 0;  //0:默认；1:公聊；2:私屏；3:副屏
    private GameRoomBean.TransPara transPara;

    /**
     * The parameter order differs from the field order: transPara comes before is_u3d at the end.
     * fid, cid, gameId and verTypeid are all ints, so passing them in the wrong slots still
     * compiles. For example, new JoinRandomEvenBusBean(cid, fid, ...) would store the channel id
     * as fid.
     */
    public JoinRandomEvenBusBean(int fid, int cid, int gameId, String gameIcon, boolean finishAudio, int verTypeid, String gameVersion, GameRoomBean.TransPara transPara, int is_u3d) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.gameIcon = gameIcon;
        this.finishAudio = finishAudio;
        this.verTypeid = verTypeid;
        this.gameVersion = gameVersion;
        this.transPara = transPara;
        this.is_u3d = is_u3d;

    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public boolean isFinishAudio() {
        return finishAudio;
    }

    public void setFinishAudio(boolean finishAudio) {
        this.finishAudio = finishAudio;
    }

    public int getVerTypeid() {
        return verTypeid;
    }

    public void setVerTypeid(int verTypeid) {
        this.verTypeid = verTypeid;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public GameRoomBean.TransPara getTransPara() {
        return transPara;
    }

    public void setTransPara(GameRoomBean.TransPara transPara) {
        this.transPara = transPara;
    }

    public int getIs_u3d() {
        return is_u3d;
    }

    public void setIs_u3d(int is_u3d) {
        this.is_u3d = is_u3d;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }
}
