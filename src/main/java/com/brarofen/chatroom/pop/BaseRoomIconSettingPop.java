/*
 * Lets the user type a room title and hands it back through TitleBack on confirm. The cancel and
 * confirm listeners are wired in the constructor, and the pop closes either way.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 房间标题设置：输入新标题，确定时把非空标题交给 {@link TitleBack}（可为空，不回调）并关闭。
 */
public class BaseRoomIconSettingPop extends BasePopupWindow {

    public interface TitleBack {
        void updateTitle(String title);
    }

    public BaseRoomIconSettingPop(Context context, TitleBack titleBack) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        EditText etName = findViewById(R.id.et_name);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Trimming means "  abc " is sent as "abc". A title of only spaces becomes empty, so
            // no callback is made, but the pop still closes.
            String title = etName.getText().toString().trim();
            if (!TextUtils.isEmpty(title) && titleBack != null) {
                titleBack.updateTitle(title);
            }
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_room_icon_setting);
    }
}
