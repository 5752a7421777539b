/*
 * Declares every playback and scoring notification as an empty method on an abstract base, so a
 * subclass overrides only the events it wants and the rest do nothing. Its events cover
 * initialization, player state, readiness, position, preload results and score results.
 */
package com.brarofen.twmusic;

/**
 * 抽象类实现回调。包含播放状态改变回调、启动评分评分结果回调等
 *
 */
public abstract class TwMusicCallBack {

    public void onInitializeResult(int code, int state) {
    }

    public void onPlayerStateChanged(int state, int error) {
    }

    /**
     * Adds the music code to the state and error of the overload above. Both default to nothing,
     * so a subclass must override the form its caller invokes.
     */
    public void onPlayerStateChanged(String musicCode, int state, int error) {
    }

    /**
     *当前播放歌曲渲染完成点
     */
    public void onMusicReady(String musicCode) {
    }

    public void onPositionChanged(long position, long duration) {
    }

    public void onMusicPreLoadResult(String musicId, String mPartId, String mVoiceId, int status, int state) {
    }

    public void onMusicPreLoadResult(String musicId, String mPartId, String mVoiceId, String extra, int status, int state) {
    }

    /**
     * 启动评分的结果
     *
     * @param musicCode musicCode
     * @param code      code
     */
    public void onStartScoreResult(String musicCode, int code) {
    }

    /**
     * 行评分
     *
     * @param musicCode   musicCode
     * @param score       分数
     * @param lineScoreId 行数
     */
    public void onLineScore(String musicCode, int score, int lineScoreId) {
    }
}
