/*
 * Wraps the item_game_tab_php layout and exposes its root ConstraintLayout, one ImageView and one
 * TextView as final fields, so callers can reach them without their own lookups. Both inflate
 * overloads end in bind. bind resolves each child by id once and either returns a binding with
 * every field set or throws. itemRoot and the private rootView refer to the same root object.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class ItemGameTabPhpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final ImageView ivLuxuriousImg;

  @NonNull
  public final TextView tvItemModelName;

  private ItemGameTabPhpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRoot, @NonNull ImageView ivLuxuriousImg,
      @NonNull TextView tvItemModelName) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivLuxuriousImg = ivLuxuriousImg;
    this.tvItemModelName = tvItemModelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameTabPhpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameTabPhpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so the root receives layout params suited to it. Attaching is
    // left to the next step, so when attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_game_tab_php, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameTabPhpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id looked up, so the first lookup that returns null breaks out with
    // exactly that id. The message built below then names the missing view, for example
    // iv_luxurious_img if the image is absent.
    missingId: {
      // The root is cast rather than looked up. A root view that is not a ConstraintLayout
      // therefore fails here with a ClassCastException before any child is checked.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.iv_luxurious_img;
      ImageView ivLuxuriousImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLuxuriousImg == null) {
        break missingId;
      }

      id = R.id.tv_item_model_name;
      TextView tvItemModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemModelName == null) {
        break missingId;
      }

      return new ItemGameTabPhpBinding((ConstraintLayout) rootView, itemRoot, ivLuxuriousImg,
          tvItemModelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
