package com.brarofen.yuewan.utils;

import java.io.File;

/**
 * 删除文件和目录
 */
public class DeleteFileUtil {

    /**
     * Deletes the directory at dirPath with everything under it. Returns true when the directory
     * is gone afterwards; a path that does not exist or is not a directory returns false.
     */
    public static boolean deleteDirectory(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }
        deleteRecursively(dir);
        return !dir.exists();
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteRecursively(child);
                } else {
                    child.delete();
                }
            }
        }
        file.delete();
    }
}
