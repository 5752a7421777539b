package com.brarofen.commonlist.entity;

/**
 * A game's room to enter (Gamesource/gameTypeRoom); the same answer as {@link com.brarofen.chatroom.bean.EnterGameInfo}, under the home lists' own name.
 */
public class EnterGameInfo extends com.brarofen.chatroom.bean.EnterGameInfo {
}
