/*
 * Lets RecyclerView items be dragged in four directions after a long press, with swiping turned
 * off. Each move between two holders goes to the listener, which gets the source and target and
 * can reorder the data.
 */
package com.brarofen.usercenter.util;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <ul>
 * <li>类描述：recyclerView拖拽移动项，需要使用recyclerView每项布局之外还需要实现这个类</li>
 * <p>
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * May be null; moves are then still accepted but reported to no one.
     */
    private ItemTouchCallbackListener callbackListener;

    public ItemTouchCallback(ItemTouchCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * 设置滑动类型标记
     *
     * @param recyclerView
     * @param viewHolder
     * @return
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Allowing left and right besides up and down lets items move between columns in a grid.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        //数据子项不需要侧滑删除
        int swipeFlags = 0;

        // A swipe flag of zero means onSwiped is never triggered.
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 拖拽item移动过程中回调
     *
     * @param recyclerView
     * @param srcHolder
     * @param targetHolder
     * @return
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        if (callbackListener != null)
            callbackListener.onItemMove(srcHolder, targetHolder);
        // Always returns true, so the helper treats every move as done; the data order changes
        // only if the listener changes it.
        return true;
    }

    /**
     * drag
     *
     * @return
     */
    @Override
    public boolean isLongPressDragEnabled() {
        //数据子项长按事件会被触发为拖拽
        return true;
    }

    /**
     * 侧滑回调，此处不处理
     *
     * @param viewHolder
     * @param direction
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }


    /**
     * <ul>
     * <li>接口描述：recyclerView拖拽移动项，在需要回调的地方实现该接口</li>
     * <p>
     */
    public interface ItemTouchCallbackListener {
        //返回拖动项与目标项，拖动时会被调多次
        void onItemMove(RecyclerView.ViewHolder scrTag, RecyclerView.ViewHolder desTag);

    }
}
