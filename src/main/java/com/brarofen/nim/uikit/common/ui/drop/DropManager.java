/*
 * Holds a single shared DropManager that can clear the state it records.
 */
package com.brarofen.nim.uikit.common.ui.drop;

/**
 * 未读数气泡拖拽消除：记下正在拖拽的气泡，登出时清掉（本构建的会话列表没有可拖拽的未读气泡，
 * 所以只有登出时的清理）
 */
public class DropManager {

    private static DropManager instance;

    private Object currentId;

    public static synchronized DropManager getInstance() {
        if (instance == null) {
            instance = new DropManager();
        }
        return instance;
    }

    /**
     * Clearing is all this does; it is safe to call when nothing is being dragged.
     */
    public void destroy() {
        currentId = null;
    }
}
