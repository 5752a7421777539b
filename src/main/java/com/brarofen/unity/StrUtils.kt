package com.brarofen.unity

/**
 * True for a missing text, an empty one, and the text "null" that a JSON null becomes when Unity's
 * message is read with optString.
 */
fun isStrNullOrEmptyOrNull(str: String?): Boolean = str.isNullOrEmpty() || str == "null"
