/*
 * Inflates or wraps the profile edit screen layout and resolves its child views by id into final
 * fields, including a nested binding for the included title row. Both inflate overloads end in
 * bind, which searches in field order and throws a NullPointerException naming the first id it
 * cannot find, so no binding is returned with a missing view. The nested title binding is built by
 * calling UcIncludeTitleTopBinding.bind on the found include root, so its views are resolved in
 * the same pass.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarofen.usercenter.R;
import com.youth.banner.Banner;

/**
 * Binding for uc_ly_activity_mine_edit_page, the profile edit screen: title row, photo banner, avatar and one row per field.
 */
public final class UcLyActivityMineEditPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  /**
   * Same LinearLayout as rootView_ and getRoot(); the constructor fills both from one argument.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A binding rather than a view: the include's root was found by id and passed to that class's
   * bind.
   */
  @NonNull
  public final UcIncludeTitleTopBinding icTitleTop;

  /**
   * Banner comes from the youth banner library and is assigned from the generic lookup, so a
   * different view class under this id would throw ClassCastException in bind.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView tvEditPhoto;

  @NonNull
  public final ImageView ivUserHeader;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ImageView ivEditNickName;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvBindQQ;

  @NonNull
  public final TextView tvBindWechat;

  @NonNull
  public final TextView tvMimeSign;

  private UcLyActivityMineEditPageBinding(@NonNull LinearLayout rootView_, @NonNull UcIncludeTitleTopBinding icTitleTop, @NonNull Banner banner, @NonNull TextView tvEditPhoto, @NonNull ImageView ivUserHeader, @NonNull TextView tvNickname, @NonNull ImageView ivEditNickName, @NonNull TextView tvAge, @NonNull TextView tvSex, @NonNull TextView tvHeight, @NonNull TextView tvWeight, @NonNull TextView tvBindQQ, @NonNull TextView tvBindWechat, @NonNull TextView tvMimeSign) {
    this.rootView_ = rootView_;
    this.rootView = rootView_;
    this.icTitleTop = icTitleTop;
    this.banner = banner;
    this.tvEditPhoto = tvEditPhoto;
    this.ivUserHeader = ivUserHeader;
    this.tvNickname = tvNickname;
    this.ivEditNickName = ivEditNickName;
    this.tvAge = tvAge;
    this.tvSex = tvSex;
    this.tvHeight = tvHeight;
    this.tvWeight = tvWeight;
    this.tvBindQQ = tvBindQQ;
    this.tvBindWechat = tvBindWechat;
    this.tvMimeSign = tvMimeSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static UcLyActivityMineEditPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives the root its layout params during inflation. Attaching is a separate addView,
   * done only when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static UcLyActivityMineEditPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_ly_activity_mine_edit_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLyActivityMineEditPageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so a break leaves it naming the view that was missing, and
    // the error path can report it.
    missingId: {
      id = R.id.icTitleTop;
      View icTitleTopView = ViewBindings.findChildViewById(rootView, id);
      if (icTitleTopView == null) {
        break missingId;
      }
      // Runs only after the include's root was found, so the nested bind never receives null. It
      // is called before the other views here are searched.
      UcIncludeTitleTopBinding icTitleTop = UcIncludeTitleTopBinding.bind(icTitleTopView);

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.tvEditPhoto;
      TextView tvEditPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPhoto == null) {
        break missingId;
      }

      id = R.id.ivUserHeader;
      ImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.ivEditNickName;
      ImageView ivEditNickName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNickName == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tvBindQQ;
      TextView tvBindQQ = ViewBindings.findChildViewById(rootView, id);
      if (tvBindQQ == null) {
        break missingId;
      }

      id = R.id.tvBindWechat;
      TextView tvBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWechat == null) {
        break missingId;
      }

      id = R.id.tvMimeSign;
      TextView tvMimeSign = ViewBindings.findChildViewById(rootView, id);
      if (tvMimeSign == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new UcLyActivityMineEditPageBinding((LinearLayout) rootView, icTitleTop, banner, tvEditPhoto, ivUserHeader, tvNickname, ivEditNickName, tvAge, tvSex, tvHeight, tvWeight, tvBindQQ, tvBindWechat, tvMimeSign);
    }
    // Example: in a layout lacking tvBindQQ, the block breaks right after that search, so id
    // equals R.id.tvBindQQ here and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
