/*
 * Picks the single most useful frame from a JavaScript error stack string and offers path helpers
 * for the chosen frame's file. topFrame walks the stack line by line and hands each line to
 * parseFrameLine, which tries several frame syntaxes that all end in parseLocationTail. It drops
 * frames whose file looks like a query fragment and scores the rest by position, symbol and file
 * type. If any frame's file has a source extension, the best-scoring such frame is returned, even
 * if a non-source frame scored higher. normalizeFilePath strips query text, and fileName,
 * isBundleLine and isSourceFilePath rely on it; the object keeps no mutable state.
 */
package com.brarofen.rn.observability

import android.net.Uri
import java.io.File

internal object DDRNStackTraceParser {
    private val atParenFrameRegex = Regex("""^\s*at\s+(.+?)\s+\((.+)\)\s*$""")
    private val hermesAtFrameRegex = Regex("""^\s*at\s+(.+?)@(.+)\s*$""")
    private val bareAtFrameRegex = Regex("""^\s*at\s+(.+)\s*$""")
    private val locationTailRegex = Regex(""":(\d+):(\d+)\s*$""")

    /**
     * Returns null for null or blank input, or when no line yields a frame with a plausible file.
     */
    fun topFrame(stack: String?): DDRNStackFrame? {
        if (stack.isNullOrBlank()) return null
        var best: DDRNStackFrame? = null
        var bestScore = Int.MIN_VALUE
        var bestSource: DDRNStackFrame? = null
        var bestSourceScore = Int.MIN_VALUE
        var first: DDRNStackFrame? = null
        var stackIndex = 0

        stack.lineSequence().forEach { raw ->
            val line = raw.trim()
            if (line.isEmpty()) return@forEach
            // Error header lines are skipped before parsing, so they never count as frames.
            if (line.startsWith("TypeError")) return@forEach
            if (line.startsWith("ReferenceError")) return@forEach
            if (line.startsWith("Error:")) return@forEach
            if (line.startsWith("Unhandled")) return@forEach

            val frame = parseFrameLine(line) ?: return@forEach
            if (!isPlausibleFilePath(frame.file)) return@forEach
            if (first == null) first = frame
            // stackIndex grows only for accepted frames, so skipped lines do not reduce the
            // position bonus of later frames.
            val score = frameScore(frame, stackIndex)
            stackIndex += 1

            if (isSourceFilePath(frame.file) && score > bestSourceScore) {
                bestSource = frame
                bestSourceScore = score
            }

            if (score > bestScore) {
                best = frame
                bestScore = score
            }
        }

        return bestSource ?: best ?: first
    }

    private fun parseFrameLine(line: String): DDRNStackFrame? {
        return parseAtParenFrame(line)
            ?: parseHermesAtFrame(line)
            ?: parseHermesBareFrame(line)
            ?: if (line.contains("(")) null else parseBareAtFrame(line)
    }

    private fun parseAtParenFrame(line: String): DDRNStackFrame? {
        val match = atParenFrameRegex.find(line) ?: return null
        val symbol = match.groupValues[1].trim()
        var location = match.groupValues[2].trim()
        // A location written as "address at X" keeps only X.
        if (location.startsWith("address at ")) {
            location = location.removePrefix("address at ").trim()
        }
        return parseLocationTail(symbol, location, line)
    }

    private fun parseHermesBareFrame(line: String): DDRNStackFrame? {
        val raw = line.trim()
        if (raw.isEmpty() || raw.startsWith("at ")) return null
        if (raw.startsWith("@")) {
            val location = raw.drop(1).trim()
            // "[native code]" entries carry no file, so they produce no frame.
            if (location.isEmpty() || location == "[native code]") return null
            return parseLocationTail("", location, line)
        }
        val at = raw.lastIndexOf('@')
        if (at < 0) return null
        val symbol = raw.substring(0, at).trim()
        val location = raw.substring(at + 1).trim()
        if (location.isEmpty() || location == "[native code]") return null
        return parseLocationTail(symbol, location, line)
    }

    private fun parseHermesAtFrame(line: String): DDRNStackFrame? {
        val match = hermesAtFrameRegex.find(line) ?: return null
        val symbol = match.groupValues[1].trim()
        val location = match.groupValues[2].trim()
        return parseLocationTail(symbol, location, line)
    }

    private fun parseBareAtFrame(line: String): DDRNStackFrame? {
        val match = bareAtFrameRegex.find(line) ?: return null
        val location = match.groupValues[1].trim()
        return parseLocationTail("", location, line)
    }

    private fun parseLocationTail(
        symbol: String,
        location: String,
        raw: String,
    ): DDRNStackFrame? {
        val match = locationTailRegex.find(location) ?: return null
        // A digit run too long for Int becomes 0 instead of failing the frame.
        val lineNo = match.groupValues[1].toIntOrNull() ?: 0
        val column = match.groupValues[2].toIntOrNull() ?: 0
        val file = location.substring(0, match.range.first).trim()
        // A location made only of ":line:column" has no file and is dropped.
        if (file.isEmpty()) return null
        return DDRNStackFrame(symbol = symbol, file = file, line = lineNo, column = column, raw = raw)
    }

    private fun isPlausibleFilePath(file: String): Boolean {
        val normalized = file.trim()
        if (normalized.isEmpty()) return false
        // Rejects values that start with "&" or "platform=", and values that contain "&platform="
        // but have no slash and do not start with "http".
        if (normalized.startsWith("&") || normalized.startsWith("platform=")) return false
        if (normalized.contains("&platform=") && !normalized.contains("/") && !normalized.startsWith("http")) {
            return false
        }
        return true
    }

    private fun isSourceFilePath(file: String): Boolean {
        val normalized = normalizeFilePath(file).lowercase()
        return normalized.endsWith(".ts") ||
            normalized.endsWith(".tsx") ||
            normalized.endsWith(".jsx") ||
            (normalized.endsWith(".js") && !normalized.endsWith(".bundle"))
    }

    private fun isRNRuntimeSymbol(symbol: String): Boolean {
        val value = symbol.trim()
        if (value.isEmpty()) return false
        if (value.startsWith("__")) return true
        if (value.startsWith("_") && listOf("_perform", "_receive", "_dispatch", "_call").any { value.startsWith(it) }) {
            return true
        }
        val lower = value.lowercase()
        return listOf(
            "executedispatch",
            "executedispatches",
            "batchedupdates",
            "runeventsinbatch",
            "runextractedpluginevents",
            "foreachaccumulated",
            "receivetouches",
            "invokewith",
        ).any { lower.contains(it) }
    }

    private fun frameScore(
        frame: DDRNStackFrame,
        stackIndex: Int,
    ): Int {
        val file = frame.file.lowercase()
        // The position bonus is 400 minus 12 per earlier accepted frame and reaches 0 from index
        // 34 on. Example: index 2, symbol "render", file "src/App.tsx" scores 376+40+220+20 = 656.
        var score = (400 - stackIndex * 12).coerceAtLeast(0)
        if (frame.symbol.isNotEmpty()) score += 40
        if (isSourceFilePath(frame.file)) score += 220
        if (file.startsWith("http://") || file.startsWith("https://")) score += 30
        if (file.contains("/")) score += 20
        if (isBundleLine(frame.file)) score -= 20
        // Runtime symbols such as "__callFunction" lose 320 points, which outweighs almost all of
        // the source-file bonus.
        if (isRNRuntimeSymbol(frame.symbol)) score -= 320
        if (file.contains("&platform=") && !isSourceFilePath(frame.file)) score -= 40
        return score
    }

    fun fileName(path: String): String {
        val normalized = normalizeFilePath(path)
        if (normalized.isEmpty()) return ""
        // Parse failures are swallowed. If there is no last segment, or the path is just "/", the
        // name falls back to File.name.
        val uri = runCatching { Uri.parse(normalized) }.getOrNull()
        val segment = uri?.lastPathSegment
        if (!segment.isNullOrEmpty() && uri?.path != "/") return segment
        return File(normalized).name
    }

    fun normalizeFilePath(path: String): String {
        var value = path.trim()
        if (value.isEmpty()) return ""
        val platformMarker = "&platform="
        val platformIndex = value.indexOf(platformMarker)
        if (platformIndex >= 0) {
            value = value.substring(0, platformIndex)
        }
        val queryIndex = value.indexOf('?')
        if (queryIndex >= 0) {
            value = value.substring(0, queryIndex)
        }
        // Trailing slashes are removed so that fileName sees the last real segment.
        while (value.endsWith("/")) {
            value = value.dropLast(1)
        }
        return value
    }

    fun isBundleLine(file: String): Boolean {
        val normalized = normalizeFilePath(file).lowercase()
        // Matches a ".bundle" suffix, a ".bundle/" directory, or "index.bundle" anywhere in the
        // normalized path.
        return normalized.endsWith(".bundle") ||
            normalized.contains(".bundle/") ||
            normalized.contains("index.bundle")
    }
}
