/*
 * Gives typed access to the three required children of the fragment_together_play layout, under a
 * LinearLayout root. Both inflate overloads inflate the layout and pass its root to bind, the one
 * place where children are looked up and where the private constructor is called, so callers only
 * ever receive a binding whose fields are all set.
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
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.nim.R;

/**
 * 一起玩过的用户列表页（TogetherPlayFragment）的 Binding。
 *
 * <p>包含的控件：
 * <ul>
 *     <li>{@link #emptyStatusView}：空状态视图（EmptyStatusView）。</li>
 *     <li>{@link #smartRefresh}：刷新容器（SmartRefreshLayout）。</li>
 *     <li>{@link #rvRoomList}：列表（RecyclerView）。</li>
 * </ul>
 *
 * <p>对应布局：R.layout.fragment_together_play。</p>
 */
public final class FragmentTogetherPlayBinding implements ViewBinding {

    /**
     * 根视图（LinearLayout）。
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 空状态视图：EmptyStatusView（ViewBinding: emptyStatusView）。
     */
    @NonNull
    public final EmptyStatusView emptyStatusView;

    /**
     * 列表 RecyclerView：rvRoomList（ViewBinding: rvRoomList）。
     */
    @NonNull
    public final RecyclerView rvRoomList;

    /**
     * 刷新容器：SmartRefreshLayout（ViewBinding: smartRefresh）。
     */
    @NonNull
    public final SmartRefreshLayout smartRefresh;

    private FragmentTogetherPlayBinding(@NonNull LinearLayout rootView,
                                         @NonNull EmptyStatusView emptyStatusView,
                                         @NonNull RecyclerView rvRoomList,
                                         @NonNull SmartRefreshLayout smartRefresh) {
        this.rootView = rootView;
        this.emptyStatusView = emptyStatusView;
        this.rvRoomList = rvRoomList;
        this.smartRefresh = smartRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 以 LayoutInflater 方式构建 Binding（未附加到父容器）。
     *
     * @param inflater 布局填充器。
     * @return 绑定后的 FragmentTogetherPlayBinding 实例。
     */
    @NonNull
    public static FragmentTogetherPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the inflated root no layout parameters from any container, and
        // nothing attaches it; the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    /**
     * 以 LayoutInflater 方式构建 Binding（可选是否附加到父容器）。
     *
     * @param inflater    布局填充器。
     * @param parent      父容器，可为空。
     * @param attachToParent 是否直接将根视图添加到 parent 中。
     * @return 绑定后的 FragmentTogetherPlayBinding 实例。
     */
    @NonNull
    public static FragmentTogetherPlayBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot stays false so that the call returns the layout's own root rather than
        // parent; attaching is done by hand below, which keeps the value passed to bind the
        // LinearLayout.
        View root = inflater.inflate(R.layout.fragment_together_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 对已存在的 root view 做绑定。
     *
     * <p>缺少必需的子 View 时抛出带资源名的 NullPointerException。</p>
     *
     * @param rootView 需要绑定的根视图。
     * @return 绑定后的 FragmentTogetherPlayBinding 实例。
     */
    @NonNull
    public static FragmentTogetherPlayBinding bind(@NonNull View rootView) {
        // id is overwritten just before each lookup, so on failure it holds the first id not
        // found. For example, with emptyStatusView and rvRoomList present but smartRefresh absent,
        // id ends as R.id.smartRefresh.
        int id = R.id.emptyStatusView;
        EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
        if (emptyStatusView != null) {
            id = R.id.rvRoomList;
            RecyclerView rvRoomList = ViewBindings.findChildViewById(rootView, id);
            if (rvRoomList != null) {
                id = R.id.smartRefresh;
                SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
                if (smartRefresh != null) {
                    // The cast needs the given root to be a LinearLayout; any other root type
                    // throws ClassCastException even when all three children are found.
                    return new FragmentTogetherPlayBinding((LinearLayout) rootView, emptyStatusView, rvRoomList, smartRefresh);
                }
            }
        }
        // Reached only after a lookup returned null; the numeric id becomes its full resource name
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
