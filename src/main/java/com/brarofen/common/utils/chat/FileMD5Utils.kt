/*
 * Computes a file's MD5 as a 32-character lowercase hex string, or returns null if the digest,
 * opening the file or reading it fails.
 */
package com.brarofen.common.utils.chat

import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest

object FileMD5Utils {
    fun getFileMd5(updateFile: File?): String? {
        var inputStream: FileInputStream? = null
        var digest: MessageDigest
        try {
            digest = MessageDigest.getInstance("MD5")
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        try {
            // A null file makes this constructor throw, which is caught here and gives null.
            inputStream = FileInputStream(updateFile)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        val buffer = ByteArray(8192)
        var len: Int
        try {
            // Reads 8 KB chunks until read returns -1 at end of file.
            while (inputStream.read(buffer).also { len = it } > 0) {
                digest.update(buffer, 0, len)
            }
            // 补足 32 位十六进制
            val md5 = String.format("%32s", BigInteger(1, digest.digest()).toString(16))
            // BigInteger drops leading zeros. For example, a digest whose first byte is 0x0a
            // yields 31 digits; %32s pads it with one space, which becomes '0' here.
            return md5.replace(' ', '0')
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The stream is closed whether hashing succeeded or threw.
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }
}
