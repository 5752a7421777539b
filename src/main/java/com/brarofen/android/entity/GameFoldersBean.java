/*
 * Mirrors the game folder table so the JSON can be parsed into objects, with one GameFolder per
 * built-in game. The outer list is a public field, while each entry exposes getters and setters.
 * With reflection-based parsing the field names act as the JSON keys, so renaming a field breaks
 * its mapping unless an annotation maps it.
 */
package com.brarofen.android.entity;

import java.util.List;

/**
 * 内置 H5 游戏的目录表（assets/game/gameFolders.json）：每个游戏的类型、资源目录与临时目录，
 * 以及正式、预发、测试环境的远端资源清单地址
 */
public class GameFoldersBean {

    /**
     * Stays null when the parsed JSON has no gameInfos entry, so callers that iterate over it need
     * to check.
     */
    public List<GameFolder> gameInfos;

    public static class GameFolder {
        private int gameType;
        private String gameFolder;
        private String gameTmpFolder;
        /**
         * Production manifest URL. remoteMinifestUrlPre and remoteMinifestUrlTest hold the same
         * value for the other two environments, so the caller picks one field by environment.
         */
        private String remoteMinifestUrl;
        private String remoteMinifestUrlPre;
        private String remoteMinifestUrlTest;

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public String getGameFolder() {
            return gameFolder;
        }

        public void setGameFolder(String gameFolder) {
            this.gameFolder = gameFolder;
        }

        public String getGameTmpFolder() {
            return gameTmpFolder;
        }

        public void setGameTmpFolder(String gameTmpFolder) {
            this.gameTmpFolder = gameTmpFolder;
        }

        public String getRemoteMinifestUrl() {
            return remoteMinifestUrl;
        }

        public void setRemoteMinifestUrl(String remoteMinifestUrl) {
            this.remoteMinifestUrl = remoteMinifestUrl;
        }

        public String getRemoteMinifestUrlPre() {
            return remoteMinifestUrlPre;
        }

        public void setRemoteMinifestUrlPre(String remoteMinifestUrlPre) {
            this.remoteMinifestUrlPre = remoteMinifestUrlPre;
        }

        public String getRemoteMinifestUrlTest() {
            return remoteMinifestUrlTest;
        }

        public void setRemoteMinifestUrlTest(String remoteMinifestUrlTest) {
            this.remoteMinifestUrlTest = remoteMinifestUrlTest;
        }
    }
}
