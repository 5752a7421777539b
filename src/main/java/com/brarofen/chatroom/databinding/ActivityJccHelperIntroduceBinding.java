/*
 * Holds typed references to the views of the activity_jcc_helper_introduce layout so callers can
 * reach them without id lookups of their own. Either inflate overload inflates the layout and
 * hands the new root to bind, which looks up nineteen views by id in field order and passes them
 * with the root to the private constructor. Because only bind constructs the class, an instance
 * exists only when every required view was found; otherwise bind throws a NullPointerException
 * naming the first missing id. All references are final and set once, so they stay tied to one
 * inflated view tree for the binding's whole life.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.NewWebLoadingView;

public final class ActivityJccHelperIntroduceBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to ConstraintLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdRecVideo;

  @NonNull
  public final CardView cdTutorial;

  @NonNull
  public final RoundFrameLayout flExchangeMatch;

  @NonNull
  public final RoundFrameLayout flRec;

  @NonNull
  public final ImageView gifIntro;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelperNumOne;

  @NonNull
  public final ImageView ivHelperNumTwo;

  @NonNull
  public final ImageView ivRecVideo;

  @NonNull
  public final NewWebLoadingView newWebLoadingView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RoundTextView tvClickOpenOrClose;

  @NonNull
  public final RoundTextView tvExchangeMatch;

  @NonNull
  public final TextView tvHelperRec;

  @NonNull
  public final TextView tvHelperTutorial;

  @NonNull
  public final TextView tvNumTwoTitle;

  @NonNull
  public final RoundTextView tvPermissionLan;

  @NonNull
  public final TextView tvPermissionState;

  @NonNull
  public final View viewWhite;

  /**
   * Only bind calls this, after every lookup succeeded, so none of the arguments is null; each is
   * stored as given.
   */
  private ActivityJccHelperIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdRecVideo, @NonNull CardView cdTutorial,
      @NonNull RoundFrameLayout flExchangeMatch, @NonNull RoundFrameLayout flRec,
      @NonNull ImageView gifIntro, @NonNull ImageView ivBack, @NonNull ImageView ivHelperNumOne,
      @NonNull ImageView ivHelperNumTwo, @NonNull ImageView ivRecVideo,
      @NonNull NewWebLoadingView newWebLoadingView, @NonNull RecyclerView recycler,
      @NonNull RoundTextView tvClickOpenOrClose, @NonNull RoundTextView tvExchangeMatch,
      @NonNull TextView tvHelperRec, @NonNull TextView tvHelperTutorial,
      @NonNull TextView tvNumTwoTitle, @NonNull RoundTextView tvPermissionLan,
      @NonNull TextView tvPermissionState, @NonNull View viewWhite) {
    this.rootView = rootView;
    this.cdRecVideo = cdRecVideo;
    this.cdTutorial = cdTutorial;
    this.flExchangeMatch = flExchangeMatch;
    this.flRec = flRec;
    this.gifIntro = gifIntro;
    this.ivBack = ivBack;
    this.ivHelperNumOne = ivHelperNumOne;
    this.ivHelperNumTwo = ivHelperNumTwo;
    this.ivRecVideo = ivRecVideo;
    this.newWebLoadingView = newWebLoadingView;
    this.recycler = recycler;
    this.tvClickOpenOrClose = tvClickOpenOrClose;
    this.tvExchangeMatch = tvExchangeMatch;
    this.tvHelperRec = tvHelperRec;
    this.tvHelperTutorial = tvHelperTutorial;
    this.tvNumTwoTitle = tvNumTwoTitle;
    this.tvPermissionLan = tvPermissionLan;
    this.tvPermissionState = tvPermissionState;
    this.viewWhite = viewWhite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that bind received, the top of the tree that contains every
    // referenced view.
    return rootView;
  }

  @NonNull
  public static ActivityJccHelperIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to become layout params
    // for, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJccHelperIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params of the parent's
    // kind yet return the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_jcc_helper_introduce, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the views found here are the ones now inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityJccHelperIntroduceBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means all nineteen views were found.
    missingId: {
      id = R.id.cdRecVideo;
      // findChildViewById searches below rootView for the id and yields null when no view has it;
      // a view of another class fails with ClassCastException at this assignment.
      CardView cdRecVideo = ViewBindings.findChildViewById(rootView, id);
      if (cdRecVideo == null) {
        break missingId;
      }

      id = R.id.cdTutorial;
      CardView cdTutorial = ViewBindings.findChildViewById(rootView, id);
      if (cdTutorial == null) {
        break missingId;
      }

      id = R.id.flExchangeMatch;
      RoundFrameLayout flExchangeMatch = ViewBindings.findChildViewById(rootView, id);
      if (flExchangeMatch == null) {
        break missingId;
      }

      id = R.id.flRec;
      RoundFrameLayout flRec = ViewBindings.findChildViewById(rootView, id);
      if (flRec == null) {
        break missingId;
      }

      id = R.id.gifIntro;
      ImageView gifIntro = ViewBindings.findChildViewById(rootView, id);
      if (gifIntro == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHelperNumOne;
      ImageView ivHelperNumOne = ViewBindings.findChildViewById(rootView, id);
      if (ivHelperNumOne == null) {
        break missingId;
      }

      id = R.id.ivHelperNumTwo;
      ImageView ivHelperNumTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivHelperNumTwo == null) {
        break missingId;
      }

      id = R.id.ivRecVideo;
      ImageView ivRecVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivRecVideo == null) {
        break missingId;
      }

      id = R.id.newWebLoadingView;
      NewWebLoadingView newWebLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (newWebLoadingView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvClickOpenOrClose;
      RoundTextView tvClickOpenOrClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClickOpenOrClose == null) {
        break missingId;
      }

      id = R.id.tvExchangeMatch;
      RoundTextView tvExchangeMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeMatch == null) {
        break missingId;
      }

      id = R.id.tvHelperRec;
      TextView tvHelperRec = ViewBindings.findChildViewById(rootView, id);
      if (tvHelperRec == null) {
        break missingId;
      }

      id = R.id.tvHelperTutorial;
      TextView tvHelperTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvHelperTutorial == null) {
        break missingId;
      }

      id = R.id.tvNumTwoTitle;
      TextView tvNumTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTwoTitle == null) {
        break missingId;
      }

      id = R.id.tvPermissionLan;
      RoundTextView tvPermissionLan = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionLan == null) {
        break missingId;
      }

      id = R.id.tvPermissionState;
      TextView tvPermissionState = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionState == null) {
        break missingId;
      }

      id = R.id.viewWhite;
      View viewWhite = ViewBindings.findChildViewById(rootView, id);
      if (viewWhite == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's top element is a ConstraintLayout.
      return new ActivityJccHelperIntroduceBinding((ConstraintLayout) rootView, cdRecVideo,
          cdTutorial, flExchangeMatch, flRec, gifIntro, ivBack, ivHelperNumOne, ivHelperNumTwo,
          ivRecVideo, newWebLoadingView, recycler, tvClickOpenOrClose, tvExchangeMatch, tvHelperRec,
          tvHelperTutorial, tvNumTwoTitle, tvPermissionLan, tvPermissionState, viewWhite);
    }
    // Converts the numeric id into its resource name; for example, if tvHelperRec is absent, id
    // still holds R.id.tvHelperRec and the message ends with the app package followed by
    // ":id/tvHelperRec".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
