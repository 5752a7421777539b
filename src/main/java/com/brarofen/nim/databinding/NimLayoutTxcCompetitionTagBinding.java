package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.nim.R;

/**
 * NIM 模块布局文件 nim_layout_txc_competition_tag.xml 的 ViewBinding 辅助类。
 *
 * <p>该布局用于展示“赛事标签”相关信息，包含一个根容器（RelativeLayout）、
 * 标签名称与时间两个文本控件，以及一个标签图标控件。</p>
 */
public final class NimLayoutTxcCompetitionTagBinding implements ViewBinding {

  /** 根容器控件（RelativeLayout）。 */
  @NonNull
  private final RelativeLayout rootView;

  /** 赛事标签图标（ImageView），对应布局 id 为 ivCompTag。 */
  @NonNull
  public final ImageView ivCompTag;

  /** 根容器（RelativeLayout），与 rootView 为同一实例。 */
  @NonNull
  public final RelativeLayout rlTxcCompTagRoot;

  /** 赛事名称文本（TextView），对应布局 id 为 tvCompTagName。 */
  @NonNull
  public final TextView tvCompTagName;

  /** 赛事时间文本（TextView），对应布局 id 为 tvCompTagTime。 */
  @NonNull
  public final TextView tvCompTagTime;

  /**
   * 构造函数：初始化绑定类持有的所有 UI 引用。
   *
   * <p>由 {@link #bind(View)} 调用，传入由布局解析得到的各个子 View。</p>
   */
  private NimLayoutTxcCompetitionTagBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCompTag, @NonNull RelativeLayout rlTxcCompTagRoot,
      @NonNull TextView tvCompTagName, @NonNull TextView tvCompTagTime) {
    this.rootView = rootView;
    this.ivCompTag = ivCompTag;
    this.rlTxcCompTagRoot = rlTxcCompTagRoot;
    this.tvCompTagName = tvCompTagName;
    this.tvCompTagTime = tvCompTagTime;
  }

  /**
   * 返回该绑定类对应布局的根 View。
   *
   * @return 根容器 RelativeLayout。
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * 通过 LayoutInflater 创建绑定类（不挂载到任何父容器）。
   *
   * @param inflater LayoutInflater，用于将布局 nim_layout_txc_competition_tag.xml inflate 成 View。
   * @return NimLayoutTxcCompetitionTagBinding 绑定实例。
   */
  @NonNull
  public static NimLayoutTxcCompetitionTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 通过 LayoutInflater 创建绑定类。
   *
   * <p>当 {@code attachToParent=true} 时，布局会被 addView 到传入的 {@code parent} 中；
   * 当 {@code attachToParent=false} 时，仅 inflate 布局并返回绑定对象，由调用方自行管理父容器。</p>
   *
   * @param inflater LayoutInflater，用于 inflate 布局。
   * @param parent 父容器；可为 null。若 attachToParent=true 则不能为 null。
   * @param attachToParent 是否将 inflate 得到的 View 直接 addView 到 parent。
   * @return NimLayoutTxcCompetitionTagBinding 绑定实例。
   */
  @NonNull
  public static NimLayoutTxcCompetitionTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflate, so the returned view is the tag root that bind casts, not
    // parent.
    View root = inflater.inflate(R.layout.nim_layout_txc_competition_tag, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将一个已存在的 View（通常是 rootView）绑定为 NimLayoutTxcCompetitionTagBinding。
   *
   * <p>该方法在 {@code rootView} 的子 View 中查找所有字段对应的控件。
   * 若布局中缺失任意 required view 的 id，则会抛出 NullPointerException。</p>
   *
   * @param rootView 已 inflate 好的布局根 View。
   * @return NimLayoutTxcCompetitionTagBinding 绑定实例。
   */
  @NonNull
  public static NimLayoutTxcCompetitionTagBinding bind(@NonNull View rootView) {
    // 任一子视图缺失时跳出代码块，按最后查找的 id 报错
    int id;
    // Checked in this order: ivCompTag, then the root cast, then tvCompTagName, then
    // tvCompTagTime. The first failure ends the chain.
    missingId: {
      id = R.id.ivCompTag;
      ImageView ivCompTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCompTag == null) {
        break missingId;
      }

      // The root is taken by cast, since findChildViewById searches only below rootView. The cast
      // runs after ivCompTag is found, so a missing ivCompTag is reported by id rather than as a
      // ClassCastException.
      RelativeLayout rlTxcCompTagRoot = (RelativeLayout) rootView;

      id = R.id.tvCompTagName;
      TextView tvCompTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompTagName == null) {
        break missingId;
      }

      id = R.id.tvCompTagTime;
      TextView tvCompTagTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCompTagTime == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object and cannot fail once that one passed.
      return new NimLayoutTxcCompetitionTagBinding((RelativeLayout) rootView, ivCompTag,
          rlTxcCompTagRoot, tvCompTagName, tvCompTagTime);
    }
    // id still holds the lookup that returned null. The message therefore names the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
