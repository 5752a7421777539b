/*
 * Wraps a single nullable Data record of four nullable strings.
 */
package com.brarofen.yuewan.entity

data class ShareInfoBean(val data: Data?)
