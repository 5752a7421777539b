package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;

import com.brarofen.chatroom.multiltem.message.coronation.BlessingRedMultiItem;

/**
 * Row delegate for type-24 blessing red packet in the music room: the same row as
 * {@link BlessingRedMultiItem}.
 */
public class MusicBlessingRedMultiItem extends BlessingRedMultiItem {

    public MusicBlessingRedMultiItem(Context context) {
        super(context);
    }
}
