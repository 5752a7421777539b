/*
 * Bundles what a chat-room gift panel is opened with: the single-send recipients, the gift list,
 * callbacks for multi-gift sends, recharge, box opening and JingPaiBossUidBack, the
 * FragmentManager to host UI in, and IM team and PK-side context. The thirteen-argument
 * constructor fixes the core values. Everything else (selected gift, packet tab, preset amount, PK
 * lists, screen height, extra JSON) is added afterwards through setters, so those setters must run
 * before anything reads the bean. No method validates, copies or computes; each getter returns
 * exactly what was last stored.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.commonservice.chartroom.callback.GifNumPopShowDissBack;

import androidx.fragment.app.FragmentManager;

import com.brarofen.chatroom.bean.typebean.TypeId33Type66;
import com.brarofen.chatroom.inter.JingPaiBossUidBack;
import com.brarofen.chatroom.inter.ManyGiftInterBack;
import com.brarofen.chatroom.inter.OpenBoxInterBack;
import com.brarofen.chatroom.inter.RechargeBackInter;

import java.util.List;

public class XpopChatRoomGiftDataBean {

    private List<ChatUserInfo> listUser;//单次送礼对象
    private GiftListBean mGiftListBean;
    private ManyGiftInterBack manyGiftInterBack;
    private RechargeBackInter rechargeBackInter;
    private ChatUserInfo historyLastUserInfo;
    private int cid;
    private OpenBoxInterBack openBoxInterBack;
    private FragmentManager fragmentManager;
    private boolean isImTeamShow;
    private int imTeamSize;

    private String imSessionId;
    private String imTeamId;
    private String roonName;
    private int typeid;
    private boolean ifSendForSingle;
/**
 * Final and assigned only in the constructor, with no setter, so it cannot change once the bean
 * exists.
 */
private final boolean isShowRing;
    private boolean initSelectPacketTab = false;//初始化打开礼物时是否要选中礼包tab
    private boolean fromJingBiao = false;//是否来自竞标
    private TypeId33Type66 typeId33Type66;
    private JingPaiBossUidBack jingPaiBossUidBack;
    private int giftOfSpecifiedAmount;
    /**
     * Starts at -1 rather than 0, so a bean that never had setSelectGiftId called is
     * distinguishable from one given gift id 0.
     */
    private int selectGiftId = -1;
    /**
     * Stays 0 when setMaxScreenHeight is never called, so readers get 0 rather than a real height
     * in that case.
     */
    private int maxScreenHeight = 0;
    private int defaultSendType;
    /**
     * Both PK lists have no individual setters and are assigned together by setPkTeamuUserList;
     * until that call both are null.
     */
    private List<ChatUserInfo> listUserLeft;//左侧pk用户
    private List<ChatUserInfo> listUserRight;//右侧pk用户
    private String extendJson;

    /**
     * Only these thirteen fields are set here; roonName, imSessionId, imTeamSize, the PK lists,
     * defaultSendType, extendJson and the other extras keep their defaults until their setters
     * run. Lists and callbacks are stored as passed, not copied.
     */
    public XpopChatRoomGiftDataBean(boolean ifSendForSingle, List<ChatUserInfo> listUser, GiftListBean mGiftListBean,
                                    ManyGiftInterBack manyGiftInterBack, RechargeBackInter rechargeBackInter,
                                    ChatUserInfo historyLastUserInfo, int cid, OpenBoxInterBack openBoxInterBack,
                                    FragmentManager fragmentManager, boolean isImTeamShow, String imTeamId, int typeid,boolean isShowRing) {
        this.ifSendForSingle = ifSendForSingle;
        this.listUser = listUser;
        this.mGiftListBean = mGiftListBean;
        this.manyGiftInterBack = manyGiftInterBack;
        this.rechargeBackInter = rechargeBackInter;
        this.historyLastUserInfo = historyLastUserInfo;
        this.cid = cid;
        this.openBoxInterBack = openBoxInterBack;
        this.fragmentManager = fragmentManager;
        this.isImTeamShow = isImTeamShow;
        this.imTeamId = imTeamId;
        this.typeid = typeid;
        this.isShowRing=isShowRing;
    }

    /**
     * The panel opened from outside a room (IM): the host hears when the panel shows and closes
     * (popShowDissBack) instead of opening boxes.
     */
    public XpopChatRoomGiftDataBean(boolean ifSendForSingle, List<ChatUserInfo> listUser, GiftListBean mGiftListBean,
                                    ManyGiftInterBack manyGiftInterBack, RechargeBackInter rechargeBackInter,
                                    ChatUserInfo historyLastUserInfo, int cid, GifNumPopShowDissBack popShowDissBack,
                                    FragmentManager fragmentManager, boolean isImTeamShow, String imTeamId, int typeid,boolean isShowRing) {
        this(ifSendForSingle, listUser, mGiftListBean, manyGiftInterBack, rechargeBackInter, historyLastUserInfo, cid,
                (OpenBoxInterBack) null, fragmentManager, isImTeamShow, imTeamId, typeid, isShowRing);
        this.popShowDissBack = popShowDissBack;
    }

    private GifNumPopShowDissBack popShowDissBack;

    public GifNumPopShowDissBack getPopShowDissBack() {
        return popShowDissBack;
    }

    public boolean isInitSelectPacketTab() {
        return initSelectPacketTab;
    }

    public void setInitSelectPacketTab(boolean initSelectPacketTab) {
        this.initSelectPacketTab = initSelectPacketTab;
    }

    public boolean isIfSendForSingle() {
        return ifSendForSingle;
    }

    public void setIfSendForSingle(boolean ifSendForSingle) {
        this.ifSendForSingle = ifSendForSingle;
    }

    /**
     * imTeamId, isImTeamShow and openBoxInterBack have no setters, so their values are fixed when
     * the constructor returns.
     */
    public String getImTeamId() {
        return imTeamId;
    }

    public List<ChatUserInfo> getListUser() {
        return listUser;
    }

    /**
     * Replaces the reference wholesale without copying, so later changes the caller makes to its
     * list show through getListUser.
     */
    public void setListUser(List<ChatUserInfo> listUser) {
        this.listUser = listUser;
    }

    public GiftListBean getmGiftListBean() {
        return mGiftListBean;
    }

    public void setmGiftListBean(GiftListBean mGiftListBean) {
        this.mGiftListBean = mGiftListBean;
    }

    public ManyGiftInterBack getManyGiftInterBack() {
        return manyGiftInterBack;
    }

    public void setManyGiftInterBack(ManyGiftInterBack manyGiftInterBack) {
        this.manyGiftInterBack = manyGiftInterBack;
    }

    public RechargeBackInter getRechargeBackInter() {
        return rechargeBackInter;
    }

    public void setRechargeBackInter(RechargeBackInter rechargeBackInter) {
        this.rechargeBackInter = rechargeBackInter;
    }

    public ChatUserInfo getHistoryLastUserInfo() {
        return historyLastUserInfo;
    }

    public void setHistoryLastUserInfo(ChatUserInfo historyLastUserInfo) {
        this.historyLastUserInfo = historyLastUserInfo;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getRoonName() {
        return roonName;
    }

    public void setRoonName(String roonName) {
        this.roonName = roonName;
    }

    public OpenBoxInterBack getOpenBoxInterBack() {
        return openBoxInterBack;
    }

    public boolean isImTeamShow() {
        return isImTeamShow;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }


    public TypeId33Type66 getTypeId33Type66() {
        return typeId33Type66;
    }

    public void setTypeId33Type66(TypeId33Type66 typeId33Type66) {
        this.typeId33Type66 = typeId33Type66;
    }


    public JingPaiBossUidBack getJingPaiBossUidBack() {
        return jingPaiBossUidBack;
    }

    public void setJingPaiBossUidBack(JingPaiBossUidBack jingPaiBossUidBack) {
        this.jingPaiBossUidBack = jingPaiBossUidBack;
    }

    public boolean isFromJingBiao() {
        return fromJingBiao;
    }

    public void setFromJingBiao(boolean fromJingBiao) {
        this.fromJingBiao = fromJingBiao;
    }


    public int getGiftOfSpecifiedAmount() {
        return giftOfSpecifiedAmount;
    }

    /**
     * The setter name does not mirror getGiftOfSpecifiedAmount, but both use
     * giftOfSpecifiedAmount; it reads 0 if never set.
     */
    public void setSpecifiedGiftAmount(int giftOfSpecifiedAmount) {
        this.giftOfSpecifiedAmount = giftOfSpecifiedAmount;
    }

    public int getSelectGiftId() {
        return selectGiftId;
    }

    public void setSelectGiftId(int selectGiftId) {
        this.selectGiftId = selectGiftId;
    }

    public int getImTeamSize() {
        return imTeamSize;
    }

    public void setImTeamSize(int imTeamSize) {
        this.imTeamSize = imTeamSize;
    }

    public String getImSessionId() {
        return imSessionId;
    }

    public void setImSessionId(String imSessionId) {
        this.imSessionId = imSessionId;
    }

    public boolean isShowRing() {
        return isShowRing;
    }

    public int getMaxScreenHeight() {
        return maxScreenHeight;
    }

    public void setMaxScreenHeight(int maxScreenHeight) {
        this.maxScreenHeight = maxScreenHeight;
    }

    /**
     * Sets both sides in one call; passing null for one side clears that side, and both lists are
     * kept as the caller's own references.
     */
    public void setPkTeamuUserList(List<ChatUserInfo> listUserLeft, List<ChatUserInfo> listUserRight) {
        this.listUserLeft = listUserLeft;
        this.listUserRight = listUserRight;
    }

    public List<ChatUserInfo> getListUserLeft() {
        return listUserLeft;
    }

    public List<ChatUserInfo> getListUserRight() {
        return listUserRight;
    }

    /**
     * Never called means getDefaultSendType returns 0.
     */
    public void setDefaultSendType(int defaultSendType) {
        this.defaultSendType = defaultSendType;
    }

    public int getDefaultSendType() {
        return defaultSendType;
    }

    public String getExtendJson() {
        return extendJson;
    }

    /**
     * Stored as a raw string; nothing here parses or checks it, so null just means none was set.
     */
    public void setExtendJson(String extendJson) {
        this.extendJson = extendJson;
    }
}
