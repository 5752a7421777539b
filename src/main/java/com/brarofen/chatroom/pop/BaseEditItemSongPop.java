/*
 * A bottom action menu bound at construction to one row's position. Rename and delete close the
 * menu first, then report that stored position. The callback therefore gets the position as it was
 * when the menu opened. Cancel only closes the menu.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 编辑歌单时一行的操作菜单：重命名或删除该位置的歌单，交给 {@link BackEditItem}；取消只关闭。
 */
public class BaseEditItemSongPop extends BasePopupWindow {

    private final BackEditItem backEditItem;
    private final int position;

    /**
     * The callback and position are kept in final fields, and the click handlers read those
     * fields.
     */
    public BaseEditItemSongPop(Context context, BackEditItem backEditItem, int position) {
        super(context);
        this.backEditItem = backEditItem;
        this.position = position;
        setPopupGravity(Gravity.BOTTOM);
        findViewById(R.id.tv_edit_song_rename).setOnClickListener(v -> {
            dismiss();
            if (this.backEditItem != null) this.backEditItem.reName(this.position);
        });
        findViewById(R.id.tv_edit_song_delete).setOnClickListener(v -> {
            dismiss();
            if (this.backEditItem != null) this.backEditItem.deleteSong(this.position);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Swaps the argument order and delegates, so both constructors behave the same.
     */
    public BaseEditItemSongPop(Context context, int position, BackEditItem backEditItem) {
        this(context, backEditItem, position);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_edit_item_song);
    }

    public interface BackEditItem {
        void reName(int position);

        void deleteSong(int position);
    }
}
