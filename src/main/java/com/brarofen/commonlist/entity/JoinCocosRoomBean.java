package com.brarofen.commonlist.entity;

/**
 * The game room a home list opens, sent to the chat room service as JSON: common's bean, with
 * the tab (navid) and game area the list adds.
 */
public class JoinCocosRoomBean extends com.brarofen.common.bean.JoinCocosRoomBean {
    private String navid;
    private String gameArea = "";

    public JoinCocosRoomBean(int fid, int cid, int gameId, int roomType, String gameIcon) {
        super(fid, cid, gameId, roomType, gameIcon);
    }

    public String getNavid() {
        return navid;
    }

    public void setNavid(String navid) {
        this.navid = navid;
    }

    public String getGameArea() {
        return gameArea;
    }

    public void setGameArea(String gameArea) {
        this.gameArea = gameArea;
    }
}
