package com.brarofen.usercenter.mine.wolf.bean

/**
 * The user's werewolf game info (user/getUserGameInfo), read as a whole.
 */
class UserWolfGameInfoBean
