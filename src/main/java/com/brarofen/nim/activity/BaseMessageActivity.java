/*
 * A subclass supplies the message fragment for an intent. Both onCreate and onNewIntent route into
 * showMessageFragment, which takes the session id only if none is set yet, asks the subclass for
 * the fragment, and swaps it into that fragment's own container. The back key goes to the shown
 * fragment before the activity handles it.
 */
package com.brarofen.nim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.nim.fragment.MessageFragment;

/**
 * 会话页（私聊、群聊）的基类：子类给出布局并在 fragment(Intent) 中建好消息列表 MessageFragment
 * （含其 containerId），基类在页面初始化后把它放进容器，新的 intent 到来时换成新会话的列表。
 * sessionId 为会话对方账号或群 id（intent 的 "account"）。
 */
public abstract class BaseMessageActivity extends BaseAppActivity {

    /**
     * Filled from the first intent whose "account" extra is non-empty, then kept. A later intent
     * for another account replaces the fragment but leaves this value as it was.
     */
    protected String sessionId;

    protected MessageFragment messageFragment;

    /**
     * May return null; the fragment already shown then stays in place.
     */
    protected abstract MessageFragment fragment(Intent intent);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isFinishing()) {
            showMessageFragment(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls, here and in subclasses, see the new intent rather
        // than the one that started the page.
        setIntent(intent);
        if (!isFinishing()) {
            showMessageFragment(intent);
        }
    }

    private void showMessageFragment(Intent intent) {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = intent.getStringExtra("account");
        }
        MessageFragment fragment = fragment(intent);
        if (fragment != null) {
            messageFragment = fragment;
            // commitAllowingStateLoss lets the swap go through even when a new intent arrives
            // after the state was saved. In that case the swap is not part of the saved state.
            getSupportFragmentManager().beginTransaction()
                    .replace(fragment.getContainerId(), fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment returns true when it has handled the key itself; only a false result lets
        // the activity close.
        if (messageFragment != null && messageFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
