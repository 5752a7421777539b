/*
 * Stand-in for OkGo's DownloadManager: the saved download records (kept in memory for the run).
 */
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    /**
     * Records live only in this map and are lost when the process ends, whereas OkGo keeps them in
     * a database.
     */
    private final Map<String, Progress> records = new LinkedHashMap<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void replace(Progress progress) {
        records.put(progress.tag, progress);
    }

    public synchronized List<Progress> getAll() {
        return new ArrayList<>(records.values());
    }

    public synchronized void delete(String tag) {
        records.remove(tag);
    }

    public synchronized void deleteAll() {
        records.clear();
    }
}
