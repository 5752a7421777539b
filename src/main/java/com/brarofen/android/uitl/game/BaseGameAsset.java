/*
 * Keeps a process-wide map from game type to folder entry and resolves those folders under the
 * app's private files directory. Registration, lookup and clearing lock on the class. Paths are
 * built by dir, which strips surrounding slashes so each folder name resolves inside filesDir.
 */
package com.brarofen.android.uitl.game;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.GameFoldersBean;
import com.brarofen.android.uitl.FileUtil;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * H5 游戏资源的登记表：按游戏类型记下各游戏的目录（来自 assets 的目录表或服务端配置），
 * 资源放在应用私有目录下该游戏的目录里
 */
public class BaseGameAsset {

    /**
     * Keeps insertion order; registering a type again replaces its entry in place.
     */
    private static final Map<Integer, GameFoldersBean.GameFolder> gameInfos = new LinkedHashMap<>();

    public static synchronized void registerGameFolders(List<GameFoldersBean.GameFolder> folders) {
        for (GameFoldersBean.GameFolder folder : folders) {
            if (folder != null) {
                gameInfos.put(folder.getGameType(), folder);
            }
        }
    }

    /**
     * 已登记的游戏目录，键为游戏类型
     */
    public static Map<Integer, GameFoldersBean.GameFolder> getGameInfos() {
        // Returns the map itself, not a copy, and without taking the class lock.
        return gameInfos;
    }

    public static synchronized GameFoldersBean.GameFolder getGameFolder(int gameType) {
        return gameInfos.get(gameType);
    }

    /**
     * 游戏资源目录（以 / 结尾）下的 subPath；游戏未登记时为 null
     */
    public static String getGameAssetsFolder(int gameType, String subPath) {
        GameFoldersBean.GameFolder folder = getGameFolder(gameType);
        if (folder == null || folder.getGameFolder() == null) {
            return null;
        }
        // For example folder "/games/ludo/" and subPath "index.html" give
        // filesDir/games/ludo/index.html; a null subPath leaves the trailing slash.
        return dir(folder.getGameFolder()).getAbsolutePath() + "/" + (subPath == null ? "" : subPath);
    }

    /**
     * 删除所有已登记游戏的资源目录与临时目录
     */
    public static synchronized void clearAllGameWebSource() {
        for (GameFoldersBean.GameFolder folder : gameInfos.values()) {
            if (folder.getGameFolder() != null) {
                // Only the directories are deleted; the entries stay registered.
                FileUtil.deleteDir(dir(folder.getGameFolder()).getAbsolutePath());
            }
            if (folder.getGameTmpFolder() != null) {
                FileUtil.deleteDir(dir(folder.getGameTmpFolder()).getAbsolutePath());
            }
        }
    }

    private static File dir(String folder) {
        // Strips only leading and trailing slashes, so "/a/b/" becomes "a/b".
        return new File(AppContext.mAppContext.getFilesDir(), folder.replaceAll("^/+|/+$", ""));
    }
}
