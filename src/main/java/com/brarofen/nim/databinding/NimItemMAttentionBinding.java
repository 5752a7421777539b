/*
 * Gives typed access to the attention-list item layout R.layout.nim_item_m_attention. inflate
 * builds the views, and bind resolves fourteen children plus the ConstraintLayout root. bind hands
 * all of them to the private constructor, passing the root twice: once for getRoot and once for
 * the public root field. A failed lookup ends bind with an exception, so no half-filled instance
 * is ever created.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.android.widget.GenderView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.nim.R;

/**
 * 我的关注列表单项的 ViewBinding 绑定类。
 *
 * <p>负责将布局文件 `nim_item_m_attention.xml` 的根视图及子视图绑定为对应的视图字段。</p>
 *
 * <p>字段说明：</p>
 * <ul>
 *   <li>{@link #ivAvatar}：用户头像（ShapeableImageView）。</li>
 *   <li>{@link #ivLevel}：等级图标（ImageView）。</li>
 *   <li>{@link #ivBiao}：标识图片（ImageView）。</li>
 *   <li>{@link #rlCapLabel}：标签容器（RelativeLayout）。</li>
 *   <li>{@link #ivGameIc}：游戏图标（RoundImageView）。</li>
 *   <li>{@link #tvGameLabel}：游戏名称文本（RoundTextView）。</li>
 *   <li>{@link #rlGameLabel}：游戏标签容器（RelativeLayout）。</li>
 *   <li>{@link #ivSendMsg}：发消息图标（ImageView）。</li>
 *   <li>{@link #tvBtnAttention}：关注按钮文本（RoundTextView）。</li>
 *   <li>{@link #rlGameExport}：游戏相关容器（RoundLinearLayout）。</li>
 *   <li>{@link #ivGameExport}：游戏相关图标（ImageView）。</li>
 *   <li>{@link #tvUserName}：用户昵称文本（TextView）。</li>
 *   <li>{@link #genderView}：性别标记（GenderView）。</li>
 *   <li>{@link #ivVipWealthIcon}：VIP/财富等级标识（ImageView）。</li>
 *   <li>{@link #root}：根视图（ConstraintLayout）。</li>
 * </ul>
 */
public final class NimItemMAttentionBinding implements ViewBinding {
  /** 根视图，视图类型为 ConstraintLayout。 */
  @NonNull
  private final ConstraintLayout rootView;

  /** 性别标记视图（GenderView）。 */
  @NonNull
  public final GenderView genderView;

  /** 用户头像视图（ShapeableImageView）。 */
  @NonNull
  public final ShapeableImageView ivAvatar;

  /** 标识图片视图（ImageView）。 */
  @NonNull
  public final ImageView ivBiao;

  /** 游戏相关图标视图。 */
  @NonNull
  public final ImageView ivGameExport;

  /** 游戏图标视图，视图类型为 RoundImageView。 */
  @NonNull
  public final RoundImageView ivGameIc;

  /** 等级图标，视图类型为 ImageView。 */
  @NonNull
  public final ImageView ivLevel;

  /** 发消息图标。 */
  @NonNull
  public final ImageView ivSendMsg;

  /** VIP/财富等级标识视图。 */
  @NonNull
  public final ImageView ivVipWealthIcon;

  /** 标签容器（RelativeLayout）。 */
  @NonNull
  public final RelativeLayout rlCapLabel;

  /** 游戏相关容器。 */
  @NonNull
  public final RoundLinearLayout rlGameExport;

  /** 游戏标签容器（RelativeLayout）。 */
  @NonNull
  public final RelativeLayout rlGameLabel;

  /** 根视图（与 rootView 为同一实例）。 */
  @NonNull
  public final ConstraintLayout root;

  /** 游戏名称文本，视图类型为 RoundTextView。 */
  @NonNull
  public final RoundTextView tvGameLabel;

  /** 用户昵称文本，视图类型为 TextView。 */
  @NonNull
  public final TextView tvUserName;

  /** 关注按钮文本，视图类型为 RoundTextView。 */
  @NonNull
  public final RoundTextView tvBtnAttention;

  /** 构造函数私有化，配合 bind() 使用。 */
  private NimItemMAttentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenderView genderView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivBiao,
      @NonNull ImageView ivGameExport, @NonNull RoundImageView ivGameIc,
      @NonNull ImageView ivLevel, @NonNull ImageView ivSendMsg,
      @NonNull ImageView ivVipWealthIcon, @NonNull RelativeLayout rlCapLabel,
      @NonNull RoundLinearLayout rlGameExport, @NonNull RelativeLayout rlGameLabel,
      @NonNull ConstraintLayout root, @NonNull RoundTextView tvBtnAttention,
      @NonNull RoundTextView tvGameLabel, @NonNull TextView tvUserName) {
    // Arguments are stored as given. Several parameters share a declared type (five ImageView, two
    // RelativeLayout, two RoundTextView), so bind must pass them in exactly this order; a swap
    // would still compile and bind the wrong view.
    this.rootView = rootView;
    this.genderView = genderView;
    this.ivAvatar = ivAvatar;
    this.ivBiao = ivBiao;
    this.ivGameExport = ivGameExport;
    this.ivGameIc = ivGameIc;
    this.ivLevel = ivLevel;
    this.ivSendMsg = ivSendMsg;
    this.ivVipWealthIcon = ivVipWealthIcon;
    this.rlCapLabel = rlCapLabel;
    this.rlGameExport = rlGameExport;
    this.rlGameLabel = rlGameLabel;
    // root receives the same object as rootView, so the public field and getRoot() are
    // interchangeable.
    this.root = root;
    this.tvBtnAttention = tvBtnAttention;
    this.tvGameLabel = tvGameLabel;
    this.tvUserName = tvUserName;
  }

  /** 返回根布局实例。 */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The covariant return hands callers the ConstraintLayout type without casting.
    return rootView;
  }

  /** 通过默认参数（无父容器、不附着）填充布局。 */
  @NonNull
  public static NimItemMAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ size attributes from the XML do not become LayoutParams
    // until some container adds the view.
    return inflate(inflater, null, false);
  }

  /** 根据 LayoutInflater 创建 Binding，可选是否附着到提供的 parent。 */
  @NonNull
  public static NimItemMAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater never adds the view itself; parent, if
    // given, only supplies LayoutParams. Attaching is left to the branch below, which calls
    // addView and therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_item_m_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a child still ends up added to parent
    // before the exception is thrown.
    return bind(root);
  }

  /**
   * 绑定传入的根视图到对应字段。
   *
   * <p>注意：若布局中缺少对应的子视图 ID，调用本方法会抛出 {@link NullPointerException}。</p>
   *
   * @param rootView 要绑定的根视图（来自 com.brarofen.nim.R.layout.nim_item_m_attention）。
   * @return 已绑定的 {@link NimItemMAttentionBinding} 实例。
   */
  @NonNull
  public static NimItemMAttentionBinding bind(@NonNull View rootView) {
    // 任一子视图缺失时跳出代码块，按最后查找的 id 报错
    int id;
    // The labeled block lets each failed lookup break straight to the error code that follows it,
    // which keeps the lookups flat. The only way to leave the block normally is the return at its
    // end.
    missingId: {
      // Lookups run in alphabetical order by field name, which differs from the constructor's
      // parameter order. For example, if ivBiao and tvUserName are both missing, the break happens
      // while id holds ivBiao's id, so the message names ivBiao.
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

      id = R.id.ivBiao;
      ImageView ivBiao = ViewBindings.findChildViewById(rootView, id);
      if (ivBiao == null) {
        break missingId;
      }

      id = R.id.ivGameExport;
      ImageView ivGameExport = ViewBindings.findChildViewById(rootView, id);
      if (ivGameExport == null) {
        break missingId;
      }

      id = R.id.ivGameIc;
      RoundImageView ivGameIc = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIc == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivSendMsg;
      ImageView ivSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMsg == null) {
        break missingId;
      }

      id = R.id.ivVipWealthIcon;
      ImageView ivVipWealthIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipWealthIcon == null) {
        break missingId;
      }

      id = R.id.rlCapLabel;
      RelativeLayout rlCapLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlCapLabel == null) {
        break missingId;
      }

      id = R.id.rlGameExport;
      RoundLinearLayout rlGameExport = ViewBindings.findChildViewById(rootView, id);
      if (rlGameExport == null) {
        break missingId;
      }

      id = R.id.rlGameLabel;
      RelativeLayout rlGameLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlGameLabel == null) {
        break missingId;
      }

      // The root needs no lookup, since it is the bound view itself. Because the cast sits between
      // lookups, a non-ConstraintLayout root throws ClassCastException only after the first eleven
      // children were found, and never when an earlier one is missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvBtnAttention;
      RoundTextView tvBtnAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAttention == null) {
        break missingId;
      }

      id = R.id.tvGameLabel;
      RoundTextView tvGameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGameLabel == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root is cast again here for rootView
      // and is also passed as the already-cast root, so both fields hold one object.
      return new NimItemMAttentionBinding((ConstraintLayout) rootView, genderView, ivAvatar,
          ivBiao, ivGameExport, ivGameIc, ivLevel, ivSendMsg, ivVipWealthIcon, rlCapLabel,
          rlGameExport, rlGameLabel, root, tvBtnAttention, tvGameLabel, tvUserName);
    }
    // id here is the one whose lookup returned null; getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
