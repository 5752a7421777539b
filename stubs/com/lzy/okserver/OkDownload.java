/*
 * Stand-in for OkServer's OkDownload (outside download library, JCenter only): the download tasks
 * by tag, their default folder and the thread pool they run on.
 */
package com.lzy.okserver;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();
    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();
    private final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private String folder;

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /**
     * The task of the tag: the one already there, else a new one for the request.
     */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        synchronized (INSTANCE) {
            DownloadTask task = INSTANCE.taskMap.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
                INSTANCE.taskMap.put(tag, task);
            }
            return task;
        }
    }

    /**
     * Tasks again for saved records (not started).
     */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        for (Progress progress : progressList) {
            // Only the tag, URL, folder and file name carry over. The record's sizes, status and
            // error are not copied into the new task's Progress, whereas OkServer restores the
            // saved Progress itself.
            DownloadTask task = request(progress.tag, OkGo.<File>get(progress.url));
            task.folder(progress.folder).fileName(progress.fileName);
            tasks.add(task);
        }
        return tasks;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    public synchronized DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public synchronized Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    public synchronized boolean hasTask(String tag) {
        return taskMap.containsKey(tag);
    }

    public synchronized DownloadTask removeTask(String tag) {
        return taskMap.remove(tag);
    }

    public void removeAll() {
        List<DownloadTask> tasks;
        synchronized (this) {
            tasks = new ArrayList<>(taskMap.values());
        }
        for (DownloadTask task : tasks) {
            task.remove();
        }
    }
}
