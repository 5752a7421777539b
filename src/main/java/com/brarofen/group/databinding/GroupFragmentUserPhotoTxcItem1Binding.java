/*
 * Holds direct references to the twelve child views of the group_fragment_user_photo_txc_item1
 * layout, whose root is a ConstraintLayout, so callers reach them without repeated lookups. Both
 * inflate overloads end in bind. bind looks up each required child by id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. Every field is final
 * and set once in the private constructor, so a binding keeps pointing at the view tree it was
 * bound to.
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

public final class GroupFragmentUserPhotoTxcItem1Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is how the ViewBinding contract hands out
   * the root.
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
   * Typed as a plain View, so bind accepts whatever view carries the viewStub id without requiring
   * a more specific class.
   */
  @NonNull
  public final View viewStub;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private GroupFragmentUserPhotoTxcItem1Binding(@NonNull ConstraintLayout rootView,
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
  public static GroupFragmentUserPhotoTxcItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentUserPhotoTxcItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the parent is used only to resolve the root's layout params.
    // Attaching is done separately below, which lets bind run on the same root either way.
    View root = inflater.inflate(R.layout.group_fragment_user_photo_txc_item1, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call below throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentUserPhotoTxcItem1Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just
    // searched, so the code after the block reports exactly the first missing view.
    missingId: {
      id = R.id.cdPhotoItem;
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

      // The root is cast to ConstraintLayout, so a root of another class throws ClassCastException
      // rather than the missing-id error.
      return new GroupFragmentUserPhotoTxcItem1Binding((ConstraintLayout) rootView, cdPhotoItem,
          flVideoPlay, ivPhotoItem, ivPhotoLike, ivPhotoLocked, ivPhotoLocked2, llPhotoLike,
          tvJustWatched, tvLikeNum, tvPhotoCoverPage, tvPhotoStatus, viewStub);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // package:type/entry form, which makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException because a required view came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
