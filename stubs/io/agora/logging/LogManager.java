/*
 * Stand-in for the Agora logging library's LogManager (comes with the Agora SDKs, not served here):
 * hands each line to every logger added.
 */
package io.agora.logging;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogManager {

    private static final LogManager INSTANCE = new LogManager();
    private final List<Logger> loggers = new CopyOnWriteArrayList<>();

    public static LogManager instance() {
        return INSTANCE;
    }

    public void addLogger(Logger logger) {
        if (logger != null && !loggers.contains(logger)) {
            loggers.add(logger);
        }
    }

    public void removeLogger(Logger logger) {
        loggers.remove(logger);
    }

    private void log(int level, String tag, String message, Object... args) {
        String text = args == null || args.length == 0 ? message : String.format(message, args);
        for (Logger logger : loggers) {
            logger.onLog(level, tag, text);
        }
    }

    public void debug(String tag, String message, Object... args) {
        log(Log.DEBUG, tag, message, args);
    }

    public void info(String tag, String message, Object... args) {
        log(Log.INFO, tag, message, args);
    }

    public void warn(String tag, String message, Object... args) {
        log(Log.WARN, tag, message, args);
    }

    public void error(String tag, String message, Object... args) {
        log(Log.ERROR, tag, message, args);
    }
}
