package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.nim.R;

/**
 * `nim_layout_pop_cancel_attention.xml` 取消关注弹出层布局的绑定对象。
 *
 * <p>本类对应一个 {@code RelativeLayout} 根布局，并包含子 View：{@link #tvUnfollow}。
 * 根 View 通过 {@link #getRoot()} 暴露。</p>
 *
 * <p>字段映射（与布局 id 一一对应）：</p>
 * <ul>
 *   <li>{@link #tvUnfollow} -> {@code R.id.tvUnfollow}</li>
 * </ul>
 */
public final class NimLayoutPopCancelAttentionBinding implements ViewBinding {

    /** 弹窗根布局（RelativeLayout）。 */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * 取消关注按钮（CardView）。
     */
    @NonNull
    public final CardView tvUnfollow;

    /**
     * 内部通用构造：由 {@link #bind(View)} 传入根 View 与控件引用。
     */
    private NimLayoutPopCancelAttentionBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView tvUnfollow) {
        this.rootView = rootView;
        this.tvUnfollow = tvUnfollow;
    }

    /**
     * 返回 ViewBinding 绑定的根 View（RelativeLayout）。
     *
     * @return 弹窗根布局。
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * 通过 LayoutInflater inflate 并创建绑定对象（不挂载到任何父容器）。
     *
     * @param inflater 用于 inflate 的 LayoutInflater，通常为 {@code LayoutInflater.from(context)}。
     * @return 完成控件绑定后的 Binding 对象。
     */
    @NonNull
    public static NimLayoutPopCancelAttentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 通过 LayoutInflater inflate 并创建绑定对象。
     *
     * <p>当 {@code attachToParent=true} 时，将把 inflate 出来的根 View addView 到 {@code parent}；
     * 当为 false 时，仅 inflate 但不 addView。</p>
     *
     * @param inflater 用于 inflate 的 LayoutInflater。
     * @param parent 父容器（可为 null，仅在需要 addView 时使用）。
     * @param attachToParent 是否将 inflate 出来的根 View 添加到 parent。
     * @return 完成控件绑定后的 Binding 对象。
     */
    @NonNull
    public static NimLayoutPopCancelAttentionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated RelativeLayout root rather than parent. parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.nim_layout_pop_cancel_attention, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 将一个已存在的 View 绑定为 Binding。
     *
     * <p>该方法在子 View 中查找指定 id 的控件，并在找不到时抛出
     * {@link NullPointerException}（携带资源名，便于定位缺失的 id）。</p>
     *
     * @param rootView 已 inflate 完成的根 View（类型应为布局 `nim_layout_pop_cancel_attention` 的根）。
     * @return 完成控件绑定后的 Binding 对象。
     * @throws NullPointerException 当布局中缺失必要子 View（id）时。
     */
    @NonNull
    public static NimLayoutPopCancelAttentionBinding bind(@NonNull View rootView) {
        int id;
        // The single lookup still uses the labeled block. A null result breaks out to the throw
        // below with id set to tvUnfollow.
        missingId: {
            id = R.id.tvUnfollow;
            CardView tvUnfollow = ViewBindings.findChildViewById(rootView, id);
            if (tvUnfollow == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException after
            // tvUnfollow was found.
            return new NimLayoutPopCancelAttentionBinding((RelativeLayout) rootView, tvUnfollow);
        }
        // Reached only when tvUnfollow is missing, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
