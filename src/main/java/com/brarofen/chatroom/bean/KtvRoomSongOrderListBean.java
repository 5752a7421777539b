/*
 * A queue row of name, nickname, order_id, song_code and uid, read through getters only. Rows come
 * from deserialization or from the static of, which builds one from a KtvMusicSong.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class KtvRoomSongOrderListBean implements Serializable {
    private String name;
    private String nickname;
    private int order_id;
    private String song_code;
    private String uid;

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getSong_code() {
        return song_code;
    }

    public String getUid() {
        return uid;
    }

    /** Queue row made from a pushed song (add_song). */
    public static KtvRoomSongOrderListBean of(KtvMusicSong song) {
        // Uses the implicit no-arg constructor. of can write the private fields directly because
        // it sits in the same class.
        KtvRoomSongOrderListBean bean = new KtvRoomSongOrderListBean();
        // Only five fields are copied, and the song's progress, score, duration and lyric_url are
        // dropped. A null song throws NullPointerException at this first getter.
        bean.name = song.getName();
        bean.nickname = song.getNickname();
        bean.order_id = song.getOrder_id();
        bean.song_code = song.getSong_code();
        // The String uid passes through unchanged, so a song with a null uid yields a row with a
        // null uid.
        bean.uid = song.getUid();
        return bean;
    }
}
