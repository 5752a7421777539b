/*
 * Keeps remark names keyed by uid in one process-wide map. initData replaces the whole map from
 * the server list, addRemark sets or removes single entries, and getRemark reads them. The
 * ConcurrentHashMap lets these calls come from different threads.
 */
package com.brarofen.nim.utils;

import com.brarofen.nim.bean.NimRemarkBeans;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 我给其他用户设的备注名（按云信账号即 uid 存放）：登录后从服务端整表载入，设置备注成功后逐条加入
 */
public class NimUserRemarkHelper {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile NimUserRemarkHelper instance;

    /**
     * ConcurrentHashMap rejects null keys and values, which is why every method checks for null
     * before touching it.
     */
    private final Map<String, String> remarks = new ConcurrentHashMap<>();

    private NimUserRemarkHelper() {
    }

    public static NimUserRemarkHelper getInstance() {
        if (instance == null) {
            synchronized (NimUserRemarkHelper.class) {
                if (instance == null) {
                    instance = new NimUserRemarkHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 用服务端的备注表替换已有的备注
     */
    public void initData(List<NimRemarkBeans.DataBean> data) {
        // The map is cleared before the null check, so passing null empties the remark table.
        remarks.clear();
        if (data == null) {
            return;
        }
        for (NimRemarkBeans.DataBean item : data) {
            // Entries with a null uid or name are skipped; a later duplicate uid overwrites the
            // earlier name.
            if (item != null && item.getUid() != null && item.getName() != null) {
                remarks.put(item.getUid(), item.getName());
            }
        }
    }

    public void addRemark(String uid, String name) {
        if (uid == null) {
            return;
        }
        // An empty or null name removes the remark instead of storing a blank one.
        if (name == null || name.isEmpty()) {
            remarks.remove(uid);
        } else {
            remarks.put(uid, name);
        }
    }

    /**
     * 没有备注时为 null
     */
    public String getRemark(String uid) {
        // The guard is needed because ConcurrentHashMap.get throws NullPointerException on a null
        // key.
        return uid == null ? null : remarks.get(uid);
    }

    public void clear() {
        remarks.clear();
    }
}
