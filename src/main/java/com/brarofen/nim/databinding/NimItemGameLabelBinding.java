package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.nim.R;

/**
 * NIM 模块中“游戏标签条目”布局的 ViewBinding 绑定类。
 *
 * <p>对应布局文件 `nim_item_game_label.xml`，包含游戏图标（圆角图片）与游戏名称（圆角文本）。</p>
 *
 * <h3>字段说明：</h3>
 * - {@link #rootView}：根布局（RelativeLayout）。<br>
 * - {@link #ivGameIc}：游戏图标（RoundImageView）。<br>
 * - {@link #tvGameLabel}：游戏名称标签（RoundTextView）。<br>
 *
 * <h3>使用约束：</h3>
 * - 调用 {@link #bind(View)} 之前，传入的 {@code rootView} 必须包含指定 ID 的子布局，否则会抛出 {@link NullPointerException}。<br>
 * - {@link #rootView} 作为 {@link ViewBinding#getRoot()} 返回值。<br>
 */
public final class NimItemGameLabelBinding implements ViewBinding {

    /**
     * 根布局（RelativeLayout）。<br>
     *
     * <p>对应布局文件：R.layout.nim_item_game_label。</p>
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * 游戏图标（RoundImageView）。<br>
     *
     * <p>对应布局 id：R.id.ivGameIc。</p>
     */
    @NonNull
    public final com.brarofen.android.widget.RoundImageView ivGameIc;

    /**
     * 游戏名称标签（RoundTextView）。<br>
     *
     * <p>对应布局 id：R.id.tvGameLabel。</p>
     */
    @NonNull
    public final com.flyco.roundview.RoundTextView tvGameLabel;

    /**
     * Private: only bind calls this, after both children were found.
     */
    private NimItemGameLabelBinding(@NonNull RelativeLayout rootView,
                                    @NonNull com.brarofen.android.widget.RoundImageView ivGameIc,
                                    @NonNull com.flyco.roundview.RoundTextView tvGameLabel) {
        this.rootView = rootView;
        this.ivGameIc = ivGameIc;
        this.tvGameLabel = tvGameLabel;
    }

    /**
     * 返回该 Binding 的根布局。<br>
     *
     * <p>实现 {@link ViewBinding#getRoot()} 接口方法。</p>
     *
     * @return 根布局（RelativeLayout）。
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * 通过布局填充器创建 Binding。<br>
     *
     * <p>语义：使用 {@link LayoutInflater} inflate 当前布局（不 attach 到 parent），并绑定到内部 View 树上。</p>
     *
     * @param inflater 布局填充器，用于 inflate 当前条目布局。
     * @return 绑定后的 {@link NimItemGameLabelBinding} 实例。
     */
    @NonNull
    public static NimItemGameLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 通过布局填充器创建 Binding。<br>
     *
     * <p>语义：使用 {@link LayoutInflater} inflate 当前布局，并根据 {@code attachToParent} 决定是否添加到 {@code parent}。<br>
     * - 当 {@code attachToParent=true}：inflate 结果会被 addView 到 parent。<br>
     * - 当 {@code attachToParent=false}：只返回新创建的 rootView，由调用方自行 add/attach。
     * </p>
     *
     * @param inflater       布局填充器。
     * @param parent         目标父布局，可为 null。
     * @param attachToParent 是否在 inflate 后立即将 rootView 添加到 parent。
     * @return 绑定后的 {@link NimItemGameLabelBinding} 实例。
     */
    @NonNull
    public static NimItemGameLabelBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // inflate is told not to attach, so it returns the new item root and not parent. bind then
        // receives the view it expects.
        android.view.View root = inflater.inflate(R.layout.nim_item_game_label, parent, false);
        // attachToParent=true requires a non-null parent despite the @Nullable annotation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定一个已存在的 rootView 为 {@link NimItemGameLabelBinding}。<br>
     *
     * <p>约束：rootView 必须包含 `R.id.ivGameIc` 与 `R.id.tvGameLabel` 两个子 View，否则会抛出 {@link NullPointerException}。</p>
     *
     * @param rootView 需要绑定的根视图，通常来自 `nim_item_game_label.xml` inflate 后的结果。
     * @return 绑定后的 {@link NimItemGameLabelBinding} 实例。
     */
    @NonNull
    public static NimItemGameLabelBinding bind(@NonNull android.view.View rootView) {
        // ivGameIc is checked before tvGameLabel. If both are missing, only ivGameIc is named in
        // the exception.
        int id = R.id.ivGameIc;
        com.brarofen.android.widget.RoundImageView ivGameIc = ViewBindings.findChildViewById(rootView, id);
        if (ivGameIc != null) {
            id = R.id.tvGameLabel;
            com.flyco.roundview.RoundTextView tvGameLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvGameLabel != null) {
                // The root is cast, not looked up. A layout whose root is not a RelativeLayout
                // throws ClassCastException once both children exist.
                return new NimItemGameLabelBinding((RelativeLayout) rootView, ivGameIc, tvGameLabel);
            }
        }
        // Reached only after a failed lookup. id still holds the id of that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
