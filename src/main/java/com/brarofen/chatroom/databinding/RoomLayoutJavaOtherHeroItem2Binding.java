/*
 * Binds the room_layout_java_other_hero_item2 layout, whose root is a FrameLayout, to typed fields
 * for its views. The inflate overloads create the hierarchy and pass its root to bind, which
 * resolves the fields. cdHeroContent is not looked up at all: it is the root view itself, so
 * getRoot() and cdHeroContent always return the same object. The other four fields are found by id
 * beneath the root, and bind throws if any of them is absent, so every constructed binding holds
 * non-null references.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class RoomLayoutJavaOtherHeroItem2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same instance as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout cdHeroContent;

  @NonNull
  public final RoundFrameLayout flHeroCover;

  @NonNull
  public final ImageView ivHeroItem;

  @NonNull
  public final RelativeLayout llEquems;

  @NonNull
  public final RoundTextView tvHeroType;

  private RoomLayoutJavaOtherHeroItem2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cdHeroContent, @NonNull RoundFrameLayout flHeroCover,
      @NonNull ImageView ivHeroItem, @NonNull RelativeLayout llEquems,
      @NonNull RoundTextView tvHeroType) {
    this.rootView = rootView;
    this.cdHeroContent = cdHeroContent;
    this.flHeroCover = flHeroCover;
    this.ivHeroItem = ivHeroItem;
    this.llEquems = llEquems;
    this.tvHeroType = tvHeroType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutJavaOtherHeroItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not applied as layout params
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutJavaOtherHeroItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, and any attaching is done below
    // with addView. A true flag combined with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.room_layout_java_other_hero_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutJavaOtherHeroItem2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      // Casting the root first means a root that is not a FrameLayout throws a ClassCastException
      // before any child lookup runs.
      FrameLayout cdHeroContent = (FrameLayout) rootView;

      // From here each lookup sets id before searching. If flHeroCover, ivHeroItem and llEquems
      // are found but tvHeroType is not, the block is left with id equal to R.id.tvHeroType, and
      // the exception reports that name.
      id = R.id.flHeroCover;
      RoundFrameLayout flHeroCover = ViewBindings.findChildViewById(rootView, id);
      if (flHeroCover == null) {
        break missingId;
      }

      id = R.id.ivHeroItem;
      ImageView ivHeroItem = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroItem == null) {
        break missingId;
      }

      id = R.id.llEquems;
      RelativeLayout llEquems = ViewBindings.findChildViewById(rootView, id);
      if (llEquems == null) {
        break missingId;
      }

      id = R.id.tvHeroType;
      RoundTextView tvHeroType = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroType == null) {
        break missingId;
      }

      return new RoomLayoutJavaOtherHeroItem2Binding((FrameLayout) rootView, cdHeroContent,
          flHeroCover, ivHeroItem, llEquems, tvHeroType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
