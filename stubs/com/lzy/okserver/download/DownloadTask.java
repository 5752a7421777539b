/*
 * Stand-in for OkServer's DownloadTask (outside download library, JCenter only): downloads a URL
 * with OkHttp (served) on OkDownload's thread pool into folder/fileName (through a .tmp file),
 * keeping its Progress and telling its listeners on the main thread.
 */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Progress progress;
    private final GetRequest<File> request;
    private final List<DownloadListener> listeners = new ArrayList<>();
    private volatile Call call;
    private volatile boolean removed;

    public DownloadTask(String tag, GetRequest<File> request) {
        this.request = request;
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public void unRegister(DownloadListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        removed = false;
        progress.status = Progress.WAITING;
        progress.exception = null;
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    /** Stops a running download, drops what it had written and downloads from the start again. */
    public void restart() {
        removed = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
        if (progress.filePath != null) {
            new File(progress.filePath).delete();
            new File(progress.filePath + ".tmp").delete();
        }
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.status = Progress.NONE;
        start();
    }

    /** Stops a running download (what it had written is dropped); start() downloads it again. */
    public void pause() {
        removed = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
        progress.status = Progress.PAUSE;
        post(l -> l.onProgress(progress));
    }

    public void remove() {
        remove(false);
    }

    public void remove(boolean deleteFile) {
        removed = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
        OkDownload.getInstance().removeTask(progress.tag);
        DownloadManager.getInstance().delete(progress.tag);
        if (deleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        progress.status = Progress.NONE;
        post(l -> l.onRemove(progress));
    }

    @Override
    public void run() {
        if (removed) {
            return;
        }
        // The name comes only from the URL's last path segment, or from the URL's hash when that
        // segment is empty. The response's Content-Disposition header is never consulted, whereas
        // OkGo also reads the name from that header.
        String name = progress.fileName != null ? progress.fileName
                : fileNameOf(progress.url);
        File folder = new File(progress.folder);
        File target = new File(folder, name);
        File temp = new File(folder, name + ".tmp");
        progress.filePath = target.getAbsolutePath();
        progress.status = Progress.LOADING;
        // Each run starts at byte zero and sends no Range header, so a paused or failed download
        // is fetched again in full, whereas OkServer resumes from the bytes already written.
        progress.currentSize = 0;
        post(l -> l.onStart(progress));
        try {
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create folder " + folder);
            }
            call = OkGo.getInstance().getOkHttpClient().newCall(request.generateRequest());
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + progress.url);
                }
                progress.totalSize = body.contentLength();
                long lastReport = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (removed) {
                            return;
                        }
                        out.write(buffer, 0, read);
                        progress.currentSize += read;
                        progress.fraction = progress.totalSize > 0 ? progress.currentSize / (float) progress.totalSize : 0;
                        long now = SystemClock.uptimeMillis();
                        if (now - lastReport >= 300) {
                            lastReport = now;
                            post(l -> l.onProgress(progress));
                        }
                    }
                }
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            progress.fraction = 1f;
            progress.totalSize = progress.currentSize;
            progress.status = Progress.FINISH;
            post(l -> l.onProgress(progress));
            post(l -> l.onFinish(target, progress));
        } catch (IOException e) {
            // The partial .tmp file is deleted on every failure, so start() after an error begins
            // from nothing, whereas OkServer keeps the partial file so the download can resume.
            temp.delete();
            if (removed) {
                return;
            }
            progress.status = Progress.ERROR;
            progress.exception = e;
            post(l -> l.onError(progress));
        } finally {
            call = null;
        }
    }

    private interface Event {
        void send(DownloadListener listener);
    }

    private void post(Event event) {
        MAIN.post(() -> {
            for (DownloadListener listener : new ArrayList<>(listeners)) {
                event.send(listener);
            }
        });
    }

    private static String fileNameOf(String url) {
        String path = android.net.Uri.parse(url).getLastPathSegment();
        return path == null || path.isEmpty() ? String.valueOf(url.hashCode()) : path;
    }
}
