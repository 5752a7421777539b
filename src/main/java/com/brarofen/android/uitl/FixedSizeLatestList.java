/*
 * Keeps the most recent maxSize items in insertion order and drops items from the front when an
 * addition goes over the limit. Writes take a single lock, so the add and the trim that follows
 * are never interleaved with another write. Reads go to the CopyOnWriteArrayList without locking
 * and see a snapshot of the list.
 */
package com.brarofen.android.uitl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 固定容量的最新记录列表
 * 当新增元素导致容量超限时，会移除最旧的元素，确保容量不超过指定大小
 * @param <T> 列表中元素的类型
 */
public class FixedSizeLatestList<T> {

    private final int maxSize;

    private final CopyOnWriteArrayList<T> list;

    /**
     * Guards only the write methods (add, addAll, clear); reads do not take it.
     */
    private final Object lock = new Object();

    /**
     * 构造函数
     * @param maxSize 最大容量
     */
    public FixedSizeLatestList(int maxSize) {
        this.maxSize = maxSize;
        this.list = new CopyOnWriteArrayList<>();
    }

    /**
     * 添加元素到列表
     * 如果添加后容量超限，会移除最旧的元素直到满足容量要求
     * @param item 要添加的元素
     */
    public void add(T item) {
        synchronized (lock) {
            list.add(item);
            // 维持容量限制，移除最旧的记录
            while (list.size() > maxSize) {
                list.remove(0);
            }
        }
    }

    /**
     * 批量添加元素到列表
     * @param collection 要添加的元素集合
     */
    public void addAll(Collection<? extends T> collection) {
        synchronized (lock) {
            list.addAll(collection);
            // 维持容量限制，移除最旧的记录
            while (list.size() > maxSize) {
                list.remove(0);
            }
        }
    }

    /**
     * 获取当前列表中的所有元素（按添加时间从旧到新）
     * @return 列表的副本
     */
    public List<T> getAll() {
        // The copy is independent, so changing it does not touch this list.
        return new ArrayList<>(list);
    }

    /**
     * 获取当前列表中的所有元素（按添加时间从新到旧）
     * @return 列表的副本
     */
    public List<T> getAllDesc() {
        ArrayList<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    /**
     * 获取最新添加的元素
     * @return 最新元素，如果列表为空则返回null
     */
    public T getLatest() {
        if (list.isEmpty()) {
            return null;
        }
        return list.get(list.size() - 1);
    }

    /**
     * 获取最旧的元素
     * @return 最旧元素，如果列表为空则返回null
     */
    public T getOldest() {
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 获取当前列表大小
     * @return 当前列表中元素的数量
     */
    public int size() {
        return list.size();
    }

    /**
     * 检查列表是否为空
     * @return 如果列表为空返回true，否则返回false
     */
    public boolean isEmpty() {
        return list.isEmpty();
    }

    /**
     * 清空列表
     */
    public void clear() {
        synchronized (lock) {
            list.clear();
        }
    }
}
