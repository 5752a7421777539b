/*
 * Hashes a file's content with MD5 by streaming it through MessageDigest and formats the 16-byte
 * digest as 32 lowercase hex digits. The String overload turns a null path into null and otherwise
 * delegates to the File overload.
 */
package com.brarofen.android.uitl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件的 MD5
 */
public class Md5Util {

    public static String file32bitMd5(String path) {
        return path == null ? null : file32bitMd5(new File(path));
    }

    /**
     * 文件内容的 MD5，32 位小写十六进制；文件不存在或读取失败时返回 null
     */
    public static String file32bitMd5(File file) {
        // isFile rejects missing paths and directories alike.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reading in 8 KB chunks keeps memory use fixed whatever the file size.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Writing two digits per byte keeps leading zeros, so 0x0A becomes "0a".
                // Character.forDigit gives lowercase letters.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
