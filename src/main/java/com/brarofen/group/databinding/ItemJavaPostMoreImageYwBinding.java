/*
 * Holds typed references to the five child views of the item_java_post_more_image_yw layout, whose
 * root is a LinearLayout. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up each child by id and builds the binding only when all five are found. Otherwise it
 * throws an exception naming the first id it could not find.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;

public final class ItemJavaPostMoreImageYwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemMorePic;

  @NonNull
  public final RelativeLayout rlLocatin;

  @NonNull
  public final SpannableFoldTextView tvContent;

  @NonNull
  public final TextView tvLocatinSpace;

  @NonNull
  public final View viewLine;

  private ItemJavaPostMoreImageYwBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemMorePic, @NonNull RelativeLayout rlLocatin,
      @NonNull SpannableFoldTextView tvContent, @NonNull TextView tvLocatinSpace,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.itemMorePic = itemMorePic;
    this.rlLocatin = rlLocatin;
    this.tvContent = tvContent;
    this.tvLocatinSpace = tvLocatinSpace;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJavaPostMoreImageYwBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to resolve against, and the
    // caller must add the root to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaPostMoreImageYwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, so bind always
    // receives the layout's own root. Attaching is then done separately below.
    View root = inflater.inflate(R.layout.item_java_post_more_image_yw, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent whenever attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJavaPostMoreImageYwBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.itemMorePic;
      RecyclerView itemMorePic = ViewBindings.findChildViewById(rootView, id);
      if (itemMorePic == null) {
        break missingId;
      }

      id = R.id.rl_locatin;
      RelativeLayout rlLocatin = ViewBindings.findChildViewById(rootView, id);
      if (rlLocatin == null) {
        break missingId;
      }

      id = R.id.tv_content;
      SpannableFoldTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_locatin_space;
      TextView tvLocatinSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvLocatinSpace == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemJavaPostMoreImageYwBinding((LinearLayout) rootView, itemMorePic, rlLocatin,
          tvContent, tvLocatinSpace, viewLine);
    }
    // id still holds the last id assigned before the break. For example, if tv_content is absent,
    // id is R.id.tv_content, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
