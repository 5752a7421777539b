/*
 * Sets the fixed title, makes the back icon finish the page, and places the notice list in its
 * container on first creation.
 */
package com.brarofen.nim.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarofen.nim.R;
import com.brarofen.nim.fragment.NimArticleFragment;

/**
 * 系统通知账号的会话：公告列表（NimArticleFragment）
 */
public class NimArticleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_activity_article);
        ((TextView) findViewById(R.id.tv_title)).setText("系统通知");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // After recreation, the fragment manager restores the list it already holds. Replacing it
        // here would build a fresh one and drop the restored list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_article_container, NimArticleFragment.getInstance(0, null))
                    .commit();
        }
    }
}
