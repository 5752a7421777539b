/*
 * Collects a name for a new play list and creates it through LocalMusicManager, together with a
 * music id taken from the launching intent, or -1 when none is given. Typed text passes through
 * the field's existing filters plus AlbumInputFilter, which drops a lone space. A text watcher
 * updates the character counter and the submit color. Creating the list successfully returns
 * result code 1 with the new name and closes the screen.
 */
package com.brarofen.chatroom.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.musicpusher.LocalMusicManager;

public class NewBGMSongListActivity extends BaseAppActivity {
    private ImageView ivBack;
    private TextView tv_tital;
    private TextView tv_submit;
    private EditText et_text;
    private TextView tv_content_num;

    public static final String KEY_EXTRA_MUSIC_ID = "music_id";

    /**
     * Holds -1 when the launching intent carries no music id.
     */
    private int mExtraMusicId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bgm_new_song;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mExtraMusicId = getIntent().getIntExtra(KEY_EXTRA_MUSIC_ID, -1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivBack = findViewById(R.id.ivBack);
        tv_tital = findViewById(R.id.tv_tital);
        tv_submit = findViewById(R.id.tv_submit);
        et_text = findViewById(R.id.et_text);
        tv_content_num = findViewById(R.id.tv_content_num);
        mExtraMusicId = getIntent().getIntExtra(KEY_EXTRA_MUSIC_ID, -1);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_submit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // setFilters replaces the whole array, so the existing filters are copied first and
        // AlbumInputFilter is appended as the last entry.
        InputFilter[] filters = new InputFilter[et_text.getFilters().length + 1];
        for (int i = 0; i < et_text.getFilters().length; i++)
            filters[i] = et_text.getFilters()[i];
        filters[filters.length - 1] = new AlbumInputFilter();
        et_text.setFilters(filters);
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // Shows the current length against five, e.g. three characters give "3/5".
                tv_content_num.setText(length + "/5");
                // The dark color marks the submit button as usable once any text exists; initData
                // sets the light color for the empty field at start.
                if (length > 0)
                    tv_submit.setTextColor(ResUtil.getColor(R.color.room_191a45));
                else
                    tv_submit.setTextColor(ResUtil.getColor(R.color.room_c3c4d6));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        tv_submit.setTextColor(ResUtil.getColor(R.color.room_c3c4d6));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_submit) {
            // Disabling the button blocks a second tap while the list is being created; each
            // failure path, an empty name or a false result from LocalMusicManager, enables it
            // again.
            v.setClickable(false);
            if (!TextUtils.isEmpty(et_text.getText().toString())) {
                boolean add = LocalMusicManager.getInstance().addPlayListCompanionMusicId(et_text.getText().toString(), mExtraMusicId);
                if (add) {
                    Intent intent = new Intent();
                    intent.putExtra("NewName", et_text.getText().toString());
                    // Result code 1 and the "NewName" extra tell the caller which name was
                    // created.
                    NewBGMSongListActivity.this.setResult(1, intent);
                    finish();
                } else {
                    v.setClickable(true);
                }
            } else {
                v.setClickable(true);
            }
        } else if (id == R.id.ivBack) {
            finish();
        }
    }

    public static class AlbumInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" "))
                return "";
            if (source.equals("　"))
                return "";
            return null;
        }
    }
}
