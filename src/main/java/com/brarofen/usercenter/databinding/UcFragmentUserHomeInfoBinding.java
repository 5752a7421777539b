/*
 * Binds the three required views of uc_fragment_user_home_info under a FrameLayout root: a
 * RecyclerView, a ProgressBar and an EmptyStatusView. inflate produces the tree and passes it to
 * bind, which finds the children in that order and builds the instance. If a child is missing,
 * bind throws a NullPointerException naming the first absent ID. The root is kept in the field
 * rootView_ and returned by getRoot.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;

/**
 * Binding for uc_fragment_user_home_info, the home page's info tab: the list (groups under the info header), the loading bar and the empty/error view.
 */
public final class UcFragmentUserHomeInfoBinding implements ViewBinding {
  /**
   * bind casts the given root view to FrameLayout to fill this field.
   */
  @NonNull
  private final FrameLayout rootView_;

  /**
   * The lookup uses R.id.recyclerview, all lower case, which differs from the recyclerView ID the
   * other bindings here use.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  /**
   * Private; bind passes only views it has already checked.
   */
  private UcFragmentUserHomeInfoBinding(@NonNull FrameLayout rootView_, @NonNull RecyclerView recyclerview, @NonNull ProgressBar pbLoading, @NonNull EmptyStatusView emptyStatusView) {
    this.rootView_ = rootView_;
    this.recyclerview = recyclerview;
    this.pbLoading = pbLoading;
    this.emptyStatusView = emptyStatusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static UcFragmentUserHomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentUserHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; attaching is done by
    // addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.uc_fragment_user_home_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentUserHomeInfoBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, for the message after a break.
    int id;
    // Any failed lookup breaks out of this block to the throw.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new UcFragmentUserHomeInfoBinding((FrameLayout) rootView, recyclerview, pbLoading, emptyStatusView);
    }
    // Converts the failed ID into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
