/*
 * Binds the twenty-one required child views of the layout_number_bomb_center layout to typed final
 * fields under a ConstraintLayout root. Both inflate overloads build the tree and pass it to bind,
 * and bind can also be called directly on a view tree that already exists. bind looks the children
 * up one by one in a fixed order, and the private constructor runs only after every lookup has
 * succeeded. The first child that cannot be found ends the process with a NullPointerException
 * naming its ID, so a caller never gets a partly filled binding.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.seatview.BaseSeatItemView;
import com.brarofen.chatroom.views.room.GameAudioInputView;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutNumberBombCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomView;

  @NonNull
  public final BaseSeatItemView gamePlayer;

  /**
   * Declared as plain View, so a view of any class with this ID satisfies the lookup;
   * viewRuleContent is held the same way.
   */
  @NonNull
  public final View gamePlayerSpace;

  @NonNull
  public final GifImageView ivAudioInputHit;

  @NonNull
  public final ImageView ivNumberBomb;

  @NonNull
  public final ImageView ivNumberCenter;

  @NonNull
  public final GameAudioInputView numberGameInput;

  @NonNull
  public final SVGAImageView svgInputStroke;

  @NonNull
  public final SVGAImageView svgNumberBomb;

  @NonNull
  public final SVGAImageView svgNumberBomb2;

  @NonNull
  public final TextView tvGameReady;

  @NonNull
  public final TextView tvGameState;

  @NonNull
  public final TextView tvNumGuess;

  /**
   * Declared as RoundTextView, so the view with this ID must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final RoundTextView tvNumRange;

  @NonNull
  public final TextView tvNumberCenter;

  @NonNull
  public final TextView tvNumberInputCount;

  @NonNull
  public final TextView tvNumberLeft;

  @NonNull
  public final TextView tvNumberRight;

  @NonNull
  public final TextView tvRuleContent;

  @NonNull
  public final TextView tvRuleContentTitle;

  @NonNull
  public final View viewRuleContent;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null; no field
   * of a built binding is null.
   */
  private LayoutNumberBombCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomView, @NonNull BaseSeatItemView gamePlayer,
      @NonNull View gamePlayerSpace, @NonNull GifImageView ivAudioInputHit,
      @NonNull ImageView ivNumberBomb, @NonNull ImageView ivNumberCenter,
      @NonNull GameAudioInputView numberGameInput, @NonNull SVGAImageView svgInputStroke,
      @NonNull SVGAImageView svgNumberBomb, @NonNull SVGAImageView svgNumberBomb2,
      @NonNull TextView tvGameReady, @NonNull TextView tvGameState, @NonNull TextView tvNumGuess,
      @NonNull RoundTextView tvNumRange, @NonNull TextView tvNumberCenter,
      @NonNull TextView tvNumberInputCount, @NonNull TextView tvNumberLeft,
      @NonNull TextView tvNumberRight, @NonNull TextView tvRuleContent,
      @NonNull TextView tvRuleContentTitle, @NonNull View viewRuleContent) {
    this.rootView = rootView;
    this.clBottomView = clBottomView;
    this.gamePlayer = gamePlayer;
    this.gamePlayerSpace = gamePlayerSpace;
    this.ivAudioInputHit = ivAudioInputHit;
    this.ivNumberBomb = ivNumberBomb;
    this.ivNumberCenter = ivNumberCenter;
    this.numberGameInput = numberGameInput;
    this.svgInputStroke = svgInputStroke;
    this.svgNumberBomb = svgNumberBomb;
    this.svgNumberBomb2 = svgNumberBomb2;
    this.tvGameReady = tvGameReady;
    this.tvGameState = tvGameState;
    this.tvNumGuess = tvNumGuess;
    this.tvNumRange = tvNumRange;
    this.tvNumberCenter = tvNumberCenter;
    this.tvNumberInputCount = tvNumberInputCount;
    this.tvNumberLeft = tvNumberLeft;
    this.tvNumberRight = tvNumberRight;
    this.tvRuleContent = tvRuleContent;
    this.tvRuleContentTitle = tvRuleContentTitle;
    this.viewRuleContent = viewRuleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout itself; unlike every other field it is not found among
    // the children by ID.
    return rootView;
  }

  @NonNull
  public static LayoutNumberBombCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML have no container to resolve
    // against, and the returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumberBombCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only shapes the layout parameters, and
    // the manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_number_bomb_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNumberBombCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks straight to the code after it, skipping the
    // constructor, while id still holds the ID that was being searched for.
    missingId: {
      id = R.id.clBottomView;
      // findChildViewById returns null when no child carries the ID; a found view is cast to the
      // declared type, so a view of another class with this ID throws ClassCastException instead
      // of breaking out.
      ConstraintLayout clBottomView = ViewBindings.findChildViewById(rootView, id);
      if (clBottomView == null) {
        break missingId;
      }

      id = R.id.gamePlayer;
      BaseSeatItemView gamePlayer = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayer == null) {
        break missingId;
      }

      id = R.id.gamePlayerSpace;
      View gamePlayerSpace = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayerSpace == null) {
        break missingId;
      }

      id = R.id.ivAudioInputHit;
      GifImageView ivAudioInputHit = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioInputHit == null) {
        break missingId;
      }

      id = R.id.ivNumberBomb;
      ImageView ivNumberBomb = ViewBindings.findChildViewById(rootView, id);
      if (ivNumberBomb == null) {
        break missingId;
      }

      id = R.id.ivNumberCenter;
      ImageView ivNumberCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivNumberCenter == null) {
        break missingId;
      }

      id = R.id.numberGameInput;
      // GameAudioInputView and BaseSeatItemView above are bound only by class and ID here; bind
      // configures neither.
      GameAudioInputView numberGameInput = ViewBindings.findChildViewById(rootView, id);
      if (numberGameInput == null) {
        break missingId;
      }

      id = R.id.svgInputStroke;
      SVGAImageView svgInputStroke = ViewBindings.findChildViewById(rootView, id);
      if (svgInputStroke == null) {
        break missingId;
      }

      id = R.id.svgNumberBomb;
      SVGAImageView svgNumberBomb = ViewBindings.findChildViewById(rootView, id);
      if (svgNumberBomb == null) {
        break missingId;
      }

      // svgNumberBomb and svgNumberBomb2 use distinct IDs, and both must be present, even though
      // they share one type.
      id = R.id.svgNumberBomb2;
      SVGAImageView svgNumberBomb2 = ViewBindings.findChildViewById(rootView, id);
      if (svgNumberBomb2 == null) {
        break missingId;
      }

      id = R.id.tvGameReady;
      TextView tvGameReady = ViewBindings.findChildViewById(rootView, id);
      if (tvGameReady == null) {
        break missingId;
      }

      id = R.id.tvGameState;
      TextView tvGameState = ViewBindings.findChildViewById(rootView, id);
      if (tvGameState == null) {
        break missingId;
      }

      id = R.id.tvNumGuess;
      TextView tvNumGuess = ViewBindings.findChildViewById(rootView, id);
      if (tvNumGuess == null) {
        break missingId;
      }

      id = R.id.tvNumRange;
      RoundTextView tvNumRange = ViewBindings.findChildViewById(rootView, id);
      if (tvNumRange == null) {
        break missingId;
      }

      id = R.id.tvNumberCenter;
      TextView tvNumberCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberCenter == null) {
        break missingId;
      }

      id = R.id.tvNumberInputCount;
      TextView tvNumberInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberInputCount == null) {
        break missingId;
      }

      id = R.id.tvNumberLeft;
      TextView tvNumberLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberLeft == null) {
        break missingId;
      }

      id = R.id.tvNumberRight;
      TextView tvNumberRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberRight == null) {
        break missingId;
      }

      id = R.id.tvRuleContent;
      TextView tvRuleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleContent == null) {
        break missingId;
      }

      id = R.id.tvRuleContentTitle;
      TextView tvRuleContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleContentTitle == null) {
        break missingId;
      }

      // This is the last of twenty-one lookups; the order matters only in choosing which ID gets
      // reported when several views are missing.
      id = R.id.viewRuleContent;
      View viewRuleContent = ViewBindings.findChildViewById(rootView, id);
      if (viewRuleContent == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root cast runs after every search, so a root
      // that is not a ConstraintLayout fails here with ClassCastException.
      return new LayoutNumberBombCenterBinding((ConstraintLayout) rootView, clBottomView,
          gamePlayer, gamePlayerSpace, ivAudioInputHit, ivNumberBomb, ivNumberCenter,
          numberGameInput, svgInputStroke, svgNumberBomb, svgNumberBomb2, tvGameReady, tvGameState,
          tvNumGuess, tvNumRange, tvNumberCenter, tvNumberInputCount, tvNumberLeft, tvNumberRight,
          tvRuleContent, tvRuleContentTitle, viewRuleContent);
    }
    // If only tvNumRange were absent, id would hold R.id.tvNumRange and the message would end with
    // its package:id/tvNumRange name; the exception type is the same whichever view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
