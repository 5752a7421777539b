/*
 * Binds the system message list layout: inflate builds the view tree and, if asked, adds it to a
 * parent, then bind looks up the list and the refresh container by id and wraps them with the
 * root. Both child views are required, and the first missing one ends binding with a
 * NullPointerException naming its resource. The root must be a LinearLayout.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.nim.R;

/**
 * 系统消息列表页（SystemMsgContentFragment）的 Binding。
 *
 * <p>包含的控件：
 * <ul>
 *     <li>{@link #smartRefresh}：刷新容器（SmartRefreshLayout）。</li>
 *     <li>{@link #rvMsgList}：消息列表（RecyclerView）。</li>
 * </ul>
 *
 * <p>对应布局：R.layout.fragment_system_msg_list。</p>
 */
public final class FragmentSystemMsgListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvMsgList;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    /**
     * Private, so every instance comes from bind after both lookups have succeeded.
     */
    private FragmentSystemMsgListBinding(@NonNull LinearLayout rootView,
                                         @NonNull RecyclerView rvMsgList,
                                         @NonNull SmartRefreshLayout smartRefresh) {
        this.rootView = rootView;
        this.rvMsgList = rvMsgList;
        this.smartRefresh = smartRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSystemMsgListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSystemMsgListBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing false here returns the inflated root rather than parent; parent only supplies
        // layout params, and attaching happens just below.
        View root = inflater.inflate(R.layout.fragment_system_msg_list, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 对已存在的 root view 做绑定；缺少必需的子 View 时抛出带资源名的 NullPointerException。
     */
    @NonNull
    public static FragmentSystemMsgListBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so on failure it names the missing
        // view: rvMsgList first, then smartRefresh.
        int id = R.id.rvMsgList;
        RecyclerView rvMsgList = ViewBindings.findChildViewById(rootView, id);
        if (rvMsgList != null) {
            id = R.id.smartRefresh;
            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (smartRefresh != null) {
                // A root that is not a LinearLayout fails this cast with ClassCastException.
                return new FragmentSystemMsgListBinding((LinearLayout) rootView, rvMsgList, smartRefresh);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
