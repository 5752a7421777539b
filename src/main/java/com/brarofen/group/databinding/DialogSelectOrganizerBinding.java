/*
 * Holds the views of the layout R.layout.dialog_select_organizer: a LinearLayout root, one
 * RecyclerView and three TextViews, each found by id. The inflate overloads inflate the layout and
 * pass its root to bind, and bind can also be called on a tree that is already inflated. bind
 * finds every child before the private constructor runs, so each instance has all of its fields
 * set.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class DialogSelectOrganizerBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOrganizerList;

  @NonNull
  public final TextView tvOrganizerCancel;

  @NonNull
  public final TextView tvOrganizerConfirm;

  @NonNull
  public final TextView tvOrganizerTitle;

  private DialogSelectOrganizerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvOrganizerList, @NonNull TextView tvOrganizerCancel,
      @NonNull TextView tvOrganizerConfirm, @NonNull TextView tvOrganizerTitle) {
    this.rootView = rootView;
    this.rvOrganizerList = rvOrganizerList;
    this.tvOrganizerCancel = tvOrganizerCancel;
    this.tvOrganizerConfirm = tvOrganizerConfirm;
    this.tvOrganizerTitle = tvOrganizerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectOrganizerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectOrganizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned View is the layout's own root and
    // not the parent. Any given parent only supplies layout params. With attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_select_organizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectOrganizerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so the first null ends the block with id naming that
    // view. For example, if rv_organizer_list is found but tv_organizer_cancel is not, the last
    // two lookups never run and the error names tv_organizer_cancel.
    missingId: {
      id = R.id.rv_organizer_list;
      RecyclerView rvOrganizerList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrganizerList == null) {
        break missingId;
      }

      id = R.id.tv_organizer_cancel;
      TextView tvOrganizerCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizerCancel == null) {
        break missingId;
      }

      id = R.id.tv_organizer_confirm;
      TextView tvOrganizerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizerConfirm == null) {
        break missingId;
      }

      id = R.id.tv_organizer_title;
      TextView tvOrganizerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizerTitle == null) {
        break missingId;
      }

      // The passed root must really be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSelectOrganizerBinding((LinearLayout) rootView, rvOrganizerList,
          tvOrganizerCancel, tvOrganizerConfirm, tvOrganizerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
