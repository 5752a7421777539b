package com.brarofen.yuewan.entity;

/**
 * The werewolf game's loading screen (YueWanService.getWolfGameLoadingInfo): the full-screen
 * image, the progress bar's parts and the small animation, each a URL.
 */
public class WolfGameLoadingEntity {
    public int id;
    public String screenImg;
    public String progressBar;
    public String progressBg;
    public String progressSvga;
    public String miniAnimation;
}
