/*
 * Gives typed access to the layout R.layout.nim_message_my_create_comp_invite_left. inflate builds
 * it, and bind finds nine children under a RelativeLayout root and passes them to the private
 * constructor. The first missing child aborts binding with a NullPointerException that names it,
 * so no partly filled instance is ever built.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.android.widget.GenderView;
import com.brarofen.nim.R;

/**
 * 消息 - “我创建比赛的邀请”左侧消息布局的 ViewBinding 类。
 *
 * <p>用于在代码中通过字段访问布局文件
 * {@code R.layout.nim_message_my_create_comp_invite_left} 中声明的控件。</p>
 */
public final class NimMessageMyCreateCompInviteLeftBinding implements ViewBinding {

    /**
     * 根布局引用。
     *
     * <p>该字段持有 inflate 后得到的 RelativeLayout 根视图实例，其余控件从该根视图的子 View 中解析。</p>
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * 头像布局容器（RelativeLayout）。
     */
    @NonNull
    public final RelativeLayout rlAvatar;

    /**
     * 用户信息容器（LinearLayout）。
     */
    @NonNull
    public final LinearLayout rlUserInfo;

    /**
     * 用户头像（ShapeableImageView）。
     */
    @NonNull
    public final ShapeableImageView ivAvatar;

    /**
     * 用户性别标识（GenderView）。
     */
    @NonNull
    public final GenderView genderView;

    /**
     * 等级图标（ImageView）。
     */
    @NonNull
    public final ImageView ivLevel;

    /**
     * 描述文本（TextView）。
     */
    @NonNull
    public final TextView tvDesc;

    /**
     * 加入按钮（RoundTextView）。
     */
    @NonNull
    public final RoundTextView tvJoin;

    /**
     * 等级描述文本（TextView）。
     */
    @NonNull
    public final TextView tvLevelDesc;

    /**
     * 用户昵称文本（TextView）。
     */
    @NonNull
    public final TextView tvUserName;

    /**
     * The parameter order differs from the alphabetical lookup order in bind. tvDesc, tvLevelDesc
     * and tvUserName are all TextView, so swapping two of them in the call would compile and
     * silently bind the wrong text.
     */
    private NimMessageMyCreateCompInviteLeftBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlAvatar, @NonNull LinearLayout rlUserInfo,
            @NonNull ShapeableImageView ivAvatar, @NonNull GenderView genderView,
            @NonNull ImageView ivLevel, @NonNull TextView tvDesc, @NonNull RoundTextView tvJoin,
            @NonNull TextView tvLevelDesc, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.rlAvatar = rlAvatar;
        this.rlUserInfo = rlUserInfo;
        this.ivAvatar = ivAvatar;
        this.genderView = genderView;
        this.ivLevel = ivLevel;
        this.tvDesc = tvDesc;
        this.tvJoin = tvJoin;
        this.tvLevelDesc = tvLevelDesc;
        this.tvUserName = tvUserName;
    }

    /**
     * Returns the same RelativeLayout that bind cast; none of the public fields holds the root.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * inflate 的便捷方法。
     *
     * <p>相当于调用 {@link #inflate(LayoutInflater, ViewGroup, boolean)}，parent 为 null，attachToParent 固定传入 false。</p>
     *
     * @param inflater LayoutInflater，通常为 {@code LayoutInflater.from(context)}。
     * @return 绑定后的 {@link NimMessageMyCreateCompInviteLeftBinding} 对象。
     */
    @NonNull
    public static NimMessageMyCreateCompInviteLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflate 布局并返回对应的 Binding 对象。
     *
     * <p>该方法以 {@code inflater.inflate(layout, parent, false)} 加载布局，需要时再 addView 到 parent，
     * 然后调用 {@link #bind(View)} 解析根视图内部声明的控件。</p>
     *
     * @param inflater      LayoutInflater。
     * @param parent        父容器（可为 null）。当 attachToParent=true 时，inflate 出的根视图会被添加到 parent 中。
     * @param attachToParent 是否把 inflate 得到的根视图直接添加到 parent。
     * @return 绑定后的 Binding 对象。
     */
    @NonNull
    public static NimMessageMyCreateCompInviteLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater never attaches the view. A non-null parent
        // still lends LayoutParams to the root, and the addView branch below requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.nim_message_my_create_comp_invite_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind follows any addView, so a missing child throws with the root already added to
        // parent.
        return bind(root);
    }

    /**
     * 将任意已 inflate 好的根视图绑定为 Binding。
     *
     * <p>绑定过程中会逐一查找布局中的控件 id；若缺失任何一个 id 会抛出 {@link NullPointerException}，
     * 并包含缺失控件的资源名称。</p>
     *
     * @param rootView 已 inflate 好的根视图（类型应为 RelativeLayout）。
     * @return 绑定后的 Binding 对象。
     */
    @NonNull
    public static NimMessageMyCreateCompInviteLeftBinding bind(@NonNull View rootView) {
        // 任一子视图缺失时跳出代码块，按最后查找的 id 报错
        int id;
        // Each break jumps to the lines after this block, and the block cannot end normally except
        // through the return. Reaching the exception code therefore always means a lookup returned
        // null.
        missingId: {
            // id is set before each lookup, so it names the first missing child in this order. For
            // example, a layout with rlAvatar and tvJoin both missing reports rlAvatar, the
            // earlier lookup.
            id = R.id.genderView;
            GenderView genderView = ViewBindings.findChildViewById(rootView, id);
            if (genderView == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivLevel;
            ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.rlAvatar;
            RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rlAvatar == null) {
                break missingId;
            }

            // findChildViewById returns its generic type unchecked. If the view under rlUserInfo
            // is not a LinearLayout, this assignment throws ClassCastException rather than
            // breaking to the missing-view error.
            id = R.id.rlUserInfo;
            LinearLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlUserInfo == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvJoin;
            RoundTextView tvJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvJoin == null) {
                break missingId;
            }

            id = R.id.tvLevelDesc;
            TextView tvLevelDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelDesc == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the RelativeLayout cast throws
            // ClassCastException for any other root type.
            return new NimMessageMyCreateCompInviteLeftBinding((RelativeLayout) rootView, rlAvatar,
                    rlUserInfo, ivAvatar, genderView, ivLevel, tvDesc, tvJoin, tvLevelDesc, tvUserName);
        }
        // getResourceName turns the failing int id into its package:type/entry name for the
        // message; for example, a missing tvJoin gives text ending in id/tvJoin.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
