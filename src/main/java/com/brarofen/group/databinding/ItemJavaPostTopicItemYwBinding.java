/*
 * Binds the item_java_post_topic_item_yw layout, a ConstraintLayout root with four required
 * children, to typed fields. inflate creates the tree and passes its root to bind, which finds
 * each child by id. bind returns a binding only when all four children are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemJavaPostTopicItemYwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cvTopicPic and ivItemTopicPic are each looked up from the root, so bind does not check that
   * the image sits inside the card; each can be anywhere in the root's subtree.
   */
  @NonNull
  public final CardView cvTopicPic;

  @NonNull
  public final ImageView ivItemTopicPic;

  @NonNull
  public final TextView tvItemTopicDec;

  @NonNull
  public final TextView tvItemTopicName;

  private ItemJavaPostTopicItemYwBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvTopicPic, @NonNull ImageView ivItemTopicPic,
      @NonNull TextView tvItemTopicDec, @NonNull TextView tvItemTopicName) {
    this.rootView = rootView;
    this.cvTopicPic = cvTopicPic;
    this.ivItemTopicPic = ivItemTopicPic;
    this.tvItemTopicDec = tvItemTopicDec;
    this.tvItemTopicName = tvItemTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJavaPostTopicItemYwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaPostTopicItemYwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is then called on it; otherwise
    // parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_java_post_topic_item_yw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJavaPostTopicItemYwBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cvTopicPic;
      CardView cvTopicPic = ViewBindings.findChildViewById(rootView, id);
      if (cvTopicPic == null) {
        break missingId;
      }

      id = R.id.ivItemTopicPic;
      ImageView ivItemTopicPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTopicPic == null) {
        break missingId;
      }

      id = R.id.tvItemTopicDec;
      TextView tvItemTopicDec = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTopicDec == null) {
        break missingId;
      }

      id = R.id.tvItemTopicName;
      TextView tvItemTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTopicName == null) {
        break missingId;
      }

      // The root cast happens only here, after all four lookups. A root of the wrong ViewGroup
      // type with every child present therefore fails with ClassCastException, while a root that
      // is not a ViewGroup first fails the cvTopicPic lookup.
      return new ItemJavaPostTopicItemYwBinding((ConstraintLayout) rootView, cvTopicPic,
          ivItemTopicPic, tvItemTopicDec, tvItemTopicName);
    }
    // For example, a layout lacking only tvItemTopicName passes the first three checks, and the
    // message ends in id/tvItemTopicName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
