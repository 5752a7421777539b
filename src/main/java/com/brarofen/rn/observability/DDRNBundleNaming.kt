/*
 * Maps a bundle path name to a module name. A fixed table is tried first, and it also accepts
 * hyphenated and camel-case aliases. Otherwise the name is split on '-', '_' and uppercase
 * letters, and the capitalised pieces are joined after a DDRN prefix. sanitizedModuleName decides
 * whether a supplied raw name can be kept or must be derived this way.
 */
package com.brarofen.rn.observability

/**
 * bundle 路径名 → RN moduleName（无 .bundle）。
 */
object DDRNBundleNaming {

    /** 已知 `bundlePathName` → moduleName。 */
    private val pathToModule = mapOf(
        "test" to "DDRNTest",
        "visitor" to "DDRNVisitor",
        "tournament" to "DDRNTournament",
        "profile-tags" to "DDRNProfileTags",
        "account-help" to "DDRNAccountHelp",
        "accountHelp" to "DDRNAccountHelp",
        "invisible-visitor" to "DDRNInvisibleVisitor",
        "invisibleVisitor" to "DDRNInvisibleVisitor",
    )

    /** 根据 `bundlePathName`（如 test）得到 moduleName（如 DDRNTest）。 */
    fun moduleNameFromBundlePathName(pathName: String): String {
        // Trimming happens before the table lookup, so " test " still maps to DDRNTest.
        val trimmed = pathName.trim()
        pathToModule[trimmed]?.let { return it }
        return moduleNameFromPathAlgorithm(trimmed)
    }

    /**
     * raw 以 DDRN 开头、其后不含 "-" 且不含 "://" 时直接使用；
     * 否则按 bundlePathName 推导 moduleName。
     */
    fun sanitizedModuleName(raw: String, bundlePathName: String): String {
        val trimmed = raw.trim()
        // "DDRNProfile-Tags" falls back to the path name, while "DDRNTest" passes the next check
        // and is returned as is. Exactly "DDRN" skips this block and is also returned unchanged.
        if (trimmed.startsWith("DDRN") && trimmed.length > 4) {
            val suffix = trimmed.substring(4)
            if (suffix.contains("-")) {
                return moduleNameFromBundlePathName(bundlePathName)
            }
        }
        if (trimmed.startsWith("DDRN") && !trimmed.contains("://")) {
            return trimmed
        }
        return moduleNameFromBundlePathName(bundlePathName)
    }

    /**
     * 通用规则（未登记路径走此算法）：
     * - `test` → `DDRNTest`
     * - `profile-tags` → `DDRNProfileTags`
     */
    private fun moduleNameFromPathAlgorithm(pathName: String): String {
        val segments = pathName
            .split('-', '_')
            .flatMap { pascalCaseSegments(it) }
            .filter { it.isNotEmpty() }

        if (segments.isEmpty()) {
            // Reached only when every piece is empty: "" gives "DDRN" and "--" gives "DDRN--".
            return "DDRN$pathName"
        }
        return "DDRN" + segments.joinToString("") { seg ->
            seg.replaceFirstChar { it.uppercaseChar() }
        }
    }

    /**
     * Starts a new piece before each uppercase letter except the first character. "myBundle" gives
     * [my, Bundle], and "ABc" gives [A, Bc].
     */
    private fun pascalCaseSegments(raw: String): List<String> {
        if (raw.isEmpty()) return emptyList()
        val out = mutableListOf<String>()
        var current = StringBuilder()
        for (ch in raw) {
            if (ch.isUpperCase() && current.isNotEmpty()) {
                out.add(current.toString())
                current = StringBuilder().append(ch)
            } else {
                current.append(ch)
            }
        }
        if (current.isNotEmpty()) out.add(current.toString())
        return out
    }
}
