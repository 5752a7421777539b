package com.brarofen.commonservice.im.callback;

/**
 * The contact list pop of IMService.showBaseChatContactListPop was closed.
 */
public interface BaseChatContactListPopDissInter {
    void dissBack();
}
