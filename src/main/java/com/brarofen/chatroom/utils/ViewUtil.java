/*
 * Searches a view tree breadth-first for the first view of a given class.
 */
package com.brarofen.chatroom.utils;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

/**
 * View 树的查找工具
 */
public class ViewUtil {

    /**
     * 在 parent（含自身）中按层序查找第一个 type 类型的 View，找不到返回 null
     */
    public static <T extends View> T findChildViewByType(View parent, Class<T> type) {
        if (parent == null || type == null) {
            return null;
        }
        // The parent itself is checked first, so a match on the root returns before any traversal.
        if (type.isInstance(parent)) {
            return type.cast(parent);
        }
        if (!(parent instanceof ViewGroup)) {
            return null;
        }
        // Breadth-first order means a match nearer the root wins over a deeper one, and among
        // siblings the lower child index wins.
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(parent);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (type.isInstance(view)) {
                return type.cast(view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return null;
    }
}
