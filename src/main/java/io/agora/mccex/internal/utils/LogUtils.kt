/*
 * Routes this library's logging through the shared LogManager singleton and keeps a list of the
 * loggers it registered so they can be replaced later. enableLog rebuilds that list on every call,
 * adding a console logger and/or a file logger depending on its flags, then registers each one.
 * The d/i/w/e helpers and the native entry points only forward a tag and message to LogManager, so
 * what reaches output depends on which loggers enableLog attached.
 */
package io.agora.mccex.internal.utils

import android.content.Context
import android.util.Log
import io.agora.logging.ConsoleLogger
import io.agora.logging.FileLogger
import io.agora.logging.LogManager
import io.agora.logging.Logger
import io.agora.mccex.AudioGlobals

object LogUtils {
  /**
   * Holds only the loggers added by enableLog, so destroy removes just these from LogManager and
   * then empties the list.
   */
  private val LOGGERS = ArrayList<Logger>(3)

  fun destroy() {
    for (logger in LOGGERS) {
      LogManager.instance().removeLogger(logger)
    }
    LOGGERS.clear()
  }

  fun enableLog(
    context: Context?,
    enableLog: Boolean,
    saveLogFile: Boolean,
    logFilePath: String?
  ) {
    try {
      var logPath: String? = null
      // 尝试默认目录
      if (context != null) {
        val filePath = context.getExternalFilesDir(null)
        if (filePath != null) {
          logPath = filePath.path
        }
      }
      // 优先使用传入的目录
      if (logFilePath != null && logFilePath.isNotEmpty()) {
        logPath = logFilePath
      }

      // Clears the previous set first, so a repeated enableLog call does not leave an earlier
      // console or file logger attached next to the new one.
      destroy()

      if (enableLog) {
        LOGGERS.add(ConsoleLogger())
      }

      // logPath can still be null here, for example with a null context and an empty logFilePath;
      // the file logger is also given the two default tags used by this object's helpers.
      if (saveLogFile) {
        val savedTags = mutableListOf<String>()
        savedTags.add("MccExService")
        savedTags.add("MccExServiceNative")
        LOGGERS.add(
          FileLogger(
            logPath,
            "agora.AgoraMccExService",
            AudioGlobals.logFileMaxSize,
            AudioGlobals.logFileMaxCount,
            savedTags
          )
        )
      }

      for (logger in LOGGERS) {
        LogManager.instance().addLogger(logger)
      }

      d("Log initialized. enableLog=${enableLog}, saveLogFile=${saveLogFile}, logPath=${logPath}")
    } catch (e: Exception) {
      Log.i("MccExService", "initLog error:${e.message}")
    }
  }

  @JvmStatic
  fun nativeLogDebug(tag:String?, msg: String?) {
    LogManager.instance().debug(tag ?: "MccExServiceNative", msg)
  }

  @JvmStatic
  fun nativeLogError(tag:String?, msg: String?) {
    LogManager.instance().error(tag ?: "MccExServiceNative", msg)
  }

  @JvmStatic
  fun nativeLogInfo(tag:String?, msg: String?) {
    LogManager.instance().info(tag ?: "MccExServiceNative", msg)
  }

  @JvmStatic
  fun nativeLogWarn(tag:String?, msg: String?) {
    LogManager.instance().warn(tag ?: "MccExServiceNative", msg)
  }

  /**
   * These four helpers always use the MccExService tag, while the overloads below take the tag
   * from the caller.
   */
  fun d(msg: String?) {
    LogManager.instance().debug("MccExService", msg)
  }

  fun i(msg: String?) {
    LogManager.instance().info("MccExService", msg)
  }

  fun w(msg: String?) {
    LogManager.instance().warn("MccExService", msg)
  }

  fun e(msg: String?) {
    LogManager.instance().error("MccExService", msg)
  }

  fun d(tag:String, msg: String?) {
    LogManager.instance().debug(tag, msg)
  }

  fun i(tag:String, msg: String?) {
    LogManager.instance().info(tag, msg)
  }

  fun w(tag:String, msg: String?) {
    LogManager.instance().warn(tag, msg)
  }

  fun e(tag:String, msg: String?) {
    LogManager.instance().error(tag, msg)
  }
}
