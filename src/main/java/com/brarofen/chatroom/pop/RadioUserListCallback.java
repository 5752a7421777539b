/*
 * Callbacks for a user row click and for adding a guard by uid.
 */
package com.brarofen.chatroom.pop;

import com.brarofen.chatroom.bean.ChatUserInfo;

public interface RadioUserListCallback {
    void userListItemClick(ChatUserInfo chatUserInfo);

    void setAddGuard(int uid);
}
