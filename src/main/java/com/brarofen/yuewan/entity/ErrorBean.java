package com.brarofen.yuewan.entity;

/**
 * The server's replies to YueWanService.addBiaoBai, YueWanService.addCollect, YueWanService.add_Attention, YueWanService.buyCaiSe, YueWanService.buyGuaJian, YueWanService.buyQiPao, YueWanService.buyTouXian, YueWanService.buyYue, YueWanService.buyZuoQi, YueWanService.cencel_Attention, YueWanService.changeOnLineInfo, YueWanService.changeWear, YueWanService.complaintsCommit, YueWanService.deleteVideo, YueWanService.mDiamondGift, YueWanService.mLogInout, YueWanService.notifyServiceClickTeacher, YueWanService.quxiaoYuYue, YueWanService.reflushOnLineInfo, YueWanService.removeBiaoBai, YueWanService.setBlackU, YueWanService.setPrivacy, YueWanService.statisticalSquare. No caller reads its fields.
 */
public class ErrorBean {
}
