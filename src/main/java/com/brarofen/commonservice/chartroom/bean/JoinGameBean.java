/*
 * Carries the parameters for entering a game room as one Serializable object. Callers get one from
 * a constructor or a configGameEntryParams factory, then chain fluent methods, each of which sets
 * one field (three for loadingThemeInfo) and returns the same object. Conventional getters and
 * setters cover most fields as well. The nested NationalGameInfo and TransPara types are
 * Serializable too, which default Java serialization needs because they are non-transient fields
 * of this class.
 */
package com.brarofen.commonservice.chartroom.bean;

import java.io.Serializable;

public class JoinGameBean implements Serializable {

    /**
     * 进入时加载资源的类型
     */
    public int joinType;

    public int cid;//房间id
    public int fid;//父房间id
    public int roomType;//房间模式
    public int navid;
    public int gameId;//游戏id
    public String gameIcon;//游戏图标
    /**
     * Starts as an empty string rather than null, so reading it before gameArea() or setGameArea()
     * yields ""; gameMode, action and gameVersion follow the same rule.
     */
    public String gameArea = "";//游戏分区
    public String gameUrl; //游戏地址
    public int followUid;


    public int is_u3d;//是否是Unity框架
    public String gameMode = "";//游戏的模式
    public int typeId;//统计使用
    public int entrance_type;//进入入口方式
    public int loadThemeId;//加载主题ID
    public String loadThemeUrl;//加载主题的url
    public String loadThemeMd5;//加载主题的Md5
    public JoinGameBean.TransPara transPara;//透传参数
    public NationalGameInfo nationalGameInfo;
    public int live;
    public String cidStr;//房间的字符串类型ID
    /**
     * Defaults to "Game" and keeps that value unless enterSource() or setEnterSource() replaces
     * it; no constructor or factory touches it.
     */
    public String enterSource = "Game";//统计进入来源
    public String action = "";//用户动作
    public String gameVersion = "";
    /**
     * Written by isSkipAuthenticate() and setIgnoreAuthrntication(), and false until one of them
     * is called.
     */
    public boolean ignoreAuthrntication = false;//是否忽略认证
    public String roomInfoJsonStr;//房间信息数据
    public int marginBottom = 0;
    public boolean showShopBack = false;
    public int canPlay;//当前是否可以游戏
    public String questToast;

    /**
     * Starts true, unlike the other boolean fields; only isCheckRunGame() changes it, and it has
     * no plain getter or setter.
     */
    public boolean isCheckRunGame = true;

    /**
     * Leaves every int id at 0, whereas the static factories write -1 into the ids they are not
     * given, so this object and one from configGameEntryParamsByGameId(5) differ in fid and cid (0
     * versus -1).
     */
    public JoinGameBean() {
    }

    /**
     * Parameters run fid, cid, gameId, so swapping the first two ints still compiles but crosses
     * the ids; roomType stays 0.
     */
    public JoinGameBean(int fid, int cid, int gameId, String gameIcon) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.gameIcon = gameIcon;
    }

    public JoinGameBean(int fid, int cid, int gameId) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
    }

    /**
     * The only constructor that sets roomType; the other constructors leave it at 0.
     */
    public JoinGameBean(int fid, int cid, int gameId, int roomType, String gameIcon) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.roomType = roomType;
        this.gameIcon = gameIcon;
    }

    /**
     * The only constructor that sets gameUrl; elsewhere it changes only through setGameUrl().
     */
    public JoinGameBean(int fid, int cid, int gameId, String gameIcon, String gameUrl) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.gameIcon = gameIcon;
        this.gameUrl = gameUrl;
    }

    /**
     * For example, configGameEntryParamsByFid(12) yields fid 12, cid -1, gameId 0 and roomType -1;
     * gameId gets 0 here while the other missing ids get -1.
     */
    public static JoinGameBean configGameEntryParamsByFid(int pFid) {
        return configGameEntryParams(pFid, -1, 0, -1);
    }

    /**
     * configGameEntryParamsByCid(30, 7) yields fid -1, cid 30, gameId 7 and roomType -1.
     */
    public static JoinGameBean configGameEntryParamsByCid(int pCid, int pGameId) {
        return configGameEntryParams(-1, pCid, pGameId, -1);
    }

    /**
     * Only the game id is supplied; fid, cid and roomType all become -1.
     */
    public static JoinGameBean configGameEntryParamsByGameId(int pGameId) {
        return configGameEntryParams(-1, -1, pGameId, -1);
    }


    /**
     * This two-int overload fills fid and gameId and puts -1 in cid, so configGameEntryParams(3,
     * 9) gives fid 3, cid -1, gameId 9, roomType -1.
     */
    public static JoinGameBean configGameEntryParams(int pFid, int pGameId) {
        return configGameEntryParams(pFid, -1, pGameId, -1);
    }

    /**
     * This three-int overload lets only roomType fall back to -1.
     */
    public static JoinGameBean configGameEntryParams(int pFid, int pCid, int pGameId) {
        return configGameEntryParams(pFid, pCid, pGameId, -1);
    }

    /**
     * Every factory above delegates here. It starts from the no-arg constructor, so each field it
     * does not write keeps its declared default, such as enterSource "Game" and isCheckRunGame
     * true.
     */
    public static JoinGameBean configGameEntryParams(int pFid, int pCid, int pGameId, int pRoomType) {
        JoinGameBean entry = new JoinGameBean();
        entry.fid = pFid;
        entry.cid = pCid;
        entry.gameId = pGameId;
        entry.roomType = pRoomType;
        return entry;
    }

    /**
     * The fluent methods from here to followUid() each overwrite fields and return this, so they
     * can be chained after a factory, for example
     * configGameEntryParamsByFid(12).joinType(1).entranceType(2).
     */
    public JoinGameBean isCheckRunGame(boolean value) {
        this.isCheckRunGame = value;
        return this;
    }

    public JoinGameBean gameMode(String value) {
        this.gameMode = value;
        return this;
    }

    /**
     * Writes is_u3d, the same field that setIs_u3d() writes.
     */
    public JoinGameBean isU3d(int value) {
        this.is_u3d = value;
        return this;
    }

    public JoinGameBean gameArea(String value) {
        this.gameArea = value;
        return this;
    }

    public JoinGameBean roomInfoJsonStr(String value) {
        this.roomInfoJsonStr = value;
        return this;
    }

    public JoinGameBean cidStr(String value) {
        this.cidStr = value;
        return this;
    }

    public JoinGameBean joinType(int value) {
        this.joinType = value;
        return this;
    }

    public JoinGameBean entranceType(int value) {
        this.entrance_type = value;
        return this;
    }

    /**
     * Sets all three loading-theme fields in one call, so passing null for the url or md5
     * overwrites any earlier value with null.
     */
    public JoinGameBean loadingThemeInfo(int loadThemeId, String loadThemeUrl, String loadThemeMd5) {
        this.loadThemeId = loadThemeId;
        this.loadThemeUrl = loadThemeUrl;
        this.loadThemeMd5 = loadThemeMd5;
        return this;
    }

    public JoinGameBean enterSource(String value) {
        this.enterSource = value;
        return this;
    }

    /**
     * Writes ignoreAuthrntication, the same field as setIgnoreAuthrntication().
     */
    public JoinGameBean isSkipAuthenticate(boolean value) {
        this.ignoreAuthrntication = value;
        return this;
    }

    public JoinGameBean action(String action) {
        this.action = action;
        return this;
    }

    public JoinGameBean gameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
        return this;
    }

    /**
     * Stores the reference as given, so later changes to that TransPara object show through this
     * bean.
     */
    public JoinGameBean transPara(TransPara value) {
        this.transPara = value;
        return this;
    }

    public JoinGameBean navid(int value) {
        this.navid = value;
        return this;
    }

    public JoinGameBean canPlay(int pCanPlay) {
        this.canPlay = pCanPlay;
        return this;
    }

    public JoinGameBean questToast(String pQuestToast) {
        this.questToast = pQuestToast;
        return this;
    }

    public JoinGameBean followUid(int pFollowUid) {
        this.followUid = pFollowUid;
        return this;
    }

    /**
     * Conventional accessors follow. Unlike the fluent methods, these setters return nothing, and
     * gameMode, roomInfoJsonStr, isCheckRunGame and the loading-theme fields have no accessors
     * here.
     */
    public int getIs_u3d() {
        return is_u3d;
    }

    public void setIs_u3d(int is_u3d) {
        this.is_u3d = is_u3d;
    }

    public int getFollowUid() {
        return followUid;
    }

    public void setFollowUid(int followUid) {
        this.followUid = followUid;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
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

    public int getNavid() {
        return navid;
    }

    public void setNavid(int navid) {
        this.navid = navid;
    }

    public String getGameArea() {
        return gameArea;
    }

    public void setGameArea(String gameArea) {
        this.gameArea = gameArea;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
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

    public String getEnterSource() {
        return enterSource;
    }

    public void setEnterSource(String enterSource) {
        this.enterSource = enterSource;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isIgnoreAuthrntication() {
        return ignoreAuthrntication;
    }

    public void setIgnoreAuthrntication(boolean ignoreAuthrntication) {
        this.ignoreAuthrntication = ignoreAuthrntication;
    }


    public String getQuestToast() {
        return questToast;
    }

    public void setQuestToast(String questToast) {
        this.questToast = questToast;
    }

    public int getCanPlay() {
        return canPlay;
    }

    public void setCanPlay(int canPlay) {
        this.canPlay = canPlay;
    }

    public String getCidStr() {
        return cidStr;
    }

    public void setCidStr(String cidStr) {
        this.cidStr = cidStr;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public NationalGameInfo getNationalGameInfo() {
        return nationalGameInfo;
    }

    public void setNationalGameInfo(NationalGameInfo nationalGameInfo) {
        this.nationalGameInfo = nationalGameInfo;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public boolean isShowShopBack() {
        return showShopBack;
    }

    public void setShowShopBack(boolean showShopBack) {
        this.showShopBack = showShopBack;
    }

    public TransPara getTransPara() {
        return transPara;
    }

    public void setTransPara(JoinGameBean.TransPara transPara) {
        this.transPara = transPara;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }

    /**
     * Holds display values in private fields that are reached only through its accessors; but_img
     * and remoteGameMinifestUrl are declared below the methods that use them, which Java allows.
     */
    public static class NationalGameInfo implements Serializable {

        private int butBottomDimension;
        //默认图片
        private String def_img;

        public String getDef_img() {
            return def_img;
        }

        public void setDef_img(String def_img) {
            this.def_img = def_img;
        }


        public String getBut_img() {
            return but_img;
        }

        public void setBut_img(String but_img) {
            this.but_img = but_img;
        }

        public int getButBottomDimension() {
            return butBottomDimension;
        }

        public void setButBottomDimension(int butBottomDimension) {
            this.butBottomDimension = butBottomDimension;
        }

        public String getRemoteGameMinifestUrl() {
            return remoteGameMinifestUrl;
        }

        public void setRemoteGameMinifestUrl(String remoteGameMinifestUrl) {
            this.remoteGameMinifestUrl = remoteGameMinifestUrl;
        }

        private String but_img;

        private String remoteGameMinifestUrl;
    }

    /**
     * Wraps a single routeTo value carried with the entry parameters; its own Serializable marker
     * lets the outer bean serialize while transPara is set.
     */
    public static class TransPara implements Serializable {
        private int routeTo;

        public int getRouteTo() {
            return routeTo;
        }

        public void setRouteTo(int routeTo) {
            this.routeTo = routeTo;
        }
    }

}
