/*
 * Binds item_layout_king_introduct_hero: a ConstraintLayout root with an ImageView, ivPlayHero,
 * and a TextView, tvHeroName. The inflate overloads differ only in whether a parent is given and
 * attached. Both hand the new root to bind, which finds the two children by id and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ItemLayoutKingIntroductHeroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayHero;

  @NonNull
  public final TextView tvHeroName;

  private ItemLayoutKingIntroductHeroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayHero, @NonNull TextView tvHeroName) {
    this.rootView = rootView;
    this.ivPlayHero = ivPlayHero;
    this.tvHeroName = tvHeroName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutKingIntroductHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutKingIntroductHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new root itself, which bind
    // needs. The manual addView afterwards gives the same attachment, but only if parent is
    // non-null.
    View root = inflater.inflate(R.layout.item_layout_king_introduct_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutKingIntroductHeroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is ivPlayHero, then tvHeroName. If the image is missing, tvHeroName is never
    // searched and the error names ivPlayHero.
    missingId: {
      id = R.id.ivPlayHero;
      ImageView ivPlayHero = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayHero == null) {
        break missingId;
      }

      id = R.id.tvHeroName;
      TextView tvHeroName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout causes a ClassCastException at this cast, after both
      // lookups have succeeded.
      return new ItemLayoutKingIntroductHeroBinding((ConstraintLayout) rootView, ivPlayHero,
          tvHeroName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
