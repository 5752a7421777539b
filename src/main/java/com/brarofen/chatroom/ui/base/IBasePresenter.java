package com.brarofen.chatroom.ui.base;

/**
 * MVP 中 Presenter 的基础接口
 */
public interface IBasePresenter {
}
