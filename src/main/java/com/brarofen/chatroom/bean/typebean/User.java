package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.WebPostInfo;

/**
 * A user of a room message: the same shape as WebPostInfo.User.
 */
public class User extends WebPostInfo.User {
}
