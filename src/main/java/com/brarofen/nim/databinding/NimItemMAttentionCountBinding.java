package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.nim.R;

/**
 * 我的关注列表“数量标题”条目布局（nim_item_m_attention_count.xml）的 ViewBinding 绑定类。
 *
 * <p>该布局的根视图本身即为数量标题控件。</p>
 */
public final class NimItemMAttentionCountBinding implements ViewBinding {
  /**
   * 根视图实例，类型为 {@link TextView}。该视图本身同时是数量标题的实际显示控件。
   */
  @NonNull
  private final TextView rootView;

  /**
   * 数量标题文本控件（与 rootView 为同一实例）。
   */
  @NonNull
  public final TextView titleCount;

  private NimItemMAttentionCountBinding(@NonNull TextView rootView,
      @NonNull TextView titleCount) {
    this.rootView = rootView;
    this.titleCount = titleCount;
  }

  /**
   * @return 该 Binding 对应的根视图（类型为 {@link TextView}）。
   */
  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * 通过 LayoutInflater 方式创建绑定。
   *
   *  @param inflater 用于填充布局文件的 LayoutInflater。
   *  @return 绑定后的 {@link NimItemMAttentionCountBinding} 实例。
   */
  @NonNull
  public static NimItemMAttentionCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 通过 LayoutInflater 方式创建绑定（可选是否附加到 parent）。
   *
   * @param inflater 用于填充布局文件的 LayoutInflater。
   * @param parent 父容器；若 attachToParent 为 true，则会将填充结果添加到该 parent。
   * @param attachToParent 是否将填充结果直接添加到 parent。
   * @return 绑定后的 {@link NimItemMAttentionCountBinding} 实例。
   */
  @NonNull
  public static NimItemMAttentionCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the TextView root is returned and not parent. bind depends on
    // that.
    View root = inflater.inflate(R.layout.nim_item_m_attention_count, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将传入的 rootView 进行绑定，校验并将其转换为 {@link TextView} 类型。
   *
   * @param rootView 根视图（预期类型为 {@link TextView}）。
   * @return 绑定后的 {@link NimItemMAttentionCountBinding} 实例。
   */
  @NonNull
  public static NimItemMAttentionCountBinding bind(@NonNull View rootView) {
    // A null cast would succeed in Java and leave both fields null. This check stops that with a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup, because the layout root is the count text itself. A root of any
    // other type throws ClassCastException.
    TextView titleCount = (TextView) rootView;
    return new NimItemMAttentionCountBinding(titleCount, titleCount);
  }
}
