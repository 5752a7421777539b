/*
 * Hosts TXCNimSessionFragment directly in the window's content view, with no layout of its own.
 */
package com.brarofen.nim.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brarofen.nim.fragment.TXCNimSessionFragment;

/**
 * 单独打开的消息页（TXCNimSessionFragment：消息与玩过两个分页）
 */
public class TxcImChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new TXCNimSessionFragment())
                    .commit();
        }
    }
}
