/*
 * Inflates or binds fragment_new_gift_list and holds its RelativeLayout root, the empty-state view
 * and the gift RecyclerView. inflate passes the new root to bind. bind finds both children by id
 * and throws naming the first one absent, so a returned binding always has both.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;

/**
 * Typed handles for fragment_new_gift_list: the gift grid's RecyclerView and the empty-state view
 * under a RelativeLayout root.
 */
public final class FragmentNewGiftListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView rvGiftRecyclerview;

  private FragmentNewGiftListBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView rvGiftRecyclerview) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.rvGiftRecyclerview = rvGiftRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only sets the root's layout params. The explicit addView on
    // attachToParent true needs the parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_new_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewGiftListBinding bind(@NonNull View rootView) {
    int id;
    // emptyStatusView is checked first and rvGiftRecyclerview second. id tracks the current check,
    // so the message after a break names the right view.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      // The first commit's chatroom R holds the layout but not this id; the app's one resource
      // table (the generated com.brarofen.android.R) holds it.
      id = com.brarofen.android.R.id.rv_gift_recyclerview;
      RecyclerView rvGiftRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftRecyclerview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so another root type throws ClassCastException here.
      return new FragmentNewGiftListBinding((RelativeLayout) rootView, emptyStatusView,
          rvGiftRecyclerview);
    }
    // The failing id is turned into its resource name to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
