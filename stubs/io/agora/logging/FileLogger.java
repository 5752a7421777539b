/*
 * Stand-in for the Agora logging library's FileLogger (comes with the Agora SDKs, not served here):
 * appends the lines of the given tags to <folder>/<name>.log, starting a new file when the size
 * limit is reached and keeping at most maxCount old files.
 */
package io.agora.logging;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileLogger implements Logger {

    private final File file;
    private final long maxSize;
    private final int maxCount;
    private final List<String> tags;

    public FileLogger(String folder, String fileName, long maxSize, int maxCount, List<String> tags) {
        File dir = new File(folder == null ? "." : folder);
        this.file = new File(dir, fileName + ".log");
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        this.tags = tags == null ? new ArrayList<>() : new ArrayList<>(tags);
    }

    @Override
    public synchronized void onLog(int level, String tag, String message) {
        if (!tags.isEmpty() && !tags.contains(tag)) {
            return;
        }
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return;
            }
            if (maxSize > 0 && file.length() >= maxSize) {
                rotate();
            }
            try (FileWriter writer = new FileWriter(file, true)) {
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
                writer.write(time + " " + level + " " + tag + ": " + message + "\n");
            }
        } catch (IOException ignored) {
            // A log line that can't be written is dropped.
        }
    }

    private void rotate() {
        for (int i = Math.max(maxCount - 1, 0); i >= 1; i--) {
            File older = new File(file.getPath() + "." + i);
            if (i == maxCount - 1) {
                older.delete();
            } else {
                older.renameTo(new File(file.getPath() + "." + (i + 1)));
            }
        }
        if (maxCount > 1) {
            file.renameTo(new File(file.getPath() + ".1"));
        } else {
            file.delete();
        }
    }
}
