/*
 * Collects what is needed to open a game room: family, channel and game ids, the icon and URL,
 * several entry codes (roomType, navid, joinType, typeId, entrance_type), source and action
 * strings, theme package data, NationalGameInfo and the shared TransPara. Every one of the four
 * constructors sets fid, cid and gameId; they differ in which of roomType, gameIcon and gameUrl
 * they also set. The rest is filled by setters or by writing the public fields directly. The class
 * and the nested types it holds are Serializable, so an instance can go through Java serialization
 * whole.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class JoinCocosRoomBean implements Serializable {
    private int verTypeid;
    private int fid;
    private int cid;
    private int gameId;
    private String gameIcon;
    private int followUid;
    private int roomType;//1:公聊大厅；2：私密俱乐部(麻将、斗地主)等；3：随机匹配（跟着图标来就行，只有跳转前台的才有，否则默认放日志）；4：洗牌游戏； 5：好友一起玩； 6：玩法规则按钮； 7：前台主播或直播间左侧玩法
    /**
     * roomType, navid and joinType share one code list in their comments but are separate fields;
     * setting one never changes the others.
     */
    private int navid;//1:公聊大厅；2：私密俱乐部(麻将、斗地主)等；3：随机匹配（跟着图标来就行，只有跳转前台的才有，否则默认放日志）；4：洗牌游戏； 5：好友一起玩； 6：玩法规则按钮； 7 = 前台主播或直播间左侧玩法
    private int joinType;//1:公聊大厅；2：私密俱乐部(麻将、斗地主)等；3：随机匹配（跟着图标来就行，只有跳转前台的才有，否则默认放日志）；4：洗牌游戏； 5：好友一起玩； 6：玩法规则按钮； 7 = 前台主播或直播间左侧玩法
    private int live;
    //national game begin
    private NationalGameInfo nationalGameInfo;
    /**
     * Defaults to an empty string, as do action and gameVersion, while enterSource defaults to
     * "Game". gameUrl and cidStr stay null unless a constructor or setter sets them, and so does
     * gameIcon.
     */
    private String gameArea = "";
    //national game end
    private String enterSource = "Game";//默认cocos主播间进入游戏,还有分别为：yylive、huifollowpk、live
    private String gameUrl;
    private String cidStr;
    private String action = "";//是否来自于浮窗，fromYyLiveGame YY浮窗；from545G 545G浮窗
    private String gameVersion = "";

    private int typeId;//ro协议typeId： 26-游戏竞猜PK，

    /**
     * Starts false and changes only through setIgnoreAuthrntication; the accessors use the same
     * spelling as the field.
     */
    private boolean ignoreAuthrntication = false;//是否忽略认证--需要认证------false

    /**
     * loadThemeId, loadThemeUrl, loadThemeMd5 and pcid are public and have no accessors, so they
     * are read and written only as fields.
     */
    public int loadThemeId;//主题包id（long）
    public String loadThemeUrl;//主题资源包下载地址
    public String loadThemeMd5;//主题资源包md5值
    public  int pcid; //频道id-long
    /**
     * questToast, canPlay and is_u3d are public and also have accessors; both routes reach the
     * same field.
     */
    public  String questToast ; //任务打开游戏toast提示
    public int canPlay;//是否能玩
    public int is_u3d;
    private int marginBottom = 0;
    private boolean showShopBack  = false;//是否显示回到商城按钮
    /**
     * Has no initializer and no constructor takes it, so it is 0 until setEntrance_type runs.
     */
    private int entrance_type;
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

    /**
     * Minimal form: it sets only fid, cid and gameId, leaving roomType at 0 and gameIcon null.
     */
    public JoinCocosRoomBean(int fid, int cid, int gameId) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
    }

    /**
     * The only constructor that sets roomType; the others leave it at 0.
     */
    public JoinCocosRoomBean(int fid, int cid, int gameId, int roomType, String gameIcon) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.roomType = roomType;
        this.gameIcon = gameIcon;
    }

    public JoinCocosRoomBean(int fid, int cid, int gameId, String gameIcon) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.gameIcon = gameIcon;
    }

    /**
     * The only constructor that sets gameUrl. gameIcon comes before it in the argument list, so
     * swapping the two strings still compiles but stores each value in the other's field.
     */
    public JoinCocosRoomBean(int fid, int cid, int gameId, String gameIcon, String gameUrl) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.gameIcon = gameIcon;
        this.gameUrl = gameUrl;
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

    public int getVerTypeid() {
        return verTypeid;
    }

    public void setVerTypeid(int verTypeid) {
        this.verTypeid = verTypeid;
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

    /**
     * Implements Serializable, matching the bean that holds it. Its four fields are stored and
     * returned unchanged.
     */
    public static class NationalGameInfo implements Serializable{
        //国民3D赛车-主播跳转
        private String def_img;//默认动画地址
        private String but_img;//按钮动画路劲
        private int butBottomDimension;//按钮底部距离
        private String remoteGameMinifestUrl;//游戏下载的json路径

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
    }

    public boolean isShowShopBack() {
        return showShopBack;
    }

    public void setShowShopBack(boolean showShopBack) {
        this.showShopBack = showShopBack;
    }

    /**
     * Declared late but part of the same state. It holds the shared GameRoomBean.TransPara type,
     * which implements Serializable.
     */
    private GameRoomBean.TransPara transPara;

    public GameRoomBean.TransPara getTransPara() {
        return transPara;
    }

    public void setTransPara(GameRoomBean.TransPara transPara) {
        this.transPara = transPara;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }


}
