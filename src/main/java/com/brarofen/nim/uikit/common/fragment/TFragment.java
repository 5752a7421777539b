/*
 * Base Fragment for chat screens that stores the id of the container the host activity should add
 * it to, and offers view lookup and an empty member list by default.
 */
package com.brarofen.nim.uikit.common.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

/**
 * 私聊界面的 Fragment 基类：记下它要放进的容器 id，宿主 Activity 据此把它加到界面上
 */
public abstract class TFragment extends Fragment {

    /**
     * Zero until setContainerId is called.
     */
    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    /**
     * 在本 Fragment 的界面里找控件
     */
    protected <T extends View> T findView(int resId) {
        // getView() is null before onCreateView and after onDestroyView, so calling this outside
        // that window throws NullPointerException.
        return getView().findViewById(resId);
    }

    /**
     * 群聊界面给出群成员的账号；不是群聊时没有群成员
     */
    public List<String> getTeamMembersUserIds() {
        // Returns the shared immutable empty list, so callers must not add to it.
        return Collections.emptyList();
    }
}
