/*
 * Adds calendar events to the device calendar through the CalendarContract provider, either
 * repeating daily or happening once, each with an optional alert reminder. It also stores each new
 * event's row id in SharedPreferences under a key built from a caller-given task id, so the event
 * can be found or deleted later. The public add methods insert at once when read and write
 * calendar permissions are already held; otherwise they request both through XXPermissions and
 * insert only if all are granted, reporting through OnEventAddListener. insertEvent performs the
 * insert, records the mapping, adds the reminder and shows a toast; findEvent checks a stored id
 * against the provider and clears stale entries, and deleteEvent relies on it.
 */
package com.brarofen.android.uitl

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.CalendarContract
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import java.util.Calendar
import java.util.TimeZone

// 定义一个公开的单例对象
object CalendarReminderUtil {

    private const val TAG = "CalendarReminderUtil"
    /**
     * Used as the target calendar whenever getPrimaryCalendarId returns null: no read permission,
     * no visible calendar, or a query error.
     */
    private const val DEFAULT_CALENDAR_ID = 1L
    /**
     * Preferences file holding one Long event id per task id.
     */
    private const val SHARED_PREFS_NAME = "calendar_event_prefs"

    // --- 用于向调用者返回结果的接口 ---
    interface OnEventAddListener {
        fun onSuccess(eventId: Long)
        fun onFailure()
    }

    // --- 公开的API方法 ---

    @JvmStatic
    @JvmOverloads
    fun addDailyEvent(
        activity: Activity,
        taskId: String,
        title: String,
        description: String? = null,
        hourOfDay: Int,
        minute: Int,
        durationMinutes: Int = 60,
        reminderMinutesBefore: Int = 15,
        listener: OnEventAddListener? = null
    ) {
        // Fast path: with both permissions already held, the insert runs synchronously and the
        // listener is called before this method returns.
        val context = activity as Context
        if (hasCalendarPermissions(context)) {
            // onSuccess returns Unit, so the elvis branch runs only when the insert returned null;
            // with a null listener both calls do nothing.
            addDailyEventInternal(context, taskId, title, description, hourOfDay, minute, durationMinutes, reminderMinutesBefore)?.let { eventId ->
                listener?.onSuccess(eventId)
            } ?: listener?.onFailure()
            return
        }

        // The request is asynchronous, so on this path the method returns before any event exists
        // and the result arrives only through the callback.
        XXPermissions.with(context)
            .permission(Manifest.permission.READ_CALENDAR)
            .permission(Manifest.permission.WRITE_CALENDAR)
            .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_CALENDER_REMINDER))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // allGranted is false when only part of the requested set was granted; that is
                    // reported as failure and nothing is inserted.
                    if (allGranted) {
                        addDailyEventInternal(activity, taskId, title, description, hourOfDay, minute, durationMinutes, reminderMinutesBefore)?.let { eventId ->
                            listener?.onSuccess(eventId)
                        } ?: listener?.onFailure()
                    } else {
                        listener?.onFailure()
                    }
                }

                // Any denial, including a permanent "do not ask again", ends in onFailure with no
                // further prompt from here.
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    listener?.onFailure()
                }
            })
    }

    @JvmStatic
    @JvmOverloads
    fun addSingleEvent(
        activity: Activity,
        taskId: String,
        title: String,
        description: String? = null,
        year: Int,
        month: Int, // Calendar.MONTH 从 0 开始，这里传入从 1 开始更直观
        dayOfMonth: Int,
        hourOfDay: Int,
        minute: Int,
        durationMinutes: Int = 60,
        reminderMinutesBefore: Int = 15,
        listener: OnEventAddListener? = null
    ) {
        // Builds local wall-clock time in the default time zone; month is 1-based here, so month 3
        // becomes Calendar.MONTH 2, i.e. March. The default Calendar is lenient, so out-of-range
        // fields roll over, e.g. month 13 gives January of the next year.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1) // 在这里减一
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Permission handling and the past-time check happen in the millisecond overload.
        addSingleEvent(activity, taskId, title, description, calendar.timeInMillis, durationMinutes, reminderMinutesBefore, listener)
    }
    /**
     * Same permission flow as addDailyEvent, with the start given as epoch milliseconds.
     */
    @JvmStatic
    @JvmOverloads
    fun addSingleEvent(
        activity: Activity,
        taskId: String,
        title: String,
        description: String? = null,
        startTimeMillis: Long,
        durationMinutes: Int = 60,
        reminderMinutesBefore: Int = 15,
        listener: OnEventAddListener? = null
    ) {
        val context = activity as Context
        if (hasCalendarPermissions(context)) {
            addSingleEventInternal(context, taskId, title, description, startTimeMillis, durationMinutes, reminderMinutesBefore)?.let { eventId ->
                listener?.onSuccess(eventId)
            } ?: listener?.onFailure()
            return
        }

        XXPermissions.with(context)
            .permission(Manifest.permission.READ_CALENDAR)
            .permission(Manifest.permission.WRITE_CALENDAR)
            .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_CALENDER_REMINDER))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) {
                        addSingleEventInternal(activity, taskId, title, description, startTimeMillis, durationMinutes, reminderMinutesBefore)?.let { eventId ->
                            listener?.onSuccess(eventId)
                        } ?: listener?.onFailure()
                    } else {
                        listener?.onFailure()
                    }
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    listener?.onFailure()
                }
            })
    }


    // --- 公开的查询、删除静态方法 ---

    @JvmStatic
    fun findEvent(context: Context, taskId: String): Long? {
        // Only read permission is needed; when it is missing the stored mapping is left untouched.
        if (!hasCalendarReadPermission(context)) {
            Log.e(TAG, "日历读取权限未授予")
            return null
        }
        // -1L is the value returned when no id is stored for this task.
        val eventId = getStoredEventIdForTask(context, taskId)
        if (eventId != -1L && checkIfEventExists(context, eventId)) {
            return eventId
        }
        // Reached when no id was stored, the event is gone or marked deleted, or the existence
        // query threw; in every case the key is removed so the task counts as having no event.
        clearTaskEventMapping(context, taskId)
        return null
    }

    @JvmStatic
    fun isEventExists(context: Context, taskId: String): Boolean {
        return findEvent(context, taskId) != null
    }

    @JvmStatic
    fun deleteEvent(context: Context, taskId: String): Boolean {
        // Deletion happens only when findEvent confirms a live event for the task, so a missing
        // mapping returns false without touching the provider.
        val eventId = findEvent(context, taskId)
        return if (eventId != null) {
            val success = deleteEventById(context, eventId)
            // The mapping is cleared even when the provider delete removed no rows or failed.
            clearTaskEventMapping(context, taskId)
            success
        } else {
            false
        }
    }

    @JvmStatic
    fun deleteEventById(context: Context, eventId: Long): Boolean {
        if (!hasCalendarWritePermission(context)) {
            Log.e(TAG, "日历写入权限未授予")
            return false
        }
        // Targets a single event row by appending its id to the Events URI.
        val eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
        try {
            val rowsDeleted = context.contentResolver.delete(eventUri, null, null)
            return if (rowsDeleted > 0) {
                Log.d(TAG, "事件 ID: $eventId 已删除")
                true
            } else {
                Log.w(TAG, "事件 ID: $eventId 不存在或已被删除")
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "删除事件失败: ${e.message}", e)
        }
        // Reached only after an exception in the delete.
        return false
    }


    // --- 私有辅助函数 ---

    private fun hasCalendarPermissions(context: Context): Boolean {
        return hasCalendarReadPermission(context) && hasCalendarWritePermission(context)
    }

    private fun hasCalendarReadPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
    }

    private fun hasCalendarWritePermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Only write permission is checked here; without read permission the calendar lookup yields
     * null and the default id is used.
     */
    private fun addDailyEventInternal(context: Context, taskId: String, title: String, description: String?, hourOfDay: Int, minute: Int, durationMinutes: Int, reminderMinutesBefore: Int): Long? {
        if (!hasCalendarWritePermission(context)) {
            Log.e(TAG, "日历写入权限未授予")
            return null
        }
        val calendarId = getPrimaryCalendarId(context) ?: DEFAULT_CALENDAR_ID
        // First occurrence is today at the given time, or tomorrow if that moment has passed.
        // Example: now 09:30 with 08:00 requested gives tomorrow 08:00; at exactly 08:00:00.000 it
        // stays today, since the test is strictly greater.
        val startTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            if (System.currentTimeMillis() > timeInMillis) {
                add(Calendar.DAY_OF_YEAR, 1)
            }
        }
        // Example: a 60-minute duration adds 60 × 60 × 1000 = 3,600,000 ms to the start.
        val endTime = startTime.timeInMillis + (durationMinutes * 60 * 1000L)
        val values = ContentValues().apply {
            put(CalendarContract.Events.DTSTART, startTime.timeInMillis)
            put(CalendarContract.Events.DTEND, endTime)
            put(CalendarContract.Events.TITLE, title)
            description?.let { put(CalendarContract.Events.DESCRIPTION, it) }
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            // No COUNT or UNTIL is given, so the rule repeats with no end date.
            put(CalendarContract.Events.RRULE, "FREQ=DAILY")
            // The app package and link fields are set only on Android 10 (Q) and above; on older
            // devices the event is inserted without them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(CalendarContract.Events.CUSTOM_APP_PACKAGE, context.packageName)
                put(CalendarContract.Events.CUSTOM_APP_URI, buildAppUri(taskId, isDaily = true))
            }
        }
        return insertEvent(context, taskId, title, values, reminderMinutesBefore, "每日提醒已添加")
    }

    private fun addSingleEventInternal(context: Context, taskId: String, title: String, description: String?, startTimeMillis: Long, durationMinutes: Int, reminderMinutesBefore: Int): Long? {
        if (!hasCalendarWritePermission(context)) {
            Log.e(TAG, "日历写入权限未授予")
            return null
        }
        // A start time equal to now is accepted; anything earlier shows a toast and returns null
        // without inserting.
        if (startTimeMillis < System.currentTimeMillis()) {
            Log.w(TAG, "指定的时间已过去")
            Toast.makeText(context, "指定的时间已过去", Toast.LENGTH_SHORT).show()
            return null
        }
        val calendarId = getPrimaryCalendarId(context) ?: DEFAULT_CALENDAR_ID
        val endTimeMillis = startTimeMillis + (durationMinutes * 60 * 1000L)
        val values = ContentValues().apply {
            put(CalendarContract.Events.DTSTART, startTimeMillis)
            put(CalendarContract.Events.DTEND, endTimeMillis)
            put(CalendarContract.Events.TITLE, title)
            description?.let { put(CalendarContract.Events.DESCRIPTION, it) }
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(CalendarContract.Events.CUSTOM_APP_PACKAGE, context.packageName)
                put(CalendarContract.Events.CUSTOM_APP_URI, buildAppUri(taskId, isDaily = false))
            }
        }
        return insertEvent(context, taskId, title, values, reminderMinutesBefore, "提醒已添加")
    }

    /**
     * Shared tail of both add paths: insert, record the mapping, add the reminder, show a toast.
     * It returns the event id, or null on a null URI or any exception.
     */
    private fun insertEvent(context: Context, taskId: String, title: String, values: ContentValues, reminderMinutesBefore: Int, successMessage: String): Long? {
        try {
            val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
            if (eventUri != null) {
                // The new row id is the last path segment of the returned URI; if it is missing or
                // not numeric, the exception is caught below and null is returned.
                val eventId = eventUri.lastPathSegment!!.toLong()
                Log.d(TAG, "事件已创建，Event ID: $eventId, Task ID: $taskId")
                // Saving overwrites any id already stored for this task; the earlier calendar
                // event is not deleted here.
                saveTaskEventMapping(context, taskId, eventId)
                // A negative value skips the reminder; 0 gives an alert at the event start.
                if (reminderMinutesBefore >= 0) {
                    // A reminder failure is only logged inside addReminderToEvent and does not
                    // change the returned event id.
                    addReminderToEvent(context.contentResolver, eventId, reminderMinutesBefore)
                }
                Toast.makeText(context, "$successMessage: $title", Toast.LENGTH_SHORT).show()
                return eventId
            } else {
                Log.e(TAG, "添加事件失败，eventUri 为 null")
                return null
            }
        } catch (e: SecurityException) {
            Log.e(TAG, "权限异常: ${e.message}", e)
            Toast.makeText(context, "添加提醒失败: 权限不足", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Log.e(TAG, "添加事件异常: ${e.message}", e)
            Toast.makeText(context, "添加提醒失败", Toast.LENGTH_LONG).show()
        }
        return null
    }

    /**
     * Adds one alert-type reminder row linked to the event; errors are logged and swallowed.
     */
    private fun addReminderToEvent(contentResolver: ContentResolver, eventId: Long, minutesBefore: Int) {
        val reminderValues = ContentValues().apply {
            put(CalendarContract.Reminders.MINUTES, minutesBefore)
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        try {
            contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
            Log.d(TAG, "提醒已添加到事件 ID: $eventId")
        } catch (e: Exception) {
            Log.e(TAG, "添加提醒失败: ${e.message}", e)
        }
    }

    // 优先取可见的主日历，没有则取第一个可见日历
    private fun getPrimaryCalendarId(context: Context): Long? {
        if (!hasCalendarReadPermission(context)) return null
        val projection = arrayOf(CalendarContract.Calendars._ID)
        var primaryId: Long? = null
        try {
            // With no sort order given, if several visible primary calendars exist, the first row
            // the provider returns wins.
            context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, "${CalendarContract.Calendars.VISIBLE} = 1 AND ${CalendarContract.Calendars.IS_PRIMARY} = 1", null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    primaryId = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Calendars._ID))
                }
            }
            // Fallback: any visible calendar, again taking the first row returned.
            if (primaryId == null) {
                context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, "${CalendarContract.Calendars.VISIBLE} = 1", null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        primaryId = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Calendars._ID))
                    }
                }
            }
        } catch (e: Exception) {
            // An exception in either query leaves whatever id was found before it, so a failure in
            // the first query returns null.
            Log.e(TAG, "获取日历ID出错: ${e.message}", e)
        }
        return primaryId
    }

    private fun getEventIdPrefKey(taskId: String): String = "event_id_for_task_$taskId"
    private fun saveTaskEventMapping(context: Context, taskId: String, eventId: Long) {
        // apply() writes asynchronously, but the in-memory preferences reflect the change at once
        // for later reads.
        context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(getEventIdPrefKey(taskId), eventId).apply()
    }
    private fun getStoredEventIdForTask(context: Context, taskId: String): Long {
        return context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE).getLong(getEventIdPrefKey(taskId), -1L)
    }
    private fun clearTaskEventMapping(context: Context, taskId: String) {
        context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit().remove(getEventIdPrefKey(taskId)).apply()
    }
    /**
     * True only when a row with this id exists and is not marked deleted. A missing read
     * permission, a null cursor or a query error all return false, and findEvent then drops the
     * mapping.
     */
    private fun checkIfEventExists(context: Context, eventId: Long): Boolean {
        if (!hasCalendarReadPermission(context)) return false
        val projection = arrayOf(CalendarContract.Events._ID)
        try {
            // DELETED != 1 excludes rows that are marked deleted but not yet purged, so such
            // events count as gone.
            context.contentResolver.query(CalendarContract.Events.CONTENT_URI, projection, "${CalendarContract.Events._ID} = ? AND ${CalendarContract.Events.DELETED} != 1", arrayOf(eventId.toString()), null)?.use { cursor ->
                return cursor.moveToFirst()
            }
        } catch (e: Exception) {
            Log.e(TAG, "检查事件存在性出错: ${e.message}", e)
        }
        return false
    }

    private fun buildAppUri(taskId: String, isDaily: Boolean): String {
        val path = if (isDaily) "daily" else "single"
        return "myapp.task.$path://$taskId"
    }
}
