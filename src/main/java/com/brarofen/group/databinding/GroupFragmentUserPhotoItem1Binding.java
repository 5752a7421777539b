/*
 * Binds the views of the group_fragment_user_photo_item1 layout to typed fields, so callers reach
 * each child without doing their own lookups. Both inflate overloads end in bind. bind finds all
 * twelve required children under the root, casts the root to ConstraintLayout and passes
 * everything to the private constructor. If any child is absent, bind throws instead of returning,
 * so an instance always holds a complete set of views. Every field is final and set once, so a
 * binding refers to a single inflated tree for its whole life.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class GroupFragmentUserPhotoItem1Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was handed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdPhotoItem;

  @NonNull
  public final RoundFrameLayout flVideoPlay;

  @NonNull
  public final ImageView ivPhotoItem;

  @NonNull
  public final ImageView ivPhotoLike;

  @NonNull
  public final ImageView ivPhotoLocked;

  @NonNull
  public final ImageView ivPhotoLocked2;

  @NonNull
  public final LinearLayout llPhotoLike;

  @NonNull
  public final RoundTextView tvJustWatched;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final RoundTextView tvPhotoCoverPage;

  @NonNull
  public final RoundTextView tvPhotoStatus;

  /**
   * Typed as plain View, so the lookup's cast succeeds for whatever view class carries this id,
   * and callers get only View methods through it.
   */
  @NonNull
  public final View viewStub;

  /**
   * Private, and bind is its only caller; bind passes only views it has already checked for null,
   * which is what makes the NonNull marks on the public fields hold.
   */
  private GroupFragmentUserPhotoItem1Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdPhotoItem, @NonNull RoundFrameLayout flVideoPlay,
      @NonNull ImageView ivPhotoItem, @NonNull ImageView ivPhotoLike,
      @NonNull ImageView ivPhotoLocked, @NonNull ImageView ivPhotoLocked2,
      @NonNull LinearLayout llPhotoLike, @NonNull RoundTextView tvJustWatched,
      @NonNull TextView tvLikeNum, @NonNull RoundTextView tvPhotoCoverPage,
      @NonNull RoundTextView tvPhotoStatus, @NonNull View viewStub) {
    this.rootView = rootView;
    this.cdPhotoItem = cdPhotoItem;
    this.flVideoPlay = flVideoPlay;
    this.ivPhotoItem = ivPhotoItem;
    this.ivPhotoLike = ivPhotoLike;
    this.ivPhotoLocked = ivPhotoLocked;
    this.ivPhotoLocked2 = ivPhotoLocked2;
    this.llPhotoLike = llPhotoLike;
    this.tvJustWatched = tvJustWatched;
    this.tvLikeNum = tvLikeNum;
    this.tvPhotoCoverPage = tvPhotoCoverPage;
    this.tvPhotoStatus = tvPhotoStatus;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentUserPhotoItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout's own root layout_ attributes are ignored by
    // LayoutInflater and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentUserPhotoItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater would otherwise return the parent
    // rather than the layout root, and bind needs the root; the parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.group_fragment_user_photo_item1, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView, so attaching
    // requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentUserPhotoItem1Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path below, with
    // id still holding the id that just failed.
    missingId: {
      id = R.id.cdPhotoItem;
      // findChildViewById is generic, so the assignment casts its result; a view of another class
      // under this id fails with ClassCastException rather than reaching the null check.
      CardView cdPhotoItem = ViewBindings.findChildViewById(rootView, id);
      if (cdPhotoItem == null) {
        break missingId;
      }

      // Check order only decides the message: if flVideoPlay and tvLikeNum were both absent, this
      // break fires first and flVideoPlay is the id reported.
      id = R.id.flVideoPlay;
      RoundFrameLayout flVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (flVideoPlay == null) {
        break missingId;
      }

      id = R.id.ivPhotoItem;
      ImageView ivPhotoItem = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoItem == null) {
        break missingId;
      }

      id = R.id.ivPhotoLike;
      ImageView ivPhotoLike = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoLike == null) {
        break missingId;
      }

      id = R.id.ivPhotoLocked;
      ImageView ivPhotoLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoLocked == null) {
        break missingId;
      }

      id = R.id.ivPhotoLocked2;
      ImageView ivPhotoLocked2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoLocked2 == null) {
        break missingId;
      }

      id = R.id.llPhotoLike;
      LinearLayout llPhotoLike = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoLike == null) {
        break missingId;
      }

      // tvJustWatched is the one child this binding requires that the item2 binding in this
      // package does not look up.
      id = R.id.tvJustWatched;
      RoundTextView tvJustWatched = ViewBindings.findChildViewById(rootView, id);
      if (tvJustWatched == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvPhotoCoverPage;
      RoundTextView tvPhotoCoverPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoCoverPage == null) {
        break missingId;
      }

      id = R.id.tvPhotoStatus;
      RoundTextView tvPhotoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoStatus == null) {
        break missingId;
      }

      id = R.id.viewStub;
      View viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of any other class throws
      // ClassCastException here, after all children were found.
      return new GroupFragmentUserPhotoItem1Binding((ConstraintLayout) rootView, cdPhotoItem,
          flVideoPlay, ivPhotoItem, ivPhotoLike, ivPhotoLocked, ivPhotoLocked2, llPhotoLike,
          tvJustWatched, tvLikeNum, tvPhotoCoverPage, tvPhotoStatus, viewStub);
    }
    // Reached only through a break; getResourceName turns the int into a package:type/entry name,
    // e.g. one ending in id/ivPhotoItem when that view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null field is ever returned, so a layout that lacks a
    // child fails at bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
