/*
 * Builds a flat map of trace_* fields for a React Native error from the page name, the JS stack
 * text and a JSON string of extra fields, and turns such a map into a one-line summary.
 * mergeExtraJson parses the extra JSON, overlays what build derives from it, and serializes the
 * merged map back to JSON. build prefers live data (the bundle context registered for the page,
 * then the parsed top stack frame) and fills gaps from extra. traceSummary reads only the trace
 * map, so it works on either build's result or a merged map.
 */
package com.brarofen.rn.observability

import org.json.JSONObject

/**
 * 收集 RN 错误的 Bundle + 文件行列等结构化字段。
 */
object DDRNErrorTraceBuilder {

    /**
     * Keys produced by build overwrite same-named keys in extra; for example, an extra trace_line
     * of "12" is replaced by a trace_line of 40 parsed from the stack.
     */
    fun mergeExtraJson(page: String?, stack: String?, extraJSON: String?): String {
        val extra = parseExtraMap(extraJSON).toMutableMap()
        extra.putAll(build(page, stack, extra))
        return JSONObject().apply {
            extra.forEach { (key, value) -> put(key, value) }
        }.toString()
    }

    /**
     * Blank or malformed JSON yields an empty map instead of throwing.
     */
    fun parseExtraMap(extraJSON: String?): Map<String, Any?> = parseExtraJson(extraJSON)

    fun build(page: String?, stack: String?, extra: Map<String, Any?>): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        // A non-blank stack argument wins; extra["js_stack"] is only the fallback.
        val stackText = resolveStackText(stack, extra)

        // Bundle fields are added only when page is non-blank and the registry holds a context for
        // that module name.
        page?.takeIf { it.isNotBlank() }
            ?.let { DDRNBundleContextRegistry.contextForModule(it) }
            ?.let { ctx ->
                result["trace_bundle_url"] = ctx.bundleURL
                result["trace_bundle_name"] = ctx.bundleName
                result["trace_bundle_source"] = ctx.resolveSource
                result["trace_route_id"] = ctx.routeId
                result["trace_module"] = ctx.moduleName
            }

        (extra["bundle_script_url"] as? String)?.takeIf { it.isNotEmpty() }?.let {
            result["trace_script_url"] = it
        }

        if (stackText.isNotEmpty()) {
            result["js_stack_length"] = stackText.length
        }

        // A parsed top frame sets file, line, column and symbol directly; otherwise only the raw
        // frame string from extra["trace_frame"] is kept.
        val topFrame = DDRNStackTraceParser.topFrame(stackText)
        if (topFrame != null) {
            result["trace_frame_raw"] = topFrame.raw
            result["trace_symbol"] = topFrame.symbol
            result["trace_file"] = topFrame.file
            result["trace_file_name"] = DDRNStackTraceParser.fileName(topFrame.file)
            result["trace_line"] = topFrame.line
            result["trace_column"] = topFrame.column
            result["trace_is_bundle_line"] = DDRNStackTraceParser.isBundleLine(topFrame.file)
        } else {
            (extra["trace_frame"] as? String)?.takeIf { it.isNotEmpty() }?.let {
                result["trace_frame_raw"] = it
            }
        }

        // Backfills from extra only keys build has not set yet, and coerces line and column to
        // Int, so "17" becomes 17 and "abc" becomes 0.
        listOf("trace_file", "trace_line", "trace_column", "trace_symbol", "trace_frame").forEach { key ->
            if (!result.containsKey(key)) {
                extra[key]?.let { value ->
                    result[key] = if (key == "trace_line" || key == "trace_column") {
                        intValue(value)
                    } else {
                        value
                    }
                }
            }
        }

        (extra["component_stack"] as? String)?.takeIf { it.isNotEmpty() }?.let { componentStack ->
            result["trace_component_stack"] = truncate(componentStack, 2000)
            (extra["trace_component_top"] as? String)?.takeIf { it.isNotEmpty() }?.let {
                // An explicit trace_component_top in extra beats the name parsed from the
                // component stack, which is the fallback below.
                result["trace_component_top"] = it
            } ?: parseTopComponentName(componentStack)?.let {
                result["trace_component_top"] = it
            }
        } ?: run {
            (extra["trace_component_top"] as? String)?.takeIf { it.isNotEmpty() }?.let {
                // Without a component stack, only an explicit top component name from extra can be
                // recorded.
                result["trace_component_top"] = it
            }
        }

        (extra["trace_code_snippet"] as? String)?.takeIf { it.isNotEmpty() }?.let {
            // Caps the snippet at 500 characters plus "...".
            result["trace_code_snippet"] = truncate(it, 500)
        }

        return result
    }

    fun traceSummary(trace: Map<String, Any?>, fallbackType: String): String {
        val page = trace["trace_module"] as? String ?: trace["bundle_page"] as? String ?: ""
        val componentTop = trace["trace_component_top"] as? String ?: ""
        val file = trace["trace_file"] as? String ?: ""
        val fileName = DDRNStackTraceParser.fileName(DDRNStackTraceParser.normalizeFilePath(file))
        val line = trace.traceInt("trace_line")
        val column = trace.traceInt("trace_column")
        val symbol = trace["trace_symbol"] as? String ?: ""
        // A stored flag is trusted; otherwise the flag is recomputed from the file path.
        val isBundleLine = trace["trace_is_bundle_line"] as? Boolean
            ?: DDRNStackTraceParser.isBundleLine(file)

        val parts = mutableListOf<String>()
        if (page.isNotEmpty()) {
            parts.add(page)
        }
        if (componentTop.isNotEmpty()) {
            parts.add(componentTop)
        }
        // For bundle lines the bundle name is shown instead of the file name when it is present;
        // column appears only together with a positive line.
        if (isBundleLine && (fileName.isNotEmpty() || line > 0)) {
            val display = (trace["trace_bundle_name"] as? String) ?: fileName
            val loc = if (line > 0) "$display@Line:$line@Column:$column" else display
            parts.add(loc)
        } else if (fileName.isNotEmpty()) {
            val loc = if (line > 0) "$fileName@Line:$line@Column:$column" else fileName
            parts.add(loc)
        }
        if (symbol.isNotEmpty()) {
            parts.add(symbol)
        }

        return if (parts.isNotEmpty()) parts.joinToString(" # ") else fallbackType
    }

    private fun parseTopComponentName(componentStack: String): String? {
        // Takes the first line containing "in Name", so "    in MyView (at App.js:3)" yields
        // "MyView".
        val regex = Regex("""\bin\s+([A-Za-z_\$][\w\$]*)""")
        return componentStack.lineSequence()
            .mapNotNull { line -> regex.find(line.trim())?.groupValues?.get(1)?.takeIf { it.isNotEmpty() } }
            .firstOrNull()
    }

    private fun resolveStackText(stack: String?, extra: Map<String, Any?>): String {
        stack?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        return (extra["js_stack"] as? String)?.trim().orEmpty()
    }

    private fun Map<String, Any?>.traceInt(key: String): Int = intValue(this[key])

    /**
     * Missing or non-numeric values become 0; a Double such as 12.9 truncates to 12.
     */
    private fun intValue(value: Any?): Int {
        return when (value) {
            is Int -> value
            is Number -> value.toInt()
            is String -> value.toIntOrNull() ?: 0
            else -> 0
        }
    }

    private fun parseExtraJson(extraJSON: String?): Map<String, Any?> {
        if (extraJSON.isNullOrBlank()) return emptyMap()
        return try {
            val obj = JSONObject(extraJSON)
            buildMap {
                // Values are stored as JSONObject.get returns them, so nested objects and arrays
                // stay as JSONObject/JSONArray values.
                obj.keys().forEach { key ->
                    put(key, obj.get(key))
                }
            }
        } catch (_: Throwable) {
            emptyMap()
        }
    }

    /**
     * A truncated result is maxLength + 3 characters long.
     */
    private fun truncate(value: String, maxLength: Int): String {
        if (value.length <= maxLength) return value
        return value.take(maxLength) + "..."
    }
}
