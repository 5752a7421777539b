package com.brarofen.group.match.bean;

/**
 * One game a match can be held in (the game list of the create-match screen).
 */
public class GameBean {

    private int gameId;
    private String gameName;
    private String gameIcon;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameIcon() {
        return gameIcon;
    }
}
