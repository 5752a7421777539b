/*
 * Lets the user edit the share texts passed in through the title and des extras, and reports them
 * only on save. Leaving through the back icon discards the edits, so the subscriber keeps its
 * earlier values.
 */
package com.brarofen.android.ui.activity;

import android.widget.EditText;

import com.brarofen.android.R;
import com.brarofen.android.entity.bus.ShareRoomInfoEvenBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑分享房间的名称与简介：保存后发出 ShareRoomInfoEvenBean，分享弹窗据此更新卡片并按新内容分享
 */
public class ShareEditChatRoomActivity extends BaseAppActivity {

    private EditText etTitle;
    private EditText etDes;
    private String title;
    private String des;

    @Override
    protected int getContentViewId() {
        return R.layout.con_activity_share_edit_chat_room;
    }

    @Override
    protected void initExtra() {
        // Either extra may be absent. setText then receives null, which an EditText shows as
        // empty.
        title = getIntent().getStringExtra("title");
        des = getIntent().getStringExtra("des");
    }

    @Override
    protected void initViews() {
        etTitle = findViewById(R.id.et_share_room_name);
        etDes = findViewById(R.id.et_share_room_des);
        etTitle.setText(title);
        etDes.setText(des);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // Trimmed, so "  Room " is posted as "Room". An emptied field is posted as an empty
            // string, not skipped.
            String roomName = etTitle.getText().toString().trim();
            String roomDes = etDes.getText().toString().trim();
            // Posted before finish, so the event goes out even though this screen closes straight
            // after.
            EventBus.getDefault().post(new ShareRoomInfoEvenBean(roomName, roomDes));
            finish();
        });
    }
}
