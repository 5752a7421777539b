/*
 * Holds the views of item_layout_king_era_hero: an ImageView and a TextView under a
 * ConstraintLayout root. The one-argument inflate delegates with no parent, and the three-argument
 * one inflates and optionally attaches. Both return through bind, which looks up ivPlayHero and
 * then tvHeroName, and throws if either is absent.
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

public final class ItemLayoutKingEraHeroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayHero;

  @NonNull
  public final TextView tvHeroName;

  private ItemLayoutKingEraHeroBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemLayoutKingEraHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutKingEraHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Attaching is done by addView below, so bind
    // always receives the inflated root and not the parent. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.item_layout_king_era_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutKingEraHeroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out keeps id at the failing lookup, so getResourceName can turn it into the full
    // resource name for the exception message.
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

      // The root cast happens only after both children are found. A root of the wrong type
      // therefore surfaces here as a ClassCastException.
      return new ItemLayoutKingEraHeroBinding((ConstraintLayout) rootView, ivPlayHero, tvHeroName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
