package com.brarofen.chatroom.views.room;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's moving avatar row: the list module's AutoMoveItemRecyclerView under the chatroom
 * package its room callers import.
 */
public class AutoMoveItemRecyclerView extends com.brarofen.commonlist.wiget.AutoMoveItemRecyclerView {

    public AutoMoveItemRecyclerView(@NonNull Context context) {
        super(context);
    }

    public AutoMoveItemRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMoveItemRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows these avatars with the current user's avatar first (moved to the front when it stands
     * elsewhere in the list, added when missing); a null currentAvatar leaves the list as given.
     */
    public void putData(@Nullable List<String> avatars, @Nullable String currentAvatar) {
        List<String> list = avatars == null ? new ArrayList<>() : new ArrayList<>(avatars);
        if (currentAvatar != null) {
            list.remove(currentAvatar);
            list.add(0, currentAvatar);
        }
        putData(list);
    }
}
