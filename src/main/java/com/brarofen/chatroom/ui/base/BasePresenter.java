package com.brarofen.chatroom.ui.base;

/**
 * MVP 中 Presenter 的基类
 */
public abstract class BasePresenter implements IBasePresenter {
}
