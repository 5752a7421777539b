/*
 * Binds the group_fragment_user_photo_item2 layout to eleven typed fields: card, video frame,
 * photo, like, lock, cover and status views, plus a plain view. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each child in a fixed order and casts the root
 * to ConstraintLayout. It then either builds the binding through the private constructor or throws
 * naming the first absent id. The field set matches the item1 binding minus tvJustWatched, so code
 * written against one cannot use that field on the other.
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

public final class GroupFragmentUserPhotoItem2Binding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the return type to ConstraintLayout so
   * callers need no cast.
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
  public final TextView tvLikeNum;

  @NonNull
  public final RoundTextView tvPhotoCoverPage;

  @NonNull
  public final RoundTextView tvPhotoStatus;

  /**
   * Declared as View, so any view class placed under this id passes the lookup's cast.
   */
  @NonNull
  public final View viewStub;

  /**
   * Only bind constructs instances, and only after every lookup returned non-null, so each public
   * field is guaranteed non-null.
   */
  private GroupFragmentUserPhotoItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdPhotoItem, @NonNull RoundFrameLayout flVideoPlay,
      @NonNull ImageView ivPhotoItem, @NonNull ImageView ivPhotoLike,
      @NonNull ImageView ivPhotoLocked, @NonNull ImageView ivPhotoLocked2,
      @NonNull LinearLayout llPhotoLike, @NonNull TextView tvLikeNum,
      @NonNull RoundTextView tvPhotoCoverPage, @NonNull RoundTextView tvPhotoStatus,
      @NonNull View viewStub) {
    this.rootView = rootView;
    this.cdPhotoItem = cdPhotoItem;
    this.flVideoPlay = flVideoPlay;
    this.ivPhotoItem = ivPhotoItem;
    this.ivPhotoLike = ivPhotoLike;
    this.ivPhotoLocked = ivPhotoLocked;
    this.ivPhotoLocked2 = ivPhotoLocked2;
    this.llPhotoLike = llPhotoLike;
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
  public static GroupFragmentUserPhotoItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentUserPhotoItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root itself; with true it would return
    // the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.group_fragment_user_photo_item2, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentUserPhotoItem2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is named in the exception.
    int id;
    // Each failed check breaks out of this block with id set to the view that was not found; the
    // return inside is reached only when all eleven succeed.
    missingId: {
      id = R.id.cdPhotoItem;
      // The generic lookup casts at assignment, so a wrong widget class under this id throws
      // ClassCastException instead of breaking to the error path.
      CardView cdPhotoItem = ViewBindings.findChildViewById(rootView, id);
      if (cdPhotoItem == null) {
        break missingId;
      }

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

      // tvLikeNum is checked after llPhotoLike, so if both are absent only llPhotoLike is named in
      // the exception.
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

      // The root must be a ConstraintLayout; any other root class throws ClassCastException at
      // this cast.
      return new GroupFragmentUserPhotoItem2Binding((ConstraintLayout) rootView, cdPhotoItem,
          flVideoPlay, ivPhotoItem, ivPhotoLike, ivPhotoLocked, ivPhotoLocked2, llPhotoLike,
          tvLikeNum, tvPhotoCoverPage, tvPhotoStatus, viewStub);
    }
    // id still holds the last value assigned before the break, so the message names exactly the
    // lookup that failed, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
